package com.valbenia.addon.gram;

/**
 * Bridge class to access to GramPermissionFactory from a Service.
 * 
 */
public final class GramPermissionFactoryBridge
{
	/**
	 * Initialize the {@link GramPermissionFactory} with the {@link GramPermission} contained in
	 * parameter.
	 * 
	 * @param gramPermission
	 */
	public static void init(final GramPermission gramPermission)
	{
		// This public entry point exists because GramPermissionFactory.init is protected. The same
		// single-call rule applies.
		GramPermissionFactory.init(gramPermission);
	}
}
