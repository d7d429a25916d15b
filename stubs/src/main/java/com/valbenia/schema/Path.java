package com.valbenia.schema;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the platform's API: com.valbenia.schema.Path.
 * <p>
 * A path is absolute ("/a/b", the root is "/") or relative. A relative path starts with the step
 * "." ("./a/b", itself ".") or with ".." steps ("../x"); parsing "a/b" gives "./a/b". Steps are
 * counted from 0 and the leading "." counts as a step. A step may carry an index: "a[2]".
 */
public final class Path implements Serializable, Comparable<Path>
{
    private static final long serialVersionUID = 1L;

    private static final String SEPARATOR = "/";

    public static final Path ROOT = new Path(true, new Step[0]);

    public static final Path SELF = new Path(false, new Step[] { new Step(Step.SELF_NAME, -1) });

    public static final Path PARENT = new Path(false, new Step[] { new Step(Step.PARENT_NAME, -1) });

    private final boolean absolute;

    private final Step[] steps;

    private Path(final boolean absolute, final Step[] steps)
    {
        this.absolute = absolute;
        this.steps = steps;
    }

    public static Path parse(final String text)
    {
        if (text == null)
        {
            throw new IllegalArgumentException("path must not be null");
        }
        final String s = text.trim();
        final boolean isAbsolute = s.startsWith(SEPARATOR);
        final List<Step> list = new ArrayList<>();
        if (!isAbsolute)
        {
            list.add(SELF.steps[0]);
        }
        for (final String token : s.split(SEPARATOR))
        {
            if (!token.trim().isEmpty())
            {
                append(list, Step.parse(token), isAbsolute);
            }
        }
        return new Path(isAbsolute, list.toArray(new Step[0]));
    }

    /** Appends one step: "." is dropped, ".." goes up one named step where there is one. */
    private static void append(final List<Step> list, final Step step, final boolean isAbsolute)
    {
        if (step.isRelativeSelf())
        {
            return;
        }
        if (step.isRelativeParent())
        {
            final int last = list.size() - 1;
            if (last >= 0 && list.get(last).isRelativeSelf())
            {
                list.set(last, step);
                return;
            }
            if (last >= 0 && !list.get(last).isRelativeParent())
            {
                list.remove(last);
                if (list.isEmpty() && !isAbsolute)
                {
                    list.add(SELF.steps[0]);
                }
                return;
            }
            if (isAbsolute)
            {
                return;
            }
        }
        list.add(step);
    }

    private Path with(final Step... more)
    {
        final List<Step> list = new ArrayList<>(Arrays.asList(this.steps));
        for (final Step step : more)
        {
            append(list, step, this.absolute);
        }
        return new Path(this.absolute, list.toArray(new Step[0]));
    }

    public Path add(final Path path)
    {
        return this.with(path.steps);
    }

    public Path add(final String path)
    {
        return this.add(parse(path));
    }

    public Path add(final Step step)
    {
        return this.with(step);
    }

    /** Gives the last step the index. */
    public Path addIndex(final int index)
    {
        if (this.steps.length == 0)
        {
            throw new IllegalStateException("the root path has no step to index");
        }
        final Step[] copy = this.steps.clone();
        copy[copy.length - 1] = copy[copy.length - 1].withIndex(index);
        return new Path(this.absolute, copy);
    }

    public String format()
    {
        final StringBuilder sb = new StringBuilder();
        for (final Step step : this.steps)
        {
            if (sb.length() > 0 || this.absolute)
            {
                sb.append(SEPARATOR);
            }
            sb.append(step.format());
        }
        if (sb.length() == 0)
        {
            return this.absolute ? SEPARATOR : "";
        }
        return sb.toString();
    }

    public boolean isRoot()
    {
        return this.absolute && this.steps.length == 0;
    }

    public boolean isRelative()
    {
        return !this.absolute;
    }

    public boolean isAbsolute()
    {
        return this.absolute;
    }

    public int getSize()
    {
        return this.steps.length;
    }

    public Step[] getSteps()
    {
        return this.steps.clone();
    }

    public Step getStep(final int index)
    {
        return this.steps[index];
    }

    public Step getFirstStep()
    {
        return this.steps.length == 0 ? null : this.steps[0];
    }

    public Step getLastStep()
    {
        return this.steps.length == 0 ? null : this.steps[this.steps.length - 1];
    }

    /** The path without its last step; null for a path without steps. */
    public Path getPathWithoutLastStep()
    {
        if (this.steps.length == 0)
        {
            return null;
        }
        return new Path(this.absolute, Arrays.copyOf(this.steps, this.steps.length - 1));
    }

    /** The steps from the index on, as a relative path. */
    public Path getSubPath(final int beginIndex)
    {
        return this.getSubPath(beginIndex, this.steps.length);
    }

    /** The steps from beginIndex to endIndex (excluded), as a relative path. */
    public Path getSubPath(final int beginIndex, final int endIndex)
    {
        return new Path(false, Arrays.copyOfRange(this.steps, beginIndex, endIndex));
    }

    /** The path reached from this one by the given one: the given path if it is absolute, else this path followed by it. */
    public Path resolveWith(final Path path)
    {
        if (!path.isRelative())
        {
            return path;
        }
        return this.add(path);
    }

    public boolean startsWith(final Path prefix)
    {
        if (prefix.absolute != this.absolute || prefix.steps.length > this.steps.length)
        {
            return false;
        }
        for (int i = 0; i < prefix.steps.length; i++)
        {
            if (!prefix.steps[i].equals(this.steps[i]))
            {
                return false;
            }
        }
        return true;
    }

    /** Orders paths by their formatted text. */
    @Override
    public int compareTo(final Path other)
    {
        return this.format().compareTo(other.format());
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof Path))
        {
            return false;
        }
        final Path other = (Path) obj;
        return this.absolute == other.absolute && Arrays.equals(this.steps, other.steps);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(this.steps) * 2 + (this.absolute ? 1 : 0);
    }

    @Override
    public String toString()
    {
        return this.format();
    }
}
