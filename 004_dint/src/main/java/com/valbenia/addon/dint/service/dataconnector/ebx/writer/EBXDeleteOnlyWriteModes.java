/*
 * Deletes from the target table every record whose primary key is missing from the incoming
 * records. processRecordByMode only collects the formatted primary key of each record that passes
 * validation. finishProcessRecord then scans the whole table and deletes, and counts, each row
 * whose key was not collected. It therefore has to run after all records are processed; with an
 * empty key set it deletes every row.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.HashSet;
import java.util.Set;

final class EBXDeleteOnlyWriteModes extends EBXUpdatables {
    /**
     * Keys are held in formatted string form, so incoming records with the same key count once,
     * and the keys are compared with the table's keys formatted the same way.
     */
    private Set<String> primaryKeys = new HashSet<>();

    EBXDeleteOnlyWriteModes(AdaptationTable adaptationTable, WritingContextImpl writingContext) {
        super(adaptationTable, writingContext);
    }

    @Override
    public WriterValidator getWriterValidator() {
        return new PKDuplicatedValidator(getSession(), getAdaptationTable(), false);
    }

    @Override
    public void beforeProcessRecord(ProcedureContext procedureContext) throws OperationException {
    }

    @Override
    public void processRecordByMode(ProcedureContext procedureContext, ImportValueContext importValueContext) throws OperationException {
        // Nothing is written here; the record only marks its key as one to keep.
        primaryKeys.add(importValueContext.getPrimaryKey().format());
    }

    @Override
    public void finishProcessRecord(ProcedureContext procedureContext) throws OperationException {
        Adaptation adapt;
        try (RequestResult result = getAdaptationTable().createRequest().execute();) {
            while ((adapt = result.nextAdaptation()) != null) {
                PrimaryKey occurrencePrimaryKey = adapt.getOccurrencePrimaryKey();
                if (!primaryKeys.contains(occurrencePrimaryKey.format())) {
                    // The delete uses the adaptation name of the row that was just read, while the
                    // request result is still open.
                    procedureContext.doDelete(adapt.getAdaptationName(), false);
                    getWritingContext().increaseDeletedRecordNumber(1);
                }
            }
        }
    }

    @Override
    public boolean filter(ImportValueContext context) {
        // Every validated record is kept, whether or not it already exists, because this mode
        // needs the full set of incoming keys.
        return true;
    }

}
