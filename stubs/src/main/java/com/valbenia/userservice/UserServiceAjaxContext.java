package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceAjaxContext. */
public interface UserServiceAjaxContext extends UserServiceObjectContext, UserServiceRequest
{
    EntitySelection getEntitySelection();
}
