/*
 * Starts servers whose statistics file holds given CSV lines and checks the statistics module. It
 * counts succeeded and failed requests and the maximum of concurrent licence sessions per scope,
 * both from live requests and from loaded lines. It also covers the CSV round trip of a record,
 * the private daily report and the per-day counters.
 */
package com.jp.protection.priv.pro.lserver;

import static com.jp.protection.priv.pro.lserver.LicensingStatisticsModule.*;
import static org.junit.jupiter.api.Assertions.*;

import au.com.bytecode.opencsv.CSVReader;

import com.jp.protection.pub.pro.lserver.LicenseDataImpl;

import dev.util.CalendarUtil;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicensingStatisticsModuleTest {

	@TempDir
	File dir;

	/**
	 * Writes the lines to a temporary statistics file and starts a server configured with it; init
	 * must return true, and the module has loaded the lines by the time it is returned.
	 */
	LicensingStatisticsModule start(String... lines) throws Exception {
		File file = new File(dir, "stats.csv");
		Files.write(file.toPath(), List.of(lines));
		LicenseServer server = new LicenseServer();
		assertTrue(server.init(new HashMap(Map.of(LicenseServer.CONFIG_STATISTICS_FILE, file.getPath()))));
		return getLicensingStatisticsModule(server);
	}

	static final long HOUR = 3600000;
	/**
	 * YESTERDAY is 24 hours before NOW.
	 */
	static final Date NOW = new Date(), YESTERDAY = new Date(NOW.getTime() - 24 * HOUR);

	/**
	 * Builds a line in the 12-value layout fromValues reads: date, an empty quoted type, result,
	 * duration, host, osName, then osVersion 1, osArch x86, product P, version 1.0, the user and
	 * userHost h.
	 */
	static String line(Date date, int result, long duration, String host, String os, String user) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date) + ",\"\"," + result + "," + duration + ","
				+ host + "," + os + ",1,x86,P,1.0," + user + ",h";
	}

	@Test
	void countsRecordsAndReportsTheServersRequests() throws Exception {
		LicensingStatisticsModule module = start();
		LicenseServer server = module.server;
		String a = server.createClientSession(Map.of("host", "pc1", "user", "alice"));
		String b = server.createClientSession(Map.of("host", "pc2", "user", "bob"));
		LicenseDataImpl licence = new LicenseDataImpl("P", "L1", 2, 4, 16);
		assertEquals(1, server.obtainLicense(a, licence).getResult());
		assertEquals(1, server.obtainLicense(b, licence).getResult());
		assertEquals(2, server.obtainLicense(a, licence).getResult());
		server.createClientSession(Map.of());
		assertEquals(2, server.checkLicense(b, licence).getResult());
		server.removeClientSession(a);
		// Two obtains succeed, while a's third obtain and b's check fail; the module reports 2
		// successes overall, 1 failure today and a maximum of 2 concurrent licence sessions.
		assertEquals(2, module.getRequestsSucceededCount(SCOPE_OVERALL));
		assertEquals(1, module.getRequestsFailedCount(SCOPE_TODAY));
		assertEquals(2, module.getMaxLicenseSessionCount(SCOPE_OVERALL));
		String report = new String(module.downloadStatistics(SCOPE_OVERALL, REQUESTS_KEY));
		String[] rows = report.split("\n");
		// The report has the header without type and result plus one record row, ending with
		// client a's host pc1 and user alice and empty quoted strings for the other values.
		assertEquals(StatisticsRecord.getCSVHeader(false), rows[0]);
		assertEquals(2, rows.length);
		assertTrue(rows[1].endsWith(",\"pc1\",\"\",\"\",\"\",\"\",\"\",\"alice\",\"\""), rows[1]);
	}

	@Test
	void loadsCountsMaximaAndDailyReportByDay() throws Exception {
		LicensingStatisticsModule module = start(StatisticsRecord.getCSVHeader(true),
				line(YESTERDAY, 1, HOUR, "h1", "Linux", "alice"),
				line(new Date(YESTERDAY.getTime() + 60000), 1, HOUR, "h2", "Windows", "bob"),
				line(new Date(YESTERDAY.getTime() + 120000), 1, HOUR, "h1", "Mac", "carol"),
				"not,a,record",
				line(NOW, 1, 0, "h1", "Linux", "alice"),
				line(NOW, 2, 0, "h2", "Linux", "bob"));
		// The header has 12 values but its date fails to parse, and not,a,record has only 3
		// values, so fromValues rejects both and 5 of the 7 lines become records.
		assertEquals(5, module.records.size());
		assertEquals(1, module.getRequestsSucceededCount(SCOPE_TODAY));
		// Scope -1 gives 4 successes, the 3 of yesterday plus 1 of today.
		assertEquals(4, module.getRequestsSucceededCount(-1));
		assertEquals(1, module.getRequestsFailedCount(SCOPE_OVERALL));
		assertEquals(2, module.getMaxLicenseSessionCount(-1));
		assertEquals(1, module.getMaxLicenseSessionCount(SCOPE_TODAY));
		// The fifth record, written as a log line and read back through opencsv and fromValues,
		// writes the same line again.
		String csv = module.records.get(4).toCSVString(true);
		StatisticsRecord copy = new StatisticsRecord();
		assertTrue(copy.fromValues(new CSVReader(new StringReader(csv)).readNext()));
		assertEquals(csv, copy.toCSVString(true));

		// buildDailyReport is private, so it is called by reflection with a scope and a second int
		// argument.
		Method daily = LicensingStatisticsModule.class.getDeclaredMethod("buildDailyReport", int.class, int.class);
		daily.setAccessible(true);
		// the user shown is any of the counted ones
		String[] rows = new String((byte[]) daily.invoke(module, SCOPE_OVERALL, 1)).replaceAll("[a-z]+h\"", "u\"").split("\n");
		String day = CalendarUtil.formatDate(YESTERDAY), today = CalendarUtil.formatDate(NOW);
		// The header row is six empty quoted strings; yesterday's records give a count of 2 for h1
		// and 1 for h2, today's h1 record gives 1, and today's h2 record, with result 2, has no
		// row.
		assertArrayEquals(new String[] { "\"\"\"\"\"\"\"\"\"\"\"\"", day + "\"h1\"\"P\"\"1.0\"\"u\"2",
				day + "\"h2\"\"P\"\"1.0\"\"u\"1", today + "\"h1\"\"P\"\"1.0\"\"u\"1" }, rows);
	}

	@Test
	void countsDaysWhoseDigitsJoinAlikeApart() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Date january11 = day.parse("2026-01-11"), november1 = day.parse("2026-11-01");
		LicensingStatisticsModule module = start(line(january11, 1, 0, "h1", "Linux", "alice"),
				line(november1, 2, 0, "h1", "Linux", "alice"));
		Calendar date = Calendar.getInstance();
		date.setTime(january11);
		assertEquals(0, module.counterFor(date).failedCount);
		date.setTime(november1);
		assertEquals(0, module.counterFor(date).succeededCount);
	}
}
