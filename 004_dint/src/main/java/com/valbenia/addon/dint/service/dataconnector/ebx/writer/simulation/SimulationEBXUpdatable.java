/*
 * Runs an EBX import as a simulation by wrapping another EBXUpdatable: setup, open, accept,
 * permission checks and the actual record processing are forwarded to the wrapped writer. Before
 * forwarding each record, it runs a full validation of the record's value context and collects
 * findings in a per-record SimulationRecordError instead of throwing. The base class calls
 * initResultForCurrentSourceRecord to load that error object from the simulation context; the
 * validation, the key checks and the exception handlers then fill it, and
 * finishResultForCurrentSourceRecord turns it into table counters. A message on a target path is
 * traced back to the source fields mapped to it. It is dropped when a transformation step already
 * failed on that target field, and it is never added to a source field that has a reader error.
 * Whether an ERROR-severity item counts as blocking depends on the table's history and replication
 * settings.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.LimitExceptionLogHandler;
import com.valbenia.addon.dint.common.function.DataIntegrationTriConsumer;
import com.valbenia.addon.dint.common.function.TriConsumer;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.datasource.DatasoureBridge;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.FKSchemaNodeReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.RootFKSchemaNode;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXTransactionContext;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXUpdatable;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.ImportValueContext;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.WriterValidator;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;
import com.valbenia.addon.dint.service.execution.SimulationWritingContext;
import com.valbenia.addon.dint.service.execution.TableMappingResultImpl;
import com.valbenia.addon.dint.service.schema.EBXForeignKeyField;
import com.valbenia.addon.dint.service.simulation.SimulationMessageUtil;
import com.valbenia.addon.dint.transformation.ExecutionStep;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacet;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValidationReport;
import com.valbenia.service.ValidationReportItem;
import com.valbenia.service.ValidationReportItemIterator;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.service.extensions.ReplicationUnit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

public final class SimulationEBXUpdatable extends EBXUpdatable
{
    /**
     * Every record-level exception passes through this handler, together with the class of its
     * root cause, before it becomes a record message.
     */
    private final LimitExceptionLogHandler exceptionLogHandler = new LimitExceptionLogHandler();
    /**
     * The writer that performs the real import; processRecordByMode calls it only for records
     * without blocking or technical errors.
     */
    private final EBXUpdatable            updatable;
    /**
     * Root foreign-key schema nodes, keyed by reference path and built once from the target table;
     * getTargetFieldByPath uses them to match validation paths to foreign-key fields.
     */
    private final Map<String, RootFKSchemaNode> rootFKSchemaNodeMap;
    /**
     * Error collector for the source record being written; it is replaced on each
     * initResultForCurrentSourceRecord, so every handler and validation step writes into the same
     * object until finishResultForCurrentSourceRecord reads it.
     */
    private SimulationRecordError         recordError;
    /**
     * Assigned only in getWriterValidator; validateValueContext dereferences it, so
     * getWriterValidator must be called before any record is validated.
     */
    private WriterValidator               writerValidator;

    public SimulationEBXUpdatable(EBXTargetTableSpec spec, List<EBXField> fields, AdaptationTable adaptationTables, EBXUpdatable updatables)
    {
        super(spec, fields, adaptationTables);
        this.updatable = updatables;
        // Computed once here, because the target table passed to the constructor is the one whose
        // foreign keys are looked up for every record.
        this.rootFKSchemaNodeMap = FKSchemaNodeReader.createRootFKNodeByReferencePath(adaptationTables);
    }

    @Override
    public void setup(WritingContext writingContext, AdaptationTable adaptationTables) throws DataIntegrationException
    {
        // The inherited state is set up before the wrapped writer, with the same context and
        // table.
        super.setup(writingContext, adaptationTables);

        this.updatable.setup(writingContext, adaptationTables);
    }

    @Override
    public WriterValidator getWriterValidator(WritingContext writingContext)
    {
        // The wrapped writer's validator is kept so that validateValueContext can run its primary
        // key checks with this class's simulation handlers.
        writerValidator = this.updatable.getWriterValidator(writingContext);
        return writerValidator;
    }

    @Override
    public void open(WritingContext writingContext) throws DataIntegrationException
    {
        // The simulation's trigger configuration is applied to the EBX procedure context before
        // the wrapped writer opens; both casts require the transaction and writing contexts to be
        // the EBX and simulation kinds.
        ProcedureContext procedureContext = ((EBXTransactionContext) writingContext.getTransactionContext()).getProcedureContext();
        ((SimulationWritingContext) writingContext).applyTriggerConfig(procedureContext);

        this.updatable.open(writingContext);
    }

    @Override
    public void close(WritingContext writingContext) throws DataIntegrationException
    {
        try
        {
            updatable.close(writingContext);
        }
        catch (DataIntegrationException ex)
        {
            // A close failure is rethrown when table failures are ignored for this transaction;
            // otherwise it is logged and stored as the table's fatal error message, and close
            // returns normally.
            boolean isSameTransaction = !DatasoureBridge.isTableFailureIgnored(getSpec().getTransaction());
            if (!isSameTransaction)
            {
                throw ex;
            }
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            TableMappingResultImpl tableMappingResult = (TableMappingResultImpl) writingContext.getTableMappingResult();
            tableMappingResult.setFatalErrorMessage(ex.getUserMessage());
        }
    }

    @Override
    public boolean accept(ImportValueContext context, WritingContext writingContext)
    {
        return updatable.accept(context, writingContext);
    }

    @Override
    public void processRecordByMode(ImportValueContext importValueContext, WritingContext writingContext)
            throws OperationException, DataIntegrationException
    {
        // Validates the record's value context before the wrapped writer touches the record, so
        // its findings can decide whether the record is written at all.
        ValidationReport report = getValidationReport(importValueContext);
        
        if (report.hasItems())
        {
            SimulationWritingContext simulationWritingContext = (SimulationWritingContext) writingContext;
            // In skip-validation mode, only FATAL items and blocking ERROR items are recorded;
            // otherwise non-blocking errors, warnings and information items are recorded too.
            if(simulationWritingContext.isSkipValidation())
            {
                validateBlockingConstraintReport(simulationWritingContext , report);
            }else
            {
                validationReport(simulationWritingContext, report);
            }
        }
        
        // recordError can already hold errors from earlier stages. A blocking or technical error
        // stops the record here, while VALIDATION, WARNING or INFORMATION items alone still let it
        // through.
        if (recordError.hasBlockingError() || recordError.hasTechnicalError())
        {
            return;
        }

        updatable.processRecordByMode(importValueContext, writingContext);
    }

    @Override
    public Optional<UserMessage> validateImportPermission(ImportValueContext importValueContext)
    {
        return updatable.validateImportPermission(importValueContext);
    }

    @Override
    protected final void initResultForCurrentSourceRecord(WritingContext writingContext, Record sourceRecord)
    {
        // Reuses the error object that earlier stages built for this source record, so their
        // reader errors and failed execution steps are visible to hasReaderError and
        // getExecutionStepsHasError.
        recordError = ((SimulationWritingContext)writingContext).getPreviousError(sourceRecord);
    }

    @Override
    protected final void finishResultForCurrentSourceRecord(WritingContext writingContext, Record sourceRecord)
    {
        // Counters are updated for every record, even one without findings; the record's entry in
        // the previous-error cache is removed only when it holds a BLOCKING, TECHNICAL or
        // VALIDATION item.
        updateSimulationResult((SimulationWritingContext) writingContext, recordError);

        if (recordError.hasError())
        {
            ((SimulationWritingContext) writingContext).removePreviousErrorCache(recordError.getRecord().getIdentifier());
        }
    }

    @Override
    protected boolean validateValueContext(ImportValueContext importValueContext, WritingContext writingContext,Record record) throws DataIntegrationException
    {
        // When the wrapped writer failed to create the record's context, the record is reported
        // invalid without running the key checks.
        if (updatable.isFailedCreatingContextRecord())
        {
            return false;
        }

        // Duplicate primary keys are reported as BLOCKING and empty or null keys as TECHNICAL; the
        // cast selects the validate overload that takes a TriConsumer.
        return writerValidator.validate(importValueContext, writingContext, record, this::handleCheckDuplicatePK,
                (TriConsumer<WritingContext, List<Path>, UserMessage>) this::handleCheckEmptyOrNullPKError);
    }

    /**
     * Each reported key path gets its own TECHNICAL message through addMessageToRecordError.
     */
    private void handleCheckEmptyOrNullPKError(WritingContext writingContext,List<Path> errorPaths, UserMessage errorMessage)
    {
        errorPaths.forEach(errorPath -> addMessageToRecordError((SimulationWritingContext) writingContext,
                ErrorType.TECHNICAL, errorMessage, errorPath));

    }

    private void handleCheckDuplicatePK(WritingContext writingContext, List<Path> errorPaths , UserMessage errorMessage)
    {
        errorPaths.forEach(errorPath -> addMessageToRecordError((SimulationWritingContext) writingContext,
                ErrorType.BLOCKING, errorMessage , errorPath));
    }

    /**
     * Routes one key-check message. It is skipped when a transformation already failed on the
     * target field. With no mapped source field, it goes on the record. Otherwise it goes on each
     * mapped source field without a reader error; for example, with fields A and B feeding the
     * path and A having a reader error, only B gets it.
     */
    private void addMessageToRecordError(SimulationWritingContext writingContext, ErrorType errorType, UserMessage errorMessage,
            Path keyPath)
    {
        boolean hasTransformErrorOnTargetField = this.hasTransformErrorOnTargetPath(writingContext, keyPath);

        if(hasTransformErrorOnTargetField)
        {
            return;
        }


        List<Field> sourceFields = getListSourceFieldByTargetPath(writingContext, keyPath);

        if (sourceFields.isEmpty())
        {
            recordError.addErrorOfRecord(errorType, errorMessage);
            return;
        }

        sourceFields.forEach(sourceField ->
        {
            if (!recordError.hasReaderError(sourceField))
            {
                recordError.addErrorOfField(errorType, sourceField, errorMessage);
            }
        });
    }

    /**
     * Resolves the path to a target field, then finds the source fields feeding it; either lookup
     * failing gives an empty list, and callers then fall back to a record-level message.
     */
    private List<Field> getListSourceFieldByTargetPath(SimulationWritingContext writingContext, Path targetPath)
    {
        Optional<Field> targetFieldOpt = getTargetFieldByPath(writingContext, targetPath);

        if(targetFieldOpt.isEmpty())
        {
            DintLogger.getLoggingCategory().warn("Could not find the target field on path: " + targetPath);
            return Collections.emptyList();
        }

        Field targetField = targetFieldOpt.get();
        // The supplier yields the map from each target field to the source fields that feed it.
        Map<Field, List<Field>> sourceWithTargetField = (Map) writingContext.getSourceFieldByTargetFieldSupplier().get();
        
        if(!sourceWithTargetField.containsKey(targetField) )
        {
            DintLogger.getLoggingCategory().info("The target field does not have any source fields: " + targetFieldOpt.get());
            return Collections.emptyList();
        }
        
        return sourceWithTargetField.get(targetField);
    }

    /**
     * Scans the target table's fields in order and returns the first match, comparing formatted
     * paths. A foreign key is matched by the path of its FK node, looked up by reference path; any
     * other field is matched by its own schema node path.
     */
    private Optional<Field> getTargetFieldByPath(SimulationWritingContext writingContext, Path targetPath)
    {
        String formattedTargetPath = targetPath.format();
        EBXTable table = (EBXTable)writingContext.getTableMappingResult().getTargetTable();
        for(EBXField ebxField : table.getFields())
        {
            if(ebxField.isForeignKey())
            {
                EBXForeignKeyField foreignKeyField = (EBXForeignKeyField) ebxField;
                RootFKSchemaNode rootFKSchemaNode = rootFKSchemaNodeMap.get(foreignKeyField.getReferencePath());
                SchemaNode fkNode = rootFKSchemaNode.getFkNode();
                if(fkNode != null && fkNode.getPathInAdaptation().format().equals(formattedTargetPath))
                {
                    return Optional.of(ebxField);
                }
            }else if(ebxField.getSchemaNode().getPathInAdaptation().format().equals(formattedTargetPath))
            {
                return Optional.of(ebxField);
            }
        }

        return Optional.empty();
    }

    @Override
    protected DataIntegrationTriConsumer<WritingContext, Record, Exception> getExceptionRecordHandler()
    {
        // Any exception while writing a record becomes a BLOCKING record message that holds the
        // record's label in the session locale and the exception text.
        return ((writingContext, record, ex) ->
        {
            exceptionLogHandler.log(getRootCauseClass(ex), ex);

            Locale locale = writingContext.getSession().getLocale();
            String recordLabel = record.getIdentifier().getLabel(locale);
            recordError.addErrorOfRecord(ErrorType.BLOCKING,DintErrorMessages.get_Dint_Service_Import_RecordError(recordLabel, ex.getMessage()));
        });
    }

    @Override
    protected DataIntegrationTriConsumer<WritingContext, Record, UserMessage> getFatalRecordHandler()
    {
        // Fatal messages are BLOCKING, so they keep the record out of processRecordByMode and
        // count it as unable to be imported.
        return (writingContext, record, error) -> recordError.addErrorOfRecord(ErrorType.BLOCKING, error);
    }

    @Override
    protected TriConsumer<WritingContext, Record, UserMessage> getErrorRecordHandler()
    {
        // Ordinary error messages are TECHNICAL; they also keep the record out of
        // processRecordByMode.
        return (writingContext, record, error) -> recordError.addErrorOfRecord(ErrorType.TECHNICAL, error);
    }

    @Override
    protected TriConsumer<WritingContext, Record, DataIntegrationException> getFailedCreatingContextRecordHandler()
    {
        // A failure to create the record context is logged and stored as a TECHNICAL record
        // message built from the exception's user message.
        return (writingContext, record, ex) ->
        {
            exceptionLogHandler.log(getRootCauseClass(ex), ex);
            recordError.addErrorOfRecord(ErrorType.TECHNICAL, ex.getUserMessage());
        };
    }

    private static Class<? extends Throwable> getRootCauseClass(Exception ex)
    {
        // Looks only one level down: an IOException wrapped directly in a DataIntegrationException
        // gives IOException, and an exception without a cause gives its own class.
        return ex.getCause() == null ? ex.getClass() : ex.getCause().getClass();
    }

    private ValidationReport getValidationReport(ImportValueContext importValueContext)
    {
        ValueContextForUpdate contextForUpdate = importValueContext.createValueContextForUpdate();

        // FULL policy, so the report holds every severity that the callers below sort into
        // BLOCKING, VALIDATION, WARNING and INFORMATION.
        return contextForUpdate.getValidationReport(ValueContextForUpdate.ValidationPolicy.FULL);
    }

    private void updateSimulationResult(SimulationWritingContext writingContext, SimulationRecordError recordError)
    {
        SimulationTableResult tableMappingResult = writingContext.getTableMappingResult();

            // Any item, even a warning or information item alone, adds the record to the table's
            // error list and reports it through handleFailedWrite.
            boolean hasValidationMessage = recordError.hasError() || recordError.hasWaringValidation() || recordError.hasInformationValidation();

            if (hasValidationMessage)
            {
                tableMappingResult.addError(recordError);
                writingContext.handleFailedWrite(recordError);
            }

            // Each category is counted independently, so a record with an error and a warning
            // increases both counters once.
            if (recordError.hasError())
            {
                tableMappingResult.increaseErrorRecordNumber(1);
                writingContext.increaseErrorNumber();
            }

            if (recordError.hasWaringValidation())
            {
                tableMappingResult.increaseWarningRecordNumber(1);
                writingContext.increaseWarningNumber();
            }

            if (recordError.hasInformationValidation())
            {
                tableMappingResult.increaseInformationRecordNumber(1);
            }

            // Exactly one of these two counters grows per record; a record with only VALIDATION
            // errors still counts as imported.
            if (recordError.hasBlockingError() || recordError.hasTechnicalError())
            {
                tableMappingResult.increaseUnableImportedRecordNumber(1);
            }
            else
            {
                tableMappingResult.increaseImportedRecordNumber(1);
            }
    }

    private List<ValidationReportItem> getValidationReportItem(ValidationReport report,Severity severity)
    {
        return getValidationReportItem(report, severity, i -> true);
    }

    /**
     * Collects the items of one severity that pass the filter; try-with-resources closes the
     * report iterator even if the filter throws.
     */
    private List<ValidationReportItem> getValidationReportItem(ValidationReport report ,Severity severity, Predicate<ValidationReportItem> filter)
    {
        List<ValidationReportItem> items = new ArrayList<>();

        try (ValidationReportItemIterator itemsOfSeverity = report.getItemsOfSeverity(severity))
        {
            while (itemsOfSeverity.hasNext())
            {
                ValidationReportItem item = itemsOfSeverity.nextItem();
                
                if (filter.test(item))
                {
                    items.add(item);
                }
            }
        }

        return items;
    }

    /**
     * ERROR items are split by the same blocking filter and its negation, so each one lands in
     * either BLOCKING or VALIDATION, never in both.
     */
    private void validationReport(SimulationWritingContext writingContext, ValidationReport report)
    {
        AdaptationTable table = getAdaptationTable();
        Predicate<ValidationReportItem> blockingConstraintFilter = getBlockingConstraintFilter(table);

        validateBlockingConstraintReport(writingContext, report);

        List<ValidationReportItem> errorItems = getValidationReportItem(report, Severity.ERROR , blockingConstraintFilter.negate());
        addValidationError(writingContext, ErrorType.VALIDATION, errorItems);

        List<ValidationReportItem> warningItems = getValidationReportItem(report, Severity.WARNING);
        addValidationError(writingContext, ErrorType.WARNING, warningItems);

        List<ValidationReportItem> informItems = getValidationReportItem(report , Severity.INFO);
        addValidationError(writingContext, ErrorType.INFORMATION, informItems);
    }

    /**
     * Items without a field path go on the record. Items on a field that a failed transformation
     * step produced are dropped. The rest go on each mapped source field without a reader error,
     * or on the record when no source field is mapped.
     */
    private void addValidationError(SimulationWritingContext writingContext, ErrorType errorType, List<ValidationReportItem> items)
    {
        Locale locale = writingContext.getSession().getLocale();
        AdaptationTable table = getAdaptationTable();
        for (ValidationReportItem item : items)
        {
            Optional<Path> targetFieldPathOpt = getPathInAdaption(item);
            if(targetFieldPathOpt.isEmpty())
            {
                recordError.addErrorOfRecord(errorType , SimulationMessageUtil.buildValidationMessage(recordError.getRecord(), locale, item, table));
                continue;
            }
            // A transformation step already failed on this target field, so the validation item is
            // not recorded; only what that step recorded remains.
            boolean hasTransformationError = hasTransformErrorOnTargetPath(writingContext, targetFieldPathOpt.get());
            if(hasTransformationError)
            {
                continue;
            }
            List<Field> sourceFields = getListSourceFieldByTargetPath(writingContext, targetFieldPathOpt.get());
            if(sourceFields.isEmpty())
            {
                recordError.addErrorOfRecord(errorType , SimulationMessageUtil.buildValidationMessage(recordError.getRecord(), locale, item, table));
                continue;
            }
            
            for(Field sourceField : sourceFields)
            {
                if (!recordError.hasReaderError(sourceField))
                {
                    // The field message combines the record identifier, the source field's label
                    // and the validation item's own message.
                    UserMessage userMessage = DintErrorMessages.get_Dint_Simulation_Validation_FieldError(recordError.getRecord().getIdentifier(),
                            sourceField.getLabel(),item.getMessage());
                    recordError.addErrorOfField(errorType, sourceField, userMessage);
                }
            }
        }
    }

    /**
     * True when any execution step that failed for this record lists the target field among its
     * target fields; with no failed steps, the result is false.
     */
    private boolean hasTransformErrorOnTargetField(SimulationWritingContext writingContext,Field targetField)
    {
        Set<ExecutionStep> errorSteps = recordError.getExecutionStepsHasError();

        Map<ExecutionStep, List<Field>> targetFieldByExecutionStep = (Map) writingContext.getTargetFieldByExecutionStepSupplier().get();
        for(ExecutionStep step : errorSteps)
        {
            if (targetFieldByExecutionStep.containsKey(step) && targetFieldByExecutionStep.get(step).contains(targetField))
            {
                return true;
            }
        }

        return false;
    }

    private boolean hasTransformErrorOnTargetPath(SimulationWritingContext writingContext, Path errorPath)
    {
        Optional<Field> targetFieldOpt = getTargetFieldByPath(writingContext, errorPath);

        if(targetFieldOpt.isEmpty())
        {
            // An unknown path returns false, so the message is still recorded rather than
            // suppressed.
            DintLogger.getLoggingCategory().warn("Could not find target field on path: " + errorPath);
            return false;
        }

        return hasTransformErrorOnTargetField(writingContext, targetFieldOpt.get());
    }

    /**
     * Items without a facet, or whose facet belongs to the table node, yield no path, so their
     * message goes on the record.
     */
    private Optional<Path> getPathInAdaption(ValidationReportItem item)
    {
        SchemaFacet facet = item.getFacet();
        
        if(Objects.isNull(facet))
        {
            return Optional.empty();
        }
        
        SchemaNode schemaNode = facet.getSchemaNode();
        
        return schemaNode.isTableNode() ? Optional.empty() : Optional.of(schemaNode.getPathInAdaptation());
    }


    /**
     * FATAL items are always blocking, while ERROR items are blocking only when the filter accepts
     * them; both kinds are recorded as BLOCKING.
     */
    private void validateBlockingConstraintReport(SimulationWritingContext writingContext, ValidationReport report)
    {
        Predicate<ValidationReportItem> blockingConstraintFilter = getBlockingConstraintFilter(getAdaptationTable());
        List<ValidationReportItem> fatalItems = getValidationReportItem(report , Severity.FATAL);
        List<ValidationReportItem> blockingItems = getValidationReportItem(report, Severity.ERROR , blockingConstraintFilter);
        List<ValidationReportItem> allBlockingItems = new ArrayList<>(fatalItems);
        allBlockingItems.addAll(blockingItems);
        addValidationError(writingContext, ErrorType.BLOCKING, allBlockingItems );
    }

    /**
     * With neither history nor replication on the table, only items that block commit on insert,
     * update or delete are blocking. Otherwise such items are still blocking, and items without a
     * facet are not. An item on a history-disabled field is not blocking either, when the table
     * has history but no replication. Any other item is blocking only for a max length, length,
     * total digits or fraction digits facet.
     */
    private Predicate<ValidationReportItem> getBlockingConstraintFilter(AdaptationTable table)
    {
        boolean enabledHistoryOnTable = !table.getTableNode().isHistoryDisabled();
        Repository repository = table.getContainerAdaptation().getHome().getRepository();
        boolean enabledReplicationOnTable = hasEnabledReplication(repository , table.getTableNode());

        if(!enabledHistoryOnTable && !enabledReplicationOnTable)
        {
            return item -> item.getBlocksCommit().isOnInsertUpdateOrDelete();
        }

        return item -> {
            SchemaFacet schemaFacet = item.getFacet();
            boolean blockingAllOperation = item.getBlocksCommit().isOnInsertUpdateOrDelete();
            if(blockingAllOperation)
            {
                return true;
            }
            if(Objects.isNull(schemaFacet))
            {
                return false;
            }
            // The item's subject gives the field's schema node, whose own history setting can
            // differ from the table's.
            SchemaNode fieldNode = item.getSubjectForAdaptation().getSchemaNode();
            boolean disabledHistoryOnField = enabledHistoryOnTable && fieldNode.isHistoryDisabled();
            if(disabledHistoryOnField && !enabledReplicationOnTable)
            {
                // blockingAllOperation is false here, so such an item never blocks.
                return blockingAllOperation;
            }
            // Example: a table with history enabled, a field with history enabled, and a max
            // length violation that does not block all operations gives true.
            boolean defaultBlockingConstraintOnHistoryMode = schemaFacet.isFacetMaxLength() || schemaFacet.isFacetLength() ||
                    schemaFacet.isFacetTotalDigits() || schemaFacet.isFacetFractionDigits();
            return (enabledHistoryOnTable || enabledReplicationOnTable) && defaultBlockingConstraintOnHistoryMode;
        };
    }

    private boolean hasEnabledReplication(Repository repository, SchemaNode tableNode)
    {
        // Replication counts as enabled when at least one replication unit in the repository
        // covers the table node.
        return !ReplicationUnit.getReplicationUnitsForTable(tableNode, repository).isEmpty();
    }


    /**
     * The stop decision belongs entirely to the writing context; this writer keeps no stop state
     * of its own.
     */
    public boolean isStop(SimulationWritingContext writingWorkflowContext)
    {
        return writingWorkflowContext.isStop();
    }
}
