package com.valbenia.userservice;

import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceValidateContext. */
public interface UserServiceValidateContext<S extends EntitySelection> extends UserServiceObjectContextForInputValidation, UserServiceRequest
{
    S getEntitySelection();
}
