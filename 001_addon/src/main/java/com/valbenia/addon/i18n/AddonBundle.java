/*
 * Result of loading a bundle: the merged messages and the latest change time of the files read.
 */
package com.valbenia.addon.i18n;

import java.util.Properties;

/**
 * The messages of a bundle of an add-on for a locale, with the time the bundle was last changed.
 */
public final class AddonBundle
{
    private final long timestamp;

    private final Properties messages;

    /**
     * Package-private, so bundles are built inside this package, as AddonI18nUtils.getBundle does.
     */
    AddonBundle(final long aTimestamp, final Properties someMessages)
    {
        this.timestamp = aTimestamp;
        this.messages = someMessages;
    }

    /** When the bundle was last changed, in milliseconds since 1970; 0 if not known. */
    public long getTimestamp()
    {
        return this.timestamp;
    }

    /** The messages by key. */
    public Properties getMessages()
    {
        // Returns the held Properties itself, so a caller that changes it changes this bundle.
        return this.messages;
    }
}
