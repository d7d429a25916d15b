package com.valbenia.addon.dama;

import com.onwbp.adaptation.PrimaryKey;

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

	/** @return EBX Primary key */
	public PrimaryKey getDigitalAssetPrimaryKey() {
		return digitalAssetPrimaryKey;
	}

}
