package com.valbenia.userservice;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceGetContext. */
public interface UserServiceGetContext extends UserServiceObjectContext, UserServiceRequest
{
}
