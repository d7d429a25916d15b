package com.onwbp.base.text.bean;

import java.util.List;
import java.util.Locale;

import com.valbenia.schema.Path;
import com.valbenia.ui.UIBeanEditor;
import com.valbenia.ui.UIRequestContext;
import com.valbenia.ui.UIResponseContext;

/**
 * Stands in for the platform's API: com.onwbp.base.text.bean.UILabelDescription, the editor of a
 * LabelDescription node: a label and a description per locale of the schema. The label field of a
 * locale has the id {@code <web name>_label_<locale>}, the description {@code <web name>_description_<locale>};
 * those posted are the node's new value.
 */
public class UILabelDescription extends UIBeanEditor
{
    @Override
    public void addForDisplay(final UIResponseContext context)
    {
        final Object value = context.getValue();
        if (!(value instanceof LabelDescription))
            return;
        final LabelDescriptionForLocale entry = ((LabelDescription) value).getLocalizedDocumentation(context.getLocale());
        if (entry != null && entry.getLabel() != null)
            context.addSafeInnerHTML(entry.getLabel());
    }

    @Override
    public void addForEdit(final UIResponseContext context)
    {
        final Object value = context.getValue();
        final LabelDescription labelDescription = value instanceof LabelDescription ? (LabelDescription) value : null;
        final String webName = context.getWebNameForPath(Path.SELF);
        final List<Locale> locales = context.getNode().getSchemaLocales();
        for (final Locale locale : locales)
        {
            final LabelDescriptionForLocale entry = labelDescription == null
                ? null
                : labelDescription.getLocalizedDocumentation(locale);
            final String label = entry == null || entry.getLabel() == null ? "" : entry.getLabel();
            final String description = entry == null || entry.getDescription() == null ? "" : entry.getDescription();
            final String labelName = webName + "_label_" + locale;
            final String descriptionName = webName + "_description_" + locale;
            context.add("<div>" + escape(locale.getDisplayName(context.getLocale())) + "</div>");
            context.add("<input type=\"text\" id=\"" + labelName + "\" name=\"" + labelName + "\" value=\""
                + escape(label) + "\"/>");
            context.add("<textarea id=\"" + descriptionName + "\" name=\"" + descriptionName + "\">"
                + escape(description) + "</textarea>");
        }
    }

    @Override
    public boolean shallValidateInput(final UIRequestContext context)
    {
        return true;
    }

    /** The labels and descriptions posted, per locale of the schema, are the node's new value. */
    @Override
    public void validateInput(final UIRequestContext context)
    {
        final LabelDescription value = new LabelDescription();
        final String webName = context.getWebNameForPath(Path.SELF);
        for (final Locale locale : context.getNode().getSchemaLocales())
        {
            final String label = context.getOptionalRequestParameterValue(webName + "_label_" + locale);
            final String description = context.getOptionalRequestParameterValue(webName + "_description_" + locale);
            if (label != null && !label.isEmpty() || description != null && !description.isEmpty())
                value.setLocalizedDocumentations(locale, label, description);
        }
        context.getValueContext().setNewValue(value);
    }

    private static String escape(final String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
