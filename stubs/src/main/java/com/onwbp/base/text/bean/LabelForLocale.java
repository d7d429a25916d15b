package com.onwbp.base.text.bean;

import java.util.Locale;
import java.util.Objects;

/** Stands in for the platform's API: com.onwbp.base.text.bean.LabelForLocale. */
public class LabelForLocale
{
    private Locale locale;
    private String label;

    public Locale getLocale()
    {
        return this.locale;
    }

    public void setLocale(final Locale locale)
    {
        this.locale = locale;
    }

    public String getLabel()
    {
        return this.label;
    }

    public void setLabel(final String label)
    {
        this.label = label;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof LabelForLocale) || obj.getClass() != this.getClass())
            return false;
        final LabelForLocale other = (LabelForLocale) obj;
        return Objects.equals(this.locale, other.locale) && Objects.equals(this.label, other.label);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(this.locale, this.label);
    }

    @Override
    public String toString()
    {
        return this.locale + ": " + this.label;
    }
}
