/*
 * Subclasses decide for each record whether it is deprecated, and may read the selected date,
 * which is null until DeprecatedRecordCheckerBridge.setup sets it.
 */
package com.valbenia.addon.daqa.cleansing;

import com.onwbp.adaptation.Adaptation;

import java.util.Date;

public abstract class DeprecatedRecordChecker 
{
	private Date selectedDate;
	
	abstract public boolean isRecordDeprecated(final Adaptation record);
	
	public Date getSelectedDate() {
		return selectedDate;
	}

	protected final void setSelectedDate(Date selectedDate) {
		this.selectedDate = selectedDate;
	}
	
}
