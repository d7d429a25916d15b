package com.valbenia.userservice;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceAjaxRequest. */
public interface UserServiceAjaxRequest
{
    void processRequest(UserServiceAjaxContext context, UserServiceAjaxResponse response);
}
