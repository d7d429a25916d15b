package com.valbenia.userservice;

/** Stands in for the platform's API: com.valbenia.userservice.UserServicePane. */
public interface UserServicePane
{
    void writePane(UserServicePaneContext context, UserServicePaneWriter writer);
}
