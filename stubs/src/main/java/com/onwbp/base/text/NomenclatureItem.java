package com.onwbp.base.text;

import java.util.Locale;
import java.util.Objects;

/** Stands in for the platform's API: com.onwbp.base.text.NomenclatureItem (one value of a list, with its labels). */
public abstract class NomenclatureItem<T>
{
    private T value;
    private String defaultLabel;
    private UserMessage message;
    private boolean defaultItem;

    protected NomenclatureItem()
    {
    }

    public T getValue()
    {
        return this.value;
    }

    protected NomenclatureItem(final T value)
    {
        this.value = value;
    }

    public String getDefaultLabel()
    {
        return this.defaultLabel;
    }

    public void setDefaultLabel(final String defaultLabel)
    {
        this.defaultLabel = defaultLabel;
    }

    public void setLabel(final UserMessage message)
    {
        this.message = message;
    }

    /** The label for this locale: its message's, else its default label (null when it has neither). */
    public String getLabel(final Locale locale)
    {
        return this.message == null ? this.defaultLabel : this.message.formatMessage(locale);
    }

    public void setDefaultItem(final boolean defaultItem)
    {
        this.defaultItem = defaultItem;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof NomenclatureItem && Objects.equals(this.value, ((NomenclatureItem<?>) obj).value);
    }

    @Override
    public int hashCode()
    {
        return Objects.hashCode(this.value);
    }

    @Override
    public String toString()
    {
        return this.value + "=" + this.defaultLabel;
    }
}
