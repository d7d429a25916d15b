package com.valbenia.addon.dama;

/**
 * This class serves as an Abstract class.
 * The different possible forms to provide when building a store manager/drive.
 * Each Driver type should provide the implementation.
 * 
 */
public abstract class ResourceIdentifierFactory {

	/**
	 * return {@link ResourceIdentifier}
	 * @param rawValue
	 *            the raw uri
	 * @return {@link ResourceIdentifier}
	 * @see ResourceIdentifier
	 */
	public abstract ResourceIdentifier parse(String rawValue);

	
}
