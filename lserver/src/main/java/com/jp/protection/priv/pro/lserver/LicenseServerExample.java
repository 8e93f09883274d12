/*
 * Runs a license server in one process, with the statistics logger writing to the file named by
 * the first argument, which the configuration also names as the statistics file. Two clients log
 * in, request and check the same licence, and log out. The overall and today's counters and the
 * requests report are then printed, and the modules are released.
 */
package com.jp.protection.priv.pro.lserver;

import static com.jp.protection.priv.pro.lserver.LicensingStatisticsModule.*;

import com.jp.protection.pub.pro.lserver.LicenseDataImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * Example: a license server serves two clients a counted licence of two copies and prints its statistics.
 * Usage: <code>LicenseServerExample statistics.csv</code>; the file is read at the start and the new records
 * are appended to it, so a second run counts the first one's requests.
 */
public class LicenseServerExample {

	public static void main(final String[] args) throws IOException {
		BasicConfigurator.configure();
		Logger records = ServerServices.getLogger(LOG_KEY);
		// Each record is written as its bare message on one line, and turning additivity off keeps
		// records out of the console output that BasicConfigurator sets up.
		records.addAppender(new FileAppender(new PatternLayout("%m%n"), args[0]));
		records.setAdditivity(false);

		Map config = new HashMap();
		config.put(LicenseServer.CONFIG_STATISTICS_FILE, args[0]);
		LicenseServer server = new LicenseServer();
		System.out.println("started: " + server.init(config));
		// This must come after init, which registers the statistics module.
		LicensingStatisticsModule statistics = getLicensingStatisticsModule(server);

		String alice = server.createClientSession(Map.of("host", "pc1", "osName", "Linux", "user", "alice"));
		String bob = server.createClientSession(Map.of("host", "pc2", "osName", "Windows", "user", "bob"));
		LicenseDataImpl licence = new LicenseDataImpl("Product", "L-1", 2, 4, 16);
		System.out.println("obtain alice: " + server.obtainLicense(alice, licence));
		System.out.println("obtain bob: " + server.obtainLicense(bob, licence));
		System.out.println("obtain alice again: " + server.obtainLicense(alice, licence));
		System.out.println("check bob: " + server.checkLicense(bob, licence));
		// Logout goes straight to the session manager, so no pre-process or post-process rule runs
		// for it.
		server.removeClientSession(alice);
		server.removeClientSession(bob);

		System.out.println("succeeded: " + statistics.getRequestsSucceededCount(SCOPE_OVERALL) + ", failed: "
				+ statistics.getRequestsFailedCount(SCOPE_OVERALL) + ", today: "
				+ statistics.getRequestsSucceededCount(SCOPE_TODAY) + "/" + statistics.getRequestsFailedCount(SCOPE_TODAY));
		System.out.println("maximum sessions: " + statistics.getMaxLicenseSessionCount(SCOPE_OVERALL) + ", today: "
				+ statistics.getMaxLicenseSessionCount(SCOPE_TODAY));
		byte[] report = statistics.downloadStatistics(SCOPE_OVERALL, REQUESTS_KEY);
		System.out.print("requests report:\n" + (report != null ? new String(report) : "none\n"));
		// The modules are released in the reverse of their init order.
		server.release();
	}
}
