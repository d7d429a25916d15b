/*
 * Holds a node's x and y as strings, both null until set, in a serializable bean; no conversion to
 * numbers happens here.
 */
package com.valbenia.addon.dint.dto;

import java.io.Serializable;

/**
 * The place of a node on the graphical mapping, its coordinates carried as text.
 */
public class PositionDTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String x;
    private String y;

    public PositionDTO()
    {
    }

    public String getX()
    {
        return this.x;
    }

    public void setX(String x)
    {
        this.x = x;
    }

    public String getY()
    {
        return this.y;
    }

    public void setY(String y)
    {
        this.y = y;
    }
}
