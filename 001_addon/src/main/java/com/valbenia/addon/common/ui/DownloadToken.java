/*
 * Identifies downloadable content by module name and content id, with an optional path, and tracks
 * a time to live that starts only on demand. A token stays valid until startTimeToLive is called,
 * and then for TIME_TO_LIVE milliseconds after that first call. Equality and hashing use only
 * module name and content id, so two tokens that differ only in path are equal and collide in
 * hash-based collections.
 */
package com.valbenia.addon.common.ui;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.concurrent.TimeUnit;

/**
 * Files to be downloaded or under download shall be represented by this token
 */
public final class DownloadToken
{
	/**
	 * 1800 seconds, i.e. 1,800,000 ms, compared inclusively in isValid.
	 */
	protected static final long TIME_TO_LIVE = TimeUnit.SECONDS.toMillis(1800L);

	private final String moduleName;

	private final String contentId;

	private final String contentPath;

	/**
	 * Zero means the time to live has not started; any positive value is the start timestamp in
	 * epoch milliseconds.
	 */
	private long generatedTime;

	protected DownloadToken(String moduleName,String contentId, String contentPath)
	{
		// Both identity fields must be non-empty because equals and hashCode depend on them; the
		// path may be anything.
		if ((AddonStringUtils.isEmpty(moduleName))||(AddonStringUtils.isEmpty(contentId)))  { throw new IllegalArgumentException(); }
		this.moduleName = moduleName;
		this.contentId = contentId;
		this.contentPath = contentPath;
		this.generatedTime = 0;
	}

	protected DownloadToken(String moduleName,String contentId)
	{
		if ((AddonStringUtils.isEmpty(moduleName))||(AddonStringUtils.isEmpty(contentId)))  { throw new IllegalArgumentException(); }
		this.moduleName = moduleName;
		this.contentId = contentId;
		this.contentPath = "";
		this.generatedTime = 0;
	}


	public String getModuleName()
	{
		return this.moduleName;
	}

	public String getContentId()
	{
		return this.contentId;
	}

	public String getContentPath()
	{
		return contentPath;
	}

	public void startTimeToLive()
	{
		// The first start time is kept, so calling this again never extends the lifetime.
		if (this.hasTimeToLive()) { return; }
		this.generatedTime = System.currentTimeMillis();
	}

	/**
	 * Determines if the current token has started its Time to Live.
	 * For example, a DownloadToken is created, and the file is under download -> this hasTimeToLive() return true
	 * @return True when hasTimeToLive, false in the other cases
	 */
	public boolean hasTimeToLive()
	{
		return this.generatedTime > 0;
	}

	/**
	 * Determines if the current token is still valid.
	 * When it is not under download or its download just started it returns true, as the file is supposed to be available
	 * @return True when still valid, false in the other cases
	 */
	public boolean isValid()
	{
		if (!this.hasTimeToLive()) { return true; }
		// Example: started at time t, the token is still valid at t + 1,800,000 ms and invalid one
		// millisecond later.
		return System.currentTimeMillis() - this.generatedTime <= TIME_TO_LIVE;
	}


	@Override
	public boolean equals(final Object obj)
	{
		if (obj == null)
		{
			return false;
		}
		if (!DownloadToken.class.isInstance(obj))
		{
			return false;
		}
		final DownloadToken tokenObj = (DownloadToken) obj;
		return this.getModuleName().equals(tokenObj.getModuleName())&&this.getContentId().equals(tokenObj.getContentId());
	}

	@Override
	public int hashCode()
	{

		final int prime = 31;
		int result = 1;
		result = prime * result + ((this.moduleName == null) ? 0 : this.moduleName.hashCode());
		// The content id hash is added without the prime multiplier; equal tokens still get equal
		// hashes because both methods use the same two fields.
		result += ((this.contentId == null) ? 0 : this.contentId.hashCode());
		return result;
	}


	
}
