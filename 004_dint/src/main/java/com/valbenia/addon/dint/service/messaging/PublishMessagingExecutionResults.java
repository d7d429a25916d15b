/*
 * Holds the result of one on-demand run. The record count is the size of the request result, set
 * before publishing starts. The failure message stays null when no failure was recorded.
 */
package com.valbenia.addon.dint.service.messaging;

import com.onwbp.base.text.UserMessage;

public class PublishMessagingExecutionResults {
	
	private int records;
	
	private UserMessage exceptionMessage;

	public int getRecords() {
		return records;
	}

	public void setRecords(int records) {
		this.records = records;
	}

	public UserMessage getExceptionMessage() {
		return exceptionMessage;
	}

	public void setExceptionMessage(UserMessage exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}
	
}
