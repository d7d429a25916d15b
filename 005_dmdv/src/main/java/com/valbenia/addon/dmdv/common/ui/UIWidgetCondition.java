/*
 * Builds the HTML and JavaScript for a condition wizard, plus the server-side HTML fragments shown
 * inside it. drawConditionWizard writes a hidden overlay panel with a radio-button header and an
 * empty content div whose id is 'content' plus uiName. One of the two addLinkConditionAjaxFunction
 * overloads emits a handler and a callAjaxComponent function. Its success callback fills that
 * content div with the response and checks the radio whose id is uiName plus 'radio0'. The
 * response is built from getTargetTableField, getConditionSectionHTMLContent and
 * getFunctionSectionHTMLContent. The last two render fixed trees of TableFieldProperty folders and
 * leaves through getHTMLContent.
 */
package com.valbenia.addon.dmdv.common.ui;

import com.valbenia.addon.dmdv.common.util.DMDVEBXUtils;
import com.valbenia.addon.dmdv.model.graphdata.config.FieldType;
import com.valbenia.addon.dmdv.model.graphdata.config.GraphDataPath;
import com.valbenia.addon.dmdv.model.graphdata.config.TableFieldProperty;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.form.widget.WidgetWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no fields, so every method's output depends only on its arguments and each method can be
 * called in any order.
 */
public final class UIWidgetCondition {
	/**
	 * Generate HTML code for wizard Ex:
	 * <p>
	 * Tab1 Tab2 Tab3
	 * </p>
	 * <p>
	 * table.Table Field
	 * </p>
	 * <p>
	 * .table.Operator
	 * </p>
	 * <p>
	 * table.Function
	 * </p>
	 *
	 * @param uiName
	 * @param writer
	 * @param unSelectFunctionName
	 * @param headerList
	 */
	public static void drawConditionWizard(final String uiName, final WidgetWriter writer,
			final String unSelectFunctionName, final List<String> headerList) {

		// All element ids are suffixed with uiName so several wizards can share a page; for uiName
		// "cond1" they are "page-maskcond1", "icon-selector-panelcond1" and "contentcond1". The
		// content id must keep the 'content' prefix, because the Ajax success handler looks the
		// div up as 'content' plus contentID.
		final String pageMaskDivId = "page-mask" + uiName;
		final String iconSelectorPanelId = "icon-selector-panel" + uiName;
		final String tableContentID = "content" + uiName;

		// A full-viewport, initially hidden mask; clicking it calls the page function named
		// unSelectFunctionName plus uiName, passing uiName, e.g. "hide" and "cond1" produce
		// onclick hidecond1('cond1'). That function must exist on the page or the click throws a
		// JavaScript error.
		writer.add("<div id='" + pageMaskDivId + "' "
				+ "style='display:none;position:fixed; left:0; right:0; bottom:0; top:0;' "
				+ "onclick=\""
				+ unSelectFunctionName
				+ uiName
				+ "('" + uiName + "');\"></div>");
		// A relatively positioned wrapper gives positioned descendants, such as the overlay panel,
		// a containing block.
		writer.add("<div style ='position:relative'>");
		writer.add_cr("<div id='" + iconSelectorPanelId + "' style='visibility:visible;'> ");
		// The wizard starts with visibility:hidden, so it stays invisible until script changes
		// that style; the panel id is reused here as a class name.
		writer.add_cr(
				"<div id='ebx_InputTextWizard' class='" + iconSelectorPanelId
						+ " yui-module yui-overlay' style='z-index: 2;visibility:hidden;'>");
		writer.add_cr("<div class='bd'>");
		writer.add_cr("<div class='ebx_inputTextWizards'>");

		// The header is written before the tree pane so the radio bar sits above the content area.
		addHeaderItem(writer, headerList, uiName);
		writer.add_cr("<div class='ebx_wizardTreeDiv'><div class='ebx_wizardTreePane'>");
		// Left empty on purpose: the Ajax success handler replaces its innerHTML with the server
		// response.
		writer.add_cr("<div id='" + tableContentID + "'>");
		// Closes the elements in reverse order of opening: content, the two tree divs,
		// inputTextWizards, bd, the wizard overlay, the selector panel and finally the relative
		// wrapper. Adding an opening tag above requires a matching close here, or later page
		// markup ends up nested inside the panel.
		writer.add_cr("</div>");
		writer.add_cr("</div></div>");
		writer.add_cr("</div>");
		writer.add_cr("</div>");
		writer.add_cr("</div>");
		writer.add_cr("</div>");
		writer.add("</div>");
	}

	/**
	 * Writes one radio button per header label, using the list index as value and as id suffix.
	 * For ["Table Field","Operator","Function"] and uiName "cond1", the ids are cond1radio0,
	 * cond1radio1 and cond1radio2. An empty list yields no radios and a JavaScript loop that runs
	 * zero times.
	 */
	private static void addHeaderItem(
			final WidgetWriter writer, final List<String> headerList, final String uiName) {
		writer.add_cr(" <div id='header'>");
		writer.add_cr("<div class='ebx_wizardsRadioButtonBar'>");
		final int size = headerList.size();
		for (int i = 0; i < size; i++) {
			writer.add_cr("<label class='ebx_RadioButton_Label'>");
			// Every radio shares the name 'conditionRadioButton', which makes them mutually
			// exclusive in the browser. The index is passed to changeConditionContent as a string.
			writer.add_cr("<input class='ebx_radioCustom' type='radio' "
					+ "name='conditionRadioButton' "
					+ "id='" + uiName + "radio" + i + "' "
					+ "value='" + i + "' onclick='changeConditionContent(\"" + i
					+ "\", \"" + uiName + "\");' >");
			writer.add_cr("<i class='ebx_radioDisplay'>&nbsp;</i>");
			// The label element wraps the input, so clicking the header text also selects the
			// radio.
			writer.add_cr(
					headerList.get(i) + "</label>");
		}
		writer.add_cr("</div>");
		writer.add_cr(" </div>");

		// The tab count is baked into the emitted script from headerList.size(). Because the
		// function name is fixed, a later call for another wizard redefines the global
		// changeConditionContent.
		writer.addJS("function changeConditionContent(el, uiName) {");
		writer.addJS(" for( var i = 0; i < " + headerList.size() + "; i++) {");
		// Looks up elements whose ids are uiName followed by the bare index, not the radio ids. If
		// such an element is absent, getElementById returns null and setAttribute throws.
		writer.addJS("var header = document.getElementById(uiName+ i);");
		// Loose inequality compares the numeric loop index with the string argument. For el "1"
		// and three headers, cond10 and cond12 get display:none and cond11 is shown.
		writer.addJS(" if( i != el ){ ");
		writer.addJS(" header.setAttribute('style','display:none') ;");
		writer.addJS(" } else {");
		writer.addJS("header.setAttribute('style','display:visible');");
		writer.addJS(" }");
		writer.addJS(" }");
		writer.addJS("}");

	}

	/**
	 * 
	 * Add Ajax function for Select link condition
	 * 
	 * @param isRunFromDataset
	 * @param writer
	 * @param srcDataTableID
	 * @param targetDataTableID
	 * @param uiName
	 * @param ajaxUrl
	 */
	public static void addLinkConditionAjaxFunction(final boolean isRunFromDataset, final WidgetWriter writer, final String srcDataTableID,
			final String targetDataTableID, final String uiName, final String ajaxUrl) {

		// Defines a global constructor named LabelInformationHandler plus uiName, so each wizard
		// gets its own handler type. contentID is stored as the initial parameters.
		writer.addJS("LabelInformationHandler" + uiName + " = function(contentID)");
		writer.addJS("{");
		writer.addJS("this.initialParameters = contentID;");
		writer.addJS("this.handleAjaxResponseSuccess = function(responseContent)");
		writer.addJS("{");
		// The response goes into the element 'content' plus contentID. That matches the div
		// drawConditionWizard writes for 'content' plus uiName when contentID equals that uiName.
		writer.addJS("var selectorPanel = document.getElementById('content'+contentID);");
		writer.addJS("selectorPanel.innerHTML = responseContent;");
		// After inserting the response, the first tab's radio is checked so the header reflects
		// the first section.
		writer.addJS("var targetID = document.getElementById('" + uiName + "' + 'radio0');");
		writer.addJS("targetID.checked = true;");
		writer.addJS("};");
		// An empty failure callback leaves the content div unchanged when the request fails.
		writer.addJS("this.handleAjaxResponseFailed = function(responseContent)");
		writer.addJS("{");
		writer.addJS("};");
		writer.addJS("};");

		// Inheriting from EBX_AJAXResponseHandler gives handler instances the sendRequest method
		// that callAjaxComponent calls below.
		writer.addJS("LabelInformationHandler" + uiName
				+ ".prototype = new EBX_AJAXResponseHandler();");

		writer.addJS("function callAjaxComponent" + uiName + "(contentID)");
		writer.addJS("{");
		/**
		 * Run from Dataset or from Link
		 */
		if (isRunFromDataset) {
			writer.addJS("var targetDataTableID = '" + targetDataTableID + "';");
			writer.addJS("var srcDataTableID = '" + srcDataTableID + "';");
		} else {
			writer.addJS("var targetDataTableID = document.getElementsByName('"
					+ targetDataTableID + "')[0].value;");
			writer.addJS("var srcDataTableID = document.getElementsByName('" + srcDataTableID
					+ "')[0].value;");
		}

		writer.addJS("var myAjaxHandler = new LabelInformationHandler" + uiName + "(contentID);");
		// The parameters start with '&', so ajaxUrl must already contain a query string. For
		// "svc?a=1" the request becomes
		// "svc?a=1&targetDataTableID=T&srcDataTableID=S&uiName=cond1".
		writer.addJS("myAjaxHandler.sendRequest('"
				+ ajaxUrl
				+ "&targetDataTableID=' + targetDataTableID + '&srcDataTableID=' + srcDataTableID + '&uiName=' + contentID);");
		writer.addJS("}");
	}

	/**
	 * 
	 * Add Ajax function for link condition, sending the path list collected from the inputs
	 * under rootName
	 * 
	 * @param isRunFromDataset
	 * @param writer
	 * @param srcDataTableID
	 * @param targetDataTableID
	 * @param uiName
	 * @param ajaxUrl
	 * @param rootName
	 */
	public static void addLinkConditionAjaxFunction(final boolean isRunFromDataset, final WidgetWriter writer, final String srcDataTableID,
			final String targetDataTableID, final String uiName, final String ajaxUrl,
			final String rootName, final String foreignKeyPath, final String isReverseDirectionID, final String isReversePath, final String conditionalFilterPath) {

		// The handler is identical to the one in the shorter overload; only callAjaxComponent
		// differs. It additionally sends the path collected from earlier occurrences.
		writer.addJS("LabelInformationHandler" + uiName + " = function(contentID)");
		writer.addJS("{");
		writer.addJS("this.initialParameters = contentID;");
		writer.addJS("this.handleAjaxResponseSuccess = function(responseContent)");
		writer.addJS("{");
		writer.addJS("var selectorPanel = document.getElementById('content'+contentID);");
		writer.addJS("selectorPanel.innerHTML = responseContent;");
		writer.addJS("var targetID = document.getElementById('" + uiName + "' + 'radio0');");
		writer.addJS("targetID.checked = true;");
		writer.addJS("};");
		writer.addJS("this.handleAjaxResponseFailed = function(responseContent)");
		writer.addJS("{");
		writer.addJS("};");
		writer.addJS("};");

		writer.addJS("LabelInformationHandler" + uiName
				+ ".prototype = new EBX_AJAXResponseHandler();");

		writer.addJS("function callAjaxComponent" + uiName + "(contentID)");
		writer.addJS("{");

		// pathList accumulates the result and statusDone stops collection once the current
		// condition is reached. statusReverseDone allows one reverse flag per foreign key, and res
		// holds the occurrence line id derived from the last foreign key input.
		writer.addJS("var pathList = '';");
		writer.addJS("var statusDone = false;");
		writer.addJS("var statusReverseDone = false;");
		writer.addJS("var res = '';");

		/**
		 * Collect the foreign key and reverse direction values of the visible occurrences
		 * preceding the current condition.
		 */
		writer.addJS("dmdvjQuery(\"input[name^='" + rootName + "']\").each(function () {");
		// Inputs under rootName are visited in document order. An input whose name contains
		// conditionalFilterPath and contentID marks the current condition, so only occurrences
		// before it are collected.
		writer.addJS("if (dmdvjQuery(this).attr('name').indexOf('" + conditionalFilterPath + "') > -1) {");
		writer.addJS("if (dmdvjQuery(this).attr('name').indexOf(contentID) > -1 ) {");
		writer.addJS("statusDone = true;");
		writer.addJS("}");
		writer.addJS("} else if (dmdvjQuery(this).attr('name').indexOf('" + foreignKeyPath + "') > -1) {");

		// res is the foreign key input's name with the first occurrence of foreignKeyPath removed
		// and 'ebx__occurrenceLine' appended. For a name "root/links[2]/fk" and a foreignKeyPath
		// of "/fk", it is "root/links[2]ebx__occurrenceLine".
		writer.addJS(" if (!statusDone) {");
		writer.addJS("res = dmdvjQuery(this).attr('name').replace('" + foreignKeyPath + "', '');");
		writer.addJS("res = res + 'ebx__occurrenceLine';");

		// An occurrence counts only when its li does not carry ebx_HidingContainerHidden and
		// contains no hidden occurrence editor content. Its foreign key value is then appended
		// with '$_$' as separator.
		writer.addJS("if (dmdvjQuery(\"li[id='\" + res + \"']\").attr('class').indexOf('ebx_HidingContainerHidden') == -1) {");
		writer.addJS("if (document.getElementById(res).getElementsByClassName('ebx_OccurrenceEditorContent ebx_OccurrenceEditorContentHidden').length == 0) {");
		writer.addJS("pathList += dmdvjQuery(this).val() + '$_$';");
		// Clearing the flag lets the next reverse-direction input supply the flag for this foreign
		// key.
		writer.addJS("statusReverseDone = false;");
		writer.addJS("}");
		writer.addJS("}");
		writer.addJS("}");
		// Reverse inputs reuse res from the preceding foreign key, so each foreign key input must
		// come before its reverse input in document order. The checked state is appended as
		// 'true;' or 'false;'. Two visible occurrences give, for example,
		// "FK1$_$true;FK2$_$false;".
		writer.addJS("} else if (dmdvjQuery(this).attr('name').indexOf('" + isReversePath + "') > -1) {");
		writer.addJS(" if (!statusDone && !statusReverseDone) {");
		writer.addJS("if (dmdvjQuery(\"li[id='\" + res + \"']\").attr('class').indexOf('ebx_HidingContainerHidden') == -1 && document.getElementById(res).getElementsByClassName('ebx_OccurrenceEditorContent ebx_OccurrenceEditorContentHidden').length == 0 ) {");
		writer.addJS("if (document.getElementsByName(dmdvjQuery(this).attr('name'))[0].checked == true) {");
		writer.addJS("pathList += true + ';';");
		writer.addJS("} else { ");
		writer.addJS("pathList += false + ';';");
		writer.addJS("}");
		// Setting the flag ignores any further reverse input until the next collected foreign key
		// clears it.
		writer.addJS("statusReverseDone = true;");
		writer.addJS("}");
		writer.addJS("}");
		writer.addJS("}");

		writer.addJS("});");
		/**
		 * Run from Dataset or from Link
		 */
		if (isRunFromDataset) {
			// Same choice as in the shorter overload: literal IDs from a dataset, otherwise values
			// read from the named inputs at call time.
			writer.addJS("var targetDataTableID = '" + targetDataTableID + "';");
			writer.addJS("var srcDataTableID = '" + srcDataTableID + "';");
		} else {
			writer.addJS("var targetDataTableID = document.getElementsByName('"
					+ targetDataTableID + "')[0].value;");
			writer.addJS("var srcDataTableID = document.getElementsByName('" + srcDataTableID
					+ "')[0].value;");
		}

		writer.addJS("var myAjaxHandler = new LabelInformationHandler" + uiName + "(contentID);");
		// Sends the collected pathList, and passes isReverseDirectionID as a literal reverseId
		// value.
		writer.addJS("myAjaxHandler.sendRequest('"
				+ ajaxUrl
				+ "&targetDataTableID=' + targetDataTableID + '&srcDataTableID=' + srcDataTableID + '&uiName=' + contentID + '&pathList=' + pathList + '&reverseId=" + isReverseDirectionID + "');");
		writer.addJS("}");
	}

	/**
	 * 
	 * Create table list base on target table
	 * 
	 * @param targetTable
	 * @param previousPathList
	 * @param tableConfigurationID
	 * @param contentConfigurationID
	 * @param locale
	 * @param uiName
	 * @param inputID
	 * @return the HTML of the table reached through the path list, or the not found message
	 */
	public static String getTargetTableField(
			SchemaNode targetTable, List<GraphDataPath> previousPathList,
			final StringBuilder tableConfigurationID, final StringBuilder contentConfigurationID,
			final Locale locale, final String uiName, final String inputID) {

		// Walks the path from the target table. Each step replaces targetTable with the table
		// associated through that step's foreign key in its direction. Once a step yields null the
		// guard skips the rest, and an empty path leaves the table unchanged.
		for (final GraphDataPath graphDataPath : previousPathList) {
			// Check direction
			if (targetTable != null) {
				targetTable =
						DMDVEBXUtils.getAssociateTableFromTarget(
								graphDataPath.getForeignKey(),
								targetTable, graphDataPath.isReverseDirection());
			}
		}

		// Null means the input table was null or some step found no associated table; either way
		// the locale's not-found message is returned instead of HTML.
		if (targetTable == null) {
			return UIWidgetLabel.getNotFoundMessage(locale);
		}

		// drawTableField takes a list, so the single reached table is wrapped. The StringBuilder
		// IDs are only read through toString here.
		final List<SchemaNode> tableList = new ArrayList<SchemaNode>();
		tableList.add(targetTable);

		return UIWidgetLabel.drawTableField(
				tableList, tableConfigurationID.toString(),
				contentConfigurationID.toString(), locale, uiName, inputID, false);
	}

	/**
	 * Create operator HTML content
	 * 
	 * @param tableConfigurationID
	 * @param contentConfigurationID
	 * @param uiName
	 * @param inputID
	 * @return the HTML of the operators tree
	 */
	public static String getConditionSectionHTMLContent(
			final String tableConfigurationID, final String contentConfigurationID,
			final String uiName, final String inputID) {
		// The label is both the tree's visible heading and the suffix getHTMLContent appends to
		// both IDs; "tc" becomes "tcOperators".
		final String tableLabel = "Operators";
		final List<TableFieldProperty> tableFields = createConditionList();
		return getHTMLContent(tableConfigurationID, contentConfigurationID, uiName, inputID,
				tableLabel, tableFields);
	}

	/**
	 * Builds three folders holding five arithmetic, six comparison and three logical operators, in
	 * the order they are added. Each operator's label and inserted value are the same text.
	 */
	private static List<TableFieldProperty> createConditionList() {
		final List<TableFieldProperty> tableFields = new ArrayList<TableFieldProperty>();
		/**
		 * Operator
		 */
		final TableFieldProperty numberFunction = createFolderTableProperty("Arithmetic operators");
		final TableFieldProperty plus = createFieldTableProperty("+", "+");
		final TableFieldProperty minus = createFieldTableProperty("-", "-");
		final TableFieldProperty multiple = createFieldTableProperty("*", "*");
		final TableFieldProperty div = createFieldTableProperty("div", "div");
		final TableFieldProperty mod = createFieldTableProperty("mod", "mod");

		final TableFieldProperty compareOperators = createFolderTableProperty("Compare operators");
		final TableFieldProperty equal = createFieldTableProperty("=", "=");
		final TableFieldProperty different = createFieldTableProperty("!=", "!=");
		final TableFieldProperty geaterThan = createFieldTableProperty(">", ">");
		final TableFieldProperty geaterThanAndEqual = createFieldTableProperty(">=", ">=");
		final TableFieldProperty lessThan = createFieldTableProperty("<", "<");
		final TableFieldProperty lessThanAndEqual = createFieldTableProperty("<=", "<=");

		final TableFieldProperty logicalOperators = createFolderTableProperty("Logical operators");
		final TableFieldProperty andCondition = createFieldTableProperty("and", "and");
		final TableFieldProperty orCondition = createFieldTableProperty("or", "or");
		final TableFieldProperty notCondition = createFieldTableProperty("not", "not");

		numberFunction.addChildField(plus);
		numberFunction.addChildField(minus);
		numberFunction.addChildField(multiple);
		numberFunction.addChildField(div);
		numberFunction.addChildField(mod);
		tableFields.add(numberFunction);

		compareOperators.addChildField(equal);
		compareOperators.addChildField(different);
		compareOperators.addChildField(geaterThan);
		compareOperators.addChildField(geaterThanAndEqual);
		compareOperators.addChildField(lessThan);
		compareOperators.addChildField(lessThanAndEqual);
		tableFields.add(compareOperators);

		logicalOperators.addChildField(andCondition);
		logicalOperators.addChildField(orCondition);
		logicalOperators.addChildField(notCondition);
		tableFields.add(logicalOperators);
		return tableFields;
	}

	/**
	 * A folder node is marked "table" with an empty value; leaves differ only by the "field"
	 * marker and their value.
	 */
	private static TableFieldProperty createFolderTableProperty(final String label) {
		return new TableFieldProperty("table", label, FieldType.parse("ATTRIBUTE"), "", "");
	}

	/**
	 * labelvalue is the text the leaf carries as value, while label is what is displayed; for
	 * operators both are equal.
	 */
	private static TableFieldProperty createFieldTableProperty(
			final String label, final String labelvalue) {
		return new TableFieldProperty("field", label, FieldType.parse("ATTRIBUTE"), labelvalue, "");
	}

	/**
	 * Create function HTML content
	 * 
	 * @param tableConfigurationID
	 * @param contentConfigurationID
	 * @param uiName
	 * @param inputID
	 * @return the HTML of the functions tree
	 */
	public static String getFunctionSectionHTMLContent(
			final String tableConfigurationID, final String contentConfigurationID,
			final String uiName, final String inputID) {
		// Uses "Function" as heading and ID suffix, so "tc" becomes "tcFunction" and the ids
		// differ from the operators tree.
		final String tableLabel = "Function";
		final List<TableFieldProperty> tableFields = createFunctionList();
		return getHTMLContent(tableConfigurationID, contentConfigurationID, uiName, inputID,
				tableLabel, tableFields);
	}

	/**
	 * Builds six folders: number (3), string (9), boolean (4), date (4), date-time (7) and time
	 * (4), 31 leaves in all.
	 */
	private static List<TableFieldProperty> createFunctionList() {
		final List<TableFieldProperty> tableFields = new ArrayList<TableFieldProperty>();
		/**
		 * Number Function
		 */
		final TableFieldProperty numberFunction = createFolderTableProperty("Number functions");
		// Function labels append a return type after a colon, while the value keeps only the call
		// form. For example, the label "floor(number): Integer" carries the value "floor(number)".
		final TableFieldProperty loor =
				createFieldTableProperty("floor(number): Integer", "floor(number)");
		final TableFieldProperty ceiling =
				createFieldTableProperty("ceiling(number) : Integer", "ceiling(number)");
		final TableFieldProperty round =
				createFieldTableProperty("round(number) : Integer", "round(number)");
		numberFunction.addChildField(loor);
		numberFunction.addChildField(ceiling);
		numberFunction.addChildField(round);
		tableFields.add(numberFunction);

		/**
		 * String Function
		 */
		final TableFieldProperty stringFunction = createFolderTableProperty("String functions");
		final TableFieldProperty concat =
				createFieldTableProperty(
						"concat( string, string, string* ) : String",
						"concat( string, string, string* )");
		final TableFieldProperty startsWith =
				createFieldTableProperty(
						"starts-with( string, string ) : String",
						"starts-with( string, string )");
		final TableFieldProperty contains =
				createFieldTableProperty(
						"contains( string, string ) : String",
						"contains( string, string )");
		final TableFieldProperty subStringBefore =
				createFieldTableProperty(
						"substring-before( string, string ) : String",
						"substring-before( string, string )");
		final TableFieldProperty subStringAfter =
				createFieldTableProperty(
						"substring-after( string, string ) : String",
						"substring-after( string, string )");
		final TableFieldProperty subStringNumber =
				createFieldTableProperty(
						"substring( string, number, number ) : String",
						"substring( string, number, number )");
		final TableFieldProperty subString =
				createFieldTableProperty(
						"substring( string, number ) : String",
						"substring( string, number )");
		final TableFieldProperty normalizeSpace =
				createFieldTableProperty(
						"normalize-space( string ) : String",
						"normalize-space( string )");
		final TableFieldProperty translate =
				createFieldTableProperty(
						"translate( string, string, string ) : String",
						"translate( string, string, string )");

		stringFunction.addChildField(concat);
		stringFunction.addChildField(startsWith);
		stringFunction.addChildField(contains);
		stringFunction.addChildField(subStringBefore);
		stringFunction.addChildField(subStringAfter);
		stringFunction.addChildField(subStringNumber);
		stringFunction.addChildField(subString);
		stringFunction.addChildField(normalizeSpace);
		stringFunction.addChildField(translate);
		tableFields.add(stringFunction);

		/**
		 * boolean functions
		 */
		final TableFieldProperty booleanFunctions = createFolderTableProperty("Boolean functions");
		final TableFieldProperty booleanCondition =
				createFieldTableProperty("boolean( object ) : Boolean", "boolean( object )");
		final TableFieldProperty notCondition =
				createFieldTableProperty("not( boolean ) : Boolean", "not( boolean )");
		final TableFieldProperty trueCondition =
				createFieldTableProperty("true() : Boolean", "true()");
		final TableFieldProperty falseCondition =
				createFieldTableProperty("false() : Boolean", "false()");
		booleanFunctions.addChildField(booleanCondition);
		booleanFunctions.addChildField(notCondition);
		booleanFunctions.addChildField(trueCondition);
		booleanFunctions.addChildField(falseCondition);
		tableFields.add(booleanFunctions);

		/**
		 * Date Functions
		 */
		final TableFieldProperty dateFunctions = createFolderTableProperty("Date functions");
		final TableFieldProperty currentDate =
				createFieldTableProperty("current-date() : Date", "current-date()");
		final TableFieldProperty dayFromDate =
				createFieldTableProperty("day-from-date(date) : Integer", "day-from-date(date)");
		final TableFieldProperty monthFromDate =
				createFieldTableProperty("month-from-date(date) : Integer", "month-from-date(date)");
		final TableFieldProperty yearFromDate =
				createFieldTableProperty("year-from-date(date) : Integer", "year-from-date(date)");

		dateFunctions.addChildField(currentDate);
		dateFunctions.addChildField(dayFromDate);
		dateFunctions.addChildField(monthFromDate);
		dateFunctions.addChildField(yearFromDate);
		tableFields.add(dateFunctions);

		/**
		 * DateTime Functions
		 */
		final TableFieldProperty dateTimeFunctions = createFolderTableProperty("DateTime functions");
		final TableFieldProperty currentDateTime =
				createFieldTableProperty("current-dateTime() : Date and time", "current-dateTime()");
		final TableFieldProperty yearFromDateTime =
				createFieldTableProperty(
						"year-from-dateTime(datetime) : Integer",
						"year-from-dateTime(datetime)");
		final TableFieldProperty dayFromDateTime =
				createFieldTableProperty(
						"day-from-dateTime(datetime) : Integer",
						"day-from-dateTime(datetime)");
		final TableFieldProperty hoursFromDateTime =
				createFieldTableProperty(
						"hours-from-dateTime(datetime) : Integer",
						"hours-from-dateTime(datetime)");
		final TableFieldProperty minutesFromDateTime =
				createFieldTableProperty(
						"minutes-from-dateTime(datetime) : Integer",
						"minutes-from-dateTime(datetime)");
		final TableFieldProperty monthFromDateTime =
				createFieldTableProperty(
						"month-from-dateTime(datetime) : Integer",
						"month-from-dateTime(datetime)");
		final TableFieldProperty secondsFromDateTime =
				createFieldTableProperty(
						"seconds-from-dateTime(datetime) : Integer",
						"seconds-from-dateTime(datetime)");
		dateTimeFunctions.addChildField(currentDateTime);
		dateTimeFunctions.addChildField(yearFromDateTime);
		dateTimeFunctions.addChildField(dayFromDateTime);
		dateTimeFunctions.addChildField(hoursFromDateTime);
		dateTimeFunctions.addChildField(minutesFromDateTime);
		dateTimeFunctions.addChildField(monthFromDateTime);
		dateTimeFunctions.addChildField(secondsFromDateTime);
		tableFields.add(dateTimeFunctions);

		/**
		 * TimeFunctions
		 */
		final TableFieldProperty timeFunctions = createFolderTableProperty("Time functions");
		final TableFieldProperty currentTime =
				createFieldTableProperty("current-time() : Integer", "current-time()");
		final TableFieldProperty hoursFromTime =
				createFieldTableProperty("hours-from-time(time) : Integer", "hours-from-time(time)");
		final TableFieldProperty minutesFromTime =
				createFieldTableProperty(
						"minutes-from-time(time) : Integer",
						"minutes-from-time(time)");
		final TableFieldProperty secondsFromTime =
				createFieldTableProperty(
						"seconds-from-time(time) : Integer",
						"seconds-from-time(time)");
		timeFunctions.addChildField(currentTime);
		timeFunctions.addChildField(hoursFromTime);
		timeFunctions.addChildField(minutesFromTime);
		timeFunctions.addChildField(secondsFromTime);
		tableFields.add(timeFunctions);

		return tableFields;
	}

	/**
	 * The reassigned IDs carry the tableLabel suffix, so the header cell and children div differ
	 * between the operators and functions trees.
	 */
	private static String getHTMLContent(
			String tableConfigurationID, String contentConfigurationID, final String uiName,
			final String inputID, final String tableLabel,
			final List<TableFieldProperty> tableFields) {
		tableConfigurationID = tableConfigurationID + tableLabel;
		contentConfigurationID = contentConfigurationID + tableLabel;
		final StringBuilder table = new StringBuilder();
		table.append("<table style='border-collapse: collapse;'>");
		table.append("<tbody>");
		table.append("<tr>");
		table.append("<td>");
		addFunctionHeaderItem(table, tableConfigurationID, contentConfigurationID, tableLabel,
				uiName);
		// The children container starts with display:none, so the tree shows collapsed until the
		// header cell's handler changes it.
		table.append("<div class='ygtvchildren' id='" + contentConfigurationID
				+ "' style='display:none'>");
		// Each top-level folder is passed alone in a one-element list at depth 1, so the folders
		// render one after another in list order.
		for (final TableFieldProperty tableFieldProperty : tableFields) {
			final List<TableFieldProperty> childList = new ArrayList<TableFieldProperty>();
			childList.add(tableFieldProperty);
			UIWidgetLabel.addFieldTableProperties(table, childList, uiName, inputID, 1, tableLabel,
					tableConfigurationID, false);
		}
		table.append("</div>");
		table.append("</td>");
		table.append("</tr>");
		table.append("</tbody>");
		table.append("</table>");
		return table.toString();
	}

	/**
	 * Writes the clickable header row of a tree. Its first cell's mousedown calls the page
	 * function displayActionTable plus uiName with the content and table IDs, e.g.
	 * displayActionTablecond1('ccFunction', 'tcFunction').
	 */
	private static void addFunctionHeaderItem(
			final StringBuilder writer, final String tableConfigurationID,
			final String contentConfigurationID, final String tableName, final String uiName) {
		// The table id 'ygtvtableel25' and, below, the content cell id 'ygtvcontentel20' are
		// constant strings, so every header written here carries the same ids.
		writer.append("<table id='ygtvtableel25' border='0' cellpadding='0' cellspacing='0' class='ygtvtable ygtvdepth0  ygtv-highlight0 ebx_Group ebx_TreeNodeWithIcon ebx_wizardLineUnable' >");
		writer.append("<tbody>");
		writer.append("<tr class='ygtvrow'>");
		writer
				.append("<td style='padding-left: 10px;' id='"
						+ tableConfigurationID
						+ "' class='ygtvcell ygtvlp'  onmousedown=\"displayActionTable"
						+ uiName
						+ "('"
						+ contentConfigurationID
						+ "', '"
						+ tableConfigurationID
						+ "')\"><a href='#' class='ygtvspacer'>&nbsp;</a></td>");
		writer
				.append("<td id='ygtvcontentel20' "
						+ "class='ygtvcell ygtvhtml ygtvcontent'><span class='ebx_wizardLineWithIcon'>"
						+ tableName + "</span></td>");
		writer.append("</tr>");
		writer.append("</tbody>");
		writer.append("</table>");
	}
}
