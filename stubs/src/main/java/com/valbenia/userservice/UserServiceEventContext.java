package com.valbenia.userservice;

import com.valbenia.service.ProcedureResult;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceEventContext. */
public interface UserServiceEventContext extends UserServiceObjectContextForInputValidation, UserServiceRequest
{
    ProcedureResult save(ObjectKey objectKey);
}
