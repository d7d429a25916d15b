/*
 * Turns a schema data type into a serializable code and a label formatted for a locale, for the
 * graphical mapping.
 */
package com.valbenia.addon.dint.dto;

import com.valbenia.addon.dint.schema.DataType;

import java.io.Serializable;
import java.util.Locale;

/**
 * A data type as the graphical mapping shows it: its code and its label in the user's locale.
 */
public class DataTypeDTO implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String code;
    private String label;

    public DataTypeDTO()
    {
    }

    public DataTypeDTO(DataType dataType, Locale locale)
    {
        this.code = dataType.getCode();
        // A type without a label falls back to its code, so a type with code "x" and no label gets
        // the label "x"; otherwise the label is formatted for the given locale.
        this.label = dataType.getLabel() == null ? dataType.getCode() : dataType.getLabel().formatMessage(locale);
    }

    public String getCode()
    {
        return this.code;
    }

    public void setCode(String code)
    {
        this.code = code;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(String label)
    {
        this.label = label;
    }
}
