package com.jp.protection.priv.pro.lserver;

/**
 * The maximum number of concurrent licence sessions of one day.
 */
public class SessionCounter {
	public int max;
}
