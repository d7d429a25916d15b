package com.valbenia.dataservices.rest;

/** Stands in for the platform's API: com.valbenia.dataservices.rest.RestException_Checked, a REST failure callers must handle. */
public class RestException_Checked extends Exception
{
    private static final long serialVersionUID = 1L;
}
