package com.valbenia.addon.dama;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dama.i18n.APIInfoMessages;

/**
 * The 2 possible states of a Digital Asset. 
 */
public enum DigitalAssetState {

	/** Asset is activated */
	ACTIVATED("[ON] Activated", APIInfoMessages.get_Dam_Activated()),
	/** Asset is deactivated */
	DEACTIVATED("[ON] Deactivated", APIInfoMessages.get_Dam_Deactivated());

	/** The state of the digital asset */
	private final String state;
	/** The label of the digital asset state */
	private final UserMessage label;

	/** Constructor for the digital asset state */
	DigitalAssetState(final String state, final UserMessage label) {
		this.state = state;
		this.label = label;
	}

	/** Returns a digital asset state from a string */
	public static DigitalAssetState parse(String state) {
		for (DigitalAssetState stateValue : DigitalAssetState.values()) {
			// Matching uses the technical DB string, not the label. A null or unknown input
			// matches no constant.
			if (stateValue.state.equals(state)) {
				return stateValue;
			}
		}
		// Any unrecognised value, including null, is read as DEACTIVATED instead of raising an
		// error.
		return DigitalAssetState.DEACTIVATED;
	}

	/** Returns the state of the digital asset (Technical State in DB) */
	public String getState() {
		return this.state;
	}

	/** Returns the label of the digital asset (User message) */
	public UserMessage getLabel() {
		return this.label;
	}

	/** @return state */
	@Override
	public String toString() {
		// This returns the technical DB string, so the value round-trips through parse.
		return state;
	}

	/** Returns true if the digital asset state is equal to ACTIVATED */
	public boolean isActivated() {
		return this == ACTIVATED;
	}

	/** Returns true if the digital asset state is equal to DEACTIVATED */
	public boolean isDeactivated() {
		return this == DEACTIVATED;
	}

}
