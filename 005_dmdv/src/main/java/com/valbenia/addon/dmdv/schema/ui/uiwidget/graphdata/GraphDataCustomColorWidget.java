/*
 * Renders a color field: inside a table it shows a labelled color box 100 wide, and in a form it
 * shows a color picker plus an empty-field button that restores the node's default color. The
 * reset is a generated per-widget JavaScript function that sets the picker to the default, fires
 * change, and removes the field's error class and message container.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.schema.Path;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class GraphDataCustomColorWidget extends GeneralUISimpleCustomWidget {

  private static final String DMDVJ_QUERY = "dmdvjQuery('#";

  public GraphDataCustomColorWidget(WidgetFactoryContext aContext) {
    super(aContext);
  }

  @Override
  public void write(WidgetWriter writer, WidgetDisplayContext context) {
    // Calling toString requires the node to have a default value; without one this line throws
    // before either branch runs.
    String defaultColor = context.getNode().getDefaultValue().toString();
    String widgetName = writer.getWidgetName();

    if (context.isDisplayedInTable()) {
      this.displayColorBox(writer, context, Path.SELF, context.getNode().getLabel(writer.getSession()), 100);
    } else {
      writer.add("<div  style=\"vertical-align:middle; display:inline-block;\">");
      writer.addWidget(writer.newColorPicker(Path.SELF));
      writer.add("</div>");
      writer.addEmptyFieldButton(widgetName, false, "handleResetColor_" + widgetName + " ('" + defaultColor + "')");
      writer.addJS("function handleResetColor_" + widgetName + " ( defaultColor) {");

      writer.addJS(DMDVJ_QUERY + widgetName + "').val(defaultColor).trigger('change');");

      writer.addJS(DMDVJ_QUERY + widgetName + "').parent().parent().removeClass('ebx_FieldInError');");

      writer.addJS(DMDVJ_QUERY + widgetName + "').parent().parent().find('div.' + '" + UICSSCatalog.FORM.MESSAGE_CONTAINER + "').remove();");
      writer.addJS("}");
    }
  }
}
