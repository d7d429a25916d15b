/*
 * Public entry for setting a checker's selected date, whose setter is protected and final.
 */
package com.valbenia.addon.daqa.cleansing;

import java.util.Date;

public final class DeprecatedRecordCheckerBridge 
{
	
	public static void setup(final DeprecatedRecordChecker checker, final Date selectedDate)
	{
		checker.setSelectedDate(selectedDate);
	}
	
}
