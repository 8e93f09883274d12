package dev.util;

import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * Calendar helper methods.
 */
public class CalendarUtil {

	/**
	 * Counts the calendar days from the first date to the second one, in the default time zone.
	 * @param from the first date
	 * @param to the second date
	 * @return the number of days, negative if the second date lies before the first one
	 */
	public static int getDaysDifferenceInt(Date from, Date to) {
		ZoneId zone = ZoneId.systemDefault();
		return (int) ChronoUnit.DAYS.between(from.toInstant().atZone(zone).toLocalDate(),
				to.toInstant().atZone(zone).toLocalDate());
	}

	/**
	 * Formats the date part of the given date as year-month-day.
	 * @param date the date to format
	 * @return the formatted date
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}
}
