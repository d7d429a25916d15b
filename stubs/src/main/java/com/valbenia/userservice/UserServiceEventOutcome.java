package com.valbenia.userservice;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceEventOutcome. */
public interface UserServiceEventOutcome
{
    String name();
}
