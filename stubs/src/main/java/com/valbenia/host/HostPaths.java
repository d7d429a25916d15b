// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.base.text.UserMessage;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.Step;

/** How the in-memory host names a node: the steps of its path, "." dropped, joined by "/". */
final class HostPaths
{
    private HostPaths()
    {
    }

    static List<String> steps(final Path path)
    {
        final List<String> list = new ArrayList<>();
        for (final Step step : path.getSteps())
        {
            if (!step.isRelativeSelf())
            {
                list.add(step.format());
            }
        }
        return list;
    }

    static String key(final Path path)
    {
        return String.join("/", steps(path));
    }

    static UnsupportedOperationException notInHost(final String what)
    {
        return new UnsupportedOperationException(what + " is not part of the in-memory host yet");
    }

    /** What the host throws, as the platform does, at a path where a data model read from its document declares no table (or field). */
    static PathAccessException undeclared(final String kind, final Path path, final SchemaNode from)
    {
        return new PathAccessException(UserMessage.createError("The data model " + from.getSchemaLocation().format() + " declares no " + kind
            + " at " + path.format() + " from " + from + "."));
    }
}
