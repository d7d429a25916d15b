package com.valbenia.schema;

import java.io.Serializable;

/** Stands in for the platform's API: com.valbenia.schema.Step. */
public final class Step implements Serializable
{
    private static final long serialVersionUID = 1L;

    static final String SELF_NAME = ".";

    static final String PARENT_NAME = "..";

    private final String name;

    private final int index;

    Step(final String name, final int index)
    {
        this.name = name;
        this.index = index;
    }

    /** Parses one step: a name, "." , ".." or a name with an index, e.g. "item[2]". */
    static Step parse(final String text)
    {
        final String s = text.trim();
        if (s.endsWith("]"))
        {
            final int open = s.lastIndexOf('[');
            if (open > 0)
            {
                final String idx = s.substring(open + 1, s.length() - 1).trim();
                if (!idx.isEmpty() && idx.chars().allMatch(Character::isDigit))
                {
                    return new Step(s.substring(0, open), Integer.parseInt(idx));
                }
            }
        }
        return new Step(s, -1);
    }

    Step withIndex(final int newIndex)
    {
        return new Step(this.name, newIndex);
    }

    String getName()
    {
        return this.name;
    }

    public boolean isIndexed()
    {
        return this.index >= 0;
    }

    public int getIndex()
    {
        return this.index;
    }

    public boolean isRelativeSelf()
    {
        return SELF_NAME.equals(this.name);
    }

    public boolean isRelativeParent()
    {
        return PARENT_NAME.equals(this.name);
    }

    /** The path of this step alone, relative: "./name". */
    public Path toSelfPath()
    {
        return Path.SELF.add(this);
    }

    /** The path of this step alone, absolute: "/name". */
    public Path toAbsolutePath()
    {
        return Path.ROOT.add(this);
    }

    public String format()
    {
        return this.isIndexed() ? this.name + "[" + this.index + "]" : this.name;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof Step))
        {
            return false;
        }
        final Step other = (Step) obj;
        return this.index == other.index && this.name.equals(other.name);
    }

    @Override
    public int hashCode()
    {
        return this.name.hashCode() * 31 + this.index;
    }

    @Override
    public String toString()
    {
        return this.format();
    }
}
