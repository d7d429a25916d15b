package com.onwbp.base.misc;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Stands in for the platform's API: com.onwbp.base.misc.HeaderContentDisposition. */
public final class HeaderContentDisposition
{
    private HeaderContentDisposition()
    {
    }

    /** The file name percent-encoded in UTF-8, for a Content-Disposition header. */
    public static String encodeFilename(final String fileName)
    {
        return URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20");
    }
}
