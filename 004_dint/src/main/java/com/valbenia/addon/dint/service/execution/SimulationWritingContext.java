/*
 * Carries the state that a simulated write of one table needs: the SimulationTableResult it fills,
 * the run-wide simulation context that receives error and warning counts, and a handler for failed
 * writes. Settings that are decided outside this class are held as suppliers: whether to stop,
 * whether to skip validation, field lineage maps and the trigger setup. Setters swap these
 * suppliers, and every getter call evaluates the current one again. Errors from an earlier pass
 * are looked up by source record identifier in a map. That map must be installed with
 * previousErrorByProcessNumber before getPreviousError or removePreviousErrorCache is called.
 */
package com.valbenia.addon.dint.service.execution;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.function.DataIntegrationBiConsumer;
import com.valbenia.addon.dint.common.function.DataIntegrationConsumer;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordIdentifier;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation.SimulationRecordError;
import com.valbenia.addon.dint.service.execution.simulation.SimulationTriggerConfig;
import com.valbenia.addon.dint.service.execution.simulation.SimulationTriggerMode;
import com.valbenia.addon.dint.transformation.ExecutionStep;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public final class SimulationWritingContext extends WritingContextImpl implements WritingContext {

    /**
     * Kept as the subclass type so getTableMappingResult can return it without a cast; the same
     * object is also handed to the parent.
     */
    private final SimulationTableResult tableMappingResult;
    /**
     * Both defaults answer false, so writing continues and validation runs until a caller installs
     * its own supplier.
     */
    private BooleanSupplier stopWritingSupplier = () -> false;
    private BooleanSupplier skipValidationSupplier = () -> false;
    /**
     * These default suppliers build a new empty map on each get call.
     */
    private Supplier<Map<Field, List<Field>>> sourceFieldByTargetFieldSupplier = HashMap::new;
    private Supplier<Map<ExecutionStep, List<Field>>> targetFieldByExecutionStepSupplier = HashMap::new;
    /**
     * The default supplier builds a new config with DISABLED_ADDON_TRIGGER on each call.
     */
    private Supplier<SimulationTriggerConfig> triggerConfigSupplier = () -> new SimulationTriggerConfig(SimulationTriggerMode.DISABLED_ADDON_TRIGGER);
    /**
     * Not set by the constructor; it stays null until previousErrorByProcessNumber is called.
     */
    private Map<RecordIdentifier, SimulationRecordError> previousErrorBySourceRecord;
    private final DataIntegrationSimulationContext dataIntegrationContext;
    private final DataIntegrationConsumer<SimulationRecordError> failedWriteRecordHandler;

    public SimulationWritingContext(final Session session,
                                    final DataFormatOptions formatOptions,
                                    final SimulationTableResult tableMappingResult,
                                    final DataIntegrationSimulationContext dataIntegrationContext,
                                    final DataIntegrationConsumer<SimulationRecordError> failedWriteRecordHandler) {
        // The parent receives an empty bi-consumer, while this class sends failed records to its
        // own failedWriteRecordHandler in handleFailedWrite.
        super(session, formatOptions, tableMappingResult, DataIntegrationBiConsumer.newEmptyInstance());
        this.tableMappingResult = tableMappingResult;
        this.dataIntegrationContext = dataIntegrationContext;
        this.failedWriteRecordHandler = failedWriteRecordHandler;
    }

    /**
     * Counts go to the run-wide simulation context, not to this table's result.
     */
    public void increaseErrorNumber() {
        this.dataIntegrationContext.increaseErrorNumber();
    }

    public void increaseWarningNumber() {
        this.dataIntegrationContext.increaseWarningNumber();
    }

    @Override
    public SimulationTableResult getTableMappingResult() {
        return this.tableMappingResult;
    }

    /**
     * Queries the supplier on every call, so a changed condition takes effect at once.
     */
    public boolean isSkipValidation() {
        return this.skipValidationSupplier.getAsBoolean();
    }

    public boolean isStop() {
        return this.stopWritingSupplier.getAsBoolean();
    }

    public void setStopWritingSupplier(final BooleanSupplier stopWritingSupplier) {
        this.stopWritingSupplier = stopWritingSupplier;
    }

    public void setSkipValidationSupplier(final BooleanSupplier skipValidationSupplier) {
        this.skipValidationSupplier = skipValidationSupplier;
    }

    public Supplier<Map<Field, List<Field>>> getSourceFieldByTargetFieldSupplier() {
        return sourceFieldByTargetFieldSupplier;
    }

    public void setSourceFieldByTargetFieldSupplier(Supplier<Map<Field, List<Field>>> sourceFieldByTargetFieldSupplier) {
        this.sourceFieldByTargetFieldSupplier = sourceFieldByTargetFieldSupplier;
    }

    public Supplier<Map<ExecutionStep, List<Field>>> getTargetFieldByExecutionStepSupplier() {
        return targetFieldByExecutionStepSupplier;
    }

    public void setTargetFieldByExecutionStepSupplier(Supplier<Map<ExecutionStep, List<Field>>> targetFieldByExecutionStepSupplier) {
        this.targetFieldByExecutionStepSupplier = targetFieldByExecutionStepSupplier;
    }

    public void setTriggerConfigSupplier(Supplier<SimulationTriggerConfig> triggerConfigSupplier) {
        this.triggerConfigSupplier = triggerConfigSupplier;
    }

    /**
     * Takes a config from the supplier at call time and applies it to the given procedure context.
     */
    public void applyTriggerConfig(ProcedureContext procedureContext) {
        this.triggerConfigSupplier.get().applyTriggerConfig(procedureContext);
    }

    /**
     * Returns the error cached for this source record from the earlier pass, or a new
     * SimulationRecordError for the record when none is cached; a NullPointerException follows if
     * the map was never set.
     */
    public SimulationRecordError getPreviousError(Record sourceRecord) {
        final SimulationRecordError recordError = previousErrorBySourceRecord.get(sourceRecord.getIdentifier());
        if(recordError == null){
            return new SimulationRecordError(sourceRecord);
        }
        return recordError;
    }

    /**
     * Drops the cached error for this identifier; an absent key leaves the map as it was.
     */
    public void removePreviousErrorCache(final RecordIdentifier recordIdentifier){
        if(previousErrorBySourceRecord.containsKey(recordIdentifier)){
            previousErrorBySourceRecord.remove(recordIdentifier);
        }
    }

    /**
     * Stores the map by reference, so removals made here also show in the caller's map.
     */
    public final void previousErrorByProcessNumber(Map<RecordIdentifier, SimulationRecordError> previousErrorByProcessNumber) {
        this.previousErrorBySourceRecord = previousErrorByProcessNumber;
    }

    /**
     * Counts the failure on the table result before the handler runs; a DataIntegrationException
     * from the handler is rethrown wrapped in a RuntimeException, and the count has already been
     * raised by then.
     */
    public void handleFailedWrite(final SimulationRecordError recordError) {
        this.tableMappingResult.increaseFailedRecordNumber(1);
        try {
            failedWriteRecordHandler.accept(recordError);
        } catch (DataIntegrationException ex) {
            throw new RuntimeException(ex);
        }
    }
}
