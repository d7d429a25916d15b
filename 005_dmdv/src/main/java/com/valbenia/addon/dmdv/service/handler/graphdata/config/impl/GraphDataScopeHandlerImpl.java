/*
 * Decides whether a graph configuration's scopes admit a dataspace or a dataset: no scopes admit
 * everything, otherwise the dataspace must equal some scope's dataspace, and a dataset must also
 * be named in that scope's list unless the list is empty.
 */
package com.valbenia.addon.dmdv.service.handler.graphdata.config.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataConfiguration;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataScope;
import com.valbenia.addon.dmdv.service.handler.graphdata.config.GraphDataScopeHandler;
import com.valbenia.instance.HomeKey;

import java.util.Collections;
import java.util.List;

public final class GraphDataScopeHandlerImpl implements GraphDataScopeHandler {

    @Override
    public boolean isValid(GraphDataConfiguration graphDataConfiguration, HomeKey dataspace) {
        if (graphDataConfiguration.getScopes().isEmpty()) {
            return true;
        }

        for (GraphDataScope scope : graphDataConfiguration.getScopes()) {
            if (scope.getDataspace().equals(dataspace.format())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first scope whose dataspace matches supplies the dataset list. Example: scopes
     * {ds1, [a]} and {ds1, [b]} admit dataset a in ds1 but not b.
     */
    @Override
    public boolean isValid(
            GraphDataConfiguration graphDataConfiguration,
            Adaptation dataset) {
        if (graphDataConfiguration.getScopes().isEmpty()) {
            return true;
        }

        HomeKey dataspace = dataset.getHome().getKey();
        if (this.isValid(graphDataConfiguration, dataspace) == false) {
            return false;
        }
        List<String> scopeDatasets = this.getScopeDatasets(graphDataConfiguration, dataspace);
        if (scopeDatasets.isEmpty()) {
            return true;
        }
        for (String scopeDataset : scopeDatasets) {
            if (scopeDataset.equals(dataset.getAdaptationName().getStringName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty list both when the first matching scope lists no datasets and when no scope
     * matches.
     */
    private List<String> getScopeDatasets(GraphDataConfiguration graphDataConfiguration, HomeKey dataspace) {
        for (GraphDataScope scope : graphDataConfiguration.getScopes()) {
            if (scope.getDataspace().equals(dataspace.format())) {
                return scope.getDatasets();
            }
        }
        return Collections.emptyList();
    }

}
