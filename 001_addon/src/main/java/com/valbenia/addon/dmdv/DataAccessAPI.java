package com.valbenia.addon.dmdv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;

/**
 * This class provides useful methods to access data.
 * 
 */
public final class DataAccessAPI {
    /**
     * Created eagerly at class load; the class holds no other state, so one shared instance serves
     * all callers.
     */
    private static final DataAccessAPI DATA_ACCESS_API = new DataAccessAPI();
  
    /**
     * Singleton principle design pattern <br>
     * @return {@link DataAccessAPI} Add-on class properly initialized
     */
    public static DataAccessAPI getInstance() {
      return DATA_ACCESS_API;
    }
    
    /**
     * @return The configuration dataset to access the dataspace and dataset where {@link TableRefConfiguration} records are located
     */
    public Adaptation getDatasetConfig(){
      Repository repository = DMDVFactory.getInstance().getRepository();
      // Returns null when the configured dataspace does not exist, rather than throwing.
      AdaptationHome adaptationHome = repository.lookupHome(HomeKey.parse(DMDVAPIConstants.CONFIGURATION.DATASPACE.format()));
      
      if(adaptationHome == null){
        return null;
      }
      // Still null if the dataspace exists but the configuration dataset is missing from it.
      return adaptationHome.findAdaptationOrNull(AdaptationName.forName(DMDVAPIConstants.CONFIGURATION.DATASET.getStringName()));
    }
    
    /**
     * This method allows direct access to the default graph template record
     * 
     * @return Default template record as {@link Adaptation} or {@literal null}
     * if the configuration dataset cannot be found (see {@link DMDVAPIConstants#CONFIGURATION})
     */
    public Adaptation getDefaultGraphTemplateRecord() {
      Adaptation configurationDataset = this.getDatasetConfig();
      if(configurationDataset == null) {
        return null;
      }
      AdaptationTable templateTable = configurationDataset.getTable(DMDVConfigurationPaths._DataModelConfiguration_Templates.getPathInSchema());
      // Matches template records whose Uuid field equals the fixed default identifier passed below
      // in place of {0}.
      String requestString = DMDVConfigurationPaths._DataModelConfiguration_Templates._Uuid.format() + "= {0}";
      RequestResult requestResult = templateTable.createRequestResult(DataAccessUtils.getInstance().formatRequest(requestString, "[ON] Default template"));
      return DataAccessUtils.getInstance().getAdaptation(requestResult);
    }
}
