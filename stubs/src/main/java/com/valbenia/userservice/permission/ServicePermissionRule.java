package com.valbenia.userservice.permission;

import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.permission.ServicePermissionRule. */
public interface ServicePermissionRule<S extends EntitySelection>
{
    /** The rule that enables the service for every selection. */
    ServicePermissionRule<EntitySelection> ALWAYS_ENABLED = context -> UserServicePermission.getEnabled();

    UserServicePermission getPermission(ServicePermissionRuleContext<S> context);
}
