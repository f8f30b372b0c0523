/*
 * Reads the current year from a new Calendar in the default time zone and locale, which
 * getCurrCalendar also returns.
 */
package com.wz.edu.parent.utils;

import java.util.Calendar;

public class DateUtil {

	public static Calendar getCurrCalendar() {
		Calendar cal = Calendar.getInstance();
		return cal;
	}

	public static Integer getCurrYear() {
		Calendar cal = getCurrCalendar();
		return cal.get(Calendar.YEAR);
	}

}
