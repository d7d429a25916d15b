/*
 * Holds an optional start and end date and tests whether a given date lies strictly between them,
 * storing each bound only after passing it through APIUtils.
 */
package com.valbenia.addon.dama.ext.bean;

import com.valbenia.addon.dama.common.APIUtils;

import java.util.Date;

public final class DateRange {
	private Date startDate;
	private Date endDate;

	/**
	 * A null bound leaves that side open, so with both null every date matches. Bounds are
	 * exclusive: a date equal to startDate or endDate returns false. The third branch is reached
	 * only when both bounds are set.
	 */
	public boolean isInDateRange(Date matchingDate) {
		if (startDate != null && endDate == null) {
			return startDate.before(matchingDate);
		} else if (startDate == null && endDate != null) {
			return endDate.after(matchingDate);
		} else if (startDate != null) {
			return startDate.before(matchingDate) && endDate.after(matchingDate);
		}
		return true;
	}

	public void setStartDate(Date startDate) {
		this.startDate = APIUtils.getInstance().getDateFromDateTime(startDate, false);
	}

	public void setEndDate(Date endDate) {
		this.endDate = APIUtils.getInstance().getDateFromDateTime(endDate, true);
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}
}
