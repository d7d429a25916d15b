package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.UserServicePaneContext. */
public interface UserServicePaneContext extends UserServiceObjectContext, UserServiceRequest
{
    EntitySelection getEntitySelection();
}
