package com.jp.protection.pub.pro.lserver;

/**
 * The licence data a client sends with a licensing request.
 */
public interface LicenseData$Request extends LicenseData
{
}
