/*
 * Models a closed set of section names as singleton instances. The private constructor runs only
 * for the seven static constants, so the identity checks in the is methods can be relied on. parse
 * maps text to one of them without regard to case and falls back to UNKNOWN, and getName and
 * toString return the stored text.
 */
package com.valbenia.addon.hmfh;

import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Locale;

/**
 * Type-Safe-Enumeration for an ADS Section name
 */
public final class ADSSectionEnumeration
{
	// Keep this private!
	// section name
	private final String value;

	/**
	 * Define static instances of this object
	 * Keep 'value' private!
	 */
	public static final ADSSectionEnumeration SECTION = new ADSSectionEnumeration (
		"Section");
	public static final ADSSectionEnumeration MEMBERS = new ADSSectionEnumeration (
		"Members");
	public static final ADSSectionEnumeration HIERARCHIES = new ADSSectionEnumeration (
		"Hierarchies");
	public static final ADSSectionEnumeration PROPERTY_ARRAY = new ADSSectionEnumeration (
		"PropertyArray");
	public static final ADSSectionEnumeration DIMENSIONS = new ADSSectionEnumeration (
		"Dimensions");
	public static final ADSSectionEnumeration DIMENSION_ASSOCIATIONS = new ADSSectionEnumeration (
		"DimensionAssociations");
	public static final ADSSectionEnumeration UNKNOWN = new ADSSectionEnumeration (
		"UNKNOWN");


	// avoid new object creation (from outside this class)
	private ADSSectionEnumeration (
		String pValue)
	{
		value = pValue;
	}


	/**
	 * Both sides are upper-cased with Locale.US, so the match ignores case without locale-specific
	 * rules. For example, "dimensionassociations" returns DIMENSION_ASSOCIATIONS and "Foo" returns
	 * UNKNOWN. UNKNOWN's own text is never compared, so "unknown" reaches it only by falling
	 * through every test. A null pValue throws NullPointerException at the first comparison.
	 */
	public static ADSSectionEnumeration parse (
		final String pValue )
	{
		if ( SECTION.value.toUpperCase (Locale.US).equals (pValue.toUpperCase (Locale.US)) )
		{
			return SECTION;
		}
		if ( MEMBERS.value.toUpperCase (Locale.US).equals (pValue.toUpperCase (Locale.US)) )
		{
			return MEMBERS;
		}
		if ( HIERARCHIES.value.toUpperCase (Locale.US).equals (pValue.toUpperCase (Locale.US)) )
		{
			return HIERARCHIES;
		}
		if ( PROPERTY_ARRAY.value.toUpperCase (Locale.US).equals (pValue.toUpperCase (Locale.US)) )
		{
			return PROPERTY_ARRAY;
		}
		if ( DIMENSIONS.value.toUpperCase (Locale.US).equals (pValue.toUpperCase (Locale.US)) )
		{
			return DIMENSIONS;
		}
		if ( DIMENSION_ASSOCIATIONS.value.toUpperCase (Locale.US).equals (pValue.toUpperCase (Locale.US)) )
		{
			return DIMENSION_ASSOCIATIONS;
		}
		return UNKNOWN;
	}


	public String getName ()
	{
		return value;
	}


	/**
	 * Identity is enough here because no instances exist beyond the static constants.
	 */
	public boolean isMembers ()
	{
		return this == MEMBERS;
	}


	public boolean isHierarchies ()
	{
		return this == HIERARCHIES;
	}


	public boolean isPropertyArray ()
	{
		return this == PROPERTY_ARRAY;
	}


	public boolean isDimensions ()
	{
		return this == DIMENSIONS;
	}


	public boolean isDimensionAssociations ()
	{
		return this == DIMENSION_ASSOCIATIONS;
	}


	public boolean isSection ()
	{
		return this == SECTION;
	}


	public boolean isUnknown ()
	{
		return this == UNKNOWN;
	}


	@Override
	public boolean equals (
		final Object pObject )
	{
		// any object that is not an ADSSectionEnumeration instance is always false
		if ( (pObject == null) || (pObject.getClass () != this.getClass ()) )
		{
			return false;
		}
		// x.equals(x) must be always true !!!
		if ( pObject == this )
		{
			return true;
		}

		// Reached only for a different instance of this class, so the stored names decide; the
		// seven constants all carry distinct names.
		final String other = ((ADSSectionEnumeration) pObject).getName ();
		if ( other == null )
		{
			return false;
		}
		return value.equals (other);
	}


	@Override
	public int hashCode ()
	{
		// An empty name hashes to 0 through the utility check; otherwise the String hash is used,
		// which stays consistent with equals comparing the same value.
		return AddonStringUtils.isEmpty (value) ? 0 : value.hashCode ();
	}


	@Override
	public String toString ()
	{
		return value;
	}
}
