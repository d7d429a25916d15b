/*
 * Edits the default label of a table in the graph data configuration, reusing the generic label
 * widget. Its input id and format come from the last step of the default-label path. Its Ajax URL
 * and choose action are delegated to UIWidgetLabel helpers. When the runFromDataset parameter is
 * "true", the Ajax call receives the current data model and table values; otherwise it receives
 * the form widget names of those fields. Row validation always returns null, so this widget
 * reports no row errors.
 */
package com.valbenia.addon.dmdv.schema.ui.uiwidget.graphdata;

import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.common.ui.UIWidgetLabel;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.LabelUIWidget;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.ui.form.widget.WidgetDisplayContext;
import com.valbenia.ui.form.widget.WidgetFactoryContext;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.Objects;

public final class GraphDataTableLabelUIWidget extends LabelUIWidget {

    public static final String SELECT_DEFAULT_LABEL = "selectedDefaultLabel";

    public GraphDataTableLabelUIWidget(WidgetFactoryContext wfc) {
        super(wfc);
    }


    protected String getInputID(WidgetWriter writer) {
        // Must produce the same id as the inputID built in addAjaxAction, where uiName takes the
        // place of the widget name.
        return writer.getWidgetName() + "__" + DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DefaultLabel_Label.getLastStep().format();
    }

    @Override
    protected String getInputFormat() {
        return DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DefaultLabel_Label.getLastStep().format();
    }

    @Override
    protected String getAjaxUrl(WidgetWriter writer) {
        return UIWidgetLabel.getTableLabelAjaxUrl(writer);
    }

    @Override
    protected void addAjaxAction(WidgetWriter writer, String uiName) {
        String specificParameterValue = AddonWebComponentUtils.getSpecificParameterValue(writer.createWebComponentForSubSession(), "runFromDataset");
        // Only the exact string "true" enables dataset mode. A missing parameter or any other
        // value selects the form-widget branch.
        boolean isRunFromDataset = "true".equals(specificParameterValue);

        String dataModel;
        String dataTable;

        Path dataModelPath = Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
        Path tablePath = Path.PARENT.add(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);

        if(isRunFromDataset) {
            // When run from a dataset, the actual model and table values are passed; an unset one
            // is passed empty.
            dataModel = Objects.toString(this.getValueContext().getValue(dataModelPath), "");
            dataTable = Objects.toString(this.getValueContext().getValue(tablePath), "");
        } else {
            // Passes the names of the form widgets for the model and table fields rather than
            // their values.
            dataModel = writer.getWidgetName(dataModelPath);
            dataTable = writer.getWidgetName(tablePath);
        }
        String inputID = uiName + "__"
                + DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DefaultLabel_Label.getLastStep().format();

        // The flag is forwarded so the helper can tell whether dataModel and dataTable hold values
        // or widget names.
        UIWidgetLabel.addAjaxFunction(isRunFromDataset, writer, dataModel, dataTable, uiName, inputID, getAjaxUrl(writer));
    }

    @Override
    protected void addChooseJSAction(WidgetWriter writer, WidgetDisplayContext jsContext, String uiName, String buttonId) {
        UIWidgetLabel.addChooseActionTableLabel(writer, uiName);
    }

    @Override
    public String validateRow(WidgetWriter writer, WidgetDisplayContext context) {
        //disable the validation
        return null;
    }

}
