package com.valbenia.addon.dataexchange;

/**
 * Used to identify the type of export.
 * <p>
 * 
 */
public final class DataExchangeExportType
{
	/**
	 * Default XML export.
	 * <p>
	 */
	public static final DataExchangeExportType EXPORT_DEFAULT_XML = new DataExchangeExportType("ExportDefaultXML");
	/**
	 * XML export.
	 * <p>
	 */
	public static final DataExchangeExportType EXPORT_XML = new DataExchangeExportType("ExportXML");
	/**
	 * Default SQL export.
	 * <p>
	 */
	public static final DataExchangeExportType EXPORT_DEFAULT_SQL = new DataExchangeExportType("ExportDefaultSQL");
	/**
	 * Undefined export
	 */
	public static final DataExchangeExportType UNKNOWN = new DataExchangeExportType("[ON] Undefined");

	/**
	 * The constructor is private, so these four constants are the only instances. That is why the
	 * is* methods can compare with ==.
	 */
	private final String value;

	private DataExchangeExportType(String value)
	{
		this.value = value;
	}

	/**
	 * Returns DataExchangeExportType that corresponding to the value given in parameter.
	 * 
	 * @param value
	 *            the type to parse
	 * @return the type of the export or {@link #UNKNOWN} if not valid
	 */
	public static DataExchangeExportType parse(String value)
	{
		// equals(null) is false, so null input yields UNKNOWN. Matching is case-sensitive:
		// "exportxml" gives UNKNOWN, and only "ExportXML" gives EXPORT_XML.
		if (EXPORT_DEFAULT_XML.value.equals(value))
		{
			return EXPORT_DEFAULT_XML;
		}
		if (EXPORT_XML.value.equals(value))
		{
			return EXPORT_XML;
		}
		if (EXPORT_DEFAULT_SQL.value.equals(value))
		{
			return EXPORT_DEFAULT_SQL;
		}
		// parse never returns null; any unmatched text maps here.
		return UNKNOWN;
	}

	/**
	 * Returns if its type is {@link DataExchangeExportType#EXPORT_DEFAULT_XML}.
	 * @return
	 * 			true if {@link DataExchangeExportType#EXPORT_DEFAULT_XML}.
	 */
	public boolean isExportDefaultXML()
	{
		return this == DataExchangeExportType.EXPORT_DEFAULT_XML;	
	}

	/**
	 * Returns if its type is {@link DataExchangeExportType#EXPORT_XML}.
	 * @return
	 * 			true if {@link DataExchangeExportType#EXPORT_XML}.
	 */
	public boolean isExportXML()
	{
		return this == DataExchangeExportType.EXPORT_XML;	
	}

	/**
	 * Returns if its type is {@link DataExchangeExportType#EXPORT_DEFAULT_SQL}.
	 * @return
	 * 			true if {@link DataExchangeExportType#EXPORT_DEFAULT_SQL}.
	 */
	public boolean isDefaultSQLExport()
	{
		return this == DataExchangeExportType.EXPORT_DEFAULT_SQL;	
	}
	
	/**
	 * Returns if its type is {@link DataExchangeExportType#UNKNOWN}.
	 * @return
	 * 			true if {@link DataExchangeExportType#UNKNOWN}.
	 */
	public boolean isUnknown()
	{
		return this == DataExchangeExportType.UNKNOWN;	
	}
	
	/**
	 * Gets the value of export type.
	 * @return
	 * 			the value of export type.
	 */
	public String getValue()
	{
		return value;
	}

}
