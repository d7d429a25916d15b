package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.Procedure, work done in one transaction. */
@FunctionalInterface
public interface Procedure
{
    void execute(ProcedureContext context) throws Exception;
}
