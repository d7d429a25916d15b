/*
 * Maps one record of the flat reporting result table onto a bean by routing every getter and
 * setter through the inherited getValue, putValue, getPrimaryKey and putPrimaryKey calls, each
 * keyed by a path constant of DQIdReportingPaths._FlatResult. Named properties such as indicator,
 * location, threshold, workflow and rule fields sit beside generic typed slots: ten Integer, ten
 * BigDecimal, ten String, five long String, ten Boolean, ten Date and ten datetime fields. A bean
 * is filled either through its setters or through load, which reads the Oid from a value context,
 * parses it as a primary key and passes it to the inherited load by key. Getters cast the stored
 * object to their declared type, so a field holding another type raises ClassCastException at the
 * call. putIgnorePath registers the Oid, record link and table link paths with the inherited
 * ignore list.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.net.URI;
import java.util.Date;

/**
 * Declared final, so the path mapping below cannot be altered by subclassing; any new field needs
 * a path constant in DQIdReportingPaths._FlatResult and a getter and setter pair here.
 */
public final class Reporting_FlatData extends ReportingDAOBean
{
	/**
	 * Binds the bean to a dataset; the base constructor decides how the container table is found
	 * from it.
	 */
	public Reporting_FlatData(Adaptation containerDataset)
	{
		super(containerDataset);
	}

	/**
	 * Binds the bean straight to a table; this is the constructor that newInstance uses.
	 */
	public Reporting_FlatData(AdaptationTable containerTable)
	{
		super(containerTable);
	}

	@Override
	public ReportingDAOBean newInstance()
	{
		// The new bean receives only the container table, so none of this bean's field values or
		// primary key reach it; callers get an empty bean for the same table.
		return new Reporting_FlatData(this.containerTable);
	}

	@Override
	protected void putIgnorePath()
	{
		// The three paths go to the inherited ignore list; what the base class skips for ignored
		// paths is decided there, not here, so adding a path to this method changes that behaviour
		// for it.
		this.addIgnorePath(DQIdReportingPaths._FlatResult._Oid);
		this.addIgnorePath(DQIdReportingPaths._FlatResult._RecordLink);
		this.addIgnorePath(DQIdReportingPaths._FlatResult._TableLink);
	}

	/**
	 * Loads by the Oid found in a value context rather than by an already built primary key.
	 */
	@Override
	public boolean load(ValueContext valueContext)
	{
		// The Oid is looked up under the full path built by appending the Oid field to the table
		// path from getAdaptationTablePath, so the value context must expose the flat result
		// fields under that table prefix.
		Object pk = valueContext.getValue(this.getAdaptationTablePath().add(DQIdReportingPaths._FlatResult._Oid));
		// A missing Oid means there is no record to load, and the method reports false without
		// touching the bean.
		if (pk == null)
		{
			return false;
		}
		
		// The Oid is turned into text and parsed as a primary key; an Integer Oid of 42 becomes
		// "42", which PrimaryKey.parseString reads back as the key of that record, and the boolean
		// from the inherited load is returned as is.
		return this.load(PrimaryKey.parseString(pk.toString()));
	}

	/**
	 * The answer is fixed for every instance of this class, so code holding a ReportingDAOBean can
	 * branch on it to reach the flat slot accessors below.
	 */
	@Override
	public boolean isFlatData()
	{
		return true;
	}

	/**
	 * get DEC code from fkDEC or directly from the properties
	 *
	 * @return the DEC code from fkDEC, or the stored DEC code when fkDEC is empty
	 */
	@Override
	public String getDECFKOrHiddenDECCode()
	{
		// The foreign-key DEC value is tried first, the separately stored DEC code only as a
		// fallback.
		String decCode = this.getDEC();
		// Example: fkDEC holding "D1" returns "D1" even when the DEC code field holds "D2"; fkDEC
		// judged empty by AddonStringUtils.isEmpty makes the method return the DEC code field,
		// which may itself be null.
		if (AddonStringUtils.isEmpty(decCode))
		{
			return this.getDECCode();
		}
		return decCode;
	}

	/**
	 * Supplies the table prefix that load appends the Oid field to; changing it changes where load
	 * looks in the value context.
	 */
	@Override
	protected Path getAdaptationTablePath()
	{
		return DQIdReportingPaths._FlatResult.getPathInSchema();
	}

	/**
	 * The Oid is kept through the primary key accessors rather than through getValue, so it is
	 * read from the key part of the bean.
	 */
	@Override
	public Integer getOid()
	{
		// The cast requires the key value stored under the Oid path to be an Integer; any other
		// type throws ClassCastException here.
		return (Integer) this.getPrimaryKey(DQIdReportingPaths._FlatResult._Oid);
	}

	/**
	 * Writes the Oid into the key part of the bean through putPrimaryKey, not into the ordinary
	 * field values.
	 */
	@Override
	public void setOid(Integer oid)
	{
		this.putPrimaryKey(DQIdReportingPaths._FlatResult._Oid, oid);
	}

	@Override
	public String getExecutionUUID()
	{
		// Like every getter in this class, a null from getValue passes through the cast unchanged,
		// so callers must handle null for fields never set.
		return (String) this.getValue(DQIdReportingPaths._FlatResult._ExecutionUUID);
	}

	@Override
	public void setExecutionUUID(String executionUUID)
	{
		this.putValue(DQIdReportingPaths._FlatResult._ExecutionUUID, executionUUID);
	}

	public Integer getBigDataId()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._BigDataId);
	}

	/**
	 * Stores the Integer object as given, null included.
	 */
	public void setBigDataId(Integer bigDataId)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDataId, bigDataId);
	}

	@Override
	public String getIndicatorCode()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._IndicatorCode);
	}

	@Override
	public void setIndicatorCode(String indicatorCode)
	{
		this.putValue(DQIdReportingPaths._FlatResult._IndicatorCode, indicatorCode);
	}

	@Override
	public String getIndicatorName()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._IndicatorName);
	}

	@Override
	public void setIndicatorName(String indicatorName)
	{
		this.putValue(DQIdReportingPaths._FlatResult._IndicatorName, indicatorName);
	}

	/**
	 * The operation text and the operation key and label further down are three separate fields;
	 * setting one leaves the others as they were.
	 */
	@Override
	public String getOperation()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._Operation);
	}

	@Override
	public void setOperation(String operation)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Operation, operation);
	}

	/**
	 * Dataspace, dataset and table path are held as plain strings here, not as resolved objects,
	 * so nothing checks that they name existing items.
	 */
	@Override
	public String getDataspace()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._DataSpace);
	}

	@Override
	public void setDataspace(String dataspace)
	{
		this.putValue(DQIdReportingPaths._FlatResult._DataSpace, dataspace);
	}

	@Override
	public String getDataset()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._DataSet);
	}

	@Override
	public void setDataset(String dataSet)
	{
		this.putValue(DQIdReportingPaths._FlatResult._DataSet, dataSet);
	}

	/**
	 * The table path, table code and table name are independent fields; none is derived from
	 * another in this class.
	 */
	@Override
	public String getTablePath()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._TablePath);
	}

	@Override
	public void setTablePath(String tablePath)
	{
		this.putValue(DQIdReportingPaths._FlatResult._TablePath, tablePath);
	}

	/**
	 * The predicate is stored and returned as text with no parsing or checking in this class.
	 */
	@Override
	public String getTableFilterPredicate()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._TableFilterPredicate);
	}

	@Override
	public void setTableFilterPredicate(String predicate)
	{
		this.putValue(DQIdReportingPaths._FlatResult._TableFilterPredicate, predicate);
	}

	/**
	 * The setter comes before its getter here, unlike most pairs, but both use the same grouping
	 * field path.
	 */
	@Override
	public void setGroupingField(String object)
	{
		this.putValue(DQIdReportingPaths._FlatResult._GroupingField, object);
	}

	@Override
	public String getGroupingField()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._GroupingField);
	}

	/**
	 * Grouping value pairs with the grouping field above; this class keeps them as two independent
	 * strings.
	 */
	@Override
	public void setGroupingValue(String object)
	{
		this.putValue(DQIdReportingPaths._FlatResult._GroupingValue, object);
	}

	@Override
	public String getGroupingValue()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._GroupingValue);
	}

	/**
	 * Group path, code and name are separate stored strings, set and read one by one.
	 */
	@Override
	public String getGroupPath()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._GroupPath);
	}

	@Override
	public void setGroupPath(String groupPath)
	{
		this.putValue(DQIdReportingPaths._FlatResult._GroupPath, groupPath);
	}

	@Override
	public String getFieldPath()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._FieldPath);
	}

	@Override
	public void setFieldPath(String fieldPath)
	{
		this.putValue(DQIdReportingPaths._FlatResult._FieldPath, fieldPath);
	}

	/**
	 * The record predicate is kept as text exactly as given, with no check against the table
	 * predicate field.
	 */
	@Override
	public String getRecordPredicate()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._RecordPredicate);
	}

	@Override
	public void setRecordPredicate(String recordPredicate)
	{
		this.putValue(DQIdReportingPaths._FlatResult._RecordPredicate, recordPredicate);
	}

	/**
	 * Returns whatever Date object is held under the execution date path, or null when getValue
	 * yields null.
	 */
	@Override
	public Date getExecutionDate()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._ExecutionDate);
	}

	@Override
	public void setExecutionDate(Date executionDate)
	{
		this.putValue(DQIdReportingPaths._FlatResult._ExecutionDate, executionDate);
	}

	/**
	 * The Boolean wrapper is returned, so assigning it to a primitive boolean throws
	 * NullPointerException whenever the stored value is null.
	 */
	@Override
	public Boolean isWatchdogRaised()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._WatchdogRaised);
	}

	@Override
	public void setWatchdogRaised(Boolean isWatchdogRaised)
	{
		this.putValue(DQIdReportingPaths._FlatResult._WatchdogRaised, isWatchdogRaised);
	}

	/**
	 * The owner address is stored as a plain string; no format check is made here.
	 */
	@Override
	public String getEmailOwner()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._EmailOwner);
	}

	@Override
	public void setEmailOwner(String object)
	{
		this.putValue(DQIdReportingPaths._FlatResult._EmailOwner, object);
	}

	/**
	 * Same wrapper rule as isWatchdogRaised: unboxing a null result throws NullPointerException.
	 */
	@Override
	public Boolean isAutoEmailSent()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._AutoEmailSent);
	}

	@Override
	public void setAutoEmailSent(Boolean isAutoEmailSent)
	{
		this.putValue(DQIdReportingPaths._FlatResult._AutoEmailSent, isAutoEmailSent);
	}

	/**
	 * Held as an Integer object, so null stays possible and unboxing it into an int throws
	 * NullPointerException.
	 */
	@Override
	public Integer getSequenceNumber()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._SequenceNumber);
	}

	@Override
	public void setSequenceNumber(Integer sequenceNumber)
	{
		this.putValue(DQIdReportingPaths._FlatResult._SequenceNumber, sequenceNumber);
	}

	/**
	 * User and language are independent strings; neither is checked or converted in this class.
	 */
	@Override
	public String getUser()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._User);
	}

	@Override
	public void setUser(String user)
	{
		this.putValue(DQIdReportingPaths._FlatResult._User, user);
	}

	@Override
	public String getLanguage()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._Language);
	}

	@Override
	public void setLanguage(String language)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Language, language);
	}

	/**
	 * Reads the foreign-key DEC field, the first source that getDECFKOrHiddenDECCode tries.
	 */
	@Override
	public String getDEC()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._FkDEC);
	}

	@Override
	public void setDEC(String fkDEC)
	{
		this.putValue(DQIdReportingPaths._FlatResult._FkDEC, fkDEC);
	}

	/**
	 * Reads the plain DEC code field, used by getDECFKOrHiddenDECCode only when the foreign-key
	 * DEC value is judged empty.
	 */
	@Override
	public String getDECCode()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._DecCode);
	}

	@Override
	public void setDECCode(String decCode)
	{
		this.putValue(DQIdReportingPaths._FlatResult._DecCode, decCode);
	}

	@Override
	public String getTableCode()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._TableCode);
	}

	@Override
	public void setTableCode(String tableCode)
	{
		this.putValue(DQIdReportingPaths._FlatResult._TableCode, tableCode);
	}

	@Override
	public String getTableName()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._TableName);
	}

	@Override
	public void setTableName(String tableName)
	{
		this.putValue(DQIdReportingPaths._FlatResult._TableName, tableName);
	}

	/**
	 * The table link path is one of the three registered in putIgnorePath, yet it can still be set
	 * and read here like any other field.
	 */
	@Override
	public URI getTableLink()
	{
		// A value stored under this path that is not a java.net.URI makes this cast throw
		// ClassCastException.
		return (URI) this.getValue(DQIdReportingPaths._FlatResult._TableLink);
	}

	@Override
	public void setTableLink(URI tableLink)
	{
		this.putValue(DQIdReportingPaths._FlatResult._TableLink, tableLink);
	}

	/**
	 * Group code and name are separate from the group path field above; setting one does not
	 * update the others.
	 */
	@Override
	public String getGroupCode()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._GroupCode);
	}

	@Override
	public void setGroupCode(String groupCode)
	{
		this.putValue(DQIdReportingPaths._FlatResult._GroupCode, groupCode);
	}

	@Override
	public String getGroupName()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._GroupName);
	}

	@Override
	public void setGroupName(String groupName)
	{
		this.putValue(DQIdReportingPaths._FlatResult._GroupName, groupName);
	}

	@Override
	public String getFieldCode()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._FieldCode);
	}

	@Override
	public void setFieldCode(String fieldCode)
	{
		this.putValue(DQIdReportingPaths._FlatResult._FieldCode, fieldCode);
	}

	@Override
	public String getFieldName()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._FieldName);
	}

	@Override
	public void setFieldName(String fieldName)
	{
		this.putValue(DQIdReportingPaths._FlatResult._FieldName, fieldName);
	}

	/**
	 * Publication name and key are separate fields; neither is looked up from the other.
	 */
	@Override
	public String getWorkflowPublicationName()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._WorkflowPublicationName);
	}

	@Override
	public void setWorkflowPublicationName(String workflowPublicationName)
	{
		this.putValue(DQIdReportingPaths._FlatResult._WorkflowPublicationName, workflowPublicationName);
	}

	@Override
	public String getWorkflowPublicationKey()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._WorkflowPublicationKey);
	}

	@Override
	public void setWorkflowPublicationKey(String workflowPublicationKey)
	{
		this.putValue(DQIdReportingPaths._FlatResult._WorkflowPublicationKey, workflowPublicationKey);
	}

	@Override
	public String getUserTaskKey()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._UserTaskKey);
	}

	@Override
	public void setUserTaskKey(String userTaskKey)
	{
		this.putValue(DQIdReportingPaths._FlatResult._UserTaskKey, userTaskKey);
	}

	/**
	 * Key and label of the operation are stored independently, so a maintainer changing one must
	 * also set the other if they are to match.
	 */
	@Override
	public String getOperationKey()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._OperationKey);
	}

	@Override
	public void setOperationKey(String operationKey)
	{
		this.putValue(DQIdReportingPaths._FlatResult._OperationKey, operationKey);
	}

	@Override
	public String getOperationLabel()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._OperationLabel);
	}

	@Override
	public void setOperationLabel(String operationLabel)
	{
		this.putValue(DQIdReportingPaths._FlatResult._OperationLabel, operationLabel);
	}

	/**
	 * The same key and label pairing applies to business rules: two independent string fields.
	 */
	@Override
	public String getBusinessRuleKey()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._BusinessRuleKey);
	}

	@Override
	public void setBusinessRuleKey(String businessRuleKey)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BusinessRuleKey, businessRuleKey);
	}

	@Override
	public String getBusinessRuleLabel()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._BusinessRuleLabel);
	}

	@Override
	public void setBusinessRuleLabel(String businessRuleLabel)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BusinessRuleLabel, businessRuleLabel);
	}

	/**
	 * Permission rule key and label follow the same two-field pattern as the business rule pair.
	 */
	@Override
	public String getPermissionRuleKey()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._PermissionRuleKey);
	}

	@Override
	public void setPermissionRuleKey(String permissionRuleKey)
	{
		this.putValue(DQIdReportingPaths._FlatResult._PermissionRuleKey, permissionRuleKey);
	}

	@Override
	public String getPermissionRuleLabel()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._PermissionRuleLabel);
	}

	@Override
	public void setPermissionRuleLabel(String permissionRuleLabel)
	{
		this.putValue(DQIdReportingPaths._FlatResult._PermissionRuleLabel, permissionRuleLabel);
	}

	/**
	 * Like the table link, the record link path is in the putIgnorePath list while staying
	 * readable and writable here.
	 */
	@Override
	public URI getRecordLink()
	{
		return (URI) this.getValue(DQIdReportingPaths._FlatResult._RecordLink);
	}

	@Override
	public void setRecordLink(URI recordLink)
	{
		this.putValue(DQIdReportingPaths._FlatResult._RecordLink, recordLink);
	}

	/**
	 * The periodicity code and its label are two separate fields, so the label is not computed
	 * from the code.
	 */
	@Override
	public String getPeriodicityOfControl()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._PeriodicityOfControl);
	}

	@Override
	public void setPeriodicityOfControl(String periodicityOfControl)
	{
		this.putValue(DQIdReportingPaths._FlatResult._PeriodicityOfControl, periodicityOfControl);
	}

	@Override
	public String getPeriodicityOfControlLabel()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._PeriodicityOfControlLabel);
	}

	@Override
	public void setPeriodicityOfControlLabel(String periodicityOfControlLabel)
	{
		this.putValue(DQIdReportingPaths._FlatResult._PeriodicityOfControlLabel, periodicityOfControlLabel);
	}

	/**
	 * Start and end dates are separate fields; this class does not check that the start comes
	 * before the end.
	 */
	@Override
	public Date getPeriodStartDate()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._PeriodStartDate);
	}

	@Override
	public void setPeriodStartDate(Date periodStartDate)
	{
		this.putValue(DQIdReportingPaths._FlatResult._PeriodStartDate, periodStartDate);
	}

	@Override
	public Date getPeriodEndDate()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._PeriodEndDate);
	}

	@Override
	public void setPeriodEndDate(Date periodEndDate)
	{
		this.putValue(DQIdReportingPaths._FlatResult._PeriodEndDate, periodEndDate);
	}

	/**
	 * The Integer threshold and the BigDecimal threshold below live under different paths, so
	 * setting one never changes the other.
	 */
	@Override
	public Integer getMinThreshold()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._MinThreshold);

	}

	@Override
	public void setMinThreshold(Integer minThreshold)
	{
		this.putValue(DQIdReportingPaths._FlatResult._MinThreshold, minThreshold);
	}

	@Override
	public Integer getMaxThreshold()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._MaxThreshold);
	}

	@Override
	public void setMaxThreshold(Integer maxThreshold)
	{
		this.putValue(DQIdReportingPaths._FlatResult._MaxThreshold, maxThreshold);
	}

	/**
	 * Decimal counterpart of the integer minimum threshold, stored under its own path and read as
	 * a BigDecimal.
	 */
	@Override
	public BigDecimal getMinThresholdDecimal()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._MinThresholdDecimal);
	}

	@Override
	public void setMinThresholdDecimal(BigDecimal minThresholdDecimal)
	{
		this.putValue(DQIdReportingPaths._FlatResult._MinThresholdDecimal, minThresholdDecimal);
	}

	/**
	 * Setting the decimal maximum leaves the integer maximum threshold untouched, and the reverse
	 * holds too.
	 */
	@Override
	public BigDecimal getMaxThresholdDecimal()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._MaxThresholdDecimal);
	}

	@Override
	public void setMaxThresholdDecimal(BigDecimal maxThresholdDecimal)
	{
		this.putValue(DQIdReportingPaths._FlatResult._MaxThresholdDecimal, maxThresholdDecimal);
	}

	/**
	 * Held as an Integer object; no range is enforced here, so negative or null values are stored
	 * as given.
	 */
	@Override
	public Integer getToleranceNumber()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._ToleranceNumber);
	}

	@Override
	public void setToleranceNumber(Integer toleranceNumber)
	{
		this.putValue(DQIdReportingPaths._FlatResult._ToleranceNumber, toleranceNumber);
	}

	/**
	 * The linked record is kept as a plain string, not as a record reference or URI.
	 */
	@Override
	public String getLinkedRecord()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._LinkedRecord);
	}

	@Override
	public void setLinkedRecord(String linkedRecord)
	{
		this.putValue(DQIdReportingPaths._FlatResult._LinkedRecord, linkedRecord);
	}

	/**
	 * Wrapper Boolean again; callers that unbox it must guard against null.
	 */
	@Override
	public Boolean isRemoved()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._IsRemoved);
	}

	@Override
	public void setRemoved(Boolean isRemoved)
	{
		this.putValue(DQIdReportingPaths._FlatResult._IsRemoved, isRemoved);
	}

	/**
	 * Validity status and interval format are stored as free strings with no allowed set checked
	 * in this class.
	 */
	@Override
	public String getValidityStatus()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._ValidityStatus);
	}

	@Override
	public void setValidityStatus(String validityStatus)
	{
		this.putValue(DQIdReportingPaths._FlatResult._ValidityStatus, validityStatus);
	}

	@Override
	public String getIntervalFormat()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._IntervalFormat);
	}

	@Override
	public void setIntervalFormat(String intervalFormat)
	{
		this.putValue(DQIdReportingPaths._FlatResult._IntervalFormat, intervalFormat);
	}

	// Flat Result

	public Integer getInteger1()
	{
		// The numbered Integer slots, like all the numbered slot families that follow, are not
		// marked @Override, so they are reached only through this class; each slot maps to its own
		// path, and this class gives them no fixed meaning.
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._Integer1);
	}

	public void setInteger1(Integer integer1)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Integer1, integer1);
	}

	/**
	 * Same pattern as Integer1: cast of the stored object under its own path.
	 */
	public Integer getInteger2()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._Integer2);
	}

	public void setInteger2(Integer integer2)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Integer2, integer2);
	}

	public Integer getInteger3()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._Integer3);
	}

	public void setInteger3(Integer integer3)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Integer3, integer3);
	}

	public Integer getInteger4()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._Integer4);
	}

	public void setInteger4(Integer integer4)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Integer4, integer4);
	}

	public Integer getInteger5()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._Integer5);
	}

	public void setInteger5(Integer integer5)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Integer5, integer5);
	}

	public Integer getInteger6()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._Integer6);
	}

	public void setInteger6(Integer integer6)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Integer6, integer6);
	}

	public Integer getInteger7()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._Integer7);
	}

	public void setInteger7(Integer integer7)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Integer7, integer7);
	}

	public Integer getInteger8()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._Integer8);
	}

	public void setInteger8(Integer integer8)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Integer8, integer8);
	}

	public Integer getInteger9()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._Integer9);
	}

	public void setInteger9(Integer integer9)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Integer9, integer9);
	}

	public Integer getInteger10()
	{
		return (Integer) this.getValue(DQIdReportingPaths._FlatResult._Integer10);
	}

	public void setInteger10(Integer integer10)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Integer10, integer10);
	}

	/**
	 * Ten BigDecimal slots follow, each cast from its own path; a value stored as Integer or
	 * Double there would throw ClassCastException rather than be converted.
	 */
	public BigDecimal getBigDecimal1()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._BigDecimal1);
	}

	public void setBigDecimal1(BigDecimal bigDecimal1)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDecimal1, bigDecimal1);
	}

	public BigDecimal getBigDecimal2()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._BigDecimal2);
	}

	public void setBigDecimal2(BigDecimal bigDecimal2)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDecimal2, bigDecimal2);
	}

	public BigDecimal getBigDecimal3()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._BigDecimal3);
	}

	public void setBigDecimal3(BigDecimal bigDecimal3)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDecimal3, bigDecimal3);
	}

	public BigDecimal getBigDecimal4()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._BigDecimal4);
	}

	public void setBigDecimal4(BigDecimal bigDecimal4)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDecimal4, bigDecimal4);
	}

	public BigDecimal getBigDecimal5()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._BigDecimal5);
	}

	public void setBigDecimal5(BigDecimal bigDecimal5)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDecimal5, bigDecimal5);
	}

	public BigDecimal getBigDecimal6()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._BigDecimal6);
	}

	public void setBigDecimal6(BigDecimal bigDecimal6)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDecimal6, bigDecimal6);
	}

	public BigDecimal getBigDecimal7()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._BigDecimal7);
	}

	public void setBigDecimal7(BigDecimal bigDecimal7)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDecimal7, bigDecimal7);
	}

	public BigDecimal getBigDecimal8()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._BigDecimal8);
	}

	public void setBigDecimal8(BigDecimal bigDecimal8)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDecimal8, bigDecimal8);
	}

	public BigDecimal getBigDecimal9()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._BigDecimal9);
	}

	public void setBigDecimal9(BigDecimal bigDecimal9)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDecimal9, bigDecimal9);
	}

	public BigDecimal getBigDecimal10()
	{
		return (BigDecimal) this.getValue(DQIdReportingPaths._FlatResult._BigDecimal10);
	}

	public void setBigDecimal10(BigDecimal bigDecimal10)
	{
		this.putValue(DQIdReportingPaths._FlatResult._BigDecimal10, bigDecimal10);
	}

	/**
	 * Ten String slots follow under separate paths from the five long String slots further down,
	 * although both families use java.lang.String here.
	 */
	public String getString1()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._String1);
	}

	public void setString1(String string1)
	{
		this.putValue(DQIdReportingPaths._FlatResult._String1, string1);
	}

	public String getString2()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._String2);
	}

	public void setString2(String string2)
	{
		this.putValue(DQIdReportingPaths._FlatResult._String2, string2);
	}

	public String getString3()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._String3);
	}

	public void setString3(String string3)
	{
		this.putValue(DQIdReportingPaths._FlatResult._String3, string3);
	}

	public String getString4()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._String4);
	}

	public void setString4(String string4)
	{
		this.putValue(DQIdReportingPaths._FlatResult._String4, string4);
	}

	public String getString5()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._String5);
	}

	public void setString5(String string5)
	{
		this.putValue(DQIdReportingPaths._FlatResult._String5, string5);
	}

	public String getString6()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._String6);
	}

	public void setString6(String string6)
	{
		this.putValue(DQIdReportingPaths._FlatResult._String6, string6);
	}

/**
     * Access the String7 property.
     */
	public String getString7()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._String7);
	}

	public void setString7(String string7)
	{
		this.putValue(DQIdReportingPaths._FlatResult._String7, string7);
	}

	public String getString8()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._String8);
	}

	public void setString8(String string8)
	{
		this.putValue(DQIdReportingPaths._FlatResult._String8, string8);
	}

	public String getString9()
	{
		// Same cast-and-return pattern as the other String slots.
		return (String) this.getValue(DQIdReportingPaths._FlatResult._String9);
	}

	public void setString9(String string9)
	{
		this.putValue(DQIdReportingPaths._FlatResult._String9, string9);
	}

	public String getString10()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._String10);
	}

	public void setString10(String string10)
	{
		this.putValue(DQIdReportingPaths._FlatResult._String10, string10);
	}

	/**
	 * Only five long String slots exist, numbered one to five, unlike the families of ten.
	 */
	public String getLongString1()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._LongString1);
	}

	/**
	 * The parameter is named longString rather than longString1, but it writes the first long
	 * String slot.
	 */
	public void setLongString1(String longString)
	{
		this.putValue(DQIdReportingPaths._FlatResult._LongString1, longString);
	}

	public String getLongString2()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._LongString2);
	}

	public void setLongString2(String longString2)
	{
		this.putValue(DQIdReportingPaths._FlatResult._LongString2, longString2);
	}

	public String getLongString3()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._LongString3);
	}

	public void setLongString3(String longString3)
	{
		this.putValue(DQIdReportingPaths._FlatResult._LongString3, longString3);
	}

	public String getLongString4()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._LongString4);
	}

	public void setLongString4(String longString4)
	{
		this.putValue(DQIdReportingPaths._FlatResult._LongString4, longString4);
	}

	public String getLongString5()
	{
		return (String) this.getValue(DQIdReportingPaths._FlatResult._LongString5);
	}

	public void setLongString5(String longString5)
	{
		this.putValue(DQIdReportingPaths._FlatResult._LongString5, longString5);
	}

	/**
	 * Ten Boolean slots follow; each getter returns the wrapper, so unboxing an unset slot throws
	 * NullPointerException.
	 */
	public Boolean isBoolean1()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._Boolean1);
	}

	public void setBoolean1(Boolean isBoolean1)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Boolean1, isBoolean1);
	}

	public Boolean isBoolean2()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._Boolean2);
	}

	public void setBoolean2(Boolean isBoolean2)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Boolean2, isBoolean2);
	}

	public Boolean isBoolean3()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._Boolean3);
	}

	public void setBoolean3(Boolean isBoolean3)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Boolean3, isBoolean3);
	}

	public Boolean isBoolean4()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._Boolean4);
	}

	public void setBoolean4(Boolean isBoolean4)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Boolean4, isBoolean4);
	}

	public Boolean isBoolean5()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._Boolean5);
	}

	public void setBoolean5(Boolean isBoolean5)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Boolean5, isBoolean5);
	}

	public Boolean isBoolean6()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._Boolean6);
	}

	public void setBoolean6(Boolean isBoolean6)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Boolean6, isBoolean6);
	}

	public Boolean isBoolean7()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._Boolean7);
	}

	public void setBoolean7(Boolean isBoolean7)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Boolean7, isBoolean7);
	}

	public Boolean isBoolean8()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._Boolean8);
	}

	public void setBoolean8(Boolean isBoolean8)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Boolean8, isBoolean8);
	}

	public Boolean isBoolean9()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._Boolean9);
	}

	public void setBoolean9(Boolean isBoolean9)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Boolean9, isBoolean9);
	}

	/**
	 * Last Boolean slot, with the same null rule when unboxed.
	 */
	public Boolean isBoolean10()
	{
		return (Boolean) this.getValue(DQIdReportingPaths._FlatResult._Boolean10);
	}

	public void setBoolean10(Boolean isBoolean10)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Boolean10, isBoolean10);
	}

	/**
	 * Ten Date slots follow; this class handles them exactly like the datetime slots, both as
	 * java.util.Date under distinct paths.
	 */
	public Date getDate1()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Date1);
	}

	public void setDate1(Date date1)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Date1, date1);
	}

	public Date getDate2()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Date2);
	}

	public void setDate2(Date date2)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Date2, date2);
	}

	public Date getDate3()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Date3);
	}

	public void setDate3(Date date3)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Date3, date3);
	}

	public Date getDate4()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Date4);
	}

	public void setDate4(Date date4)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Date4, date4);
	}

/**
     * Access the Date5 property.
     */
	public Date getDate5()
	{
		// Same cast-and-return pattern as the other Date slots.
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Date5);
	}

	public void setDate5(Date date5)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Date5, date5);
	}

	public Date getDate6()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Date6);
	}

	public void setDate6(Date date6)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Date6, date6);
	}

	public Date getDate7()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Date7);
	}

	public void setDate7(Date date7)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Date7, date7);
	}

	public Date getDate8()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Date8);
	}

	public void setDate8(Date date8)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Date8, date8);
	}

	public Date getDate9()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Date9);
	}

	public void setDate9(Date date9)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Date9, date9);
	}

	public Date getDate10()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Date10);
	}

	public void setDate10(Date date10)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Date10, date10);
	}

	/**
	 * Ten datetime slots follow, read and written the same way as the Date slots but under their
	 * own paths, so Date1 and Datetime1 never share a value.
	 */
	public Date getDatetime1()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Datetime1);
	}

	public void setDatetime1(Date datetime1)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Datetime1, datetime1);
	}

	public Date getDatetime2()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Datetime2);
	}

	public void setDatetime2(Date datetime2)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Datetime2, datetime2);
	}

	public Date getDatetime3()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Datetime3);
	}

	public void setDatetime3(Date datetime3)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Datetime3, datetime3);
	}

	public Date getDatetime4()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Datetime4);
	}

	public void setDatetime4(Date datetime4)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Datetime4, datetime4);
	}

/**
     * Access the Datetime5 property.
     */
	public Date getDatetime5()
	{
		// Same cast-and-return pattern as the other datetime slots.
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Datetime5);
	}

	public void setDatetime5(Date datetime5)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Datetime5, datetime5);
	}

	public Date getDatetime6()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Datetime6);
	}

	public void setDatetime6(Date datetime6)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Datetime6, datetime6);
	}

	public Date getDatetime7()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Datetime7);
	}

	public void setDatetime7(Date datetime7)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Datetime7, datetime7);
	}

	public Date getDatetime8()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Datetime8);
	}

	public void setDatetime8(Date datetime8)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Datetime8, datetime8);
	}

	public Date getDatetime9()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Datetime9);
	}

	public void setDatetime9(Date datetime9)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Datetime9, datetime9);
	}

	public Date getDatetime10()
	{
		return (Date) this.getValue(DQIdReportingPaths._FlatResult._Datetime10);
	}

	/**
	 * Last datetime setter; a slot eleven of any family would need a new path constant and a new
	 * accessor pair like these.
	 */
	public void setDatetime10(Date datetime10)
	{
		this.putValue(DQIdReportingPaths._FlatResult._Datetime10, datetime10);
	}
}
