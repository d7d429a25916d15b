/*
 * Runs one source-to-targets data transfer: a reader yields record batches, a transformer turns
 * each batch into records grouped by target table path, and each registered entry writes its own
 * table's records. Entries are added through addEntry before execute, which counts source records,
 * builds the transform context, validates the reader and the entries, and calls beforeProcess on
 * reader, context and entries in that order. It then loops until the reader returns an empty
 * batch, a cancel is requested or the context asks to stop. A failing entry is dropped from the
 * list, and its failure aborts the run only when table failures are not ignored and the run is not
 * a simulation. Whatever the outcome, the reader, the remaining entries and then the context are
 * finalized, and execute turns any escaping error into a fatal message on every table result.
 */
package com.valbenia.addon.dint.service.execution;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ProcessInformationManagement;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.ExceptionLogHandler;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.dataconnector.TableReader;
import com.valbenia.addon.dint.dataconnector.ValidationContext;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.addon.dint.service.transformation.DataTransformer;
import com.valbenia.addon.dint.service.transformation.TransformerResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/*
 * Description: class is responsible for transforming data from source fields of the source table to targets fields of one
 * or many target tables, alongside doing the whole cycle of read data from the reader (TableReader implementation), till
 * to performing targets writing through corresponding TableWriter
 */
final class ETLPipeline<C extends AbstractETLPipelineContext<R>, R extends TableMappingResultImpl> implements ExceptionLogHandler {

    private final ETLPipelineSpec spec;
    private final TableReader tableReader;
    /**
     * Set from the reader at the start of a run; together with processedRecordNumber it lets a
     * failed run report the unprocessed remainder to progress tracking.
     */
    private int totalRecordNumber;
    private int processedRecordNumber;

    /**
     * Entries still taking part in the run; validation, beforeProcess and write failures remove
     * the failing entry, so later batches and the final finalize pass skip it.
     */
    private final List<ETLPipelineEntry> entries = new ArrayList<>();
    /**
     * Filled from the context at the start of execute; it keeps the results of removed entries
     * too, so they still appear in the returned list.
     */
    private final List<R> tableResults = new ArrayList<>();
    private final C pipelineContext;
    /**
     * Guards finalizePipeLineContext so the context is finalized at most once.
     */
    private boolean finalizeProcess = false;
    /**
     * Defaults to true, so unless setTableFailureIgnored(false) is called, a failing entry is only
     * dropped and the other tables keep running.
     */
    private boolean tableFailureIgnored = true;

    private final boolean simulationMode;

    ETLPipeline(ETLPipelineSpec spec, TableReader tableReader, C pipelineContext) {
        this.spec = spec;
        this.tableReader = tableReader;
        this.pipelineContext = pipelineContext;
        // Read once here; the flag decides both the context cast during execution and whether
        // entry failures may abort the run.
        simulationMode = pipelineContext.isSimulationMode();
    }

    /*
     * Description: adds an entry by given arguments supplied to pipeline, which holds a TableWriter instance defined on
     * this class
     */
    ETLPipelineEntry addEntry(SourceTable sourceTable, TargetTable targetTable, WritingContextImpl writingContext) {
        // A mapping is flagged as missing only when the source has fields but the target has no
        // mapped field; an empty source with no mapping is accepted. The error is stored on the
        // entry and only surfaces when validate runs, so the entry is still added.
        boolean emptySource = sourceTable.getTable().getFields().isEmpty();
        boolean hasLink = targetTable.getMappedFields().hasNext();

        ETLPipelineEntry entry = new ETLPipelineEntry(writingContext, targetTable);
        entries.add(entry);

        if (!emptySource && !hasLink) {
            entry.setValidationError(DintErrorMessages.get_Dint_Service_Graphical_NoMappingFound());
        }

        return entry;
    }

    final List<ETLPipelineEntry> getEntries() {
        return this.entries;
    }

    final List<TableMappingResultImpl> getTableResults() {
        // Returns a copy so callers cannot change the list the pipeline updates on failure.
        return new ArrayList<>(tableResults);
    }


    public int countTotalSourceRecord() throws DataIntegrationException {
        return tableReader.getTotalRecordNumber();
    }

    /*
     * Description: executes the data mapping from source to target
     */
    List<R> execute(ProcessInformationManagement piManagement) {
        UserMessage message = null;
        Exception exception = null;

        // Results must be gathered before running so that updateResultsAsPipelineFailed can reach
        // them if execution throws.
        tableResults.addAll(pipelineContext.getTableResults());

        try {
            executeWithoutHandleTableException(piManagement);
        } catch (DataIntegrationException ex) {
            exception = ex;
            message = ex.getUserMessage();
        } catch (Exception ex) {
            exception = ex;
            message = DintErrorMessages.get_Dint_Service_Error_General();
        }

        // message is non-null only when an exception escaped. The remainder is reported so
        // progress reaches the total: with 1000 source records and 400 processed, 600 more are
        // added.
        if (Objects.nonNull(message)) {
            DintLogger.getLoggingCategory().error("Failed to execute ETL", exception);
            updateResultsAsPipelineFailed(message);
            piManagement.increaseProcessedRecordNumber(this.totalRecordNumber - processedRecordNumber);
        }

        return new LinkedList<>(tableResults);
    }

    private void validate() throws DataIntegrationException {

        var readerMessage = tableReader.validate();
        if (readerMessage.isPresent()) {
            throw new DataIntegrationException(readerMessage.get());
        }

        // The reader is checked first and its failure always throws; each entry is then checked
        // against the total record count, which must already be set.
        var context = new ValidationContext(totalRecordNumber);
        var itr = entries.iterator();

        while (itr.hasNext()) {
            var entry = itr.next();
            var entryMessage = entry.validate(context);

            if (entryMessage.isEmpty()) {
                continue;
            }

            // Removing through the iterator keeps the loop valid; the entry has already finalized
            // its writer inside its own validate.
            itr.remove();
            checkThrowExIfEntryFailed(entryMessage.get());
        }
    }

    private void beforeProcessEntries(ProcessInformationManagement piManagement) throws DataIntegrationException {
        Iterator<ETLPipelineEntry> itr = entries.iterator();
        while (itr.hasNext()) {
            var entry = itr.next();
            entry.getTableWriter().setProcessInformationManagement(piManagement);
            var entryMessage = entry.beforeProcess();

            if (entryMessage.isPresent()) {
                itr.remove();
                checkThrowExIfEntryFailed(entryMessage.get());
            }
        }
    }

    private void checkThrowExIfEntryFailed(UserMessage message) throws DataIntegrationException {
        // In simulation mode no entry failure ever aborts the run, whatever the flag says.
        if (tableFailureIgnored || simulationMode) {
            return;
        }

        throw new DataIntegrationException(message);
    }

    private void executeWithoutHandleTableException(ProcessInformationManagement piManagement) throws DataIntegrationException {

        try {
            // The count must be read before validate, which builds its ValidationContext from it.
            totalRecordNumber = tableReader.getTotalRecordNumber();

            DataTransformer transformer = new DataTransformer(spec, entries);
            transformer.buildTransformContext();

            validate();

            // The transformer's field maps exist only after buildTransformContext and are handed
            // over before any batch is read, so error handling can map failures back to fields.
            // The cast expects a context in simulation mode to be an ETLPipelineSimulationContext,
            // which overrides isSimulationMode to return true.
            if (simulationMode == true) {
                ETLPipelineSimulationContext simulationContext = (ETLPipelineSimulationContext) pipelineContext;
                simulationContext.setMappingStepWithSourceFields(transformer.getSourceFieldsByMappingStep());
                simulationContext.setExecutionStepWithSourceFields(transformer.getSourceFieldsByExecutionStep());
                simulationContext.setExecutionStepWithTargetFields(transformer.getTargetFieldsByExecutionStep());
            }

            tableReader.beforeProcess();
            pipelineContext.beforeProcess();

            beforeProcessEntries(piManagement);

            // An empty batch ends the loop, a cancel breaks out and a stop returns; in all three
            // cases the finally block still finalizes reader, entries and context.
            while (true) {
                RecordSet sourceRecords = tableReader.read(pipelineContext);
                if (!sourceRecords.hasData()) {
                    break;
                }

                TransformerResult transformerResult = transformer.transform(sourceRecords, pipelineContext);

                var targetRecordsByTable = transformerResult.getRecordsByTablePath();
                writeRecordSets(targetRecordsByTable);

                int recordSize = sourceRecords.size();
                // Progress counts source records, not written target records, so one source row
                // mapped to three tables counts once.
                processedRecordNumber += recordSize;
                piManagement.increaseProcessedRecordNumber(recordSize);

                if (piManagement.isShowLog()) {
                    DintLogger.getLoggingCategory().info("Processed percent: " + piManagement.getProcessedPercent() + "%");
                }

                if (piManagement.isCanceledRequest()) {
                    DintLogger.getLoggingCategory().info("===>>> Request cancel progress catched in ETL pipeline.");
                    break;
                }

                if (pipelineContext.isStop()) {
                    DintLogger.getLoggingCategory().info("===>>> Stop running in ETL pipeline");
                    return;
                }
            }
        } catch (Exception ex) {
            // Every remaining entry is marked failed before rethrowing, so its writing context
            // carries the failed state into the finalize call in the finally block.
            for (ETLPipelineEntry entry : entries) {
                entry.setProcessFailed();
            }

            throw ex;
        } finally {
            tableReader.finalizeProcess();
            // The context is finalized only when every remaining entry reports a successful
            // finalize.
            if (finalizePipelineEntryProcess()) {
                finalizePipeLineContext();
            }
        }
    }

    private boolean finalizePipelineEntryProcess() {
        boolean allEntryFinalized = true;

        for (ETLPipelineEntry pipelineEntry : entries) {
            if (!pipelineEntry.finalizeProcess()) {
                allEntryFinalized = false;
            }
        }

        return allEntryFinalized;
    }

    private void writeRecordSets(Map<String, ? extends RecordSet> targetRecordsByTable) throws DataIntegrationException {
        Iterator<ETLPipelineEntry> itr = entries.iterator();
        while (itr.hasNext()) {
            var entry = itr.next();

            // Entries are matched to transformer output by target table path; a table with no
            // records in this batch gets null from the map.
            var targetRecords = targetRecordsByTable.get(entry.getTargetTablePath());

            var writeMessage = entry.write(targetRecords);
            if (writeMessage.isPresent()) {
                itr.remove();
                checkThrowExIfEntryFailed(writeMessage.get());
            }
        }
    }

    void updateResultsAsPipelineFailed(UserMessage message) {
        // Applies to every result, including those of entries that completed their own writes, and
        // clears their counts.
        tableResults.forEach(result -> {
            result.setTransactionFailure();
            result.setFatalErrorMessage(message);
            result.resetCountNumber();
        });
    }

    protected void finalizePipeLineContext() throws DataIntegrationException {
        if (pipelineContext != null && !finalizeProcess) {
            pipelineContext.finalizeProcess();
            finalizeProcess = true;
        }
    }

    protected void setTableFailureIgnored(boolean tableFailureIgnored) {
        this.tableFailureIgnored = tableFailureIgnored;
    }
}
