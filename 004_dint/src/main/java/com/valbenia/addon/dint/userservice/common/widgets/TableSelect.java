/*
 * Pairs a fixed name with a mutable selection flag that starts false, the default of a boolean
 * field.
 */
package com.valbenia.addon.dint.userservice.common.widgets;

/**
 * A table offered by the table selection widget: the name shown and whether it is selected.
 */
public class TableSelect
{
    private final String name;

    private boolean select;

    /**
     * The name is stored without a null check.
     */
    public TableSelect(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    public boolean isSelect()
    {
        return this.select;
    }

    public void setSelect(boolean select)
    {
        this.select = select;
    }
}
