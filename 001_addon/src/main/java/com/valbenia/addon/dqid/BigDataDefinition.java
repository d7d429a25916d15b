/*
 * Maps the columns of the big data report table to Path values, both as public constants and
 * through the ReportingDefinition getters. isFlatData and getReportingTablePathInSchema tell code
 * written against ReportingDefinition which layout and table it has, and the other getters tell it
 * where each shared column lives. The class holds no state and every method returns a fixed value,
 * so instances are interchangeable. Most getters return the same Path a constant holds, but
 * WatchdogIndicatorResults, DecCode, TableFilterPredicate, LinkedRecord, IsRemoved, GroupingField
 * and GroupingValue have no constant and are reached only through their getters.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths._BigDataReport;
import com.valbenia.schema.Path;

/**
 * Reporting definition that stores indicator outputs in the named columns of the big data report
 * table, the sibling of {@link FlatDataDefinition}. Its constants are the columns of that table;
 * a few carry older names (GoldenWhenCreation for isGoldenCreation, NumberActivePublications for
 * nbActiveWorkflowPublications, Monitoring_OperationIdentifier for operationKey, ...).
 */
public final class BigDataDefinition extends ReportingDefinition {

    /**
     * Oid and the execution columns identify a report row and the run that wrote it. The same
     * Paths come back from getOidPath, getExecutionTimePath, getSequenceNumberPath and the other
     * execution getters, so either route reads the same column.
     */
    public static final Path Oid = _BigDataReport._Oid;
    public static final Path IndicatorCode = _BigDataReport._IndicatorCode;
    public static final Path IndicatorName = _BigDataReport._IndicatorName;
    public static final Path Operation = _BigDataReport._Operation;
    public static final Path DataSpace = _BigDataReport._DataSpace;
    public static final Path DataSet = _BigDataReport._DataSet;
    /**
     * TablePath, GroupPath and FieldPath share their names with getTablePath, getGroupPath and
     * getFieldPath. Java keeps static fields and instance methods apart, so the names do not
     * clash, and each pair yields the same Path.
     */
    public static final Path TablePath = _BigDataReport._TablePath;
    public static final Path GroupPath = _BigDataReport._GroupPath;
    public static final Path FieldPath = _BigDataReport._FieldPath;
    public static final Path RecordPredicate = _BigDataReport._RecordPredicate;
    public static final Path ExecutionDate = _BigDataReport._ExecutionDate;
    public static final Path WatchdogRaise = _BigDataReport._WatchdogRaise;
    public static final Path AutoEmailSent = _BigDataReport._AutoEmailSent;
    public static final Path SequenceNumber = _BigDataReport._SequenceNumber;
    public static final Path User = _BigDataReport._User;
    public static final Path Language = _BigDataReport._Language;
    /**
     * FkDEC and the DEC, code, name and link columns for table, group, field and workflow describe
     * the element measured. getFkDECPath returns FkDEC, but getDECCodePath returns a DecCode
     * column that has no constant here.
     */
    public static final Path FkDEC = _BigDataReport._FkDEC;
    public static final Path TableDEC = _BigDataReport._TableDEC;
    public static final Path TableCode = _BigDataReport._TableCode;
    public static final Path TableName = _BigDataReport._TableName;
    public static final Path TableLink = _BigDataReport._TableLink;
    public static final Path GroupDEC = _BigDataReport._GroupDEC;
    public static final Path GroupCode = _BigDataReport._GroupCode;
    public static final Path GroupName = _BigDataReport._GroupName;
    public static final Path FieldDEC = _BigDataReport._FieldDEC;
    public static final Path FieldCode = _BigDataReport._FieldCode;
    public static final Path FieldName = _BigDataReport._FieldName;
    public static final Path WorkflowDEC = _BigDataReport._WorkflowDEC;
    public static final Path WorkflowPublicationName = _BigDataReport._WorkflowPublicationName;
    public static final Path WorkflowPublicationKey = _BigDataReport._WorkflowPublicationKey;
    /**
     * Named after the monitoring operation but bound to the OperationKey column, which
     * getOperationKeyPath also returns. The OperationLabel column next to it has no getter in this
     * class.
     */
    public static final Path Monitoring_OperationIdentifier = _BigDataReport._OperationKey;
    public static final Path Monitoring_OperationLabel = _BigDataReport._OperationLabel;
    public static final Path RecordLink = _BigDataReport._RecordLink;
    public static final Path PeriodicityOfControl = _BigDataReport._PeriodicityOfControl;
    public static final Path PeriodicityOfControlLabel = _BigDataReport._PeriodicityOfControlLabel;
    public static final Path PeriodStartDate = _BigDataReport._PeriodStartDate;
    public static final Path PeriodEndDate = _BigDataReport._PeriodEndDate;
    /**
     * MinThreshold and MinThresholdDecimal, like the two Max constants, are separate columns with
     * separate getters, so writing one leaves the other untouched.
     */
    public static final Path MinThreshold = _BigDataReport._MinThreshold;
    public static final Path MaxThreshold = _BigDataReport._MaxThreshold;
    public static final Path MinThresholdDecimal = _BigDataReport._MinThresholdDecimal;
    public static final Path MaxThresholdDecimal = _BigDataReport._MaxThresholdDecimal;
    public static final Path ToleranceNumber = _BigDataReport._ToleranceNumber;
    /**
     * Apart from ValidityStatus, EmailOwner, IntervalFormat and ExecutionUUID, none of the
     * constants from here on is returned by a getter in this class, so code reaches these result
     * columns only through the constants.
     */
    public static final Path LastUpdateDate = _BigDataReport._LastUpdateDate;
    public static final Path TableUpdated = _BigDataReport._TableUpdated;
    public static final Path FieldUpdated = _BigDataReport._FieldUpdated;
    public static final Path FieldEmpty = _BigDataReport._FieldEmpty;
    public static final Path GoldenWhenCreation = _BigDataReport._IsGoldenCreation;
    public static final Path GoldenWhenModification = _BigDataReport._IsGoldenModification;
    public static final Path TableCompletionRate = _BigDataReport._TableCompletionRate;
    public static final Path AboveMaxHighestFrequency = _BigDataReport._AboveMaxHighestFrequency;
    public static final Path BelowMinHighestFrequency = _BigDataReport._BelowMinHighestFrequency;
    public static final Path AboveMaxLowestFrequency = _BigDataReport._AboveMaxLowestFrequency;
    public static final Path BelowMinLowestFrequency = _BigDataReport._BelowMinLowestFrequency;
    /**
     * The most and least frequent value each have three columns: the value, its frequency and its
     * record count.
     */
    public static final Path MostFrequentValue = _BigDataReport._MostFrequentValue;
    public static final Path MostFrequentFrequency = _BigDataReport._MostFrequentFrequency;
    public static final Path MostFrequentNbRecord = _BigDataReport._MostFrequentNbRecord;
    public static final Path LeastFrequentValue = _BigDataReport._LeastFrequentValue;
    public static final Path LeastFrequentFrequency = _BigDataReport._LeastFrequentFrequency;
    public static final Path LeastFrequentNbRecord = _BigDataReport._LeastFrequentNbRecord;
    public static final Path NumberOfCreations = _BigDataReport._NumberOfCreations;
    public static final Path NumberUsersOfCreation = _BigDataReport._NumberUsersOfCreation;
    public static final Path NumberOfModifications = _BigDataReport._NumberOfModifications;
    public static final Path NumberUsersOfModification = _BigDataReport._NumberUsersOfModification;
    public static final Path NumberOfDeletions = _BigDataReport._NumberOfDeletions;
    public static final Path NumberUsersOfDeletion = _BigDataReport._NumberUsersOfDeletion;
    public static final Path TableFreshness = _BigDataReport._TableFreshness;
    public static final Path HighestActiveUser = _BigDataReport._HighestActiveUser;
    /**
     * The Number prefix of a constant stands for the Nb prefix of its column; for example,
     * NumberOperationsOfHighestActiveUser binds NbOperationsOfHighestActiveUser.
     */
    public static final Path NumberOperationsOfHighestActiveUser = _BigDataReport._NbOperationsOfHighestActiveUser;
    public static final Path LowestActiveUser = _BigDataReport._LowestActiveUser;
    public static final Path NumberOperationsOfLowestActiveUser = _BigDataReport._NbOperationsOfLowestActiveUser;
    public static final Path ValueOutsideTheLimit = _BigDataReport._ValueOutsideTheLimit;
    public static final Path FieldDecimalValue = _BigDataReport._FieldDecimalValue;
    public static final Path FieldStringValue = _BigDataReport._FieldStringValue;
    /**
     * Group is a separate column from GroupPath, GroupCode and GroupName, so mixing them up reads
     * or writes another column.
     */
    public static final Path Group = _BigDataReport._Group;
    public static final Path TrueValue = _BigDataReport._TrueValue;
    public static final Path FalseValue = _BigDataReport._FalseValue;
    public static final Path UndefinedValue = _BigDataReport._UndefinedValue;
    public static final Path NumberOfTrue = _BigDataReport._NumberOfTrue;
    public static final Path NumberOfFalse = _BigDataReport._NumberOfFalse;
    public static final Path NumberOfUndefined = _BigDataReport._NumberOfUndefined;
    public static final Path GroupOfFieldsCompletenessRate = _BigDataReport._GroupOfFieldsCompletenessRate;
    public static final Path MissingPatternValue = _BigDataReport._MissingPatternValue;
    public static final Path NumberOfRecordsMissingValue = _BigDataReport._NumberOfRecordsMissingValue;
    public static final Path BelowMinModifications = _BigDataReport._BelowMinModifications;
    public static final Path AboveMaxModifications = _BigDataReport._AboveMaxModifications;
    public static final Path NumberOfModificationsDuringThePeriod = _BigDataReport._NumberOfModificationsDuringThePeriod;
    /**
     * OverseeCheck is kept with one Oversee value column per kind: string, date and decimal.
     */
    public static final Path OverseeCheck = _BigDataReport._OverseeCheck;
    public static final Path OverseeStringValue = _BigDataReport._OverseeStringValue;
    public static final Path OverseeDateValue = _BigDataReport._OverseeDateValue;
    public static final Path OverseeDecimalValue = _BigDataReport._OverseeDecimalValue;
    public static final Path NumberOfMissingValue = _BigDataReport._NumberOfMissingValue;
    public static final Path PercentageOfMissingValue = _BigDataReport._PercentageOfMissingValue;
    /**
     * The future and the past each have their own flag, missing-record and exceeded-time columns,
     * so the two directions never share a column.
     */
    public static final Path IsMissingTimeSeriesInTheFuture = _BigDataReport._IsMissingTimeSeriesInTheFuture;
    public static final Path MissingTimeRecordInTheFuture = _BigDataReport._MissingTimeRecordInTheFuture;
    public static final Path ExceededTimeInTheFuture = _BigDataReport._ExceededTimeInTheFuture;
    public static final Path IsMissingTimeSeriesInThePast = _BigDataReport._IsMissingTimeSeriesInThePast;
    public static final Path MissingTimeRecordInThePast = _BigDataReport._MissingTimeRecordInThePast;
    public static final Path ExceededTimeInThePast = _BigDataReport._ExceededTimeInThePast;
    public static final Path DatasetCompletionRate = _BigDataReport._DatasetCompletionRate;
    public static final Path DatasetFreshness = _BigDataReport._DatasetFreshness;
    public static final Path NumberOfOpenDataspaces = _BigDataReport._NumberOfOpenDataspaces;
    public static final Path NumberOfCloseDataspaces = _BigDataReport._NumberOfCloseDataspaces;
    public static final Path NumberOfOpenVersions = _BigDataReport._NumberOfOpenVersions;
    public static final Path NumberOfCloseVersions = _BigDataReport._NumberOfCloseVersions;
    public static final Path DateDifference = _BigDataReport._DateDifference;
    public static final Path ValidityStatus = _BigDataReport._ValidityStatus;
    public static final Path NbRecordsTable = _BigDataReport._NbRecordsTable;
    /**
     * In the workflow counts, each Number constant binds an Nb column; for example,
     * NumberErrorWorkItems reads NbErrorWorkItems.
     */
    public static final Path NumberActivePublications = _BigDataReport._NbActiveWorkflowPublications;
    public static final Path NumberInactivePublications = _BigDataReport._NbInactiveWorkflowPublications;
    public static final Path NumberOpenWorkflowInstances = _BigDataReport._NbOpenWorkflowInstances;
    public static final Path NumberAllocatedWorkItems = _BigDataReport._NbAllocatedWorkItems;
    public static final Path NumberOfferedWorkItems = _BigDataReport._NbOfferedWorkItems;
    public static final Path NumberStartedWorkItems = _BigDataReport._NbStartedWorkItems;
    public static final Path NumberCompletedWorkItems = _BigDataReport._NbCompletedWorkItems;
    public static final Path NumberErrorWorkItems = _BigDataReport._NbErrorWorkItems;
    public static final Path NumberOfCompletedInstances = _BigDataReport._NbOfCompletedInstances;
    public static final Path EmailOwner = _BigDataReport._EmailOwner;
    public static final Path IntervalFormat = _BigDataReport._IntervalFormat;
    /**
     * ExecutionUUID is the last column constant and is also returned by getExecutionUUIDPath.
     */
    public static final Path ExecutionUUID = _BigDataReport._ExecutionUUID;

    /**
     * Returns false for every instance, since nothing in the class can change it.
     */
    @Override
    public boolean isFlatData() {
        return false;
    }

    /**
     * Returns where the report table itself sits in the schema. The other getters return columns
     * of that table.
     */
    @Override
    public Path getReportingTablePathInSchema() {
        return _BigDataReport.getPathInSchema();
    }

    /**
     * Same Path as the Oid constant, so the two can be used interchangeably.
     */
    @Override
    public Path getOidPath() {
        return _BigDataReport._Oid;
    }

    @Override
    public Path getExecutionUUIDPath() {
        return _BigDataReport._ExecutionUUID;
    }

    @Override
    public Path getExecutionTimePath() {
        return _BigDataReport._ExecutionDate;
    }

    @Override
    public Path getSequenceNumberPath() {
        return _BigDataReport._SequenceNumber;
    }

    @Override
    public Path getWatchdogRaisedPath() {
        return _BigDataReport._WatchdogRaise;
    }

    /**
     * WatchdogIndicatorResults has no public constant, so this getter is the only way shown here
     * to reach it. The WatchdogRaise flag beside it comes from getWatchdogRaisedPath.
     */
    @Override
    public Path getWatchdogIndicatorResultsPath() {
        return _BigDataReport._WatchdogIndicatorResults;
    }

    @Override
    public Path getAutoEmailSentPath() {
        return _BigDataReport._AutoEmailSent;
    }

    @Override
    public Path getLanguagePath() {
        return _BigDataReport._Language;
    }

    @Override
    public Path getUserPath() {
        return _BigDataReport._User;
    }

    @Override
    public Path getEmailOwnerPath() {
        return _BigDataReport._EmailOwner;
    }

    @Override
    public Path getOperationPath() {
        return _BigDataReport._Operation;
    }

    @Override
    public Path getIndicatorCodePath() {
        return _BigDataReport._IndicatorCode;
    }

    @Override
    public Path getIndicatorNamePath() {
        return _BigDataReport._IndicatorName;
    }

    /**
     * Returns the same column as Monitoring_OperationIdentifier, not the Operation column that
     * getOperationPath returns.
     */
    @Override
    public Path getOperationKeyPath() {
        return _BigDataReport._OperationKey;
    }

    @Override
    public Path getFkDECPath() {
        return _BigDataReport._FkDEC;
    }

    /**
     * Reads the DecCode column, which has no constant here. FkDEC and the table, group, field and
     * workflow DEC constants are other columns.
     */
    @Override
    public Path getDECCodePath() {
        return _BigDataReport._DecCode;
    }

    @Override
    public Path getDataspacePath() {
        return _BigDataReport._DataSpace;
    }

    @Override
    public Path getDatasetPath() {
        return _BigDataReport._DataSet;
    }

    /**
     * Returns the TablePath column, not the table's own schema location, which comes from
     * getReportingTablePathInSchema.
     */
    @Override
    public Path getTablePath() {
        return _BigDataReport._TablePath;
    }

    @Override
    public Path getTableCodePath() {
        return _BigDataReport._TableCode;
    }

    @Override
    public Path getTableNamePath() {
        return _BigDataReport._TableName;
    }

    @Override
    public Path getTableLinkPath() {
        return _BigDataReport._TableLink;
    }

    /**
     * TableFilterPredicate has no constant and is a different column from RecordPredicate, which
     * getRecordPredicatePath returns.
     */
    @Override
    public Path getTableFilterPredicatePath() {
        return _BigDataReport._TableFilterPredicate;
    }

    /**
     * Returns the GroupPath column, the same Path as the constant of that name, not the Group
     * column.
     */
    @Override
    public Path getGroupPath() {
        return _BigDataReport._GroupPath;
    }

    @Override
    public Path getGroupCodePath() {
        return _BigDataReport._GroupCode;
    }

    @Override
    public Path getGroupNamePath() {
        return _BigDataReport._GroupName;
    }

    @Override
    public Path getFieldPath() {
        return _BigDataReport._FieldPath;
    }

    @Override
    public Path getFieldCodePath() {
        return _BigDataReport._FieldCode;
    }

    @Override
    public Path getFieldNamePath() {
        return _BigDataReport._FieldName;
    }

    @Override
    public Path getRecordPredicatePath() {
        return _BigDataReport._RecordPredicate;
    }

    @Override
    public Path getRecordLinkPath() {
        return _BigDataReport._RecordLink;
    }

    /**
     * LinkedRecord has no constant and is a separate column from RecordLink, which
     * getRecordLinkPath returns.
     */
    @Override
    public Path getLinkedRecordPath() {
        return _BigDataReport._LinkedRecord;
    }

    @Override
    public Path getWorkflowPublicationNamePath() {
        return _BigDataReport._WorkflowPublicationName;
    }

    @Override
    public Path getWorkflowPublicationKeyPath() {
        return _BigDataReport._WorkflowPublicationKey;
    }

    @Override
    public Path getPeriodicityOfControlPath() {
        return _BigDataReport._PeriodicityOfControl;
    }

    @Override
    public Path getPeriodicityOfControlLabelPath() {
        return _BigDataReport._PeriodicityOfControlLabel;
    }

    @Override
    public Path getPeriodStartDatePath() {
        return _BigDataReport._PeriodStartDate;
    }

    @Override
    public Path getPeriodEndDatePath() {
        return _BigDataReport._PeriodEndDate;
    }

    @Override
    public Path getMinThresholdPath() {
        return _BigDataReport._MinThreshold;
    }

    @Override
    public Path getMaxThresholdPath() {
        return _BigDataReport._MaxThreshold;
    }

    /**
     * The decimal thresholds are their own columns; getMinThresholdPath and getMaxThresholdPath
     * return other ones.
     */
    @Override
    public Path getMinThresholdDecimalPath() {
        return _BigDataReport._MinThresholdDecimal;
    }

    @Override
    public Path getMaxThresholdDecimalPath() {
        return _BigDataReport._MaxThresholdDecimal;
    }

    @Override
    public Path getToleranceNumberPath() {
        return _BigDataReport._ToleranceNumber;
    }

    /**
     * ValidityStatus is one of the few result-area columns that a getter also returns.
     */
    @Override
    public Path getValidityStatusPath() {
        return _BigDataReport._ValidityStatus;
    }

    @Override
    public Path getIntervalFormatPath() {
        return _BigDataReport._IntervalFormat;
    }

    /**
     * Returns the IsRemoved column, which has no public constant; the getter name drops the Is
     * prefix.
     */
    @Override
    public Path getRemovedPath() {
        return _BigDataReport._IsRemoved;
    }

    /**
     * GroupingField and GroupingValue have no constants and are neither the Group column nor the
     * GroupPath column.
     */
    @Override
    public Path getGroupingFieldPath() {
        return _BigDataReport._GroupingField;
    }

    @Override
    public Path getGroupingValuePath() {
        return _BigDataReport._GroupingValue;
    }
}
