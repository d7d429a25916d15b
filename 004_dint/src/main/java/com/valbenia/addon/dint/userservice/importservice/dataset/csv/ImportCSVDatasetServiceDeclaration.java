/*
 * Declares a dataset-scoped user service built on ImportCSVDatasetUserService, giving it a
 * localized label and description and the IMPORT_CSV_SERVICE_DATASET key.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public class ImportCSVDatasetServiceDeclaration implements UserServiceDeclaration.OnDataset {

    @Override
    public UserService<DatasetEntitySelection> createUserService() {
        return new ImportCSVDatasetUserService();
    }

    /**
     * An empty body leaves every web component setting at the platform defaults.
     */
    @Override
    public void declareWebComponent(WebComponentDeclarationContext wdc)
    {
    }

    /**
     * An empty body keeps the default activation, so unlike the workflow declaration this service
     * is not hidden.
     */
    @Override
    public void defineActivation(ActivationContextOnDataset actCtxSvc) {
    }

    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext sdc) {
        sdc.setLabel(DintInfoMessages.get_Dint_Service_ImportCSV_Label());
        sdc.setDescription(DintInfoMessages.get_Dint_Service_Dataset_ImportCSV_Description());
    }

    @Override
    public ServiceKey getServiceKey()
    {
        // This key keeps this declaration apart from the workflow variant, which builds the same
        // user service.
        return DintServiceKey.IMPORT_CSV_SERVICE_DATASET;
    }
}
