package com.valbenia.addon.dataexchange.validator;

/**
 * This enum status of validation process of {@link Validator}
 * 
 */
public enum ValidatorStatus {

    /** Stop process of data exchange of the current record */
	IGNORE,
    /** Continue process of data exchange the all records */
	CONTINUE,
    /** Stop process of data exchange of all the records */
	FAIL;

    /**
     * Detects if the status is {@link #IGNORE}
     * 
     * @return {@code true} if the status is stop the process of the data exchange of the current record.
     */
	public boolean isIgnore() {
		// Enum constants are singletons, so identity comparison is exact, and each status answers
		// true to exactly one of the three checks.
		return this == IGNORE;
	}

    /**
     * Detects if the status is {@link #CONTINUE}
     * 
     * @return {@code true} if the status is continue the process of the data exchange of the current record.
     */
	public boolean isContinue() {
		return this == CONTINUE;
	}

    /**
     * Detects if the status is {@link #FAIL}
     * 
     * @return {@code true} if the status is stop the process of the data exchange of all the records.
     */
	public boolean isFail() {
		return this == FAIL;
	}
}
