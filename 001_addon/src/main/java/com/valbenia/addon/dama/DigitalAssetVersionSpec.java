package com.valbenia.addon.dama;

import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;

import java.io.File;

/**
 * Object describing the digital asset version file to import into EBX.
 * 
 *
 */
public final class DigitalAssetVersionSpec extends AbstractDigitalAssetSpec {

	/** Key of the digital asset concerned by version */
	private final DigitalAssetKey digitalAssetKey;

	/** Version name */
	private final String versionName;
	/** Comments for the version */
	private final String comment;
	/** This version is the new current one. Current one is now a history version */
	private final boolean isCurrentVersion;

	/**
	 * Constructor for <code>DigitalAssetVersionSpec</code>
	 * 
	 * @param digitalAssetContext
	 *            Context information (service's context (session, user, ...) and digital asset
	 *            context)
	 * @param file
	 *            Full path of the version file
	 * @param versionName
	 *            Version name
	 * @param comment
	 *            Comment linked to the version
	 * @param isCurrentVersion
	 *            true if this version becomes the new current version
	 */
	public DigitalAssetVersionSpec(DigitalAssetContext digitalAssetContext, File file, String versionName, String comment,
			boolean isCurrentVersion) {
		// Set default for super class
		super(file, digitalAssetContext.getContext());
		// Only the asset key is kept from the context. The service context goes to the superclass
		// together with the file.
		this.digitalAssetKey = digitalAssetContext.getDigitalAssetKey();

		// Set required version specific parameters
		this.versionName = versionName;
		// The version name and comment are stored as given, without checks for null or empty
		// values.
		this.comment = comment;
		// When true, this version is meant to replace the asset's current version. When false, it
		// is only added.
		this.isCurrentVersion = isCurrentVersion;
	}

	/**
	 * Returns the digital asset key from DigitalAssetContext
	 * 
	 */
	public DigitalAssetKey getDigitalAssetKey() {
		return this.digitalAssetKey;
	}

	/**
	 * Returns true if this version is the new current version on asset details.
	 * 
	 */
	public boolean isCurrentVersion() {
		return this.isCurrentVersion;
	}

	/**
	 * Returns the version's name
	 * 
	 */
	public String getVersionName() {
		return this.versionName;
	}

	/**
	 * Returns the comment added to the version
	 * 
	 */
	public String getComment() {
		return this.comment;
	}

}
