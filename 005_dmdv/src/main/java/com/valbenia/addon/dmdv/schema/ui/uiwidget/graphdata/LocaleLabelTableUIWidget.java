/*
 * Renders a localized label field for a table configuration, with its Ajax call tied to the
 * sibling data model and table fields. It follows the link variant but reads the table paths and
 * takes its URL, Ajax function and choose action from UIWidgetLabel.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.ui.UIWidgetLabel;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.LocaleLabelUIWidget;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class LocaleLabelTableUIWidget extends LocaleLabelUIWidget {

    public LocaleLabelTableUIWidget(final WidgetFactoryContext ctx) {
        super(ctx);
    }

    @Override
    protected String getAjaxUrl(final WidgetWriter w) {
        return UIWidgetLabel.getTableLabelAjaxUrl(w);
    }

    @Override
    protected void addAjaxAction(final WidgetWriter w, final String uiName) {
        // Only the exact parameter value "true" turns on dataset mode. An absent or different
        // value falls back to widget names.
        final String isRunFromDatasetS = AddonWebComponentUtils.getSpecificParameterValue(w.createWebComponentForSubSession(), "runFromDataset");
        final boolean isRunFromDataset = "true".equals(isRunFromDatasetS);

        final Path p_dataModel = Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
        final Path p_table = Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
        final String dataModel;
        final String dataTable;

        // Dataset mode passes the stored data model and table values, and both must be set for
        // toString() to succeed. Otherwise the fields' widget names are passed.
        if (isRunFromDataset) {
            dataModel = this.getValueContext().getValue(p_dataModel).toString();
            dataTable = this.getValueContext().getValue(p_table).toString();
        } else {
            dataModel = w.getWidgetName(p_dataModel);
            dataTable = w.getWidgetName(p_table);
        }

        UIWidgetLabel.addAjaxFunction(isRunFromDataset, w, dataModel, dataTable, uiName, uiName, this.getAjaxUrl(w));

    }

    @Override
    protected void addChooseJSAction(final WidgetWriter w, final String uiName,
            final String buttonName) {
        UIWidgetLabel.addChooseActionTableLabel(w, uiName);

    }

    /**
     * Returns null for every row, so this widget adds no row check of its own.
     */
    @Override
    public String validateRow(final WidgetWriter writer, final WidgetDisplayContext context) {
        return null;
    }

}
