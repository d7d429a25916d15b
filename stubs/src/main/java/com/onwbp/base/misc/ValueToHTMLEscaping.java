package com.onwbp.base.misc;

/** Stands in for the platform's API: com.onwbp.base.misc.ValueToHTMLEscaping. */
public enum ValueToHTMLEscaping
{
    /** Escapes text to be put between tags. */
    INNER_HTML;

    public String escape(final String text)
    {
        if (text == null)
            return null;
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
