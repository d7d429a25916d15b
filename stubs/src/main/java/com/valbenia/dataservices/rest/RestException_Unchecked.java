package com.valbenia.dataservices.rest;

/** Stands in for the platform's API: com.valbenia.dataservices.rest.RestException_Unchecked, an unexpected REST failure. */
public class RestException_Unchecked extends RuntimeException
{
    private static final long serialVersionUID = 1L;
}
