/*
 * Pairs one target table with its writer, writing context and result, and wraps each writer phase
 * (validate, beforeProcess, write, finalizeProcess) so that a failure becomes a returned message
 * instead of an exception. The writer must be set through setTableWriter before any phase runs,
 * except validate when a validation error is already stored. On a failure in validate,
 * beforeProcess or write, the entry marks its context failed, finalizes its writer at once and
 * stores a fatal message on its result. The pipeline then drops the entry, so it does not finalize
 * it a second time.
 */
package com.valbenia.addon.dint.service.execution;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableWriter;
import com.valbenia.addon.dint.dataconnector.ValidationContext;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.Table;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/*
 * Description: entry for the process pipeline which holds an instance of TableWriter which defines the logic of
 * writing records over target and provides results
 */
public final class ETLPipelineEntry {

    private final WritingContextImpl writingContext;
    private final TargetTable targetTable;
    private final String targetTablePath;
    private final List<Field> targetFields = new ArrayList<>();

    private TableWriter tableWriter;
    private UserMessage validationError;
    private final TableMappingResultImpl tableResult;

    ETLPipelineEntry(WritingContextImpl writingContext, TargetTable<Table<Field>, Field> targetTable) {
        this.writingContext = writingContext;
        this.targetTable = targetTable;
        this.tableResult = writingContext.getTableMappingResult();
        // The path is formatted once; the pipeline uses it as the key to pick this table's records
        // from each transformed batch.
        this.targetTablePath = tableResult.getTargetTable().getPath().format();

        // Mapped fields come as an iterator, so they are copied into a list that can be read many
        // times.
        targetTable.getMappedFields().forEachRemaining(targetFields::add);
    }

    /*
     * Description: validate configuration of this entry, such as target table, link of source table...
     */
    Optional<UserMessage> validate(ValidationContext validationContext) {
        final Optional<UserMessage> validateMessage;

        // A stored error, such as a missing mapping, takes precedence, and the writer is not asked
        // to validate.
        if (Objects.nonNull(validationError)) {
            validateMessage = Optional.of(this.validationError);
        } else {
            validateMessage = tableWriter.validate(validationContext);
        }

        if (validateMessage.isPresent()) {
            setProcessFailed();
            finalizeProcess();
            tableResult.setFatalErrorMessage(validateMessage.get());
        }

        return validateMessage;
    }

    final void setValidationError(UserMessage validatingError) {
        this.validationError = validatingError;
    }

    void setProcessFailed() {
        writingContext.setProcessFailed(true);
    }

    public final TargetTable getTargetTable() {
        return targetTable;
    }

    public String getTargetTablePath() {
        return targetTablePath;
    }

    public List<Field> getTargetFields() {
        return targetFields;
    }

    public TableWriter getTableWriter() {
        return tableWriter;
    }

    void setTableWriter(TableWriter tableWriter) {
        this.tableWriter = tableWriter;
    }

    public TableMappingResultImpl getTableResult() {
        return tableResult;
    }

    Optional<UserMessage> beforeProcess() {
        UserMessage message = null;
        try {
            this.tableWriter.beforeProcess(writingContext);
            return Optional.empty();
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error("Failed to before process", ex);
            message = ex.getUserMessage();
            setProcessFailed();
            finalizeProcess();
            tableResult.setFatalErrorMessage(message);
            // Counts are cleared so a failed table reports no partial progress. Only
            // DataIntegrationException is caught here; other exceptions reach the pipeline, which
            // marks all entries failed.
            tableResult.resetCountNumber();
            return Optional.of(message);
        }
    }

    Optional<UserMessage> write(RecordSet targetRecords) {
        UserMessage message = null;
        try {
            tableWriter.write(targetRecords, writingContext);
            return Optional.empty();
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error("Failed to process target record", ex);
            message = ex.getUserMessage();
            setProcessFailed();
            finalizeProcess();
            tableResult.setFatalErrorMessage(message);
            tableResult.resetCountNumber();
            return Optional.of(message);
        }
    }

    boolean finalizeProcess() {
        UserMessage message = null;
        Exception exception = null;

        try {
            // On success, the writer's own answer is returned.
            return tableWriter.finalizeProcess(writingContext);
        } catch (DataIntegrationException ex) {
            exception = ex;
            message = ex.getUserMessage();
        } catch (Exception ex) {
            exception = ex;
            message = DintErrorMessages.get_Dint_Service_Error_General();
        }

        // Any failure is logged and recorded on the result, yet true is returned, so a finalize
        // error here does not stop the pipeline from finalizing its context.
        DintLogger.getLoggingCategory().error("Failed to finalize process", exception);
        tableResult.setFatalErrorMessage(message);
        tableResult.resetCountNumber();

        return true;
    }
}
