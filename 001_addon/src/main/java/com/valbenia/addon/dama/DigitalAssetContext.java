package com.valbenia.addon.dama;

import com.valbenia.addon.dama.ext.bean.DigitalAssetKey;

/**
 * Holder for the context of dams.
 * 
 *
 */
public class DigitalAssetContext {

	/** Digital asset key */
	private final DigitalAssetKey digitalAssetKey;
	/** Current context information */	
	private final Context context;
	
	/**
	 * 
	 * @param digitalAssetKey
	 *            Complex key used to refer the asset
	 * @param context
	 *            Current service's context (user, user role, ...)
	 */
	public DigitalAssetContext(DigitalAssetKey digitalAssetKey, Context context) {
		// Neither argument is checked for null. DigitalAsset dereferences both the key and the
		// context, so callers must pass non-null values.
		super();
		this.digitalAssetKey = digitalAssetKey;
		this.context = context;
	}

	/** Returns the digital asset key object (internal EBX key of the digital asset)*/
	public DigitalAssetKey getDigitalAssetKey() {
		return this.digitalAssetKey;
	}

	/** Returns the context required to obtain digital asset information */
	public Context getContext() {
		return this.context;
	}

}
