package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.ServicePermissionOnHomeContext, where a service on a dataspace is asked for. */
public interface ServicePermissionOnHomeContext
{
}
