package com.valbenia.addon.daqa.common;

import com.onwbp.base.text.UserMessage;

/**
 * Internal Bridge to allow instantiation of {@link DaqaState}
 */
public final class DaqaStateBridge {

	/**
	 * Return an instance of DaqaState
	 * @param state the string representing the state
	 * @param label the corresponding label
	 * @return a non null instance of the DaqaState
	 */
	public static DaqaState newDaqaState(String state, UserMessage label) {
		// Always a new instance, so its identity-based state checks answer false even when the
		// value string matches a constant.
		return new DaqaState(state, label);
	}


}
