package com.valbenia.ui.service.definition;

/** Stands in for the platform's API: the key of a group of services ("module@group", or "group" for a built-in one, as ServiceKey). */
public final class ServiceGroupKey
{
    private final String moduleName;

    private final String groupName;

    private ServiceGroupKey(final String aModuleName, final String aGroupName)
    {
        this.moduleName = aModuleName;
        this.groupName = aGroupName;
    }

    public String format()
    {
        return this.moduleName == null ? this.groupName : this.moduleName + "@" + this.groupName;
    }

    @Override
    public boolean equals(final Object anObject)
    {
        return anObject instanceof ServiceGroupKey && this.format().equals(((ServiceGroupKey) anObject).format());
    }

    @Override
    public int hashCode()
    {
        return this.format().hashCode();
    }

    @Override
    public String toString()
    {
        return this.format();
    }
}
