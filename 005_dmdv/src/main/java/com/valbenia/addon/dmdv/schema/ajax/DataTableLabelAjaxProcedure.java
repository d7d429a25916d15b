/*
 * Answers an Ajax request with the field-picker HTML for a label input on one table, given
 * directly by data model location and table path rather than through a configuration record. The
 * data model must be among the models DMDVEBXUtils.getUsedDataModels returns for the current home;
 * otherwise nothing is added. The table node is wrapped in a list and drawn by
 * UIWidgetLabel.drawTableField.
 */
package com.valbenia.addon.dmdv.schema.ajax;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.ui.UIWidgetLabel;
import com.valbenia.addon.dmdv.common.util.DMDVEBXUtils;
import com.valbenia.addon.dmdv.common.util.GraphDataValidationUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is responsible for displays the table field for Build input // Label,
 * 
 */
public final class DataTableLabelAjaxProcedure extends UIAjaxComponent
{
    @Override
    public void doAjaxResponse(final UIAjaxContext uiAjaxContext)
    {
        ///////////////////////////////////////////////////
        ///// Get values passed to this Ajax method.
        ///////////////////////////////////////////////////

        String dataModel = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("dataModel"));
        String table = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("dataTable"));
        String uiName = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("uiName"));
        // The target input ID comes from the request as it is, after validation.
        String inputID = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("targetInputId"));

        // Based on name
        StringBuilder tableConfigurationID = new StringBuilder(uiName + "tbcid");
        StringBuilder contentConfigurationID = new StringBuilder(uiName + "ctcid");

        // A null data model, or one not in use under the current home, ends the response with
        // nothing added.
        if (dataModel == null || !DMDVEBXUtils.getUsedDataModels(uiAjaxContext.getCurrentHome()).contains(dataModel))
        {
            return;
        }

        // Build Table node
        SchemaNode schemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(dataModel),
                DMDVFactory.getInstance().getRepository());
        // The table path is parsed into a Path and looked up in the model's schema.
        SchemaNode tableNode = schemaNode.getNode(Path.parse(table));
        List<SchemaNode> tableList = new ArrayList<>();
        // Without a table parameter the list stays empty, and drawTableField receives no tables.
        if (table != null)
        {
            tableList.add(tableNode);
        }

        // draw input for Label
        String result = UIWidgetLabel.drawTableField(tableList, tableConfigurationID.toString(),
                contentConfigurationID.toString(), uiAjaxContext.getLocale(), uiName, inputID, false);
        uiAjaxContext.add(result);
    }
}
