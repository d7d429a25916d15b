package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.Record. */
public interface Record
{
}
