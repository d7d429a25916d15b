/*
 * An expander button element that refers to a target element. The target stays null until
 * setTargetElement is called.
 */
package com.valbenia.addon.dmdv.template.bean;

public final class NodeExpanderButton extends NodeElement
{
    private NodeElement targetElement;

    public NodeExpanderButton()
    {
        setElementType(NodeElementType.EXPANDER_BUTTON);
    }

    public NodeElement getTargetElement()
    {
        return this.targetElement;
    }

    public void setTargetElement(NodeElement targetElement)
    {
        this.targetElement=targetElement;
    }
}
