package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceSetupObjectContext. */
public interface UserServiceSetupObjectContext<S extends EntitySelection> extends UserServiceRequest
{
    S getEntitySelection();

    boolean isInitialDisplay();
}
