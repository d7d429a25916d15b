package com.valbenia.userservice;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceAjaxContext. */
public interface UserServiceAjaxContext extends UserServiceObjectContext, UserServiceRequest
{
}
