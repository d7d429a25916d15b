package com.valbenia.addon.dama.ext.resource;

import com.onwbp.org.apache.commons.io.IOUtils;

import java.io.InputStream;

/**
 * The default implementation for {@linkplain MediaContent content stream and metadata}.
 */
public final class MediaContentImpl implements MediaContent
{
	/**
	 * The InputStream field, retrieved in Storage Manager from the specific storages.
	 * 
	 */
	private final InputStream inputStream;

	/**
	 * The length of InputStream
	 * 
	 */
	private final long contentLength;

	/**
	 * Constructor
	 * 
	 * @param inputStream
	 *            The InputStream field
	 * @param contentLength
	 *            The length of InputStream
	 */
	public MediaContentImpl(InputStream inputStream, long contentLength)
	{
		super();
		// The stream is kept exactly as given and is not read here. Whoever obtains it is
		// responsible for ending it through closeInputStream.
		this.inputStream = inputStream;
		this.contentLength = contentLength;
	}

	/**
	 * @see com.valbenia.addon.dama.ext.resource.MediaContent#getInputStream()
	 */
	@Override
	public InputStream getInputStream()
	{
		return this.inputStream;
	}

	/**
	 * @see com.valbenia.addon.dama.ext.resource.MediaContent#getContentLength()
	 */
    @Override
    public long getContentLength()
    {
        // Reports the length passed to the constructor. It is never checked against what the
        // stream actually holds.
        return contentLength;
    }

	/**
	 * @see com.valbenia.addon.dama.ext.resource.MediaContent#closeInputStream()
	 */
	@Override
	public void closeInputStream()
	{
		// release the inputStream
		IOUtils.closeQuietly(inputStream);
	}

}
