/*
 * Runs a wrapped write mode as a simulation, recording blocking, technical, validation, warning
 * and information messages in a per-record SimulationRecordError. For each source record,
 * initResultForCurrentSourceRecord loads the record's cached errors, and the handlers and
 * processRecordByMode add messages to them. The wrapped mode writes only when no blocking or
 * technical error is present. finishResultForCurrentSourceRecord then folds the result into the
 * table's SimulationTableResult counters. Messages go onto the source fields mapped to the failing
 * target path, unless a transformation or reading error already covers that field; setup, filter
 * and the before and finish hooks are forwarded to the wrapped mode.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer.simulation;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.LimitExceptionLogHandler;
import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.service.DataIntegrationBiConsumer;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.FKSchemaNodeReader;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.RootFKSchemaNode;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.EBXUpdatables;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.ImportValueContext;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.RecordValueContextCreator;
import com.valbenia.addon.dint.service.dataconnector.ebx.writer.WriterValidator;
import com.valbenia.addon.dint.service.execution.SimulationTableResult;
import com.valbenia.addon.dint.service.execution.SimulationWritingContext;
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
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

public final class SimulationEBXUpdatables extends EBXUpdatables
{
  /**
   * The real write mode; every write and filter call is delegated to it.
   */
  private final EBXUpdatables updatables;

  /**
   * The current record's result. It is reassigned per source record by
   * initResultForCurrentSourceRecord and read by every handler, so no handler may run before it is
   * set.
   */
  private SimulationRecordError recordError;

  private final SimulationWritingContext writingContext;

  /**
   * Set only by getWriterValidator and dereferenced in validateValueContext, so getWriterValidator
   * must be called before any record is validated.
   */
  private WriterValidator writerValidator;

  /**
   * Logs exceptions grouped by the class returned from getRootCauseClass.
   */
  private final LimitExceptionLogHandler exceptionLogHandler = new LimitExceptionLogHandler();

  /**
   * Keyed by foreign key reference path; getTargetFieldByPath uses it to reach the schema node of
   * a foreign key field.
   */
  private Map<String, RootFKSchemaNode> rootFKSchemaNodeMap = new HashMap<>();

  public SimulationEBXUpdatables(AdaptationTable adaptationTable,
    SimulationWritingContext writingContext, EBXUpdatables updatables)
  {
    super(adaptationTable, writingContext);
    this.updatables = updatables;
    this.writingContext = writingContext;
    // Replaces the empty initial map with the table's foreign key nodes before any lookup can
    // happen.
    this.rootFKSchemaNodeMap = FKSchemaNodeReader.createRootFKNodeByReferencePath(adaptationTable);
  }
  
  @Override
  protected SimulationWritingContext getWritingContext()
  {
    return writingContext;
  }
  
  @Override
  public void setup(RecordValueContextCreator valueContextCreator, boolean emptyMappedField,
    boolean checkedEmptyNullPK,boolean ignoredEmptyNullValue) throws DataIntegrationException
  {
    super.setup(valueContextCreator, emptyMappedField, checkedEmptyNullPK, ignoredEmptyNullValue);
    // The wrapped mode is set up with the same settings, since it builds its own write helpers in
    // setup and uses them when records are written.
    updatables.setup(valueContextCreator, emptyMappedField, checkedEmptyNullPK,ignoredEmptyNullValue);
  }

  @Override
  public WriterValidator getWriterValidator()
  {
    // The wrapped mode's validator is kept for validateValueContext as well as returned.
    writerValidator = updatables.getWriterValidator();
    return writerValidator;
  }

  @Override
  public void processRecordByMode(ProcedureContext procedureContext,
    ImportValueContext importValueContext) throws OperationException
  {
    // When the simulation skips validation, only blocking constraints are recorded; otherwise
    // blocking items, validation errors, warnings and information are all recorded.
    final ValidationReport report = getValidationReport(importValueContext);
    if (report.hasItems())
    {
      if (getWritingContext().isSkipValidation())
      {
        validateBlockingConstraintReport(report);
      }
      else
      {
        validationReport(report);
      }
    }
    // Blocking or technical errors stop the write, including those cached from an earlier step for
    // this record; warnings, information and validation errors do not.
    if (recordError.hasBlockingError() || recordError.hasTechnicalError())
    {
      return;
    }
    updatables.processRecordByMode(procedureContext, importValueContext);
  }
  
  @Override
  protected boolean validateValueContext(Record rec,
    ImportValueContext importValueContext) throws DataIntegrationException
  {
    // Empty or null key problems become technical errors on each reported path, while duplicate
    // key problems become blocking ones.
    final BiConsumer<List<Path>,UserMessage> blockingRecordHandler =  this::handleCheckEmptyOrNullPKError;
    final BiConsumer<List<Path>,UserMessage> blockingProcessRecordHandler =  this::handleCheckDuplicatePK;
    // If the wrapped mode failed to create the record's context, validation returns false without
    // calling the validator.
    if (updatables.isFailedCreatingContextRecord())
    {
      return false;
    }
    return writerValidator.validate(importValueContext, rec, blockingProcessRecordHandler, blockingRecordHandler);
  }

  private void handleCheckEmptyOrNullPKError(List<Path> errorPaths, UserMessage errorMessage)
  {
    errorPaths.forEach(errorPath -> addMessageToRecordError(ErrorType.TECHNICAL, errorMessage, errorPath));
  }
  
  private void handleCheckDuplicatePK(List<Path> errorPaths, UserMessage errorMessage)
  {
    errorPaths.forEach(errorPath -> addMessageToRecordError(ErrorType.BLOCKING, errorMessage, errorPath));
  }
  
  private void addMessageToRecordError(ErrorType errorType, UserMessage errorMessage, Path keyPath)
  {
    // A path whose target field already failed in a transformation step gets no further message,
    // so one root cause is reported once.
    final boolean hasTransformErrorOnTargetField = hasTransformErrorOnTargetPath(keyPath);
    if (hasTransformErrorOnTargetField)
    {
      return;
    }
    final List<Field> sourceFields = getListSourceFieldByTargetPath(keyPath);
    
    // With no mapped source fields the message goes on the record as a whole; otherwise each
    // mapped source field gets it, unless that field already has a reading error.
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

  private List<Field> getListSourceFieldByTargetPath(Path targetPath)
  {
    final Optional<Field> targetFieldOpt = getTargetFieldByPath(targetPath);
    if (targetFieldOpt.isEmpty())
    {
      DintLogger.getLoggingCategory().warn("Could not find the target field on path: "+ targetPath);
      return Collections.emptyList();
    }
    final Field targetField = targetFieldOpt.get();
    // Maps each target field to the source fields feeding it; a target fed by two source columns
    // yields both, so the caller repeats the message for each.
    final Map<Field, List<Field>> sourceWithTargetField = (Map) getWritingContext().getSourceFieldByTargetFieldSupplier().get();
    if(!sourceWithTargetField.containsKey(targetField))
    {
      DintLogger.getLoggingCategory().info("The target field does not have any source fields: "+ targetFieldOpt.get());
      return Collections.emptyList();
    }
    
    return sourceWithTargetField.get(targetField);
  }

  private Optional<Field> getTargetFieldByPath(Path targetPath)
  {
    final EBXTable table = (EBXTable) getWritingContext().getTableMappingResult().getTargetTable();
    // Returns the first field whose path matches, comparing paths as formatted strings. A foreign
    // key field is matched on the path of its foreign key node, found by reference path, and any
    // other field on its own schema node path. For example, an error on a foreign key node path
    // returns the foreign key field whose reference path leads to that node.
    for (EBXField ebxField : table.getFields())
    {
      if (ebxField.isForeignKey())
      {
        EBXForeignKeyField foreignKeyField = (EBXForeignKeyField) ebxField;
        final RootFKSchemaNode rootFKSchemaNode = rootFKSchemaNodeMap.get(foreignKeyField.getReferencePath());
        final SchemaNode fkNode = rootFKSchemaNode.getFkNode();
        if (fkNode != null && fkNode.getPathInAdaptation().format().equals(targetPath.format()))
        {
          return Optional.of(ebxField);
        }
      }
      else if(ebxField.getSchemaNode().getPathInAdaptation().format().equals(targetPath.format()))
      {
        return Optional.of(ebxField);
      }
    }
    return Optional.empty();
  }

  
  @Override
  protected final void initResultForCurrentSourceRecord(Record rec)
  {
    // The result starts from errors cached for this record earlier, so new messages are added to
    // them.
    this.recordError = getWritingContext().getPreviousError(rec);
  }

  @Override
  protected final void finishResultForCurrentSourceRecord() throws DataIntegrationException
  {
    updateSimulationResult(recordError);
    // After the result is recorded, the cached entry of a record with errors is dropped.
    if (recordError.hasError())
    {
      getWritingContext().removePreviousErrorCache(recordError.getRecord().getIdentifier());
    }
  }
  
  @Override
  protected DataIntegrationBiConsumer<Record,Exception> getExceptionRecordHandler()
  {
    // An unexpected exception becomes a blocking error on the whole record, labelled in the
    // session locale, and is logged by root cause class.
    return (re,ex) -> {
      exceptionLogHandler.log(getRootCauseClass(ex),ex);
      Locale locale = getSession().getLocale();
      String recordLabel = re.getIdentifier().getLabel(locale);
      recordError.addErrorOfRecord(ErrorType.BLOCKING,
        DintErrorMessages.get_Dint_Service_Import_RecordError(recordLabel, ex.getMessage()));
    }; 
  }
  
  private static Class getRootCauseClass(Exception ex)
  {
    // Looks only one level down: an exception wrapping another reports the wrapped exception's
    // class, and otherwise its own class.
    return ex.getCause() ==null ? ex.getClass(): ex.getCause().getClass();  
  }
  
  @Override
  protected DataIntegrationBiConsumer<Record,UserMessage> getFatalRecordHandler()
  {
    // Fatal messages block the record.
    return (re,error)-> recordError.addErrorOfRecord(ErrorType.BLOCKING, error);
  }
  
  @Override
  protected BiConsumer<Record,UserMessage> getErrorRecordHandler()
  {
    // Plain error messages are technical, which also stops the write in processRecordByMode.
    return (re,error) -> recordError.addErrorOfRecord(ErrorType.TECHNICAL, error);
  }

  @Override
  protected BiConsumer<Record, DataIntegrationException> getFailedCreatingContextRecordHandler()
  {
    return (rec,ex) -> {
      exceptionLogHandler.log(getRootCauseClass(ex),ex);
      // The exception's own user message is recorded as a technical error on the record.
      recordError.addErrorOfRecord(ErrorType.TECHNICAL,ex.getUserMessage());
    };
  }
  
  
  @Override
  public void beforeProcessRecord(ProcedureContext procedureContext) throws OperationException
  {
    // Trigger configuration is applied to the procedure context before the wrapped mode's own
    // preparation runs.
    getWritingContext().applyTriggerConfig(procedureContext);
    updatables.beforeProcessRecord(procedureContext);
  }

  @Override
  public void finishProcessRecord(ProcedureContext procedureContext) throws OperationException
  {
    updatables.finishProcessRecord(procedureContext);
  }

  private ValidationReport getValidationReport(ImportValueContext importValueContext)
  {
    final ValueContextForUpdate contextForUpdate = importValueContext.createValueContextForUpdate();
    // A fresh update context, key values included, is validated under the FULL policy.
    return contextForUpdate.getValidationReport(ValueContextForUpdate.ValidationPolicy.FULL);
  }

  private void updateSimulationResult(SimulationRecordError recordError)
  {
    final SimulationTableResult tableMappingResult = writingContext.getTableMappingResult();
    // Any error, warning or information puts the record into the table result and hands it to
    // handleFailedWrite.
    final boolean hasValidationMessage = recordError.hasError() || recordError.hasWaringValidation() || recordError.hasInformationValidation();
    if (hasValidationMessage)
    {
      tableMappingResult.addError(recordError);
      getWritingContext().handleFailedWrite(recordError);
    }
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
    // Only blocking and technical errors make a record unimported; a record with just a warning
    // adds one to the warning count and one to the imported count.
    if (recordError.hasBlockingError() || recordError.hasTechnicalError())
    {
      tableMappingResult.increaseUnableImportedRecordNumber(1);
    }
    else
    {
      tableMappingResult.increaseImportedRecordNumber(1);
    }
  }

  private List<ValidationReportItem> getValidationReportItem(ValidationReport report,
    Severity severity)
  {
    return getValidationReportItem(report, severity, i -> true);
  }

  private List<ValidationReportItem> getValidationReportItem(ValidationReport report,
    Severity severity, Predicate<ValidationReportItem> filter)
  {
    final List<ValidationReportItem> items = new ArrayList<>();
    // The iterator is closed by try-with-resources, even when the filter throws.
    try (ValidationReportItemIterator itemsOfSeverity = report.getItemsOfSeverity(severity))
    {
      while (itemsOfSeverity.hasNext())
      {
        final ValidationReportItem item = itemsOfSeverity.nextItem();
        if (filter.test(item))
        {
          items.add(item);
        }
      }
    }
    return items;
  }

  private void validationReport(ValidationReport report)
  {
    // ERROR items are split by the blocking filter: matching ones are reported as BLOCKING by
    // validateBlockingConstraintReport and the rest as VALIDATION, so no item is reported twice.
    final Predicate<ValidationReportItem> blockingConstraintFilter = getBlockingConstraintFilter(getAdaptationTable());
    validateBlockingConstraintReport(report);
    final List<ValidationReportItem> errorItems = getValidationReportItem(report, Severity.ERROR, blockingConstraintFilter.negate());
    addValidationError(ErrorType.VALIDATION, errorItems);
    final List<ValidationReportItem> warningItems = getValidationReportItem(report, Severity.WARNING);
    addValidationError(ErrorType.WARNING, warningItems);
    final List<ValidationReportItem> informItems = getValidationReportItem(report, Severity.INFO);
    addValidationError(ErrorType.INFORMATION, informItems);
  }

  private void addValidationError(ErrorType errorType, List<ValidationReportItem> items)
  {
    final Locale locale = this.getWritingContext().getSession().getLocale();
    for (ValidationReportItem item : items)
    {
      final Optional<Path> targetFieldPathOpt = getPathInAdaption(item);
      if (targetFieldPathOpt.isEmpty())
      {
        recordError.addErrorOfRecord(errorType, SimulationMessageUtil.buildValidationMessage(recordError.getRecord(), locale, item));
        continue;
      }
      final boolean hasTransformationError = hasTransformErrorOnTargetPath(targetFieldPathOpt.get());
      if (hasTransformationError)
      {
        continue; // skip because has transformation error on target field
      }
      final List<Field> sourceFields = getListSourceFieldByTargetPath(targetFieldPathOpt.get());
      if (sourceFields.isEmpty())
      {
        recordError.addErrorOfRecord(errorType, SimulationMessageUtil.buildValidationMessage(recordError.getRecord(), locale, item));
        continue;
      }
      for (Field sourceField : sourceFields)
      {
        if (recordError.hasReaderError(sourceField))
        {
          continue; // skip because has reading error on field
        }
        final UserMessage userMessage = DintErrorMessages.get_Dint_Simulation_Validation_FieldError(recordError.getRecord().getIdentifier(),
          sourceField.getLabel(), item.getMessage());
        recordError.addErrorOfField(errorType, sourceField, userMessage);
      }
    }
  }

  private boolean hasTransformErrorOnTargetField(Field targetField)
  {
    final Set<ExecutionStep> errorSteps = recordError.getExecutionStepsHasError();
    final Map<ExecutionStep, List<Field>> targetFieldByExecutionStep = (Map) getWritingContext().getTargetFieldByExecutionStepSupplier().get();
    for (ExecutionStep step : errorSteps)
    {
      if (targetFieldByExecutionStep.containsKey(step) && targetFieldByExecutionStep.get(step).contains(targetField))
      {
        return true;
      }
    }
    return false;
  }

  private boolean hasTransformErrorOnTargetPath(Path errorPath)
  {
    final Optional<Field> targetFieldOpt = getTargetFieldByPath(errorPath);
    if (targetFieldOpt.isEmpty())
    {
      DintLogger.getLoggingCategory().warn("Could not find target field on path: "+ errorPath);
      return false;
    }
    return hasTransformErrorOnTargetField(targetFieldOpt.get());
  }

  private Optional<Path> getPathInAdaption(ValidationReportItem item)
  {
    final SchemaNode schemaNode = item.getFacet().getSchemaNode();
    // A table node means the item concerns the record rather than one field.
    if (schemaNode.isTableNode())
    {
      return Optional.empty();
    }
    return Optional.of(schemaNode.getPathInAdaptation());
  }

  private void validateBlockingConstraintReport(ValidationReport report)
  {
    final Predicate<ValidationReportItem> blockingConstraintFilter = getBlockingConstraintFilter(getAdaptationTable());
    // FATAL items are always blocking; ERROR items are blocking only when the filter accepts them.
    final List<ValidationReportItem> fatalItems = getValidationReportItem(report, Severity.FATAL);
    final List<ValidationReportItem> blockingItems = getValidationReportItem(report, Severity.ERROR, blockingConstraintFilter);
    final List<ValidationReportItem> allBlockingItems = new ArrayList<>(fatalItems);
    allBlockingItems.addAll(blockingItems);
    addValidationError(ErrorType.BLOCKING, allBlockingItems);
  }

  private Predicate<ValidationReportItem> getBlockingConstraintFilter(AdaptationTable table)
  {
    final boolean enabledHistoryOnTable = !table.getTableNode().isHistoryDisabled();
    final Repository repository = table.getContainerAdaptation().getHome().getRepository();
    final boolean enabledReplicationOnTable = hasEnabledReplication(repository, table.getTableNode());
    // With neither history nor replication on the table, an item blocks only when it blocks
    // insert, update or delete commits.
    if (!enabledHistoryOnTable && !enabledReplicationOnTable)
    {
      return item -> item.getBlocksCommit().isOnInsertUpdateOrDelete();
    }

    return item ->
    {
      final SchemaFacet schemaFacet = item.getFacet();
      final boolean blockingAllOperation = item.getBlocksCommit().isOnInsertUpdateOrDelete();
      if (blockingAllOperation)
      {
        return true;
      }
      // Example: history on the table, no replication, and a maxLength item that does not block
      // commits. It is blocking when the field keeps history, but not when the field has history
      // disabled; in that case the already false blockingAllOperation is returned.
      final SchemaNode fieldNode = item.getSubjectForAdaptation().getSchemaNode();
      final boolean disabledHistoryOnField = enabledHistoryOnTable && fieldNode.isHistoryDisabled();
      if (disabledHistoryOnField && !enabledReplicationOnTable)
      {
        return blockingAllOperation;
      }
      // Length, total digits and fraction digits facets count as blocking whenever history or
      // replication is enabled on the table.
      final boolean defaultBlockingConstraintOnHistoryMode = schemaFacet.isFacetMaxLength()
        || schemaFacet.isFacetLength() || schemaFacet.isFacetTotalDigits()
        || schemaFacet.isFacetFractionDigits();
      return (enabledHistoryOnTable || enabledReplicationOnTable) && defaultBlockingConstraintOnHistoryMode;
    };
  }

  private boolean hasEnabledReplication(Repository repository, SchemaNode tableNode)
  {
    // Replication counts as enabled when at least one replication unit covers the table node.
    return !ReplicationUnit.getReplicationUnitsForTable(tableNode, repository).isEmpty();
  }

  @Override
  public boolean filter(ImportValueContext context)
  {
    // The wrapped mode decides which records reach processing.
    return updatables.filter(context);
  }

  public boolean isStop()
  {
    // The stop flag is read from the simulation writing context.
    return getWritingContext().isStop();
  }
  
}
