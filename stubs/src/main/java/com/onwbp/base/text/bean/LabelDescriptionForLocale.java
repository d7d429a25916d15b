package com.onwbp.base.text.bean;

import java.util.Objects;

/** Stands in for the platform's API: com.onwbp.base.text.bean.LabelDescriptionForLocale. */
public class LabelDescriptionForLocale extends LabelForLocale
{
    private String description;

    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(final String description)
    {
        this.description = description;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return super.equals(obj) && Objects.equals(this.description, ((LabelDescriptionForLocale) obj).description);
    }

    @Override
    public int hashCode()
    {
        return 31 * super.hashCode() + Objects.hashCode(this.description);
    }

    @Override
    public String toString()
    {
        return super.toString() + " (" + this.description + ")";
    }
}
