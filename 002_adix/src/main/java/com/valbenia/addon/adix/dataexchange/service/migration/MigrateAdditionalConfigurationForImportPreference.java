/*
 * Procedure that copies two import-preference precision settings from the ADIX dataset's
 * additional configuration into the matching fields of the DEX dataset. Both are read as plain
 * Objects and written as read, with no check or conversion. It needs the ADIX dataset in addition
 * to the DEX dataset its parent holds.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.preferences.Paths;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

/**
 * Migrate additional configuration for import preference from ADIX to DEX.
 */
public final class MigrateAdditionalConfigurationForImportPreference
    extends MigrationDataExchangeProcedure {
  // The adapted dataset of ADIX
  private final Adaptation adixDataset;

  public MigrateAdditionalConfigurationForImportPreference(Adaptation adixDataset,
      Adaptation dexDataset) {
    super(dexDataset);
    this.adixDataset = adixDataset;
  }

  @Override
  public void execute(ProcedureContext pContext) throws Exception {
    // All privileges keep the session user's permissions from blocking the update of the DEX
    // configuration.
    pContext.setAllPrivileges(true);
    final Object adixDisplayPrecisionSettingInUI = adixDataset
        .get(Paths._Root_AdditionalConfiguration_ImportPreference_DisplayPrecisionSettingInUI);
    final Object adixForcePrecisionAsDisplayed = adixDataset
        .get(Paths._Root_AdditionalConfiguration_ImportPreference_ForcePrecisionAsDisplayed);

    final ValueContextForUpdate valueContextForUpdate =
        pContext.getContext(dexDataset.getAdaptationName());
    // Values set on the update context take effect only when doModifyContent runs below.
    valueContextForUpdate.setValue(adixDisplayPrecisionSettingInUI,
        DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_DisplayPrecisionSettingInUI);
    valueContextForUpdate.setValue(adixForcePrecisionAsDisplayed,
        DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_ForcePrecisionAsDisplayed);
    pContext.doModifyContent(dexDataset, valueContextForUpdate);
  }
}
