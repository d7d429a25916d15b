/*
 * Makes the table match the import by deleting every table record whose primary key did not appear
 * in the imported data. While records are processed, only their formatted primary keys are
 * collected in a set. When close runs, it walks all table records through a session-bound request
 * and deletes each one missing from that set, after a delete permission check. All records must be
 * processed before close, because close reads the finished set.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.schema.ConstraintViolationException;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

final class EBXDeleteOnlyWriteMode extends EBXUpdatable {

  /**
   * Holds primary keys in their formatted string form, so a match depends on the imported key and
   * the stored key formatting the same way.
   */
  private Set<String> primaryKeys = new HashSet<>();

  EBXDeleteOnlyWriteMode(EBXTargetTableSpec spec, List<EBXField> fields,
      AdaptationTable adaptationTable) {
    super(spec, fields, adaptationTable);
  }

  @Override
  public WriterValidator getWriterValidator(WritingContext writingContext) {
    return new PKDuplicatedValidator(writingContext.getSession(), getAdaptationTable(), false);
  }

  @Override
  public boolean accept(ImportValueContext context, WritingContext writingContext) {
    // Every incoming record is accepted, so that its key lands in the set and its table record is
    // kept.
    return true;
  }

  @Override
  public void processRecordByMode(ImportValueContext importValueContext,
      WritingContext writingContext) throws OperationException {
    // Nothing is written here, so imported records that are missing from the table are not
    // created.
    primaryKeys.add(importValueContext.getPrimaryKey().format());
  }

  @Override
  public Optional<UserMessage> validateImportPermission(ImportValueContext importValueContext) {
    // No per-record check is needed because imported records are never written. Delete rights are
    // checked in close instead.
    return Optional.empty();
  }

  @Override
  public void close(WritingContext writingContext) throws DataIntegrationException {
    // Assumes the transaction context is an EBXTransactionContext and uses its procedure context
    // to carry out the deletes.
    ProcedureContext procedureContext =
        (((EBXTransactionContext) writingContext.getTransactionContext())).getProcedureContext();
    Request request = getAdaptationTable().createRequest();
    request.setSession(writingContext.getSession());

    // The try block closes the request result even when a deletion throws partway through the
    // loop.
    try (RequestResult result = request.execute()) {
      Adaptation adapt;
      while ((adapt = result.nextAdaptation()) != null) {
        PrimaryKey occurrencePrimaryKey = adapt.getOccurrencePrimaryKey();
        // For example, if the imported keys are {"1","2"} and the table holds 1, 2 and 3, only
        // record 3 is deleted and the deleted count rises by one.
        if (!primaryKeys.contains(occurrencePrimaryKey.format())) {
          try {
            Optional<UserMessage> deletePermissionOpt =
                getImportPermissionValidator().validatePermissionToDelete(adapt);
            // The first record the user may not delete stops the loop with that message, and
            // deletions already made in this loop have been issued.
            if (deletePermissionOpt.isPresent()) {
              throw new DataIntegrationException(deletePermissionOpt.get());
            }
            procedureContext.doDelete(adapt.getAdaptationName(), false);
            writingContext.increaseDeletedRecordNumber(1);
          } catch (ConstraintViolationException | OperationException ex) {
            // Checked platform exceptions are rewrapped so callers deal only with
            // DataIntegrationException, with the cause kept.
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
          }
        }
      }
    }
  }
}
