package com.valbenia.userservice;

import com.valbenia.service.ProcedureResult;
import com.valbenia.ui.selection.EntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceEventContext. */
public interface UserServiceEventContext extends UserServiceObjectContextForInputValidation, UserServiceRequest
{
    EntitySelection getEntitySelection();

    ProcedureResult save(ObjectKey objectKey);
}
