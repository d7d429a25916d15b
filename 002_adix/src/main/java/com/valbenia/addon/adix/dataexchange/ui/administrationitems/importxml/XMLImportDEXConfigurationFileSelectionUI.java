/*
 * Renders the page where a user uploads an XML file of data exchange configuration and picks what
 * to import from it. The page holds the upload field, the import mode, one checkbox per
 * configuration scope plus an "all" checkbox, and a select list of preference owners. The
 * overridden methods write both the HTML and the browser JavaScript. The generated JS functions
 * are tied together by element names and ids (configurationScopeToImport, preferenceOwner,
 * configurationScopeToImportMandatory), so those strings must stay in step across methods. The
 * owner select is enabled only while the CSV or Excel preferences scope is checked. Submission
 * goes through ebx_addon_DEX_doNext, which validates the form and then posts it as multipart to
 * the upload-wait action.
 */
package com.valbenia.addon.adix.dataexchange.ui.administrationitems.importxml;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLImportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.imports.DEXFileSelectionUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.addon.dex.configuration.XMLImportDataExchangeConfigurationSpec;
import com.valbenia.addon.utils.AddonProfileUtils;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.Directory;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Concrete file-selection page for the XML configuration import. The type argument binds it to
 * XMLImportDEXConfigurationContextState.
 */
public final class XMLImportDEXConfigurationFileSelectionUI
				extends DEXFileSelectionUI<XMLImportDEXConfigurationContextState>
{
	public XMLImportDEXConfigurationFileSelectionUI(XMLImportDEXConfigurationContextState contextState)
	{
		super(contextState);
	}

	@Override
	protected ProgressType getProgressType()
	{
		// Tells the base page which progress type this import reports under.
		return ProgressType.XML_IMPORT_DEX_CONFIGURATION;
	}

	@Override
	protected void printJSNextScreen(UIServiceComponentWriter writer)
	{
		// Validates the txtFileName field against the XML extension and shows the
		// fileNameMandatory element on failure.
		JavascriptUIHelper.getInstance()
					.printJSValidationCompoment(writer, "txtFileName",
									"fileNameMandatory", new String[] { FileExtension.XML.getValue() });

		// The uncheck-all and check-all JS functions receive the statements that disable or enable
		// the preferenceOwner select, so toggling every scope also toggles the owner list.
		JavascriptUIHelper.getInstance().printJSUncheckAll(writer, disablePreferenceOwnerOption());
		JavascriptUIHelper.getInstance().printJSCheckAll(writer, enablePreferenceOwnerOption());

		JavascriptUIHelper.getInstance().printJSHandlerCheckbox(writer);
		// Mandatory check for the configurationScopeToImport checkbox group. Its error element id
		// must match the hidden error written at the end of printConfigurationScopeToImport.
		JavascriptUIHelper.getInstance()
					.printJSHandlerMandatoryCheckbox(writer, String.valueOf(0),
									"configurationScopeToImport",
									"configurationScopeToImportMandatory", null);

		// Entry point run by the Import button created in printActionForwardButton.
		writer.addJS("function ebx_addon_DEX_doNext(){");

		// valid = validateFileName() && !handlerCheckboxMandatory(). Because && short-circuits,
		// the scope check only runs when the file name passes.
		writer.addJS("\tvar valid=");
		writer.addJS("ebx_addon_DEX_validateFileName()");
		writer.addJS(" && ");

		writer.addJS("\t!");
		writer.addJS("ebx_addon_DEX_handlerCheckboxMandatory()");
		writer.addJS(";");

		writer.addJS("\tif (valid){");
		writer.addJS("\t\tvar form = document.forms[0];");
		// Redirects the form to the upload-wait action URL just before submitting, so the file
		// goes to that action rather than the form's default target.
		writer.addJS("\t\tform.action = '");
		writer.addJS(getServiceContext()
					.getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(
									DEXPageAction.UPLOAD_FILE_WAIT.getValue())));
		writer.addJS("';");
		writer.addJS("\t\tform.submit();");
		writer.addJS("\t};");

		// The handler always returns false, so the click never proceeds on its own; the only way
		// the form is sent is form.submit() in the valid branch.
		writer.addJS("\treturn false;");
		writer.addJS("};");
	}

	@Override
	protected void setLinkHelpAndTitle(UIServiceComponentWriter writer)
	{
		CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Title_Configuration(),
						"", true);
	}

	@Override
	protected void printHiddenPagesComponent(UIServiceComponentWriter writer)
	{
		// Hidden fields record the action of this page and the wait action that follows the
		// upload.
		DEXUIHelper.getInstance().printHiddenField(writer, "previousAction",
						DEXPageAction.XML_IMPORT_DEX_CONFIGURATION.getValue());
		DEXUIHelper.getInstance().printHiddenField(writer, "nextAction",
						DEXPageAction.XML_IMPORT_DEX_CONFIGURATION_WAIT.getValue());
	}

	@Override
	protected void printActionForwardButton(UIFormSpec formSpec)
	{
		// Add extra button
		final UIButtonSpecJSAction importButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Import(),
						"ebx_addon_DEX_doNext();");
		// Being the default button lets the Enter key trigger the same validation path.
		importButton.setDefaultButton(true);
		importButton.setId("btnExe");
		importButton.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Import());
		formSpec.setMultipart(true); // Need for uploading file
		// Uses the same JS entry point as the button's click action.
		formSpec.addActionForwardInBottomBar(importButton, true);
	}

	@Override
	protected void printImportOptions(UIServiceComponentWriter writer) throws DataExchangeException
	{
		// Order decides the row order on screen: file, mode, scopes, then owner. The two JS
		// printers only add function definitions.
		DEXUIHelper.getInstance().printUploadFileNameComponent(writer);
		printImportModeComponent(writer);
		printConfigurationScopeToImport(writer);
		printPreferenceOwner(writer);
		printJSImportScopes(writer);
		printJScheckEnableOrDisablePreferenceOwnerOption(writer);
	}

	@Override
	protected ImportMode getImportMode()
	{
		// Assumes the configuration spec is an XMLImportDataExchangeConfigurationSpec; any other
		// spec type makes this cast throw ClassCastException.
		return ((XMLImportDataExchangeConfigurationSpec) progressInfo.getDataExchangeSpec()
					.getConfigurationSpec()).getImportDataExchangeConfigurationSpec().getImportMode();
	}

	@Override
	protected void printDefaultWarningMessages(UIServiceComponentWriter writer)
	{
		// print message
		final StringBuilder content = new StringBuilder();
		// Builds an HTML list of the fixed warnings. Each one is formatted in the writer's locale
		// and escaped with formatToSafeHtml before it is inserted.
		content.append("<ul>");
		final Iterator<UserMessage> defaultWarnings = getDefaultWarningMessages().getUserMessages();
		while (defaultWarnings.hasNext())
		{
			final UserMessage warningMsg = defaultWarnings.next();
			content.append("<li style = 'white-space: normal; word-wrap: break-word;'>");
			content.append(AddonStringUtils.formatToSafeHtml(warningMsg.formatMessage(writer.getLocale())));
			content.append("</li>");
		}
		content.append("</ul>");

		final UserMessage label = DataExchangeInfoMessages.get_Ui_Message_SingleWarning();
		// The nested try/finally blocks close the expand/collapse block and then the wrapping div
		// even if writing the content fails, so the page markup stays balanced.
		writer.add("<div style = 'margin-bottom: 20px;' class='ebx_Warning'>");
		try
		{
			writer.startExpandCollapseBlock(label, false);
			try
			{
				writer.add(content.toString());
			}
			finally
			{
				writer.endExpandCollapseBlock();
			}
		}
		finally
		{
			writer.add("</div>");
		}
	}

	private UserMessageList getDefaultWarningMessages()
	{
		// Two fixed warnings, in this order: back up existing configuration first, and only
		// specific configuration is imported.
		final UserMessageList warningMessages = new UserMessageList();
		warningMessages.put(DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_Warning_BackupExistingConfigurationBeforeImporting());
		warningMessages.put(DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_Warning_OnlyImportSpecificConfiguration());
		return warningMessages;
	}

	@Override
	protected boolean isNeedToUploadFile()
	{
		// Always true, so this page always requires a file upload.
		return true;
	}

	@Override
	protected void printFormFooterComponent(UIFormSpec formSpec)
	{
		// Footer: the Import button is added as the forward action and the cancel button as the
		// back action.
		printActionForwardButton(formSpec);
		formSpec.addActionBackInBottomBar(printCancelButton());
	}

	@Override
	protected void printOtherComponents(UIServiceComponentWriter writer)
	{
		// Do nothing
	}

	@Override
	protected void printOptionDEXHeader(UIServiceComponentWriter writer)
	{
		// Do nothing
	}

	private UIFormLabelSpec.DocumentationPane getConfigurationScopeToImportDocumentationPane()
	{
		// One documentation block per scope, in the same order as the checkboxes built from
		// getConfigurationScopeToImportMessages.
		final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(
						DataExchangeInfoMessages.get_Ui_Label_Import_ConfigurationScopeToImport_Tooltip());
		docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Import_ConfigurationScopeToImport_All(),
						DataExchangeInfoMessages.get_Ui_Label_Import_ConfigurationScopeToImport_All_Tooltip());
		docPane.addBlock(DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_GlobalConfiguration(), DataExchangeInfoMessages
								.get_Ui_Label_Import_ConfigurationScopeToImport_GlobalConfiguration_Tooltip());
		docPane.addBlock(DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_ExcelPreference(), DataExchangeInfoMessages
								.get_Ui_Label_Import_ConfigurationScopeToImport_ExcelPreference_Tooltip());
		docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Import_ConfigurationScopeToImport_CsvPreference(),
						DataExchangeInfoMessages
									.get_Ui_Label_Import_ConfigurationScopeToImport_CsvPreference_Tooltip());
		docPane.addBlock(DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_XmlConfiguration(), DataExchangeInfoMessages
								.get_Ui_Label_Import_ConfigurationScopeToImport_XmlConfiguration_Tooltip());
		docPane.addBlock(DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_SqlConfiguration(), DataExchangeInfoMessages
								.get_Ui_Label_Import_ConfigurationScopeToImport_SqlConfiguration_Tooltip());
		docPane.addBlock(DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_DataTransferConfiguration(),
						DataExchangeInfoMessages
									.get_Ui_Label_Import_ConfigurationScopeToImport_DataTransferConfiguration_Tooltip());
		return docPane;
	}

	private Map<String, UserMessage> getConfigurationScopeToImportMessages()
	{
		// LinkedHashMap keeps insertion order, so "all" renders first, followed by the six
		// ImportScope entries. The key "allImportScopes" is not an ImportScope value; it marks the
		// pseudo-option that controls the others.
		final Map<String, UserMessage> configurationScopeToImport = new LinkedHashMap<>();
		configurationScopeToImport.put("allImportScopes",
						DataExchangeInfoMessages.get_Ui_Label_Import_ConfigurationScopeToImport_All());
		configurationScopeToImport.put(ImportScope.GLOBAL_CONFIGURATION.getValue(), DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_GlobalConfiguration());
		configurationScopeToImport.put(ImportScope.EXCEL_PREFERENCES.getValue(), DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_ExcelPreference());
		configurationScopeToImport.put(ImportScope.CSV_PREFERENCES.getValue(), DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_CsvPreference());
		configurationScopeToImport.put(ImportScope.XML_CONFIGURATION.getValue(), DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_XmlConfiguration());
		configurationScopeToImport.put(ImportScope.SQL_CONFIGURATION.getValue(), DataExchangeInfoMessages
					.get_Ui_Label_Import_ConfigurationScopeToImport_SqlConfiguration());
		configurationScopeToImport.put(ImportScope.DATA_TRANSFER_CONFIGURATION.getValue(),
						DataExchangeInfoMessages
									.get_Ui_Label_Import_ConfigurationScopeToImport_DataTransferConfiguration());
		return configurationScopeToImport;
	}

	private void printConfigurationScopeToImport(UIServiceComponentWriter writer)
	{
		final UIFormLabelSpec.DocumentationPane docPane = getConfigurationScopeToImportDocumentationPane();
		try
		{
			final UIFormLabelSpec uiFormLabelSpec = new UIFormLabelSpec(docPane,
							DataExchangeInfoMessages.get_Ui_Label_Import_ConfigurationScopeToImport());
			// The indicator is visual only; the rule itself is enforced by the mandatory-checkbox
			// JS in printJSNextScreen.
			uiFormLabelSpec.setMandatoryIndicator();
			writer.startFormRow(uiFormLabelSpec);
			final Iterator<Map.Entry<String, UserMessage>> iterator = getConfigurationScopeToImportMessages()
						.entrySet().iterator();
			// Must equal the id built below for the "allImportScopes" key
			// ("configurationScopeToImport_" + "allImportScopes"), or checkImportScopes cannot
			// find the all option and returns early.
			final String allScopeId = "configurationScopeToImport_allImportScopes";
			while (iterator.hasNext())
			{
				final Map.Entry<String, UserMessage> entry = iterator.next();
				final String importScope = entry.getKey();
				final UserMessage userMessage = entry.getValue();

				final String id = "configurationScopeToImport_" + importScope;
				writer.add("<div>");
				try
				{
					// Add check box
					writer.add("<input").addSafeAttribute("type", "checkbox").add(" checked ")
								.addSafeAttribute("name", "configurationScopeToImport")
								.addSafeAttribute("id", id).addSafeAttribute("value", importScope);
					if ("allImportScopes".equals(importScope))
					{
						// The "all" box passes the entire group to the shared handler so it can
						// check or uncheck every scope at once.
						writer.addSafeAttribute("onclick",
										"ebx_addon_DEX_handlerSelectedTableCheckbox(this,document.forms[0].elements['configurationScopeToImport']);");
					}
					else
					{
						// Each individual scope passes itself, the all-option id and the group
						// name, so the handler can keep "all" in step. For example, unchecking CSV
						// clears "all".
						writer.addSafeAttribute("onclick",
										"ebx_addon_DEX_checkImportScopes(this,'" + allScopeId
														+ "', 'configurationScopeToImport');");
					}
					writer.add("/>");

					// Add label
					writer.add("<label for='").addSafeInnerHTML(id).add("'>");
					writer.addSafeInnerHTML(userMessage);
					writer.add("</label>");
				}
				finally
				{
					writer.add("</div>");
				}
			}

			writer.add("<div>");
			try
			{
				// Hidden error text whose id is the one the mandatory-checkbox JS shows when
				// validation fails.
				writer.add(DEXUIHelper.getInstance().getHiddenTextError(
								"configurationScopeToImportMandatory",
								DataExchangeInfoMessages.get_Ui_Label_Import_ConfigurationScopeToImport_Error()
											.formatMessage(getServiceContext().getLocale())));
			}
			finally
			{
				writer.add("</div>");
			}
		}
		finally
		{
			// endFormRow runs in finally so the row is closed even if building a checkbox throws.
			writer.endFormRow();
		}
	}

	/**
	 * Generates the click handler for individual scopes. An unchecked box clears "all" and
	 * recomputes the owner state. A checked box scans the group, skipping the all option; if every
	 * scope is checked, it re-checks "all" and enables the owner list outright. Otherwise it
	 * recomputes. Example: with CSV unchecked, re-checking CSV while the other five are checked
	 * re-checks "all".
	 */
	protected void printJSImportScopes(UIServiceComponentWriter writer)
	{
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_checkImportScopes");
		writer.addJS("(currentImportScope, allOptionId, importScopeName){");

		writer.addJS("var allOption = document.getElementById(allOptionId);");

		writer.addJS("if(allOption== undefined){");
		writer.addJS("return;");
		writer.addJS("}");

		writer.addJS("if( !currentImportScope.checked){");
		writer.addJS("allOption.checked=false;");
		writer.addJS("ebx_addon_DEX_checkEnableOrDisablePreferenceOwner(importScopeName);");
		writer.addJS("return;");
		writer.addJS("}");

		writer.addJS("var importScopes = document.getElementsByName(importScopeName);");

		writer.addJS("if(importScopes== undefined){");
		writer.addJS("return;");
		writer.addJS("}");

		writer.addJS("var importScopesChecked=true;");
		writer.addJS("for (i = 0; i < importScopes.length; i++) {");
		writer.addJS("if (!importScopes[i].checked && importScopes[i].id!=allOptionId) {");
		writer.addJS("importScopesChecked = false;");
		writer.addJS("break;");
		writer.addJS("}");
		writer.addJS("}");
		writer.addJS("if(importScopesChecked){");
		writer.addJS("allOption.checked=true;");
		// Enabling directly is consistent here, since all scopes checked includes the CSV and
		// Excel preferences.
		writer.addJS(enablePreferenceOwnerOption());
		writer.addJS("return;");
		writer.addJS("}");

		writer.addJS("ebx_addon_DEX_checkEnableOrDisablePreferenceOwner(importScopeName);");

		writer.addJS("}");
	}

	private void printPreferenceOwner(UIServiceComponentWriter writer)
	{
		// Create Documentation Pane
		final UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(
						DataExchangeInfoMessages.get_Ui_Label_Import_PreferenceOwner());
		docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Import_PreferenceOwner(),
						DataExchangeInfoMessages.get_Ui_Label_Import_PreferenceOwner_Tooltip());
		try
		{
			writer.startFormRow(new UIFormLabelSpec(docPane,
							DataExchangeInfoMessages.get_Ui_Label_Import_PreferenceOwner()));

			writer.add("<div>");
			writer.add("<select").addSafeAttribute("name", "preferenceOwner")
						.addSafeAttribute("id", "preferenceOwner").add(">");
			// Profiles come from the directory, filtered by the owning-adaptation profile context.
			final Directory directory = CommonUtils.getInstance().getDirectory();
			final List<Profile> profiles = directory
						.getProfiles(AddonProfileUtils.getProfileListContextForOwningAdaptation());

			for (Profile profile : profiles)
			{
				writer.add("<option").addSafeAttribute("value", profile.format());
				// Profile.EVERYONE is preselected; if it is absent from the list, the browser
				// falls back to the first option.
				if (Profile.EVERYONE.equals(profile))
				{
					writer.add("selected");
				}

				writer.add(">");

				// The display text depends on the kind of profile: a user reference, a built-in
				// role, or otherwise a specific role. The casts rely on that classification.
				if (profile.isUserReference())
				{
					writer.addSafeInnerHTML(directory.displayUser((UserReference) profile, writer.getLocale()));
				}
				else if (profile.isBuiltIn())
				{
					writer.addSafeInnerHTML(directory.displayBuiltInRole((Role) profile, writer.getLocale()));
				}
				else
				{
					writer.addSafeInnerHTML(directory.displaySpecificRole((Role) profile, writer.getLocale()));
				}

				writer.add("</option>");
			}

			writer.add("</select>");
			writer.add("</div>");
		}
		finally
		{
			// endFormRow is in finally so the form row is closed even when listing profiles fails.
			writer.endFormRow();
		}
	}

	/**
	 * Generates the function that enables the owner select when any checked scope has the CSV or
	 * Excel preferences value, and disables it otherwise. Example: only Global configuration
	 * checked gives a disabled select; adding Excel preferences enables it. The "all" box's value
	 * never matches either scope.
	 */
	private void printJScheckEnableOrDisablePreferenceOwnerOption(UIServiceComponentWriter writer)
	{
		writer.addJS("function ");
		writer.addJS("ebx_addon_DEX_checkEnableOrDisablePreferenceOwner");
		writer.addJS("(importScopeName){");
		writer.addJS("var importScopes = document.getElementsByName(importScopeName);");

		writer.addJS("if(importScopes== undefined){");
		writer.addJS("return;");
		writer.addJS("}");

		writer.addJS("var isExistedCondition=false;");
		writer.addJS("for (i = 0; i < importScopes.length; i++) {");
		writer.addJS("\t\tvar importScope = importScopes[i];");
		writer.addJS("\t\tif(!importScope.checked){");
		writer.addJS("\t\t\tcontinue;");
		writer.addJS("\t\t}");
		writer.addJS("if (importScope.value == '" + ImportScope.CSV_PREFERENCES.getValue() + "'"
						+ "|| importScope.value == '" + ImportScope.EXCEL_PREFERENCES.getValue() + "'){");
		writer.addJS("\t\tisExistedCondition = true;");
		writer.addJS("\t\tbreak;");
		writer.addJS("\t\t}");
		writer.addJS("}");
		writer.addJS("if(isExistedCondition){");
		writer.addJS(enablePreferenceOwnerOption());
		writer.addJS("return;");
		writer.addJS("}");
		writer.addJS(disablePreferenceOwnerOption());
		writer.addJS("}");
	}

	/**
	 * Returns one JS statement that is inlined into several generated functions. The id must match
	 * the select written in printPreferenceOwner.
	 */
	private String enablePreferenceOwnerOption()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("document.getElementById('preferenceOwner').disabled = false;");
		return builder.toString();
	}

	/**
	 * Counterpart of enablePreferenceOwnerOption, inlined wherever no preferences scope remains
	 * checked.
	 */
	private String disablePreferenceOwnerOption()
	{
		final StringBuilder builder = new StringBuilder();
		builder.append("document.getElementById('preferenceOwner').disabled = true;");
		return builder.toString();
	}
}
