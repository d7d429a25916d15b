/*
 * Registers a dataset-level Excel import action with the user service framework. It supplies a
 * label and description, names the service by a fixed key, and builds a fresh
 * ImportExcelDatasetUserService whenever the framework asks for one. The web component and
 * activation hooks are left empty, so this declaration adds no parameters, permission rule or
 * display setting of its own.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * Declaration of the Import Excel Service Dataset
 */
public final class ImportExcelDatasetServiceDeclaration implements UserServiceDeclaration.OnDataset {

    @Override
    public void defineProperties(
            UserServicePropertiesDefinitionContext defineContext) {

        defineContext.setLabel(DintInfoMessages.get_Dint_Service_ImportEXCEL_Label());
        defineContext.setDescription(DintInfoMessages.get_Dint_Service_Dataset_ImportEXCEL_Description());

    }

    @Override
    public UserService<DatasetEntitySelection> createUserService() {
        // Each call returns a new instance, so no user service object is shared between
        // invocations.
        return new ImportExcelDatasetUserService();
    }

    @Override
    public void declareWebComponent(WebComponentDeclarationContext declareContext) {
    }

    @Override
    public void defineActivation(ActivationContextOnDataset activationContext) {
    }

    @Override
    public ServiceKey getServiceKey() {
        // The workflow variant of this import builds the same ImportExcelDatasetUserService class
        // under a different key.
        return DintServiceKey.IMPORT_EXCEL_SERVICE_DATASET;
    }

}
