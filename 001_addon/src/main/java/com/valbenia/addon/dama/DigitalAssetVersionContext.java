package com.valbenia.addon.dama;

/**
 * Context used to access Digital Asset Versions.
 * 
 *
 */
public final class DigitalAssetVersionContext {

	/** Version Key */
	private final DigitalAssetVersionKey versionKey;

	/** Context of the service (session, user, ...) */
	private final Context context;

	/**
	 * Constructor for digital asset version context
	 * 
	 * @param versionKey
	 *            Digital asset version key
	 * @param context
	 *            Context of the service (session, user ...)
	 */
	public DigitalAssetVersionContext(DigitalAssetVersionKey versionKey, Context context) {
		super();
		// Both values are stored without null checks. Users of this context must not assume either
		// is present.
		this.versionKey = versionKey;
		this.context = context;
	}

	/**
	 * 
	 * @return the digital asset version key
	 */
	public DigitalAssetVersionKey getVersionKey() {
		return this.versionKey;
	}

	/**
	 * Returns the service's context
	 * 
	 */
	public Context getContext() {
		return this.context;
	}

}
