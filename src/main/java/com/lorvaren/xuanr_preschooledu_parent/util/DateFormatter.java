/*
 * Builds a year, month and week label from the default calendar, taking the week number from
 * Calendar.WEEK_OF_MONTH.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateFormatter {

	/** 当前日期，如"2014年03月第2周" */
	public static String formatYearMonthWeek() {
		Calendar now = Calendar.getInstance();
		return new SimpleDateFormat("yyyy年MM月").format(now.getTime()) + "第" + now.get(Calendar.WEEK_OF_MONTH) + "周";
	}
}
