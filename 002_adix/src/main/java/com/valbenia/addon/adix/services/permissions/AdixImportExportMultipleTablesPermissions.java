package com.valbenia.addon.adix.services.permissions;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.ServicePermission;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared base for the import and export permissions, where each subclass picks the direction
 * through isImport.
 */
public abstract class AdixImportExportMultipleTablesPermissions implements ServicePermission
{
    /**
     * Computes the action permission on the "import/export tables of Data Set" action
     * @param isImport whether the tables are checked for import rather than export
     * @return The computed {@link ActionPermission} for the target record/dataSet instance
     */
    protected ActionPermission checkPermissionReadWriteTablesOfDataSet(Adaptation recordOrDataSet, Session session, boolean isImport)
    {
        List<SchemaNode> childNodes = new ArrayList<>();
        UIHelper.findTable(childNodes, recordOrDataSet.getSchemaNode(), recordOrDataSet, session, isImport);
        // findTable appends the matching tables to childNodes, so an empty list means there is
        // nothing to act on.
        if (childNodes.isEmpty())
        {
            return ActionPermission.getDisabled();
        }
        return ActionPermission.getEnabled();
    }
}
