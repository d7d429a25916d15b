/*
 * Writes each source record either as a new record or as an update. When the key lookup found no
 * visible record, processRecordByMode creates one in the target table and bumps the inserted
 * count. Otherwise it hands the values and the found record to UpdateForEBX and bumps the updated
 * count. filter accepts every record, so both branches are reachable, and setup must run first
 * because it builds the UpdateForEBX used for updates.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

class EBXUpdateOrInsertWriteModes extends EBXUpdatables
{
  private UpdateForEBX updateForEBX;

  EBXUpdateOrInsertWriteModes(AdaptationTable adaptationTable, WritingContextImpl writingContext)
  {
    super(adaptationTable, writingContext);
  }

  @Override
  public void setup(RecordValueContextCreator valueContextCreator, boolean emptyMappedField,
    boolean checkEmptyNullPK, boolean ignoredEmptyNullValue) throws DataIntegrationException
  {
    super.setup(valueContextCreator, emptyMappedField, checkEmptyNullPK, ignoredEmptyNullValue);
    final Path[] pkPaths = getAdaptationTable().getPrimaryKeySpec();
    this.updateForEBX =
      new UpdateForEBX(ignoredEmptyNullValue, valueContextCreator.getFieldPaths(), pkPaths);

  }

  @Override
  public WriterValidator getWriterValidator()
  {
    // Passes true where the update-only mode passes false; WriterValidator decides what the flag
    // changes.
    return new WriterValidator(getSession(), getAdaptationTable(), true);
  }

  @Override
  public void beforeProcessRecord(ProcedureContext procedureContext) throws OperationException
  {

  }

  @Override
  public void processRecordByMode(ProcedureContext procedureContext,
    ImportValueContext importValueContext) throws OperationException
  {
    // One context feeds both the create branch and the update branch, and it is built with the key
    // values included.
    final ValueContextForUpdate valueContext = importValueContext.createValueContextForUpdate();
    final Adaptation existedRecord = importValueContext.getExistedRecord();
    // A null or occulting existing record means no visible match on the key, so the record is
    // created in this table.
    if (existedRecord == null || existedRecord.isOccurrenceOcculting())
    {
      procedureContext.doCreateOccurrence(valueContext, getAdaptationTable());
      getWritingContext().increaseInsertedRecordNumber(1);
    }
    else
    {
      updateForEBX.processUpdate(procedureContext, valueContext, existedRecord);
      getWritingContext().increaseUpdatedRecordNumber(1);
    }
  }

  @Override
  public void finishProcessRecord(ProcedureContext procedureContext) throws OperationException
  {

  }

  @Override
  public boolean filter(ImportValueContext context)
  {
    // Every record passes, since a record with no match is created rather than skipped.
    return true;
  }

}
