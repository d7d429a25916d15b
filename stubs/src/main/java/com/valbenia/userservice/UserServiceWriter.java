package com.valbenia.userservice;

import com.valbenia.ui.UIComponentWriter;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceWriter. */
public interface UserServiceWriter extends UIComponentWriter, UserServiceResourceLocator
{
    String getURLForEndingService();

    String getURLForAction(UserServiceEvent event);
}
