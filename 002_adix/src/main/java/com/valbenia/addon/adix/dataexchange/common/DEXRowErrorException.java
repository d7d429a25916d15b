/*
 * A DataExchangeException for a failure on one row. Besides the user message it carries a
 * RowErrorCode, which callers read back with getErrorCode to tell kinds of row failure apart.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.RowErrorCode;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * Specific RowException with error code details, for the DEX services: the error code is one of
 * {@link RowErrorCode}. This is needed when a row is being processed.
 *
 * @see RowErrorCode
 * @see DataExchangeRowErrorException
 */
@SuppressWarnings("serial")
public final class DEXRowErrorException extends DataExchangeException {

	/** Error code. */
	private final RowErrorCode rowErrorCode;

	/**
	 * Constructor.
	 *
	 * @param errorCode The error code
	 * @param errorMessage User-friendly error message
	 */
	public DEXRowErrorException(final RowErrorCode errorCode,
			final UserMessage errorMessage) {
		super(errorMessage);
		// The code is stored as given and is never checked, so a null code is returned as null.
		this.rowErrorCode = errorCode;
	}

	/**
	 * Gets the error code.
	 *
	 * @return RowErrorCode
	 */
	public RowErrorCode getErrorCode() {
		return rowErrorCode;
	}
}
