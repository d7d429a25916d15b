package com.valbenia.addon.dama.ext.resource;

/**
 * Resource identifier
 * The interface helps us to identify the resource.
 */
public interface ResourceIdentifier
{
	/**
	 * Return the string presentation of the identifier.
	 * This is used to serialized and deserialized the reference
	 * @return string presentation of the identifier.
	 */
	public String format();
}
