/*
 * Static pass-through to UserServiceInitializeContext.addHeaderTag, so that add-ons add page head
 * tags through one helper.
 */
package com.valbenia.addon.utils;

import java.util.Map;

import com.valbenia.userservice.UserServiceInitializeContext;

/**
 * User services.
 */
public final class AddonUserServiceUtils
{
    private AddonUserServiceUtils()
    {
    }

    /**
     * Adds a tag to the head of the service's page, e.g. &lt;base href="..."&gt;.
     *
     * @param someAttributes
     *            the attributes of the tag, by name.
     */
    public static void addHeaderTag(final UserServiceInitializeContext<?> aContext, final String aTagName,
        final Map<String, String> someAttributes)
    {
        // The tag name and attribute map are handed over unchanged; a null context fails here with
        // NullPointerException.
        aContext.addHeaderTag(aTagName, someAttributes);
    }
}
