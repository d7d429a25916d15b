/*
 * Image sizing mode, mapped to and from its camel-case string. Unlike the other parsers here,
 * parse throws IllegalArgumentException for an unknown or null mode rather than returning a
 * default.
 */
package com.valbenia.addon.dama.ext.enumeration;

public enum ImageMode
{
    AUTOMATIC("automatic"), FIT_EXACT("fitExact"), FIT_TO_WIDTH("fitToWidth"), FIT_TO_HEIGHT("fitToHeight");

    private final String mode;

    private ImageMode(
            String mode)
    {
        this.mode = mode;
    }

    public static ImageMode parse(
            String mode)
    {
        for (ImageMode imageMode : ImageMode.values())
        {
            if (imageMode.mode.equals(mode))
            {
                return imageMode;
            }
        }
        // Callers must catch this or pass only one of the four mode strings.
        throw new IllegalArgumentException();
    }

    public String getMode()
    {
        return mode;
    }

    @Override
    public String toString()
    {
        return mode;
    }
}
