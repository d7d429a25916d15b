/*
 * Validates each global-permission record that names a user profile, requiring that every import
 * kind (Excel, CSV, XML, data transfer and SQL) has at least one mode switched on. checkRecord
 * reads the record, returns early when the profile is empty, and then runs five independent
 * per-kind checks in a fixed order. Each check reads that kind's boolean mode fields, treats null
 * as unchecked, and reports through printErrorMessage, which raises the message to ERROR before
 * adding it. One record can collect up to five errors, one per kind. The table-level hooks do
 * nothing, so all work happens per record.
 */
package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnRecord;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

/**
 * Checks that a global permission defined for a user profile allows at least one import mode
 * for each kind of import.
 *
 */
public final class GlobalPermissionImportModeConstraint implements ConstraintOnTableWithRecordLevelCheck {

  /**
   * Left empty because the rule concerns a single record's own fields, so nothing needs comparing
   * across rows.
   */
  @Override
  public void checkTable(final ValueContextForValidationOnTable context) {}

  @Override
  public void setup(final ConstraintContextOnTable aContext) {
  }

  @Override
  public String toUserDocumentation(final Locale userLanguage, final ValueContext valueContext)
      throws InvalidSchemaException {
    // No user documentation is produced, so this constraint adds no descriptive text.
    return "";
  }

  @Override
  public void checkRecord(final ValueContextForValidationOnRecord context) {
    // Every mode flag below is read from this record view rather than from the validation context
    // itself.
    final ValueContext valueContext = context.getRecord();

    final String userProfile = (String) valueContext
        .getValue(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._UserProfile);
    // A record without a user profile is skipped entirely, so its mode flags may all be unchecked
    // without raising any error.
    if (AddonStringUtils.isEmpty(userProfile)) {
      return;
    }

    // The five checks do not depend on each other and do not stop early, so messages appear in
    // this order: Excel, CSV, XML, transfer, SQL.
    checkPermissionForExcelImportMode(valueContext, context);
    checkPermissionForCSVImportMode(valueContext, context);
    checkPermissionForXMLImportMode(valueContext, context);
    checkPermissionForTransferImportMode(valueContext, context);
    checkPermissionForSQLImportMode(valueContext, context);
  }

  /**
   * Excel has four modes: update-or-insert, update-only, insert-only and replace-all.
   */
  private void checkPermissionForExcelImportMode(
      final ValueContext vContext,
      final ValueContextForValidationOnRecord contextForValidation) {

    final Boolean excelUpdateOrInsert = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_ImportExcelMode_UpdateOrInsert);
    final Boolean excelUpdateOnly = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_ImportExcelMode_UpdateOnly);
    final Boolean excelInsertOnly = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_ImportExcelMode_InsertOnly);
    final Boolean excelReplaceAll = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._ExcelGroup_ImportExcel_ImportExcelMode_ReplaceAll);

    // A null flag counts as false. For example, with UpdateOrInsert null, UpdateOnly false,
    // InsertOnly false and ReplaceAll true, the last term is false, so no error is raised. The
    // error is added only when all four are null or false.
    if ((excelUpdateOrInsert == null || !excelUpdateOrInsert)
        && (excelUpdateOnly == null || !excelUpdateOnly)
        && (excelInsertOnly == null || !excelInsertOnly)
        && (excelReplaceAll == null || !excelReplaceAll)) {
      printErrorMessage(contextForValidation,
          AdixErrorMessages.get_Validation_GlobalPermission_InvalidImportModePermission_ImportExcel());
    }
  }

  /**
   * CSV uses the same four modes and the same all-false test as Excel, with its own message.
   */
  private void checkPermissionForCSVImportMode(
      final ValueContext vContext,
      final ValueContextForValidationOnRecord contextForValidation) {

    final Boolean csvUpdateOrInsert = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_ImportCSVMode_UpdateOrInsert);
    final Boolean csvUpdateOnly = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_ImportCSVMode_UpdateOnly);
    final Boolean csvInsertOnly = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_ImportCSVMode_InsertOnly);
    final Boolean csvReplaceAll = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._CsvGroup_ImportCSV_ImportCSVMode_ReplaceAll);

    if ((csvUpdateOrInsert == null || !csvUpdateOrInsert)
        && (csvUpdateOnly == null || !csvUpdateOnly)
        && (csvInsertOnly == null || !csvInsertOnly)
        && (csvReplaceAll == null || !csvReplaceAll)) {
      printErrorMessage(contextForValidation,
          AdixErrorMessages.get_Validation_GlobalPermission_InvalidImportModePermission_ImportCSV());
    }
  }

  /**
   * XML offers only update-or-insert and replace-all, and its message comes from
   * DataExchangeErrorMessages instead of AdixErrorMessages.
   */
  private void checkPermissionForXMLImportMode(
      final ValueContext vContext,
      final ValueContextForValidationOnRecord contextForValidation) {

    final Boolean xmlUpdateOrInsert = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._XmlGroup_ImportXML_ImportXMLMode_UpdateOrInsert);
    final Boolean xmlReplaceAll = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._XmlGroup_ImportXML_ImportXMLMode_ReplaceAll);

    // An error is raised only when both XML flags are null or false.
    if ((xmlUpdateOrInsert == null || !xmlUpdateOrInsert)
        && (xmlReplaceAll == null || !xmlReplaceAll)) {
      printErrorMessage(contextForValidation,
          DataExchangeErrorMessages.get_Validation_GlobalPermission_InvalidImportModePermission_ImportXML());
    }
  }

  /**
   * Data transfer follows the same two-mode rule as XML: it passes if either update-or-insert or
   * replace-all is true.
   */
  private void checkPermissionForTransferImportMode(
      final ValueContext vContext,
      final ValueContextForValidationOnRecord contextForValidation) {

    final Boolean transferUpdateOrInsert = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._TransferGroup_DataTransferMode_UpdateOrInsert);
    final Boolean transferReplaceAll = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._TransferGroup_DataTransferMode_ReplaceAll);

    if ((transferUpdateOrInsert == null || !transferUpdateOrInsert)
        && (transferReplaceAll == null || !transferReplaceAll)) {
      printErrorMessage(contextForValidation,
          DataExchangeErrorMessages.get_Validation_GlobalPermission_InvalidImportModePermission_TransferData());
    }
  }

  /**
   * SQL follows the same two-mode rule; it fails only when neither SQL flag is true.
   */
  private void checkPermissionForSQLImportMode(
      final ValueContext vContext,
      final ValueContextForValidationOnRecord contextForValidation) {

    final Boolean sqlUpdateOrInsert = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._SqlGroup_SQLImportMode_UpdateOrInsert);
    final Boolean sqlReplaceAll = (Boolean) vContext.getValue(
        DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission._SqlGroup_SQLImportMode_ReplaceAll);

    if ((sqlUpdateOrInsert == null || !sqlUpdateOrInsert)
        && (sqlReplaceAll == null || !sqlReplaceAll)) {
      printErrorMessage(contextForValidation,
          DataExchangeErrorMessages.get_Validation_GlobalPermission_InvalidImportModePermission_ImportSQL());
    }
  }

  /**
   * Adds an error message to the validation context.
   *
   * @param contextForValidation
   *          the validation context
   * @param errorMessage
   *          the error message
   */
  private void printErrorMessage(
      final ValueContextForValidationOnRecord contextForValidation,
      final UserMessage errorMessage) {
    // The severity is set on the message object passed in, so the caller's message is changed
    // before it is added to the record's validation results.
    errorMessage.setSeverity(Severity.ERROR);
    contextForValidation.addMessage(errorMessage);
  }
}
