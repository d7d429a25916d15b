/*
 * Shows a data model field as an input while it is empty, and once it is set, as the readable
 * description of the stored schema location.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphmodel;

import com.valbenia.addon.dmdv.schema.ui.uiwidget.GeneralUISimpleCustomWidget;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class GraphModelDataModelUIWidget extends GeneralUISimpleCustomWidget {

    public GraphModelDataModelUIWidget(final WidgetFactoryContext factoryContext) {
        super(factoryContext);
    }

    @Override
    public void write(final WidgetWriter writer, final WidgetDisplayContext displayContext) {
        // The value is cast to String, so it must be a String or null.
        final String someData = (String) displayContext.getValueContext().getValue();
        if (AddonStringUtils.isEmpty(someData)) {
            writer.addWidget(Path.SELF);
        } else {
            // A set value must parse as a schema location. Its locale-specific description is
            // written as plain text in place of an input.
            final SchemaLocation schemaLocation = SchemaLocation.parse(someData);
            writer.add(schemaLocation.toStringInfo(writer.getLocale()));
        }
    }

}
