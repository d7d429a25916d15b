/*
 * A container element that holds child elements in insertion order, together with layout,
 * alignment and border settings. NodeTemplate uses one as its root, and panels can nest inside
 * each other because they are elements too.
 */
package com.valbenia.addon.dmdv.template.bean;

import java.util.ArrayList;
import java.util.List;

public final class NodePanel extends NodeElement
{
    private final List<NodeElement> elements;
    private PanelLayout panelLayout;
    private AlignmentType contentAlignment;
    private String borderColor;
    private int borderWidth;
    private BorderStyle borderStyle;

    public NodePanel()
    {
        this.setElementType(NodeElementType.PANEL);
        this.elements = new ArrayList<>();
        // Defaults: horizontal layout and centred content; border colour, width and style start
        // unset.
        this.panelLayout = PanelLayout.HORIZONTAL;
        this.contentAlignment = AlignmentType.CENTER;
    }

    /**
     * The parameter is a single element appended to the end of the list.
     */
    public void addElement(NodeElement elements)
    {
        this.elements.add(elements);
    }

    public List<NodeElement> getElements()
    {
        // Returns the live list itself, so callers can add or remove elements directly.
        return this.elements;
    }

    public PanelLayout getPanelLayout()
    {
        return panelLayout;
    }

    public void setPanelLayout(PanelLayout panelLayout)
    {
        this.panelLayout=panelLayout;
    }

    public AlignmentType getContentAlignment()
    {
        return contentAlignment;
    }

    public void setContentAlignment(AlignmentType contentAlignment)
    {
        this.contentAlignment=contentAlignment;
    }

    public String getBorderColor()
    {
        return borderColor;
    }

    public void setBorderColor(String borderColor)
    {
        this.borderColor=borderColor;
    }

    public int getBorderWidth()
    {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth)
    {
        this.borderWidth=borderWidth;
    }

    public BorderStyle getBorderStyle()
    {
        return borderStyle;
    }

    public void setBorderStyle(BorderStyle borderStyle)
    {
        this.borderStyle=borderStyle;
    }
}
