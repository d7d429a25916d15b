/*
 * Answers an Ajax request with the URL of the link configuration service opened on one link
 * configuration record, or with a localized error message when no record has the given primary
 * key. The URL comes from a sub-session web component scoped to a node, with the dataset title
 * hidden and "runFromDataset" set to "true".
 */
package com.valbenia.addon.dmdv.schema.ajax;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.i18n.DMDVErrorMessages;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;
import com.valbenia.ui.UIHttpManagerComponent;

/**
 * Returns the URL of the link configuration service for the requested link configuration record.
 * 
 */
public class LinkConfigurationDetailAjaxComponent extends UIAjaxComponent
{
    @Override
    public void doAjaxResponse(UIAjaxContext uiAjaxContext)
    {
        String primaryKey = uiAjaxContext.getOptionalRequestParameterValue("primaryKey");
        UIHttpManagerComponent comp = uiAjaxContext.createWebComponentForSubSession();
        comp.setScope(UIHttpManagerComponent.Scope.NODE);
        comp.hideDataSetFeature(UIHttpManagerComponent.DataSetFeatures.TITLE);
        // Adds the "runFromDataset" parameter with the value "true" to the component.
        AddonWebComponentUtils.addSpecificParameters(comp, "runFromDataset", "true");

        AdaptationTable linkConfigurationTable = ConfigUtils.getDatasetConfig()
                .getTable(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration.getPathInSchema());
        // The raw "primaryKey" parameter is parsed as a primary key of the link-configuration
        // table; a null result selects the error branch.
        Adaptation configurationAdaptation = linkConfigurationTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(primaryKey));

        if (configurationAdaptation != null)
        {
            // The record and the service are both set before getURIWithParameters, which builds
            // the URL from the component's state at that point.
            comp.selectInstanceOrOccurrence(configurationAdaptation);

            comp.setService(DMDVAPIConstants.LINK_CONFIGURATION);
            uiAjaxContext.add(comp.getURIWithParameters());
        }
        else
        {
            uiAjaxContext.add(DMDVErrorMessages.get_Graph_Data_Configuration_Link_Configuration_Not_Existed());
        }
    }
}
