package com.valbenia.service;

import java.util.Objects;

/**
 * Stands in for the platform's API: com.valbenia.service.Profile, a user or a role. Its text form is a
 * prefix followed by a name: U for a user, R for a specific role, B for a built-in role.
 */
public abstract class Profile
{
    private static final String PREFIX_USER = "U";

    private static final String PREFIX_ROLE = "R";

    private static final String PREFIX_BUILT_IN = "B";

    public static final Role ADMINISTRATOR = new Role("administrator", true);

    public static final Role READ_ONLY = new Role("read-only", true);

    public static final Role EVERYONE = new Role("everyone", true);

    private final String name;

    Profile(final String name)
    {
        if (name == null || name.isEmpty())
        {
            throw new IllegalArgumentException("A profile needs a name");
        }
        this.name = name;
    }

    /** Parses the text form (U, R or B followed by the name). */
    public static Profile parse(final String profileText)
    {
        if (profileText == null || profileText.length() < 2)
        {
            throw new IllegalArgumentException("Not a profile: " + profileText);
        }
        final String prefix = profileText.substring(0, 1);
        final String name = profileText.substring(1);
        if (PREFIX_USER.equals(prefix))
        {
            return new UserReference(name);
        }
        if (PREFIX_ROLE.equals(prefix))
        {
            return new Role(name, false);
        }
        if (PREFIX_BUILT_IN.equals(prefix))
        {
            for (final Role role : new Role[] { ADMINISTRATOR, READ_ONLY, EVERYONE })
            {
                if (role.getName().equals(name))
                {
                    return role;
                }
            }
        }
        throw new IllegalArgumentException("Not a profile: " + profileText);
    }

    public static Role forSpecificRole(final String roleName)
    {
        return new Role(roleName, false);
    }

    public static UserReference forUser(final String userId)
    {
        return new UserReference(userId);
    }

    String getName()
    {
        return this.name;
    }

    public boolean isUserReference()
    {
        return false;
    }

    public boolean isSpecificRole()
    {
        return false;
    }

    public boolean isBuiltIn()
    {
        return false;
    }

    public boolean isBuiltInAdministrator()
    {
        return this.equals(ADMINISTRATOR);
    }

    public boolean isBuiltInEveryone()
    {
        return this.equals(EVERYONE);
    }

    /** The name of the user or role. */
    public String getLabel()
    {
        return this.name;
    }

    /** The text form, which parse reads back. */
    public String format()
    {
        final String prefix = isUserReference() ? PREFIX_USER : isBuiltIn() ? PREFIX_BUILT_IN : PREFIX_ROLE;
        return prefix + this.name;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null || obj.getClass() != this.getClass())
        {
            return false;
        }
        return this.format().equals(((Profile) obj).format());
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(format());
    }

    @Override
    public String toString()
    {
        return format();
    }
}
