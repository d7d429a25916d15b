/*
 * Plugs the add-on's own dataspace into the administration area. The home key, label and
 * description come from the add-on's constants and message bundle, and the dataspace is flagged to
 * be preloaded and validated. Dataset creation in it is refused for every pairing except the
 * preferences schema location combined with the preferences dataset name.
 */
package com.valbenia.addon.adix.module;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.schema.SchemaLocation;

/**
 * The Class AdixAdministrationBranch.
 *
 */
public final class AdixAdministrationBranch extends AdministrationBranch {

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.module.AdministrationBranch#getHomeDescription()
   */
  @Override
  public UserMessage getHomeDescription() {
    return AdixInfoMessages.get_Adix_Addon_DataSpace_Description();
  }

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.module.AdministrationBranch#getHomeKey()
   */
  @Override
  public HomeKey getHomeKey() {
    // The same constant key is what PreferencesFactory looks up in the repository, so the factory
    // reads and writes this branch's dataspace.
    return AdixConstants.PREFERENCES.DATASPACE;
  }

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.module.AdministrationBranch#getHomeLabel()
   */
  @Override
  public UserMessage getHomeLabel() {
    return AdixInfoMessages.get_Adix_Addon_DataSpace_Label();
  }

  /*
   * (non-Javadoc)
   *
   * @see com.valbenia.module.AdministrationBranch#isLoadingStrategyToPreloadAndValidate()
   */
  @Override
  public boolean isLoadingStrategyToPreloadAndValidate() {
    return true;
  }

  /*
   * (non-Javadoc)
   *
   * @see
   * com.valbenia.module.AdministrationBranch#isForbiddenToCreateDataSet(com.
   * valbenia.schema.SchemaLocation, com.onwbp.adaptation.AdaptationName)
   */
  @Override
  public boolean isForbiddenToCreateDataSet(
      final SchemaLocation schemaLocation,
      final AdaptationName dataSetName) {
    // Both equals checks must hold for creation to be allowed. For example, the preferences schema
    // location with any other dataset name still yields true, meaning forbidden, and so does
    // another schema with the preferences dataset name.
    return !(AdixConstants.PREFERENCES.SCHEMA_LOCATION.equals(schemaLocation)
        && AdixConstants.PREFERENCES.DATASET.equals(dataSetName));
  }
}
