package com.onwbp.base.text;

/** Stands in for the platform's API: com.onwbp.base.text.NomenclatureItemValue. */
public class NomenclatureItemValue<T> extends NomenclatureItem<T>
{
    public NomenclatureItemValue()
    {
    }

    public NomenclatureItemValue(final T value)
    {
        super(value);
    }

    public NomenclatureItemValue(final T value, final String defaultLabel)
    {
        super(value);
        this.setDefaultLabel(defaultLabel);
    }
}
