package com.valbenia.addon.dataexchange;

/**
 * XML Export specification 
 * 
 * <ul>
 * <li>The predicates
 * <li>The displayOptions for export
 * <ul>
 *   <li>Choose if computed value should be exported or not
 *   <li>Choose if the xml will be indented/formatted or minified
 *   <li>Choose if the xml will have its comment or no
 * </ul>
 * </ul>
 * 
 */
public final class DataExchangeExportXMLSpec extends DataExchangeExportSpec
{
	/**
	 * Defaults: computed values included, XML indented, comment kept, no header.
	 */
	private boolean isComputedValuesIncluded = true;
	private boolean isXMLIndented = true;
	private boolean isOmitXMLComment = false;
	private boolean useHeader = false;
	
	/**
	 * <code>true</code> whether the computed value are included and <code>false</code> otherwise
	 * 
	 * @return whether computed value are included or not
	 */
	public boolean isComputedValuesIncluded()
	{
		return isComputedValuesIncluded;
	}

	/**
	 * Set the included computed values, default is <code>true</code>
	 * 
	 * @param incComputedValues
	 *          The flag value
	 */
	public void setComputedValuesIncluded(boolean incComputedValues)
	{
		this.isComputedValuesIncluded = incComputedValues;
	}

	/**
	 * <code>true</code> if the generated XML is indented and <code>false</code> otherwise
	 * 
	 * @return whether the XML is indented
	 */
	public boolean isXMLIndented()
	{
		return isXMLIndented;
	}

	/**
	 * Set the indented XML, default is <code>true</code>
	 * 
	 * @param indentXML
	 *          the flag value
	 */
	public void setXMLIndented(boolean indentXML)
	{
		this.isXMLIndented = indentXML;
	}

	/**
	 * <code>true</code> if the XML must omit the comment and <code>false</code> otherwise
	 * 
	 * @return the flag
	 */
	public boolean isOmitXMLComment()
	{
		return isOmitXMLComment;
	}

	/**
	 * Set if the comment is omitted from the XML
	 * 
	 * @param isOmitXMLComment
	 *          flag value
	 */
	public void setOmitXMLComment(boolean isOmitXMLComment)
	{
		// The parameter has the field's name, so "this." is required.
		this.isOmitXMLComment = isOmitXMLComment;
	}

	/**
	 * <code>true</code> if the header must be used, <code>false</code> otherwise
	 * 
	 * @return the flag
	 */
	public boolean isUseHeader()
	{
		return useHeader;
	}

	/**
	 * Set to use header or not
	 * 
	 * @param useHeader
	 *          the flag
	 */
	public void setUseHeader(boolean useHeader)
	{
		this.useHeader = useHeader;
	}
}
