package com.valbenia.addon.dama;

/**
 * This class serves as an Abstract class.
 * The identification of the way to store a drive and a store manager.
 * Each Driver type should provide the implementation.
 * 
 */

public abstract class ResourceIdentifier {

	/**
	 * Returns the formatted value of the drive.
	 * 
	 * @return {@link String}
	 */
	public abstract String format();

}
