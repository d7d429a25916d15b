/*
 * Closed set of four DEC types. The private constructor means only these instances exist, which is
 * why the is-tests compare by identity.
 */
package com.valbenia.addon.daqa.cleansing;

import com.valbenia.addon.utils.AddonStringUtils;

public final class DECType 
{
	
	private final String value;
	
	private DECType(final String value)
	{
		this.value = value;
	}
	
	public static final DECType VOID = new DECType(null);
	public static final DECType TABLE = new DECType("[ON] Table");
	public static final DECType FIELD = new DECType("[ON] Field");
	public static final DECType RECORD = new DECType("[ON] Record");
	
	public static DECType parse(final String value)
	{
		// Empty text maps to VOID, whose value is null; any other text must match a stored value
		// exactly, case included, so "[ON] table" throws IllegalArgumentException.
		if(AddonStringUtils.isEmpty(value))
			return VOID;
		if(TABLE.value.equals(value))
			return TABLE;
		if(FIELD.value.equals(value))
			return FIELD;
		if(RECORD.value.equals(value))
			return RECORD;
		
		throw new IllegalArgumentException();
	}

	public String getValue() {
		return value;
	}
	
	public boolean isTable()
	{
		return TABLE == this;
	}

	public boolean isField()
	{
		return FIELD == this;
	}
	
	public boolean isRecord()
	{
		return RECORD == this;
	}
	
}
