package com.onwbp.base.repository;

import java.util.Objects;

/** Stands in for the platform's API: com.onwbp.base.repository.ModuleName (the name of a module). */
public final class ModuleName
{
    public static final ModuleName MANAGER_NAME = new ModuleName("ebx-manager");
    public static final ModuleName ADDON_DINT_NAME = new ModuleName("ebx-addon-dint");
    public static final ModuleName ADDON_DMDV_NAME = new ModuleName("ebx-addon-dmdv");

    private final String stringName;

    private ModuleName(final String stringName)
    {
        this.stringName = Objects.requireNonNull(stringName);
    }

    public String getStringName()
    {
        return this.stringName;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof ModuleName && this.stringName.equals(((ModuleName) obj).stringName);
    }

    @Override
    public int hashCode()
    {
        return this.stringName.hashCode();
    }

    @Override
    public String toString()
    {
        return this.stringName;
    }
}
