/*
 * Maps one row of the reporting execution value indicator table onto typed accessors and turns its
 * stored codes into repository objects. Plain fields go through the inherited getValue and
 * putValue, mostly with paths from IndicatorReportDefinition. Foreign-key strings are parsed into
 * PrimaryKey values and loaded through DAOBeanFactory from this table's dataset, which yields the
 * linked indicator and data element concept. The dataspace and dataset codes are resolved in that
 * order. The path strings are parsed into Path objects, and each helper returns null when its
 * stored text is empty.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.IndicatorReportDefinition;
import com.valbenia.addon.dqid.common.DQIdException;
import com.valbenia.addon.dqid.model.bean.DAOBeanFactory;
import com.valbenia.addon.dqid.model.bean.DAOBeanForRelationalModel;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.util.Date;

public final class Reporting_ExecutionValueIndicator
		extends DAOBeanForRelationalModel
{

	//---------------------Constructors----------------------------------
	
	public Reporting_ExecutionValueIndicator(AdaptationTable containerTable) {
		super(containerTable);
		// The Oid column is passed to addIgnorePath in both constructors, so every instance
		// carries that setting whichever container it was built from.
		addIgnorePath(IndicatorReportDefinition.Oid);
	}
	
	public Reporting_ExecutionValueIndicator(Adaptation containerDataset) {
		super(containerDataset);
		addIgnorePath(IndicatorReportDefinition.Oid);
	}

	//---------------------Primary key Methods----------------------------------
	
	public Integer getOid() {
		// Oid is the integer primary key, read and written through the primary-key accessors keyed
		// by IndicatorReportDefinition.Oid.
		return (Integer) getPrimaryKey(IndicatorReportDefinition.Oid);
	}
	
	public void setOid(Integer object) {
		putPrimaryKey(IndicatorReportDefinition.Oid, object);
	}
	
	//---------------------Standard methods to get/set values from tables -------------------------- 
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.FkIndicator--------
	
	public String getFKIndicator() {
		// Holds the indicator's key as a string; getReportingIndicator parses it with
		// PrimaryKey.parseString before loading.
		return (String) getValue(IndicatorReportDefinition.FkIndicator);
	}
	
	public void setFKIndicator(String object) {
		putValue(IndicatorReportDefinition.FkIndicator, object);
	}
	
	/**
	 * Load the linked indicator from database by loading the {@link Reporting_Indicator} DAO bean.
	 * 
	 * @return linked Indicator, or null if it could not be loaded
	 */
	public Reporting_Indicator getReportingIndicator() {
		try {
			// Looks the indicator up in the dataset that contains this bean's own table, so both
			// must live in the same dataset. Only DQIdException is caught and turned into null;
			// any other exception reaches the caller.
			return (Reporting_Indicator)DAOBeanFactory.loadDAOBean(getContainerTable().getContainerAdaptation(), PrimaryKey.parseString(getFKIndicator()), Reporting_Indicator.class);
		} catch (DQIdException ex) {
			return null;
		}
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.FkDEC--------
	
	public String getFKDataElementConcept() {
		return (String) getValue(IndicatorReportDefinition.FkDataElementConcept);
	}
	
	public void setFKDataElementConcept(String object) {
		putValue(IndicatorReportDefinition.FkDataElementConcept, object);
	}
	
	/**
	 * Load the linked data element concept from database by loading the {@link Reporting_DataElementConcept} bean.
	 * 
	 * @return linked DataElementConcept, or null if it could not be loaded
	 */
	public Reporting_DataElementConcept getDEC() {
		
		try {
			// Same lookup as getReportingIndicator, keyed by the data element concept foreign key:
			// the bean is loaded from this table's dataset, and a DQIdException yields null.
			return (Reporting_DataElementConcept)DAOBeanFactory.loadDAOBean(getContainerTable().getContainerAdaptation(), PrimaryKey.parseString(getFKDataElementConcept()), Reporting_DataElementConcept.class);
		} catch (DQIdException ex) {
			return null;
		}
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.TimeStamp--------
	
	public Date getTimestamp() {
		return (Date) getValue(IndicatorReportDefinition.TimeStamp);
	}
	
	public void setTimestamp(Date object) {
		putValue(IndicatorReportDefinition.TimeStamp, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.User--------
		
	public String getUser() {
		return (String) getValue(IndicatorReportDefinition.User);
	}
	
	public void setUser(String object) {
		putValue(IndicatorReportDefinition.User, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.IsAutomatic--------
	
	public Boolean isAutomatic() {
		// Returns the wrapper, so null must be ruled out before unboxing.
		return (Boolean) getValue(IndicatorReportDefinition.IsAutomatic);
	}

	public void setAutomatic(Boolean object) {
		putValue(IndicatorReportDefinition.IsAutomatic, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.Dataspace--------
	
	public String getDataspace() {
		return (String) getValue(IndicatorReportDefinition.DataSpace);
	}
	
	public void setDataspace(String object) {
		putValue(IndicatorReportDefinition.DataSpace, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.Dataset--------
	
	public String getDataset() {
		// Raw dataset code, which getTargetDataset turns into an Adaptation.
		return (String) getValue(IndicatorReportDefinition.DataSet);
	}
	
	/**
	 * Get Dataspace as a {@link AdaptationHome}
	 * 
	 * @return null if dataspace code is empty or {@code AdaptationHome} if not
	 */
	public AdaptationHome getTargetHome() {
		
		// Returns null before touching the repository when the dataspace code is empty according
		// to AddonStringUtils.isEmpty.
		if (AddonStringUtils.isEmpty(getDataspace())) {
			return null;
		}
		
		// The repository is reached through the home of this bean's own dataset, so the target
		// dataspace is looked up in that same repository. The code is parsed with HomeKey.parse,
		// and whatever lookupHome returns is passed on unchanged.
		final Repository repository = getContainerTable().getContainerAdaptation().getHome().getRepository();
		return repository.lookupHome(HomeKey.parse(getDataspace()));
	}
	
	/**
	 * Get Dataset as a {@link Adaptation}
	 * 
	 * @return  null if dataset code is empty or {@code Adaptation} if not
	 */
	public Adaptation getTargetDataset() {
		
		// The dataset code is checked first, so an empty code gives null without the dataspace
		// being resolved at all.
		if (AddonStringUtils.isEmpty(getDataset())) {
			return null;
		}

		final AdaptationHome targetDataspace = getTargetHome();
		// Resolution needs both codes: a dataset code with an empty or unresolved dataspace still
		// gives null. Example: with an empty dataspace and a set dataset, getTargetHome returns
		// null, so findAdaptationOrNull is never called.
		return targetDataspace == null ? null : targetDataspace.findAdaptationOrNull(AdaptationName.forName(getDataset()));
	}
	
	/**
	 * Get Table Path as a {@link Path} 
	 * 
	 * @return null if Table Path is empty or {@code Path} if not
	 */
	public Path getTargetTablePath() {
		
		if (AddonStringUtils.isEmpty(getTablePath())) {
			return null;
		}
		// Parses the stored string with Path.parse, but an empty string returns null first, so
		// callers test for null rather than for an empty path. The field path and group path
		// helpers below follow the same rule.
		return Path.parse(getTablePath());
	}
	
	/**
	 * Get Field Path as a {@link Path} 
	 * 
	 * @return null if FieldPath is empty or {@code Path} if not
	 */
	public Path getTargetFieldPath() {
		
		if (AddonStringUtils.isEmpty(getFieldPath())) {
			return null;
		}
		return Path.parse(getFieldPath());
	}
	
	/**
	 * Get Group Path as a {@link Path} 
	 * 
	 * @return null if GroupPath is empty or {@code Path} if not
	 */
	public Path getTargetGroupPath() {
		
		if (AddonStringUtils.isEmpty(getGroupPath())) {
			return null;
		}
		return Path.parse(getGroupPath());
	}
	
	/**
	 * Writes the raw dataset code. Nothing is cached, so getTargetDataset resolves the code again
	 * on every call.
	 */
	public void setDataset(String object) {
		putValue(IndicatorReportDefinition.DataSet, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.TablePath--------
	
	public String getTablePath() {
		return (String) getValue(IndicatorReportDefinition.TablePath);
	}
	
	public void setTablePath(String object) {
		putValue(IndicatorReportDefinition.TablePath, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.FieldPath--------
	
	public String getFieldPath() {
		return (String) getValue(IndicatorReportDefinition.FieldPath);
	}
	
	public void setFieldPath(String object) {
		putValue(IndicatorReportDefinition.FieldPath, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.GroupPath--------
	
	public String getGroupPath() {
		return (String) getValue(IndicatorReportDefinition.GroupPath);
	}
	
	public void setGroupPath(String object) {
		putValue(IndicatorReportDefinition.GroupPath, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.GroupingField--------
	
	public String getGroupingField() {
		return (String) getValue(IndicatorReportDefinition.GroupingField);
	}
	
	public void setGroupingField(String object) {
		putValue(IndicatorReportDefinition.GroupingField, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.RecordPredicate--------
	
	public String getRecordPredicate() {
		// Kept as unparsed text; no helper in this class parses the predicate.
		return (String) getValue(IndicatorReportDefinition.RecordPredicate);
	}
	
	public void setRecordPredicate(String object) {
		putValue(IndicatorReportDefinition.RecordPredicate, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.WorkflowPublicationKey--------
	
	public String getWorkflowPublicationKey() {
		return (String) getValue(IndicatorReportDefinition.WorkflowPublicationKey);
	}
	
	public void setWorkflowPublicationKey(String object) {
		putValue(IndicatorReportDefinition.WorkflowPublicationKey, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.UserTaskKey--------
	
	public String getUserTaskKey() {
		// This key, like BusinessRuleKey, PermissionRuleKey and ExecutionId, takes its path from
		// DQIdReportingPaths._ExecutionValueIndicator rather than from IndicatorReportDefinition.
		return (String) getValue(DQIdReportingPaths._ExecutionValueIndicator._UserTaskKey);
	}
	
	public void setUserTaskKey(String object) {
		putValue(DQIdReportingPaths._ExecutionValueIndicator._UserTaskKey, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.OperationKey--------
	
	public String getOperationKey() {
		// The operation key is stored under IndicatorReportDefinition.OperationIdentifier, so the
		// accessor name and the path name differ.
		return (String) getValue(IndicatorReportDefinition.OperationIdentifier);
	}
	
	public void setOperationKey(String object) {
		putValue(IndicatorReportDefinition.OperationIdentifier, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.BusinessRuleKey--------
	
	public String getBusinessRuleKey() {
		return (String) getValue(DQIdReportingPaths._ExecutionValueIndicator._BusinessRuleKey);
	}

	public void setBusinessRuleKey(String object) {
		putValue(DQIdReportingPaths._ExecutionValueIndicator._BusinessRuleKey , object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.PermissionRuleKey--------
	
	public String getPermissionRuleKey() {
		return (String) getValue(DQIdReportingPaths._ExecutionValueIndicator._PermissionRuleKey);
	}

	public void setPermissionRuleKey(String object) {
		putValue(DQIdReportingPaths._ExecutionValueIndicator._PermissionRuleKey , object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.MinThreshold--------
	
	public Integer getMinThreshold() {
		// Each threshold has an Integer column and a BigDecimal column. Each setter writes only
		// its own column, so keeping the two forms consistent is up to the caller.
		return (Integer) getValue(IndicatorReportDefinition.MinThreshold);
	}
	
	public void setMinThreshold(Integer object) {
		putValue(IndicatorReportDefinition.MinThreshold, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.MinThresholdDecimal--------
	
	public BigDecimal getMinThresholdDecimal() {
		return (BigDecimal) getValue(IndicatorReportDefinition.MinThresholdDecimal);
	}
	
	public void setMinThresholdDecimal(BigDecimal object) {
		putValue(IndicatorReportDefinition.MinThresholdDecimal, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.MaxThreshold--------
	
	public Integer getMaxThreshold() {
		return (Integer) getValue(IndicatorReportDefinition.MaxThreshold);
	}
	
	public void setMaxThreshold(Integer object) {
		putValue(IndicatorReportDefinition.MaxThreshold, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.MaxThresholdDecimal--------
	
	public BigDecimal getMaxThresholdDecimal() {
		return (BigDecimal) getValue(IndicatorReportDefinition.MaxThresholdDecimal);
	}
	
	public void setMaxThresholdDecimal(BigDecimal object) {
		putValue(IndicatorReportDefinition.MaxThresholdDecimal, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.ToleranceNumber--------
	
	public Integer getToleranceNumber() {
		return (Integer) getValue(IndicatorReportDefinition.ToleranceNumber);
	}
	
	public void setToleranceNumber(Integer object) {
		putValue(IndicatorReportDefinition.ToleranceNumber, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.PeriodicityOfControl--------
	
	public String getPeriodicityOfControl() {
		// Periodicity is a raw string; this class neither parses it nor relates it to the period
		// dates below.
		return (String) getValue(IndicatorReportDefinition.PeriodicityOfControl);
	}
	
	public void setPeriodicityOfControl(String object) {
		putValue(IndicatorReportDefinition.PeriodicityOfControl, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.PeriodStartDate--------
	
	public Date getPeriodStartDate() {
		// Period start and end are stored separately, and no ordering between them is checked
		// here.
		return (Date) getValue(IndicatorReportDefinition.PeriodStartDate);
	}
	
	public void setPeriodStartDate(Date object) {
		putValue(IndicatorReportDefinition.PeriodStartDate, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.PeriodEndDate--------
	
	public Date getPeriodEndDate() {
		return (Date) getValue(IndicatorReportDefinition.PeriodEndDate);
	}
	
	public void setPeriodEndDate(Date object) {
		putValue(IndicatorReportDefinition.PeriodEndDate, object);
	}
	
	//--------DQIdReportingModel_ExecutionValue.ExecutionValueIndicator.ExecutionId--------
	
	public String getExecutionId() {
		return (String) getValue(DQIdReportingPaths._ExecutionValueIndicator._ExecutionId);
	}
	
	public void setExecutionId(String object) {
		putValue(DQIdReportingPaths._ExecutionValueIndicator._ExecutionId, object);
	}
	
	//---------------------Other Methods ---------------------------------------
	
	@Override
	protected Path getAdaptationTablePath()
	{
		// Overrides the inherited hook with the schema path of the execution value indicator
		// table.
		return DQIdReportingPaths._ExecutionValueIndicator.getPathInSchema();
	}
	
}
