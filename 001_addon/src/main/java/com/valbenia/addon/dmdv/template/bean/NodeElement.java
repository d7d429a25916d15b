/*
 * Base state shared by template elements: a name, an element type that only subclasses and classes
 * of this package can set, and a binding list created empty with the object and never replaced.
 */
package com.valbenia.addon.dmdv.template.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of every element of a node template. Its name is given when the template is applied,
 * and its bindings are reached through NodeTemplateBridge.
 */
public abstract class NodeElement
{
    private String name;
    private NodeElementType elementType;
    /**
     * Final and created once, so every caller of getBindingValues works on this same list.
     * Bindings stay in the order they are added, and duplicates are kept.
     */
    private final List<BindingValue> bindingValues=new ArrayList<>();

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name=name;
    }

    public NodeElementType getElementType()
    {
        return elementType;
    }

    protected void setElementType(NodeElementType elementType)
    {
        this.elementType=elementType;
    }

    /**
     * The live list: each binding setter of an element appends to it.
     */
    protected List<BindingValue> getBindingValues()
    {
        return bindingValues;
    }
}
