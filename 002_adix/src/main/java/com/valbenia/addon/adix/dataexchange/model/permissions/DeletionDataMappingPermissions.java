/*
 * Inverts the base rule: the deletion data mapping service is enabled for every non-EBX
 * application type and hidden outright, not merely disabled, for EBX.
 */
package com.valbenia.addon.adix.dataexchange.model.permissions;

import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.service.ActionPermission;

/**
 * Check the permission to display the Deletion Data Mapping
 */
public final class DeletionDataMappingPermissions extends AdministrationItemPermissions
{
    @Override
    protected ActionPermission getServicePermission(ApplicationType applicationType)
    {
        if (!applicationType.isEBX())
        {
            return ActionPermission.getEnabled();
        }
        else
        {
            return ActionPermission.getHidden();
        }
    }
}
