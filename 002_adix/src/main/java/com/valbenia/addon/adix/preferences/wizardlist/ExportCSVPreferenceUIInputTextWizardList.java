package com.valbenia.addon.adix.preferences.wizardlist;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.AddonSessionUtils;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

/**
 * Offers the preferences whose interface goes from EBX to CSV and that select exactly one table.
 * Schema-instance configurations are never offered here.
 */
public final class ExportCSVPreferenceUIInputTextWizardList extends ExportPreferenceUIInputTextWizardList {

  @Override
  public Nomenclature<String> getNomenclature() {
    Repository repository = Repository.getDefault();
    // The system session supplies the migration check and the locale used for the labels.
    Session session = AddonSessionUtils.createSessionForSystem(repository);

    // Prior to any access to DEX cache, ensure that the migration task as been successfully
    // performed
    MigrationUtils.getInstance().processLastUpdateTimeField(repository, session);

    // Get all CSV preferences with single table export
    return this.getDEXInterfaceConfigurationBeansSingle(
        ApplicationType.EBX, ApplicationType.CSV, session.getLocale());
  }
}
