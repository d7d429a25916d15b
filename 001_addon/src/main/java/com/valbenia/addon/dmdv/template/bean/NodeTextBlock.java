/*
 * A text element with colour, alignment and font size, whose text is bound to fixed text or a
 * renderer. Each setBindingText call appends a binding for "text", named by the element name plus
 * "text".
 */
package com.valbenia.addon.dmdv.template.bean;

import com.valbenia.addon.dmdv.template.NodeValueRenderer;

public final class NodeTextBlock extends NodeElement
{
    private static final String PROPERTY_TEXT="text";

    private String textColor;
    private TextAlignmentType textAlign;
    private int fontSize;

    public NodeTextBlock()
    {
        setElementType(NodeElementType.TEXTBLOCK);
        // Default font size is 11; colour and alignment start unset.
        this.fontSize=11;
    }

    public String getTextColor()
    {
        return textColor;
    }

    public void setTextColor(String textColor)
    {
        this.textColor=textColor;
    }

    /**
     * Uses the current element name, so set the name first. Calling it again adds another binding.
     */
    public void setBindingText(String text)
    {
        getBindingValues().add(new BindingText(PROPERTY_TEXT,getName()+PROPERTY_TEXT,text));
    }

    public void setBindingText(NodeValueRenderer action)
    {
        getBindingValues().add(new BindingAction(PROPERTY_TEXT,getName()+PROPERTY_TEXT,action));
    }

    public TextAlignmentType getTextAlign()
    {
        return textAlign;
    }

    public void setTextAlign(TextAlignmentType textAlign)
    {
        this.textAlign=textAlign;
    }

    public int getFontSize()
    {
        return fontSize;
    }

    public void setFontSize(int fontSize)
    {
        // Zero is rejected too, so the smallest allowed size is 1.
        if(fontSize<=0)
        {
            throw new IllegalArgumentException("FontSize must be non-negative.");
        }

        this.fontSize=fontSize;
    }

}
