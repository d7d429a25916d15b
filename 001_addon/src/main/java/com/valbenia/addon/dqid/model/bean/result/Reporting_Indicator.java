/*
 * Maps one row of the reporting indicator table onto typed accessors backed by the inherited
 * getValue and putValue, keyed by paths from DQIdReportingPaths._Indicator. The code column is the
 * primary key. The three language/label pairs satisfy ReportingLabelContainer, and getAllLabels
 * folds them into one map.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.bean.ReportingLabelContainer;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class Reporting_Indicator
		extends DAOBeanForRelationalModel
		implements ReportingLabelContainer
{

	//---------------------Constructors----------------------------------
	
	public Reporting_Indicator(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	public Reporting_Indicator(Adaptation containerDataset) {
		super(containerDataset);
	}

	//---------------------Primary key Methods----------------------------------
	
	public String getCode() {
		// Read and written through the primary-key accessors, unlike every other column in this
		// class.
		return (String) getPrimaryKey(DQIdReportingPaths._Indicator._Code);
	}

	
	public void setCode(String object) {
		putPrimaryKey(DQIdReportingPaths._Indicator._Code, object);
	}
	
	//---------------------Standard methods to get/set values from tables -------------------------- 
	
	//--------DQIdReportingModel_ExecutionValue.Indicator.LastModification--------
	
	public Date getLastModification()
	{
		// The cast raises a ClassCastException if the stored object is not a Date, as with every
		// typed getter here.
		return (Date)getValue(DQIdReportingPaths._Indicator._LastModification);
	}

	public void setLastModification(Date date)
	{
		putValue(DQIdReportingPaths._Indicator._LastModification, date);
	}
	
	//--------DQIdReportingModel_ExecutionValue.Indicator.Language01--------
	
	@Override
	public Locale getLanguage01()
	{
		// Each language slot holds a Locale and is set independently of its label.
		return (Locale) getValue(DQIdReportingPaths._Indicator._Language01);
	}
	@Override
	public void setLanguage01(Locale object)
	{
		putValue(DQIdReportingPaths._Indicator._Language01, object) ;
	}

	//--------DQIdReportingModel_ExecutionValue.Indicator.Label01--------
	
	@Override
	public String getLabel01()
	{
		return (String) getValue(DQIdReportingPaths._Indicator._Label01);
	}
	
	@Override
	public void setLabel01(String object)
	{
		putValue(DQIdReportingPaths._Indicator._Label01, object);
	}

	//--------DQIdReportingModel_ExecutionValue.Indicator.Language02--------
	
	@Override
	public Locale getLanguage02()
	{
		return (Locale) getValue(DQIdReportingPaths._Indicator._Language02);
	}
	
	@Override
	public void setLanguage02(Locale object)
	{
		putValue(DQIdReportingPaths._Indicator._Language02, object);
	}

	//--------DQIdReportingModel_ExecutionValue.Indicator.Label02--------
	
	@Override
	public String getLabel02()
	{
		return (String) getValue(DQIdReportingPaths._Indicator._Label02);
	}
	
	@Override
	public void setLabel02(String object)
	{
		putValue(DQIdReportingPaths._Indicator._Label02, object);
	}

	//--------DQIdReportingModel_ExecutionValue.Indicator.Language03--------
	
	@Override
	public Locale getLanguage03()
	{
		return (Locale) getValue(DQIdReportingPaths._Indicator._Language03);
	}
	
	@Override
	public void setLanguage03(Locale object)
	{
		putValue(DQIdReportingPaths._Indicator._Language03, object);
	}

	//--------DQIdReportingModel_ExecutionValue.Indicator.Label03--------
	
	@Override
	public String getLabel03()
	{
		return (String) getValue(DQIdReportingPaths._Indicator._Label03);
	}
	
	@Override
	public void setLabel03(String object)
	{
		putValue(DQIdReportingPaths._Indicator._Label03, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.Indicator.IsRemoved--------
	
	public Boolean isRemoved()
	{
		// Returns the wrapper, so null must be ruled out before unboxing.
		return (Boolean) getValue(DQIdReportingPaths._Indicator._IsRemoved);
	}
	
	public void setRemoved(Boolean object)
	{
		putValue(DQIdReportingPaths._Indicator._IsRemoved, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.Indicator.DecType--------
	
	public String getDECType() {
		// Here the DEC type is returned as the raw string, whereas Reporting_DataElementConcept
		// offers both the raw string and a parsed DECType.
		return (String) getValue(DQIdReportingPaths._Indicator._DecType);
	}
	
	public void setDECType(String object) {
		putValue(DQIdReportingPaths._Indicator._DecType, object) ;
	}
	
	//---------------------Other Methods ---------------------------------------
	
	@Override
	protected Path getAdaptationTablePath()
	{
		// Overrides the inherited hook with the indicator table's schema path.
		return DQIdReportingPaths._Indicator.getPathInSchema();
	}
	
	public Map<String, String> getAllLabels()
	{
		// Builds a HashMap keyed by Locale.toString() for pairs 01, 02 and 03 in that order. An
		// unset language becomes the null key, and a later pair overwrites an earlier one with the
		// same key. Example: languages en, en, de with labels X, Y, Z give {en=Y, de=Z}.
		Map<String, String> labels = new HashMap<>();
		labels.put(getLanguage01() == null ? null : getLanguage01().toString(), getLabel01());
		labels.put(getLanguage02() == null ? null : getLanguage02().toString(), getLabel02());
		labels.put(getLanguage03() == null ? null : getLanguage03().toString(), getLabel03());
		return labels;
	}
	
}
