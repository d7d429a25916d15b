/*
 * Decides whether a user service working on a table view is enabled. It asks the session's
 * permissions for the access level on the selected table's node, resolved within the dataset that
 * contains the table, and enables the service only for read-write access.
 */
package com.valbenia.addon.dint.userservice.common;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.permission.ServicePermissionRuleContext;
import com.valbenia.userservice.permission.UserServicePermission;

public final class ImportServicePermissionRule implements ServicePermissionRule<TableViewEntitySelection>
{
    @Override
    public UserServicePermission getPermission(ServicePermissionRuleContext<TableViewEntitySelection> context)
    {
        Session session = context.getSession();
        AdaptationTable table = context.getEntitySelection().getTable();

        AccessPermission permission = session.getPermissions().getNodeAccessPermission(table.getTableNode(),
                table.getContainerAdaptation());

        // Any access level that is not read-write falls through to the disabled result below.
        if (permission.isReadWrite())
        {
            return UserServicePermission.getEnabled();
        }

        return UserServicePermission.getDisabled();
    }
}
