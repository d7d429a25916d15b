/*
 * Holds a PrimaryKey and an untyped value in final fields; neither is checked, so either getter
 * may return null.
 */
package com.valbenia.addon.daqa.survivorship;

import com.onwbp.adaptation.PrimaryKey;

public final class SurvivorshipValue {

	private final PrimaryKey primaryKey;

	private final Object value;

	public SurvivorshipValue(final PrimaryKey primaryKey, final Object value) {
		this.primaryKey = primaryKey;
		this.value = value;
	}

	public Object getValue() {
		return this.value;
	}

	public PrimaryKey getPrimaryKey() {
		return this.primaryKey;
	}
}
