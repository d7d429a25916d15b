/*
 * Decides whether a service is offered on an application record by parsing the record's
 * application type and delegating to getServicePermission, which subclasses override with their
 * own type rules. Calls on a dataset rather than a record are enabled without any type check. Any
 * throwable raised during the check hides the service. The base rule enables EBX applications and
 * disables all others with an explanatory message.
 */
package com.valbenia.addon.adix.dataexchange.model.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

/**
 * Permission of a service on an application record, depending on its application type
 */
public class AdministrationItemPermissions implements ServicePermission
{

    @Override
    public final ActionPermission getPermission(SchemaNode node, Adaptation recordOrDataset, Session session)
    {
        try
        {
            // Only records carry the application type field; a schema instance skips the parse
            // entirely.
            if (!recordOrDataset.isSchemaInstance())
            {
                ApplicationType appType = ApplicationType.parse(recordOrDataset
                        .getString(DataExchangePaths._DataExchange_Application_ApplicationByType._FKApplicationType));
                return this.getServicePermission(appType);
            }

            return ActionPermission.getEnabled();
        }
        catch (Throwable ex)
        {
            // Catching Throwable makes every failure during the check hide the service rather than
            // propagate into the UI.
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }

            return ActionPermission.getHidden();
        }
    }

    protected ActionPermission getServicePermission(ApplicationType applicationType)
    {
        if (applicationType.isEBX())
        {
            return ActionPermission.getEnabled();
        }

        return ActionPermission.getDisabled(DataExchangeErrorMessages.get_InvalidAdministrationItemService());
    }
}
