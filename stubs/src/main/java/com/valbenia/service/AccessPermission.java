package com.valbenia.service;

/** Stands in for the platform's API: com.valbenia.service.AccessPermission, read-write, read-only or hidden. */
public final class AccessPermission
{
    private static final AccessPermission READ_WRITE = new AccessPermission("RW", "read-write");

    private static final AccessPermission READ_ONLY = new AccessPermission("R", "read-only");

    private static final AccessPermission HIDDEN = new AccessPermission("H", "hidden");

    private final String flag;

    private final String label;

    private AccessPermission(final String flag, final String label)
    {
        this.flag = flag;
        this.label = label;
    }

    public static AccessPermission getReadWrite()
    {
        return READ_WRITE;
    }

    public static AccessPermission getReadOnly()
    {
        return READ_ONLY;
    }

    public static AccessPermission getHidden()
    {
        return HIDDEN;
    }

    public boolean isReadWrite()
    {
        return this == READ_WRITE;
    }

    public boolean isReadOnly()
    {
        return this == READ_ONLY;
    }

    public boolean isHidden()
    {
        return this == HIDDEN;
    }

    /** A short code of the permission: RW, R or H. */
    public String getFlag()
    {
        return this.flag;
    }

    public String getLabel()
    {
        return this.label;
    }

    @Override
    public String toString()
    {
        return this.label;
    }
}
