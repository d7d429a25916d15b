package com.valbenia.addon.dama;

import com.onwbp.adaptation.PrimaryKey;

/**
 * Holder for the key of a version in EBX (object containing the
 * technical primary key of a Version)
 * 
 */
public final class DigitalAssetVersionKey {

	/** Version key */
	private final PrimaryKey versionPrimaryKey;

	/**
	 * Constructor for Digital asset version key
	 * 
	 * @param versionPrimaryKey
	 *            Primary key of the version
	 */
	public DigitalAssetVersionKey(PrimaryKey versionPrimaryKey) {
		// DigitalAsset builds these keys by parsing the formatted primary key of each version
		// record. Equal records therefore give equal keys.
		this.versionPrimaryKey = versionPrimaryKey;
	}

	/**
	 * 
	 * Returns the primary key of the version (see EBX)
	 * 
	 */
	public PrimaryKey getPrimaryKey() {
		return this.versionPrimaryKey;
	}
}
