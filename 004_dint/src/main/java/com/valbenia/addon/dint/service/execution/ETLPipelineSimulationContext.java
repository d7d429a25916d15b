/*
 * Pipeline context for simulation runs: instead of counting failures on results, it gathers reader
 * and transform errors per source record and exposes them, with field lineage, to each
 * SimulationWritingContext it creates. The pipeline fills the three step-to-field maps after
 * building the transformer. getWritingContext reads the target-field map and the mapping-step map
 * through suppliers evaluated on use, so writing contexts created earlier still see maps set
 * later. Both failure handlers return true, and because isSimulationMode returns true, the
 * pipeline never aborts on a single table's failure.
 */
package com.valbenia.addon.dint.service.execution;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.common.function.DataIntegrationConsumer;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordIdentifier;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.TargetFieldMappingStep;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.ErrorType;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationRecordError;
import com.valbenia.addon.dint.transformation.ExecutionStep;
import com.valbenia.addon.dint.transformation.TransformationError;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ETLPipelineSimulationContext extends AbstractETLPipelineContext<SimulationTableResult> {

    /**
     * Keyed by source record identifier and handed to every writing context, so writers can see
     * which source records already failed before writing.
     */
    private final Map<RecordIdentifier, SimulationRecordError> readerOrTransformErrorBySourceRecord = new HashMap<>();
    private final DataIntegrationSimulationContext dataIntegrationContext;

    /**
     * Its current value is passed into each new writing context, so setFailedWriteRecordHandler
     * must be called before getWritingContext to take effect.
     */
    private DataIntegrationConsumer<SimulationRecordError> failedWriteRecordHandler = DataIntegrationConsumer.newEmptyInstance();

    private Map<MappingStep, List<Field>> mappingStepWithSourceFields = new HashMap<>();
    private Map<ExecutionStep, List<Field>> executionStepWithSourceFields = new HashMap<>();
    private Map<ExecutionStep, List<Field>> executionStepWithTargetFields = new HashMap<>();

    public ETLPipelineSimulationContext(SourceTable sourceTable, List<TargetTable> targetTables,
            Session session,
            DataFormatOptions formatOptions,
            DataIntegrationSimulationContext dataIntegrationContext) {

        super(sourceTable, targetTables, session, formatOptions);
        this.dataIntegrationContext = dataIntegrationContext;
    }

    @Override
    public SimulationWritingContext getWritingContext(SourceTable sourceTable, TargetTable targetTable) {
        var tableResult = new SimulationTableResult(sourceTable.getTable(), targetTable.getTable());
        var writingContext = new SimulationWritingContext(getSession(), getFormatOptions(), tableResult, dataIntegrationContext,
                failedWriteRecordHandler);

        writingContext.previousErrorByProcessNumber(readerOrTransformErrorBySourceRecord);
        writingContext.setStopWritingSupplier(dataIntegrationContext.getStopSupplier());
        writingContext.setSkipValidationSupplier(dataIntegrationContext::isSkipValidation);
        writingContext.setTriggerConfigSupplier(dataIntegrationContext::getTriggerConfig);
        writingContext.setSourceFieldByTargetFieldSupplier(this::getSourceFieldByTargetField);
        writingContext.setTargetFieldByExecutionStepSupplier(() -> executionStepWithTargetFields);

        return writingContext;
    }

    /**
     * Rebuilt on each call from mappingStepWithSourceFields; only target-field mapping steps
     * contribute, and if two steps map the same target field, the one iterated later wins.
     */
    private Map<Field, List<Field>> getSourceFieldByTargetField() {
        var map = new HashMap<Field, List<Field>>();
        this.mappingStepWithSourceFields.forEach((mp, fields) -> {
            if (mp instanceof TargetFieldMappingStep) {
                var targetField = ((TargetFieldMappingStep) mp).getField();
                map.put(targetField, fields);
            }
        });

        return map;
    }

    @Override
    public boolean handleFailedTransform(Record rec, List<TransformationError> errorItems, ETLPipelineEntry entry) {
        final SimulationRecordError recordError;
        var recordId = rec.getIdentifier();

        // An existing error for the same record, from a reader failure or another entry's
        // transform, is reused so all errors of one source record collect in one object.
        if (readerOrTransformErrorBySourceRecord.containsKey(recordId)) {
            recordError = readerOrTransformErrorBySourceRecord.get(recordId);
        } else {
            recordError = new SimulationRecordError(rec);
            readerOrTransformErrorBySourceRecord.put(recordId, recordError);
        }

        mapTransformationErrorToSourceField(errorItems, recordError);

        return true;
    }

    private void mapTransformationErrorToSourceField(List<TransformationError> errorItems, SimulationRecordError recordError) {
        errorItems.forEach(errorItem -> {
            var step = errorItem.getExecutionStep();
            var sourceFields = executionStepWithSourceFields.get(step);

            recordError.addExecutionStepErrors(step);

            // Without known source fields, the error attaches to the whole record; otherwise each
            // source field gets the same message, so a step fed by two fields yields two field
            // errors.
            if (sourceFields == null || sourceFields.isEmpty()) {
                recordError.addErrorOfRecord(ErrorType.TECHNICAL, errorItem.getUserMessage());
            } else {
                sourceFields.forEach(field -> recordError.addErrorOfField(ErrorType.TECHNICAL, field, errorItem.getUserMessage()));
            }
        });
    }

    @Override
    public boolean handleFailedRead(Record rec, Map<Field, UserMessage> readerErrors) {
        // A fresh error replaces any earlier one stored for this record identifier.
        var recordError = new SimulationRecordError(rec);
        readerErrors.forEach((sourceField, userMessage) -> {
            recordError.addErrorOfField(ErrorType.TECHNICAL, sourceField, userMessage);
            // Besides the error, the field is marked as having a reader error.
            recordError.addSourceFieldHasReaderError(sourceField);
        });

        readerOrTransformErrorBySourceRecord.put(rec.getIdentifier(), recordError);

        return true;
    }

    @Override
    public boolean isStop() {
        // The pipeline checks this after each batch; true makes the run return early.
        return dataIntegrationContext.getStopSupplier().getAsBoolean();
    }

    @Override
    public boolean isSimulationMode() {
        return true;
    }

    public void setFailedWriteRecordHandler(DataIntegrationConsumer<SimulationRecordError> failedWriteRecordHandler) {
        this.failedWriteRecordHandler = failedWriteRecordHandler;
    }

    public void setMappingStepWithSourceFields(Map<MappingStep, List<Field>> mappingStepWithSourceFields) {
        this.mappingStepWithSourceFields = mappingStepWithSourceFields;
    }

    public Map<MappingStep, List<Field>> getMappingStepWithSourceFields() {
        return mappingStepWithSourceFields;
    }

    public void setExecutionStepWithSourceFields(Map<ExecutionStep, List<Field>> executionStepWithSourceFields) {
        this.executionStepWithSourceFields = executionStepWithSourceFields;
    }

    public void setExecutionStepWithTargetFields(Map<ExecutionStep, List<Field>> executionStepWithTargetFields) {
        this.executionStepWithTargetFields = executionStepWithTargetFields;
    }
}
