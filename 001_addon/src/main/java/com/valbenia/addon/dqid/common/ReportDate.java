/*
 * Report date whose range stays as given to the constructor: jumpBack and jumpNext leave it
 * unchanged, initRangeDate only fills a missing ending date, and the tick is plotted at the ending
 * date. The period count is not limited and the periodicity is ANY.
 */
package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.reportdate.AbstractReportDate;
import com.valbenia.addon.dqid.controller.dto.Pair;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class ReportDate extends AbstractReportDate
{
    public ReportDate(Date beginningDate, Date endingDate)
    {
        super(beginningDate, endingDate);
    }

    @Override
    public final void initRangeDate(Date endingDate)
    {
        // An ending date set at construction is kept, so the argument only fills a null one and a
        // later call never overwrites it.
        if(this.getEndingDate() == null)
        {
            this.setEndingDate(endingDate);
        }
    }

    @Override
    protected final boolean isReportDateNumberLimited()
    {
        return false;
    }

    @Override
    protected PeriodicityType getPeriodicityType()
    {
        return PeriodicityType.ANY;
    }

    @Override
    public final void jumpBack()
    {
    }

    @Override
    public final void jumpNext()
    {
    }

    @Override
    public final Pair<BigDecimal, String> getTickLabel(boolean shortLabel, Locale locale)
    {
        // With no ending date there is no tick to place, so callers get null instead of a pair.
        if(this.getEndingDate() == null)
            return null;
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(this.getEndingDate());
        
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        String endingDate = formatter.format(calendar.getTime());
        
        // The x position is the ending date in epoch milliseconds. The label uses the fixed
        // month/day/year pattern whatever locale is passed.
        return new Pair<BigDecimal, String>(BigDecimal.valueOf(this.getEndingDate().getTime()), endingDate);
    }

    @Override
    protected UserMessage[] getOrdinalAbbr()
    {
        // A null array makes the base class's getOrdinalAbbreviation return an empty string for
        // any type.
        return null;
    }
}
