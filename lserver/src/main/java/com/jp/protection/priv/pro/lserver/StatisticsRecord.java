package com.jp.protection.priv.pro.lserver;

import com.jp.protection.pub.pro.lserver.LicenseData;

import dev.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * One request recorded by the licensing statistics, written and read as a CSV line.
 * The host, OS, version and user values come from the request attributes of the same names
 * (<code>host, osName, osVersion, osArch, version, user, userHost</code>).
 */
public class StatisticsRecord {
	/**
	 * The type of the records the log rules add. The module compares types with its request type names,
	 * which are hidden strings and empty here.
	 */
	public static final String TYPE = "";

	public String type;
	public int result;
	public Date date;
	public long duration;
	public String host;
	public String osName;
	public String osVersion;
	public String osArch;
	public String product;
	public String version;
	public String user;
	public String userHost;

	/** Creates an empty record, to be filled by {@link #fromValues(String[])}. */
	public StatisticsRecord() {
	}

	/**
	 * Records a request made now.
	 * @param productId the product, used when there is no licence data
	 * @param licData the licence data of the request, or <code>null</code>
	 * @param params the request attributes
	 * @param resultCode the result code
	 * @param recordType the type of the record
	 */
	public StatisticsRecord(final String productId, final LicenseData licData, final Map params, final int resultCode,
			final String recordType) {
		type = recordType;
		result = resultCode;
		date = new Date();
		product = licData != null ? licData.getProduct() : productId;
		host = (String) params.get("host");
		osName = (String) params.get("osName");
		osVersion = (String) params.get("osVersion");
		osArch = (String) params.get("osArch");
		version = (String) params.get("version");
		user = (String) params.get("user");
		userHost = (String) params.get("userHost");
	}

	/**
	 * @return a hash of the user and the user's host
	 */
	public long getUserHashCode() {
		return Objects.hash(user, userHost);
	}

	private static SimpleDateFormat dateFormat() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	}

	/**
	 * @param withLog <code>true</code> for the log line with the type and result
	 * @return the header line of the CSV lines
	 */
	public static String getCSVHeader(final boolean withLog) {
		return "date," + (withLog ? "type,result," : "") + "duration,host,osName,osVersion,osArch,product,version,user,userHost";
	}

	/**
	 * @param withLog <code>true</code> for the log line with the type and result, as {@link #fromValues} reads it
	 * @return the record as a CSV line
	 */
	public String toCSVString(final boolean withLog) {
		StringBuffer sb = new StringBuffer(dateFormat().format(date));
		if (withLog) {
			sb.append(',').append(StringUtils.quote(type)).append(',').append(result);
		}
		sb.append(',').append(duration);
		for (String s : new String[] { host, osName, osVersion, osArch, product, version, user, userHost }) {
			sb.append(',').append(StringUtils.quote(s != null ? s : ""));
		}
		return sb.toString();
	}

	/**
	 * Reads the values of a log line.
	 * @return <code>false</code> if the values are no record, such as the header
	 */
	public boolean fromValues(final String[] values) {
		if (values.length != 12) {
			return false;
		}
		try {
			date = dateFormat().parse(values[0]);
			result = Integer.parseInt(values[2]);
			duration = Long.parseLong(values[3]);
		} catch (ParseException | NumberFormatException e) {
			return false;
		}
		type = values[1];
		host = values[4];
		osName = values[5];
		osVersion = values[6];
		osArch = values[7];
		product = values[8];
		version = values[9];
		user = values[10];
		userHost = values[11];
		return true;
	}
}
