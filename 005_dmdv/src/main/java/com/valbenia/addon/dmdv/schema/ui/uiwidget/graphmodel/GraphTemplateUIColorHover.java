/*
 * Shows a hover color field as a color box in tables. In forms it shows a color picker with a
 * button that resets the field to a default color.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.schema.Path;
import com.valbenia.ui.UICSSCatalog;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public class GraphTemplateUIColorHover extends GeneralUISimpleCustomWidget {

    /**
     * This is the default written into the reset call. The class is not final, so a subclass can
     * override it to reset to another color.
     */
    public String getDefaultColor() {
        return "#FF0000";
    }

    public GraphTemplateUIColorHover(final WidgetFactoryContext aContext) {
        super(aContext);
    }

    @Override
    public void write(final WidgetWriter writer, final WidgetDisplayContext displayContext) {
        final String widgetName = writer.getWidgetName();

        if (displayContext.isDisplayedInTable()) {
            displayColorBox(writer, displayContext, Path.SELF,
                    displayContext.getNode().getLabel(writer.getSession()), 100);
        } else {
            writer.add(
                    "<div  style=\"vertical-align:middle; display:inline-block;\">");
            writer.addWidget(writer.newColorPicker(Path.SELF));
            writer.add("</div>");
            // The button passes this field's name and the default color, for example '#FF0000'
            // with the value given here.
            writer.addEmptyFieldButton(widgetName, false,
                    "handleResetColor('" + widgetName + "', '" + this.getDefaultColor() + "')");
            // The function name has no widget-name suffix, so each instance on a page writes the
            // same function, which takes the id and color as arguments.
            writer.addJS("function handleResetColor(id, color) {");
            writer.addJS(
                    "dmdvjQuery('#' + id).val(color).trigger('change');");
            writer.addJS("dmdvjQuery('#' + id).parent().parent().removeClass('ebx_FieldInError');");
            writer.addJS("dmdvjQuery('#' + id).parent().parent().find('div.' + '"
                    + UICSSCatalog.FORM.MESSAGE_CONTAINER + "').remove();");
            writer.addJS("}");
        }

    }
}
