package com.valbenia.i18n;

/** Stands in for the platform's API: com.valbenia.i18n.LinksToDocumentation, links to the platform's own documentation. */
public final class LinksToDocumentation
{
    /** The first page of the documentation. */
    public static final LinkToDocumentation DOCUMENTATION_INDEX = new LinkToDocumentation("index.html", null, false);

    private LinksToDocumentation()
    {
    }
}
