package com.onwbp.base.text.bean;

import java.util.ArrayList;
import java.util.List;

import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageString;

/** Stands in for the platform's API: com.onwbp.base.text.bean.Label (a label in several locales). */
public class Label
{
    private List<LabelForLocale> localizedLabels = new ArrayList<>();

    /** The labels as one message: a string per locale, the first label as the default. */
    public UserMessage getLabelAsUserMessage()
    {
        final UserMessageString message = new UserMessageString();
        for (final LabelForLocale each : this.localizedLabels)
        {
            if (message.getStringForDefault() == null)
                message.setStringForDefault(each.getLabel());
            message.setString(each.getLocale(), each.getLabel());
        }
        return message;
    }

    @Override
    public boolean equals(final Object obj)
    {
        return obj instanceof Label && this.localizedLabels.equals(((Label) obj).localizedLabels);
    }

    @Override
    public int hashCode()
    {
        return this.localizedLabels.hashCode();
    }

    @Override
    public String toString()
    {
        return this.localizedLabels.toString();
    }
}
