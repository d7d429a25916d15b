/*
 * Draws a list field as a group of checkboxes bound to the node itself, wrapped in a label element
 * with a small right margin.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.UICheckBoxGroup;
import com.valbenia.ui.form.widget.UIListCustomWidget;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriterForList;

public final class GraphTemplateUICheckBoxGroup extends UIListCustomWidget {

    public GraphTemplateUICheckBoxGroup(final WidgetFactoryContext factoryContext) {
        super(factoryContext);
    }

    @Override
    public void write(final WidgetWriterForList writer, final WidgetDisplayContext displayContext) {
        writer.add("<label style=\"margin-right: 5px;\" >");
        final UICheckBoxGroup anOption = writer.newCheckBoxGroup(Path.SELF);
        // Options are laid out three per row, so seven values fill three rows: three, three and
        // one.
        anOption.setColumnsNumber(3);
        writer.addWidget(anOption);
        writer.add("</label>");
    }
}
