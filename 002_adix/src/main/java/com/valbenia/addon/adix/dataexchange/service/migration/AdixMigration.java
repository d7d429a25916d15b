/*
 * Migrates an ADIX dataset's configuration into the DEX dataset: execute first checks a migrated
 * date on the ADIX dataset and stops if it is set, then runs each step in a fixed order. Each
 * table step wraps a procedure in a ProgrammaticService bound to the session and the DEX
 * dataspace. A failing step is logged and, when progress information is present, also recorded
 * there as an error with the progress marked failed; the next step still runs. The preference step
 * also counts created and invalid records into an import result that getPreferenceResult returns.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.preferences.Paths;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.result.ImportResult;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AdixMigration {

  // The adapted dataset of data exchange
  private final Adaptation dexDataset;

  // The adapted dataset of ADIX
  private final Adaptation adixDataset;

  /**
   * Session used for the locale of error messages and to create the ProgrammaticService that each
   * step runs in.
   */
  private final Session session;

  /**
   * Progress information for the caller; it may be null, and every use is guarded so migration
   * still runs without it.
   */
  private final CommonProgressInformation pi;

  /**
   * Collects counts and errors from migratePreferenceTable only. It is created as an
   * ImportResultImpl, which makes the casts in that method hold, and it stays untouched when
   * execute returns early.
   */
  private final ImportResult preferenceImportResult;

  public AdixMigration(Adaptation dexDataset, Adaptation adixDataset, CommonProgressInformation pi,
      Session session) {
    this.dexDataset = dexDataset;
    this.adixDataset = adixDataset;
    this.session = session;
    this.pi = pi;
    this.preferenceImportResult = new ImportResultImpl();
  }

  /* ========================================================= PUBLIC =========================================================== */

  /**
   * Execute multiple migrations from ADIX to DEX
   *
   * @throws Exception Appeared exceptions in various domains of migration
   */
  public void execute() throws Exception {
    // 0. Check the table of Adix if migrated
    if (isMigrated()) {
      // When already migrated, nothing runs, including the final clearing of the DEX last
      // permission update time that makes DEXMigration.execute redo its permission migration on
      // its next call.
      return;
    }

    // Path table defaults are set before any table is migrated; this call is not inside a try, so
    // an exception from it propagates out of execute before step 1.
    MigrationUtils.getInstance().updateDefaultValuesForPathTable(dexDataset, session, pi);

    // 1. Migrate records of datetime pattern
    migrateDatetimePatternTable();

    // 2. Migrate records of extension
    migrateExtensionTable();

    // 3. Migrate records of permission
    migratePermissionTable();

    // 4. Migrate validator
    MigrationUtils.getInstance().migrateDEXValidator(dexDataset, session);

    // 5. Migrate additional configuration for import preference
    migrateAdditionalConfigurationForImportPreference();

    // 6. Migrate preference table
    migratePreferenceTable();

    // Clear last update time of permission in the table of DEX
    MigrationUtils.getInstance().updateValueForLastUpdateTimeField(dexDataset, session,
        DataExchangePaths._DataExchange_AdditionalConfiguration_LastPermissionUpdateTime, null);
  }

  private boolean isMigrated() {
    // Migration state is held only as this date on the ADIX root; any non-null value counts as
    // migrated.
    final Date datetimeMigrated = adixDataset.getDate(Paths._Root_DatetimeMigrated);
    return datetimeMigrated != null;
  }

  private void migratePreferenceTable() throws DataExchangeException {
    // 1. Migrate preferences
    try {
      // 1.1. Get all preferences of Adix
      final List<Preference> preferences =
          MigrationUtils.getInstance().getAllPreferencesFromDataset(adixDataset);
      // A null or empty list ends the step before any service is created, leaving
      // preferenceImportResult unchanged.
      if (preferences == null || preferences.isEmpty()) {
        return;
      }

      final AdaptationHome dataspace = dexDataset.getHome();

      // 1.2. Migrate all preferences
      final Locale locale = session.getLocale();
      // One procedure instance is reused, so setPreference must be called before each execute for
      // it to work on the current preference.
      final MigratePreferenceProcedure procedure = new MigratePreferenceProcedure(dexDataset);
      final ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dataspace);
      // Index is 1-based and keys the error messages: with three preferences where the second
      // fails, the result holds one invalid record keyed 2 and two created records.
      int index = 0;
      for (Preference preference : preferences) {
        index++;
        procedure.setPreference(preference);
        // Each preference goes through its own execute call, so a failure is recorded and the loop
        // moves on to the next preference.
        final ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
        if (procedureResultDEX.hasFailed()) {
          final String message = procedureResultDEX.getExceptionFullMessage(locale);
          final UserMessage errorMessage = UserMessage.createError(message);
          if (pi != null) {
            pi.addErrorMessage(errorMessage);
            pi.setFailed(true);
          }

          ((ImportResultImpl) this.preferenceImportResult).increaseNumberInvalidRecord();
          ((ImportResultImpl) this.preferenceImportResult).addErrorMessage(index, errorMessage);

          AdixLogger.getLoggingCategory().error(
              "Error occurs when migration data from Preference: " + preference.getId(),
              procedureResultDEX.getException());
        } else {
          ((ImportResultImpl) this.preferenceImportResult).increaseNumberCreatedRecord();
        }
      }

    } catch (DataExchangeException ex) {
      // An exception raised while reading preferences, creating the service or running the loop
      // ends the step at that point; it is only logged, not reported to pi or to the import
      // result.
      AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when migration data from Preference table",
          ex);
    }
  }

  /**
   * One procedure built from both datasets runs in the DEX dataspace; a failed result is reported
   * to pi when present and logged, while a thrown exception is only logged.
   */
  private void migrateDatetimePatternTable() {
    try {
      final Procedure procedure =
          new MigrateDatetimePatternTableProcedure(adixDataset, dexDataset);
      final AdaptationHome dataspace = dexDataset.getHome();
      final ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dataspace);

      final ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        if (pi != null) {
          final String message = procedureResultDEX.getExceptionFullMessage(session.getLocale());
          pi.addErrorMessage(UserMessage.createError(message));
          pi.setFailed(true);
        }

        AdixLogger.getLoggingCategory().error(
            "Error occurs when migration data from Date time pattern",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when migration data from Date time pattern",
          ex);
    }
  }

  private void migrateExtensionTable() {
    try {
      final Procedure procedure = new MigrateExtensionTableProcedure(adixDataset, dexDataset);
      final AdaptationHome dataspace = dexDataset.getHome();
      final ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dataspace);

      final ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        if (pi != null) {
          final String message = procedureResultDEX.getExceptionFullMessage(session.getLocale());
          pi.addErrorMessage(UserMessage.createError(message));
          pi.setFailed(true);
        }

        AdixLogger.getLoggingCategory().error(
            "Error occurs when migration data from Extension table",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when migration data from Extension table",
          ex);
    }
  }

  private void migratePermissionTable() {
    try {
      final Procedure procedure = new MigratePermissionTableProcedure(adixDataset, dexDataset);
      final AdaptationHome dataspace = dexDataset.getHome();
      final ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dataspace);

      final ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        if (pi != null) {
          final String message = procedureResultDEX.getExceptionFullMessage(session.getLocale());
          pi.addErrorMessage(UserMessage.createError(message));
          pi.setFailed(true);
        }

        AdixLogger.getLoggingCategory().error(
            "Error occurs when migration data from Adix's Permission table",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory()
          .error("Error occurs when migration data from Adix's Permission table", ex);
    }
  }

  /**
   * Unlike the table steps, a failure here is only logged; pi is neither given an error nor marked
   * failed.
   */
  private void migrateAdditionalConfigurationForImportPreference() {
    try {
      final Procedure procedure =
          new MigrateAdditionalConfigurationForImportPreference(adixDataset, dexDataset);
      final AdaptationHome dataspace = dexDataset.getHome();
      final ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dataspace);

      final ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        AdixLogger.getLoggingCategory().error(
            "Error occurs when updating value for fields in additional configuration",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(
          "Error occurs when updating value for fields in additional configuration", ex);
    }
  }

  /**
   * Holds preference outcomes only after execute has run; before that, or after an early return
   * for an already migrated dataset, it is empty of them.
   */
  public ImportResult getPreferenceResult() {
    return preferenceImportResult;
  }
}
