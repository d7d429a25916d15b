/*
 * Declares the dataset-level transfer user service. It is activated in all dataspaces, labelled
 * with localized texts, and identified by the dataset transfer service key. Each launch creates a
 * new EBXTransferDatasetUserService.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

public class EBXTransferDatasetServiceDeclaration implements UserServiceDeclaration.OnDataset {

    @Override
    public UserService<DatasetEntitySelection> createUserService() {
        // A fresh service instance is returned per call, so no state is shared between launches.
        return new EBXTransferDatasetUserService();
    }

    @Override
    public void declareWebComponent(WebComponentDeclarationContext context) {
    }

    @Override
    public void defineActivation(ActivationContextOnDataset context) {
        // Activation is not limited to particular dataspaces; the ALL dataspace type is passed.
        context.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
    }

    @Override
    public void defineProperties(UserServicePropertiesDefinitionContext context) {
        context.setLabel(DintInfoMessages.get_Dint_Service_Dataset_Transfer_Label());
        context.setDescription(DintInfoMessages.get_Dint_Service_Dataset_Transfer_Description());
    }

    @Override
    public ServiceKey getServiceKey() {
        return DintServiceKey.EBX_TRANSFER_SERVICE_DATASET;
    }
}
