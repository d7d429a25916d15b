/*
 * Renders a localized label field for a link configuration, with its Ajax call tied to the sibling
 * source and target table fields. The inherited label widget calls the three protected hooks, and
 * this class fills them with link-specific behavior from UIWidgetDataLink.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.ui.UIWidgetDataLink;
import com.valbenia.addon.dmdv.common.util.UIWidgetUtils;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.LocaleLabelUIWidget;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

public final class LocaleLabelLinkUIWidget extends LocaleLabelUIWidget {

    public LocaleLabelLinkUIWidget(final WidgetFactoryContext ctx) {
        super(ctx);
    }

    @Override
    protected String getAjaxUrl(final WidgetWriter w) {
        return UIWidgetUtils.getLinkLabelAjaxUrl(w);
    }

    @Override
    protected void addAjaxAction(final WidgetWriter w, final String uiName) {
        // The request parameter sets the mode. Any value other than the exact string "true",
        // including a missing one, selects form-field mode.
        final String isRunFromDatasetS = AddonWebComponentUtils.getSpecificParameterValue(w.createWebComponentForSubSession(), "runFromDataset");
        final boolean isRunFromDataset = "true".equals(isRunFromDatasetS);

        final Path p_srcDataTable = Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._SourceTable);
        final Path p_tgtDataTable = Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._TargetTable);
        final String srcDataTable;
        final String targetDataTable;

        // In dataset mode the table values already stored in the record are passed on, so
        // toString() needs both sibling fields to hold a value.
        if (isRunFromDataset) {
            srcDataTable = this.getValueContext().getValue(p_srcDataTable).toString();
            targetDataTable = this.getValueContext().getValue(p_tgtDataTable).toString();
        } else {
            // In form-field mode the sibling fields' widget names are passed instead of their
            // values.
            srcDataTable = w.getWidgetName(p_srcDataTable);
            targetDataTable = w.getWidgetName(p_tgtDataTable);
        }

        // The flag goes along with the strings so the helper knows which kind it received. uiName
        // fills two parameters.
        UIWidgetDataLink.addLinkAjaxFunction(isRunFromDataset, w, srcDataTable, targetDataTable, uiName, uiName, this.getAjaxUrl(w));

    }

    @Override
    protected void addChooseJSAction(final WidgetWriter w, final String uiName,
            final String buttonName) {
        UIWidgetDataLink.addChooseActionLinkLabel(w, uiName);
    }

    @Override
    public String validateRow(final WidgetWriter writer, final WidgetDisplayContext context) {
        // Returns null for every row, so this widget adds no row check of its own.
        return null;
    }

}
