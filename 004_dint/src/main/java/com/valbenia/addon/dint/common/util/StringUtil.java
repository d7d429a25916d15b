/*
 * Holds a static text helper; the private constructor keeps the class from being instantiated.
 */
package com.valbenia.addon.dint.common.util;

/**
 * Text helpers of the user services.
 */
public final class StringUtil
{
    private StringUtil()
    {
    }

    /**
     * Replaces every character other than a letter, a digit, '-' or '_' by '_', so the text can
     * serve as an HTML id ("/root/Table" gives "_root_Table").
     */
    public static String replaceSpecialCharacter(String value)
    {
        // Throws NullPointerException on null; an empty string stays empty.
        return value.replaceAll("[^A-Za-z0-9_\\-]", "_");
    }
}
