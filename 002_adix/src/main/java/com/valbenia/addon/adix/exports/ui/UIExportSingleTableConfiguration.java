/*
 * Renders the export configuration form for one table, either as a CSV export or as a single-table
 * spreadsheet export, and writes the browser script that validates the form and submits it to the
 * next page. printPage drives the whole page. It builds a tab container, then writes HTML blocks
 * whose set depends on the export type parsed from the current page and on the modal and
 * read-write flags inherited from the parent class. It then writes the script functions that those
 * blocks call by name. The scripts find HTML elements by literal ids such as selectDateFormat,
 * addNewDateFormat and customDateMandatory, so renaming an id on one side means renaming it on the
 * other.
 */
package com.valbenia.addon.adix.exports.ui;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.ui.UITabContainer;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UICSSUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Export configuration UI screen for a single table (not multiple tables).
 */
public final class UIExportSingleTableConfiguration extends UIExportConfiguration
{

	/**
	 * Replaced at the start of every printPage call. The template writers and the rows-and-columns
	 * validation in printJSDoNextFunction read it later in the same call, so it must be assigned
	 * before any of them run.
	 */
	private UITabContainer tabContainer;

	/**
	 * All page state comes from the given context state, including the service context, the export
	 * controller and the form values; the constructor only hands it to the parent.
	 */
	public UIExportSingleTableConfiguration(AdixExportContextState exportCurrentTableContextState) throws AdixException
	{
		super(exportCurrentTableContextState);
	}

	/**
	 * Writes the page in a fixed order: error messages, hidden div, footer spec, form body,
	 * template tabs, hidden inputs, then script functions. Exceptions thrown inside the form go to
	 * UIHelper.processAdixExceptionBeforeEndingComponent, and the finally block still closes the
	 * form.
	 */
	@Override
	protected void printPage(final HttpServletRequest request) throws AdixException
	{
		try
		{
			// Starts with an empty tab list. A CommonException here is rethrown as an
			// AdixException with the generic unexpected-error message, before anything has been
			// written.
			this.tabContainer = new UITabContainer(getContentController(), new ArrayList<>());
		}
		catch (CommonException ex)
		{
			throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}

		// Computed once here and used only by the script that jumps to the column mapping screen.
		PageType nextPage = getNextPageType(getCurrentPage());
		UIServiceComponentWriter writer = this.contextState.getServiceContext().getUIComponentWriter();

		// Print export error messages
		if (printExportErrorMessages())
		{
			// Returning here happens before startForm, so the page gets neither the form nor any
			// of the scripts, and no endForm is needed.
			return;
		}

		// Empty hidden div written before the form starts. The three attribute values are fixed
		// literals passed through addSafeAttribute.
		writer.add("<div").addSafeAttribute("id", "onDownloadHiddenDiv").addSafeAttribute("style", "display:none").add("></div>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		UIFormSpec formSpec = new UIFormSpec();
		// Set on the spec before the footer is attached and before the spec is handed to
		// writer.startForm.
		formSpec.setDetectionOfLostModificationDisabled(true);
		// In the modal screen no footer is attached, so the action buttons come only from the
		// general screen.
		if (!isModalScreen)
		{
			// Print action button only in general screen
			printFormFooterComponent(formSpec);
		}

		try
		{

			writer.startForm(formSpec);
			// The export type is derived from the current page's string form. It selects the CSV
			// blocks or the spreadsheet blocks here, and again for the scripts after the body.
			ExportType exportType = ExportType.parse(getCurrentPage().toString());
			try
			{
				// Title row for the configuration block; the empty string and true are passed
				// straight to the shared helper.
				CommonMappingUIHelper.INSTANCE.printTitle(writer, AdixInfoMessages.get_Import_Multiple_Button_Configuration(), "", true); //$NON-NLS-1$
				printBlockHeaderStyle(writer);
				writer.add("<div>"); //$NON-NLS-1$
				
				// Any type that is not CSV gets the spreadsheet configuration help page, so
				// single-table and multiple-table spreadsheet exports share one link.
				if (exportType.isCSV())
				{
					this.contextState.getServiceContext().setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_EXPORT_CSV_REF_EXPORT_CSV_CONFIG_PAGE.getURL(this.contextState.getServiceContext()));
				}
				else 
				{
					this.contextState.getServiceContext().setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_CONFIG_PAGE.getURL(this.contextState.getServiceContext()));
				}
				
				// This div is closed near the end of this try block. The outer div opened just
				// above is closed in the finally block, so if a step throws in between, only the
				// outer div gets closed.
				writer.add("<div id='block_content'>"); //$NON-NLS-1$
				// Print IO block
				if (!isModalScreen)
				{
					// Result file name
					printResultFileNameComponent(writer);

					// Select export view
					printExportViewComponent(writer);

					// Use import/export preference
					printImportAndExportPreferencesComponent(writer, exportType.isCSV());
				}

				// Without read-write global configuration and outside the modal screen, none of
				// the option rows are written. Only the file, view and preference rows, plus the
				// save-preference rows, remain.
				if ((isGlobalConfigurationReadWrite || isModalScreen))
				{
					// Select saving type
					printSavingAsTypeOptionsComponent(writer);

					// Print columns info option
					printColumnHeaderComponent(writer, exportType.isExcelForSingleTable());
										
					// CSV gets encoding, separators, delimiter, date formats and language. Every
					// other type gets the ignored-fields and message-severity rows instead. The
					// language and date scripts written later expect the ids produced in this
					// branch.
					if (exportType.isCSV())
					{
						// Print file encoding
						UIHelper.printFileEncodingComponent(writer, getExportFormHandling().getFileEncoding());

						// Print separator
						UIHelper.printSeparatorComponent(writer, getExportFormHandling());

						// Print list separator
						UIHelper.printListSeparatorComponent(writer, getExportFormHandling());

						// Print delimiter
						printDelimiterComponent(writer);

						// Print date format
						printDateFormatComponent(writer);

						// Print datetime format
						printDateTimeFormatComponent(writer);

						// Print use language
						printUseLangugeComponent(writer);

						// Print locale
						printLanguageComponent(writer);
					}
					else
					{
						// Ignored fields columns
						printIgnoredFieldExportComponent(writer);
						// Print message severity
						printMessageSeverityOptionsComponent(writer, isUsedImportPrefWorkflow);
					}

					
					// Related data
					printRelatedDataOptionsComponent(writer, exportType);

					// advanceOptions
					printAdvanceOptionsComponent(writer, exportType, isUsedImportPrefWorkflow);

					// Export Enumeration Options
					printExportEnumerationOptions(writer, isUsedImportPrefWorkflow, exportType.isExcelForMultipleTables() || exportType.isExcelForSingleTable());

					// Print include computed values
					printIncludeComputedValues(writer);

					// Extension file component
					printExtensionComponent(writer);

				}

				// Save preferences
				if (this.contextState.isManagePreferenceDisplayed())
				{
					// Print saving preference component
					UIHelper.printRowSavePreferences(writer, getExportController().getDataAccess().getAdixSession(), getExportController().getAdixSession().getExportPreference(), getExportController().isUsingExistPrefFile());
					// Validate saving preference name
					UIHelper.printJSDoValidatePreferenceName(writer);
					// Display delete preference option
					UIHelper.printJSDisplayDeletePreferenceOption(writer);
				}

				// Written as the last row inside block_content, after the optional preference
				// rows.
				printModalScreenLinkView(writer);
				writer.add("</div>"); //$NON-NLS-1$

			}
			catch (Exception ex)
			{
				// Any failure in the body rows ends up here. The outer div is still closed by the
				// finally block below, and later writing continues.
				UIHelper.processAdixExceptionBeforeEndingComponent(ex);
			}
			finally
			{
				writer.add("</div>"); //$NON-NLS-1$
			}

			// Print select fields and orders for column mapping when using template
			if ((exportType.isExcelForMultipleTables() || exportType.isExcelForSingleTable()) && (isGlobalConfigurationReadWrite || isModalScreen))
			{
				// jQuery.noConflict(true) returns the jQuery instance and hands the global $ and
				// jQuery names back to their previous owners. Binding that instance to $ here
				// comes before the template CSS, HTML and script that follow.
				writer.addJS("var $ = jQuery.noConflict(true);"); //$NON-NLS-1$
				// Print tabs and columns by design tab
				printCSSExportUsingTemplate(writer);
				// The tab container built at the start of printPage is filled here and passed to
				// the script writer on the next line, so both work on the same tabs.
				printExportUsingTemplate(writer, this.tabContainer);
				printJSExportUsingTemplate(writer, this.tabContainer);
			}

			// Print Javascript for saving preference
			printJSChangeSavingPreferences(writer);
			// Hidden field submitted with the form, carrying the fixed request type doExport.
			writer.add("<input").addSafeAttribute("type", "hidden").addSafeAttribute("name", "reqType").addSafeAttribute("id", "reqType").addSafeAttribute("value", "doExport").add("/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
			// Hidden field carrying the current node's label in the session locale, after
			// removeSpecialCharactersInFileName has stripped special characters.
			writer.add("<input").addSafeAttribute("type", "hidden").addSafeAttribute("name", "tableName").addSafeAttribute("id", "reqType").addSafeAttribute("value", removeSpecialCharactersInFileName(this.contextState.getServiceContext().getCurrentNode().getLabel(this.contextState.getServiceContext().getLocale()))).add("/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

			// Print JS Show/hide Export button
			printJSShowExportBtn(writer);

			// Print JS Trim function
			UIHelper.printJSTrimFunction(writer);

			// Print JS check permalink validity
			printJSCheckPermalink(writer);

			// Print JS WF
			printJSDoNextFunction(writer);

			// Print JS for Column Mapping Button
			printJSGoMappingColumnFunction(writer, nextPage);

			// Print JS for Export Button
			printJSGoExportWaitingFunction(writer);

			// Print JS for validating the result file name
			printJSValidateFileNameFunction(writer, "resultFileName"); //$NON-NLS-1$

			// Print JS for validating the separator input field
			UIHelper.printJSValidateSeparator(writer);

			// Print JS for changing date format
			printJSChangeDateFormat(writer);

			// Print JS For Custom Date Format
			printJSValidateCustomDateFormat(writer);

			// Only CSV pages contain the useLanguage checkbox and the language radios that this
			// script toggles.
			if (exportType.isCSV())
			{
				// Print JS for language
				printJSUseLanguage(writer);
			}
			
			// These three scripts are written only for the single-table spreadsheet type, not for
			// the multiple-table one.
			if (exportType.isExcelForSingleTable())
			{

				// Print JS for changing file extenion option
				printJSChangeFileExtensionOption(writer);

				// Print JS for Font Names and Font Sizes
				printJSChangeFontNamesAndFontSizes(writer);
				
				// Print JS for Message Severity options
				printJSForMessageSeverityOptions(writer);

			}

			// Print JS Disable all field
			if (isGlobalConfigurationReadOnly)
			{
				// Runs last, after every field and script exists, so the read-only pass can reach
				// all of them.
				printJSDisableAllFieldForConfigurationScreen(writer);
			}
			
		}
		catch (Exception ex)
		{
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}
		finally
		{
			// Always closes the form opened by startForm, even when a step above threw.
			writer.endForm();
		}
	}

	/**
	 * Writes ebx_addon_DEX_doExport, which navigates to the waiting page through
	 * ebx_addon_DEX_goNextPage. A CSV page waits on EXPORT_CSV_WAITING and every other page waits
	 * on EXPORT_EXCEL_SINGLE_TABLE_WAITING. When preference management is shown, the navigation is
	 * wrapped so that a failing ebx_addon_DEX_validatePreferenceName stops it. The result then
	 * reads roughly function ebx_addon_DEX_doExport() { if(...){ goNextPage('url'); } }.
	 */
	private void printJSGoExportWaitingFunction(UIServiceComponentWriter writer) throws AdixException
	{
		PageType waitingPage;
		if (getCurrentPage().isExportCSV())
		{
			waitingPage = PageType.EXPORT_CSV_WAITING;
		}
		else
		{
			waitingPage = PageType.EXPORT_EXCEL_SINGLE_TABLE_WAITING;
		}
		writer.addJS("function "); //$NON-NLS-1$
		writer.addJS("ebx_addon_DEX_doExport()"); //$NON-NLS-1$
		writer.addJS(" {"); //$NON-NLS-1$
		// This condition and the one below must stay identical; otherwise the generated function
		// gets an unmatched brace.
		if (this.contextState.isManagePreferenceDisplayed())
		{
			writer.addJS(" \tif(ebx_addon_DEX_validatePreferenceName()){");//$NON-NLS-1$
		}
		// The export URL is placed inside single quotes in the script, so the full validation and
		// submit logic of ebx_addon_DEX_goNextPage also applies to the export button.
		writer.addJS("ebx_addon_DEX_goNextPage('" + getURLForExport(this.contextState, waitingPage) + "');"); //$NON-NLS-1$	//$NON-NLS-2$	//$NON-NLS-3$
		if (this.contextState.isManagePreferenceDisplayed())
		{
			writer.addJS(" \t}");//$NON-NLS-1$
		}
		writer.addJS(" }"); //$NON-NLS-1$
	}
	
	/**
	 * Writes ebx_addon_DEX_goScreenMappingCol, which sends the form to the page computed by
	 * getNextPageType. It runs the same validation as any other navigation, because it goes
	 * through ebx_addon_DEX_goNextPage.
	 */
	private void printJSGoMappingColumnFunction(UIServiceComponentWriter writer, PageType nextPage) throws AdixException
	{
		writer.addJS("function "); //$NON-NLS-1$
		writer.addJS("ebx_addon_DEX_goScreenMappingCol()"); //$NON-NLS-1$
		writer.addJS(" {"); //$NON-NLS-1$
		writer.addJS("ebx_addon_DEX_goNextPage('" + getURLForExport(this.contextState, nextPage) + "');"); //$NON-NLS-1$	//$NON-NLS-2$	//$NON-NLS-3$
		writer.addJS(" }"); //$NON-NLS-1$
	}

	/**
	 * Writes ebx_addon_DEX_goNextPage(nextPage). It first sets the form action, so the action has
	 * changed even when validation later fails. It then validates and submits in a branch chosen
	 * by the page type. A page that is neither a CSV export nor a single-table spreadsheet export
	 * gets a function that only sets the action and validates the file name, without submitting.
	 */
	private void printJSDoNextFunction(UIServiceComponentWriter writer) throws AdixException
	{
		writer.addJS("function "); //$NON-NLS-1$
		writer.addJS("ebx_addon_DEX_goNextPage(nextPage)"); //$NON-NLS-1$
		writer.addJS(" {"); //$NON-NLS-1$
		writer.addJS("var frm = document.forms[0];"); //$NON-NLS-1$
		writer.addJS("frm.action = nextPage;"); //$NON-NLS-1$
		// ebx_addon_DEX_validateFileName is written by printJSValidateFileNameFunction in
		// printPage for the resultFileName field.
		writer.addJS("var isFileNameValid = ebx_addon_DEX_validateFileName();"); //$NON-NLS-1$
		if (getCurrentPage().isExportCSV())
		{
			// Read-only configuration hides the separator and date rows, so only the file name is
			// checked in that case.
			if (isGlobalConfigurationReadWrite)
			{

				// Each check returns false as soon as it fails, so the later checks, and the error
				// messages they reveal, are not reached.
				writer.addJS("var isSeparatorValid = ebx_addon_DEX_validateSeparator();"); //$NON-NLS-1$
				writer.addJS("if (!isSeparatorValid)"); //$NON-NLS-1$
				writer.addJS("{"); //$NON-NLS-1$
				writer.addJS("return false;"); //$NON-NLS-1$
				writer.addJS("}"); //$NON-NLS-1$
				writer.addJS("var isValidExportPreference= true;"); //$NON-NLS-1$
				writer.addJS("if (!isValidExportPreference)"); //$NON-NLS-1$
				writer.addJS("{"); //$NON-NLS-1$
				writer.addJS("return false;"); //$NON-NLS-1$
				writer.addJS("}"); //$NON-NLS-1$

				// The last argument is the numeric DATE_PATTERN value. The validator compares it
				// with DATE_TIME_PATTERN to choose its regular expression, so passing the other
				// constant would switch the rules.
				writer.addJS("var isDateFormatValid= ebx_addon_DEX_validateDateFormat(\"selectDateFormat\",\"addNewDateFormat\",\"customDateMandatory\",\"customDateInvaliadity\"," + DatePatternType.DATE_PATTERN.getValue() + ");"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				writer.addJS("if (!isDateFormatValid)");//$NON-NLS-1$
				writer.addJS("{");//$NON-NLS-1$
				writer.addJS("return false;");//$NON-NLS-1$
				writer.addJS("}");//$NON-NLS-1$

				// Same check for the date-time row. It passes DATE_TIME_PATTERN, so the stricter
				// date-plus-time expression applies.
				writer.addJS("var isDateTimeFormatValid= ebx_addon_DEX_validateDateFormat(\"selectDateTimeFormat\",\"addNewDateTimeFormat\",\"customDateTimeMandatory\",\"customDateTimeInvaliadity\"," + DatePatternType.DATE_TIME_PATTERN.getValue() + ");"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				writer.addJS("if (!isDateTimeFormatValid)");//$NON-NLS-1$
				writer.addJS("{");//$NON-NLS-1$
				writer.addJS("return false;");//$NON-NLS-1$
				writer.addJS("}");//$NON-NLS-1$

				// By the time this line runs, every earlier check has either returned false or
				// passed, so the combined test reaches the submit only when all of them are true.
				writer.addJS("if (isFileNameValid && isSeparatorValid  && isValidExportPreference && isDateFormatValid && isDateTimeFormatValid) "); //$NON-NLS-1$

			}
			else
			{
				writer.addJS("if (isFileNameValid ) "); //$NON-NLS-1$
			}

			// Together with the condition written just above, this gives an if/else that submits
			// the form or returns false.
			writer.addJS("{"); //$NON-NLS-1$
			writer.addJS("frm.submit();"); //$NON-NLS-1$
			writer.addJS("}"); //$NON-NLS-1$
			writer.addJS("else"); //$NON-NLS-1$
			writer.addJS("{"); //$NON-NLS-1$
			writer.addJS("return false;"); //$NON-NLS-1$
			writer.addJS("}"); //$NON-NLS-1$
		}
		// Excel Single Table
		else if (getCurrentPage().isExportExcelSingleTable())
		{
			if (isGlobalConfigurationReadWrite)
			{
				writer.addJS("var isValidExportPreference= true;"); //$NON-NLS-1$
				// The second argument names the script variable that printJSValidateRowsAndColumns
				// declares. The condition on the next line reads that same name, so the two must
				// match.
				printJSValidateRowsAndColumns(writer, "isValidColumnsAndRows", this.tabContainer);
				writer.addJS("if(isFileNameValid && isValidExportPreference && isValidColumnsAndRows)"); //$NON-NLS-1$	
			}
			else
			{
				writer.addJS("if (isFileNameValid ) "); //$NON-NLS-1$
			}

			writer.addJS("{"); //$NON-NLS-1$
			writer.addJS("frm.submit();"); //$NON-NLS-1$
			writer.addJS("}"); //$NON-NLS-1$
			writer.addJS("else"); //$NON-NLS-1$
			writer.addJS("{"); //$NON-NLS-1$
			writer.addJS("return false;"); //$NON-NLS-1$
			writer.addJS("}"); //$NON-NLS-1$
		}
		// Closes the function for every branch, including the case with neither page type.
		writer.addJS("}"); //$NON-NLS-1$
	}
	

	/*
	 * ============================= A set of printing functions ============================= 
	 */

	private void printDateFormatComponent(UIServiceComponentWriter writer) throws AdixException
	{
		// Builds the mandatory date-format row. It lists every DATE_PATTERN entry from the
		// controller plus an Other option, shows a hidden text box for a custom pattern, and
		// writes two hidden messages. Exceptions go to UIHelper, and the row is always closed.
		UIFormLabelSpec.DocumentationPane datePlane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Import_ImportMapping_Label_DateFormat());
		datePlane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_DateFormatTooltip());
		UIFormLabelSpec label = new UIFormLabelSpec(datePlane, AdixInfoMessages.get_Import_ImportMapping_Label_DateFormat());
		label.setMandatoryIndicator();
		try
		{
			writer.startFormRow(label);

			// The change handler receives the select itself and the ids of the text box and the
			// two messages written further down. Those ids must match the literals used later in
			// this method.
			writer.add("<select id='selectDateFormat' " + "name='selectDateFormat' " + "style='max-width: 150px;' " + "onchange='ebx_addon_DEX_changeDateFormat(this,\"addNewDateFormat\",\"customDateMandatory\",\"customDateInvaliadity\")'" + ">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-5$

			List<DatePattern> datePatterns = getExportController().getDatePatterns();
			DatePattern defaultDatePattern = getExportController().getDefaultDatePattern(datePatterns, DatePatternType.DATE_PATTERN);

			// An empty form value takes the controller's default pattern, so that option comes up
			// preselected. With no default, the form value stays empty and no listed option is
			// marked selected.
			if ((AddonStringUtils.isEmpty(getExportFormHandling().getDateFormat())) && (defaultDatePattern != null))
			{
				getExportFormHandling().setDateFormat(defaultDatePattern.getPattern());
			}
			// With a null list, the select holds only the Other option.
			if (datePatterns != null)
			{
				for (DatePattern tmpDatePattern : datePatterns)
				{
					// Null entries and date-time patterns are skipped, so the date-time row can
					// share the same list.
					if (tmpDatePattern != null && DatePatternType.DATE_PATTERN == tmpDatePattern.getType())
					{

						String dateFormat = tmpDatePattern.getPattern();
						// The raw pattern text is used for the title and value attributes, both in
						// single quotes, and again as the escaped option text.
						writer.add("<option " + "title='" + dateFormat + "' " + "value='" + dateFormat + "' "); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-5$
						// A saved custom pattern that is not in the list matches no option. The
						// browser then shows the first option, and the custom text box stays empty
						// and hidden.
						if (dateFormat.equals(getExportFormHandling().getDateFormat()))
						{
							writer.add(" selected "); //$NON-NLS-1$
						}
						writer.add(">"); //$NON-NLS-1$
						writer.addSafeInnerHTML(dateFormat);
						writer.add("</option>"); //$NON-NLS-1$
					}
				}
			}

			// The value is lowercase other; the scripts lower-case the selected value before
			// comparing it with 'other'.
			writer.add("<option value='"); //$NON-NLS-1$
			writer.add("other"); //$NON-NLS-1$
			writer.add("'>"); //$NON-NLS-1$
			writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_Other());
			writer.add("</option>"); //$NON-NLS-1$

			writer.add("</select>"); //$NON-NLS-1$
			writer.add("&nbsp;");// add space
			// The custom-format text box starts hidden. ebx_addon_DEX_changeDateFormat shows it
			// when Other is chosen, and leaving it validates the content with the DATE_PATTERN
			// rules.
			writer.add("<input" + // add new date format text box
						" type='text'" + 
						" name='"); //$NON-NLS-1$ //$NON-NLS-2$
			writer.add("addNewDateFormat"); //$NON-NLS-1$
			writer.add("' id='"); //$NON-NLS-1$
			writer.add("addNewDateFormat"); //$NON-NLS-1$
			writer.add("'");
			writer.add(" style='width:140px; display: none;'  "
					+"onblur='ebx_addon_DEX_validateDateFormat(\"selectDateFormat\",\"addNewDateFormat\",\"customDateMandatory\",\"customDateInvaliadity\","+DatePatternType.DATE_PATTERN.getValue() + ");' "
					+ "/>"); //$NON-NLS-1$ //$NON-NLS-2$
			writer.add("<br/>");
			// Hidden messages that the validator shows: the first when the custom text is blank,
			// the second when the text fails the pattern.
			UIHelper.printMandatoryField(writer, "customDateMandatory", AdixInfoMessages.get_Export_ExportConfiguration_Label_DateFormatMandatory());
			UIHelper.printMandatoryField(writer, "customDateInvaliadity", AdixInfoMessages.get_Import_ImportMapping_Label_RegEXDatePattern());

		}
		catch (Exception ex)
		{
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}
		finally
		{
			writer.endFormRow();
		}
	}

	/**
	 * Date-time counterpart of printDateFormatComponent. It keeps DATE_TIME_PATTERN entries,
	 * defaults the form's date-time format, and uses the DateTime ids that printJSDoNextFunction
	 * validates.
	 */
	private void printDateTimeFormatComponent(UIServiceComponentWriter writer) throws AdixException
	{
		UIFormLabelSpec.DocumentationPane dateTimeFormatPlane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Export_ExportConfiguration_Label_DateTimeFormat());
		dateTimeFormatPlane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_DateTimeFormatTooltip());
		UIFormLabelSpec label = new UIFormLabelSpec(dateTimeFormatPlane, AdixInfoMessages.get_Export_ExportConfiguration_Label_DateTimeFormat());
		label.setMandatoryIndicator();

		try
		{
			writer.startFormRow(label);

			writer.add("<select id='selectDateTimeFormat' " + "name='selectDateTimeFormat' " + "style='max-width: 150px;' " + "onchange='ebx_addon_DEX_changeDateFormat(this,\"addNewDateTimeFormat\",\"customDateTimeMandatory\",\"customDateTimeInvaliadity\")'" + ">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-5$

			List<DatePattern> datePatterns = getExportController().getDatePatterns();
			// The same pattern list is filtered by type. The default is looked up for
			// DATE_TIME_PATTERN, so each row keeps its own default.
			DatePattern defaultDatePattern = getExportController().getDefaultDatePattern(datePatterns, DatePatternType.DATE_TIME_PATTERN);

			if ((AddonStringUtils.isEmpty(getExportFormHandling().getDateTimeFormat())) && (defaultDatePattern != null))
			{
				getExportFormHandling().setDateTimeFormat(defaultDatePattern.getPattern());
			}
			if (datePatterns != null)
			{
				for (DatePattern tmpDateTimePattern : datePatterns)
				{
					if (tmpDateTimePattern != null && DatePatternType.DATE_TIME_PATTERN == tmpDateTimePattern.getType())
					{

						String dateFormat = tmpDateTimePattern.getPattern();
						// Unlike the date row, these attributes are wrapped in double quotes.
						writer.add("<option " + "title=\"" + dateFormat + "\" " + "value=\"" + dateFormat + "\" "); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-5$
						if (dateFormat.equals(getExportFormHandling().getDateTimeFormat()))
						{
							writer.add(" selected "); //$NON-NLS-1$
						}
						writer.add(">"); //$NON-NLS-1$
						writer.addSafeInnerHTML(dateFormat);
						writer.add("</option>"); //$NON-NLS-1$
					}
				}
			}

			writer.add("<option value='"); //$NON-NLS-1$
			writer.add("other"); //$NON-NLS-1$
			writer.add("'>"); //$NON-NLS-1$
			writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_Other());
			writer.add("</option>"); //$NON-NLS-1$

			writer.add("</select>"); //$NON-NLS-1$
			writer.add("&nbsp;");// add space
			writer.add("<input" + // add new date format text box
						" type='text'" + 
						" name='"); //$NON-NLS-1$ //$NON-NLS-2$
			writer.add("addNewDateTimeFormat"); //$NON-NLS-1$
			writer.add("' id='"); //$NON-NLS-1$
			writer.add("addNewDateTimeFormat"); //$NON-NLS-1$
			writer.add("'");
			// Blur validation passes DATE_TIME_PATTERN, so a date-only pattern entered here is
			// rejected.
			writer.add(" style='width:140px; display: none;'  "
					+"onblur='ebx_addon_DEX_validateDateFormat(\"selectDateTimeFormat\",\"addNewDateTimeFormat\",\"customDateTimeMandatory\",\"customDateTimeInvaliadity\","+DatePatternType.DATE_TIME_PATTERN.getValue() + ");' "
					+ "/>"); //$NON-NLS-1$ //$NON-NLS-2$

			writer.add("<br/>");
			UIHelper.printMandatoryField(writer, "customDateTimeMandatory", AdixInfoMessages.get_Export_ExportConfiguration_Label_DateTimeFormatMandatory());
			UIHelper.printMandatoryField(writer, "customDateTimeInvaliadity", AdixInfoMessages.get_Export_ExportConfiguration_Label_RegexDateTimePattern());

		}
		catch (Exception ex)
		{
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}
		finally
		{
			writer.endFormRow();
		}
	}

	/**
	 * Writes one radio button named language for each locale of the current dataset's schema. Each
	 * button's id and value are the locale's string form, for example en_US, and its label is the
	 * language name shown in the user's locale.
	 */
	private void printLanguageComponent(UIServiceComponentWriter writer) throws AdixException
	{
		List<Locale> supportedLocales = this.contextState.getServiceContext().getCurrentAdaptation().getSchemaNode().getSchemaLocales();
		UIFormLabelSpec.DocumentationPane delimiterPlane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Export_ExportConfiguration_Label_Language());
		delimiterPlane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_LanguageTooltip());
		UIFormLabelSpec label = new UIFormLabelSpec(delimiterPlane, AdixInfoMessages.get_Export_ExportConfiguration_Label_Language());

		try
		{
			writer.startFormRow(label);
			// Defaulting happens before the loop because the loop reads getLocale().getLanguage()
			// from the form, which would fail on a null locale.
			if ((getExportFormHandling().getLocale() == null) || (AddonStringUtils.isEmpty(getExportFormHandling().getLocale().getLanguage())))
			{
				getExportFormHandling().setLocale(getLocale());
			}

			for (Locale locale : supportedLocales)
			{
				writer.add("<div>"); //$NON-NLS-1$
				writer.add("<input type='radio' name='language' id='" + locale + "' value='" + locale + "' "); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				// Only the language is compared, not the country. With form locale en, schema
				// locales en_US and en_GB both carry the checked attribute, and the browser keeps
				// only one of them checked in the group.
				if (locale.getLanguage().equals(getExportFormHandling().getLocale().getLanguage()))
				{
					writer.add("checked ='true' "); //$NON-NLS-1$
				}

				// Radios start disabled when use-language is off;
				// ebx_addon_DEX_changeLanguageComponent re-enables them when the checkbox is
				// ticked.
				if (!getExportFormHandling().isUsedLanguage())
				{
					writer.add(" disabled "); //$NON-NLS-1$
				}
				writer.add(" />"); //$NON-NLS-1$
				writer.add("<label for='" + locale + "'>" + locale.getDisplayLanguage(getLocale()) + "</label>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-5$ //$NON-NLS-6$
				writer.add("</div>"); //$NON-NLS-1$
			}
		}
		catch (Exception ex)
		{
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}
		finally
		{
			writer.endFormRow();
		}
	}

	/**
	 * Writes the useLanguage checkbox. Its click handler ebx_addon_DEX_changeLanguageComponent is
	 * written by printJSUseLanguage, which printPage emits only for CSV, the same case in which
	 * this row is printed.
	 */
	private void printUseLangugeComponent(UIServiceComponentWriter writer) throws AdixException
	{
		UIFormLabelSpec.DocumentationPane languagePlane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Export_ExportConfiguration_Label_UseLanguage());
		languagePlane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_UseLanguageTooltip());
		UIFormLabelSpec label = new UIFormLabelSpec(languagePlane, AdixInfoMessages.get_Export_ExportConfiguration_Label_UseLanguage());

		try
		{
			writer.startFormRow(label);
			// The tag stays open after the safe attributes, so the optional checked flag and the
			// click handler can still be appended before the closing slash.
			writer.add("<input").addSafeAttribute("type", "checkbox").addSafeAttribute("name", "useLanguage").addSafeAttribute("id", "useLanguage").addSafeAttribute("value", AdixConstants.TRUE); //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-5$
			if (getExportFormHandling().isUsedLanguage())
			{
				writer.add("checked ='true' "); //$NON-NLS-1$
			}
			writer.add(" onclick='"); //$NON-NLS-1$
			writer.add("ebx_addon_DEX_changeLanguageComponent()"); //$NON-NLS-1$
			writer.add(";'"); //$NON-NLS-1$
			writer.add(" />"); //$NON-NLS-1$
		}
		catch (Exception ex)
		{
			UIHelper.processAdixExceptionBeforeEndingComponent(ex);
		}
		finally
		{
			writer.endFormRow();
		}
	}

	/*
	 * ===================================== A set of JavaScript printing functions =====================================
	 */

	private void printJSUseLanguage(UIServiceComponentWriter writer)
	{
		// When the checkbox is ticked, every language radio is enabled and the function returns
		// early. When it is not ticked, every radio is disabled. If the checkbox element is
		// missing, nothing changes.
		writer.addJS("function "); //$NON-NLS-1$
		writer.addJS("ebx_addon_DEX_changeLanguageComponent()"); //$NON-NLS-1$
		writer.addJS("{"); //$NON-NLS-1$
		writer.addJS("   var useLanguageOptionId = document.getElementById('useLanguage');"); //$NON-NLS-1$
		writer.addJS("   var languageOptionId = document.getElementsByName('language');"); //$NON-NLS-1$
		writer.addJS("  if(useLanguageOptionId)"); //$NON-NLS-1$
		writer.addJS("  {"); //$NON-NLS-1$
		writer.addJS(" \tif(useLanguageOptionId.checked)"); //$NON-NLS-1$
		writer.addJS("\t\t{"); //$NON-NLS-1$
		writer.addJS("\t\t\tfor (var i=0; i<languageOptionId.length; i++) "); //$NON-NLS-1$
		writer.addJS("\t\t\t{"); //$NON-NLS-1$
		writer.addJS("\t\t\t\t\tlanguageOptionId[i].disabled = false;"); //$NON-NLS-1$
		writer.addJS("\t\t     }"); //$NON-NLS-1$
		writer.addJS("\t\t     return;"); //$NON-NLS-1$
		writer.addJS("\t\t }"); //$NON-NLS-1$
		writer.addJS("\t\tfor (var i=0; i<languageOptionId.length; i++) "); //$NON-NLS-1$
		writer.addJS("\t\t{"); //$NON-NLS-1$
		writer.addJS("\t\t\tlanguageOptionId[i].disabled = true;"); //$NON-NLS-1$
		writer.addJS("\t\t }"); //$NON-NLS-1$
		writer.addJS("}"); //$NON-NLS-1$
		writer.addJS("}"); //$NON-NLS-1$
	}

	/**
	 * Shows the custom text box when the selected value, lower-cased, equals 'other', and hides it
	 * otherwise. Both messages are always hidden, so a stale error disappears when the selection
	 * changes.
	 */
	private void printJSChangeDateFormat(UIServiceComponentWriter writer)
	{
		writer.addJS("function "); //$NON-NLS-1$
		writer.addJS("ebx_addon_DEX_changeDateFormat");// function name
		writer.addJS("(datePatterns, txtOtherId, txtDatePatternMandatory, txtDatePatternInvalidity){"); //$NON-NLS-1$
		writer.addJS("   var selectedValue = datePatterns.options[datePatterns.selectedIndex].value.toLowerCase();"); //$NON-NLS-1$
		writer.addJS("  var txtOther = document.getElementById(txtOtherId);"); //$NON-NLS-1$
		writer.addJS("   var other ='other';"); //$NON-NLS-1$
		writer.addJS("   if(selectedValue==other){"); //$NON-NLS-1$
		writer.addJS("      txtOther.style.display='inline';"); //$NON-NLS-1$
		writer.addJS("   }else{"); //$NON-NLS-1$
		writer.addJS("      txtOther.style.display='none';"); //$NON-NLS-1$
		writer.addJS("\t }"); //$NON-NLS-1$
		writer.addJS("  var customDateFormatMandatory=document.getElementById(txtDatePatternMandatory);"); //$NON-NLS-1$
		writer.addJS("  var customDateFormatInvalidity=document.getElementById(txtDatePatternInvalidity);"); //$NON-NLS-1$
		writer.addJS("  customDateFormatMandatory.style.display='none';"); //$NON-NLS-1$
		writer.addJS("  customDateFormatInvalidity.style.display='none';"); //$NON-NLS-1$
		writer.addJS("}");
	}

	/**
	 * Returns true at once unless Other is selected. Otherwise it picks an expression by pattern
	 * type, shows the mandatory message for blank text or the invalid message for a mismatch, and
	 * returns false in those cases.
	 */
	private void printJSValidateCustomDateFormat(UIServiceComponentWriter writer)
	{
		writer.addJS("function "); //$NON-NLS-1$
		writer.addJS("ebx_addon_DEX_validateDateFormat"); // Function name
		writer.addJS("(datePatternId, txtOtherId, txtDatePatternMandatory, txtDatePatternInvalidity, patternType){"); //$NON-NLS-1$
		writer.addJS("   var datePatterns=document.getElementById(datePatternId);"); //$NON-NLS-1$
		writer.addJS("   var selectedValue = datePatterns.options[datePatterns.selectedIndex].value.toLowerCase();"); //$NON-NLS-1$
		writer.addJS("   var other ='other';"); //$NON-NLS-1$
		writer.addJS("   if(selectedValue!=other){"); //$NON-NLS-1$
		writer.addJS("      return true;"); //$NON-NLS-1$
		writer.addJS("   }"); //$NON-NLS-1$
		writer.addJS("   var customDateFormatValue=document.getElementById(txtOtherId).value;"); //$NON-NLS-1$
		writer.addJS("   var customDateFormatMandatory=document.getElementById(txtDatePatternMandatory);"); //$NON-NLS-1$
		writer.addJS("   var customDateFormatInvalidity=document.getElementById(txtDatePatternInvalidity);");//$NON-NLS-1$
		writer.addJS("   if(patternType==" + DatePatternType.DATE_TIME_PATTERN.getValue() + "){");//$NON-NLS-1$
		// Java doubles the backslashes, so the script receives \s and similar. The expression
		// needs date letters, an optional space or quoted literal, then time letters: yyyy-MM-dd
		// HH:mm:ss passes, while dd/MM/yyyy fails because it has no time part.
		writer.addJS("\t\tvar pattern = /^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+)+(\\s|'[\\w\\-]+')?(([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+)$/g;"); //$NON-NLS-1$
		writer.addJS("   }else{");//$NON-NLS-1$
		// Date-only expression: letters from yMwWDdE joined by the listed separators. yyyy-MM-dd
		// passes as yyyy-, MM- and dd. The regex literal is created anew on each call, so the g
		// flag's lastIndex does not carry over between tests.
		writer.addJS("\t\tvar pattern = /^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+([\\s\\._,:\\|\\/\\-])*)+$/g;"); //$NON-NLS-1$
		writer.addJS("   }");//$NON-NLS-1$
		// The value is trimmed before testing, so text made only of spaces counts as blank.
		writer.addJS("   if (customDateFormatValue==null || customDateFormatValue.trim()==''){"); //$NON-NLS-1$
		writer.addJS("      customDateFormatMandatory.style.display='block';"); //$NON-NLS-1$
		writer.addJS("      customDateFormatInvalidity.style.display='none';"); //$NON-NLS-1$
		writer.addJS("      return false;"); //$NON-NLS-1$
		writer.addJS("   }else if ( !pattern.test(customDateFormatValue.trim())){"); //$NON-NLS-1$
		writer.addJS("      customDateFormatMandatory.style.display='none';"); //$NON-NLS-1$
		writer.addJS("      customDateFormatInvalidity.style.display='block';"); //$NON-NLS-1$
		writer.addJS("      return false;"); //$NON-NLS-1$
		writer.addJS("   }else{"); //$NON-NLS-1$
		writer.addJS("      customDateFormatMandatory.style.display='none';"); //$NON-NLS-1$
		writer.addJS("      customDateFormatInvalidity.style.display='none';"); //$NON-NLS-1$
		writer.addJS("   }"); //$NON-NLS-1$
		writer.addJS("   return true;"); //$NON-NLS-1$
		writer.addJS("}"); // End function
	}

	/**
	 * Writes the one-character delimiter field, seeded from the form or left empty, and the
	 * string-delimiter checkbox. This row has no catch, so an exception propagates, but the
	 * finally block still closes the row.
	 */
	private void printDelimiterComponent(UIServiceComponentWriter writer)
	{
		String delimiterValue = ""; //$NON-NLS-1$
		if (!AddonStringUtils.isEmpty(getExportFormHandling().getDelimiter()))
		{
			delimiterValue = getExportFormHandling().getDelimiter();
		}

		// The value attribute below is enclosed in double quotes, so a double-quote delimiter is
		// written as &quot;. Only that character is replaced.
		if ("\"".equals(delimiterValue)) //$NON-NLS-1$
		{
			delimiterValue = "&quot;"; //$NON-NLS-1$
		}

		UIFormLabelSpec.DocumentationPane delimiterPlane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Import_ImportConfiguration_Label_Delimiter());
		delimiterPlane.addBlock(AdixInfoMessages.get_Import_ImportConfiguration_Label_Delimiter(), AdixInfoMessages.get_Import_ImportConfiguration_Label_DelimiterTooltip());
		// The string-delimiter message is formatted in the user's locale and capitalized to title
		// its help block.
		delimiterPlane.addBlock(AddonStringUtils.capitalize(AdixInfoMessages.get_Export_ExportConfiguration_Label_StringDelimiter().formatMessage(getLocale()), true), AdixInfoMessages.get_Export_ExportConfiguration_Label_StringDelimiterTooltip());
		UIFormLabelSpec label = new UIFormLabelSpec(delimiterPlane, AdixInfoMessages.get_Import_ImportConfiguration_Label_Delimiter());

		try
		{
			writer.startFormRow(label);

			// maxLength and size of 1 limit the field to a single character; its width comes from
			// UICSSUtils.getFieldWidth(2).
			writer.add("<input" + " type='text'" + " name='delimiter'" + " id='delimiter'" + " maxLength='1' size='1' " + " style='" + UICSSUtils.getFieldWidth(2) + "' value=\"" + delimiterValue + "\"" + "/>"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

			writer.add("<label for='"); //$NON-NLS-1$
			writer.add("delimiter"); //$NON-NLS-1$
			writer.add("'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</label>"); //$NON-NLS-1$

			writer.add("<input type='checkbox' name='"); //$NON-NLS-1$
			writer.add("stringDelimiter"); //$NON-NLS-1$
			writer.add("' value='"); //$NON-NLS-1$
			writer.add("stringDelimiter"); //$NON-NLS-1$
			writer.add("' id='"); //$NON-NLS-1$
			writer.add("stringDelimiter"); //$NON-NLS-1$
			writer.add("'"); //$NON-NLS-1$
			// The checkbox is checked from the form's stored boolean, so it keeps the previous
			// choice when the page is shown again.
			if (getExportFormHandling().getStringDelimiter())
			{
				writer.add(" checked "); //$NON-NLS-1$
			}
			writer.add(" />"); //$NON-NLS-1$
			writer.add("<label for='"); //$NON-NLS-1$
			writer.add("stringDelimiter"); //$NON-NLS-1$
			writer.add("'>"); //$NON-NLS-1$
			writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_StringDelimiter());
			writer.add("</label>"); //$NON-NLS-1$
			// Hidden message placed under the row, identified by the literal delimiterMadantory.
			UIHelper.printMandatoryField(writer, "delimiterMadantory", AdixInfoMessages.get_Import_ImportConfiguration_Message_DelimiterSameSeparator());

		}
		finally
		{
			writer.endFormRow();
		}

	}

	/**
	 * Written only when DEXUIHelper says the export view row is displayed for this context. The
	 * selected view comes from the form, or falls back to the current view, and anything other
	 * than an empty or default view is checked against the table and session first.
	 */
	private void printExportViewComponent(UIServiceComponentWriter writer) throws DataExchangeException
	{
		ServiceContext serviceContext = this.contextState.getServiceContext();
		if (DEXUIHelper.getInstance().isExportViewComponentUIDisplayed(serviceContext))
		{
			AdaptationTable table = CommonUtils.getInstance().getCurrentTable(serviceContext);
			String selectedViewId = getExportFormHandling().getExportViewIdOrCurrentView();

			if (!AddonStringUtils.isEmpty(selectedViewId) && !EBXCustomViewsUtils.INSTANCE.isDefaultExportView(selectedViewId))
			{
				try
				{
					// A DataExchangeException here is logged, its user message is added to the
					// service context, and the selection falls back to the current view. Rendering
					// then continues instead of failing.
					EBXCustomViewsUtils.INSTANCE.validateExportView(selectedViewId, table, serviceContext.getSession());
				}
				catch (DataExchangeException ex)
				{
					// Logging the exception
					AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
					// Add error message and reset to the current view
					serviceContext.addMessage(ex.getUserMessage());
					// The fixed identifier for the current view, used so the row still renders
					// with a valid selection.
					selectedViewId = "ON_DEX_CURRENT_VIEW"; //$NON-NLS-1$
				}
			}
			// The same literal DEX_ExportView is passed for two arguments, and the final true is
			// passed unchanged to the helper.
			DEXUIHelper.getInstance().printExportViewComponent(writer, table, "DEX_ExportView", "DEX_ExportView", selectedViewId, true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}

	}

}
