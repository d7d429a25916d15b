package com.valbenia.userservice;

/** Stands in for the platform's API: com.valbenia.userservice.UserServicePaneContext. */
public interface UserServicePaneContext extends UserServiceObjectContext, UserServiceRequest
{
}
