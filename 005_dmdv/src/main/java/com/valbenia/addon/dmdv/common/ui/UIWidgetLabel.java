/*
 * Builds the HTML and JavaScript for a label picker: a collapsible tree of tables and their fields
 * in which clicking a field appends that field's value to a text input. drawTableField writes one
 * row per table and then hands each table's fields to addFieldTableProperties, which recurses.
 * Entries keyed "table" become nested, hidden groups, and entries keyed "field" become clickable
 * leaves, each indented by one spacer cell per depth level. The generated onmousedown handlers
 * call functions named with the same uiName suffix, so the page must define
 * setValueForDefaultLabel and displayItemTable with that exact suffix. Strings placed in handler
 * attributes pass through escapeJs and then escapeHtml.
 */
package com.valbenia.addon.dmdv.common.ui;

import com.valbenia.addon.dmdv.common.util.HTMLUtils;
import com.valbenia.addon.dmdv.common.util.UIWidgetUtils;
import com.valbenia.addon.dmdv.i18n.DMDVInfoMessages;
import com.valbenia.addon.dmdv.model.graphdata.config.TableFieldProperty;
import com.valbenia.addon.dmdv.schema.ui.uiwidget.UIWidgetCommon;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class UIWidgetLabel
{
	/**
	 * Emits setValueForDefaultLabel<uiName>, which appends its first argument to the value of the
	 * element whose id is inputId and ignores its other two arguments; for uiName "Lbl" the name
	 * is setValueForDefaultLabelLbl, matching the handler written by addFieldItem.
	 */
	public static void addChooseActionTableLabel(WidgetWriter writer, String uiName) {
		writer.addJS("function setValueForDefaultLabel" + uiName + "(el, rootTable, ui, inputId) {");
		writer.addJS("var selectedLabel = document.getElementById(inputId);");
		// The value is appended, not replaced, so clicking "A" and then "B" leaves "AB" in the
		// input.
		writer.addJS("selectedLabel.value=selectedLabel.value + el;");
		writer.addJS("}");
	}
	
	/**
	 * The returned URL is meant to be passed as ajaxUrl to addAjaxFunction, which appends further
	 * query parameters with "&".
	 */
	public static String getTableLabelAjaxUrl(WidgetWriter writer) {
		String ajaxComponent = "DataTableLabelAjaxProcedure";
		return writer.getURLForAjaxComponent(ajaxComponent);
	}
	
	/**
	 * The localized message is inserted without escaping, inside a span styled with the "not
	 * defined" text class.
	 */
	public static String getNotFoundMessage(Locale locale) {
		StringBuilder result = new StringBuilder();
		result.append(HTMLUtils.buildSpan(null, UICSSClasses.TEXT.VALUE_ND, null));
		result.append(DMDVInfoMessages.get_Dmdv_Ui_Html_Graph_Data_Table_No_Value_Found().formatMessage(locale));
		result.append("</span>"); 
		return result.toString();
	}
	
	/**
	 * The two configuration ids are prefixes that grow with each table label and are never reset;
	 * with prefixes "t" and "c" and tables "A" then "B", the second table's ids become "tAB" and
	 * "cAB".
	 */
	public static String drawTableField(
											List<SchemaNode> tableList,																					
											String tableConfigurationID,
											String contentConfigurationID,
											Locale locale,
											String uiName,
											String inputID,
											boolean isIncludedTableName) {
		StringBuilder result = new StringBuilder();
		result.append(HTMLUtils.buildTable("border-collapse: collapse;", null, null));
		
		StringBuilder tableIDBuilder = new StringBuilder(tableConfigurationID);
		StringBuilder contentIDBuilder = new StringBuilder(contentConfigurationID);
		
		for (SchemaNode tableSchemaNode : tableList) {
			// A null entry writes the not-found message, closes the table and returns at once,
			// keeping the rows already drawn for earlier tables and skipping all later ones.
			if (tableSchemaNode == null) {
				result.append(UIWidgetLabel.getNotFoundMessage(locale));
				result.append("</table>");
				return result.toString();
			}
			String tableLabel = tableSchemaNode.getLabel(locale);
			tableIDBuilder.append(tableLabel);
			contentIDBuilder.append(tableLabel);
			result.append("<tr>");
			result.append("<td>");	
			
			// The header item and the hidden div below receive the same accumulated content id,
			// which links the header to the block that holds this table's fields.
			UIWidgetCommon.addTableHeaderItem(result, tableIDBuilder.toString(),contentIDBuilder.toString(),tableLabel, uiName);		
			List<TableFieldProperty> tableFields = UIWidgetUtils.getTableFields(tableSchemaNode, locale);		
			result.append(HTMLUtils.buildDiv("display:none", "ygtvchildren", contentIDBuilder.toString()));
			
			// Wrapping each field in a one-element list gives the same output as passing the whole
			// list once, because addFieldTableProperties handles each entry independently;
			// top-level entries start at depth 1.
			for (TableFieldProperty tableFieldProperty : tableFields) {
				List<TableFieldProperty> childList = new ArrayList<>();
				childList.add(tableFieldProperty);
				addFieldTableProperties(result, childList, uiName, inputID, 1, tableLabel, tableIDBuilder.toString(), isIncludedTableName);
			}
			
			result.append("</div>");
			result.append("</td>");
			result.append("</tr>");
		}
		
		result.append("</table>");	
		
		return result.toString();
	}
	
	/**
	 * Entries with the key "table" write a group row, open a hidden div, recurse into their
	 * children at depth plus one, and close the div. Entries with the key "field" write a leaf
	 * row. Keys are compared case-insensitively, and any other key writes nothing.
	 */
	public static void addFieldTableProperties(
			StringBuilder writer, 
			List<TableFieldProperty> tableFieldProperties, 
			String uiName, 
			String inputID,
			int weightNumber, 
			String tableLabel,
			String tableConfigurationID,
			boolean isIncludedTableName) {
		for (TableFieldProperty tableFieldProperty : tableFieldProperties) {
			if (tableFieldProperty.getFieldKey().equalsIgnoreCase("table")) {
				// Worked example: drawTableField passes "tOrders" as tableConfigurationID and
				// "Orders" as tableLabel, so the group label "addr/city" gives the id
				// "tOrdersOrdersaddr.city".
				String tableID = tableConfigurationID + tableLabel + tableFieldProperty.getLabel().replace("/", ".");	
				// The "ctcid" suffix keeps the hidden div's id distinct from the group row id
				// built on the line above.
				String tableContentID = tableConfigurationID + tableLabel + tableFieldProperty.getLabel().replace("/", ".") + "ctcid";
				addTableItem(uiName, writer, tableFieldProperty, weightNumber, tableID, tableContentID);
				List<TableFieldProperty> childList = tableFieldProperty.getChildList();
				writer.append(HTMLUtils.buildDiv("display:none", "ygtvchildren", tableContentID));
				// The same tableConfigurationID is passed down, so a nested group's ids do not
				// include its parent group's label.
				addFieldTableProperties(writer, childList, uiName, inputID, weightNumber + 1, tableLabel, tableConfigurationID, isIncludedTableName);
				writer.append("</div>");
			} else if (tableFieldProperty.getFieldKey().equalsIgnoreCase("field")) {
				addFieldItem(writer, tableFieldProperty, inputID, uiName, weightNumber, isIncludedTableName);				
			}
		}
	}
	
	/**
	 * Writes a one-row table made of indentation cells, a toggle cell that calls
	 * displayItemTable<uiName>(contentId, rowId), and the label cell.
	 */
	private static void addTableItem(String uiName,	StringBuilder writer, TableFieldProperty tableFieldProperty,	int weightNumber, String tableID, String tableContentID) {
		writer.append(HTMLUtils.buildTable(null, "ygtvtable ygtvdepth1 ygtv-highlight0 ebx_Group ebx_TreeNodeWithIcon ebx_wizardLineUnable", null));
		writer.append("<tbody>");
		writer.append(HTMLUtils.buildTr(null, "ygtvrow", null));		
		addPreSpaceForTable(writer, weightNumber);
		// Ids are JS-escaped for the single-quoted literal and then HTML-escaped for the
		// double-quoted attribute. The browser decodes entities first, so a quote becomes \' and
		// then \&#39;, which the browser turns back into \'.
		writer.append("<td id='" + escapeHtml(tableID) + "' class='ygtvcell ygtvtp' onmousedown=\"displayItemTable" + uiName + "('" + escapeHtml(escapeJs(tableContentID)) + "', '" + escapeHtml(escapeJs(tableID)) + "')\">");
		addASpace(writer);
		writer.append("</td>");
		writer.append(HTMLUtils.buildTd(null, "ygtvcell ygtvhtml ygtvcontent", null));
		addSpanLabel(writer, tableFieldProperty.getLabel());
		writer.append("</td>");
		writer.append("</tr>");
		writer.append("</tbody>");
		writer.append("</table>");
	}
	
	private static void addSpanLabel(StringBuilder writer, String label) {
		writer.append(HTMLUtils.buildSpan(null, "ebx_wizardLineWithIcon", null));
		writer.append(escapeHtml(label));
		writer.append("</span>");
	}
	
	/**
	 * Escapes the five characters that are special in HTML text and quoted attributes. A null
	 * input returns null, which string concatenation writes as "null".
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
				case '\\': sb.append("\\\\"); break;
				case '\'': sb.append("\\'"); break;
				case '"': sb.append("\\\""); break;
				case '<': sb.append("\\u003C"); break;
				case '>': sb.append("\\u003E"); break;
				case '&': sb.append("\\u0026"); break;
				case '\n': sb.append("\\n"); break;
				case '\r': sb.append("\\r"); break;
				case '\u2028': sb.append("\\u2028"); break;
				case '\u2029': sb.append("\\u2029"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Writes one 10px blank cell per depth level; a depth of 0 writes none.
	 */
	private static void addPreSpaceForTable(StringBuilder writer, int weightNumber) {
		for (int number = 0; number < weightNumber; number++) {
			writer.append(HTMLUtils.buildTd("padding-left: 10px;", "ygtvcell ygtvblankdepthcell", null));
			writer.append(HTMLUtils.buildDiv(null, "ygtvspacer", null));
			writer.append("</div>");
			writer.append("</td>");
		}
	}
	
	private static void addASpace(StringBuilder writer) {
		writer.append(HTMLUtils.buildA(null, "ygtvspacer", null));
		writer.append("&nbsp");
		writer.append("</a>");
	}
	
	/**
	 * The extra blank cell takes the place of a group row's toggle cell, so field labels line up
	 * with group labels at the same depth.
	 */
	private static void addPreSpaceForField(StringBuilder writer, int weightNumber) {		
		addPreSpaceForTable(writer, weightNumber);
		writer.append(HTMLUtils.buildTd(null, "ygtvcell ygtvtn", null));
		addASpace(writer);
		writer.append("</td>");
	}
	
	private static String getFieldType(TableFieldProperty tableFieldProperty) {
		String fieldType = "ebx_attribute";
		// The primary-key check runs last and therefore wins: a field that is both a primary and a
		// foreign key gets ebx_primary_key, and a field that is neither stays ebx_attribute.
		if (tableFieldProperty.getType().isForeignKey()) {
			fieldType = "ebx_foreign_key";
		}
		if (tableFieldProperty.getType().isPrimaryKey()) {
			fieldType = "ebx_primary_key";
		}
		return fieldType;
	}
	
	private static void addFieldItem(StringBuilder writer, TableFieldProperty tableFieldProperty, String inputID, String uiName,int weightNumber, boolean isIncludedTableName) {
		String fieldType = getFieldType(tableFieldProperty);
		
		writer.append(HTMLUtils.buildTable(null, "ygtvtable ygtvdepth1 ygtv-collapsed ygtv-highlight0 ebx_TreeNodeWithIcon ebx_wizardLineEnable" + " " + fieldType, null));
		writer.append("<tbody>");
		writer.append(HTMLUtils.buildTr(null, "ygtvrow", null));
		
		addPreSpaceForField(writer, weightNumber);		
		
		writer.append(HTMLUtils.buildTd(null, "ygtvcell ygtvhtml ygtvcontent", null));
		// fieldPath travels only as the second handler argument, which the function emitted by
		// addChooseActionTableLabel ignores; the text appended to the input is getValue().
		String fieldPath = isIncludedTableName ? tableFieldProperty.getTableWithField() : tableFieldProperty.getValue();
		
		writer.append("<span class='ebx_wizardLineWithIcon' onmousedown=\"setValueForDefaultLabel" + uiName + "('" + escapeHtml(escapeJs(tableFieldProperty.getValue())) + "', '" + escapeHtml(escapeJs(fieldPath)) + "', '" + escapeHtml(escapeJs(uiName)) + "','" + escapeHtml(escapeJs(inputID)) + "')\">"
				+ escapeHtml(tableFieldProperty.getLabel()) + "</span>");
		writer.append("</td>");
		writer.append("</tr>");
		writer.append("</tbody>");
		writer.append("</table>");
	}
	
	/**
	 * Defines LabelInformationHandler<uiName>, which on success writes the response HTML into the
	 * element with id "content" + contentID and ignores failures. It also defines
	 * callAjaxComponent<uiName>(contentID), which sends the request.
	 */
	public static void addAjaxFunction(boolean isRunFromDataset, WidgetWriter writer, String dataModel, String dataTable, String uiName, String targetInputID, String ajaxUrl) {
		writer.addJS("LabelInformationHandler" + uiName + " = function(contentID)");
		writer.addJS("{");
		writer.addJS("this.initialParameters = contentID;");
		writer.addJS("this.handleAjaxResponseSuccess = function(responseContent)");
		writer.addJS("{");
		writer.addJS("var selectorPanel = document.getElementById('content'+contentID);");
		writer.addJS("selectorPanel.innerHTML = responseContent;");
		writer.addJS("};");
		writer.addJS("this.handleAjaxResponseFailed = function(responseContent)");
		writer.addJS("{");
		writer.addJS("};");
		writer.addJS("};");
		// The constructor defines no sendRequest of its own, so the call to sendRequest resolves
		// through this prototype.
		writer.addJS("LabelInformationHandler" + uiName + ".prototype = new EBX_AJAXResponseHandler();");

		writer.addJS("function callAjaxComponent" + uiName + "(contentID)");
		writer.addJS("{");
		// When running from a dataset, dataModel and dataTable are literal values; otherwise they
		// are the names of form fields whose first match's value is read when the function runs.
		if (isRunFromDataset) {
			writer.addJS("var dataModel = '" + escapeJs(dataModel) + "';");
			writer.addJS("var dataTable = '" + escapeJs(dataTable) + "';");
		} else {
			writer.addJS("var dataModel = document.getElementsByName('" + escapeJs(dataModel) + "')[0].value;");
			writer.addJS("var dataTable = document.getElementsByName('" + escapeJs(dataTable) + "')[0].value;;");
		}
		writer.addJS("var myAjaxHandler = new LabelInformationHandler" + uiName + "(contentID);");
		// The contentID argument is sent as the uiName parameter, and values are appended as they
		// are. With ajaxUrl "u?x=1", model "m", table "t", content id "c" and target "in", the URL
		// is "u?x=1&dataModel=m&dataTable=t&uiName=c&targetInputId=in".
		writer.addJS("myAjaxHandler.sendRequest('" + escapeJs(ajaxUrl) + "&dataModel=' + dataModel + '&dataTable=' + dataTable + '&uiName=' + contentID" + "+'&targetInputId="+escapeJs(targetInputID)+"');");
		writer.addJS("}");
	}
}
