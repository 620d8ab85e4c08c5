/*
 * Tests DateTest's two comparisons of date-time strings laid out as year-month-day
 * hour:minute:second. compare_dateTime checks whether two times lie within eight days of each
 * other, and compare_date checks whether the first is strictly later. Malformed, blank or null
 * input gives false in both.
 */
package com.telnomex.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateTestTest {

	@Test
	public void eightDaysEitherWayIsTheLastDayIn() {
		// True when the two times are at most eight days apart in either order: exactly eight days
		// counts, one second more does not.
		assertTrue(DateTest.compare_dateTime("2018-05-19 17:19:30", "2018-05-12 11:13:30"));
		assertTrue(DateTest.compare_dateTime("2018-05-20 00:00:00", "2018-05-12 00:00:00"));
		assertTrue(DateTest.compare_dateTime("2018-05-12 00:00:00", "2018-05-20 00:00:00"));
		assertFalse(DateTest.compare_dateTime("2018-05-20 00:00:01", "2018-05-12 00:00:00"));
		assertFalse(DateTest.compare_dateTime("2018-05-12 00:00:00", "2018-05-20 00:00:01"));
		// Blank or date-only input gives false rather than an exception.
		assertFalse(DateTest.compare_dateTime(" ", "2018-05-12 00:00:00"));
		assertFalse(DateTest.compare_dateTime("2018-05-12", "2018-05-12 00:00:00"));
	}

	@Test
	public void compareDateIsTrueOnlyWhenStrictlyLater() {
		// One second later is true, while equal times and earlier times are false.
		assertTrue(DateTest.compare_date("2018-05-12 00:00:01", "2018-05-12 00:00:00"));
		assertFalse(DateTest.compare_date("2018-05-12 00:00:00", "2018-05-12 00:00:00"));
		assertFalse(DateTest.compare_date("2018-05-11 00:00:00", "2018-05-12 00:00:00"));
		// A null or date-only argument gives false.
		assertFalse(DateTest.compare_date("2018-05-13 00:00:00", null));
		assertFalse(DateTest.compare_date("2018-05-13", "2018-05-12 00:00:00"));
	}
}
