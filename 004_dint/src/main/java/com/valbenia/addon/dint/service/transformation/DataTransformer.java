/*
 * Runs a pipeline's transformation over a record set and groups the resulting target records by
 * target table path. buildTransformContext must be called once before transform; it builds the
 * shared field transformation context and the execution steps from the pipeline spec and entries.
 * For each source record, every execution step runs against that context, and then each pipeline
 * entry takes its target record out of it. The accessors at the end map source and target fields
 * to execution steps, caching the mapping-step maps on first use.
 */
package com.valbenia.addon.dint.service.transformation;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordIdentifier;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.MappingStepBridge;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.RecordImpl;
import com.valbenia.addon.dint.service.execution.ETLPipelineEntry;
import com.valbenia.addon.dint.service.execution.ETLPipelineSpec;
import com.valbenia.addon.dint.service.execution.PipelineTransformContext;
import com.valbenia.addon.dint.transformation.ExecutionStep;
import com.valbenia.addon.dint.transformation.TransformationError;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DataTransformer {
    private final List<ETLPipelineEntry> entries;
    private final ETLPipelineSpec spec;
    /**
     * Null until buildTransformContext runs; transform and transformFieldValues dereference it.
     */
    private FieldTransformationContextImpl recordTransformationContext;
    /**
     * Owns the execution steps and the step lookup by id; it also builds the record transformation
     * context.
     */
    private final TransformationDataContext executionStepManager = new TransformationDataContext();
    private Map<MappingStep, List<Field>> sourceFieldsByMappingStep;
    private Map<MappingStep, List<Field>> targetFieldsByMappingStep;

    public DataTransformer(final ETLPipelineSpec spec, final List<ETLPipelineEntry> entries) {
        this.spec = spec;
        this.entries = entries;
    }

    public void buildTransformContext() throws DataIntegrationException {
        this.recordTransformationContext = this.executionStepManager.buildFieldTransformationContext(spec, this.entries);
    }

    /**
     * Null records in the set are skipped. The same context is reused for every record, so each
     * target record must be read out for every entry before the next source record overwrites the
     * context.
     */
    public TransformerResult transform(final RecordSet recordSet, final PipelineTransformContext pipelineContext) {
        TransformerResult recordsTransformationResult = new TransformerResult();
        final Iterator<Record> sourceRecords = recordSet.getRecords();
        while (sourceRecords.hasNext()) {
            Record sourceRecord = sourceRecords.next();
            if (sourceRecord == null) {
                continue;
            }

            this.transformFieldValues(sourceRecord);

            for (ETLPipelineEntry entry : this.entries) {
                final String targetTablePath = entry.getTargetTablePath();
                // Runs for every entry and every record, before the error check, so a table path
                // gets a record set even when all of its records are rejected.
                recordsTransformationResult.initEmptyRecordSet(targetTablePath);

                final List<TransformationError> errors = this.recordTransformationContext.getTransformationErrors(targetTablePath);
                // A record with errors is still kept when the pipeline context's failure handler
                // returns true; otherwise it is dropped for that entry only.
                if (errors.isEmpty() || pipelineContext.handleFailedTransform(sourceRecord, errors, entry)) {
                    final RecordImpl targetRecord = this.recordTransformationContext.getTargetRecord(targetTablePath);
                    // Links the target record back to the source record it came from.
                    targetRecord.setSourceRecord(sourceRecord);
                    recordsTransformationResult.addRecordSet(targetRecord, targetTablePath);
                }
            }
        }

        return recordsTransformationResult;
    }

    /**
     * Points the context at the current record, then runs the steps in the order the data context
     * returns them. Both message builders put the record identifier in front of the text; the
     * first uses the exception's user message and the second its plain message.
     */
    private void transformFieldValues(final Record sourceRecord) {
        this.recordTransformationContext.setSourceRecord(sourceRecord);
        final RecordIdentifier identifier = sourceRecord.getIdentifier();
        for (final ExecutionStep step : this.executionStepManager.getExecutionSteps()) {
            step.execute(this.recordTransformationContext,
                    ex -> DintErrorMessages.get_Dint_Service_Transform_Error(identifier, ex.getUserMessage()),
                    ex -> DintErrorMessages.get_Dint_Service_Transform_Error(identifier, ex.getMessage()));
        }
    }

    /**
     * Computed on the first call and cached after that; later calls return the same map.
     */
    public Map<MappingStep, List<Field>> getSourceFieldsByMappingStep() {
        if (this.sourceFieldsByMappingStep == null) {
            this.sourceFieldsByMappingStep = this.executionStepManager.getSourceFieldsByMappingStep();
        }
        return this.sourceFieldsByMappingStep;
    }

    public Map<ExecutionStep, List<Field>> getSourceFieldsByExecutionStep() {
        return this.getFieldsByExecutionStep(this.getSourceFieldsByMappingStep());
    }

    /**
     * Caches the target map in the same way, but converts it to execution steps again on each
     * call.
     */
    public Map<ExecutionStep, List<Field>> getTargetFieldsByExecutionStep() {
        if (this.targetFieldsByMappingStep == null) {
            this.targetFieldsByMappingStep = this.executionStepManager.getTargetFieldsByMappingStep();
        }
        return this.getFieldsByExecutionStep(this.targetFieldsByMappingStep);
    }

    /**
     * Replaces each mapping step key with the execution step registered under the mapping step's
     * id. Mapping steps with no execution step are left out, so the result can hold fewer entries
     * than the input.
     */
    private Map<ExecutionStep, List<Field>> getFieldsByExecutionStep(final Map<MappingStep, List<Field>> fieldsByMappingStep) {
        return fieldsByMappingStep.entrySet()
                .stream()
                .collect(HashMap::new,
                        (map, entry) -> {
                            final ExecutionStep executionStep = this.executionStepManager.getExecutionStep(MappingStepBridge
                                    .getId(entry.getKey()));
                            if (executionStep != null) {
                                map.put(executionStep, entry.getValue());
                            }
                        },
                        Map::putAll);
    }
}
