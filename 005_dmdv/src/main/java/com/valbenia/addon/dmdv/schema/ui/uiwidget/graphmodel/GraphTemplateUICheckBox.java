/*
 * Draws a boolean field as a checkbox followed by the node's localized label. Both sit inside one
 * label element, so clicking the text toggles the box.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UICheckBox;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class GraphTemplateUICheckBox extends GeneralUISimpleCustomWidget {

    public GraphTemplateUICheckBox(final WidgetFactoryContext factoryContext) {
        super(factoryContext);
    }

    @Override
    public void write(final WidgetWriter writer, final WidgetDisplayContext displayContext) {
        writer.add("<label style=\"margin-right: 5px;\" >");
        // The checkbox is bound to this node itself, so it edits the field's own value.
        final UICheckBox anOption = writer.newCheckBox(Path.SELF);
        writer.addWidget(anOption);
        writer.add(displayContext.getNode().getLabel(writer.getLocale()));
        writer.add("</label>");
    }
}
