package com.valbenia.addon.dqid.model.bean.result;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.valbenia.schema.Path;

import java.math.BigDecimal;
import java.net.URI;
import java.util.Date;

/**
 * List all the fields that are in specific columns, and provide mapping between standardized reporting names and ui names
 * 
 * - Reporting bean java class corresponds to a named data structure which can be associated with several corresponding
 *   "concrete" data structures 
 * 
 * - Methods provided for each field corresponds to Edge Case : logical reporting fact table, not associated with single table,
 *   but with all tables. In this case, to prevent having one processing per table, this table has a column for each possible
 *   "attribute" for the table.
 *   By providing methods that are NOT generated from concrete data structure, but from generic/abstract data structure, this
 *   processing can be done since Java polymorphism allows to access only abstract field validated by invoking object, but we can
 *   send object of specific type that "override" these abstract but have more fields. (same behavior as is XSI "swapping" in Java).
 * 
 *
 */
public interface ReportingBean {

    /* BEGIN FIELDS FOR ALL REPORTING DAO BEANS */
    /* ---------------------------------------- */
    
    /**
     * Returns the primary key field for reporting row
     * 
     * @return primary key field for reporting row
     */
	public Integer getOid();
	
	/**
	 * Sets a value for the getOid field
	 * 
	 * @param oid
	 */
	public void setOid(Integer oid);
	
	/**
	 * Returns the execution UUID field
	 * 
	 * @return execution UUID field
	 */
	public String getExecutionUUID();
	
	/**
	 * Sets a value for the execution UUID field
	 * 
     * @param executionUUID
	 */
	public void setExecutionUUID(String executionUUID);
	
    /**
     * Returns execution date field
     * 
     * @return execution date field
     */
    public Date getExecutionDate();
	
    /**
     * Sets execution date field
     * 
     * @param executionDate
     */
    public void setExecutionDate(Date executionDate);
    
    /**
     * Returns sequence number field
     * 
     * @return sequence number field
     */
    public Integer getSequenceNumber();
    
    /**
     * Sets sequence number field
     * 
     * @param sequenceNumber
     */
    public void setSequenceNumber(Integer sequenceNumber);
	
	/**
	 * Returns the executing user field
	 * 
	 * @return executing user field
	 */
	public String getUser();
	
	/**
	 * Sets a value for the user field
	 * 
	 * @param user
	 */
	public void setUser(String user);
	
	/**
	 * Returns the language field
	 * 
	 * @return language field
	 */
	public String getLanguage();
	
	/**
	 * Sets a value for the language field
	 * 
	 * @param language
	 */
	public void setLanguage(String language);
	/* ---------------------------------------- */
 
	/* BEGIN FIELDS FOR ALL REPORTING DAO BEANS FOR CONTROL INDICATOR */
	/* -------------------------------------------------------------- */
	
    /**
     * Returns the indicator code field
     * @return The indicator code field
     */
    public String getIndicatorCode();
    
    /**
     * Sets a value for the indicator code field
     * @param identifier
     */
    public void setIndicatorCode(String identifier);
	
    /**
     * Returns the indicator's name field
     * 
     * @return the indicator's name field
     */
    public String getIndicatorName();
    
    /**
     * Sets a value for the indicator's name field
     * 
     * @param name
     */
    public void setIndicatorName(String name);
    
    /**
     * Returns the periodicity of the control
     * 
     * @return periodicity of the control
     */
    public String getPeriodicityOfControl();

    /**
     * Sets the periodicity of the control
     * 
     * @param periodicityOfControl
     */
    public void setPeriodicityOfControl(String periodicityOfControl);
    
    /**
     * Returns the periodicity of the control label
     * 
     * @return periodicity of the control label
     */
    public String getPeriodicityOfControlLabel();

    /**
     * Sets the periodicity of the control label
     * 
     * @param periodicityOfControlLabel
     */
    public void setPeriodicityOfControlLabel(String periodicityOfControlLabel);
    
    /**
     * Returns the period start date
     * 
     * @return the period start date
     */
    public Date getPeriodStartDate();
    
    /**
     * Sets the period start date
     * 
     * @param periodStartDate
     */
    public void setPeriodStartDate(Date periodStartDate);
    
    /**
     * Returns the period end date
     * 
     * @return the period end date
     */
    public Date getPeriodEndDate();
    
    /**
     * Sets the period end date
     * 
     * @param periodEndDate
     */
    public void setPeriodEndDate(Date periodEndDate);
    
    /**
     * Returns the min threshold
     * 
     * @return the min threshold
     */
    public Integer getMinThreshold();
    
    /**
     * Sets the min threshold
     * 
     * @param minThreshold
     */
    public void setMinThreshold(Integer minThreshold);
    
    /**
     * Returns the min threshold (in decimal)
     * 
     * @return the min threshold (in decimal)
     */
    public BigDecimal getMinThresholdDecimal();
    
    /**
     * Sets the min threshold (in decimal)
     * 
     * @param minThresholdDecimal
     */
    public void setMinThresholdDecimal(BigDecimal minThresholdDecimal);
    
    /**
     * Returns the max threshold
     * 
     * @return the max threshold
     */
    public Integer getMaxThreshold();
    
    /**
     * Sets the max threshold
     * 
     * @param maxThreshold
     */
    public void setMaxThreshold(Integer maxThreshold);
    
    /**
     * Returns the max threshold (in decimal)
     * 
     * @return the max threshold (in decimal)
     */
    public BigDecimal getMaxThresholdDecimal();
    
    /**
     * Sets the max threshold (in decimal)
     * 
     * @param maxThresholdDecimal
     */
    public void setMaxThresholdDecimal(BigDecimal maxThresholdDecimal);
    
    /**
     * Returns the tolerance number
     * 
     * @return the tolerance number
     */
    public Integer getToleranceNumber();
    
    /**
     * Sets the tolerance number
     * 
     * @param toleranceNumber
     */
    public void setToleranceNumber(Integer toleranceNumber);
    
    /**
     * Returns the DEC name
     * 
     * @return the DEC name
     */
    public String getDEC();
    
    /**
     * Sets the DEC name
     * 
     * @param dec
     */
    public void setDEC(String dec);
    
    /**
     * Returns the DEC code
     * 
     * @return the DEC code
     */
    public String getDECCode();
    
    /**
     * Sets the DEC code
     * 
     * @param decCode
     */
    public void setDECCode(String decCode);

    /**
     * Returns the target dataspace ID field
     * 
     * @return the target dataspace ID field
     */
    public String getDataspace();
    
    /**
     * Sets the target dataspace ID field
     * 
     * @param dataspace
     */
    public void setDataspace(String dataspace);
    
    /**
     * Returns the target dataspace object
     * 
     * @return the target dataspace object
     */
    public AdaptationHome getTargetHome();
    
    /**
     * Returns the target dataset ID field
     * 
     * @return the target dataset ID field
     */
    public String getDataset();
    
    /**
     * Sets the target dataset ID field
     * 
     * @param dataset
     */
    public void setDataset(String dataset);
    
    /**
     * Returns the target dataset object
     * 
     * @return the target dataset object
     */
    public Adaptation getTargetDataset();
    
    /**
     * Returns the target table code field
     * 
     * @return the target table code field
     */
    public String getTableCode();
    
    /**
     * Sets the target table code field
     * 
     * @param id
     */
    public void setTableCode(String id);
    
    /**
     * Returns the target table name field
     * 
     * @return the target table name field
     */
    public String getTableName();
    
    /**
     * Sets the target table name field
     * 
     * @param tableName
     */
    public void setTableName(String tableName);
    
    /**
     * Returns the table link field
     * 
     * @return the table link field
     */
    public URI getTableLink();
    
    /**
     * Sets the table link field
     * 
     * @param tableLink
     */
    public void setTableLink(URI tableLink);
    
    /**
     * Returns the getTablePath field
     * @return The getTablePath field
     */
    public String getTablePath();
    
    /**
     * Sets a value for the getTablePath field
     * @param object
     */
    public void setTablePath(String object);
    
    /**
     * Returns the target table path object
     * 
     * @return the target table path object
     */
    public Path getTargetTablePath();
    
    /**
     * Sets the table filter predicate field
     * 
     * @param tableFilterPredicate
     */
    public void setTableFilterPredicate(String tableFilterPredicate);
    
    /**
     * Returns the table filter predicate field
     * 
     * @return the table filter predicate
     */
    public String getTableFilterPredicate();
    
    /**
     * Sets the grouping field field
     * 
     * @param groupingField
     */
    public void setGroupingField(String groupingField);
    
    /**
     * Returns the grouping field
     * 
     * @return the grouping field
     */
    public String getGroupingField();
    
    /**
     * Sets the grouping value field
     * 
     * @param groupingValue
     */
    public void setGroupingValue(String groupingValue);
    
    /**
     * Returns the grouping value
     * 
     * @return the grouping value
     */
    public String getGroupingValue();
    
    /**
     * Returns the getGroupCode field
     * @return The getGroupCode field
     */
    public String getGroupCode();
    
    /**
     * Sets a value for the getGroupCode field
     * 
     * @param groupCode
     */
    public void setGroupCode(String groupCode);
    
    /**
     * Sets the group name field
     * 
     * @param groupName
     */
    public void setGroupName(String groupName);
    
    /**
     * Returns the group name field
     * 
     * @return the grouping name field
     */
    public String getGroupName();
    
    /**
     * Returns the getGroupPath field
     * @return The getGroupPath field
     */
    public String getGroupPath();
    
    /**
     * Sets a value for the getGroupPath field
     * @param groupPath
     */
    public void setGroupPath(String groupPath);
    
    /**
     * Returns the target group path object
     * 
     * @return the target group path object
     */
    public Path getTargetGroupPath();
    
    /**
     * Returns the target field code field
     * 
     * @return the target field code field
     */
    public String getFieldCode();
    
    /**
     * Sets the target field code field
     * 
     * @param fieldCode
     */
    public void setFieldCode(String fieldCode);
    
    /**
     * Returns the target field name field
     * 
     * @return the target field name field
     */
    public String getFieldName();
    
    /**
     * Sets the target field name field
     * 
     * @param fieldName
     */
    public void setFieldName(String fieldName);
    
    /**
     * Returns the getFieldPath field
     * @return The getFieldPath field
     */
    public String getFieldPath();
    
    /**
     * Sets a value for the getFieldPath field
     * @param fieldPath
     */
    public void setFieldPath(String fieldPath);
    
    /**
     * Returns the target field path object
     * 
     * @return the target field path object
     */
    public Path getTargetFieldPath();
    
    /**
     * Returns the record predicate field
     * 
     * @return the record predicate field
     */
    public String getRecordPredicate();
    
    /**
     * Sets the record predicate field
     * 
     * @param recordPredicate
     */
    public void setRecordPredicate(String recordPredicate);
    
    /**
     * Returns the record link field
     * 
     * @return the record link field
     */
    public URI getRecordLink();
    
    /**
     * Sets the record link field
     * 
     * @param recordLink
     */
    public void setRecordLink(URI recordLink);
    
    /**
     * Sets the workflow publication key
     * 
     * @param publicationKey
     */
    public void setWorkflowPublicationKey(String publicationKey);
    
    /**
     * Returns the workflow publication key
     * 
     * @return the workflow publication key
     */
    public String getWorkflowPublicationKey();
    
    /**
     * Sets the workflow publication name
     * 
     * @param publicationName
     */
    public void setWorkflowPublicationName(String publicationName);
    
    /**
     * Returns the workflow publication name
     * 
     * @return the workflow publication name
     */
    public String getWorkflowPublicationName();
    
    /**
     * Sets the workflow userTaskKey
     * 
     * @param userTaskKey
     */
    public void setUserTaskKey(String userTaskKey);
    
    /**
     * Returns the workflow userTaskKey
     * 
     * @return the workflow userTaskKey
     */
    public String getUserTaskKey();
    
    /**
     * Sets the operation key
     * 
     * @param operationKey
     */
    public void setOperationKey(String operationKey);
    
    /**
     * Returns the operation key
     * 
     * @return the operation key
     */
    public String getOperationKey();
    
    /**
     * Sets the operation label
     * 
     * @param operationLabel
     */
    public void setOperationLabel(String operationLabel);
    
    /**
     * Returns the operation label
     * 
     * @return the operation label
     */
    public String getOperationLabel();
    
    /**
     * Sets the businessRule Key
     * 
     * @param businessRuleKey
     */
    public void setBusinessRuleKey(String businessRuleKey);
    
    /**
     * Returns the business rule key
     * 
     * @return the business rule key
     */
    public String getBusinessRuleKey();
    
    /**
     * Sets the business rule label
     * 
     * @param businessRuleLabel
     */
    public void setBusinessRuleLabel(String businessRuleLabel);
    
    /**
     * Returns the business rule label
     * 
     * @return the business  rule label
     */
    public String getBusinessRuleLabel();
    
    /**
     * Sets the permission rule key
     * 
     * @param permissionRuleKey
     */
    public void setPermissionRuleKey(String permissionRuleKey);
    
    /**
     * Returns the permission rule key
     * 
     * @return the permission rule key
     */
    public String getPermissionRuleKey();
    
    /**
     * Sets the permission rule label
     * 
     * @param permissionRuleLabel
     */
    public void setPermissionRuleLabel(String permissionRuleLabel);
    
    /**
     * Returns the permission rule label
     * 
     * @return the permission rule label
     */
    public String getPermissionRuleLabel();
    
    /**
     * Sets the linked record label
     * 
     * @param linkedRecord
     */
    public void setLinkedRecord(String linkedRecord);
    
    /**
     * Returns the linked record label
     * 
     * @return the linked record label
     */
    public String getLinkedRecord();
    
    /**
     * Indicates whether a watchdog has been raised
     * 
     * @param watchdogRaised
     */
    public void setWatchdogRaised(Boolean watchdogRaised);
    
    /**
     * Returns whether a watchdog has been raised
     * 
     * @return whether a watchdog has been raised
     */
    public Boolean isWatchdogRaised();
    
    /**
     * Sets the watchdog owner email address
     * 
     * @param emailOwner
     */
    public void setEmailOwner(String emailOwner);
    
    /**
     * Returns the watchdog owner email address
     * 
     * @return the watchdog owner email address
     */
    public String getEmailOwner();
    
    /**
     * Indicates whether an email has been send automatically when watchdog has been raised
     * 
     * @param autoEmailSent
     */
    public void setAutoEmailSent(Boolean autoEmailSent);
    
    /**
     * Returns whether an email has been send automatically when watchdog has been raised
     * 
     * @return whether an email has been send automatically when watchdog has been raised
     */
    public Boolean isAutoEmailSent();
    
    /**
     * Sets the operation code
     * 
     * @param operation
     */
    public void setOperation(String operation);
    
    /**
     * Returns the operation code
     * 
     * @return the operation code
     */
    public String getOperation();
    
    /**
     * Sets the interval under format 1
     * 
     * @param intervalFormat
     */
    public void setIntervalFormat(String intervalFormat);
    
    /**
     * Returns the interval under format 1
     * 
     * @return the interval under format 1
     */
    public String getIntervalFormat();
    
    /**
     * Sets validity Status
     * 
     * @param validityStatus
     */
    public void setValidityStatus(String validityStatus);
    
    /**
     * Returns validity status
     * 
     * @return validity status
     */
    public String getValidityStatus();
    
    /**
     * Sets removed
     * 
     * @param removed
     */
    public void setRemoved(Boolean removed);
    
    /**
     * Returns removed
     * 
     * @return removed
     */
    public Boolean isRemoved();
	/* -------------------------------------------------------------- */

}
