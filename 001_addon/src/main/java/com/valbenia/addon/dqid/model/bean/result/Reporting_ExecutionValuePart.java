/*
 * Maps one row of the reporting execution value part table onto typed accessors, and each part
 * points to its parent execution value indicator through a foreign-key string. Fields go through
 * the inherited getValue and putValue with paths from IndicatorValueDefinition, while the table
 * itself is named through DQIdReportingPaths._ExecutionValuePart. getExecutionValueIndicator
 * parses the foreign key and loads the parent bean from the dataset that holds this table.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.IndicatorValueDefinition;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.model.bean.DAOBeanFactory;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

import java.util.Date;

public final class Reporting_ExecutionValuePart
		extends DAOBeanForRelationalModel
{
	
	//---------------------Constructors----------------------------------
	
	public Reporting_ExecutionValuePart(AdaptationTable containerTable) {
		super(containerTable);
		// As in the indicator bean, the Oid column is passed to addIgnorePath from both
		// constructors.
		addIgnorePath(IndicatorValueDefinition.Oid);
	}
	
	public Reporting_ExecutionValuePart(Adaptation containerDataset) {
		super(containerDataset);
		addIgnorePath(IndicatorValueDefinition.Oid);
	}

	//---------------------Primary key Methods----------------------------------
	
	public void setOid(Integer object) {
		putPrimaryKey(IndicatorValueDefinition.Oid, object);
	}
	
	public Integer getOid() {
		return (Integer) getValue(IndicatorValueDefinition.Oid);
	}
	
	//---------------------Standard methods to get/set values from tables -------------------------- 
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValuePart.FkExecutionValueIndicator--------
	
	public String getFKExecutionValueIndicator() {
		// Holds the parent's key as a string, which getExecutionValueIndicator parses with
		// PrimaryKey.parseString.
		return (String) getValue(IndicatorValueDefinition.FkExecutionValueIndicator);
	}
	
	public void setFKExecutionValueIndicator(String object) {
		putValue(IndicatorValueDefinition.FkExecutionValueIndicator, object);
	}
	
	/**
	 * Load the linked execution value indicator from database by loading the {@link Reporting_ExecutionValueIndicator} DAO bean.
	 * 
	 * @return linked execution value indicator
	 * @throws DQIdException if the bean cannot be loaded
	 */
	public Reporting_ExecutionValueIndicator getExecutionValueIndicator() throws DQIdException {
		// Unlike the loaders in Reporting_ExecutionValueIndicator, this one does not catch
		// DQIdException, so a failed load reaches the caller instead of becoming null. The parent
		// is looked up in the dataset that holds this bean's table.
		return (Reporting_ExecutionValueIndicator)DAOBeanFactory.loadDAOBean(getContainerTable().getContainerAdaptation(), PrimaryKey.parseString(getFKExecutionValueIndicator()), Reporting_ExecutionValueIndicator.class);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValuePart.SequenceNumber--------
	
	public Integer getSequenceNumber() {
		// The sequence number and the order within the sequence are separate Integer columns, each
		// set on its own; nothing here checks or combines them.
		return (Integer) getValue(IndicatorValueDefinition.SequenceNumber);
	}

	public void setSequenceNumber(Integer object) {
		putValue(IndicatorValueDefinition.SequenceNumber, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValuePart.OrderInTheSequence--------
	
	public Integer getOrderInTheSequence() {
		return (Integer) getValue(IndicatorValueDefinition.OrderInTheSequence);
	}
	
	public void setOrderInTheSequence(Integer object) {
		putValue(IndicatorValueDefinition.OrderInTheSequence, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValuePart.Value--------
	
	public String getValue() {
		// This no-argument getValue overloads the inherited getValue(Path). The call inside
		// resolves to the one-argument form, reads the Value column and returns it as a string.
		return (String) getValue(IndicatorValueDefinition.Value);
	}
	
	public void setValue(String object) {
		putValue(IndicatorValueDefinition.Value, object) ;
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValuePart.Type--------
	
	public String getType() {
		// Type is stored as a raw string, and nothing in this class uses it to interpret Value.
		return (String) getValue(IndicatorValueDefinition.Type);
	}
	
	public void setType(String object) {
		putValue(IndicatorValueDefinition.Type, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValuePart.OutputDescription--------
	
	public String getOutputDescription() {
		return (String) getValue(IndicatorValueDefinition.OutputDescription);
	}
	
	public void setOutputDescription(String object) {
		putValue(IndicatorValueDefinition.OutputDescription, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValuePart.GroupingValue--------
	
	public String getGroupingValue() {
		return (String) getValue(IndicatorValueDefinition.GroupingValue);
	}
	
	public void setGroupingValue(String object) {
		putValue(IndicatorValueDefinition.GroupingValue, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValuePart.Timestamp--------
	
	public Date getTimestamp() {
		return (Date) getValue(IndicatorValueDefinition.Timestamp);
	}

	public void setTimestamp(Date object) {
		putValue(IndicatorValueDefinition.Timestamp, object);
	}
	
	//---------------------Other Methods ---------------------------------------
	
	@Override
	protected Path getAdaptationTablePath()
	{
		// Overrides the inherited hook with the schema path of the execution value part table.
		return DQIdReportingPaths._ExecutionValuePart.getPathInSchema();
	}
	
}
