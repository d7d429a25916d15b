/*
 * Relative paths to the metadata group of a record and to each node beneath it. They cover cluster
 * state, scores, merge and workflow traces, policy codes, cleansing history and field-merge logs.
 * Each constant is parsed once when the interface is initialised. Any class can read or write
 * these nodes through the shared constants, so the spelling of a path is fixed here in one place.
 */
package com.valbenia.addon.daqa;

import com.valbenia.schema.Path;

@SuppressWarnings("javadoc")
public interface DaqaMetaDataPaths
{
  /**
   * Root of the group, which is resolved against the record itself because of the leading "./".
   * Every other path in this interface starts below it.
   */
  Path _DaqaMetaData = Path.parse("./DaqaMetaData");
  Path _DaqaMetaData_State = Path.parse("./DaqaMetaData/State");
  Path _DaqaMetaData_ClusterId = Path.parse("./DaqaMetaData/ClusterId");

  /**
   * Per-field score entries. The child paths that follow address the field, its scores for first
   * and second matching, and a surrogate field with its score. The parsed segment is "fieldScores"
   * with a lower-case f, so the text, not the constant name, decides the node.
   */
  Path _DaqaMetaData_FieldScores = Path.parse("./DaqaMetaData/fieldScores");
  Path _DaqaMetaData_FieldScores_Field = Path.parse("./DaqaMetaData/fieldScores/Field");
  Path _DaqaMetaData_FieldScores_Score = Path.parse("./DaqaMetaData/fieldScores/Score");
  Path _DaqaMetaData_FieldScores_ScoreFirstMatching = Path.parse("./DaqaMetaData/fieldScores/ScoreFirstMatching");
  Path _DaqaMetaData_FieldScores_ScoreSecondMatching = Path.parse("./DaqaMetaData/fieldScores/ScoreSecondMatching");
  Path _DaqaMetaData_FieldScores_surrogateField = Path.parse("./DaqaMetaData/fieldScores/surrogateField");
  Path _DaqaMetaData_FieldScores_surrogateScore = Path.parse("./DaqaMetaData/fieldScores/surrogateScore");

  /**
   * Record-level scores, kept separate from the per-field ones above.
   */
  Path _DaqaMetaData_Score = Path.parse("./DaqaMetaData/Score");
  Path _DaqaMetaData_ScoreFirstMatching = Path.parse("./DaqaMetaData/ScoreFirstMatching");
  Path _DaqaMetaData_ScoreSecondMatching = Path.parse("./DaqaMetaData/ScoreSecondMatching");
  /**
   * The constant name reads ScoreSimpleMatching, but the node it parses is "simpleMatchingScore".
   */
  Path _DaqaMetaData_ScoreSimpleMatching = Path.parse("./DaqaMetaData/simpleMatchingScore");
  /**
   * Target, origin, timestamp and flags that describe how the record took part in a merge.
   */
  Path _DaqaMetaData_TargetRecord = Path.parse("./DaqaMetaData/TargetRecord");
  Path _DaqaMetaData_MergeOrigin = Path.parse("./DaqaMetaData/MergeOrigin");
  Path _DaqaMetaData_Timestamp = Path.parse("./DaqaMetaData/Timestamp");
  Path _DaqaMetaData_WasGolden = Path.parse("./DaqaMetaData/WasGolden");
  Path _DaqaMetaData_AutoCreated = Path.parse("./DaqaMetaData/AutoCreated");
  Path _DaqaMetaData_UsedSurrogateFieldsMatching = Path.parse("./DaqaMetaData/usedSurrogateFieldsMatching");

  /**
   * Entries that pair a record with another one it is not a suspect of, each with its own score.
   */
  Path _DaqaMetaData_ListOfNotSuspects = Path.parse("./DaqaMetaData/listOfNotSuspects");
  Path _DaqaMetaData_ListOfNotSuspects_NotSuspectWith = Path.parse("./DaqaMetaData/listOfNotSuspects/NotSuspectWith");
  Path _DaqaMetaData_ListOfNotSuspects_Score = Path.parse("./DaqaMetaData/listOfNotSuspects/Score");
  /**
   * Group holding a grouped marker and a cluster size, both stored under "groupAtOnce".
   */
  Path _DaqaMetaData_GroupAtOnce = Path.parse("./DaqaMetaData/groupAtOnce");
  Path _DaqaMetaData_GroupAtOnce_Grouped = Path.parse("./DaqaMetaData/groupAtOnce/grouped");
  Path _DaqaMetaData_GroupAtOnce_ClusterSize = Path.parse("./DaqaMetaData/groupAtOnce/clusterSize");


  /**
   * Identity, name, time and user of the workflow recorded for the record.
   */
  Path _DaqaMetaData_Workflow = Path.parse("./DaqaMetaData/workflow");
  Path _DaqaMetaData_Workflow_Uuid = Path.parse("./DaqaMetaData/workflow/Uuid");
  Path _DaqaMetaData_Workflow_Name = Path.parse("./DaqaMetaData/workflow/Name");
  Path _DaqaMetaData_Workflow_Timestamp = Path.parse("./DaqaMetaData/workflow/Timestamp");
  Path _DaqaMetaData_Workflow_User = Path.parse("./DaqaMetaData/workflow/User");

  /**
   * Codes of the process, matching and survivorship policies and of the operations applied,
   * including the date of the last operation code and a batch operation code.
   */
  Path _DaqaMetaData_ProcessPolicyCode = Path.parse("./DaqaMetaData/ProcessPolicyCode");
  Path _DaqaMetaData_MatchingPolicyCode = Path.parse("./DaqaMetaData/MatchingPolicyCode");
  Path _DaqaMetaData_SurvivorshipPolicyCode = Path.parse("./DaqaMetaData/SurvivorshipPolicyCode");
  Path _DaqaMetaData_OperationCode = Path.parse("./DaqaMetaData/OperationCode");
  Path _DaqaMetaData_DateOfLastOperationCode = Path.parse("./DaqaMetaData/DateOfLastOperationCode");
  Path _DaqaMetaData_BatchOperationCode = Path.parse("./DaqaMetaData/BatchOperationCode");

  /**
   * Cleansing history entries, each carrying a state, procedure code, operation, execution date,
   * user, field and quality defect.
   */
  Path _DaqaMetaData_CleansingMetadata = Path.parse("./DaqaMetaData/CleansingMetadata");
  Path _DaqaMetaData_CleansingMetadata_CleansingState = Path.parse("./DaqaMetaData/CleansingMetadata/CleansingState");
  Path _DaqaMetaData_CleansingMetadata_CleansingProcedureCode = Path.parse("./DaqaMetaData/CleansingMetadata/CleansingProcedureCode");
  Path _DaqaMetaData_CleansingMetadata_CleansingOperation = Path.parse("./DaqaMetaData/CleansingMetadata/CleansingOperation");
  Path _DaqaMetaData_CleansingMetadata_ExecutionDate = Path.parse("./DaqaMetaData/CleansingMetadata/ExecutionDate");
  Path _DaqaMetaData_CleansingMetadata_User = Path.parse("./DaqaMetaData/CleansingMetadata/User");
  Path _DaqaMetaData_CleansingMetadata_Field = Path.parse("./DaqaMetaData/CleansingMetadata/Field");
  Path _DaqaMetaData_CleansingMetadata_QualityDefect = Path.parse("./DaqaMetaData/CleansingMetadata/QualityDefect");

  /**
   * Log of merged fields, each entry keeping the merge date, the field's logical name, the merged
   * value, the target value before the merge, the survivorship function code and the primary key
   * of the merged record.
   */
  Path _DaqaMetaData_FieldMergedLogging = Path.parse("./DaqaMetaData/fieldMergedLogging");
  Path _DaqaMetaData_FieldMergedLogging_DateFieldMerged = Path.parse("./DaqaMetaData/fieldMergedLogging/dateFieldMerged");
  Path _DaqaMetaData_FieldMergedLogging_FieldMergedLogicalName = Path.parse("./DaqaMetaData/fieldMergedLogging/fieldMergedLogicalName");
  Path _DaqaMetaData_FieldMergedLogging_FieldMergedValue = Path.parse("./DaqaMetaData/fieldMergedLogging/fieldMergedValue");
  Path _DaqaMetaData_FieldMergedLogging_FieldTargetValueBeforeMerged = Path.parse("./DaqaMetaData/fieldMergedLogging/fieldTargetValueBeforeMerged");
  Path _DaqaMetaData_FieldMergedLogging_SurvivorshipFunctionCode = Path.parse("./DaqaMetaData/fieldMergedLogging/survivorshipFunctionCode");
  Path _DaqaMetaData_FieldMergedLogging_PrimaryKeyMergedRecord = Path.parse("./DaqaMetaData/fieldMergedLogging/primaryKeyMergedRecord");


}
