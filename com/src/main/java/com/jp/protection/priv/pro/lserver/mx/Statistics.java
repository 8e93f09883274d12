package com.jp.protection.priv.pro.lserver.mx;

import java.io.Serializable;

/**
 * Management data of the licensing statistics.
 */
public class Statistics implements StatisticsMBean
{
	/**
	 * Describes a statistics report that can be downloaded.
	 */
	public static class DownloadableStatisticsDescriptorImpl implements DownloadableStatisticsDescriptor, Serializable
	{
		protected String fId;
		protected String fName;
		protected String fDescription;
		protected String fFileName;
		public static final long serialVersionUID = 1;

		/**
		 * Creates the description of a report.
		 */
		public DownloadableStatisticsDescriptorImpl(String id, String name, String description, String fileName)
		{
			fId = id;
			fName = name;
			fDescription = description;
			fFileName = fileName;
		}

		public String getId()
		{
			return fId;
		}

		public String getName()
		{
			return fName;
		}

		public String getDescription()
		{
			return fDescription;
		}

		public String getFileName()
		{
			return fFileName;
		}
	}
}
