/*
 * Wraps an input stream and its stated length as a MediaContent. The caller reads through
 * getInputStream and releases the stream with closeInputStream.
 */
package com.valbenia.addon.dama;

import com.valbenia.addon.dama.ext.exception.DAMException;
import com.valbenia.addon.dama.ext.resource.MediaContent;

import java.io.IOException;
import java.io.InputStream;

/**
 * The MediaContent implementation class.
 *
 * @see com.valbenia.addon.dama.ext.resource.MediaContent
 */
public final class DigitalAssetMediaContentImpl implements MediaContent {
	private final InputStream inputStream;
	private final long contentLength;

	/**
	 * The length is stored as given and never checked against the stream.
	 */
	public DigitalAssetMediaContentImpl(InputStream inputStream, long contentLength) {
		this.inputStream = inputStream;
		this.contentLength = contentLength;
	}

	@Override
	public InputStream getInputStream() {
		return inputStream;
	}

	@Override
	public long getContentLength() {
		return contentLength;
	}

	@Override
	public void closeInputStream() throws DAMException {
		// A null stream makes closing a no-op, and an IOException is rethrown as DAMException.
		if (inputStream != null) {
			try {
				inputStream.close();
			} catch (IOException ex) {
				throw new DAMException(ex);
			}
		}
	}
}
