/*
 * Answers an Ajax request with an HTML fragment of three div panels for building a conditional
 * filter on one table: a column picker, a function section and a condition section, with only the
 * first shown. It reads the table ID, data model location and UI name from the request. It then
 * resolves the model's schema node and the table node inside it. If the table ID, the schema node
 * or the table node is missing, it writes only the localized not-found message and stops. The UI
 * name is the prefix of every element ID built here and passed to the UIWidgetCondition helpers.
 */
package com.valbenia.addon.dmdv.schema.ajax;

import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.ui.UIWidgetCondition;
import com.valbenia.addon.dmdv.common.ui.UIWidgetLabel;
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
 * This Class is responsible for displays the table field for Popup on Conditional Filter.
 * 
 */
public final class ConditionHelperAjaxProcedure extends UIAjaxComponent
{
    /**
     * Opening of each panel's div tag; the ID is completed with the UI name and the step index,
     * e.g. uiName "flt" gives panels "flt0", "flt1" and "flt2".
     */
    private static final String DIV_ID = "<div id='";
    /**
     * Suffix joined to the UI name to form the ID of the input the condition helpers target, e.g.
     * "flt" becomes "flt__label".
     */
    public static final String PREFIX_INPUT_ID = "__label";

    @Override
    public void doAjaxResponse(final UIAjaxContext uiAjaxContext)
    {
        List<GraphDataPath> pathList = new ArrayList<>();

        ///////////////////////////////////////////////////
        ///// Get values passed to this Ajax method.
        ///////////////////////////////////////////////////

        // Prevent exploit parameter value => validate it
        String srcDataTable = GraphDataValidationUtils.validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("srcDataTableID")); //$NON-NLS-1$
        // A null table ID ends the response with only the localized not-found message, before any
        // schema lookup is done.
        if (srcDataTable == null)
        {
            uiAjaxContext.add(UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale()));
            return;
        }
        String srcDataModel = GraphDataValidationUtils.validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("srcDataModel"));
        String uiName = GraphDataValidationUtils.validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("uiName"));

        // Based on name
        StringBuilder tableConfigurationID = new StringBuilder(uiName + "tbcid");
        StringBuilder contentConfigurationID = new StringBuilder(uiName + "ctcid");

        // Get source Table
        SchemaNode schemaNodeSource = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(srcDataModel),
                DMDVFactory.getInstance().getRepository());
        if (schemaNodeSource == null)
        {
            uiAjaxContext.add(UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale()));
            return;
        }
        // Looks up the table's schema node inside the model by the table ID taken from the
        // request.
        SchemaNode sourceDataTableBean = DataAccess.getInstance().getTableSchemaNode(schemaNodeSource, srcDataTable);
        if (sourceDataTableBean == null)
        {
            uiAjaxContext.add(UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale()));
            return;
        }

        String inputID = uiName + PREFIX_INPUT_ID;
        String sourceTableResult = UIWidgetCondition.getTargetTableField(sourceDataTableBean, pathList,
                tableConfigurationID, contentConfigurationID, uiAjaxContext.getLocale(), uiName, inputID);
        // Drops the last path step, if the list has any after the field render.
        if (!pathList.isEmpty())
        {
            pathList.remove(pathList.size() - 1);
        }
        // Field references come back in the form "${/path}"; the two replaces turn the opening
        // into "./" and drop every closing brace in the text, e.g. "${/name}" becomes "./name".
        sourceTableResult = sourceTableResult.replace("${/", "./");
        sourceTableResult = sourceTableResult.replace("}", "");

        StringBuilder result = new StringBuilder();

        // Step 0: Choose Column
        result.append(DIV_ID + uiName + "0' style='display:visible;'>"); //$NON-NLS-1$ //$NON-NLS-2$
        result.append(sourceTableResult);
        result.append("</div>"); //$NON-NLS-1$

        // Step 1: Choose function
        result.append(DIV_ID + uiName + "1' style='display:none;'>"); //$NON-NLS-1$ //$NON-NLS-2$
        result.append(UIWidgetCondition.getFunctionSectionHTMLContent(tableConfigurationID.toString(),
                contentConfigurationID.toString(), uiName, inputID));
        result.append("</div>"); //$NON-NLS-1$

        // Step 2: Condition section
        result.append(DIV_ID + uiName + "2' style='display:none;'>"); //$NON-NLS-1$ //$NON-NLS-2$
        result.append(UIWidgetCondition.getConditionSectionHTMLContent(tableConfigurationID.toString(),
                contentConfigurationID.toString(), uiName, inputID));
        result.append("</div>"); //$NON-NLS-1$

        // The whole fragment is added to the response in one call.
        uiAjaxContext.add(result.toString());
    }
}
