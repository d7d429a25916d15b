package com.valbenia.addon.dama.ext.resource;

/**
 * 
 * Factory for ResourceIdentifier
 *
 */
public interface ResourceIdentifierFactory
{
	/**
	 * This is the opposite process of ResourceIdentifier.format()
	 */
	public ResourceIdentifier parse(final String id);
}
