/*
 * Renders a locale parameter as a drop-down of the schema's locales, each labelled in the writer's
 * locale, and pre-selects the entry whose value equals the stored parameter.
 */
package com.valbenia.addon.adix.dataexchange.ui.editor;

import com.valbenia.addon.dex.transformation.ParameterEditorContext;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

import java.util.List;
import java.util.Locale;

/**
 * Editor of a locale parameter.
 */
public final class LocaleParameterEditor extends DEXParameterEditor
{

  @Override
  protected void printInput(
      ParameterEditorContext editorContext, String webName, String paramValue)
  {
    WidgetWriterForList writer = editorContext.getWidgetWriterForList();
    writer.add("<div style='display: inline-table;'>");
    writer.add("<select");
    writer.addSafeAttribute("name", webName);
    writer.add(">");

    WidgetDisplayContext widgetDisplayContext = editorContext.getWidgetDisplayContext();
    List<Locale> schemaLocales = widgetDisplayContext.getNode().getSchemaLocales();

    // The options follow the order returned by getSchemaLocales; if no option matches the stored
    // value, none is marked selected.
    for (Locale locale : schemaLocales)
    {
      String language = locale.getDisplayName(writer.getLocale());
      writer.add("<option");
      // Option values come from format, so a stored value is selected only when it is written as
      // language-country.
      String localeValue = format(locale);
      writer.addSafeAttribute("value", localeValue);

      if (localeValue.equals(paramValue))
      {
        writer.add(" selected ");
      }
      writer.add(">").add(language);
      writer.add("</option>");
    }

    writer.add("</select>");
    writer.add("</div>");
  }

  /**
   * Joins language and country with a hyphen; for example Locale.FRANCE gives "fr-FR", and a
   * locale without a country such as "fr" gives "fr-".
   */
  private String format(Locale locale)
  {
    return locale.getLanguage() + "-" + locale.getCountry();
  }

}
