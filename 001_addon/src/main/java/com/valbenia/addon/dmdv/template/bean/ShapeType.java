/*
 * Outline shapes a node template can take, with a lenient parser.
 */
package com.valbenia.addon.dmdv.template.bean;

public enum ShapeType
{
    RECTANGLE, ROUNDED_RECTANGLE, SQUARE, ELLIPSE, CIRCLE;

    /**
     * Matches the exact, case-sensitive constant name and returns null instead of throwing for an
     * unknown or null name.
     */
    public static ShapeType parse(String name)
    {
        try
        {
            return ShapeType.valueOf(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
