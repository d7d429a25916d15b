/*
 * Writes browser-side JavaScript function definitions into a service page through
 * UIServiceComponentWriter.addJS, one method per emitted function, with the text built on the
 * server each time the page is rendered. The checkbox helpers depend on each other in the browser:
 * the table checkbox handler calls ebx_addon_DEX_checkAll and ebx_addon_DEX_uncheckAll, so all
 * three must be printed into the same page. Other methods emit form checks (file extension,
 * mandatory selection, header flag), navigation functions that set the first form's action and
 * submit it, and a download trigger that points a frame at a sub-session service URL. Ids,
 * expressions and URLs passed in are inserted into the script as given. Only localized messages
 * and the download URL go through escapeSingleQuote. The shared instance holds no state.
 */
package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.addon.utils.AddonWebComponentUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.ServiceKey;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

/**
 * The Class JavascriptUIHelper.
 *
 * Represents a JavascriptUIHelper.
 *
 */
public final class JavascriptUIHelper {

	/**
	 * Sole instance returned by getInstance; it has no fields, so every caller can share it.
	 */
	private final static JavascriptUIHelper INSTANCE = new JavascriptUIHelper();
	
	
	/**
	 * Private so that getInstance is the only way to reach the helper.
	 */
	private JavascriptUIHelper() {
	}
	
	
	/**
	 * 
	 *
	 * @return JavascriptUIHelper
	 */
	public static JavascriptUIHelper getInstance() {
		return INSTANCE;
	}
	
	
	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 */
	public void printJSHandlerCheckbox(UIServiceComponentWriter wc) {
		// The emitted function calls ebx_addon_DEX_checkAll or ebx_addon_DEX_uncheckAll, which
		// this method does not define; without printJSCheckAll and printJSUncheckAll on the same
		// page, clicking the box raises a reference error in the browser.
		wc.addJS("function ebx_addon_DEX_handlerSelectedTableCheckbox(cb, field)");
		wc.addJS("{");
		wc.addJS("if(cb.checked)");
		wc.addJS("{");
		wc.addJS("ebx_addon_DEX_checkAll(field);");
		wc.addJS("}");
		wc.addJS("else");
		wc.addJS("{");
		wc.addJS("ebx_addon_DEX_uncheckAll(field);");
		wc.addJS("}");
		wc.addJS("}");
	}
	
	
	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 */
	public void printJSUncheckAll(UIServiceComponentWriter wc) {
		// Passing null means no extra statement is inserted into the generated function.
		getInstance().printJSUncheckAll(wc, null);
	}
	
	
	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 * @param doSomeThing String
	 */
	public void printJSUncheckAll(UIServiceComponentWriter wc, String doSomeThing) {
		wc.addJS("function ");
		wc.addJS("ebx_addon_DEX_uncheckAll");
		wc.addJS("(field)");
		wc.addJS("{");
		// field may be a checkbox collection or a single checkbox; a single element has no length,
		// so the else branch clears it directly. In the collection case, disabled boxes keep their
		// state.
		wc.addJS("   var fieldLength = field.length;");
		wc.addJS("   if(fieldLength)");
		wc.addJS("   {");
		wc.addJS("      for (i = 0; i < fieldLength; i++)");
		wc.addJS("      {");
		wc.addJS("         if( !field[i].disabled)");
		wc.addJS("         {");
		wc.addJS("            field[i].checked = false ;");
		wc.addJS("         }");
		wc.addJS("      }");
		// The extra statement goes inside the if(fieldLength) block after the loop, so it runs
		// only for a collection and never for a lone checkbox. Both null and empty strings are
		// skipped.
		if(doSomeThing != null && !AddonStringUtils.isEmpty(doSomeThing)){
			wc.addJS(doSomeThing);
		}
		wc.addJS("   }");
		wc.addJS("   else");
		wc.addJS("   {");
		wc.addJS("      field.checked = false ;");
		wc.addJS("   }");
		wc.addJS("}");	
	}
	
	
	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 */
	public void printJSCheckAll(UIServiceComponentWriter wc) {
		// Same as the unchecking overload: null adds no extra statement.
		getInstance().printJSCheckAll(wc, null);
	}
	
	
	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 * @param doSomeThing String
	 */
	public void printJSCheckAll(UIServiceComponentWriter wc, String doSomeThing) {
		wc.addJS("function ");
		wc.addJS("ebx_addon_DEX_checkAll");
		wc.addJS("(field)");
		wc.addJS("{");
		wc.addJS("   var fieldLength = field.length;");
		wc.addJS("   if(fieldLength)");
		wc.addJS("   {");
		wc.addJS("\t     for (i = 0; i < fieldLength; i++)");
		wc.addJS("      {");
		wc.addJS("         if(!field[i].disabled)");
		wc.addJS("         {");
		wc.addJS("            field[i].checked = true ;");
		wc.addJS("         }");
		wc.addJS("      }");
		// As in printJSUncheckAll, the extra statement runs only when field is a collection.
		if(doSomeThing != null && !AddonStringUtils.isEmpty(doSomeThing)){
			wc.addJS(doSomeThing);
		}
		wc.addJS("   }");
		wc.addJS("   else");
		wc.addJS("   {");
		wc.addJS("      field.checked = true ;");
		wc.addJS("   }");	
		wc.addJS("}");
	}
	
	
	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 */
	public void printJSHandlerSelectall(UIServiceComponentWriter wc) {
		// The all-tables box is cleared as soon as cb is unchecked and is set only when no element
		// of field is unchecked. With a lone checkbox, field.length is undefined, so the loop is
		// skipped and a checked cb sets selectall.
		wc.addJS("function ebx_addon_DEX_handerSelectedAllTablesCheckbox(cb, selectall, field)");
		wc.addJS("{");
		wc.addJS("if(!cb.checked)");
		wc.addJS(" {");
		wc.addJS("  selectall.checked = false;");
		wc.addJS("  return ;");
		wc.addJS(" }");
		wc.addJS("for (i = 0; i < field.length; i++)");
		wc.addJS("{");
		wc.addJS(" if(field[i].checked == false)");
		wc.addJS(" {");
		wc.addJS("  return ;");
		wc.addJS(" }");
		wc.addJS("}");
		wc.addJS(" \tselectall.checked = true;");
		wc.addJS("}");
	}
	

	/**
	 * 
	 * @param wc UIServiceComponentWriter
	 * @param fileId String
	 * @param fileMandatoryId String
	 * @param extensions String[]
	 */
	public void printJSValidationCompoment(UIServiceComponentWriter wc, String fileId, String fileMandatoryId , String[] extensions) {
		// The emitted function returns false to stop and shows its message in the fileMandatory
		// element; it returns true and hides that element when the name passes.
		wc.addJS("function ebx_addon_DEX_validateFileName(){");
		wc.addJS("\tvar file=document.getElementById('" + fileId + "');");
		wc.addJS("\tvar fileMandatory=document.getElementById('" + fileMandatoryId + "');");
		wc.addJS("\tvar fileName = file.value;");
		wc.addJS("\tif (fileName.length ==0)");
		wc.addJS("\t{");
		// The localized text sits inside a single-quoted JS literal, so single quotes in it are
		// escaped first.
		wc.addJS("    \tfileMandatory.innerHTML = '" + AddonStringUtils.escapeSingleQuote(DataExchangeInfoMessages.get_Ui_Label_Import_FileNameMandatory().formatMessage(wc.getLocale())) + "';");
		wc.addJS("    \tfileMandatory.style.display = 'block';");
		wc.addJS("   \t\tfile.focus();");
		wc.addJS("\t\treturn false;");
		wc.addJS("\t};");
		wc.addJS("\tvar extensions = [");
		// isFirst puts a comma before every entry but the first; for {"csv","xml"} the output is
		// ["csv","xml"]. An empty array gives [], and then any non-empty file name is accepted.
		// The extensions are written inside double quotes without escaping.
		boolean isFirst = true;
		for (String fileExt: extensions) {
			if(!isFirst){
				wc.addJS(",\"");
			}else{
				wc.addJS("\"");
				isFirst=false;
			}
			wc.addJS(fileExt);
			wc.addJS("\"");
		}
		wc.addJS("];");
		wc.addJS("\tif (extensions.length==0){");
		wc.addJS("    \treturn true;");
		wc.addJS("    };");
		wc.addJS("\tvar valid = false;");
		wc.addJS("\tfor (var i = 0; i < extensions.length; i++) {");
		wc.addJS("\t\tvar fileExtension = extensions[i];");
		// Compares the tail of the file name with each extension ignoring case; with extension
		// "csv", "Data.CSV" matches because its last three characters lower-case to "csv".
		wc.addJS("\t\tif (fileName.substr(fileName.length - fileExtension.length, fileExtension.length).toLowerCase() == fileExtension.toLowerCase()) {");
		wc.addJS("\t\t\tvalid = true;");
		wc.addJS("\t\t\tbreak;");
		wc.addJS("\t\t};");
		wc.addJS("\t};");
		wc.addJS("\tif (!valid){");
		wc.addJS("    \tfileMandatory.innerHTML = '" + AddonStringUtils.escapeSingleQuote(DataExchangeErrorMessages.get_Import_IncorrectFileFormat().formatMessage(wc.getLocale())) + "';");
		wc.addJS("    \tfileMandatory.style.display = 'block';");
		wc.addJS("   \t\tfile.focus();");
		wc.addJS("\t\treturn false;");
		wc.addJS("\t};");
		wc.addJS("    \tfileMandatory.style.display = 'none';");
		wc.addJS("\treturn true;");
		
		wc.addJS("};");
	}
	
	
	/**
	 * 
	 * @param wc UIServiceComponentWriter
	 * @param validateFunction String
	 * @param nextPage String
	 */
	public void printJSNextScreen(UIServiceComponentWriter wc, String validateFunction, String nextPage) {
		// addJS returns the writer, which allows the chained calls.
		wc.addJS("function ").addJS("ebx_addon_DEX_doNext()").addJS("{");
		// validateFunction is an expression copied into the script; if it evaluates truthy,
		// navigation stops. Its function must therefore return true for invalid input, as
		// ebx_addon_DEX_handlerCheckboxMandatory does.
		if (!AddonStringUtils.isEmpty(validateFunction)) {
			wc.addJS("var isInvalid=" + validateFunction + ";");
			wc.addJS("if(isInvalid)");
			wc.addJS("{");
			wc.addJS("    return;");
			wc.addJS("}");
		}
		// Always submits the first form in the document.
		wc.addJS("var form = document.forms[0];");
		// nextPage is placed inside a single-quoted literal as given, so it must not contain a
		// single quote.
		wc.addJS("form.action = '").addJS(nextPage).addJS("';");
		wc.addJS("form.submit();");
		wc.addJS("};");
	}
	
	
	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 * @param idSelection String
	 * @param idSelectionMandatory String
	 * @param alertMesssage String
	 */
	public void printJSHandlerMandatoryCheckbox(UIServiceComponentWriter wc, String idSelection, String idSelectionMandatory, String alertMesssage) {
		// Uses "formConfig" as the form name.
		printJSHandlerMandatoryCheckbox(wc, "formConfig", idSelection, idSelectionMandatory, alertMesssage);
	}
	
	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 * @param formName String
	 * @param idSelection String
	 * @param idSelectionMandatory String
	 * @param alertMesssage String
	 */
	public void printJSHandlerMandatoryCheckbox(UIServiceComponentWriter wc, String formName, String idSelection, String idSelectionMandatory, String alertMesssage) {
		wc.addJS("function ").addJS("ebx_addon_DEX_handlerCheckboxMandatory()").addJS("{");
		// The function returns true, meaning stop, when the element is absent or nothing is
		// checked. It returns false only when at least one box is checked, and then hides the
		// mandatory message.
		wc.addJS("var selection = document.forms['" + formName + "'].elements['" + idSelection + "'];");
		wc.addJS("if(selection == null){");
		wc.addJS("return true;");
		wc.addJS("}");
		wc.addJS("var selectionMandatory = document.getElementById('" + idSelectionMandatory + "');");
		// A length distinguishes a group of same-named checkboxes from a single one, which is
		// handled in the else branch.
		wc.addJS("var tableLength = selection.length;");
		wc.addJS("var isChecked = false;");
		wc.addJS("if(tableLength){");
		wc.addJS("\t\tfor (i = 0; i < tableLength; i++){");
		wc.addJS("   \t\tif( selection[i].checked){");
		wc.addJS("    \t\t\tisChecked=true;");
		wc.addJS("    \t\t\tbreak;");
		wc.addJS("   \t\t}");
		wc.addJS("\t\t}");
		wc.addJS("} else {");
		// A lone checkbox is judged by its checked property, as in the group loop.
		wc.addJS("   \tif( selection.checked){");
		wc.addJS("    \t\tisChecked=true;");
		wc.addJS("   \t}");
		wc.addJS("}");
		wc.addJS("if(isChecked){");
		wc.addJS("     selectionMandatory.style.display = 'none';");
		wc.addJS("    \treturn false;");
		wc.addJS("}");
		wc.addJS("selectionMandatory.style.display = 'block';");
		wc.addJS("selectionMandatory.focus();");
		wc.addJS("return true;");
		wc.addJS("}");

	}
	
	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 * @param controller ContentController
	 * @param tablePath Path
	 * @param snipletServletName String
	 * @param snipletName String
	 * @param isServiceInAdministration boolean
	 */
	public void printJSOnStartDownloadFunction(UIServiceComponentWriter wc, ContentController controller, Path tablePath, String snipletServletName, String snipletName, boolean isServiceInAdministration) {
		// When both mask and panel exist, they are shown first; assigning downloadDiv.src then
		// requests the download URL computed below.
		wc.addJS("function ");
		wc.addJS("ebx_addon_DEX_onStartDownload()");
		wc.addJS("{");
		wc.addJS("var downloadMask = document.getElementById('DownloadSniplet_downloadMask');");
		wc.addJS("var downloadPanel = document.getElementById('DownloadSniplet_downloadContent');");
		wc.addJS( "if(downloadMask != null && downloadPanel != null){");
		wc.addJS("downloadMask.style.display = 'block';");
		wc.addJS("downloadPanel.style.display = 'block';");
		wc.addJS("}");
		wc.addJS("var downloadDiv = document.getElementById('DownloadSniplet_downloadFrame');");
		// The URL is built on the server while the page is written, not when the function runs in
		// the browser.
		UIHttpManagerComponent comp = controller.createWebComponentForSubSession();
		// Administration services are looked up by plain name; others are qualified by the
		// "ebx-addon-adix" module.
		if(isServiceInAdministration){
			comp.setService(ServiceKey.forName(snipletServletName));
		} else {
			comp.setService(ServiceKey.forModuleServiceName("ebx-addon-adix",snipletServletName));
		}
		Adaptation container = controller.getCurrentAdaptation(); 
		if(isServiceInAdministration) {
			// A table occurrence is replaced by its container so that selectNode receives the
			// dataset together with tablePath.
			if(container.isTableOccurrence()){
				container = container.getContainer();
			}
			comp.selectNode(container, tablePath);
		} else {
			comp.selectInstanceOrOccurrence(container);
		}
		comp.setScope(UIHttpManagerComponent.Scope.NODE);
		comp.hideAllDataSetFeatures();
		// The "downloading" flag and the sniplet name travel as request parameters; the sniplet is
		// appended with & after the component's own parameters.
		AddonWebComponentUtils.addSpecificParameters(comp,"downloading", Boolean.TRUE.toString());
		// Escaped because the URL is placed inside a single-quoted src literal.
		String url = AddonStringUtils.escapeSingleQuote(comp.getURIWithParameters()+"&sniplet="+snipletName);
		wc.addJS("if(downloadDiv != null){");
		wc.addJS("downloadDiv.src='").addJS(url).addJS("';");
		wc.addJS("}");
		wc.addJS("}");
	}
	
	
	
	/**
	 * 
	 *
	 * @param serviceContext ServiceContext
	 * @param wc UIServiceComponentWriter
	 * @param nextPage DEXPageAction
	 */
	public void printJSNextScreenForImportExportSQL(ServiceContext serviceContext, UIServiceComponentWriter wc, DEXPageAction nextPage) {
		wc.addJS("function "); 
		wc.addJS("ebx_addon_DEX_doNext()").addJS("{");
		// A missing select element ends the function silently. A value of '-1' means nothing is
		// chosen, and the matching mandatory element is shown instead of submitting.
		wc.addJS("var selectedSQLTableOrViewOpt = document.getElementById('sqlTableOrView');");
		wc.addJS("if(!selectedSQLTableOrViewOpt){");
		wc.addJS("return;");
		wc.addJS("}");
		wc.addJS("var selectedSQLTableOrView = selectedSQLTableOrViewOpt.value;");
		wc.addJS("if( selectedSQLTableOrView =='-1'){");
		wc.addJS("sqlTableOrViewMandatory.style.display = 'block';");
		wc.addJS("sqlTableOrViewMandatory.focus();");
		wc.addJS("return;");
		wc.addJS("} else{");
		wc.addJS("sqlTableOrViewMandatory.style.display = 'none';");
		wc.addJS("};");
		// Unlike sqlTableOrView, this element is read without a presence check.
		wc.addJS("var selectedMappingJavaClass = document.getElementById('mappingJavaClass').value;");
		wc.addJS("if(selectedMappingJavaClass =='-1'){");
		wc.addJS("mappingJavaClassMandatory.style.display = 'block';");
		wc.addJS("mappingJavaClassMandatory.focus();");
		wc.addJS("return;");
		wc.addJS("} else{");
		wc.addJS("mappingJavaClassMandatory.style.display = 'none';");
		wc.addJS("};");
		
		wc.addJS("var form = document.forms[0];");
		wc.addJS("form.action = '");
		// The action URL is resolved on the server from the page action via DEXUIHelper and the
		// service context.
		wc.addJS(serviceContext.getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(nextPage.getValue())));	
		wc.addJS("';");
		wc.addJS("form.submit();");
		wc.addJS("};");

	}

	
	
	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 */
	public void printJSHideErrorMessage(UIServiceComponentWriter wc) {
		// An id with no matching element is ignored.
		wc.addJS("function ");
		wc.addJS("ebx_addon_DEX_hideErrorMessage");
		wc.addJS("(id){");
		wc.addJS("var errorMsg=document.getElementById(id);");
		wc.addJS("if(errorMsg){");
		wc.addJS("errorMsg.style.display='none';");
		wc.addJS("}");
		wc.addJS("}");
	} 	
	

	/**
	 * 
	 *
	 * @param wc UIServiceComponentWriter
	 */
	public static void printJSValidateHeader(UIServiceComponentWriter wc) {
		// Static, unlike the other printers. The emitted function returns false and shows
		// headerMandatory when no_column_header is checked; it returns true when that checkbox is
		// absent or unchecked.
		wc.addJS("function ebx_addon_DEX_validateHeader()");
		wc.addJS(" {");
		wc.addJS("var noHeader = document.getElementById('");
		wc.addJS("no_column_header");
		wc.addJS("');");
		wc.addJS("var messMandatory = document.getElementById('");
		wc.addJS("headerMandatory");
		wc.addJS("');");
		wc.addJS("if(!noHeader) {");
		wc.addJS("return true;");
		wc.addJS("}");
		wc.addJS("   if (noHeader.checked) {");
		wc.addJS("messMandatory.style.display = 'block';");
		wc.addJS("return false;");
		wc.addJS("   }");
		wc.addJS("messMandatory.style.display = 'none';");
		wc.addJS("return true;");
		wc.addJS("}");
	}
}
