/*
 * Holds an optional start and end date, each normalised through DriveUtils.getDateFromDateTime
 * when the range is built, and tests whether a date falls strictly between them. A null bound
 * leaves that side open.
 */
package com.valbenia.addon.dama;

import com.valbenia.addon.dama.common.DriveUtils;

import java.util.Date;

/**
 * <p>
 * An cleaner manner to provide a daterange
 * </p>
 */
public final class DateRange {
    // PROPERTIES

    private final Date startDate;
    private final Date endDate;

    // CONSTRUCTORS

    public DateRange(Date startDate, Date endDate) {
        DriveUtils driveUtils = DriveUtils.getInstance();
        this.startDate = driveUtils.getDateFromDateTime(startDate, false);
        this.endDate = driveUtils.getDateFromDateTime(endDate, true);
    }

    // GETTERS

    public Date getStartDate() {
        return this.startDate;
    }

    public Date getEndDate() {
        return this.endDate;
    }

    // PUBLIC METHODS

    public boolean isInDateRange(Date date) {
        // Both comparisons are strict, so a date equal to either bound is outside the range. With
        // both bounds null, every date is inside.
        if (this.startDate != null && this.endDate == null) {
            return this.startDate.before(date);
        } else if (this.startDate == null && this.endDate != null) {
            return this.endDate.after(date);
        } else if (this.startDate != null && this.endDate != null) {
            return startDate.before(date) && endDate.after(date);
        }
        return true;
    }

}
