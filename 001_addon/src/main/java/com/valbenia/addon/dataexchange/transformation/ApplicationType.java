/*
 * Type-safe enumeration of application kinds, written as a final class with a private constructor,
 * so only the seven constants exist. parse maps a string back to its constant by exact text, the
 * is-methods test identity, and getValue returns the stored text. equals and hashCode compare the
 * text, which agrees with identity because each text belongs to one constant.
 */
package com.valbenia.addon.dataexchange.transformation;

public final class ApplicationType
{
	public static final ApplicationType EBX = new ApplicationType( "[ON] EBX" );

	public static final ApplicationType XML = new ApplicationType( "[ON] XML" );

	public static final ApplicationType CSV = new ApplicationType( "[ON] CSV" );

	public static final ApplicationType EXCEL = new ApplicationType( "[ON] Excel" );

	public static final ApplicationType DEFAULT_XML = new ApplicationType( "[ON] DefaultXML" );

	public static final ApplicationType DEFAULT_SQL = new ApplicationType( "[ON] DefaultSQL" );

	public static final ApplicationType UNKNOWN = new ApplicationType( "[ON] Undefined" );

	private final String value;

	private ApplicationType( String value )
	{
		this.value = value;
	}

	/**
	 * Each check calls equals on the constant's text, so a null or unmatched string, including one
	 * differing only in case, yields UNKNOWN rather than null or an exception; for example,
	 * CSV.getValue() parses back to CSV.
	 */
	public static ApplicationType parse( String value )
	{
		if( EBX.value.equals( value ) )
		{
			return EBX;
		}
		else if( CSV.value.equals( value ) )
		{
			return CSV;
		}
		else if( XML.value.equals( value ) )
		{
			return XML;
		}
		else if( DEFAULT_XML.value.equals( value ) )
		{
			return DEFAULT_XML;
		}
		else if( EXCEL.value.equals( value ) )
		{
			return EXCEL;
		}
		else if( DEFAULT_SQL.value.equals( value ) )
		{
			return DEFAULT_SQL;
		}
		else
		{
			return UNKNOWN;
		}
	}

	/**
	 * Identity comparison holds because parse only ever returns one of the shared constants.
	 */
	public boolean isEBX()
	{
		return this == EBX;
	}

	public boolean isXML()
	{
		return this == XML;
	}

	public boolean isDefaultXML()
	{
		return this == DEFAULT_XML;
	}

	public boolean isCSV()
	{
		return this == CSV;
	}

	public boolean isExcel()
	{
		return this == EXCEL;
	}

	public boolean isDefaultSQL()
	{
		return this == DEFAULT_SQL;
	}

	public boolean isUnknown()
	{
		return this == UNKNOWN;
	}

	public String getValue()
	{
		return this.value;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ( ( this.value == null ) ? 0 : this.value.hashCode() );
		return result;
	}

	@Override
	public boolean equals( Object obj )
	{
		if( this == obj )
		{
			return true;
		}
		if( obj == null )
		{
			return false;
		}
		if( getClass() != obj.getClass() )
		{
			return false;
		}
		ApplicationType other = (ApplicationType)obj;
		if( this.value == null )
		{
			if( other.value != null )
			{
				return false;
			}
		}
		else if( !this.value.equals( other.value ) )
		{
			return false;
		}
		return true;
	}
}
