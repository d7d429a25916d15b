/*
 * Wraps one int with a getter and setter and no synchronization, so one instance suits a
 * single-threaded recursion.
 */
package com.valbenia.addon.dmdv.service.handler.graphdata.config.impl;

/**
 * A mutable int, so that a recursive search can keep the size found so far across its calls.
 */
public final class MaxSizeValue {

	private int value;

	public MaxSizeValue(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public void setValue(final int value) {
		this.value = value;
	}
}
