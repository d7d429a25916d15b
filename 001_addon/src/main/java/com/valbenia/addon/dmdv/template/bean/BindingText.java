/*
 * Pairs a target property and binding name, kept in the BindingValue parent, with the field path
 * the value is read from.
 */
package com.valbenia.addon.dmdv.template.bean;

/**
 * A binding whose value is read from a field of the record. property is the element attribute it
 * fills, name is its binding key, and fieldPath the path of the field.
 */
public final class BindingText extends BindingValue
{
    private String fieldPath;

    /**
     * Stores all three strings as given, with no null or format check.
     */
    public BindingText(String property,String name,String fieldPath)
    {
        this.setProperty(property);
        this.setBindingName(name);
        this.fieldPath = fieldPath;
    }

    public String getFieldPath()
    {
        return fieldPath;
    }

    public void setFieldPath(String fieldPath)
    {
        this.fieldPath=fieldPath;
    }
}
