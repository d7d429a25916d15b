package com.valbenia.userservice.declaration;

import com.valbenia.schema.types.dataspace.DataspaceSet;
import com.valbenia.ui.selection.EntitySelection;
import com.valbenia.ui.toolbar.ToolbarLocation;
import com.valbenia.userservice.permission.ServicePermissionRule;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.ActivationContext. */
public interface ActivationContext<S extends EntitySelection>
{
    void setPermissionRule(ServicePermissionRule<S> rule);

    void setDisplayForAllLocations(ActionDisplaySpec displaySpec);

    void setDisplayForLocations(ActionDisplaySpec displaySpec, ToolbarLocation... locations);

    void includeAllDataspaces(DataspaceSet.DataspaceType dataspaceType);

    void setIgnoreDataspacesDefaultExcludes(boolean ignore);
}
