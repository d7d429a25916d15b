package com.valbenia.addon.dama.ext.bean;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * Complex key used to refer a {@link DigitalAsset} instance.
 * 
 *
 */
public final class DigitalAssetKey {

	/** Embedded EBX primary key */
	private final PrimaryKey digitalAssetPrimaryKey;

	public DigitalAssetKey(PrimaryKey digitalAssetKey) {
		// The key is stored as given, without a check. DigitalAsset calls format() on it when
		// reporting a missing asset.
		digitalAssetPrimaryKey = digitalAssetKey;
	}

	/**
	 * Create DigitalAssetKey by string. An empty string gives a null primary key, and getAssetID
	 * then returns null.
	 *
	 * @param assetKey asset key as string
	 */
	public DigitalAssetKey(String assetKey) {
		digitalAssetPrimaryKey = AddonStringUtils.isEmpty(assetKey) ? null : PrimaryKey.parseString(assetKey);
	}

	/** @return EBX Primary key */
	public PrimaryKey getPrimaryKey() {
		return digitalAssetPrimaryKey;
	}

	/** @return ID of the digital asset, or null when the key is null */
	public String getAssetID() {
		return digitalAssetPrimaryKey == null ? null : digitalAssetPrimaryKey.format();
	}

}
