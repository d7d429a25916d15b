/*
 * Public constants naming the report fields of the execution-value-indicator table. Each is an
 * alias of the matching DQIdReportingPaths path, so callers can address stored report columns
 * without the generated paths class. The class holds only static constants.
 */
package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.model.paths.DQIdReportingPaths;
import com.valbenia.schema.Path;

/**
 * Definition of the logical fields belonging to a 'report on the values of an indicator'.
 * 
 * @see IndicatorReport
 */

public final class IndicatorReportDefinition
{
    /**
     * The technical ID of the report
     */
    public static final Path Oid =  DQIdReportingPaths._ExecutionValueIndicator._Oid;;

    /**
     * The indicator foreign key. The accessor's DEC and Workflow lookups both match on this same
     * underlying path.
     */
    public static final Path FkIndicator=  DQIdReportingPaths._ExecutionValueIndicator._FKIndicator;;

    /**
     * The dataspace, dataset, table and field paths locate the data a DEC report was computed on,
     * and all four are among the DEC lookup keys.
     */
    public static final Path DataSpace=  DQIdReportingPaths._ExecutionValueIndicator._DataSpace;

    public static final Path DataSet =  DQIdReportingPaths._ExecutionValueIndicator._DataSet;

    public static final Path TablePath =  DQIdReportingPaths._ExecutionValueIndicator._TablePath;

    public static final Path GroupPath =  DQIdReportingPaths._ExecutionValueIndicator._GroupPath;
    
    public static final Path FieldPath =  DQIdReportingPaths._ExecutionValueIndicator._FieldPath;

    /**
     * Matched in Workflow lookups together with the operation key.
     */
    public static final Path WorkflowPublicationKey =  DQIdReportingPaths._ExecutionValueIndicator._WorkflowPublicationKey;

    /**
     * Named OperationIdentifier here but an alias of the _OperationKey path, which both lookup
     * kinds match on.
     */
    public static final Path OperationIdentifier =  DQIdReportingPaths._ExecutionValueIndicator._OperationKey;

    public static final Path RecordPredicate =  DQIdReportingPaths._ExecutionValueIndicator._RecordPredicate;
      
    /**
     * The data element concept foreign key, matched in both DEC and Workflow lookups.
     */
    public static final Path FkDataElementConcept =  DQIdReportingPaths._ExecutionValueIndicator._FKDataElementConcept;

    /**
     * The report timestamp. The accessor passes this path when querying for the latest report.
     */
    public static final Path TimeStamp =  DQIdReportingPaths._ExecutionValueIndicator._TimeStamp;

    public static final Path IsAutomatic =  DQIdReportingPaths._ExecutionValueIndicator._IsAutomatic;

    public static final Path User =  DQIdReportingPaths._ExecutionValueIndicator._User;

     public static final Path PeriodicityOfControl =  DQIdReportingPaths._ExecutionValueIndicator._PeriodicityOfControl;

    public static final Path PeriodStartDate =  DQIdReportingPaths._ExecutionValueIndicator._PeriodStartDate;

    public static final Path PeriodEndDate =  DQIdReportingPaths._ExecutionValueIndicator._PeriodEndDate;

    public static final Path MinThreshold =  DQIdReportingPaths._ExecutionValueIndicator._MinThreshold;

    public static final Path MaxThreshold =  DQIdReportingPaths._ExecutionValueIndicator._MaxThreshold;

    public static final Path MinThresholdDecimal =  DQIdReportingPaths._ExecutionValueIndicator._MinThresholdDecimal;

    public static final Path MaxThresholdDecimal =  DQIdReportingPaths._ExecutionValueIndicator._MaxThresholdDecimal;
  
    public static final Path ToleranceNumber =  DQIdReportingPaths._ExecutionValueIndicator._ToleranceNumber;

    public static final Path GroupingField = DQIdReportingPaths._ExecutionValueIndicator._GroupingField;

}
