package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.Role, a built-in or a specific role. */
public final class Role extends Profile
{
    private final boolean builtIn;

    Role(final String name, final boolean builtIn)
    {
        super(name);
        this.builtIn = builtIn;
    }

    @Override
    public boolean isSpecificRole()
    {
        return !this.builtIn;
    }

    @Override
    public boolean isBuiltIn()
    {
        return this.builtIn;
    }
}
