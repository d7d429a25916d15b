package com.valbenia.addon.dint.dto;

import java.io.Serializable;

/**
 * An option of a list: the label shown and the value sent back.
 */
public class LabelValueBean implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String label;
    private String value;

    public LabelValueBean()
    {
    }

    public LabelValueBean(String label, String value)
    {
        this.label = label;
        this.value = value;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}
