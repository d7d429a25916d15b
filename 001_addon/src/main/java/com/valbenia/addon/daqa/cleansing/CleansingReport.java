/*
 * Mutable result of one statistics calculation, pairing an execution date with BigDataValues;
 * CleansingStatisticsProcedure.calculate returns a list of these.
 */
package com.valbenia.addon.daqa.cleansing;

import java.util.Date;

public final class CleansingReport 
{

	private Date executionDate;
	private BigDataValues bigDataValues;
	
	public Date getExecutionDate() {
		return executionDate;
	}
	
	public void setExecutionDate(final Date executionDate) {
		this.executionDate = executionDate;
	}
	
	public BigDataValues getBigDataValues() {
		return bigDataValues;
	}
	
	public void setBigDataValues(final BigDataValues bigDataValues) {
		this.bigDataValues = bigDataValues;
	}
	
}
