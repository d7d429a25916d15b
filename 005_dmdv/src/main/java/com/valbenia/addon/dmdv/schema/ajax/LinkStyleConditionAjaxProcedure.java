/*
 * Builds the HTML fragment for a link-style condition editor in answer to an Ajax request. It
 * reads a source and a target table-configuration key and a UI name from the request, and looks
 * both records up in the configuration table. Each record is resolved to its table schema node,
 * and UIWidgetCondition is asked for field pickers over the target and source tables plus a
 * function section and a condition section. The four fragments are wrapped in divs with ids
 * uiName+"0" to uiName+"3" and added to the response. Missing parameters or records produce the
 * not-found message instead.
 */
package com.valbenia.addon.dmdv.schema.ajax;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.dmdv.DMDVConfigurationPaths;
import com.valbenia.addon.dmdv.DMDVFactory;
import com.valbenia.addon.dmdv.common.ui.UIWidgetCondition;
import com.valbenia.addon.dmdv.common.ui.UIWidgetLabel;
import com.valbenia.addon.dmdv.common.util.ConfigUtils;
import com.valbenia.addon.dmdv.common.util.DataAccess;
import com.valbenia.addon.dmdv.common.util.GraphDataValidationUtils;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIAjaxComponent;
import com.valbenia.ui.UIAjaxContext;

import java.util.ArrayList;

/** *
 * The function to generate the condition and conditional filter for link style record configuration
 *
 */
public final class LinkStyleConditionAjaxProcedure extends UIAjaxComponent {

	/**
	 * Opens a div with a single-quoted id attribute, which is why uiName has its single quotes
	 * escaped before it is placed here.
	 */
	private final static String DIV_ID = "<div id='";
	public static final String PREFIX_INPUT_ID = "__label";
	
	@Override
	public void doAjaxResponse(UIAjaxContext uiAjaxContext) {
		final String srcDataTableID = GraphDataValidationUtils.validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("srcDataTableID"));
		final String targetDataTableID = GraphDataValidationUtils.validateContextValue(uiAjaxContext.getOptionalRequestParameterValue("targetDataTableID"));
		// uiName is escaped because it is written into id attributes below; a null value stays
		// null, and concatenation then yields text such as "nulltbcid".
		final String uiName = escapeHtml(uiAjaxContext.getOptionalRequestParameterValue("uiName"));
		// With uiName "x" these builders start as "xtbcid" and "xctcid"; the source picker further
		// down gets copies ending in "src", so its ids differ from the target's.
		StringBuilder tableConfigurationID = new StringBuilder(uiName+"tbcid");
		StringBuilder contentConfigurationID = new StringBuilder(uiName+"ctcid");
		
		if(srcDataTableID != null && targetDataTableID != null){
			AdaptationTable table = ConfigUtils.getDatasetConfig().getTable(DMDVConfigurationPaths._DataConfiguration_TableConfiguration.getPathInSchema());
			// The target record is looked up first, and its model and table names are read before
			// the variable is reused for the source record.
			Adaptation targetTableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(targetDataTableID));
			if(targetTableRecord == null){
				uiAjaxContext.add(UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale()));
				return;
			}
			String targetDataModel = targetTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
			String targetDataTable = targetTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
			
			targetTableRecord = table.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(srcDataTableID));
			if(targetTableRecord == null){
				uiAjaxContext.add(UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale()));
				return;
			}
			String sourceDataModel = targetTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._DataModel);
			String souceDataTable = targetTableRecord.getString(DMDVConfigurationPaths._DataConfiguration_TableConfiguration._Table);
			// When either record has no table name, nothing at all is added to the response.
			if(targetDataTable == null || souceDataTable == null){
				return;
			}
			SchemaNode sourceSchemaNode = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(sourceDataModel), DMDVFactory.getInstance().getRepository());
			SchemaNode sourceDataTableBean = DataAccess.getInstance().getTableSchemaNode(sourceSchemaNode, souceDataTable);
			// The input id joins uiName, "__" and the last step of the condition-label path, and
			// all four sections share it.
			String inputID = uiName+"__"+DMDVConfigurationPaths._DataConfiguration_LinkConfiguration._LinkStyleTab_LinkStyle_Condition_Label.getLastStep().format();
			String html2 = UIWidgetCondition.getTargetTableField(sourceDataTableBean, new ArrayList<>(), new StringBuilder(tableConfigurationID.toString()+"src"), 
					new StringBuilder(contentConfigurationID.toString()+"src"), uiAjaxContext.getLocale(), uiName, inputID);
			SchemaNode schemaNodeTarget = AddonSchemaUtils.getSchemaNode(SchemaLocation.parse(targetDataModel), DMDVFactory.getInstance().getRepository());
			SchemaNode targetDataTableBean = DataAccess.getInstance().getTableSchemaNode(schemaNodeTarget, targetDataTable);
			
			String html1 = UIWidgetCondition.getTargetTableField(targetDataTableBean, new ArrayList<>(), tableConfigurationID, contentConfigurationID, uiAjaxContext.getLocale(), uiName, inputID);
			// The function and condition sections read both builders after the target picker call,
			// so they see whatever that call left in them.
			String html3 = UIWidgetCondition.getFunctionSectionHTMLContent(tableConfigurationID.toString(), contentConfigurationID.toString(), uiName, inputID);
			String html4 = UIWidgetCondition.getConditionSectionHTMLContent(tableConfigurationID.toString(), contentConfigurationID.toString(), uiName, inputID);
			// Placeholders are rewritten differently per side: in the target fragment "${/a}"
			// becomes "./a", and every "}" is removed, while in the source fragment "${/a}"
			// becomes "${../a}" and its braces stay.
			html1 = html1.replace("${/", "./");
			html1 = html1.replace("}", "");
			html2 = html2.replace("${/", "${../");
			StringBuilder html = new StringBuilder();
			html.append(DIV_ID+uiName+"0' style='display:visible;'>");
			html.append(html1);
			html.append("</div>");
			// Divs 1 to 3 start with display:none; only div 0 carries a different display style.
			html.append(DIV_ID+uiName+"1' style='display:none;'>");
			html.append(html2);
			html.append("</div>");
			html.append(DIV_ID+uiName+"2' style='display:none;'>");
			html.append(html3);
			html.append("</div>");
			html.append(DIV_ID+uiName+"3' style='display:none;'>");
			html.append(html4);
			html.append("</div>");
			uiAjaxContext.add(html.toString());
		}
		else{
			// Reached when either table key is absent or fails validation.
			uiAjaxContext.add(UIWidgetLabel.getNotFoundMessage(uiAjaxContext.getLocale()));
			return;
		}
	}

	/**
	 * This escapes &, <, >, " and ' for use in HTML text and attributes. For example, "a'b"
	 * becomes "a&#39;b". Null input returns null.
	 */
	private static String escapeHtml(final String value) {
		if (value == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&': escaped.append("&amp;"); break;
			case '<': escaped.append("&lt;"); break;
			case '>': escaped.append("&gt;"); break;
			case '"': escaped.append("&quot;"); break;
			case '\'': escaped.append("&#39;"); break;
			default: escaped.append(c);
			}
		}
		return escaped.toString();
	}

}
