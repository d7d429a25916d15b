/*
 * Carries a pass/fail flag and an optional message back from a rule's execute; result defaults to
 * false, so unless setResult(true) is called, hasFailed() returns true.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;

/**
 * Result wrapper for {@link Rule#execute(RuleExecutionContext)}
 */
  public final class RuleExecutionResult {
	private UserMessage errorMessage;
	private boolean result;

	public UserMessage getErrorMessage() {
		return errorMessage;
	}

	public boolean hasFailed() {
		return !result;
	}

	public void setErrorMessage(UserMessage errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setResult(boolean result) {
		this.result = result;
	}
}
