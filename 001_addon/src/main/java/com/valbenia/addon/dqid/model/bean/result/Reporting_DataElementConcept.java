/*
 * Maps one row of the reporting data element concept table onto typed Java accessors. Each getter
 * casts the object returned by the inherited getValue for a path under
 * DQIdReportingPaths._DataElementConcept, and each setter hands its argument to putValue for the
 * same path. The code column alone goes through the primary-key accessors. The three
 * language/label pairs satisfy ReportingLabelContainer, and getAllLabels merges them into one map.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.bean.ReportingLabelContainer;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

import java.net.URI;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Reporting_DataElementConcept
		extends DAOBeanForRelationalModel
		implements ReportingLabelContainer
{

	//---------------------Constructors----------------------------------

	public Reporting_DataElementConcept(AdaptationTable containerTable) {
		// Both constructors only forward to the base class: one takes the table itself, the other
		// the dataset that contains it.
		super(containerTable);
	}
	
	public Reporting_DataElementConcept(Adaptation containerDataset) {
		super(containerDataset);
	}

	
	//---------------------Primary key Methods----------------------------------

	public void setCode(String object) {
		// The code is the key column, so it is written with putPrimaryKey rather than putValue;
		// getCode reads it back with the matching getPrimaryKey.
		putPrimaryKey(DQIdReportingPaths._DataElementConcept._Code, object);
	}

	public String getCode() {
		return (String) getPrimaryKey(DQIdReportingPaths._DataElementConcept._Code);
	}
	
	//---------------------Standard methods to get/set values from tables -------------------------- 
	

	//--------DQIdReportingModel.DataElementConcept.LastModification-------- 
	
	public Date getLastModification()
	{
		// The cast raises a ClassCastException if the stored object is not a Date, and the same
		// holds for every typed getter in this class.
		return (Date)getValue(DQIdReportingPaths._DataElementConcept._LastModification);
	}

	public void setLastModification(Date date)
	{
		putValue(DQIdReportingPaths._DataElementConcept._LastModification, date);
	}
	
	//--------DQIdReportingModel.DataElementConcept.DecType--------
	
	public String getDecType() {
		return (String) getValue(DQIdReportingPaths._DataElementConcept._DecType);
	}
	
	public DECType getDECType()
	{
		// Hands the raw string from getDecType to DECType.parse, so callers get whatever that
		// parser returns for an unknown or missing code; getDecType gives the unparsed value.
		return DECType.parse(getDecType());
	}

	public void setDECType(String object) {
		// The setter takes the raw string, not a DECType, so callers store the code form that
		// getDECType later parses.
		putValue(DQIdReportingPaths._DataElementConcept._DecType, object) ;
	}
	
	//--------DQIdReportingModel.DataElementConcept.TableCode--------
	
	/**
	 * Get table code
	 * 
	 * @return table code
	 */
	public String getTableCode()
	{
		return (String) getValue(DQIdReportingPaths._DataElementConcept._TableCode);
	}

	/**
	 * Put new table code.
	 * 
	 * @param value table code value
	 */
	public void setTableCode(String value)
	{
		putValue(DQIdReportingPaths._DataElementConcept._TableCode, value);
	}
	
	//--------DQIdReportingModel.DataElementConcept.TableLink--------
	
	/**
	 * Get table link
	 * 
	 * @return table link
	 */
	public URI getTableLink()
	{
		// The link is stored and returned as a java.net.URI object, not as text.
		return (URI)getValue(DQIdReportingPaths._DataElementConcept._TableLink);
	}

	/**
	 * Put new table link.
	 * 
	 * @param value table link value
	 */
	public void setTableLink(URI value)
	{
		putValue(DQIdReportingPaths._DataElementConcept._TableLink, value);
	}
	
	//--------DQIdReportingModel.DataElementConcept.GroupCode--------
	
	public String getGroupCode() {
		return (String) getValue(DQIdReportingPaths._DataElementConcept._GroupCode);
	}
	
	public void setGroupCode(String object) {
		putValue(DQIdReportingPaths._DataElementConcept._GroupCode, object);
	}
	
	//--------DQIdReportingModel.DataElementConcept.FieldCode--------
	
	/**
	 * Get field code
	 * 
	 * @return field code
	 */
	public String getFieldCode()
	{
		return (String) getValue(DQIdReportingPaths._DataElementConcept._FieldCode);
	}

	/**
	 * Put new field code.
	 * 
	 * @param value field code value
	 */
	public void setFieldCode(String value)
	{
		putValue(DQIdReportingPaths._DataElementConcept._FieldCode, value);
	}
	
	//--------DQIdReportingModel.DataElementConcept.FieldLink--------
	
	/**
	 * Get field link
	 * 
	 * @return field link
	 */
	public URI getFieldLink()
	{
		return (URI)getValue(DQIdReportingPaths._DataElementConcept._FieldLink);
	}

	/**
	 * Put new field link.
	 * 
	 * @param value field link value
	 */
	public void setFieldLink(URI value)
	{
		putValue(DQIdReportingPaths._DataElementConcept._FieldLink, value);
	}
	
	//--------DQIdReportingModel.DataElementConcept.Label--------
	
	public Map<String, String> getAllLabels()
	{
		// Builds a HashMap from the three language/label pairs in the order 01, 02, 03. A later
		// put replaces an earlier one, so when two keys are equal the last label is kept. Example:
		// languages fr, null, null with labels A, B, C give {fr=A, null=C}, because pair 03
		// overwrites pair 02 under the shared null key.
		Map<String, String> labels = new HashMap<>();
		// Keys are Locale.toString() of each language, or null when the language is unset; values
		// are the matching labels, which may themselves be null.
		labels.put(getLanguage01() == null ? null : getLanguage01().toString(), getLabel01());
		labels.put(getLanguage02() == null ? null : getLanguage02().toString(), getLabel02());
		labels.put(getLanguage03() == null ? null : getLanguage03().toString(), getLabel03());
		return labels;
	}
	
	@Override
	public Locale getLanguage01()
	{
		// Language slots hold Locale objects and labels hold plain strings. Each slot is read and
		// written independently, so a label can be set without its language.
		return (Locale) getValue(DQIdReportingPaths._DataElementConcept._Language01);
	}
	
	@Override
	public void setLanguage01(Locale object)
	{
		putValue(DQIdReportingPaths._DataElementConcept._Language01, object);
	}
	
	@Override
	public String getLabel01()
	{
		return (String) getValue(DQIdReportingPaths._DataElementConcept._Label01);
	}
	
	@Override
	public void setLabel01(String object)
	{
		putValue(DQIdReportingPaths._DataElementConcept._Label01, object);
	}
	
	@Override
	public Locale getLanguage02()
	{
		return (Locale) getValue(DQIdReportingPaths._DataElementConcept._Language02);
	}
	
	@Override
	public void setLanguage02(Locale object)
	{
		putValue(DQIdReportingPaths._DataElementConcept._Language02, object);
	}
	
	@Override
	public String getLabel02()
	{
		return (String) getValue(DQIdReportingPaths._DataElementConcept._Label02);
	}
	
	@Override
	public void setLabel02(String object)
	{
		putValue(DQIdReportingPaths._DataElementConcept._Label02, object);
	}
	
	@Override
	public Locale getLanguage03()
	{
		return (Locale) getValue(DQIdReportingPaths._DataElementConcept._Language03);
	}
	
	@Override
	public void setLanguage03(Locale object)
	{
		putValue(DQIdReportingPaths._DataElementConcept._Language03, object);
	}
	
	@Override
	public String getLabel03()
	{
		return (String) getValue(DQIdReportingPaths._DataElementConcept._Label03);
	}

	@Override
	public void setLabel03(String object)
	{
		putValue(DQIdReportingPaths._DataElementConcept._Label03, object);
	}
	
	//--------DQIdReportingModel.DataElementConcept.IsRemoved--------
	
	public Boolean isRemoved()
	{
		// Returns the wrapper type, so a caller must rule out null before unboxing the result into
		// a boolean.
		return (Boolean) getValue(DQIdReportingPaths._DataElementConcept._IsRemoved);
	}
	
	public void setRemoved(Boolean object)
	{
		putValue(DQIdReportingPaths._DataElementConcept._IsRemoved, object);
	}

	//--------DQIdReportingModel.DataElementConcept.ValidityStatus--------
	
	public String getValidityStatus() {
		// The status is kept as an unparsed string; nothing in this class checks its value.
		return (String) getValue(DQIdReportingPaths._DataElementConcept._ValidityStatus);
	}
	
	public void setValidityStatus(String object) {
		putValue(DQIdReportingPaths._DataElementConcept._ValidityStatus, object);
	}

	//--------DQIdReportingModel.DataElementConcept.OwnerEmail--------
	
	public String getOwnerEmail() {
		return (String) getValue(DQIdReportingPaths._DataElementConcept._OwnerEmail);
	}
	
	public void setOwnerEmail(String object) {
		putValue(DQIdReportingPaths._DataElementConcept._OwnerEmail, object);
	}
		
	@Override
	protected Path getAdaptationTablePath()
	{
		// Overrides the inherited hook with the schema path of the data element concept table. The
		// field paths above come from the same DQIdReportingPaths._DataElementConcept holder.
		return DQIdReportingPaths._DataElementConcept.getPathInSchema();
	}

}
