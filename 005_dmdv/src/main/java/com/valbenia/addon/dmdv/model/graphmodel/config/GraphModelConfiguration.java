/*
 * Builds an immutable snapshot of one configuration record. Its uuid, name, data model, templates
 * string and select-table flag are read once in the constructor and exposed through getters, so
 * later changes to the record are not reflected here.
 */
package com.valbenia.addon.dmdv.model.graphmodel.config;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths._DataModelConfiguration_Configuration;
import com.valbenia.addon.dmdv.schema.bean.graphmodel.DataModelBean;

public final class GraphModelConfiguration {

  private final String uuid, name;
  private final DataModelBean dataModel;
  private final String templates;
  private final boolean selectTableToDisplay;

  public GraphModelConfiguration(Adaptation configurationRecord) {
    uuid = configurationRecord.getString(_DataModelConfiguration_Configuration._Uuid);
    name = configurationRecord.getString(_DataModelConfiguration_Configuration._Name);
    // The data-model field is cast straight to DataModelBean, so a value of any other type fails
    // here with ClassCastException.
    dataModel = (DataModelBean) configurationRecord
        .get(_DataModelConfiguration_Configuration._DataModel);
    templates = configurationRecord.getString(_DataModelConfiguration_Configuration._Templates);
    // Read as a primitive boolean, so this is always either true or false and never null.
    selectTableToDisplay = configurationRecord
        .get_boolean(_DataModelConfiguration_Configuration._SelectTableToDisplay);
  }

  public String getUuid() {
    return uuid;
  }

  public String getName() {
    return name;
  }

  public DataModelBean getDataModel() {
    return dataModel;
  }

  public String getTemplates() {
    return templates;
  }

  public boolean isSelectTableToDisplay() {
    return selectTableToDisplay;
  }

}
