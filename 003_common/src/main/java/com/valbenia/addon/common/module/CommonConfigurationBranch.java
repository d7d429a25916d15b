/*
 * Declares the administration branch that holds the common configuration data set. Its home key
 * comes from the configuration constants, and its label and description are empty messages. It
 * sits in the technical category and is preloaded and validated.
 */
package com.valbenia.addon.common.module;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;
import com.valbenia.addon.common.CommonConstant;
import com.valbenia.instance.HomeKey;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.module.AdministrationCategory;
import com.valbenia.schema.SchemaLocation;

public final class CommonConfigurationBranch extends AdministrationBranch
{

  @Override
  public HomeKey getHomeKey()
  {
    return CommonConstant.Configuration.DATASPACE;
  }

  @Override
  public UserMessage getHomeLabel()
  {
    return new UserMessageString();
  }

  @Override
  public UserMessage getHomeDescription()
  {
    return new UserMessageString();
  }

  @Override
  public boolean isLoadingStrategyToPreloadAndValidate()
  {
    // Preload and validate the configuration data set
    return true;
  }

  /**
   * A true result means creation is forbidden, so this returns false only when both the schema
   * location and the name match the configuration constants. A matching schema with any other data
   * set name still yields true.
   */
  @Override
  public boolean isForbiddenToCreateDataSet(SchemaLocation aSchemaLocation, AdaptationName anAdaptationName)
  {
    // Only the common configuration data set may be created in this branch
    return !(CommonConstant.Configuration.CONFIGURATION_SCHEMA_LOCATION.equals(aSchemaLocation) && CommonConstant.Configuration.DATASET.equals(anAdaptationName));
  }

  @Override
  public AdministrationCategory getAdministrationCategory()
  {
    return AdministrationCategory.TECHNICAL;
  }
}
