/*
 * A binding whose value comes from a NodeValueRenderer instead of fixed text. The image and
 * text-block setters create one, with the property and a binding name made from the element name
 * plus the property.
 */
package com.valbenia.addon.dmdv.template.bean;

import com.valbenia.addon.dmdv.template.NodeValueRenderer;

public final class BindingAction extends BindingValue
{
    /**
     * Held as given and may be replaced later through the setter.
     */
    private NodeValueRenderer nodeValueRenderer;

    public BindingAction(String property,String name,NodeValueRenderer nodeValueRenderer)
    {
        this.setProperty(property);
        this.setBindingName(name);
        this.nodeValueRenderer = nodeValueRenderer;
    }

    public NodeValueRenderer getNodeValueRenderer()
    {
        return nodeValueRenderer;
    }

    public void setNodeValueRenderer(NodeValueRenderer nodeValueRenderer)
    {
        this.nodeValueRenderer=nodeValueRenderer;
    }
}
