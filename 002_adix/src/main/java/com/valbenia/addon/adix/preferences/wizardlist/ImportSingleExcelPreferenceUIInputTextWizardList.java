package com.valbenia.addon.adix.preferences.wizardlist;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.AddonSessionUtils;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

/**
 * Offers the preferences from EXCEL to EBX with exactly one non-empty table path. Schema-instance
 * configurations go to the multi list instead.
 */
public final class ImportSingleExcelPreferenceUIInputTextWizardList extends ImportPreferenceUIInputTextWizardList {

  @Override
  public Nomenclature<String> getNomenclature() {
    Repository repository = Repository.getDefault();
    // The system session supplies the migration check and the locale of the labels.
    Session session = AddonSessionUtils.createSessionForSystem(repository);

    // Prior to any access to DEX cache, ensure that the migration task as been successfully
    // performed
    MigrationUtils.getInstance().processLastUpdateTimeField(repository, session);

    // Get all EXCEL preferences with potential single table import
    return this.getDEXInterfaceConfigurationBeansSingle(
        ApplicationType.EXCEL, ApplicationType.EBX, session.getLocale());
  }
}
