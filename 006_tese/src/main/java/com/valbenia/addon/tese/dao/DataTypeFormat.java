package com.valbenia.addon.tese.dao;

import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.schema.SchemaTypeName;

import java.text.Format;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The Class DataTypeFormat.
 */
public final class DataTypeFormat {
	
	/** The date formatters. */
	private final static Map<Locale, SimpleDateFormat> dateFormatters = new HashMap<Locale, SimpleDateFormat>() ;
	
	/** The date time formatters. */
	private final static Map<Locale, SimpleDateFormat> dateTimeFormatters = new HashMap<Locale, SimpleDateFormat>() ;
	
	/**
	 * Gets the date format.
	 *
	 * @param locale the locale
	 * @param isDateTime the is date time
	 * @return the date format
	 */
	public static synchronized SimpleDateFormat getDateFormat(final Locale locale, final boolean isDateTime){
		// Date and date-time formatters are cached in separate maps, so the two patterns for the
		// same locale never replace each other.
		if (isDateTime){
			SimpleDateFormat formatter   = dateTimeFormatters.get(locale) ;
			if (formatter == null)
				{
					// hh is a 12-hour clock, so the trailing "a" marker is what tells morning from
					// afternoon.
					formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", locale);
					dateTimeFormatters.put(locale, formatter) ;
				}
			return (SimpleDateFormat) formatter.clone() ;
		}
			
		// The first call for a locale creates a formatter and stores it. Every call gets its own
		// copy of that stored instance, so callers never share one.
		SimpleDateFormat formatter   = dateFormatters.get(locale) ;
		if (formatter == null)
			{
				formatter = new SimpleDateFormat("MM/dd/yyyy", locale);
				dateFormatters.put(locale, formatter) ;
			}
		return (SimpleDateFormat) formatter.clone() ;
	}
	
    /** The Constant DECIMAL_FORMAT. */
    public final static DataTypeFormat DECIMAL_FORMAT = new DataTypeFormat(SchemaTypeName.XS_DECIMAL,NumberFormat.getNumberInstance(TeseConstants.DEFAULT_LOCALE));
    
    /** The Constant INTEGER_FORMAT. */
    public final static DataTypeFormat INTEGER_FORMAT = new DataTypeFormat(SchemaTypeName.XS_INTEGER,NumberFormat.getIntegerInstance(TeseConstants.DEFAULT_LOCALE));
	
	/** The schema type name. */
	private final SchemaTypeName schemaTypeName ;
	
	/** The format. */
	private final Format format ;
	
	/**
	 * Instantiates a new data type format.
	 *
	 * @param schemaTypeName the schema type name
	 * @param format the format
	 */
	private DataTypeFormat(final SchemaTypeName schemaTypeName, final Format format) {
		this.schemaTypeName = schemaTypeName;
		this.format = format;
	}

	/**
	 * Gets the schema type name.
	 *
	 * @return the schema type name
	 */
	public SchemaTypeName getSchemaTypeName() {
		return schemaTypeName;
	}

	/**
	 * Gets the format.
	 *
	 * @return the format
	 */
	public Format getFormat() {
		return format;
	}
	
	/**
	 * Checks if is numeric.
	 *
	 * @return true, if is numeric
	 */
	public boolean isNumeric() {
		// The constructor is private and only the two constants exist, so identity comparison is
		// enough here.
		return isInteger() || DECIMAL_FORMAT == this;
	}
	
	/**
	 * Checks if is integer.
	 *
	 * @return true, if is integer
	 */
	public boolean isInteger() {
		return INTEGER_FORMAT == this;
	}
	
	
}
