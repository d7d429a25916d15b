/*
 * Pairs a matching state string with its display label, and reports which shared constant,
 * inherited through MatchingState, an instance is. Every predicate compares references with ==, so
 * only those exact constant objects match; a second DaqaState holding an equal string answers
 * false to all of them.
 */
package com.valbenia.addon.daqa.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.daqa.MatchingState;

/**
 * This class represents the possible states of an element in the matching
 */
public final class DaqaState implements MatchingState {

	private final String state;
	private final UserMessage label;

	public DaqaState(String state, UserMessage label) {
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

	@Override
	public boolean isUnmatched() {
		return this == UNMATCHED;
	}

	@Override
	public boolean isToBeMatched() {
		return this == TO_BE_MATCHED;
	}

	@Override
	public boolean isSuspect() {
		return this == SUSPECT;
	}

	@Override
	public boolean isPivot() {
		return this == PIVOT;
	}

	@Override
	public boolean isGolden() {
		return this == GOLDEN;
	}

	@Override
	public boolean isMerged() {
		return this == MERGED;
	}

	/**
	 * Also a reference check, true only for the START object.
	 */
	public boolean isStart() {
		return this == START;
	}

	@Override
	public boolean isDeleted() {
		return this == DELETED;
	}

	@Override
	public boolean isSuspicious() {
		return this == SUSPICIOUS;
	}

	public boolean isEnd() {
		return this == END;
	}
}
