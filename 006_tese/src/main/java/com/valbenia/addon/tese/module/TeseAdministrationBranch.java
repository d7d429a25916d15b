package com.valbenia.addon.tese.module;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.tese.i18n.TeseInfoMessages;
import com.valbenia.addon.tese.util.TeseConstants;
import com.valbenia.instance.HomeKey;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.module.AdministrationCategory;
import com.valbenia.schema.SchemaLocation;

/**
 * This is the Administration data space of the TESE component.
 */
public final class TeseAdministrationBranch extends AdministrationBranch
{

  @Override
  public HomeKey getHomeKey()
  {
    return TeseConstants.DATASPACE_NAME;
  }

  @Override
  public UserMessage getHomeLabel()
  {
    return TeseInfoMessages.get_Tese_DataSpace_Label();
  }

  @Override
  public UserMessage getHomeDescription()
  {
    return TeseInfoMessages.get_Tese_DataSpace_Description();
  }

  @Override
  public AdministrationCategory getAdministrationCategory()
  {
    return AdministrationCategory.DATA_QUALITY;
  }

  @Override
  public boolean isLoadingStrategyToPreloadAndValidate()
  {
    // Returning true asks for the data space content to be preloaded and validated.
    return true;
  }

  /**
   * Every data set creation in this data space is refused except one: the configuration schema
   * under the fixed name SEARCH_DATASET_NAME. The startup creation in
   * TeseRegisterAddon.createModels uses exactly this pair, so changing either constant here blocks
   * that creation.
   */
  @Override
  public boolean isForbiddenToCreateDataSet(SchemaLocation schemaLocation,
      AdaptationName dataSetName)
  {
    /* 
     * Only the TESE configuration data set, with its fixed name, may be created in this
     * data space.
     */
    if (TeseConstants.TESE_CONFIGURATION_SCHEMA_LOCATION.equals(schemaLocation)
        && TeseConstants.SEARCH_DATASET_NAME.equals(dataSetName))
    {
      // the configuration data set is allowed
      return false;
    }
    else
    {
      // any other data set is forbidden
      return true;
    }
  }

}
