package com.valbenia.service;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stands in for the platform's API: com.valbenia.service.URLQuery, the parameters of a URL query. */
public final class URLQuery
{
    private final Map<String, List<String>> parameters = new LinkedHashMap<>();

    public URLQuery()
    {
    }

    /** Adds the values of a parameter, after any it already has. */
    public void add(final String name, final String[] values)
    {
        final List<String> list = this.parameters.computeIfAbsent(name, k -> new ArrayList<>());
        for (final String value : values)
        {
            list.add(value);
        }
    }

    /** The query with its leading "?", names and values URL-encoded; empty when there is no parameter. */
    public String format()
    {
        final StringBuilder sb = new StringBuilder();
        for (final Map.Entry<String, List<String>> entry : this.parameters.entrySet())
        {
            for (final String value : entry.getValue())
            {
                sb.append(sb.length() == 0 ? '?' : '&');
                sb.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8));
                sb.append('=');
                sb.append(value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8));
            }
        }
        return sb.toString();
    }

    @Override
    public String toString()
    {
        return format();
    }
}
