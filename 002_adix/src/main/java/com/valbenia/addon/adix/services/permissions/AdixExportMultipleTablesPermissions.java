/*
 * Decides whether the multiple-table export action is offered. It is disabled when a
 * "deactivateAll" lookup on the session returns any value or no target is given. A dataset target
 * is enabled only if the inherited table search, with isImport false, finds a table. Other targets
 * are enabled.
 */
package com.valbenia.addon.adix.services.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Session;

public final class AdixExportMultipleTablesPermissions extends AdixImportExportMultipleTablesPermissions
{
    @Override
    public ActionPermission getPermission(SchemaNode node, Adaptation recordOrDataSet, Session session)
    {
        if (AddonWebComponentUtils.getSpecificParameterValue(session, "deactivateAll") != null)
        {
            return ActionPermission.getDisabled();
        }
        if (recordOrDataSet == null)
        {
            return ActionPermission.getDisabled();
        }
        if (recordOrDataSet.isSchemaInstance())
        {
            return checkPermissionReadWriteTablesOfDataSet(recordOrDataSet, session, false);
        }
        // A target that is not a dataset, such as a record, gets no table search.
        return ActionPermission.getEnabled();
    }
}
