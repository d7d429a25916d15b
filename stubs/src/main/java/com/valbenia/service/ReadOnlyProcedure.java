package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.ReadOnlyProcedure, a procedure that changes nothing. */
public interface ReadOnlyProcedure extends Procedure
{
}
