/*
 * Enables the generation model service for EBX, XML, Excel and CSV application types and disables
 * it with an invalid-service message for any other type. Records reach this through the inherited
 * getPermission, which still enables the service on datasets.
 */
package com.valbenia.addon.adix.dataexchange.model.permissions;

import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.service.ActionPermission;

/**
 * Check the permission to display the Generation Model
 */
public final class GenerationModelPermissions extends AdministrationItemPermissions
{
    @Override
    protected ActionPermission getServicePermission(ApplicationType applicationType)
    {
        if (!applicationType.isEBX() && !applicationType.isXML() && !applicationType.isExcel() && !applicationType.isCSV())
        {
            return ActionPermission.getDisabled(DataExchangeErrorMessages.get_InvalidGenerationService());
        }
        else
        {

            return ActionPermission.getEnabled();
        }
    }
}
