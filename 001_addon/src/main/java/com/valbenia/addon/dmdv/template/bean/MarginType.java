/*
 * Margin sides, each with a fixed index from 0 to 3.
 */
package com.valbenia.addon.dmdv.template.bean;

public enum MarginType
{
    TOP(0), RIGHT(1), BOTTOM(2), LEFT(3);

    private int value;

    MarginType(int value)
    {
        this.value=value;
    }

    /**
     * Index of the side: TOP 0, RIGHT 1, BOTTOM 2, LEFT 3.
     */
    public int getValue()
    {
        return value;
    }
}
