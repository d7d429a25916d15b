package com.valbenia.addon.dama;

import com.onwbp.base.text.UserMessage;

/**
 * All information required to update a digital asset (label, description, ...)
 * 
 *
 */
public final class DigitalAssetUpdateContext extends DigitalAssetContext {

	/** Digital asset state */
	private final DigitalAssetState state;
	/** Digital asset label used in user message (with translation) */
	private final UserMessage label;
	/** Digital asset description used in user message (with translation) */
	private final UserMessage description;

	/**
	 * 
	 * @param digitalAssetContext
	 *            Context with the digital asset key and the service context
	 * @param label
	 *            Wrapper for the label (with translation for asset update)
	 * @param description
	 *            Wrapper for the description (with translation for asset update)
	 * @param state
	 *            DigitalAssetState ( {@link DigitalAssetState} )
	 */
	public DigitalAssetUpdateContext(DigitalAssetContext digitalAssetContext, UserMessage label, UserMessage description,
			DigitalAssetState state) {
		// Only the key and context are taken from the given object, which must be non-null. This
		// instance shares them but is a separate context.
		super(digitalAssetContext.getDigitalAssetKey(), digitalAssetContext.getContext());
		this.label = label;
		this.description = description;
		// Label, description and state are stored unchecked. Null is accepted for each.
		this.state = state;
	}

	/**
	 * Returns the state of the digital asset to set (ACTIVATED, DEACTIVATED)
	 */
	public DigitalAssetState getState() {
		return this.state;
	}

	/**
	 * Returns the label (UserMessage) of the digital asset to set
	 */
	public UserMessage getLabel() {
		return this.label;
	}

	/**
	 *  Returns the description (UserMessage) of the digital asset to set
	 */
	public UserMessage getDescription() {
		return this.description;
	}

}
