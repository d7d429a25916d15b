/*
 * Pairs a cleansing state string with its display label. The is-methods compare references to the
 * shared constants inherited through CleansingState, so a separately built instance holding an
 * equal string answers false to every check.
 */
package com.valbenia.addon.daqa.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.daqa.cleansing.CleansingState;

/**
 * This class represents the possible states of an element in the cleansing
 */
public final class DaqaCleansingState implements CleansingState {

	private final String state;
	private final UserMessage label;

	public DaqaCleansingState(String state, UserMessage label) {
		this.state = state;
		this.label = label;
	}

	@Override
	public final String getValue() {
		return state;
	}

	@Override
	public final UserMessage getLabel() {
		return label;
	}

	/**
	 * Identity test: only the UNDEFINED object itself returns true.
	 */
	@Override
	public boolean isUndefined() {
		return this == UNDEFINED;
	}

	@Override
	public boolean isToBeFixed() {
		return this == TO_BE_FIXED;
	}

	@Override
	public boolean isFixed() {
		return this == FIXED;
	}

	@Override
	public boolean isClean() {
		return this == CLEAN;
	}
}
