/*
 * Builds April 2024 as a period from its first instant to one millisecond before May 1, calls
 * jumpNext once, and expects May 1 through one millisecond before June 1.
 */
package com.valbenia.addon.dqid.common.reportdate;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class MonthlyReportDateTest
{
    private static Date firstOf(final int month)
    {
        // Months are zero-based, hence the Calendar constants; the time is local midnight.
        return new GregorianCalendar(2024, month, 1).getTime();
    }

    @Test
    void nextMonthEndsOnItsLastDay()
    {
        final MonthlyReportDate april = new MonthlyReportDate(firstOf(Calendar.APRIL), new Date(firstOf(Calendar.MAY).getTime() - 1));
        april.jumpNext();
        assertEquals(firstOf(Calendar.MAY), april.getBeginningDate());
        assertEquals(new Date(firstOf(Calendar.JUNE).getTime() - 1), april.getEndingDate());
    }
}
