/*
 * Updates only records that already exist in the target table. filter lets a source record through
 * only when a matching record was found. processRecordByMode then writes the mapped values onto
 * that record through an UpdateForEBX and adds one to the updated count. setup must run before any
 * record is processed, because it creates that UpdateForEBX.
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

final class EBXUpdateOnlyWriteModes extends EBXUpdatables
{
  private UpdateForEBX updateForEBX;

  EBXUpdateOnlyWriteModes(AdaptationTable adaptationTable, WritingContextImpl writingContext)
  {
    super(adaptationTable, writingContext);
  }

  @Override
  public void setup(RecordValueContextCreator valueContextCreator, boolean emptyMappedField,
    boolean checkEmptyNullPK, boolean ignoredEmptyNullValue) throws DataIntegrationException
  {
    super.setup(valueContextCreator, emptyMappedField, checkEmptyNullPK, ignoredEmptyNullValue);
    final Path[] pkPaths = getAdaptationTable().getPrimaryKeySpec();
    // The mapped field paths, the table's primary key paths and the empty-or-null flag are all
    // handed to UpdateForEBX, which applies them during each update.
    this.updateForEBX =
      new UpdateForEBX(ignoredEmptyNullValue, valueContextCreator.getFieldPaths(), pkPaths);
  }

  @Override
  public WriterValidator getWriterValidator()
  {
    // Passes false where the update-or-insert mode passes true; WriterValidator interprets the
    // flag.
    return new WriterValidator(getSession(), getAdaptationTable(), false);
  }
  

  
  @Override  
  public void beforeProcessRecord(ProcedureContext procedureContext) throws OperationException
  {
   
  }

  @Override
  public void processRecordByMode(ProcedureContext procedureContext,
    ImportValueContext importValueContext) throws OperationException
  {
    Adaptation existedRecord = importValueContext.getExistedRecord();
    // Key values are left out of this context, unlike the update-or-insert mode, which builds its
    // context with them.
    ValueContextForUpdate valueContext = importValueContext.createValueContextForUpdateExcludePKValues();
    updateForEBX.processUpdate(procedureContext, valueContext, existedRecord);
    getWritingContext().increaseUpdatedRecordNumber(1);
    
  }
  
  @Override
  public void finishProcessRecord(ProcedureContext procedureContext) throws OperationException
  {
   
  }

  @Override
  public boolean filter(ImportValueContext context)
  {
    // A record with no match is dropped here, so processRecordByMode relies on existedRecord being
    // non-null.
    return context.getExistedRecord()!=null;
  }
}
