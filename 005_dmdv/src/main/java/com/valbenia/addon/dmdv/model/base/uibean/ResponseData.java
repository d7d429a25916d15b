/*
 * A generic envelope built either empty and then filled through setters, or whole through the
 * three-argument constructor. When built empty, success is false and the message and data are
 * null.
 */
package com.valbenia.addon.dmdv.model.base.uibean;

/**
 * Envelope of every REST answer: whether the call succeeded, the localized message shown on a
 * failure, and the data of the answer. A failure may still carry partial data.
 */
public final class ResponseData<T> {

	private boolean success;
	private String message;
	private T data;

	/**
	 * Lets the envelope be created empty and filled field by field.
	 */
	public ResponseData() {
	}

	/**
	 * Sets all three parts at once; any of the three may be null.
	 */
	public ResponseData(final boolean success, final String message, final T data) {
		this.success = success;
		this.message = message;
		this.data = data;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(final boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(final String message) {
		this.message = message;
	}

	public T getData() {
		return data;
	}

	public void setData(final T data) {
		this.data = data;
	}
}
