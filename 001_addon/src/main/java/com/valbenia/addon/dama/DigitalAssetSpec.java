package com.valbenia.addon.dama;

import com.onwbp.base.text.UserMessage;

import java.io.File;

/**
 * Contains the specifications for the digital asset creation.
 * 
 */
public final class DigitalAssetSpec extends AbstractDigitalAssetSpec {

	/** Wrapper for the label (without translation for asset creation) */
	private UserMessage label;
	/** Wrapper for the Description (without translation for asset creation) */
	private UserMessage description;

	/**
	 * Constructor for DigitalAsset spec allowing the definition of asset description and label
	 * 
	 * @param file
	 *            File where the media file is located
	 * @param label
	 *            Label for the digital asset (null, if default one file name )
	 * @param description
	 *            Description of the digital asset (optional)
	 * @param context
	 *            Current service's context (path, user, ...)
	 */
	public DigitalAssetSpec(File file, UserMessage label, UserMessage description, Context context) {
		// Set default for super class
		super(file, context);
		// Set the default name and description
		this.label = label;
		// Both values are stored as given and may be null. The parameter docs say a null label
		// falls back to the file name.
		this.description = description;
	}

	/**
	 * 	Constructor for DigitalAsset spec 
	 * 
	 * @param file
	 *            File where the media file is located
	 * @param context
	 *            Current service's context (path, user, ...)
	 */
	public DigitalAssetSpec(File file, Context context) {
		// Label and description stay null here. They can be filled later with the setters, since
		// these fields are not final.
		super(file, context);
	}

	/** Return the label of the digital asset */
	public UserMessage getLabel() {
		return this.label;
	}

	/** Return the description of the digital asset (null if not defined) */
	public UserMessage getDescription() {
		return this.description;
	}

	/** Set the label of the digital asset */
	public void setLabel(UserMessage name) {
		this.label = name;
	}

	/** Set the description of the digital asset (optional information) */
	public void setDescription(UserMessage description) {
		this.description = description;
	}

}
