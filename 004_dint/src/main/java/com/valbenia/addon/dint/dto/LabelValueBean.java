/*
 * Represents one selectable option as a serializable bean. The two-argument constructor leaves the
 * data type null, and the three-argument one also sets it.
 */
package com.valbenia.addon.dint.dto;

import java.io.Serializable;

/**
 * An option of a list: the label shown and the value sent back.
 */
public class LabelValueBean implements Serializable
{
    /**
     * A fixed version id, so serialized instances stay readable as long as the fields change only
     * compatibly.
     */
    private static final long serialVersionUID = 1L;

    private String label;
    private String value;
    /** The data type of the field the option stands for, when it is one. */
    private DataTypeDTO dataType;

    public LabelValueBean()
    {
    }

    public LabelValueBean(String label, String value)
    {
        this.label = label;
        this.value = value;
    }

    public LabelValueBean(String label, String value, DataTypeDTO dataType)
    {
        this.label = label;
        this.value = value;
        this.dataType = dataType;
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

    public DataTypeDTO getDataType()
    {
        return this.dataType;
    }

    public void setDataType(DataTypeDTO dataType)
    {
        this.dataType = dataType;
    }
}
