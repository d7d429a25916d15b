/*
 * Checked exception for the monitoring API that carries a UserMessage for display. When built from
 * a Throwable, it keeps that cause and wraps it in a generic error message.
 */
package com.valbenia.addon.mtrn;

import com.onwbp.base.text.UserMessage;

public final class MonitoringException extends Exception
{
	private UserMessage errorMessage;
	
	public MonitoringException(UserMessage errorMessage)
	{
		this.errorMessage = errorMessage;		
	}
	
	public MonitoringException(Throwable t)
	{
		super(t);
		errorMessage = UserMessage.createError("An unexpected exception occurred.", t);
	}
	
	public UserMessage getErrorMessage()
	{
		return errorMessage;
	}

	public void setErrorMessage(UserMessage errorMessage)
	{
		this.errorMessage = errorMessage;
	}
}
