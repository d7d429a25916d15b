/*
 * Holds one conversion rule between two data type codes, with a flag for automatic linking, as a
 * plain mutable bean.
 */
package com.valbenia.addon.dint.dto;

/**
 * A conversion rule between two data types, by their codes, and whether the mapping links the
 * two automatically.
 */
public class DataTypePairDTO
{
    private String fromType;
    private String toType;
    /**
     * False by default for a pair built with the no-argument constructor.
     */
    private boolean canAutoLinked;

    public DataTypePairDTO()
    {
    }

    public DataTypePairDTO(String fromType, String toType, boolean canAutoLinked)
    {
        this.fromType = fromType;
        this.toType = toType;
        this.canAutoLinked = canAutoLinked;
    }

    public String getFromType()
    {
        return this.fromType;
    }

    public void setFromType(String fromType)
    {
        this.fromType = fromType;
    }

    public String getToType()
    {
        return this.toType;
    }

    public void setToType(String toType)
    {
        this.toType = toType;
    }

    /**
     * Named isCanAutoLinked after the field, so JavaBeans-based mappers see the property as
     * canAutoLinked.
     */
    public boolean isCanAutoLinked()
    {
        return this.canAutoLinked;
    }

    public void setCanAutoLinked(boolean canAutoLinked)
    {
        this.canAutoLinked = canAutoLinked;
    }
}
