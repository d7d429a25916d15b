package com.valbenia.userservice;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceAjaxResponse. */
public interface UserServiceAjaxResponse
{
    UserServiceWriter getWriter();
}
