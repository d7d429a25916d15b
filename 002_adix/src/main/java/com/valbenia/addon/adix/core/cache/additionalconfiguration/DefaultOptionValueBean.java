/*
 * Groups the CSV, Excel and XML default option beans for one configuration record, together with
 * that record's primary key. load fills all three from the same record. Each getter substitutes a
 * freshly built defaults bean for any format that was never set.
 */
package com.valbenia.addon.adix.core.cache.additionalconfiguration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.adix.core.cache.DEXBean;

public final class DefaultOptionValueBean extends DEXBean
{
	private PrimaryKey primaryKey;
	private CSVDefaultOptionValueBean csvDefaultOptionValue;
	private ExcelDefaultOptionValueBean excelDefaultOptionValue; 
	private XMLDefaultOptionValueBean xmlDefaultOptionValue; 

	public DefaultOptionValueBean(Adaptation adaptation) {
		super(adaptation);
	}

	public PrimaryKey getPrimaryKey()
	{
		return primaryKey;
	}
	public void setPrimaryKey(PrimaryKey key)
	{
		this.primaryKey = key;
	}
	public void  setCSVDefaultOptionValue(CSVDefaultOptionValueBean csvBean) {
		this.csvDefaultOptionValue = csvBean;
	}
	/**
	 * When no CSV bean is set, a new defaults instance is returned on every call. Changes made to
	 * that instance are lost unless it is passed back through the setter.
	 */
	public CSVDefaultOptionValueBean getCSVDefaultOptionValue()
	{
		if(this.csvDefaultOptionValue == null)
		{
			return new CSVDefaultOptionValueBean();
		}
		return this.csvDefaultOptionValue;
	}
	/**
	 * Same fallback as the CSV getter: a new Excel defaults bean on each call while the field is
	 * null.
	 */
	public ExcelDefaultOptionValueBean getExcelDefaultOptionValue()
	{
		if(this.excelDefaultOptionValue == null)
		{
			return new ExcelDefaultOptionValueBean();
		}
		return this.excelDefaultOptionValue;
	}
	public void setExcelDefaultOptionValue(ExcelDefaultOptionValueBean excelBean) {
		this.excelDefaultOptionValue = excelBean;
	}
	public XMLDefaultOptionValueBean getXMLDefaultOptionValue() {
		if(this.xmlDefaultOptionValue == null)
		{
			return new XMLDefaultOptionValueBean();
		}
		return this.xmlDefaultOptionValue;
	}
	public void setXMLDefaultOptionValue(XMLDefaultOptionValueBean xmlDefaultOptionValue) {
		this.xmlDefaultOptionValue = xmlDefaultOptionValue;
	}


	@Override
	public void load(Adaptation occurrence)
	{
		// A null record leaves every field untouched, so primaryKey stays null and the format
		// getters keep returning defaults.
		if(occurrence == null)
		{
			return;
		}
		// All three format beans are built from this same record, each reading its own group of
		// fields.
		this.primaryKey = occurrence.getOccurrencePrimaryKey();
		this.csvDefaultOptionValue = new  CSVDefaultOptionValueBean(occurrence);
		this.excelDefaultOptionValue = new  ExcelDefaultOptionValueBean(occurrence);
		this.xmlDefaultOptionValue = new  XMLDefaultOptionValueBean(occurrence);

	}
}
