/*
 * Describes how a diagram node is drawn: a shape plus a root panel holding the element tree. The
 * root panel always carries the fixed name ROOT_PANEL, whether it is created here or set later.
 */
package com.valbenia.addon.dmdv.template.bean;

public final class NodeTemplate
{
    private static final String ROOT_PANEL_NAME = "ROOT_PANEL";

    private ShapeType shapeType;
    private NodePanel panel;

    public NodeTemplate()
    {
        this.panel = new NodePanel();
        this.panel.setName(NodeTemplate.ROOT_PANEL_NAME);
    }

    public NodePanel getPanel()
    {
        return this.panel;
    }

    public void setPanel(NodePanel panel)
    {
        // Renames the panel supplied by the caller, so it also loses any name it had before.
        panel.setName(NodeTemplate.ROOT_PANEL_NAME);
        this.panel=panel;
    }

    public ShapeType getShapeType()
    {
        return shapeType;
    }

    public void setShapeType(ShapeType shapeType)
    {
        this.shapeType=shapeType;
    }
}
