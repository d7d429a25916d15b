/*
 * Creates imported records that are not yet in the table and counts the rest as skipped. A record
 * whose existing occurrence is occulting, which marks it as deleted, is accepted and created
 * again. Setup checks the create permission once for the whole table. accept filters records one
 * by one, validateImportPermission adds delete and overwrite checks only for occulted records, and
 * processRecordByMode creates the occurrence and counts the insert.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;
import java.util.Optional;

/**
 * Insert only mode. Don't fail if PK existed, just ignore them
 *
 */
final class EBXInsertOnlyWriteMode extends EBXUpdatable {

  EBXInsertOnlyWriteMode(EBXTargetTableSpec spec, List<EBXField> fields,
      AdaptationTable adaptationTable) {
    super(spec, fields, adaptationTable);
  }

  @Override
  public void setup(WritingContext writingContext, AdaptationTable adaptationTable)
      throws DataIntegrationException {
    // The base setup runs before the create check, which then fails the whole write at setup time
    // instead of record by record.
    super.setup(writingContext, adaptationTable);
    Optional<UserMessage> permissionErrorOpt =
        getImportPermissionValidator().validatePermissionToCreate();
    if (permissionErrorOpt.isPresent()) {
      DintLogger.getLoggingCategory().error("User don't have permission to create record on table: "
          + adaptationTable.getTableNode().getLabel(writingContext.getSession()));
      throw new DataIntegrationException(permissionErrorOpt.get());
    }
  }

  @Override
  public WriterValidator getWriterValidator(WritingContext writingContext) {
    return new PKDuplicatedValidator(writingContext.getSession(), getAdaptationTable(), true);
  }

  @Override
  public boolean accept(ImportValueContext context, WritingContext writingContext) {
    Adaptation existedRecord = context.getExistedRecord();
    // if record is existed and not marked as deleted then skip
    if (existedRecord != null && !existedRecord.isOccurrenceOcculting()) {
      writingContext.increaseSkippedRecordNumber(1);
      return false;
    }

    return true;
  }

  @Override
  public void processRecordByMode(ImportValueContext importValueContext,
      WritingContext writingContext) throws OperationException {
    ProcedureContext procedureContext =
        (((EBXTransactionContext) writingContext.getTransactionContext())).getProcedureContext();
    // The new occurrence takes the values held in the import context and is created in this table
    // through the transaction's procedure context.
    ValueContextForUpdate valueContext = importValueContext.createValueContextForUpdate();
    procedureContext.doCreateOccurrence(valueContext, getAdaptationTable());
    writingContext.increaseInsertedRecordNumber(1);
  }

  @Override
  public Optional<UserMessage> validateImportPermission(ImportValueContext importValueContext) {
    Adaptation existedRecord = importValueContext.getExistedRecord();
    // a record marked as deleted gets recreated, so delete and overwrite permissions are checked
    if (existedRecord != null && existedRecord.isOccurrenceOcculting()) {
      EBXImportPermissionValidator validator = getImportPermissionValidator();
      Optional<UserMessage> deleteErrorOpt = validator.validatePermissionToDelete(existedRecord);
      Optional<UserMessage> overwriteErrorOpt =
          validator.validatePermissionToOverwrite(existedRecord);
      return overwriteErrorOpt.isPresent() ? overwriteErrorOpt : deleteErrorOpt;
    }

    return Optional.empty();
  }
}
