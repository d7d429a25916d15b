/*
 * Registers the add-on's configuration dataspace for administration. It gives that dataspace its
 * home key, label and description, and places it under the UI administration category. It also
 * asks for the dataspace's content to be preloaded and validated. Dataset creation in the
 * dataspace is allowed for only one pair of schema location and dataset name.
 */
package com.valbenia.addon.dmdv.module.registration;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dmdv.DMDVAPIConstants;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.instance.HomeKey;
import com.valbenia.module.AdministrationBranch;
import com.valbenia.module.AdministrationCategory;
import com.valbenia.schema.SchemaLocation;

public final class DMDVRegistrationBranch extends AdministrationBranch {

    @Override
    public UserMessage getHomeDescription() {
        return DMDVInfoMessages.get_Dmdv_Addon_Description();
    }
    
    @Override
    public HomeKey getHomeKey() {
        return DMDVAPIConstants.CONFIGURATION.DATASPACE;
    }
    
    @Override
    public UserMessage getHomeLabel() {
        return DMDVInfoMessages.get_Dmdv_Addon_Description();
    }
    
    @Override
    public boolean isForbiddenToCreateDataSet(SchemaLocation schemaLocation, AdaptationName adaptationName) {
        // This is forbidden unless both values match the configured ones. For example, the right
        // schema location with any other dataset name still returns true, so that creation is
        // refused.
        return !DMDVAPIConstants.CONFIGURATION.SCHEMA_LOCATION.equals(schemaLocation)
            || !DMDVAPIConstants.CONFIGURATION.DATASET.equals(adaptationName);
    }
    
    @Override
    public boolean isLoadingStrategyToPreloadAndValidate() {
        return true;
    }

    @Override
    public AdministrationCategory getAdministrationCategory() {
        return AdministrationCategory.UI;
    }
    
}
