/*
 * Holds the per-record working state of a field transformation run: the current source record, one
 * empty target record per pipeline entry keyed by target table path, and an array of step outputs
 * indexed by execution step index. setSourceRecord must be called before any other per-record
 * method, because it creates the target records and clears the step values that the other methods
 * read and write. Execution steps publish their outputs through setValue and read upstream outputs
 * through getValue, while target field steps fill the target records and attach their errors to
 * them.
 */
package com.valbenia.addon.dint.service.transformation;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.execution.ETLPipelineEntry;
import com.valbenia.addon.dint.transformation.ExecutionStep;
import com.valbenia.addon.dint.transformation.FieldTransformationContext;
import com.valbenia.addon.dint.transformation.TransformationError;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

final class FieldTransformationContextImpl implements FieldTransformationContext
{
  private final Session session;
  private final List<ETLPipelineEntry> entries;
  /**
   * Size of the step value array, so steps must carry indexes from 0 to this value minus one.
   */
  private final int nbOfSteps;

  private Record sourceRecord;
  private Map<String, RecordWrapper> targetRecords;
  private Object[][] stepValues;

  FieldTransformationContextImpl(Session session, Collection<ETLPipelineEntry> entries, int nbOfSteps)
  {
    this.session = session;
    // Copied so that later changes to the caller's collection don't change which entries get
    // target records and error messages.
    this.entries = new ArrayList<>(entries);
    this.nbOfSteps = nbOfSteps;
  }

  @Override
  public Session getSession()
  {
    return this.session;
  }

  @Override
  public Object getSourceRecordValue(Field field)
  {
    return this.sourceRecord.getValue(field);
  }

  public void setSourceRecord(Record sourceRecord)
  {
    this.sourceRecord = sourceRecord;

    // A new map for each record, so values and errors never carry over from the previous record.
    // Entries sharing a target table path share one slot, and the later entry's record replaces
    // the earlier one.
    this.targetRecords = new HashMap<>();
    for (ETLPipelineEntry entry : this.entries)
    {
      this.targetRecords.put(
          entry.getTargetTablePath(),
          new RecordWrapper(
              new RecordImpl(
                  sourceRecord.getIdentifier(),
                  entry.getTargetFields())));
    }
    // Every slot starts null, so a step that sets nothing, such as a source field with no value,
    // reads back as null.
    this.stepValues = new Object[this.nbOfSteps][];
  }

  @Override
  public Object[] getValue(ExecutionStep step)
  {
    return this.stepValues[step.getIndex()];
  }

  @Override
  public void setValue(ExecutionStep step, Object[] values)
  {
    this.stepValues[step.getIndex()] = values;
  }

  public void addErrorWithoutFailingTransformation(UserMessage errorMessage)
  {
    // The message is recorded on the table result of every entry, tagged with the current source
    // record's identifier, and no target record is changed.
    for (ETLPipelineEntry entry : this.entries)
    {
	   entry.getTableResult().addErrorMessage(
	        DintErrorMessages.get_Dint_Service_Transform_Error(sourceRecord.getIdentifier(), errorMessage));
	  }
	 }

	 @Override
	 public void setTargetRecordTransformationErrors(String tablePath, List<TransformationError> errors)
	 {
	  // Appends rather than replaces. tablePath must be one of the entries' target table paths,
	  // otherwise get returns null and the call throws.
	  this.targetRecords.get(tablePath).transformationErrors.addAll(errors);
	 }

	 @Override
	 public void setTargetRecordValue(String tablePath, Field field, Object value)
	 {
	  getTargetRecord(tablePath).setValue(field, value);
	 }

	 public RecordImpl getTargetRecord(String tablePath)
	 {
	  return this.targetRecords.get(tablePath).record;
	 }

	 public List<TransformationError> getTransformationErrors(String tablePath)
	 {
	  return this.targetRecords.get(tablePath).transformationErrors;
	 }

	 /**
	  * Pairs a target record with the transformation errors collected for it while the current
	  * record is processed.
	  */
	 private final class RecordWrapper
	 {
	  private final RecordImpl record;
	  private final List<TransformationError> transformationErrors = new LinkedList<>();

	  private RecordWrapper(RecordImpl record)
	  {
	   this.record = record;
	  }
	 }
}
