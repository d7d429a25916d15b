package com.valbenia.addon.dama;

import java.io.InputStream;

/**
 * This interface represents the content of a DriveType Media file
 * 
 *
 */
public interface DigitalAssetMediaContent {
	/**
	 * Returns the {@link InputStream} containing Media Content to read
	 */
	InputStream getInputStream();

	/** Returns the length of the InputStream */
	long getContentLength();

	/**
	 * Closes the current InputStream
	 * 
	 * @throws DAMException
	 */
	void closeInputStream() throws DAMException;
}
