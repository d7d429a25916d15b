package com.valbenia.addon.dint.userservice.graphicalmapping;

import com.valbenia.addon.dint.common.constant.DintServiceKey;
import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserService;
import com.valbenia.userservice.declaration.ActionDisplaySpec;
import com.valbenia.userservice.declaration.ActivationContextOnDataset;
import com.valbenia.userservice.declaration.UserServiceDeclaration;
import com.valbenia.userservice.declaration.UserServicePropertiesDefinitionContext;
import com.valbenia.userservice.declaration.WebComponentDeclarationContext;

/**
 * The service declaration for Graphical Mapping in the DINT user interface.
 * This class defines the service's properties, activation context, and UI components.
 */
public final class GraphicalMappingServiceDeclaration implements UserServiceDeclaration.OnDataset {

    /**
     * Creates an instance of the graphical mapping user service.
     * @return A new instance of {@link GraphicalMappingUserService}.
     */
    @Override
    public UserService<DatasetEntitySelection> createUserService() {
        // A fresh service object is returned on each call, so no state is shared between sessions.
        // The type argument is inferred from the return type.
        return new GraphicalMappingUserService<>();
    }

    /**
     * Declares the web component UI parameters.
     * The service is neither a perspective action nor a workflow user task.
     * @param wdc The context for declaring the web component.
     */
    @Override
    public void declareWebComponent(final WebComponentDeclarationContext wdc) {
        wdc.setAvailableAsPerspectiveAction(false);
        wdc.setAvailableAsWorkflowUserTask(false);
    }

    /**
     * Defines the properties for the service.
     * @param sdc The service definition context.
     */
    @Override
    public void defineProperties(final UserServicePropertiesDefinitionContext sdc) {
        sdc.setLabel("Graphical Mapping");
    }

    /**
     * Retrieves the service key for this service.
     * @return The service key for the Graphical Mapping service.
     */
    @Override
    public ServiceKey getServiceKey() {
        // Callers open the service by this key, so changing it breaks every caller that relies on
        // the constant.
        return DintServiceKey.GRAPHICAL_MAPPING_SERVICE;
    }

    /**
     * This method defines the activation context for the service.
     * The service is hidden from all display locations and is available
     * across all dataspaces (DataspaceType.ALL).
     * @param actCtxSvc The context for defining service activation.
     */
    @Override
    public void defineActivation(final ActivationContextOnDataset actCtxSvc) {
        // HIDDEN applies to every location at once, so the service does not appear in any dataset
        // action menu.
        actCtxSvc.setDisplayForAllLocations(ActionDisplaySpec.HIDDEN);
        // ALL admits every dataspace type, so activation is not narrowed by the kind of dataspace
        // the dataset sits in.
        actCtxSvc.includeAllDataspaces(DataspaceSet.DataspaceType.ALL);
    }
}
