/*
 * Holds a single process-wide GramPermission that init sets once and getInstance reads.
 * getInstance returns null until init has run.
 */
package com.valbenia.addon.gram;

/**
 * This is the ServiceFactory for the {@link GramPermission}
 */
public final class GramPermissionFactory
{

	private final GramPermission gramPermission;

	private static GramPermissionFactory FACTORY;

	private GramPermissionFactory(final GramPermission gramPermision)
	{
		this.gramPermission = gramPermision;
	}

	/**
	 * Synchronized so two concurrent first calls cannot both pass the null check. Any later call
	 * throws IllegalStateException, even with the same argument.
	 */
	protected static synchronized void init(final GramPermission gramPermission)
	{
		if (FACTORY != null)
		{
			throw new IllegalStateException("Already initialized.");
		}
		FACTORY = new GramPermissionFactory(gramPermission);
	}

	public static GramPermission getInstance()
	{
		if (FACTORY == null)
		{
			return null;
		}
		return FACTORY.gramPermission;
	}

}
