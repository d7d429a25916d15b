package com.valbenia.userservice;

import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureResult;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceTransaction. */
public interface UserServiceTransaction
{
    void add(Procedure procedure);

    ProcedureResult execute();
}
