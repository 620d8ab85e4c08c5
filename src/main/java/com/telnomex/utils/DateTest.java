/*
 * Compares date strings parsed with SimpleDateFormat. One method checks whether a fixed calendar
 * date is today or later, one checks whether two date-times lie within eight days of each other,
 * and one checks whether the first date-time is strictly later. Blank or null input gives false,
 * and a parse failure prints its stack trace and also gives false.
 */
package com.telnomex.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTest {
	/**
	 * Eight days in milliseconds: 8 × 24 × 60 × 60 × 1000 = 691,200,000.
	 */
	private static final long date_time = 8L * 24 * 60 * 60 * 1000;

	public static boolean compare_date() {
		String date1 = "2018-05-19";
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// Formatting today and parsing it back drops the time of day, so only calendar dates are
		// compared.
		String date2 = df.format(new Date());// new Date()为获取当前系统时间
		try {
			Date dt1 = df.parse(date1);
			Date dt2 = df.parse(date2);

			if (dt1.getTime() >= dt2.getTime()) {
				return true;
			} else if (dt1.getTime() >= dt2.getTime()) {
				return false;
			} else {

				return false;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;

	}

	public static void main(String[] args) {
		String date1 = "2018-05-19 17:19:30";
		String date2 = "2018-05-12 11:13:30";
		// The pair is 7 days 6 h 6 min apart, inside eight days, so this prints true.
		System.out.println(compare_dateTime(date1, date2));
	}

	/**
	 * 日期时间判断，比较前后两个日期是否在8天之内
	 * 
	 * @param dateTime       日期时间
	 * @param targetDateTime 目标日期时间
	 * @return true：在8天之内（包括0和8） false：不在间隔8天之内
	 */
	public static boolean compare_dateTime(String dateTime, String targetDateTime) {
		try {
			if (dateTime == null || dateTime.trim().equals("") || targetDateTime == null
					|| targetDateTime.trim().equals("")) {
				return false;
			}
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dt1 = df.parse(dateTime);
			Date dt2 = df.parse(targetDateTime);
			long intervalMilli = dt1.getTime() - dt2.getTime();
			// Both bounds are inclusive, so times exactly eight days apart in either order give
			// true.
			if (intervalMilli < -date_time || intervalMilli > date_time) {// 间隔8天之外
				return false;
			} else {
				return true;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

	public static boolean compare_date(String dateTime, String targetDateTime) {
		try {
			if (dateTime == null || dateTime.trim().equals("") || targetDateTime == null
					|| targetDateTime.trim().equals("")) {
				return false;
			}
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date dt1 = df.parse(dateTime);
			Date dt2 = df.parse(targetDateTime);
			// The comparison is strict, so equal times give false.
			if (dt1.getTime() > dt2.getTime()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return false;
	}

}
