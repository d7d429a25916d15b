/*
 * An image element with opacity and stretch settings. Its source is bound either to fixed text or
 * to a renderer. Each setBindingSource call appends a binding for the property "source" with the
 * element name plus "source" as binding name.
 */
package com.valbenia.addon.dmdv.template.bean;

import com.valbenia.addon.dmdv.template.NodeValueRenderer;

public final class NodeImage extends NodeElement
{
    private static final String PROPERTY_SOURCE="source";

    /**
     * Starts fully opaque and stretched.
     */
    private double    opacity=1;
    private boolean   imageStretch=true;
    
    public NodeImage()
    {
        setElementType(NodeElementType.IMAGE);
    }

    /**
     * Uses the name the element has at call time, so set the name before binding. Repeated calls
     * add further bindings rather than replacing the earlier one.
     */
    public void setBindingSource(String source)
    {
        getBindingValues().add(new BindingText(PROPERTY_SOURCE,getName()+PROPERTY_SOURCE,source));
    }

    public void setBindingSource(NodeValueRenderer action)
    {
        getBindingValues().add(new BindingAction(PROPERTY_SOURCE,getName()+PROPERTY_SOURCE,action));
    }

    public double getOpacity()
    {
        return opacity;
    }

    public void setOpacity(double opacity)
    {
        this.opacity=opacity;
    }

    public boolean isImageStretch()
    {
        return this.imageStretch;
    }

    public void setImageStretch(boolean imageStretch)
    {
        this.imageStretch=imageStretch;
    }
}
