package com.valbenia.userservice;

/** Stands in for the platform's API: com.valbenia.userservice.UserServiceEvent. */
public interface UserServiceEvent
{
    UserServiceEventOutcome processEvent(UserServiceEventContext context);
}
