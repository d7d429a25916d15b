package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dataexchange.DataExchangeException;

/**
 * Specific RowException with error code details. This exception stores information
 * regarding error code. This is needed when a row is being processed.
 *
 * More information on error codes can be found in {@link DataExchangeConstants}.
 *
 * @see DataExchangeConstants
 */
@SuppressWarnings("serial")
public final class DataExchangeRowErrorException extends DataExchangeException {

	/** Error code. */
	private final int rowErrorCode;

	/**
	 * Constructor.
	 *
	 * @param errorCode The error code (negative integer)
	 * @param errorMessage User-friendly error message
	 */
	public DataExchangeRowErrorException(final int errorCode,
			final UserMessage errorMessage) {
		super(errorMessage);
		// The code is stored unchanged and not validated here; the ROW codes in
		// DataExchangeConstants are all negative.
		this.rowErrorCode = errorCode;
	}

	/**
	 * Gets the error code.
	 *
	 * @return int
	 */
	public int getErrorCode() {
		return rowErrorCode;
	}
}
