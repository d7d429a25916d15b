package com.valbenia.userservice.declaration;

import com.valbenia.service.ServiceKey;
import com.valbenia.ui.selection.AssociationEntitySelection;
import com.valbenia.ui.selection.AssociationRecordEntitySelection;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.ui.selection.DataspaceEntitySelection;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.selection.HierarchyEntitySelection;
import com.valbenia.ui.selection.HierarchyNodeEntitySelection;
import com.valbenia.ui.selection.RecordEntitySelection;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.UserService;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.UserServiceDeclaration. */
public interface UserServiceDeclaration<S extends EntitySelection, A extends ActivationContext<S>>
{
    ServiceKey getServiceKey();

    UserService<S> createUserService();

    void defineActivation(A context);

    void defineProperties(UserServicePropertiesDefinitionContext context);

    void declareWebComponent(WebComponentDeclarationContext context);

    interface OnAssociation extends UserServiceDeclaration<AssociationEntitySelection, ActivationContextOnAssociation>
    {
    }

    interface OnAssociationRecord extends UserServiceDeclaration<AssociationRecordEntitySelection, ActivationContextOnAssociationRecord>
    {
    }

    interface OnDataset extends UserServiceDeclaration<DatasetEntitySelection, ActivationContextOnDataset>
    {
    }

    interface OnDataspace extends UserServiceDeclaration<DataspaceEntitySelection, ActivationContextOnDataspace>
    {
    }

    interface OnHierarchy extends UserServiceDeclaration<HierarchyEntitySelection, ActivationContextOnHierarchy>
    {
    }

    interface OnHierarchyNode extends UserServiceDeclaration<HierarchyNodeEntitySelection, ActivationContextOnHierarchyNode>
    {
    }

    interface OnRecord extends UserServiceDeclaration<RecordEntitySelection, ActivationContextOnRecord>
    {
    }

    interface OnTableView extends UserServiceDeclaration<TableViewEntitySelection, ActivationContextOnTableView>
    {
    }
}
