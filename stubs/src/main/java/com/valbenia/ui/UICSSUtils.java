package com.valbenia.ui;

/** Stands in for the platform's API: com.valbenia.ui.UICSSUtils. */
public final class UICSSUtils
{
    private UICSSUtils()
    {
    }

    /** The CSS width declaration of a field that holds the given number of characters. */
    public static String getFieldWidth(final int aNumberOfCharacters)
    {
        return "width:" + aNumberOfCharacters + "ch;";
    }
}
