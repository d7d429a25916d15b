package com.valbenia.userservice;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceGetRequest. */
public interface UserServiceGetRequest
{
    void processRequest(UserServiceGetContext context, UserServiceGetResponse response);
}
