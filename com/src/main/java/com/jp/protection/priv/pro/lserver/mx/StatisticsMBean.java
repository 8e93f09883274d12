package com.jp.protection.priv.pro.lserver.mx;

/**
 * Management interface of the licensing statistics.
 */
public interface StatisticsMBean
{
	/**
	 * Describes a statistics report that can be downloaded.
	 */
	public interface DownloadableStatisticsDescriptor
	{
		/**
		 * @return the ID to download the report with
		 */
		String getId();

		/**
		 * @return the name of the report
		 */
		String getName();

		/**
		 * @return the description of the report
		 */
		String getDescription();

		/**
		 * @return the file name proposed for the report
		 */
		String getFileName();
	}
}
