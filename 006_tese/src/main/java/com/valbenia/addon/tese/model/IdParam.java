/*
 * Wraps a single id string; the empty constructor leaves it null until setId is called.
 */
package com.valbenia.addon.tese.model;

/**
 * Carries the id of one history item.
 */
public final class IdParam {

	private String id;

	public IdParam(final String id) {
		this.id = id;
	}

	public IdParam() {
	}

	public String getId() {
		return this.id;
	}

	public void setId(final String id) {
		this.id = id;
	}

}
