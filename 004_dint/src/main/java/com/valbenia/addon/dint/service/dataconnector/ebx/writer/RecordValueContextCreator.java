/*
 * Builds the import value context for one record by copying each mapped field's value from the
 * record into its schema path. The field value adapters are created once, from the EBX fields and
 * the table, when the object is constructed, and they are reused for every record. Their order
 * sets both the order of the writes and the order of the paths returned by getFieldPaths.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.function.TriConsumer;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.FieldValueForEBX;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.fieldvalue.FieldValueForEBXFactory;
import com.valbenia.schema.Path;
import com.valbenia.service.ValueContextForUpdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class RecordValueContextCreator {
    private final List<FieldValueForEBX> fieldValues;

    RecordValueContextCreator(Collection<EBXField> fields, AdaptationTable adaptationTable) throws DataIntegrationException {
        this.fieldValues = new FieldValueForEBXFactory(adaptationTable).createFieldValueFrom(fields);
    }

    public ImportValueContext createValueContext(ValueContextForUpdate valueContextForUpdate, WritingContext writingContext, Record record,
            TriConsumer<WritingContext, Record, DataIntegrationException> failureHandler) {
        ImportValueContext importValueContext = new ImportValueContext(valueContextForUpdate.getAdaptationTable(), valueContextForUpdate,
                record);
        // The first failing field stops the loop, so later fields stay unset. The failure goes to
        // the handler instead of being thrown, and the partly filled context is still returned.
        try {
            for (FieldValueForEBX fieldValue : this.fieldValues) {
                importValueContext.setValue(fieldValue.getValueFrom(record), fieldValue.getPath());
            }
        } catch (DataIntegrationException ex) {
            failureHandler.accept(writingContext, record, ex);
        } catch (Exception ex) {
            // Any other exception is wrapped, with its message as an error UserMessage, so the
            // handler always receives a DataIntegrationException.
            DataIntegrationException dataIntegrationException = new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
            failureHandler.accept(writingContext, record, dataIntegrationException);
        }
        return importValueContext;
    }

    public final List<Path> getFieldPaths() {
        List<Path> paths = new ArrayList<>();
        for (FieldValueForEBX field : this.fieldValues) {
            paths.add(field.getPath());
        }
        return paths;
    }
}
