package com.valbenia.addon.dmdv.model.graphdata.config;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;

import java.util.List;

/**
 * One scope record of a configuration: a dataspace and a list of dataset entries.
 */
public final class GraphDataScope {
  
  /**
   * {@link GraphDataConfiguration} the scope belongs to.
   */
  private final String fkConfiguration;
  
  /** Dataspace. */
  private final String dataspace;
  
  /** Set of dataset. */
  private final List<String> datasets;

  /**
   * Default constructor.
   * 
   * @param scopeRecord : Associated {@link GraphDataScope} record.
   */
  public GraphDataScope(Adaptation scopeRecord) {
    // A null record gives an empty key and dataspace but a null dataset list, so callers must
    // check getDatasets for null.
    if (scopeRecord == null) {
      this.fkConfiguration= "";
      this.dataspace = "";
      this.datasets = null;
      return;
    }
    
    this.fkConfiguration = scopeRecord.getString(DMDVConfigurationPaths._DataConfiguration_Scope._FkConfiguration);
    this.dataspace = scopeRecord.getString(DMDVConfigurationPaths._DataConfiguration_Scope._Dataspace);
    // The list is kept exactly as getList returns it, not copied.
    this.datasets = scopeRecord.getList(DMDVConfigurationPaths._DataConfiguration_Scope._Dataset);
  }

  /**
   * @return the fkConfiguration
   */
  public String getFkConfiguration() {
    return fkConfiguration;
  }

  /**
   * @return the dataspace
   */
  public String getDataspace() {
    return dataspace;
  }

  /**
   * @return the datasets
   */
  public List<String> getDatasets() {
    return datasets;
  }

}
