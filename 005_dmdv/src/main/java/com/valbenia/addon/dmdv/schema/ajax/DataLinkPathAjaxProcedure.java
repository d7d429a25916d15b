/*
 * Answers an Ajax request with the HTML for choosing the field path of a graph data link, drawn
 * from the link's target table. It parses "pathList" into GraphDataPath steps: entries are split
 * on ";", and each entry's field and flag are split on "$_$". It then reads both table
 * configuration records by primary key. The target table's schema node, the path list, the ID
 * builders, the locale, the UI name and the reverse ID go to UIWidgetDataLink.drawTableLinkPath.
 * Nothing is added when a table ID is missing or when either record's table path is null.
 */
package com.valbenia.addon.dmdv.schema.ajax;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.ui.UIWidgetDataLink;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.GraphDataValidationUtils;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataPath;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

import java.util.ArrayList;
import java.util.List;

/**
 * This Class is responsible for displays the table field for Graph Data View add link field for
 * source and target to generate path.
 * 
 */
public final class DataLinkPathAjaxProcedure extends UIAjaxComponent
{

    @Override
    public void doAjaxResponse(final UIAjaxContext uiAjaxContext)
    {
        // Prevent exploit parameter value => validate it
        String pathValueList = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("pathList"));
        List<GraphDataPath> pathList = new ArrayList<>();
        // E.g. "a$_$true;b$_$false" yields two steps, "a" flagged true and "b" flagged false; any
        // flag text other than "true", in any case, parses as false.
        if (pathValueList.length() > 0)
        {
            String[] split = pathValueList.split(";");
            for (String value : split)
            {
                String[] fieldList = value.split("\\$_\\$");
                GraphDataPath path = new GraphDataPath(fieldList[0], null, Boolean.parseBoolean(fieldList[1]));
                pathList.add(path);
            }
        }
        // The reverse ID is not used here except to pass it unchanged to drawTableLinkPath.
        String reverseId = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("reverseId"));
        String srcDataTableID = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("srcDataTableID"));
        String targetDataTableID = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("targetDataTableID"));
        String uiName = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("uiName"));

        // Based on name
        StringBuilder tableConfigurationID = new StringBuilder(uiName + "tbcid");
        StringBuilder contentConfigurationID = new StringBuilder(uiName + "ctcid");

        if (srcDataTableID != null && targetDataTableID != null)
        {
            // Get target Table
            AdaptationTable table = ConfigUtils.getDatasetConfig()
                    .getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
            // The target record supplies both the data model location and the table path used to
            // build the field tree.
            Adaptation targetTableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(targetDataTableID));
            String targetDataModel = targetTableRecord
                    .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
            String targetDataTable = targetTableRecord
                    .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);

            // Get Source Table
            Adaptation sourceTableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(srcDataTableID));
            String sourceDataTable = sourceTableRecord
                    .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);

            // Check validate
            if (sourceDataTable == null || targetDataTable == null)
            {
                return;
            }

            // The target model's schema node is resolved, and then the table node is taken from it
            // by the configured table path.
            SchemaNode schemaNodeTarget = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(targetDataModel),
                    DMDVFactory.getInstance().getRepository());
            SchemaNode targetDataTableBean = DataAccess.getInstance().getTableSchemaNode(schemaNodeTarget,
                    targetDataTable);

            String result = UIWidgetDataLink.drawTableLinkPath(targetDataTableBean, pathList, tableConfigurationID,
                    contentConfigurationID, uiAjaxContext.getLocale(), uiName, reverseId);
            uiAjaxContext.add(result);
        }
    }
}
