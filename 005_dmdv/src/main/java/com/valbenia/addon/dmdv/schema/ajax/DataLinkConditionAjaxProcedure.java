/*
 * Answers an Ajax request with a four-panel HTML fragment for building a data link's conditional
 * filter: a column panel, a value panel, a function section and a condition section. It first
 * rebuilds a list of GraphDataPath steps from the "pathList" request parameter. It then looks up
 * the target table's configuration record by primary key and resolves its data model and table
 * node. That table's fields are rendered twice, once with the full path list for the value panel
 * and once with the last step removed for the column panel. When either table ID is missing, the
 * four panels are still emitted, with not-found messages in the first two.
 */
package com.valbenia.addon.dmdv.schema.ajax;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.misc.StringUtils;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.ui.UIWidgetCondition;
import com.valbenia.addon.dmdv.common.ui.UIWidgetLabel;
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
 * This Class is responsible for displays the table field from 2 Data Model Table for Build input
 * before // ( function (value) ) and // ... (condition ( value ) + value)
 * 
 */
public final class DataLinkConditionAjaxProcedure extends UIAjaxComponent
{
    /**
     * Opening of each panel's div tag, completed by the UI name and the step index 0 to 3.
     */
    private static final String DIV_ID = "<div id='";

    @Override
    public void doAjaxResponse(final UIAjaxContext uiAjaxContext)
    {
        // Prevent exploit parameter value => validate it
        String pathValueList = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("pathList"));
        List<GraphDataPath> pathList = new ArrayList<>();
        // "pathList" holds entries separated by ";", each a field and a flag joined by "$_$"; e.g.
        // "a$_$true;b$_$x" gives "a" with true and "b" with false, since Boolean.parseBoolean
        // returns true only for "true" in any case.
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

        ///////////////////////////////////////////////////
        ///// Get values passed to this Ajax method.
        ///////////////////////////////////////////////////

        String srcDataTableID = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("srcDataTableID"));
        String targetDataTableID = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("targetDataTableID"));
        String uiName = GraphDataValidationUtils
                .validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("uiName"));

        // Based on name
        StringBuilder tableConfigurationID = new StringBuilder(uiName + "tbcid");
        StringBuilder contentConfigurationID = new StringBuilder(uiName + "ctcid");

        // Id of the input the condition fields are added to
        String inputID = uiName + "__" + DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._Path_ConditionalFilter_Label
                .getLastStep().format();

        String sourceTableResult = null;
        String targetTableResult = null;
        // A missing source or target ID still yields the full four-panel layout, with the
        // not-found message in both field panels.
        if (srcDataTableID == null || targetDataTableID == null)
        {
            targetTableResult = UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale());
            sourceTableResult = UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale());
            buildResult(targetTableResult, sourceTableResult, uiName, inputID, uiAjaxContext, tableConfigurationID.toString(),
                    contentConfigurationID.toString());
            return;
        }

        // Get target Table
        AdaptationTable table = ConfigUtils.getDatasetConfig()
                .getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
        Adaptation targetTableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(targetDataTableID));
        String targetDataModel = targetTableRecord
                .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
        String targetDataTable = targetTableRecord
                .getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
        // With an empty table path the method ends without adding anything to the response.
        if (!StringUtils.isEmpty(targetDataTable))
        {
            SchemaNode schemaNodeTarget = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(targetDataModel),
                    DMDVFactory.getInstance().getRepository());
            SchemaNode targetDataTableBean = DataAccess.getInstance().getTableSchemaNode(schemaNodeTarget,
                    targetDataTable);

            // Build srcTable
            sourceTableResult = UIWidgetCondition.getTargetTableField(targetDataTableBean, pathList,
                    new StringBuilder(tableConfigurationID.toString() + "src"),
                    new StringBuilder(contentConfigurationID.toString() + "src"), uiAjaxContext.getLocale(), uiName, inputID);

            // The same list object is reused, so the last step is removed only after the first
            // render has used the full list.
            if (!pathList.isEmpty())
            {
                pathList.remove(pathList.size() - 1);
            }
            // The column panel uses the shortened path list and the original builders, whose
            // values then go to the function and condition sections.
            targetTableResult = UIWidgetCondition.getTargetTableField(targetDataTableBean, pathList, tableConfigurationID,
                    contentConfigurationID, uiAjaxContext.getLocale(), uiName, inputID);
            // Column references become relative, "${/name}" to "./name" with every closing brace
            // dropped; value references keep their braces and move one level up, "${/name}" to
            // "${../name}".
            targetTableResult = targetTableResult.replace("${/", "./");
            targetTableResult = targetTableResult.replace("}", "");
            sourceTableResult = sourceTableResult.replace("${/", "${../");

            buildResult(targetTableResult, sourceTableResult, uiName, inputID, uiAjaxContext, tableConfigurationID.toString(),
                    contentConfigurationID.toString());
        }
    }

    /**
     * Wraps the four sections in divs "uiName0" to "uiName3", with only step 0 visible: the column
     * markup in step 0, the value markup in step 1, then the function and condition sections built
     * from the two IDs. The first string argument goes to step 0 and the second to step 1, so
     * callers pass the column markup first. Both the not-found branch and the normal branch go
     * through here, so they share one layout.
     */
    public void buildResult(String targetTableResult, String sourceTableResult, String uiName, String inputID,
            UIAjaxContext uiAjaxContext, String tableConfigurationID, String contentConfigurationID)
    {
        StringBuilder result = new StringBuilder();

        // Step 0: Choose Column
        result.append(DIV_ID + uiName + "0' style='display:visible;'>"); //$NON-NLS-1$ //$NON-NLS-2$
        result.append(targetTableResult);
        result.append("</div>"); //$NON-NLS-1$

        // Step 1: Choose value
        result.append(DIV_ID + uiName + "1' style='display:none;'>"); //$NON-NLS-1$ //$NON-NLS-2$
        result.append(sourceTableResult);
        result.append("</div>");

        // Step 2: Choose function
        result.append(DIV_ID + uiName + "2' style='display:none;'>"); //$NON-NLS-1$ //$NON-NLS-2$
        result.append(UIWidgetCondition.getFunctionSectionHTMLContent(tableConfigurationID,
                contentConfigurationID, uiName, inputID));
        result.append("</div>");

        // Step 3: Condition section
        result.append(DIV_ID + uiName + "3' style='display:none;'>"); //$NON-NLS-1$ //$NON-NLS-2$
        result.append(UIWidgetCondition.getConditionSectionHTMLContent(tableConfigurationID,
                contentConfigurationID, uiName, inputID));
        result.append("</div>"); //$NON-NLS-1$

        uiAjaxContext.add(result.toString());
    }
}
