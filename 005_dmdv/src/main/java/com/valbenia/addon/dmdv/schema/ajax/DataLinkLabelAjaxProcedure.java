/*
 * Answers an Ajax request with the field-picker HTML for a data link's label input, covering the
 * link's target table and, when it differs, its source table. Both table IDs are primary keys in
 * the table-configuration table. Each record gives a data model location and a table path, which
 * are resolved to schema nodes through the add-on repository. A missing record, or two null table
 * paths, produce the localized not-found message, while a missing ID produces no output at all.
 * The resulting table list goes to UIWidgetLabel.drawTableField.
 */
package com.valbenia.addon.dmdv.schema.ajax;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.ui.UIWidgetLabel;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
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
public final class DataLinkLabelAjaxProcedure extends UIAjaxComponent
{
    @Override
    public void doAjaxResponse(final UIAjaxContext uiAjaxContext)
    {
        ///////////////////////////////////////////////////
        ///// Get values passed to this Ajax method.
        ///////////////////////////////////////////////////

        String srcDataTableID = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("srcDataTableID"));
        String targetDataTableID = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("targetDataTableID"));
        String uiName = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("uiName"));
        // The target input ID is read from the "targetInputId" request parameter, unlike the
        // condition procedures, which derive it from the UI name.
        String inputID = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("targetInputId"));
        
        // Based on name
        StringBuilder tableConfigurationID = new StringBuilder(uiName + "tbcid");
        StringBuilder contentConfigurationID = new StringBuilder(uiName + "ctcid");

        // If either table ID is missing, nothing is added to the response.
        if (srcDataTableID != null && targetDataTableID != null)
        {
            // Get target Table
            AdaptationTable table = ConfigUtils.getDatasetConfig()
                    .getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
            Adaptation targetTableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(targetDataTableID));
            if (targetTableRecord == null)
            {
                uiAjaxContext.add(UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale()));
                return;
            }
            String targetDataModel = targetTableRecord
                    .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
            String targetDataTable = targetTableRecord
                    .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
            
            // Get Source Table
            Adaptation sourceTableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(srcDataTableID));
            if (sourceTableRecord == null)
            {
                uiAjaxContext.add(UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale()));
                return;
            }
            String sourceDataModel = sourceTableRecord
                    .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
            String sourceDataTable = sourceTableRecord
                    .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);

            // Check validate
            if (sourceDataTable == null && targetDataTable == null)
            {
                uiAjaxContext.add(UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale()));
                return;
            }

            // Build targetTable
            SchemaNode targetSchemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(targetDataModel),
                    DMDVFactory.getInstance().getRepository());
            SchemaNode targetTableNode = targetSchemaNode.getNode(Path.parse(targetDataTable));

            // Build SourceTable (if source is different target ===> multiple source)
            SchemaNode sourceSchemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(sourceDataModel),
                    DMDVFactory.getInstance().getRepository());
            SchemaNode sourceTableNode = sourceSchemaNode.getNode(Path.parse(sourceDataTable));
            // The target table always comes first; the source table is appended only when its node
            // is not equal to the target's, so a link from a table to itself lists its fields
            // once.
            List<SchemaNode> tableList = new ArrayList<>();
            tableList.add(targetTableNode);
            if (!targetTableNode.equals(sourceTableNode))
            {
                tableList.add(sourceTableNode);
            }

            // draw input for Label
            String result = UIWidgetLabel.drawTableField(tableList, tableConfigurationID.toString(),
                    contentConfigurationID.toString(), uiAjaxContext.getLocale(), uiName, inputID, true);
            uiAjaxContext.add(result);
        }
    }
}
