/*
 * Tells whether a data model node carries access rules, by testing that the node's list of access
 * rules is not empty.
 */
package com.valbenia.addon;

import com.valbenia.schema.SchemaNode;
import com.valbenia.service.SessionPermissions;

/**
 * Permissions.
 */
public final class AddonPermissionUtils
{
    private AddonPermissionUtils()
    {
    }

    /**
     * Whether an access rule is defined on the node (by its data model's schema extensions), so that
     * the access to it must be computed record by record with the permissions.
     */
    public static boolean isAccessRuleDefinedOnNode(final SchemaNode aNode, final SessionPermissions somePermissions)
    {
        return !aNode.getAccessRules().isEmpty();
    }
}
