package com.jp.protection.priv.pro.lserver;

import com.jp.protection.pub.pro.lserver.LicenseData;
import com.jp.protection.pub.pro.lserver.LicensingServiceResult;
import com.jp.protection.pub.pro.lserver.LicensingServiceResultImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The license server: creates and joins its session managers, storage, rules and modules,
 * and serves the licensing requests between the rules of each request code.
 */
public class LicenseServer {
	/** Configuration key of the statistics CSV file. */
	public static final String CONFIG_STATISTICS_FILE = "statistics.file";

	protected LicenseServerManager licenseServerManager;
	protected LicenseSessionHandler licenseSessionHandler;
	protected LicenseStorageModule licenseStorageModule;
	protected LicenseServerRuleSet licenseServerRules;
	protected List<String> moduleIds = new ArrayList<String>();
	protected List<LicenseModule> modules = new ArrayList<LicenseModule>();

	/**
	 * Starts the server: registers it, creates the session managers and the storage, and inits the modules in order.
	 * @param config the configuration
	 * @return <code>true</code> if all modules are ready
	 */
	public boolean init(final Map config) {
		ServerServices.setLicenseServer(this);
		licenseServerManager = new LicenseServerManager(this);
		licenseSessionHandler = new LicenseSessionHandler(this);
		licenseStorageModule = new LicenseStorageModule(config);
		LicensingStatisticsModule statistics = new LicensingStatisticsModule();
		statistics.setFileName((String) config.get(CONFIG_STATISTICS_FILE));
		return initModule(LicenseServerConfig.ID, new LicenseServerConfig(), config)
				& initModule(LicensingStatisticsModule.ID, statistics, config);
	}

	protected boolean initModule(final String id, final LicenseModule module, final Map config) {
		moduleIds.add(id);
		modules.add(module);
		return module.init(this, config);
	}

	/**
	 * Releases the modules in reverse order.
	 */
	public void release() {
		for (int i = modules.size() - 1; i >= 0; i--) {
			modules.get(i).release();
		}
	}

	/**
	 * @return the module registered last under the ID, or <code>null</code>
	 */
	public LicenseModule getModule(final String id) {
		int i = moduleIds.lastIndexOf(id);
		return i < 0 ? null : modules.get(i);
	}

	public LicenseServerManager getLicenseServerManager() {
		return licenseServerManager;
	}

	public LicenseSessionHandler getLicenseSessionHandler() {
		return licenseSessionHandler;
	}

	public LicenseStorageModule getLicenseStorageModule() {
		return licenseStorageModule;
	}

	public LicenseServerRuleSet getLicenseServerRules() {
		return licenseServerRules;
	}

	public void setLicensingServerRules(final LicenseServerRuleSet rules) {
		licenseServerRules = rules;
	}

	/**
	 * Logs a client in (request code 5).
	 * @param attributes the client's attributes
	 * @return the ID of the new client session
	 */
	public String createClientSession(final Map attributes) {
		return serve(5, null,
				client -> new LicensingServiceResultImpl(1, null, licenseServerManager.createSession(attributes).getSessionID()))
				.getSessionID();
	}

	/**
	 * Obtains a licence session for the client (request code 2).
	 */
	public LicensingServiceResult obtainLicense(final String clientSessionID, final LicenseData.Request licenseData) {
		return serve(2, clientSessionID,
				client -> licenseSessionHandler.obtainSession(client, licenseData, client.getAttributes()));
	}

	/**
	 * Checks whether the client can obtain a licence session (request code 3).
	 */
	public LicensingServiceResult checkLicense(final String clientSessionID, final LicenseData.Request licenseData) {
		return serve(3, clientSessionID,
				client -> licenseSessionHandler.canObtainSession(client, licenseData, client.getAttributes()));
	}

	/**
	 * Logs a client out (request code 1).
	 */
	public void removeClientSession(final String clientSessionID) {
		licenseServerManager.removeSession(clientSessionID);
	}

	protected ClientSession client(final String clientSessionID) {
		return (ClientSession) licenseServerManager.getSession(clientSessionID);
	}

	/**
	 * Runs a request on the client session, looked up once, between the pre-process, error and post-process
	 * rules of its code. The post-process rule data tells whether the request was granted.
	 */
	protected LicensingServiceResult serve(final int code, final String clientSessionID,
			final Function<ClientSession, LicensingServiceResult> request) {
		LicensingServiceResult result;
		try {
			ClientSession client = client(clientSessionID);
			licenseServerRules.getPreProcessRule(code).execute(new SessionRuleData(this, clientSessionID, client != null));
			result = request.apply(client);
		} catch (Throwable t) {
			licenseServerRules.getErrorRule(code).execute(new SessionRuleData(this, clientSessionID, t));
			throw new RuntimeException(t.getMessage());
		}
		String sessionID = code == 5 ? result.getSessionID() : clientSessionID;
		licenseServerRules.getPostProcessRule(code)
				.execute(new SessionRuleData(this, sessionID, result.getResult() == 1));
		return result;
	}
}
