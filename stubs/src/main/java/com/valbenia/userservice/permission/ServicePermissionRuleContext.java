package com.valbenia.userservice.permission;

import com.valbenia.service.Session;
import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.permission.ServicePermissionRuleContext. */
public interface ServicePermissionRuleContext<S extends EntitySelection>
{
    S getEntitySelection();

    Session getSession();
}
