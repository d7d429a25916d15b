/*
 * Mutable table-level search settings: the table path, whether the table is preselected in the
 * search UI, and its field configurations.
 */
package com.valbenia.addon.tese;

import com.valbenia.schema.Path;

import java.util.List;

final public class SearchTableConfigurationImpl implements SearchTableConfiguration {

  private Path tablePath;
  private boolean selectedByDefault;
  private List<SearchFieldConfiguration> fieldsConfigurations;

  @Override
  public Path getTablePath()
  {
    return tablePath;
  }

  public void setTablePath(Path tablePath)
  {
    this.tablePath = tablePath;
  }

  @Override
  public boolean isSelectedByDefault()
  {
    return selectedByDefault;
  }
  
  public void setSelectedByDefault(boolean selectedByDefault)
  {
    this.selectedByDefault = selectedByDefault;
  }
  
  @Override
  public List<SearchFieldConfiguration> getFieldsConfigurations()
  {
    // Returns the same list reference that was set, so later changes to that list show through
    // here. The result is null if the list was never set.
    return fieldsConfigurations;
  }

  public void setFieldsConfigurations(List<SearchFieldConfiguration> fieldsConfigurations) {
    this.fieldsConfigurations = fieldsConfigurations;
  }

}
