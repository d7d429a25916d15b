/*
 * Holds a hex code, a display name and the AWT Color decoded from the code once at construction.
 * equals, hashCode and toString all use the code string alone, so names play no part in
 * comparisons.
 */
package com.valbenia.addon.adix.common;

import java.awt.Color;

/**
 * A color of the palette: its hex code ("#RRGGBB"), its name and the matching RGB {@link Color}.
 * Two colors are equal when their codes are equal.
 */
public final class AdixColor
{
	/** Background of the cells whose foreign key is broken. */
	public static final AdixColor YELLOW = new AdixColor("#FFFF00", "Yellow");
	/** Background of the message cells of error severity. */
	public static final AdixColor ERROR_COLOR = new AdixColor("#FFC0C0", "Warm Pink");
	/** Background of the message cells of warning severity. */
	public static final AdixColor WARNING_COLOR = new AdixColor("#FFDFBF", "Wax");
	/** Background of the message cells of info severity. */
	public static final AdixColor INFO_COLOR = new AdixColor("#DEEBF6", "Vapor");
	/** Font color of the labels of the permission export. */
	public static final AdixColor PERMISSION_LABEL_COLOR = new AdixColor("#0000FF", "Blue");

	private final String code;
	private final String name;
	private final Color color;

	/**
	 * Constructor.
	 *
	 * @param code the hex code, "#RRGGBB"
	 * @param name the name shown in the palette
	 */
	public AdixColor(final String code, final String name)
	{
		this.code = code;
		this.name = name;
		// Color.decode throws NumberFormatException for a code it cannot parse, so a bad code
		// fails here rather than on first use.
		this.color = Color.decode(code);
	}

	public String getCode()
	{
		return code;
	}

	public String getName()
	{
		return name;
	}

	public Color getColor()
	{
		return color;
	}

	@Override
	public boolean equals(final Object obj)
	{
		// The match is exact on the text: "#ffff00" and "#FFFF00" are unequal even though they
		// decode to the same Color.
		return obj instanceof AdixColor && code.equals(((AdixColor) obj).code);
	}

	@Override
	public int hashCode()
	{
		return code.hashCode();
	}

	@Override
	public String toString()
	{
		return code;
	}
}
