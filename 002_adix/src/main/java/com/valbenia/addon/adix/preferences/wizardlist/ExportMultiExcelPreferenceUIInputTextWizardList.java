package com.valbenia.addon.adix.preferences.wizardlist;

import com.onwbp.base.text.Nomenclature;
import com.valbenia.addon.AddonSessionUtils;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.instance.Repository;
import com.valbenia.service.Session;

/**
 * Offers the preferences from EBX to EXCEL that select two or more tables, or one table of a
 * schema instance. Configurations with no selected table are left out.
 */
public final class ExportMultiExcelPreferenceUIInputTextWizardList extends ExportPreferenceUIInputTextWizardList {

  @Override
  public Nomenclature<String> getNomenclature() {
    Repository repository = Repository.getDefault();
    // The system session supplies the migration check and the locale of the labels.
    Session session = AddonSessionUtils.createSessionForSystem(repository);

    // Prior to any access to DEX cache, ensure that the migration task as been successfully
    // performed
    MigrationUtils.getInstance().processLastUpdateTimeField(repository, session);

    // Get all preferences with potential multi table export
    return this.getDEXInterfaceConfigurationBeansMulti(
        ApplicationType.EBX, ApplicationType.EXCEL, session.getLocale());
  }
}
