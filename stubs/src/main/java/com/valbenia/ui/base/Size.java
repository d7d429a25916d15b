package com.valbenia.ui.base;

/** Stands in for the platform's API: com.valbenia.ui.base.Size, a length in a unit. */
public class Size
{
    /** The unit of a size. */
    public enum Unit
    {
        CHARACTER, PIXEL
    }

    private final int value;

    private final Unit unit;

    public Size(final int aValue, final Unit aUnit)
    {
        this.value = aValue;
        this.unit = aUnit;
    }

    @Override
    public boolean equals(final Object anObject)
    {
        if (!(anObject instanceof Size))
        {
            return false;
        }
        final Size other = (Size) anObject;
        return this.value == other.value && this.unit == other.unit;
    }

    @Override
    public int hashCode()
    {
        return 31 * this.value + (this.unit == null ? 0 : this.unit.hashCode());
    }

    @Override
    public String toString()
    {
        return this.value + (this.unit == Unit.PIXEL ? "px" : "ch");
    }
}
