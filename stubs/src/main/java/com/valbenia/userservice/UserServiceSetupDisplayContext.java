package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceSetupDisplayContext. */
public interface UserServiceSetupDisplayContext<S extends EntitySelection> extends UserServiceObjectContextForInputValidation, UserServiceRequest
{
    S getEntitySelection();

    boolean isInitialDisplay();
}
