// Part of the platform stand-in: the in-memory host that runs the add-ons (not the platform's API).
package com.valbenia.host;

import java.util.ArrayList;
import java.util.List;

import com.valbenia.schema.Path;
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
}
