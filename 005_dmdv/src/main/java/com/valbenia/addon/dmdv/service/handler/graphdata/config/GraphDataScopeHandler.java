package com.valbenia.addon.dmdv.service.handler.graphdata.config;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.instance.HomeKey;

/**
 * Handler to get the data of scope
 */
public interface GraphDataScopeHandler {
   
    /**
     * is valid scope
     * 
     * @param configuration
     *            specified {@link GraphDataConfiguration}
     * @param homeKey
     *            {@link HomeKey} specified home key
     * @return true if is valid scope. Otherwise return false
     */
    boolean isValid(GraphDataConfiguration configuration, HomeKey homeKey);

    /**
     * is valid scope
     * 
     * @param configuration
     *            specified {@link GraphDataConfiguration}
     * @param record
     *            record that is checked
     * @return true if is valid scope. Otherwise return false
     */
    boolean isValid(GraphDataConfiguration configuration, Adaptation record);
}
