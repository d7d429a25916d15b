/*
 * Immutable holder for three strings (field, field path, value) set once in the constructor and
 * read back through getters; none are checked, so any may be null.
 */
package com.valbenia.addon.tese.rest.bean;

public final class Detail
{

    private final String field;
    private final String fieldPath;
    private final String value;

    public Detail(String field, String fieldPath, String value)
    {
        super();
        this.field = field;
        this.fieldPath = fieldPath;
        this.value = value;
    }

    public String getField()
    {
        return field;
    }

    public String getFieldPath()
    {
        return fieldPath;
    }

    public String getValue()
    {
        return value;
    }
}
