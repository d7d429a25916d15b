/*
 * An indicator element carrying only an opacity, which starts at 1.
 */
package com.valbenia.addon.dmdv.template.bean;

public final class NodeIndicator extends NodeElement
{
    private double opacity = 1;

    public NodeIndicator()
    {
        this.setElementType(NodeElementType.INDICATOR);
    }

    public double getOpacity()
    {
        return opacity;
    }

    public void setOpacity(double opacity)
    {
        this.opacity=opacity;
    }
}
