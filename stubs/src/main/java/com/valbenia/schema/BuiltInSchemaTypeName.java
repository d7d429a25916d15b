package com.valbenia.schema;

import com.onwbp.base.text.UserMessage;

/** Stands in for the platform's API: the built-in type names (the constants of SchemaTypeName and BeanDefinition). */
public final class BuiltInSchemaTypeName implements SchemaTypeName
{
    private final String prefix;

    private final String name;

    private final String label;

    public BuiltInSchemaTypeName(final String prefix, final String name, final String label)
    {
        this.prefix = prefix;
        this.name = name;
        this.label = label;
    }

    @Override
    public String getNameWithoutPrefix()
    {
        return this.name;
    }

    @Override
    public UserMessage getBuiltInTypeLabel()
    {
        return UserMessage.createInfo(this.label);
    }

    public String format()
    {
        return this.prefix + ":" + this.name;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof BuiltInSchemaTypeName))
        {
            return false;
        }
        final BuiltInSchemaTypeName other = (BuiltInSchemaTypeName) obj;
        return this.prefix.equals(other.prefix) && this.name.equals(other.name);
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
