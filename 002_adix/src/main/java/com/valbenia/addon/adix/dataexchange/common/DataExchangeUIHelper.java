package com.valbenia.addon.adix.dataexchange.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.validation.TooManyMessagesException;
import com.valbenia.addon.AddonSchemaUtils;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemDataResultSpec;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemModelSpec;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.ApplicationType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.model.paths.DataExchangePaths;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeImportMode;
import com.valbenia.addon.dataexchange.DataExchangeImportResult;
import com.valbenia.addon.dataexchange.DataExchangeTransferOption;
import com.valbenia.addon.dataexchange.DataResult;
import com.valbenia.addon.dataexchange.DataResultBridge;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UICSSClasses;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Writes the HTML and JS fragments that the data exchange pages share. It also builds the back and
 * result URLs those pages navigate to.
 */
public final class DataExchangeUIHelper
{
	//////////////////////////////////////////////////////////////////////
	// Instance
	//////////////////////////////////////////////////////////////////////

	private static final DataExchangeUIHelper INSTANCE = new DataExchangeUIHelper();
	/**
	 * Characters that must be escaped before text goes into HTML content or attribute values. Both
	 * quote kinds are covered because attributes in this class are wrapped in either ' or ". The
	 * map is filled once in the static block and only read after that.
	 */
	private static final Map<Character, String> HTML_ESCAPE_MAP = new HashMap<Character, String>();

	static
	{
		HTML_ESCAPE_MAP.put('&', "&amp;");
		HTML_ESCAPE_MAP.put('<', "&lt;");
		HTML_ESCAPE_MAP.put('>', "&gt;");
		HTML_ESCAPE_MAP.put('\'', "&#39;");
		HTML_ESCAPE_MAP.put('"', "&#34;");
	}

	private DataExchangeUIHelper()
	{
	}

	/**
	 * Method to get instance of Utility class
	 * 
	 * @return the instance
	 */
	public static DataExchangeUIHelper getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Get back to the last URL depend on the current location table
	 * 
	 * @param sContext
	 * @return URL of next page
	 */
	public String getBackPageURL(ServiceContext sContext)
	{
		String url;
		Adaptation adaptation = sContext.getCurrentAdaptation();

		// Navigate back to the location where we started
		if (adaptation.isSchemaInstance())
		{

			SchemaNode tableNode = sContext.getCurrentNode().getTableNode();

			// A null table node means the current node is not inside a table, so the dataset root
			// is selected.
			if (tableNode == null)
			{
				// This is a top page location
				url = sContext.getURLForSelection(adaptation);
			}
			else
			{
				// Goto to back in the url link from where the user was
				url = sContext.getURLForSelection(adaptation, tableNode.getPathInAdaptation());
			}
		}
		else
		{
			url = sContext.getURLForSelection(adaptation.getContainerTable().getContainerAdaptation());
		}
		return url;
	}

	/**
	 * Method get URL for action
	 * 
	 * @param action
	 * @return URL
	 */
	public String getURLForAction(String action)
	{
		return "/dataexchange?action=" + action;
	}

	/**
	 * Print select box for DataExchangeImportMode
	 * 
	 * @param writer
	 * @param rowLabelSpec
	 * @param importMode
	 */
	public void printImportModeComponent(UIServiceComponentWriter writer, UserMessage rowLabelSpec, DataExchangeImportMode importMode)
	{
		UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(rowLabelSpec);
		docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Mode_UpdateOrInsert(), DataExchangeInfoMessages.get_Ui_Label_Mode_UpdateOrInsertTooltip());
		docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Mode_ReplaceAllContent(), DataExchangeInfoMessages.get_Ui_Label_Mode_ReplaceAllContentTooltip());

		// The finally block ends the form row even if writing the select fails, so the row is
		// always closed.
		writer.startFormRow(new UIFormLabelSpec(docPane, rowLabelSpec));
		try
		{
			writer.add("<select name='");
			writer.add("importModeSelection");
			writer.add("' id ='");
			writer.add("importModeSelection");
			writer.add("' >");

			writer.add("<option value='");
			writer.add(DataExchangeImportMode.UPDATE_AND_INSERT.getValue());
			writer.add("' ");
			// importMode must not be null. If it is neither mode, no option is marked and the
			// browser shows the first one.
			if (importMode.isUpdateAndInsert())
			{
				writer.add("selected");
			}
			writer.add(" >");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_Mode_UpdateOrInsert());
			writer.add("</option>");

			writer.add("<option value='");
			writer.add(DataExchangeImportMode.REPLACE_ALL_CONTENT.getValue());
			writer.add("' ");
			if (importMode.isReplaceAllContent())
			{
				writer.add("selected");
			}
			writer.add(" >");
			writer.add(DataExchangeInfoMessages.get_Ui_Label_Mode_ReplaceAllContent());
			writer.add("</option>");

			writer.add("</select>");
		}
		finally
		{
			writer.endFormRow();
		}
	}

	/**
	 * Method get a text error but will hide it when load a page
	 * 
	 * @param id
	 * @param content
	 * @return String text error
	 */
	public String getHiddenTextError(String id, String content)
	{
		StringBuilder str = new StringBuilder();
		// Hidden with display:none until script sets display to 'block'. The content is inserted
		// as HTML markup.
		str.append("<div id='" + id + "' class = '" + UICSSClasses.TEXT.ERROR + "' style='display:none;'>");
		str.append(content);
		str.append("</div>");
		return str.toString();
	}

	/**
	 * Method redirect the browser to the URL of the given page action
	 * 
	 * @param sContext
	 * @param backPage
	 */
	public void redirect(ServiceContext sContext, DataExchangePageAction backPage)
	{

		UIServiceComponentWriter writer = sContext.getUIComponentWriter();

		writer.addJS("window.location.href='");
		// The action URL is turned into a resource URL before being written into the JS string.
		writer.addJS(sContext.getURLForIncludingResource(getURLForAction(backPage.getValue())));
		writer.addJS("';");

	}

	/**
	 * Method print to JS handler checkall action
	 * 
	 * @param writer
	 */
	public void printJSHandlerCheckbox(UIServiceComponentWriter writer)
	{
		// The generated handler calls checkAll and uncheckAll, so printJSCheckAll and
		// printJSUncheckAll must be written to the same page.
		writer.addJS("function handlerCheckbox(cb, field)");
		writer.addJS("{");

		writer.addJS("if(cb.checked)");
		writer.addJS("{");
		writer.addJS("checkAll(field);");
		writer.addJS("}");
		writer.addJS("else");
		writer.addJS("{");
		writer.addJS("uncheckAll(field);");
		writer.addJS("}");
		writer.addJS("}");
	}

	/**
	 * Method print to JS uncheckall action
	 * 
	 * @param writer
	 */
	public void printJSUncheckAll(UIServiceComponentWriter writer)
	{
		// Mirror of checkAll: disabled boxes keep their state, and a single checkbox without a
		// length goes to the else branch.
		writer.addJS("function uncheckAll(field)");
		writer.addJS("{");
		writer.addJS("var fieldLength = field.length;");

		writer.addJS("if(fieldLength)");
		writer.addJS("{");

		writer.addJS("   for (i = 0; i < fieldLength; i++)");
		writer.addJS("   {");

		writer.addJS("      if( !field[i].disabled)");
		writer.addJS("      {");
		writer.addJS("         field[i].checked = false ;");
		writer.addJS("      }");
		writer.addJS("   }");
		writer.addJS("}");

		writer.addJS("else");
		writer.addJS("{");
		writer.addJS("field.checked = false ;");
		writer.addJS("}");
		writer.addJS("}");
	}

	/**
	 * Method print to JS checkall action
	 * 
	 * @param writer
	 */
	public void printJSCheckAll(UIServiceComponentWriter writer)
	{
		// field may be a collection of checkboxes or a single checkbox. Only a collection has a
		// truthy length, and the else branch handles the single element. Disabled boxes keep their
		// state.
		writer.addJS("function checkAll(field)");
		writer.addJS("{");
		writer.addJS("var fieldLength = field.length;");

		writer.addJS("if(fieldLength)");
		writer.addJS("{");
		{
			writer.addJS("\t  for (i = 0; i < fieldLength; i++)");
			writer.addJS("    {");

			writer.addJS("      if(!field[i].disabled)");
			writer.addJS("      {");
			writer.addJS("         field[i].checked = true ;");
			writer.addJS("      }");
			writer.addJS("   }");
		}
		writer.addJS("}");
		writer.addJS("else");
		writer.addJS("{");
		writer.addJS("    field.checked = true ;");
		writer.addJS("}");
		writer.addJS("}");
	}

	/**
	 * Method print to JS handler select all action
	 * 
	 * @param writer
	 */
	public void printJSHandlerSelectall(UIServiceComponentWriter writer)
	{
		// Generated as handerSelectAll. Unchecking one box always clears the select-all box.
		// Checking one sets select-all only when no box in field is unchecked.
		writer.addJS("function handerSelectAll(cb, selectall, field)");
		writer.addJS("{");

		writer.addJS("if(!cb.checked)");
		writer.addJS(" {");

		writer.addJS("  selectall.checked = false;");
		writer.addJS("  return ;");
		writer.addJS(" }");

		// When field is a single checkbox, field.length is undefined, the loop does not run, and
		// select-all is checked directly.
		writer.addJS("for (i = 0; i < field.length; i++)");
		writer.addJS("{");
		{
			writer.addJS(" if(field[i].checked == false)");
			writer.addJS(" {");
			{
				writer.addJS("  return ;");
			}
			writer.addJS(" }");
		}
		writer.addJS("}");

		writer.addJS(" \tselectall.checked = true;");
		writer.addJS("}");

	}

	/**
	 * Method adds the error messages of the progress information to the service context
	 * 
	 * @param progressInfo
	 * @param serviceContext
	 */
	public void printErrorMessages(ProgressInformation progressInfo, ServiceContext serviceContext)
	{
		if (progressInfo != null && progressInfo.getErrorMessages() != null)
		{

			Iterator<UserMessage> errorMessages = progressInfo.getErrorMessages();
			try
			{

				while (errorMessages.hasNext())
				{
					UserMessage message = errorMessages.next();
					serviceContext.addMessage(message);
				}

			}
			catch (TooManyMessagesException ex)
			{

			}
			finally
			{
				// Runs even when the service context rejects further messages, so the progress
				// information is always emptied after this call. Messages that were refused
				// because of the limit are discarded, not kept for later.
				progressInfo.removeAllErrorMessages();
			}
		}
	}

	/**
	 * Method iterator all the error from DataExchangeImportResult and ProgressInformation
	 * 
	 * @param progressInfo
	 * @param serviceContext
	 */
	public void printErrorMessageResults(ImportProgressInformation progressInfo, ServiceContext serviceContext)
	{
		try
		{
			// progressInfo must not be null here, unlike in printErrorMessages.
			Iterator<UserMessage> errorMessages = progressInfo.getErrorMessages();
			// The inner finally clears the progress messages even if adding them hits the message
			// limit. The outer catch then skips the import-level and per-table messages entirely.
			try
			{

				while (errorMessages.hasNext())
				{
					UserMessage message = errorMessages.next();
					serviceContext.addMessage(message);
				}

			}
			finally
			{
				progressInfo.removeAllErrorMessages();
			}
			// Add error messages from the DataExchangeImportResult if any
			DataExchangeImportResult importResult = progressInfo.getImportResults();
			// With no import result yet, only the progress messages are reported.
			if (importResult == null)
			{
				return;
			}
			errorMessages = importResult.getErrorUserMessages().getUserMessages();
			while (errorMessages.hasNext())
			{
				UserMessage msg = errorMessages.next();
				serviceContext.addMessage(msg);
			}

			Iterator<DataResult> dataResults = importResult.getImportResults();
			while (dataResults.hasNext())
			{
				DataResult dataResult = dataResults.next();
				for (Map.Entry<Integer, UserMessage> entry : dataResult.getErrorMessages())
				{
					serviceContext.addMessage(entry.getValue());
				}

			}

		}
		catch (TooManyMessagesException ex)
		{
			;
		}

	}

	/**
	 * Replaces the characters of the specified string that are keys of the escape map with the
	 * corresponding replacement.
	 * 
	 * @param str The text to escape.
	 * @param escapeMap The replacements by character.
	 * @return The escaped string.
	 */
	private String escapeString(String str, Map<Character, String> escapeMap)
	{
		// Empty input gives an empty string rather than going through the loop.
		if (AddonStringUtils.isEmpty(str))
		{
			return "";
		}

		StringBuilder sb = new StringBuilder();
		// Each character is looked up on its own and replacements are appended, never rescanned,
		// so an '&' produced by an earlier replacement is not escaped again. For example "a<b&c"
		// becomes "a&lt;b&amp;c", and a string with no mapped character comes back unchanged.
		for (char c : str.toCharArray())
		{
			String replacement = escapeMap.get(c);
			if (replacement == null)
			{
				sb.append(c);
			}
			else
			{
				sb.append(replacement);
			}
		}
		return sb.toString();
	}

	/**
	 * Method add select box for dataspaces
	 * 
	 * @param repository
	 * @param selectedDataspace
	 * @param schemaLocation
	 * @param transferOption
	 * @param locale
	 * @return string select html
	 */
	public StringBuilder addSelectBoxDataspace(Repository repository, AdaptationHome selectedDataspace, SchemaLocation schemaLocation, DataExchangeTransferOption transferOption,
			Locale locale)
	{
		StringBuilder sb = new StringBuilder();
		List<AdaptationHome> dataspaces = CommonUtils.getInstance().getAllDataspacesWithTransferOption(repository, locale, schemaLocation, transferOption);
		sb.append("<select name='");
		sb.append("dataspaceSelection");
		sb.append("' id ='");
		sb.append("dataspaceSelection");
		sb.append("' ");
		// Changing the dataspace calls loadDS with the id "datasetSelection", so that id must stay
		// equal to the one written by addSelectBoxDataset.
		sb.append("onchange='loadDS(\"datasetSelection\",2);'");
		sb.append(" >");
		// The placeholder is selected and disabled, so it shows until a real choice is made and
		// cannot be chosen again. When a later option is also marked selected, the browser shows
		// that later one.
		sb.append("<option value='-1'" + "selected disabled>");
		sb.append(DataExchangeInfoMessages.get_Ui_Label_Transferdata_DataspaceSelection().formatMessage(locale));
		sb.append("</option>");
		// add all dataspaces to the select box
		for (AdaptationHome home : dataspaces)
		{
			String selected = "";
			// Matching uses the formatted keys rather than object identity. A null selection
			// leaves only the placeholder selected.
			if (selectedDataspace != null && selectedDataspace.getKey().format().equals(home.getKey().format()))
			{
				selected = "selected";
			}

			sb.append("<option value='");
			sb.append(escapeString(home.getKey().format(), HTML_ESCAPE_MAP));
			sb.append("' ");
			sb.append(selected);
			sb.append(" >");
			sb.append(escapeString(CommonUtils.getInstance().getFullName(home, locale, null), HTML_ESCAPE_MAP));
			sb.append("</option>");
		}
		sb.append("</select>");
		// generate error message
		sb.append(getInstance().getHiddenTextError("dataspaceMandatory", DataExchangeErrorMessages.get_TransferData_TargetDataspaceIsMandatory().formatMessage(locale)));
		return sb;
	}

	/**
	 * Method add select box for the datasets of the selected dataspace, except the current dataset,
	 * filtered by the data model according to the transfer option
	 * 
	 * @param selectedHome
	 * @param selectedDataset
	 * @param locale
	 * @param currentDataset
	 * @param transferOption
	 * @return string select html
	 */
	public StringBuilder addSelectBoxDataset(AdaptationHome selectedHome, AdaptationName selectedDataset, Locale locale, Adaptation currentDataset, DataExchangeTransferOption transferOption)
	{
		StringBuilder str = new StringBuilder();
		String currentDataModel = AddonSchemaUtils.getSchemaLocationUniqueName(currentDataset.getSchemaLocation());
		List<Adaptation> datasetsByHome = CommonUtils.getInstance().getAllDatasetsByHome(selectedHome, locale);
		str.append("<select name = 'datasetSelection' id=\"datasetSelection\" >");
		str.append("<option value=\"-1\" selected disabled>");
		str.append(DataExchangeInfoMessages.get_Ui_Label_Transferdata_DatasetSelection().formatMessage(locale));
		for (Adaptation dataset : datasetsByHome)
		{
			String schemaLocationName = AddonSchemaUtils.getSchemaLocationUniqueName(dataset.getSchemaLocation());
			// Identity comparison: only the very same Adaptation instance as the current dataset
			// is left out.
			if (currentDataset == dataset)
			{
				continue;
			}
			// With neither same-model nor other-model set, datasets are not filtered by data
			// model.
			if (transferOption.isInSameDataModel() && !currentDataModel.equals(schemaLocationName))
			{
				continue;
			}
			if (transferOption.isInOtherDataModel() && currentDataModel.equals(schemaLocationName))
			{
				continue;
			}

			String datasetName = dataset.getAdaptationName().getStringName();
			// A null selection is compared as an empty name.
			String selectedDatasetName = selectedDataset == null ? "" : selectedDataset.getStringName();
			str.append("<option value = \"" + escapeString(datasetName, HTML_ESCAPE_MAP) + "\" ");
			if (datasetName.equals(selectedDatasetName))
			{
				str.append("selected");
			}
			str.append(" >");
			str.append(escapeString(dataset.getLabelOrName(locale), HTML_ESCAPE_MAP));
			str.append("</option>");
		}

		str.append("</select>");
		// generate error message
		str.append(getInstance().getHiddenTextError("datasetMandatory", DataExchangeErrorMessages.get_TransferData_TargetDatasetIsMandatory().formatMessage(locale)));
		return str;
	}

	/**
	 * Method print CSS style for printAllTablesResult
	 * 
	 * @param writer
	 */
	public void printCSSStyleForAdministrationItemResultUI(UIServiceComponentWriter writer)
	{
		writer.add("<style type=\"text/css\">");
		// This rule is unscoped, so it applies to every table on the page, not only the result
		// table.
		writer.add("table");
		writer.add("{");
		writer.add("border-collapse:collapse;");
		writer.add("}");
		writer.add(".recordLabel{margin-right:16px;float:left;}");
		writer.add(".recordNumber{text-align:center;}");
		writer.add("</style>");
	}

	/**
	 * Method print table Administration Item Result for HTML
	 * 
	 * @param writer
	 * @param recordResults
	 */
	public void printTableAdministrationItemResult(UIComponentWriter writer, Map<String, String> recordResults)
	{
		// An empty map writes nothing, not even an empty table. Rows follow the map's iteration
		// order.
		if (recordResults.isEmpty())
		{
			return;
		}

		// init the start of table
		writer.add("<table>");

		for (Map.Entry<String, String> entry : recordResults.entrySet())
		{
			writer.add("<tr>");
			writer.add("<td>");
			writer.add("<div class='recordLabel'>");
			writer.add(entry.getKey());
			writer.add("</div>");
			writer.add("</td>");
			writer.add("<td class='recordNumber'>");
			writer.add(entry.getValue());
			writer.add("</td>");
			writer.add("</tr>");
		}

		// close the table block
		writer.add("</table>");
	}

	public void printTableImportResult(UIComponentWriter writer, DataResult dataResult, String tableHyperLink, boolean isTransferData)
	{
		if (dataResult == null)
		{
			return;
		}
		writer.add("<table border=\"0\" style='margin-left:0px'>");
		writer.add("<tr>");

		writer.add("<td>");
		writer.add("<div >");
		writer.add(tableHyperLink);
		writer.add("</div>");
		writer.add("</td>");

		writer.add("</tr>");

		writer.add("<tr>");

		writer.add("<td style='padding-right: 10px;'>");
		writer.add("<ul>");
		// A table with no records at all is reported as a failed import or transfer instead of
		// four zero counts.
		if (dataResult.getTotalOfRecords() == 0)
		{
			writer.add("<li>");
			writer.add("<span class='" + UICSSClasses.TEXT.ERROR + "'>");
			if (isTransferData)
			{
				writer.add(DataExchangeInfoMessages.get_Ui_Message_Import_FailToTransferDataToTable());
			}
			else
			{
				writer.add(DataExchangeInfoMessages.get_Ui_Message_Import_FailToImportDataToTable());
			}
			writer.add("</span>");
			writer.add("</li>");

		}
		else
		{
			UserMessage msg;
			// number created records
			if (dataResult.getNumberCreatedRecord() > 1)
			{
				msg = DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultsInserted();

			}
			else
			{
				msg = DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultInserted();
			}
			writer.add("<li>");
			writer.add(dataResult.getNumberCreatedRecord());
			writer.add(" ");
			writer.add(msg);
			writer.add("</li>");

			// number updated records
			if (dataResult.getNumberUpdatedRecord() > 1)
			{
				msg = DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultsUpdated();
			}
			else
			{
				msg = DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultUpdated();
			}
			writer.add("<li>");
			writer.add(dataResult.getNumberUpdatedRecord());
			writer.add(" ");
			writer.add(msg);
			writer.add("</li>");

			// number deleted records
			if (dataResult.getNumberDeletedRecord() > 1)
			{
				msg = DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultsDeleted();
			}
			else
			{
				msg = DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultDeleted();
			}
			writer.add("<li>");
			writer.add(dataResult.getNumberDeletedRecord());
			writer.add(" ");
			writer.add(msg);
			writer.add("</li>");

			// number invalid records
			if (dataResult.getNumberInvalidRecord() > 1)
			{
				msg = DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultsInvalid();
			}
			else
			{
				msg = DataExchangeInfoMessages.get_Transfer_TransferResult_Message_TransferResultInvalid();
			}
			writer.add("<li>");
			writer.add(dataResult.getNumberInvalidRecord());
			writer.add(" ");
			writer.add(msg);
			writer.add("</li>");

		}
		writer.add("</ul>");

		writer.add("</td>");
		writer.add("</tr>");
		writer.add("</table>");

	}

	/**
	 * Method print file name component for upload file
	 * 
	 * @param writer
	 * @param locale
	 */
	public void printUploadFileNameComponent(UIServiceComponentWriter writer, Locale locale)
	{
		UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_Import_FileName());
		docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Import_FileName(), DataExchangeInfoMessages.get_Ui_Label_Import_FileNameTooltip());

		UIFormLabelSpec lblFile = new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Label_Import_FileName());
		lblFile.setMandatoryIndicator();
		try
		{
			writer.startFormRow(lblFile);
			// The ids txtFileName and fileNameMandatory are the ones validateFileName expects as
			// fileId and fileMandatoryId.
			writer.add("<input type='file' name='");
			writer.add("txtFileName");
			writer.add("' id='");
			writer.add("txtFileName");
			writer.add("' size='35'/>");
			writer.add(getInstance().getHiddenTextError("fileNameMandatory", DataExchangeInfoMessages.get_Ui_Label_Import_FileNameMandatory().formatMessage(locale)));
		}
		finally
		{
			writer.endFormRow();
		}

	}

	/**
	 * Method print JS validation for file component
	 * 
	 * @param writer
	 * @param locale
	 * @param fileId
	 * @param fileMandatoryId
	 * @param extensions
	 */
	public void printJSValidationCompoment(UIServiceComponentWriter writer, Locale locale, String fileId, String fileMandatoryId, String... extensions)
	{
		// The generated validateFileName returns false and shows the message element when no file
		// is chosen or the name does not end with one of the extensions.
		writer.addJS("function validateFileName(){");
		writer.addJS("\tvar file=document.getElementById('" + fileId + "');");
		writer.addJS("\tvar fileMandatory=document.getElementById('" + fileMandatoryId + "');");
		writer.addJS("\tvar fileName = file.value;");
		writer.addJS("\tif (fileName.length ==0)");
		writer.addJS("\t{");
		{
			writer.addJS("    \tfileMandatory.innerHTML = \"" + DataExchangeInfoMessages.get_Ui_Label_Import_FileNameMandatory().formatMessage(locale) + "\";");
			writer.addJS("    \tfileMandatory.style.display = 'block';");
			writer.addJS("   \t\tfile.focus();");
			writer.addJS("\t\treturn false;");
		}
		writer.addJS("\t};");

		// Writes a JS array literal. The comma goes before every entry except the first, so
		// "csv","xlsx" becomes ["csv","xlsx"] and no extensions becomes [].
		writer.addJS("\tvar extensions = [");
		boolean addCommaBefore = false;
		for (String fileExt : extensions)
		{
			if (addCommaBefore)
			{
				writer.addJS(",\"");
				writer.addJS(fileExt);
				writer.addJS("\"");
			}
			else
			{
				writer.addJS("\"");
				writer.addJS(fileExt);
				writer.addJS("\"");
				addCommaBefore = true;
			}
		}
		writer.addJS("];");
		// An empty extension list accepts any non-empty file name.
		writer.addJS("\tif (extensions.length==0){");
		{
			writer.addJS("    \treturn true;");
		}
		writer.addJS("    };");

		writer.addJS("\tvar valid = false;");

		writer.addJS("\tfor (var i = 0; i < extensions.length; i++) {");
		{
			writer.addJS("\t\tvar fileExtension = extensions[i];");
			// The suffix test ignores case and adds no dot, so the extension "xlsx" accepts
			// "Data.XLSX". Any dot must be part of the extension passed in.
			writer.addJS("\t\tif (fileName.substr(fileName.length - fileExtension.length, fileExtension.length).toLowerCase() == fileExtension.toLowerCase()) {");
			{
				writer.addJS("\t\t\tvalid = true;");
				writer.addJS("\t\t\tbreak;");
			}
			writer.addJS("\t\t};");
		}
		writer.addJS("\t};");

		writer.addJS("\tif (!valid){");
		{
			writer.addJS("    \tfileMandatory.innerHTML = \"" + DataExchangeErrorMessages.get_Import_IncorrectFileFormat().formatMessage(locale) + "\";");
			writer.addJS("    \tfileMandatory.style.display = 'block';");
			writer.addJS("   \t\tfile.focus();");
			writer.addJS("\t\treturn false;");
		}
		writer.addJS("\t};");

		writer.addJS("\treturn true;");
		writer.addJS("};");

	}

	/**
	 * Method print hidden action page
	 * 
	 * @param writer
	 * @param id
	 * @param action
	 */
	public void printHiddenPage(UIServiceComponentWriter writer, String id, String action)
	{
		// The id is used for both id and name, so the value is submitted under that name.
		writer.add("<input type='hidden' id='");
		writer.add(id);
		writer.add("' name='");
		writer.add(id);
		writer.add("' value='");
		writer.add(action);
		writer.add("' />");
	}

	/**
	 * JS action for next screen
	 * 
	 * @param writer
	 * @param nextPage
	 */
	public void printJSNextScreen(UIServiceComponentWriter writer, String nextPage)
	{
		writer.addJS("function ");
		writer.addJS("doNext()");
		writer.addJS("{");
		// Always targets the first form on the page. Its action is replaced by nextPage before it
		// is submitted.
		writer.addJS("var form = document.forms[0];");
		writer.addJS("form.action = '");
		writer.addJS(nextPage);
		writer.addJS("';");
		writer.addJS("form.submit();");
		writer.addJS("};");
	}

	/**
	 * Method returns URL of view result
	 * 
	 * @param serviceContext
	 * @param actionType
	 * @return
	 */
	public String getViewAdministrationItemResultURL(ServiceContext serviceContext, GenerationDeletionActionType actionType)
	{
		// Both semantic-model action types open the object class property table. Every other type
		// opens the data model field table. In both cases it is the dataset that contains the
		// current record's table.
		if (actionType.isSemanticModel() || actionType.isSemanticModelAndDataModel())
		{
			return serviceContext.getURLForSelection(serviceContext.getCurrentAdaptation().getContainerTable().getContainerAdaptation(),
					DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema());
		}
		return serviceContext.getURLForSelection(serviceContext.getCurrentAdaptation().getContainerTable().getContainerAdaptation(),
				DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema());
	}

	/**
	 * Method print warning messages for transfer Data Page and Import Page
	 * 
	 * @param writer
	 * @param importResult
	 * @param locale
	 */
	public void printWarningMessages(UIServiceComponentWriter writer, DataExchangeImportResult importResult, Locale locale)
	{

		// The whole block is built in a buffer first, so nothing at all is written when no table
		// reported a warning. That includes the heading and the empty list.
		StringBuilder builder = new StringBuilder();

		builder.append("<div id='warningMessages'>");

		Iterator<DataResult> iteratorDataResult = importResult.getImportResults();

		builder.append("<h4 class='" + UICSSClasses.ICONS.WARNING + "'>");
		builder.append(DataExchangeInfoMessages.get_Ui_Message_Warning().formatMessage(locale));
		builder.append("</h4>");
		builder.append("<ol>");
		boolean hasWarningMessage = false;
		while (iteratorDataResult.hasNext())
		{

			DataResult dataResult = iteratorDataResult.next();
			Iterator<UserMessage> warningMessages = DataResultBridge.getWarningMessages(dataResult);
			while (warningMessages.hasNext())
			{
				UserMessage warningMessage = warningMessages.next();

				hasWarningMessage = true;
				builder.append("<li>");
				builder.append("<p>");
				// Warning text is escaped because it is inserted as HTML element content.
				builder.append(escapeString(warningMessage.formatMessage(locale), HTML_ESCAPE_MAP));
				builder.append("</p>");
				builder.append("</li>");

			}
		}

		builder.append("</ol>");
		builder.append("</div>");

		if (hasWarningMessage)
		{
			writer.add(builder.toString());
		}
	}

	/**
	 * Method print all result of tables for delete action
	 * 
	 * @param modelSpec
	 * @param resultSpec
	 * @param writer
	 * @param applicationType
	 * @param locale
	 */
	public void printAllTablesResultsForDeletion(AdministrationItemModelSpec modelSpec, AdministrationItemDataResultSpec resultSpec, UIServiceComponentWriter writer,
			ApplicationType applicationType, Locale locale)
	{
		// The same two actions go to the header and to every group, which keeps the header and
		// data columns aligned.
		printHeaderOfTableResult(writer, "printDeletedRecord", "printInvalidRecord");
		printApplicationGroupOfTableResult(writer, modelSpec, resultSpec, applicationType, locale, "printDeletedRecord", "printInvalidRecord");
		printSemanticModelGroupOfTableResult(writer, modelSpec, resultSpec, applicationType, locale, "printDeletedRecord", "printInvalidRecord");
		printDataModelGroupOfTableResult(writer, modelSpec, resultSpec, locale, "printDeletedRecord", "printInvalidRecord");
		printDataMappingGroupOfTableResult(writer, modelSpec, resultSpec, locale, "printDeletedRecord", "printInvalidRecord");
		printPathGroupOfTableResult(writer, modelSpec, resultSpec, locale, "printDeletedRecord", "printInvalidRecord");

	}

	/**
	 * Method print the row for table.
	 * 
	 * @param writer
	 * @param locale
	 * @param dataResult
	 * @param addIndent
	 * @param actions
	 */
	public void printTableResult(UIServiceComponentWriter writer, Locale locale, DataResult dataResult, boolean addIndent, String... actions)
	{
		SchemaNode tableNode=dataResult.getTableNode();
		String tableLabel = tableNode.getLabel(locale);
		writer.add("<tr>");
		writer.add("<td>");
		if (addIndent)
		{
			writer.add("&nbsp;&nbsp;&nbsp;&nbsp;");
		}
		writer.add("<span class='bold'>").add(tableLabel).add("</span>");
		writer.add("</td>");
		// Columns follow the order of actions, so callers must pass the same list in the same
		// order as printHeaderOfTableResult or cells will not line up under their headers. An
		// unknown action string adds no cell.
		for (String action : actions)
		{
			if ("printCreatedRecord".equals(action))
			{
				writer.add("<td style='text-align: center;' >");
				writer.add(dataResult.getNumberCreatedRecord());
				writer.add("</td>");
			}

			if ("printUpdatedRecord".equals(action))
			{
				writer.add("<td style='text-align: center;' >");
				writer.add(dataResult.getNumberUpdatedRecord());
				writer.add("</td>");

			}
			if ("printDeletedRecord".equals(action))
			{
				writer.add("<td style='text-align: center;' >");
				writer.add(dataResult.getNumberDeletedRecord());
				writer.add("</td>");
			}

			if ("printInvalidRecord".equals(action))
			{
				writer.add("<td style='text-align: center;' >");
				writer.add(dataResult.getNumberInvalidRecord());
				writer.add("</td>");
			}
		}
		writer.add("</tr>");
	}

	/**
	 * Method print name of group
	 * 
	 * @param writer
	 * @param groupLabel
	 */
	public void printGroupResult(UIServiceComponentWriter writer, String groupLabel)
	{
		writer.add("<tr height='10px'></tr>");
		writer.add("<tr>");
		writer.add("<th style='text-align: left;'>");
		writer.add(groupLabel);
		writer.add("</th>");
		writer.add("</tr>");
	}

	/**
	 * Method print the header row of table result with a column for each action
	 * 
	 * @param writer
	 * @param actions
	 */
	public void printHeaderOfTableResult(UIServiceComponentWriter writer, String... actions)
	{
		writer.add("<tr>");
		writer.add("<th style='text-align: left;'>");
		writer.add(DataExchangeInfoMessages.get_Ui_Label_Report_Tables());
		writer.add("</th>");

		// Each recognised action adds one header column in the order given. Unrecognised strings
		// are ignored.
		for (String action : actions)
		{
			if ("printCreatedRecord".equals(action))
			{
				writer.add("<th style='text-align: center;' >");
				writer.add("<span style='margin-left: 5px;margin-right: 5px' >");
				writer.add(DataExchangeInfoMessages.get_Ui_Label_Report_CreatedRecords());
				writer.add("</span>");
				writer.add("</th>");
			}

			if ("printUpdatedRecord".equals(action))
			{
				writer.add("<th style='text-align: center;' >");
				writer.add("<span style='margin-left: 5px;margin-right: 5px' >");
				writer.add(DataExchangeInfoMessages.get_Ui_Label_Report_UpdatedRecords());
				writer.add("</span>");
				writer.add("</th>");

			}
			if ("printDeletedRecord".equals(action))
			{
				writer.add("<th style='text-align: center;' >");
				writer.add("<span style='margin-left: 5px;margin-right: 5px' >");
				writer.add(DataExchangeInfoMessages.get_Ui_Label_Report_DeletedRecords());
				writer.add("</span>");
				writer.add("</th>");
			}

			if ("printInvalidRecord".equals(action))
			{
				writer.add("<th style='text-align: center;' >");
				writer.add("<span style='margin-left: 5px;margin-right: 5px' >");
				writer.add(DataExchangeInfoMessages.get_Ui_Label_Report_InvalidRecords());
				writer.add("</span>");
				writer.add("</th>");
			}

			if ("printUnchangedRecord".equals(action))
			{
				writer.add("<th style='text-align: center;' >");
				writer.add("<span style='margin-left: 5px;margin-right: 5px' >");
				writer.add(DataExchangeInfoMessages.get_Ui_Label_Report_UnchangedRecords());
				writer.add("</span>");
				writer.add("</th>");
			}
		}

		writer.add("</tr>");
	}

	/**
	 * Method print group of table result. Group includes version and interfaces tables and, for EBX
	 * applications, the application object class table
	 * 
	 * @param writer
	 * @param modelSpec
	 * @param resultSpec
	 * @param applicationType
	 * @param locale
	 * @param actions
	 */
	private void printApplicationGroupOfTableResult(UIServiceComponentWriter writer, AdministrationItemModelSpec modelSpec, AdministrationItemDataResultSpec resultSpec,
			ApplicationType applicationType, Locale locale, String... actions)
	{
		printGroupResult(writer, modelSpec.getGroupApplication().getLabel(locale));
		printTableResult(writer, locale, resultSpec.getVersionResult(), true, actions);
		printTableResult(writer, locale, resultSpec.getInterfacesResult(), true, actions);
		// The application object class row is shown only for EBX applications.
		if (applicationType.isEBX())
		{
			printTableResult(writer, locale, resultSpec.getApplicationObjectClassResult(), true, actions);
		}
	}

	/**
	 * Method print group of table result for EBX applications. Group includes object class, object
	 * class property and property tables of the semantic model
	 * 
	 * @param writer
	 * @param modelSpec
	 * @param resultSpec
	 * @param applicationType
	 * @param locale
	 * @param actions
	 */
	public void printSemanticModelGroupOfTableResult(UIServiceComponentWriter writer, AdministrationItemModelSpec modelSpec,
			AdministrationItemDataResultSpec resultSpec, ApplicationType applicationType, Locale locale, String... actions)
	{
		// For non-EBX applications the whole group is skipped, heading included.
		if (applicationType.isEBX())
		{
			printGroupResult(writer, modelSpec.getGroupSemanticModel().getLabel(locale));
			printTableResult(writer, locale, resultSpec.getObjectClassResult(), true, actions);
			printTableResult(writer, locale, resultSpec.getObjectClassPropertyResult(), true, actions);
			printTableResult(writer, locale, resultSpec.getPropertyResult(), true, actions);
		}
	}

	/**
	 * Method print group of table result. Group includes tables of data model
	 * 
	 * @param writer
	 * @param modelSpec
	 * @param resultSpec
	 * @param locale
	 * @param actions
	 */
	public void printDataModelGroupOfTableResult(UIServiceComponentWriter writer, AdministrationItemModelSpec modelSpec, AdministrationItemDataResultSpec resultSpec, Locale locale,
			String... actions)
	{
		printGroupResult(writer, modelSpec.getGroupDataModel().getLabel(locale));
		printTableResult(writer, locale, resultSpec.getTableResult(), true, actions);
		printTableResult(writer, locale, resultSpec.getFieldResult(), true, actions);
	}

	/**
	 * Method print group of table result. Group includes table mapping, field mapping and field
	 * mapping transformation tables of the data mapping model
	 * 
	 * @param writer
	 * @param modelSpec
	 * @param resultSpec
	 * @param locale
	 * @param actions
	 */
	private void printDataMappingGroupOfTableResult(UIServiceComponentWriter writer, AdministrationItemModelSpec modelSpec, AdministrationItemDataResultSpec resultSpec, Locale locale,
			String... actions)
	{
		printGroupResult(writer, modelSpec.getGroupDataMapping().getLabel(locale));
		printTableResult(writer, locale, resultSpec.getTableMappingResult(), true, actions);
		printTableResult(writer, locale, resultSpec.getFieldMappingResult(), true, actions);
		printTableResult(writer, locale, resultSpec.getFieldMappingTransformationResult(), true, actions);
	}

	/**
	 * Method print group of table result. Group includes the table of the path model
	 * 
	 * @param writer
	 * @param modelSpec
	 * @param resultSpec
	 * @param locale
	 * @param actions
	 */
	public void printPathGroupOfTableResult(UIServiceComponentWriter writer, AdministrationItemModelSpec modelSpec, AdministrationItemDataResultSpec resultSpec, Locale locale,
			String... actions)
	{
		printGroupResult(writer, modelSpec.getGroupPath().getLabel(locale));
		printTableResult(writer, locale, resultSpec.getPathResult(), true, actions);
	}
}
