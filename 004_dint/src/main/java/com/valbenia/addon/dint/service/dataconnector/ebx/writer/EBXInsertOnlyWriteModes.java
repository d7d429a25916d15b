/*
 * Only creates records. The filter passes only incoming records that have no existing record in
 * the table. Each passed record is created from its import value context and counted as inserted.
 * Existing rows are never changed, and the before and finish hooks do nothing.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

final class EBXInsertOnlyWriteModes extends EBXUpdatables {

    EBXInsertOnlyWriteModes(AdaptationTable adaptationTable, WritingContextImpl writingContext) {
        super(adaptationTable, writingContext);
    }

    @Override
    public WriterValidator getWriterValidator() {
        return new PKDuplicatedValidator(getSession(), getAdaptationTable(), true);
    }

    @Override
    public void beforeProcessRecord(ProcedureContext procedureContext) throws OperationException {

    }

    @Override
    public void processRecordByMode(ProcedureContext procedureContext, ImportValueContext importValueContext) throws OperationException {
        ValueContextForUpdate valueContext = importValueContext.createValueContextForUpdate();
        // The occurrence is created from the record's value context in the given procedure
        // context, so it becomes part of that procedure's changes.
        procedureContext.doCreateOccurrence(valueContext, getAdaptationTable());
        getWritingContext().increaseInsertedRecordNumber(1);
    }

    @Override
    public void finishProcessRecord(ProcedureContext procedureContext) throws OperationException {

    }

    @Override
    public boolean filter(ImportValueContext context) {
        // A record that already exists is skipped silently, with no error and no count, because
        // processRecord only calls processRecordByMode when this returns true.
        return context.getExistedRecord() == null;
    }

}
