/*
 * Collects the name field of each custom graph model record that DataAccess returns, keeping their
 * order, and returns them as a new list.
 */
package com.valbenia.addon.dmdv.service.business.graphmodel.impl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.DMDVCollectionUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.service.business.graphmodel.DisplayCustomGraphModelService;

import java.util.List;

public final class DisplayCustomGraphModelServiceImpl implements DisplayCustomGraphModelService {

    @Override
    public List<String> getSelectCustomGraphModel() {
        List<Adaptation> customGraphModelRecords = DataAccess.getInstance().getCustomGraphModels();
        List<String> customGraphModels = DMDVCollectionUtils.newArrayList();
        // Returns the freshly created empty list, so callers get an empty list rather than null.
        if (customGraphModelRecords.isEmpty()) {
            return customGraphModels;
        }

        for (Adaptation customGraphModelRecord : customGraphModelRecords) {
            // Duplicate names are kept, one entry per record.
            customGraphModels.add(customGraphModelRecord.getString(DMDVConfigurationPaths._DataModelConfiguration_Configuration._Name));
        }
        return customGraphModels;
    }

}
