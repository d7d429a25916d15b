package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.UserReference, a user by identifier. */
public final class UserReference extends Profile
{
    UserReference(final String userId)
    {
        super(userId);
    }

    public String getUserId()
    {
        return getName();
    }

    @Override
    public boolean isUserReference()
    {
        return true;
    }
}
