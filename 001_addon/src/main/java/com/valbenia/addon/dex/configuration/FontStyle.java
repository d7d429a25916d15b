/*
 * Enumerates three font styles a configuration can pick: bold, italic and underlined.
 */
package com.valbenia.addon.dex.configuration;

public enum FontStyle
{
    BOLD,
    ITALIC,
    UNDERLINED
}
