package com.onwbp.base.text.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;

/** Stands in for the platform's API: com.onwbp.base.text.bean.LabelDescription (label and description per locale). */
public class LabelDescription
{
    private List<LabelDescriptionForLocale> localizedDocumentations = new ArrayList<>();

    public List<LabelDescriptionForLocale> getLocalizedDocumentations()
    {
        return this.localizedDocumentations;
    }

    public void setLocalizedDocumentations(final List<LabelDescriptionForLocale> localizedDocumentations)
    {
        this.localizedDocumentations = localizedDocumentations == null
            ? new ArrayList<>()
            : new ArrayList<>(localizedDocumentations);
    }

    /** Sets the label and description of one locale, replacing what it had. */
    public void setLocalizedDocumentations(final Locale locale, final String label, final String description)
    {
        LabelDescriptionForLocale entry = this.getLocalizedDocumentation(locale);
        if (entry == null)
        {
            entry = new LabelDescriptionForLocale();
            entry.setLocale(locale);
            this.localizedDocumentations.add(entry);
        }
        entry.setLabel(label);
        entry.setDescription(description);
    }

    /** The entry of exactly this locale, or null. */
    public LabelDescriptionForLocale getLocalizedDocumentation(final Locale locale)
    {
        for (final LabelDescriptionForLocale each : this.localizedDocumentations)
        {
            if (each.getLocale() != null && each.getLocale().equals(locale))
                return each;
        }
        return null;
    }

    /** The labels as one message: a string per locale, the first label as the default. */
    public UserMessage getLabelAsUserMessage()
    {
        final UserMessageString message = new UserMessageString();
        for (final LabelDescriptionForLocale each : this.localizedDocumentations)
        {
            if (message.getStringForDefault() == null)
                message.setStringForDefault(each.getLabel());
            message.setString(each.getLocale(), each.getLabel());
        }
        return message;
    }

    /** The descriptions as one message: a string per locale, the first description as the default. */
    public UserMessage getDescriptionAsUserMessage()
    {
        final UserMessageString message = new UserMessageString();
        for (final LabelDescriptionForLocale each : this.localizedDocumentations)
        {
            if (message.getStringForDefault() == null)
                message.setStringForDefault(each.getDescription());
            message.setString(each.getLocale(), each.getDescription());
        }
        return message;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof LabelDescription
            && this.localizedDocumentations.equals(((LabelDescription) obj).localizedDocumentations);
    }

    @Override
    public int hashCode()
    {
        return this.localizedDocumentations.hashCode();
    }

    @Override
    public String toString()
    {
        return this.localizedDocumentations.toString();
    }
}
