/*
 * Pipeline context for normal runs: it creates a writing context with a fresh
 * TableMappingResultImpl for each source/target pair, and records read and transform failures on
 * those results before passing the failed record to the configured handlers. Both handlers return
 * false, and a checked handler exception is rethrown unchecked because the overridden signatures
 * declare none.
 */
package com.valbenia.addon.dint.service.execution;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.addon.dint.transformation.TransformationError;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class ETLPipelineContext extends AbstractETLPipelineContext<TableMappingResultImpl> {

    public ETLPipelineContext(SourceTable sourceTable, List<TargetTable> targetTables, Session session,
            DataFormatOptions formatOptions) {
        super(sourceTable, targetTables, session, formatOptions);
    }

    @Override
    public WritingContextImpl getWritingContext(SourceTable sourceTable, TargetTable targetTable) {
        var tableResult = new TableMappingResultImpl(sourceTable.getTable(), targetTable.getTable());
        return new WritingContextImpl(getSession(), getFormatOptions(), tableResult, getFailedWriteRecordHandler());
    }

    @Override
    public boolean handleFailedTransform(Record rec, List<TransformationError> errorItems, ETLPipelineEntry entry) {

        // A transform failure belongs to one entry, so only that entry's result gets the messages
        // and one more failed record.
        var tableResult = entry.getTableResult();
        var errorMessages = errorItems.stream()
                .map(TransformationError::getUserMessage)
                .collect(Collectors.toList());

        tableResult.addErrorMessages(errorMessages);
        tableResult.increaseFailedRecordNumber(1);
        try {
            getFailedTransformRecordHandler().accept(rec, errorMessages);
            return false;
        } catch (DataIntegrationException ex) {
            throw new RuntimeException(ex);
        }
    }

    @Override
    public boolean handleFailedRead(Record rec, Map<Field, UserMessage> readerErrors) {
        // A read failure affects every target, so each table result counts one failed record and
        // gets all reader messages.
        getTableResults().forEach(result -> {
            result.increaseFailedRecordNumber(1);
            result.addErrorMessages(readerErrors.values());
        });

        try {
            getFailedReadRecordHandler().accept(rec, new ArrayList<>(readerErrors.values()));
            return false;
        } catch (DataIntegrationException ex) {
            throw new RuntimeException(ex);
        }
    }
}
