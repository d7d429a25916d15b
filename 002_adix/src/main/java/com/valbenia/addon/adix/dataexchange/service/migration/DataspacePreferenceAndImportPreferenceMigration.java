/*
 * Procedure that passes the DEX dataset's update context to MigrationUtils.migrateImportPreference
 * and saves it only when that call reports a change.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Migration of Dataspace preferences & Import preferences.
 */
public final class DataspacePreferenceAndImportPreferenceMigration
    extends MigrationDataExchangeProcedure {

  public DataspacePreferenceAndImportPreferenceMigration(Adaptation dexDataset) {
    super(dexDataset);
  }

  @Override
  public void execute(ProcedureContext pContext) throws Exception {
    pContext.setAllPrivileges(true);
    // All privileges and disabled blocking constraints keep the user's permissions and blocking
    // constraints from stopping the write.
    pContext.setBlockingConstraintsDisabled(true);
    final ValueContextForUpdate valueContextForUpdate =
        pContext.getContext(dexDataset.getAdaptationName());

    final boolean isImportPreferenceMigrated =
        MigrationUtils.getInstance().migrateImportPreference(dexDataset, valueContextForUpdate);
    // When false is returned, doModifyContent is skipped and the dataset is left unchanged.
    if (isImportPreferenceMigrated) {
      pContext.doModifyContent(dexDataset, valueContextForUpdate);
    }
  }
}
