package com.jp.protection.priv.pro.lserver;

/**
 * The request counts of one day.
 */
public class DailyCounters {
	public int succeededCount;
	public int failedCount;
	public int errorCount;
}
