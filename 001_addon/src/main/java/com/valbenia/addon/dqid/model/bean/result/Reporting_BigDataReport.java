/*
 * Maps one row of the big-data report table onto typed Java getters and setters. Each getter reads
 * one schema path through the inherited getValue and casts it, and each setter writes one path
 * through the inherited putValue. Most paths come from BigDataDefinition, and a few come from
 * DQIdReportingPaths._BigDataReport. The Oid key goes through getPrimaryKey and putPrimaryKey
 * instead. load(ValueContext) finds a key in a context and hands it to the parent's
 * load(PrimaryKey), and newInstance makes a fresh bean on the same container table.
 */
package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dqid.BigDataDefinition;
import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.net.URI;
import java.util.Date;

/**
 * Adds no fields of its own: every value lives in whatever storage the parent keeps, and this
 * class only supplies the paths and the Java types for each field.
 */
public final class Reporting_BigDataReport extends ReportingDAOBean{


	/**
	 * Passes the dataset straight to the parent constructor; no other work is done here.
	 */
	public Reporting_BigDataReport(Adaptation containerDataset) {
		super(containerDataset);
	}

	/**
	 * Table-bound form; newInstance always uses this constructor, passing the inherited
	 * containerTable.
	 */
	public Reporting_BigDataReport(AdaptationTable containerTable) {
		super(containerTable);
	}
	
	@Override
	public ReportingDAOBean newInstance()
	{
		// Creates a new bean on the same containerTable. It goes through the table constructor
		// even when this bean was built from a dataset, so both beans point at one table.
		return new Reporting_BigDataReport(containerTable);
	}
	
	
	@Override
	protected void putIgnorePath() {
		// Registers the key and the two link paths with the parent's ignore list. The parent
		// decides how that list is used, so changing this set affects only this report type.
		addIgnorePath(BigDataDefinition.Oid);
		addIgnorePath(BigDataDefinition.RecordLink);
		addIgnorePath(BigDataDefinition.TableLink);
	}

	@Override
	protected Path getAdaptationTablePath() {
		// Schema path of the big-data report table; load(ValueContext) appends a field path to it
		// to locate the key in a context.
		return DQIdReportingPaths._BigDataReport.getPathInSchema();
	}

	@Override
	public boolean load(ValueContext valueContext)
	{
		// Builds the lookup path by appending the _FlatResult._Oid field path to this table's
		// path, then reads that path from the context. Example: if the context holds 15 there,
		// pk.toString() gives "15", PrimaryKey.parseString("15") builds the key, and
		// load(PrimaryKey) does the lookup.
		Object pk = valueContext.getValue(getAdaptationTablePath().add(DQIdReportingPaths._FlatResult._Oid));
		// Without a key in the context there is nothing to look up, so false is returned before
		// any parsing or table access.
		if(pk == null) return false;
		// Only the toString form of the value is parsed, so any stored type works as long as it
		// prints as a valid primary key string.
		return load(PrimaryKey.parseString(pk.toString()));
	}

	@Override
	public boolean isFlatData() {
		// Constant false: this bean never reports itself as flat data, whatever row it holds.
		return false;
	}

	@Override
	public String getIndicatorCode() {
		// Getters read through the inherited getValue and cast to the field's Java type. A null
		// value passes the cast and comes back as null. A value of another type throws
		// ClassCastException.
		return (String) getValue(BigDataDefinition.IndicatorCode);
	}
	@Override
	public String getDataset() {
		return (String) getValue(BigDataDefinition.DataSet);
	}
	@Override
	public String getDataspace() {
		return (String) getValue(BigDataDefinition.DataSpace);
	}
	@Override
	public Date getExecutionDate() {
		return (Date) getValue(BigDataDefinition.ExecutionDate);
	}
	@Override
	public Boolean isAutoEmailSent() {
		return (Boolean) getValue(BigDataDefinition.AutoEmailSent);
	}
	@Override
	public Boolean isWatchdogRaised() {
		// The path is named WatchdogRaise while the method says Raised, so search by the path
		// constant when tracing this flag.
		return (Boolean) getValue(BigDataDefinition.WatchdogRaise);
	}
	
	@Override
	public void setAutoEmailSent(Boolean object) {
		// Setters write one path each through the inherited putValue. None of them checks or
		// converts its argument, so null is passed on unchanged.
		putValue(BigDataDefinition.AutoEmailSent, object);
	}

	@Override
	public void setWatchdogRaised(Boolean object) {
		putValue(BigDataDefinition.WatchdogRaise, object);
	}

	@Override
	public void setIntervalFormat(String object) {
		// Interval format is stored as a plain string, and nothing here checks its pattern.
		putValue(BigDataDefinition.IntervalFormat, object);
	}

	@Override
	public String getIntervalFormat() {
		return (String) getValue(BigDataDefinition.IntervalFormat);
	}

	@Override
	public String getExecutionUUID() {
		return (String) getValue(BigDataDefinition.ExecutionUUID);
	}
	@Override
	public String getEmailOwner() {
		return (String) getValue(BigDataDefinition.EmailOwner);
	}
	@Override
	public String getDEC() {
		// Reads the FkDEC path, which is the first choice in getDECFKOrHiddenDECCode.
		return (String) getValue(BigDataDefinition.FkDEC);
	}
	@Override
	public String getDECCode() {
		// This path comes from DQIdReportingPaths._BigDataReport rather than BigDataDefinition; it
		// is the second choice in getDECFKOrHiddenDECCode.
		return (String) getValue(DQIdReportingPaths._BigDataReport._DecCode);
	}

	// Falls back to the hidden DEC code, then to the table DEC
	@Override
	public String getDECFKOrHiddenDECCode() {
		// Worked cases: FkDEC "A" returns "A" at once. FkDEC empty and DecCode "B" returns "B". If
		// both are empty, TableDEC is returned as it is, even if it is null or empty, because the
		// last step is not checked.
		String decCode = getDEC();
		// Emptiness is judged by AddonStringUtils.isEmpty, so what counts as empty is set there,
		// not here.
		if(AddonStringUtils.isEmpty(decCode))
			decCode =	getDECCode();
		if(AddonStringUtils.isEmpty(decCode))
			decCode = getTableDEC();
		return decCode;
	}

	@Override
	public String getFieldCode() {
		return (String) getValue(BigDataDefinition.FieldCode);
	}
	@Override
	public String getFieldName() {
		return (String) getValue(BigDataDefinition.FieldName);
	}

	/**
	 * FieldDEC, WorkflowDEC and TableDEC are separate fields; only TableDEC takes part in the
	 * fallback of getDECFKOrHiddenDECCode.
	 */
	public String getFieldDEC() {
		return (String) getValue(BigDataDefinition.FieldDEC);
	}
	@Override
	public String getFieldPath() {
		return (String) getValue(BigDataDefinition.FieldPath);
	}

	@Override
	public URI getRecordLink() {
		// Returns a java.net.URI. RecordLink is one of the paths passed to addIgnorePath, yet it
		// is still read and written through this bean.
		return (URI) getValue(BigDataDefinition.RecordLink);
	}
	public String getWorkflowDEC() {
		return (String) getValue(BigDataDefinition.WorkflowDEC);
	}
	@Override
	public String getWorkflowPublicationKey() {
		return (String) getValue(BigDataDefinition.WorkflowPublicationKey);
	}
	@Override
	public String getWorkflowPublicationName() {
		return (String) getValue(BigDataDefinition.WorkflowPublicationName);
	}
	@Override
	public Integer getSequenceNumber() {
		// Returns a boxed Integer; unboxing it into an int when the field is unset throws
		// NullPointerException.
		return (Integer) getValue(BigDataDefinition.SequenceNumber);
	}
	public Boolean isFieldUpdated() {
		// Returns Boolean, not boolean, so a caller that tests it directly in an if throws
		// NullPointerException when the flag is unset.
		return (Boolean) getValue(BigDataDefinition.FieldUpdated);
	}
	@Override
	public String getRecordPredicate() {
		return (String) getValue(BigDataDefinition.RecordPredicate);
	}
	public Integer getDateDifference() {
		return (Integer) getValue(BigDataDefinition.DateDifference);
	}
	@Override
	public String getIndicatorName() {
		return (String) getValue(BigDataDefinition.IndicatorName);
	}
	@Override
	public String getLanguage() {
		return (String) getValue(BigDataDefinition.Language);
	}
	public Date getLastUpdateDate() {
		return (Date) getValue(BigDataDefinition.LastUpdateDate);
	}
	public Integer getNbRecordsTable() {
		return (Integer) getValue(BigDataDefinition.NbRecordsTable);
	}
	@Override
	public Integer getOid() {
		// The key is read with getPrimaryKey rather than getValue, matching setOid, which writes
		// with putPrimaryKey; keep both sides on the key accessors.
		return (Integer) getPrimaryKey(BigDataDefinition.Oid);
	}


	@Override
	public String getPeriodicityOfControl() {
		return (String) getValue(BigDataDefinition.PeriodicityOfControl);
	}
	@Override
	public String getPeriodicityOfControlLabel() {
		return (String) getValue(BigDataDefinition.PeriodicityOfControlLabel);
	}
	@Override
	public Date getPeriodStartDate() {
		// Period start and end are stored in two separate paths, and nothing here checks that the
		// start comes before the end.
		return (Date) getValue(BigDataDefinition.PeriodStartDate);
	}
	@Override
	public void setPeriodStartDate(Date periodStartDate) {
		putValue(BigDataDefinition.PeriodStartDate, periodStartDate);
	}
	@Override
	public Date getPeriodEndDate() {
		return (Date) getValue(BigDataDefinition.PeriodEndDate);
	}
	@Override
	public void setPeriodEndDate(Date periodEndDate) {
		putValue(BigDataDefinition.PeriodEndDate, periodEndDate);
	}
	@Override
	public String getTableCode() {
		return (String) getValue(BigDataDefinition.TableCode);
	}
	@Override
	public String getTableName() {
		return (String) getValue(BigDataDefinition.TableName);
	}
	public String getTableDEC() {
		return (String) getValue(BigDataDefinition.TableDEC);
	}
	@Override
	public URI getTableLink() {
		// TableLink is also in the ignore list set up by putIgnorePath, but it is read here like
		// any other field.
		return (URI) getValue(BigDataDefinition.TableLink);
	}
	public Boolean isTableUpdated() {
		return (Boolean) getValue(BigDataDefinition.TableUpdated);
	}
	@Override
	public String getTablePath() {
		return (String) getValue(BigDataDefinition.TablePath);
	}

	@Override
	public String getTableFilterPredicate() {
		// The table filter and the two grouping fields use DQIdReportingPaths._BigDataReport
		// paths, not BigDataDefinition.
		return (String) getValue(DQIdReportingPaths._BigDataReport._TableFilterPredicate);
	}

	@Override
	public String getGroupingField() {
		return (String) getValue(DQIdReportingPaths._BigDataReport._GroupingField);
	}

	@Override
	public String getGroupingValue() {
		return (String) getValue(DQIdReportingPaths._BigDataReport._GroupingValue);
	}

	@Override
	public String getUser() {
		return (String) getValue(BigDataDefinition.User);
	}
	@Override
	public String getValidityStatus() {
		return (String) getValue(BigDataDefinition.ValidityStatus);
	}
	@Override
	public void setDataset(String object) {
		putValue(BigDataDefinition.DataSet, object);
	}
	@Override
	public void setDataspace(String object) {
		putValue(BigDataDefinition.DataSpace, object);
	}
	@Override
	public void setExecutionDate(Date object) {
		putValue(BigDataDefinition.ExecutionDate, object);
	}

	@Override
	public void setExecutionUUID(String object) {
		putValue(BigDataDefinition.ExecutionUUID, object);
	}
	@Override
	public void setEmailOwner(String object) {
		putValue(BigDataDefinition.EmailOwner, object);
	}
	@Override
	public void setDEC(String object) {
		// Writes FkDEC. From then on getDECFKOrHiddenDECCode returns this value unless
		// AddonStringUtils.isEmpty rejects it.
		putValue(BigDataDefinition.FkDEC, object);
	}

	@Override
	public void setDECCode(String object) {
		// Writes the DecCode path, which is read only when FkDEC is empty.
		putValue(DQIdReportingPaths._BigDataReport._DecCode,object);
	}
	@Override
	public void setFieldCode(String object) {
		putValue(BigDataDefinition.FieldCode, object);
	}
	public void setFieldEmpty(Boolean object) {
		putValue(BigDataDefinition.FieldEmpty, object);
	}
	@Override
	public void setFieldName(String object) {
		putValue(BigDataDefinition.FieldName, object);
	}
	public void setFieldUpdated(Boolean object) {
		putValue(BigDataDefinition.FieldUpdated, object);
	}
	public void setFieldDEC(String object) {
		putValue(BigDataDefinition.FieldDEC, object);
	}
	@Override
	public void setFieldPath(String object) {
		putValue(BigDataDefinition.FieldPath, object);
	}

	@Override
	public void setRecordLink(URI object) {
		putValue(BigDataDefinition.RecordLink, object);
	}
	@Override
	public void setRecordPredicate(String object){
		putValue(BigDataDefinition.RecordPredicate, object);
	}
	public void setWorkflowDEC(String object) {
		putValue(BigDataDefinition.WorkflowDEC, object);
	}
	@Override
	public void setWorkflowPublicationKey(String object) {
		putValue(BigDataDefinition.WorkflowPublicationKey, object);
	}
	@Override
	public void setWorkflowPublicationName(String object){
		putValue(BigDataDefinition.WorkflowPublicationName, object);
	}

	@Override
	public String getUserTaskKey() {
		// User task key, business rule and permission rule fields all use
		// DQIdReportingPaths._BigDataReport paths.
		return (String) getValue(DQIdReportingPaths._BigDataReport._UserTaskKey);
	}
	
	@Override
	public void setUserTaskKey(String object) {
		putValue(DQIdReportingPaths._BigDataReport._UserTaskKey, object);
	}
	
	@Override
	public String getOperationKey() {
		// The operation key is stored under Monitoring_OperationIdentifier; the method name and
		// the path name differ.
		return (String) getValue(BigDataDefinition.Monitoring_OperationIdentifier);
	}
	
	@Override
	public void setOperationKey(String object) {
		putValue(BigDataDefinition.Monitoring_OperationIdentifier, object);
	}

	@Override
	public String getOperationLabel() {
		// The operation label is stored under Monitoring_OperationLabel.
		return (String) getValue(BigDataDefinition.Monitoring_OperationLabel);
	}
	
	@Override
	public void setOperationLabel(String object) {
		putValue(BigDataDefinition.Monitoring_OperationLabel, object);
	}
	
	
	@Override
	public String getBusinessRuleKey()
	{
		return (String)getValue(DQIdReportingPaths._BigDataReport._BusinessRuleKey);
	}
	
	@Override
	public void setBusinessRuleKey(String object) {
		putValue(DQIdReportingPaths._BigDataReport._BusinessRuleKey, object);
	}

	@Override
	public String getBusinessRuleLabel() {
		return (String) getValue(DQIdReportingPaths._BigDataReport._BusinessRuleLabel);
	}
	
	@Override
	public void setBusinessRuleLabel(String object) {
		putValue(DQIdReportingPaths._BigDataReport._BusinessRuleLabel,object);
	}
	
	@Override
	public String getPermissionRuleKey() {
		return (String) getValue(DQIdReportingPaths._BigDataReport._PermissionRuleKey);
	}
	
	@Override
	public void setPermissionRuleKey(String object) {
		putValue(DQIdReportingPaths._BigDataReport._PermissionRuleKey, object);
	}

	@Override
	public String getPermissionRuleLabel() {
		return (String) getValue(DQIdReportingPaths._BigDataReport._PermissionRuleLabel);
	}
	
	@Override
	public void setPermissionRuleLabel(String object) {
		putValue(DQIdReportingPaths._BigDataReport._PermissionRuleLabel, object);
	}	

	public void setDateDifference(Integer object) {
		putValue(BigDataDefinition.DateDifference, object);
	}
	@Override
	public void setIndicatorCode(String object) {
		putValue(BigDataDefinition.IndicatorCode, object);
	}
	@Override
	public void setIndicatorName(String object) {
		putValue(BigDataDefinition.IndicatorName, object);
	}
	@Override
	public void setLanguage(String object) {
		putValue(BigDataDefinition.Language, object);
	}
	public void setLastUpdateDate(Date object) {
		putValue(BigDataDefinition.LastUpdateDate, object);
	}
	public void setNbRecordsTable(Integer object) {
		putValue(BigDataDefinition.NbRecordsTable, object);
	}
	@Override
	public void setOid(Integer object) {
		// Writes the key through putPrimaryKey, not putValue, so it stays paired with getOid.
		putPrimaryKey(BigDataDefinition.Oid, object);
	}

	@Override
	public void setPeriodicityOfControl(String object) {
		putValue(BigDataDefinition.PeriodicityOfControl, object);
	}
	@Override
	public void setPeriodicityOfControlLabel(String object){
		putValue(BigDataDefinition.PeriodicityOfControlLabel, object);
	}
	@Override
	public void setSequenceNumber(Integer object) {
		putValue(BigDataDefinition.SequenceNumber, object);
	}
	@Override
	public void setTableCode(String object) {
		putValue(BigDataDefinition.TableCode, object);
	}
	@Override
	public void setTableName(String object) {
		putValue(BigDataDefinition.TableName, object);
	}
	public void setTableUpdated(Boolean object) {
		putValue(BigDataDefinition.TableUpdated, object);
	}
	@Override
	public void setTablePath(String object) {
		putValue(BigDataDefinition.TablePath, object);
	}

	@Override
	public void setTableFilterPredicate(String object) {
		putValue(DQIdReportingPaths._BigDataReport._TableFilterPredicate, object);
	}

	@Override
	public void setGroupingField(String object) {
		putValue(DQIdReportingPaths._BigDataReport._GroupingField, object);
	}

	@Override
	public void setGroupingValue(String object) {
		putValue(DQIdReportingPaths._BigDataReport._GroupingValue, object);
	}

	public void setTableDEC(String object){
		putValue(BigDataDefinition.TableDEC, object);
	}
	@Override
	public void setTableLink(URI object) {
		putValue(BigDataDefinition.TableLink, object);
	}
	@Override
	public void setUser(String object) {
		putValue(BigDataDefinition.User, object);
	}
	@Override
	public void setValidityStatus(String object) {
		putValue(BigDataDefinition.ValidityStatus, object);

	}

	@Override
	public Integer getMinThreshold(){
		// Integer and decimal thresholds live in separate paths, such as MinThreshold and
		// MinThresholdDecimal. Each setter writes only its own path, so a caller must read the
		// same variant it wrote.
		return (Integer) getValue(BigDataDefinition.MinThreshold);
	}

	@Override
	public Integer getMaxThreshold(){
		return (Integer) getValue(BigDataDefinition.MaxThreshold);
	}
	@Override
	public Integer getToleranceNumber(){
		// The tolerance number has its own Integer path, separate from both threshold pairs.
		return (Integer) getValue(BigDataDefinition.ToleranceNumber);
	}

	@Override
	public void setMinThreshold(Integer min) {
		putValue(BigDataDefinition.MinThreshold, min);
	}

	@Override
	public void setMaxThreshold(Integer max) {
		putValue(BigDataDefinition.MaxThreshold, max);
	}

	@Override
	public void setMinThresholdDecimal(BigDecimal min) {
		putValue(BigDataDefinition.MinThresholdDecimal, min);
	}

	@Override
	public BigDecimal getMinThresholdDecimal(){
		return (BigDecimal) getValue(BigDataDefinition.MinThresholdDecimal);
	}

	@Override
	public void setMaxThresholdDecimal(BigDecimal max) {
		putValue(BigDataDefinition.MaxThresholdDecimal, max);
	}
	
	@Override
	public BigDecimal getMaxThresholdDecimal(){
		return (BigDecimal) getValue(BigDataDefinition.MaxThresholdDecimal);
	}

	@Override
	public void setToleranceNumber(Integer toleranceNumber) {
		putValue(BigDataDefinition.ToleranceNumber, toleranceNumber);
	}

	public void setNumberOfCreation(Integer number){
		// These accessors use the path NumberOfCreations; the singular form is only in the method
		// names, and the same holds for modifications and deletions.
		putValue(BigDataDefinition.NumberOfCreations, number);
	}

	public Integer getNumberOfCreation(){
		return (Integer) getValue(BigDataDefinition.NumberOfCreations);
	}

	public void setNumberOfModification(Integer number){
		putValue(BigDataDefinition.NumberOfModifications, number);
	}

	public Integer getNumberOfModification(){
		return (Integer) getValue(BigDataDefinition.NumberOfModifications);
	}

	public void setNumberOfDeletion(Integer number){
		putValue(BigDataDefinition.NumberOfDeletions, number);	}

	public Integer getNumberOfDeletion(){
		return (Integer) getValue(BigDataDefinition.NumberOfDeletions);
	}

	public void setTableCompletionRate(BigDecimal decimal){
		// Completion rate and freshness are stored as BigDecimal without any scaling or rounding
		// here.
		putValue(BigDataDefinition.TableCompletionRate, decimal);
	}

	public BigDecimal getTableCompletionRate(){
		return (BigDecimal) getValue(BigDataDefinition.TableCompletionRate);
	}

	public void setTableFreshness(BigDecimal decimal){
		putValue(BigDataDefinition.TableFreshness, decimal);
	}

	public BigDecimal getTableFreshness(){
		return (BigDecimal) getValue(BigDataDefinition.TableFreshness);
	}

	public void setValueOutsideTheLimit(Boolean object){
		putValue(BigDataDefinition.ValueOutsideTheLimit,object);
	}

	public Boolean getValueOutsideTheLimit(){
		return (Boolean) getValue(BigDataDefinition.ValueOutsideTheLimit);
	}
	
	public void setFieldDecimalValue(BigDecimal number){
		// The field value is kept in one path per type, FieldDecimalValue and FieldStringValue,
		// and each setter fills only its own.
		putValue(BigDataDefinition.FieldDecimalValue, number);
	}

	public BigDecimal getFieldDecimalValue(){
		return (BigDecimal) getValue(BigDataDefinition.FieldDecimalValue);
	}
	
	public void setFieldStringValue(String object){
		putValue(BigDataDefinition.FieldStringValue, object);
	}

	public String getFieldStringValue(){
		return (String) getValue(BigDataDefinition.FieldStringValue);
	}
	
	public void setTrueValue(Boolean object){
		// TrueValue and FalseValue are two independent Boolean paths; setting one leaves the other
		// as it was.
		putValue(BigDataDefinition.TrueValue,object);
	}

	public Boolean getTrueValue(){
		return (Boolean) getValue(BigDataDefinition.TrueValue);
	}
	
	public void setFalseValue(Boolean object){
		putValue(BigDataDefinition.FalseValue,object);
	}

	public Boolean getFalseValue(){
		return (Boolean) getValue(BigDataDefinition.FalseValue);
	}

	public void setNumberUsersOfCreation(Integer number){
		// User counts per operation type are separate Integer paths, and they are not tied to the
		// operation counts above.
		putValue(BigDataDefinition.NumberUsersOfCreation, number);
	}

	public Integer getNumberUsersOfCreation(){
		return (Integer) getValue(BigDataDefinition.NumberUsersOfCreation);
	}

	public void setNumberUsersOfModification(Integer number){
		putValue(BigDataDefinition.NumberUsersOfModification, number);
	}

	public Integer getNumberUsersOfModification(){
		return (Integer) getValue(BigDataDefinition.NumberUsersOfModification);
	}

	public void setNumberUsersOfDeletion(Integer number){
		putValue(BigDataDefinition.NumberUsersOfDeletion, number);	}

	public Integer getNumberUsersOfDeletion(){
		return (Integer) getValue(BigDataDefinition.NumberUsersOfDeletion);
	}


	
	public void setAboveMaxHighestFrequency(Boolean object){
		// Four independent frequency flags, above or below a limit for the highest and lowest
		// frequency; each is written alone, so nothing here keeps them consistent.
		putValue(BigDataDefinition.AboveMaxHighestFrequency, object);
	}

	public Boolean getAboveMaxHighestFrequency(){
		return (Boolean) getValue(BigDataDefinition.AboveMaxHighestFrequency);
	}
	
	public void setBelowMinHighestFrequency(Boolean object){
		putValue(BigDataDefinition.BelowMinHighestFrequency, object);
	}

	public Boolean getBelowMinHighestFrequency(){
		return (Boolean) getValue(BigDataDefinition.BelowMinHighestFrequency);
	}
	
	public void setAboveMaxLowestFrequency(Boolean object){
		putValue(BigDataDefinition.AboveMaxLowestFrequency, object);
	}

	public Boolean getAboveMaxLowestFrequency(){
		return (Boolean) getValue(BigDataDefinition.AboveMaxLowestFrequency);
	}
	
	public void setBelowMinLowestFrequency(Boolean object){
		putValue(BigDataDefinition.BelowMinLowestFrequency, object);
	}

	public Boolean getBelowMinLowestFrequency(){
		return (Boolean) getValue(BigDataDefinition.BelowMinLowestFrequency);
	}
	
	public void setHighestActiveUser(String object){
		// The highest and lowest active users each have a name path and an operation count path,
		// written separately.
		putValue(BigDataDefinition.HighestActiveUser, object);
	}

	public String getHighestActiveUser(){
		return (String) getValue(BigDataDefinition.HighestActiveUser);
	}
	
	public void setNumberOperationsOfHighestActiveUser(Integer number){
		putValue(BigDataDefinition.NumberOperationsOfHighestActiveUser, number);	}

	public Integer getNumberOperationsOfHighestActiveUser(){
		return (Integer) getValue(BigDataDefinition.NumberOperationsOfHighestActiveUser);
	}
	
	public void setLowestActiveUser(String object){
		putValue(BigDataDefinition.LowestActiveUser, object);
	}

	public String getLowestActiveUser(){
		return (String) getValue(BigDataDefinition.LowestActiveUser);
	}
	
	public void setNumberOperationsOfLowestActiveUser(Integer number){
		putValue(BigDataDefinition.NumberOperationsOfLowestActiveUser, number);	}

	/**
	 * This getter reads the NumberOperationsOfLowestActiveUser path written by
	 * setNumberOperationsOfLowestActiveUser, despite its shorter name.
	 */
	public Integer getOperationsOfLowestActiveUser(){
		return (Integer) getValue(BigDataDefinition.NumberOperationsOfLowestActiveUser);
	}
	
	public void setUndefinedValue(Boolean object){
		// UndefinedValue is a Boolean flag, separate from the NumberOfUndefined count below.
		putValue(BigDataDefinition.UndefinedValue, object);
	}

	public Boolean getUndefinedValue(){
		return (Boolean) getValue(BigDataDefinition.UndefinedValue);
	}
	
	public void setNumberOfTrue(Integer number){
		putValue(BigDataDefinition.NumberOfTrue, number);
	}

	public Integer getNumberOfTrue(){
		return (Integer) getValue(BigDataDefinition.NumberOfTrue);
	}
	
	public void setNumberOfFalse(Integer number){
		putValue(BigDataDefinition.NumberOfFalse, number);
	}

	public Integer getNumberOfFalse(){
		return (Integer) getValue(BigDataDefinition.NumberOfFalse);
	}
	
	public void setNumberOfUndefined(Integer number){
		putValue(BigDataDefinition.NumberOfUndefined, number);	
	}

	/**
	 * This getter reads the NumberOfUndefined path written by setNumberOfUndefined.
	 */
	public Integer getNNumberOfUndefined(){
		return (Integer) getValue(BigDataDefinition.NumberOfUndefined);
	}
	
	public void setGroupOfFieldsCompletenessRate(BigDecimal decimal){
		// Stored as BigDecimal with no range check, so any scale the caller passes is kept.
		putValue(BigDataDefinition.GroupOfFieldsCompletenessRate, decimal);
	}

	public BigDecimal getGroupOfFieldsCompletenessRate(){
		return (BigDecimal) getValue(BigDataDefinition.GroupOfFieldsCompletenessRate);
	}

	@Override
	public void setGroupPath(String object){
		// Group path, code and name override parent accessors, while GroupDEC has its own pair
		// here.
		putValue(BigDataDefinition.GroupPath, object);
	}
	
	@Override
	public String getGroupPath(){
		return (String) getValue(BigDataDefinition.GroupPath);
	}
	
	
	public void setGroupDEC(String object){
		putValue(BigDataDefinition.GroupDEC, object);
	}

	public String getGroupDEC(String object){
		// Reads the GroupDEC path written by setGroupDEC.
		return (String) getValue(BigDataDefinition.GroupDEC);
	}
	
	@Override
	public void setGroupCode(String object){
		putValue(BigDataDefinition.GroupCode, object);
	}
	
	@Override
	public String getGroupCode(){
		return (String) getValue(BigDataDefinition.GroupCode);
	}
	
	@Override
	public void setGroupName(String object){
		putValue(BigDataDefinition.GroupName, object);
	}
	
	@Override
	public String getGroupName(){
		return (String) getValue(BigDataDefinition.GroupName);
	}
	
	
	public void setMissingPatternValue(String object){
		// The missing pattern value is a string, and its record count has its own Integer path.
		putValue(BigDataDefinition.MissingPatternValue, object);
	}

	public String getMissingPatternValue(){
		return (String) getValue(BigDataDefinition.MissingPatternValue);
	}
	
	public void setNumberOfRecordsMissingValue(Integer object){
		putValue(BigDataDefinition.NumberOfRecordsMissingValue, object);
	}

	public Integer getNumberOfRecordsMissingValue(){
		return (Integer) getValue(BigDataDefinition.NumberOfRecordsMissingValue);
	}
	
	public void setAboveMaxModifications(Boolean object){
		// Above-max and below-min modification flags sit beside the raw count for the period; all
		// three are written separately.
		putValue(BigDataDefinition.AboveMaxModifications, object);
	}

	public Boolean getAboveMaxModifications(){
		return (Boolean) getValue(BigDataDefinition.AboveMaxModifications);
	}

	public void setBelowMinModifications(Boolean object){
		putValue(BigDataDefinition.BelowMinModifications, object);
	}

	public Boolean getBelowMinModifications(){
		return (Boolean) getValue(BigDataDefinition.BelowMinModifications);
	}
	
	public void setNumberOfModificationsDuringThePeriod(Integer object){
		putValue(BigDataDefinition.NumberOfModificationsDuringThePeriod, object);
	}

	public Integer getNumberOfModificationsDuringThePeriod(){
		return (Integer) getValue(BigDataDefinition.NumberOfModificationsDuringThePeriod);
	}
	
	
	public void setOverseeCheck(Boolean object){
		// Oversee values use one path per type (string, date, decimal) next to the OverseeCheck
		// flag, and each setter fills only its own path.
		putValue(BigDataDefinition.OverseeCheck, object);
	}
	
	
	public Boolean getOverseeCheck(){
		return (Boolean) getValue(BigDataDefinition.OverseeCheck);
	}
	
	public void setOverseeStringValue(String object){
		putValue(BigDataDefinition.OverseeStringValue, object);
	}
	
	public String getOverseeStringValue(){
		return (String) getValue(BigDataDefinition.OverseeStringValue);
	}
	
	public void setOverseeDateValue(Date object){
		putValue(BigDataDefinition.OverseeDateValue, object);
	}
	
	public Date getOverseeDateValue(){
		return (Date) getValue(BigDataDefinition.OverseeDateValue);
		}
	
	public void setOverseeDecimalValue(BigDecimal object){
		putValue(BigDataDefinition.OverseeDecimalValue, object);
	}
	
	public BigDecimal getOverseeDecimalValue(){
		return (BigDecimal) getValue(BigDataDefinition.OverseeDecimalValue);
	}
	
	public void setNumberOfMissingValue(Integer object){
		// Takes an Integer, while the matching getter returns BigDecimal.
		putValue(BigDataDefinition.NumberOfMissingValue, object);
	}
	
	public BigDecimal getNumberOfMissingValue(){
		// Accepts either stored type. An Integer is widened through longValue, so a stored 7 comes
		// back as BigDecimal 7 with scale 0. A BigDecimal is returned as it is. A null fails
		// instanceof and the cast returns null, and any other type throws ClassCastException.
		Object value = getValue(BigDataDefinition.NumberOfMissingValue);
		if (value instanceof Integer)
			return BigDecimal.valueOf(((Integer) value).longValue());
		return (BigDecimal) value;
	}
	
public void setPercentageOfMissingValue(BigDecimal object){
		putValue(BigDataDefinition.PercentageOfMissingValue, object);
	}
	
	public BigDecimal getPercentageOfMissingValue(){
		return (BigDecimal) getValue(BigDataDefinition.PercentageOfMissingValue);
	}	

	public void setDatasetCompletionRate(BigDecimal object){
		// Takes a BigDecimal, while the matching getter returns Integer.
		putValue(BigDataDefinition.DatasetCompletionRate, object);
	}
	
	public Integer getDatasetCompletionRate(){
		// A stored BigDecimal is narrowed with intValue, which drops the fraction: 87.9 becomes 87
		// and -0.5 becomes 0. A value beyond int range keeps only its low 32 bits. An Integer or
		// null is returned through the cast.
		Object value = getValue(BigDataDefinition.DatasetCompletionRate);
		if (value instanceof BigDecimal)
			return Integer.valueOf(((BigDecimal) value).intValue());
		return (Integer) value;
	}	
	
	public void setIsMissingTimeSeriesInTheFuture(Boolean object){
		// Future and past gaps each have three paths: a Boolean flag, a string record and an
		// Integer time; they are written one by one.
		putValue(BigDataDefinition.IsMissingTimeSeriesInTheFuture, object);
	}
	
	public Boolean getIsMissingTimeSeriesInTheFuture(){
		return (Boolean) getValue(BigDataDefinition.IsMissingTimeSeriesInTheFuture);
	}
	
	public void setMissingTimeRecordInTheFuture(String object){
		putValue(BigDataDefinition.MissingTimeRecordInTheFuture, object);
	}
	
	public String getMissingTimeRecordInTheFuture(){
		return (String) getValue(BigDataDefinition.MissingTimeRecordInTheFuture);
	}
	
	public void setExceededTimeInTheFuture(Integer object){
		putValue(BigDataDefinition.ExceededTimeInTheFuture, object);
	}
	
	
	public Integer getExceededTimeInTheFuture(){
		return (Integer) getValue(BigDataDefinition.ExceededTimeInTheFuture);
	}
	
	public void setIsMissingTimeSeriesInThePast(Boolean object){
		putValue(BigDataDefinition.IsMissingTimeSeriesInThePast, object);
	}
	public Boolean getIsMissingTimeSeriesInThePast(){
		return (Boolean) getValue(BigDataDefinition.IsMissingTimeSeriesInThePast);
	}

	
	public void setMissingTimeRecordInThePast(String object){
		putValue(BigDataDefinition.MissingTimeRecordInThePast, object);
	}
	
	public String getMissingTimeRecordInThePast(){
		return (String) getValue(BigDataDefinition.MissingTimeRecordInThePast);
	}
	
	public void setExceededTimeInThePast(Integer object){
		putValue(BigDataDefinition.ExceededTimeInThePast, object);
	}
	
	public Integer getExceededTimeInThePast(){
		return (Integer) getValue(BigDataDefinition.ExceededTimeInThePast);
	}
	/**
	 * Reads the same ExceededTimeInTheFuture path as getExceededTimeInTheFuture, so the two
	 * getters always return the same value.
	 */
	public Integer getExceededTimeInTheFutur(){
		return (Integer) getValue(BigDataDefinition.ExceededTimeInTheFuture);
	}
	
	public void setDatasetFreshness(BigDecimal object){
		// Dataset freshness is a BigDecimal path separate from TableFreshness.
		putValue(BigDataDefinition.DatasetFreshness, object);
	}
	
	public BigDecimal getDatasetFreshness(){
		return (BigDecimal) getValue(BigDataDefinition.DatasetFreshness);
	}
	
	public void setNumberOfOpenDataspaces(Integer object){
		// Open and closed dataspace counts, and open and closed version counts, are four separate
		// Integer paths; nothing checks their sums.
		putValue(BigDataDefinition.NumberOfOpenDataspaces, object);
	}	
	public Integer getNumberOfOpenDataspaces(){
		return (Integer) getValue(BigDataDefinition.NumberOfOpenDataspaces);
	}
	public void setNumberOfCloseDataspaces(Integer object){
		putValue(BigDataDefinition.NumberOfCloseDataspaces, object);
	}	
	public Integer getNumberOfCloseDataspaces(){
		return (Integer) getValue(BigDataDefinition.NumberOfCloseDataspaces);
	}
	public void setNumberOfOpenVersions(Integer object){
		putValue(BigDataDefinition.NumberOfOpenVersions, object);
	}	

	public Integer getNumberOfOpenVersions(){
		return (Integer) getValue(BigDataDefinition.NumberOfOpenVersions);
	}
	
	public void setNumberOfCloseVersions(Integer object){
		putValue(BigDataDefinition.NumberOfCloseVersions, object);
	}
	public Integer getNumberOfCloseVersions(){
		return (Integer) getValue(BigDataDefinition.NumberOfCloseVersions);
	}

	@Override
	public void setOperation(String object) {
		// The Operation path overrides a parent accessor and is separate from the operation key
		// and label.
		putValue(BigDataDefinition.Operation,object);
	}
	
	@Override
	public String getOperation() {
		return (String) getValue(BigDataDefinition.Operation);
	}

	public void setIsGoldenCreation(Boolean object){
		// These flags are stored under GoldenWhenCreation and GoldenWhenModification, names that
		// differ from the method names.
		putValue(BigDataDefinition.GoldenWhenCreation, object);
	}
	
	public Boolean getIsGoldenCreation(){
		return (Boolean) getValue(BigDataDefinition.GoldenWhenCreation);
	}	
	
	public void setIsGoldenModification(Boolean object){
		putValue(BigDataDefinition.GoldenWhenModification, object);
	}
	
	
	public Boolean getIsGoldenModification(){
		return (Boolean) getValue(BigDataDefinition.GoldenWhenModification);
	}
	
	public void setMostFrequentValue(String object){
		// The most and least frequent entries each keep three paths: the value as a string, its
		// frequency as a BigDecimal and its record count as an Integer.
		putValue(BigDataDefinition.MostFrequentValue, object);
	}
	
	public String getMostFrequentValue(){
		return (String) getValue(BigDataDefinition.MostFrequentValue);
		}
	
	public void setMostFrequentFrequency(BigDecimal object){
		putValue(BigDataDefinition.MostFrequentFrequency, object);
	}
	
	public BigDecimal getMostFrequentFrequency(){
		return (BigDecimal) getValue(BigDataDefinition.MostFrequentFrequency);
	}
	
	public void setMostFrequentNbRecord(Integer object){
		putValue(BigDataDefinition.MostFrequentNbRecord, object);
	}
	
	public Integer getMostFrequentNbRecord(){
		return (Integer) getValue(BigDataDefinition.MostFrequentNbRecord);
		}
	
	public void setLeastFrequentValue(String object){
		putValue(BigDataDefinition.LeastFrequentValue, object);
	}
	
	public String getLeastFrequentValue(){
		return (String) getValue(BigDataDefinition.LeastFrequentValue);
		}
	
	public void setLeastFrequentFrequency(BigDecimal object){
		putValue(BigDataDefinition.LeastFrequentFrequency, object);
	}
	
	public BigDecimal getLeastFrequentFrequency(){
		return (BigDecimal) getValue(BigDataDefinition.LeastFrequentFrequency);
	}
	
	public void setLeastFrequentNbRecord(Integer object){
		putValue(BigDataDefinition.LeastFrequentNbRecord, object);
	}
	
	public Integer getLeastFrequentNbRecord(){
		return (Integer) getValue(BigDataDefinition.LeastFrequentNbRecord);
		}
	
	public void setNbActiveWorkflowPublications(Integer object){
		// These methods use the paths NumberActivePublications and NumberInactivePublications; the
		// Nb prefix appears only in the method names.
		putValue(BigDataDefinition.NumberActivePublications, object);
	}
	
	public Integer getNbActiveWorkflowPublications(){
		return (Integer) getValue(BigDataDefinition.NumberActivePublications);
		}
	
	public void setNbInactiveWorkflowPublications(Integer object){
		putValue(BigDataDefinition.NumberInactivePublications, object);
	}
	
	public Integer getNbInactiveWorkflowPublications(){
		return (Integer) getValue(BigDataDefinition.NumberInactivePublications);
		}

	public void setNbOpenWorkflowInstances(Integer object){
		// Workflow instance and work item counts are separate Integer paths with no totals kept
		// here.
		putValue(BigDataDefinition.NumberOpenWorkflowInstances, object);
		}
	
	public Integer getNbOpenWorkflowInstances(){
		return (Integer) getValue(BigDataDefinition.NumberOpenWorkflowInstances);
		}
	
	public void setNbAllocatedWorkItems(Integer object){
		putValue(BigDataDefinition.NumberAllocatedWorkItems, object);
		}
	
	public Integer getNbAllocatedWorkItems(){
		return (Integer) getValue(BigDataDefinition.NumberAllocatedWorkItems);
		}
	
	public void setNbOfferedWorkItems(Integer object){
		putValue(BigDataDefinition.NumberOfferedWorkItems, object);
		}
	
	public Integer getNbOfferedWorkItems(){
		return (Integer) getValue(BigDataDefinition.NumberOfferedWorkItems);
		}
	
	public void setNbStartedWorkItems(Integer object){
		putValue(BigDataDefinition.NumberStartedWorkItems, object);
		}
	
	public Integer getNbStartedWorkItems(){
		return (Integer) getValue(BigDataDefinition.NumberStartedWorkItems);
		} 
	
	public void setNbCompletedWorkItems(Integer object){
		putValue(BigDataDefinition.NumberCompletedWorkItems, object);
		}
	
	public Integer getNbCompletedWorkItems(){
		return (Integer) getValue(BigDataDefinition.NumberCompletedWorkItems);
		} 
	
	public void setNbErrorWorkItems(Integer object){
		putValue(BigDataDefinition.NumberErrorWorkItems, object);
		}
	
	public Integer getNbErrorWorkItems(){
		return (Integer) getValue(BigDataDefinition.NumberErrorWorkItems);
		} 
	
	public void setNbOfCompletedInstances(Integer object){
		putValue(BigDataDefinition.NumberOfCompletedInstances, object);
		}
	
	public Integer getNbOfCompletedInstances(){
		return (Integer) getValue(BigDataDefinition.NumberOfCompletedInstances);
		}
	
	public void setDataGroup(String object){
		// The method says DataGroup, but the path is plain Group.
		putValue(BigDataDefinition.Group, object);
	}

	public String getDataGroup(){
		return (String) getValue(BigDataDefinition.Group);
	}

	@Override
	public String getLinkedRecord() {
		// Linked record and removed flag use DQIdReportingPaths._BigDataReport paths.
		return (String) getValue(DQIdReportingPaths._BigDataReport._LinkedRecord);
	}
	
	@Override
	public void setLinkedRecord(String object) {
		putValue(DQIdReportingPaths._BigDataReport._LinkedRecord, object);
	}

	@Override
	public void setRemoved(Boolean object) {
		// Only writes the IsRemoved field through putValue; no row is deleted by this method.
		putValue(DQIdReportingPaths._BigDataReport._IsRemoved, object);
	}

	@Override
	public Boolean isRemoved() {
		return (Boolean) getValue(DQIdReportingPaths._BigDataReport._IsRemoved);
	}
}
