package com.valbenia.userservice.permission;

/** Stands in for the platform's API: com.valbenia.userservice.permission.UserServicePermission. */
public final class UserServicePermission
{
    private static final UserServicePermission ENABLED = new UserServicePermission(true);

    private static final UserServicePermission DISABLED = new UserServicePermission(false);

    private final boolean enabled;

    private UserServicePermission(final boolean enabled)
    {
        this.enabled = enabled;
    }

    public static UserServicePermission getEnabled()
    {
        return ENABLED;
    }

    public static UserServicePermission getDisabled()
    {
        return DISABLED;
    }

    @Override
    public String toString()
    {
        return this.enabled ? "enabled" : "disabled";
    }
}
