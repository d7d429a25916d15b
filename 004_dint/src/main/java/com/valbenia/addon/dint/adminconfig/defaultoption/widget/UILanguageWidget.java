/*
 * Edits a locale field through hand-written radio buttons, one for each locale the repository
 * reports, and reads the choice back itself. write outputs the buttons under the request parameter
 * languageOptionsCheckBox; each button carries its locale's language tag, and the field's current
 * locale is marked selected. validate turns the submitted tag back into a Locale and stores it as
 * the new value. In tables only the display value is shown.
 */
package com.valbenia.addon.dint.adminconfig.defaultoption.widget;

import com.valbenia.addon.dint.dataaccess.RepositoryAccessor;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UISimpleCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetValidationContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class UILanguageWidget extends UISimpleCustomWidget {

    /**
     * The locale list is fetched once, when the widget instance is constructed, and every write of
     * that instance reuses it.
     */
    private List<Locale> locales = RepositoryAccessor.getInstance().getRepository().getLocales();

    public UILanguageWidget(WidgetFactoryContext context) {
        super(context);
    }

    @Override
    public void validate(WidgetValidationContext validationContext) {
        String langue = validationContext.getOptionalRequestParameterValue("languageOptionsCheckBox");
        // No language selected: keep the current value
        if (Objects.isNull(langue)) {
            return;
        }
        // For example, a submitted tag fr-FR becomes a Locale with language fr and country FR.
        validationContext.getValueContext().setNewValue(Locale.forLanguageTag(langue));
    }

    @Override
    public void write(WidgetWriter writer, WidgetDisplayContext wdc) {
        // For display in table
        if (wdc.isDisplayedInTable()) {
            writer.addUIDisplayValue(Path.SELF);
        } else {
            writer.newRadioButton(Path.SELF);

            writer.add("<div class=\"ebx_FieldDecorator\">");
            writer.add("<div class=\"ebx_RadioButtonGroup\" id=\"dint_useLanguageOptionsId\">");
            writer.add("<table>");
            writer.add("<tbody>");

            Locale valueContext = (Locale) wdc.getValueContext(Path.SELF).getValue();

            for (Locale locale : locales) {
                String displayLanguage = locale.getDisplayLanguage();
                String displayCountry = locale.getDisplayCountry();

                // Labels read as language, then country in parentheses, such as French (France); a
                // locale with no country yields an empty pair of parentheses.
                StringBuilder label = new StringBuilder(displayLanguage).append(" ").append('(').append(displayCountry).append(')');

                UIFormUtil.addCustomRadioCheckBox(writer, label.toString(), "languageOptionsCheckBox",
                        locale.toLanguageTag(), locale.equals(valueContext), false);
            }

            writer.add("</tbody>");
            writer.add("</table>");
            writer.add("</div>");
            writer.add("</div>");
        }
    }
}
