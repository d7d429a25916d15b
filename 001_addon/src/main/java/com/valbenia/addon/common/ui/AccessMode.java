/*
 * Two-valued mode, direct or ajax, whose string form round-trips through format and parse;
 * instances are compared by identity.
 */
package com.valbenia.addon.common.ui;

public final class AccessMode
{

    public static final AccessMode DIRECT = new AccessMode("direct");
    public static final AccessMode AJAX = new AccessMode("ajax");

    private final String value;

    public static AccessMode parse(String value)
    {
        // Any other value, including null, parses to DIRECT.
        if (AJAX.value.equals(value))
        {
            return AJAX;
        }

        return DIRECT;
    }

    private AccessMode(String value)
    {
        this.value = value;
    }

    public boolean isAjax()
    {
        return this == AJAX;
    }

    public boolean isDirect()
    {
        return this == DIRECT;
    }

    public String format()
    {
        return value;
    }
}
