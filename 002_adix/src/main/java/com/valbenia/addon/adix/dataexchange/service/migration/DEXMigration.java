package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Upgrades the DEX dataset in place. A null LastUpdateTime triggers the full migration. Otherwise
 * only the permission migration runs, and only when LastPermissionUpdateTime is null.
 */
public final class DEXMigration {

  // The adapted dataset of data exchange
  private final Adaptation dexDataset;

  private final Session session;

  public DEXMigration(Adaptation dexDataset, Session session) {
    this.dexDataset = dexDataset;
    this.session = session;
  }

  /* ========================================================= PUBLIC =========================================================== */

  public void execute() throws DataExchangeException {
    //0. check if last update time is created
    final Date lastUpdateTime =
        dexDataset.getDate(DataExchangePaths._DataExchange_AdditionalConfiguration_LastUpdateTime);
    // Sub-steps swallow their own failures. If a MigrationUtils call throws, LastUpdateTime is not
    // stamped and the full migration runs again next time.
    if (lastUpdateTime == null) {
      //1. Insert default in some tables
      MigrationUtils.getInstance().updateDefaultValuesForPathTable(dexDataset, session, null);
      // Defaults are written before the data migrations below, which run on the same dataset.
      updateDefaultDatetimeValues();

      //2. Migrate: some table

      // 2.1. Migrate eBX data model in path table
      migrateEBXDataModel();

      // 2.2. Migrate no source field
      migrateNoSourceField();

      // 2.3. Migrate validator
      MigrationUtils.getInstance().migrateDEXValidator(dexDataset, session);

      // 2.4. Migrate TRANSFORMATION_PARAMETER
      migrateTransformationParameter();

      // 2.5. Migrate java classes in the table of extensions
      MigrationUtils.getInstance().migrateJavaClassesOfExtensionTable(dexDataset, session);

      // 2.6. Migrate java classes in the table of validators
      MigrationUtils.getInstance().migrateJavaClassesOfValidatorTable(dexDataset, session);

      // 2.7. Update default values for default-option-values table
      MigrationUtils.getInstance().updateDefaultValueForDefaultOptionValuesTable(dexDataset, session);

      // 2.8. Create value for last update field
      MigrationUtils.getInstance().updateValueForLastUpdateTimeField(dexDataset, session,
          DataExchangePaths._DataExchange_AdditionalConfiguration_LastUpdateTime,
          GregorianCalendar.getInstance().getTime());

      // 3. Migrate permission table

      // 3.1. migrate permission to Group permissions of the table: application interface preference
      migratePermissionTableToPreferencePermission();

      // 3.2. Create value for last update permission field
      MigrationUtils.getInstance().updateValueForLastUpdateTimeField(dexDataset, session,
          DataExchangePaths._DataExchange_AdditionalConfiguration_LastPermissionUpdateTime,
          GregorianCalendar.getInstance().getTime());

    } else {
      // Full migration already done; only the permission step may be pending.
      final Date lastPermissionUpdateTime = dexDataset.getDate(
          DataExchangePaths._DataExchange_AdditionalConfiguration_LastPermissionUpdateTime);
      // Null when never stamped or when AdixMigration has cleared it, so permissions are migrated
      // again.
      if (lastPermissionUpdateTime == null) {
        // Migrate permission to Group permissions of preference table
        migratePermissionTableToPreferencePermission();

        // set value for last update time permission
        MigrationUtils.getInstance().updateValueForLastUpdateTimeField(dexDataset, session,
            DataExchangePaths._DataExchange_AdditionalConfiguration_LastPermissionUpdateTime,
            GregorianCalendar.getInstance().getTime());
      }
    }
  }

  /**
   * Errors are logged and never thrown, so callers continue regardless.
   */
  public void updateDefaultDatetimeValues() {
    try {
      // 1. insert or update the default values of the date time pattern table
      final Procedure procedure = new MigrateDateTimeProcedure(dexDataset);

      final ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dexDataset.getHome());

      final ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        AdixLogger.getLoggingCategory().error(
            "Create the default values on the Date time pattern table",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(
          "Error occurs when inserting or updating the default values on the Date time pattern table",
          ex);
    }
  }

  /**
   * Upgrade version - Migrate EBX data model in path table
   */
  private void migrateEBXDataModel() {
    // Failure is only logged; the full migration continues.
    try {
      // 1. update data model in path table.
      final Procedure procedure = new MigrationPathTableProcedure(dexDataset);

      final ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dexDataset.getHome());

      final ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        AdixLogger.getLoggingCategory().error(
            "Update data for [dataModel] field in the [Path] table",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(
          "Update data for [dataModel] field in the [Path] table", ex);
    }
  }

  /**
   * Upgrade version - Migrate no source field
   */
  private void migrateNoSourceField() {
    // Failure is only logged; the full migration continues.
    try {
      // 1. migrate no source field for old table
      final Procedure procedure = new MigrationNoSourceFieldProcedure(dexDataset);

      final ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dexDataset.getHome());

      final ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        AdixLogger.getLoggingCategory().error(
            "Migrate old records of [Table] table to create/update default [No source field] field",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error when migrating [Table] table", ex);
    }
  }

  /**
   * Upgrade version - Migrate permission
   */
  private void migratePermissionTableToPreferencePermission() {
    try {
      // 1. migrate old permission of the table Permission to new Group permissions of the table
      // Application interface preference
      final Procedure procedure = new MigrationDEXPermission(dexDataset);

      final ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dexDataset.getHome());

      final ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      // Failure is only logged. The caller still stamps LastPermissionUpdateTime, so the step is
      // not repeated on the next run.
      if (procedureResultDEX.hasFailed()) {
        AdixLogger.getLoggingCategory().error(
            "Migrate old records of [Permission] table to group Permissions of [Application interface preference] table",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error when migrating [Permission] table", ex);
    }
  }

  /**
   * Migrate old parameters of the transformation function table to the parameters of the field
   * mapping transformation table
   */
  private void migrateTransformationParameter() {
    // Failure is only logged; the full migration continues.
    try {
      final Procedure procedure = new MigrationTransformationParameterProcedure(dexDataset);

      final ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dexDataset.getHome());

      final ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        AdixLogger.getLoggingCategory().error(
            "Migrate old [Parameters] of [Transformation function] table with new [Parameters] of [Field mapping transformation] table.",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory()
          .error("Error when migrating [Field mapping transformation] table", ex);
    }
  }
}
