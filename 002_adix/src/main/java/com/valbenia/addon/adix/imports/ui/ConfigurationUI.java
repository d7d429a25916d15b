/*
 * Renders the import configuration page of a step-by-step import for CSV, single-table spreadsheet
 * and multiple-table spreadsheet files, and writes the page scripts that move the user to the next
 * step. checkRequest runs first. In read-only configuration mode it fills the shared form-handling
 * bean from a stored preference or from defaults and saves both in the session manager. It also
 * shows any pending session error and records which page to return to. printSpecBody then writes
 * the form rows from the values in that bean and appends the scripts. printFormFooterComponent and
 * printJSNextScreen choose among the same target pages by the same tests on mapping permission,
 * multi-table access and the simulation flag.
 */
package com.valbenia.addon.adix.imports.ui;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.TransformerCatalogBridge;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.FileUtils;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge;
import com.valbenia.addon.dataexchange.validator.ValidatorDefinition;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

/**
 * The class for configuration UI.
 */
public final class ConfigurationUI extends CommonUI
{
    /**
     * Constructor.
     * 
     * @param contextState AdixImportContextState
     */
    public ConfigurationUI(AdixImportContextState contextState)
    {
        // Hands the context state to CommonUI; its import type, service context and previous
        // action are read by almost every method here.
        super(contextState);
    }

    /**
     * Checks the request and initializes the form state.
     *
     * @param request HttpServletRequest
     *
     * @throws AdixException  if any exception
     */
    @Override
    protected void checkRequest(HttpServletRequest request) throws AdixException
    {
        // Called before any of the inherited flags is tested below, so whatever state it prepares
        // is in place when isGlobalConfigurationReadOnly is read.
        getGlobalPermissionForImportScreen();
        checkIsModalScreen(request);
        AdixSessionManager sessionManager = getImportController().getAdixSession();
        // When configuration is read-only the user cannot change the options, so the form is
        // filled before rendering and both beans are stored in the session for the following
        // pages.
        if (isGlobalConfigurationReadOnly)
        {
            // The "preferences" parameter carries the id of a stored preference; getPreferenceById
            // returning null sends the code to the default branch below.
            String pref = UIHelper.getParameterAsString(request, "preferences");
            if (contextState.getImportType().isExcelForSingleTable())
            {
                // Only single-table spreadsheet imports take the file name from this request; it
                // is later passed to FileUtils.isExcel2007 when the starting-position row is
                // printed.
                String fileName = UIHelper.getParameterAsString(request, "importedFileName");
                getFormHandling().setFileName(fileName);
            }

            DEXInterfaceConfigurationBean importPreference = CommonUtils.getInstance().getPreferenceById(pref);

            // init preference bean, form handling bean and add to session manager
            if (importPreference == null)
            {
                // No matching preference: the form is reset to the default CSV or spreadsheet
                // options, and a new bean built from an empty string stands in so that the session
                // still receives a preference object.
                UIBeanHelperUtils.getInstance().setDefaultImportedCSVOrExcelOptionValue((ImportFormHandling) getFormHandling(), contextState);
                importPreference = new DEXInterfaceConfigurationBean("");
            }
            else
            {
                // Update form handling
                importPreference = CommonUtils.getInstance().getPreferenceById(pref);
                // The found preference becomes the page's current preference, and its primary key,
                // formatted as text, is what loadFormHandlingFromDEX receives to identify it.
                setPreference(importPreference);
                // For multiple-table imports the table path is null because no single current
                // table applies; otherwise the current table's path is used. The fourth argument
                // is true for every non-CSV import.
                UIBeanHelperUtils.getInstance().loadFormHandlingFromDEX(
                        contextState.getImportType().isExcelForMultipleTables() ? null : getImportController().getDataAccess().getDataAccessSpec().getCurrentTable().getTablePath(),
                                getFormHandling(), getPreference().getPrimaryKey().format(), !contextState.isCSV(),
                contextState.getImportType().isExcelForMultipleTables(),
                contextState.getServiceContext().getCurrentHome().getRepository());
            }

            // Save to session
            sessionManager.saveFormHandling(getFormHandling());
            // Saving after the branch means the session always holds the form bean and a
            // preference, whichever branch ran.
            sessionManager.saveImportPreference(importPreference);
        }

        // Process error if exists
        UserMessage error = sessionManager.getErrorMessage();
        // A message left in the session by an earlier step is shown on this page with ERROR
        // severity, then released through the session manager under the "error" key.
        if (error != null)
        {
            error.setSeverity(Severity.ERROR);
            contextState.getServiceContext().addMessage(error);
            sessionManager.releaseSession("error");
        }

        // Save previous action
        if (contextState.isCSV())
        {
            // The previous page is one of three values, chosen by import type;
            // printFormFooterComponent passes it to the first (back) button, so Back returns to
            // the page matching CSV, single-table or multiple-table import.
            contextState.setPreviousAction(PageType.IMPORT_CSV);
        }
        else
        {
            if (contextState.getImportType().isExcelForSingleTable())
            {
                contextState.setPreviousAction(PageType.IMPORT_EXCEL_SINGLE_TABLE);
            }
            else
            {
                contextState.setPreviousAction(PageType.IMPORT_EXCEL_MULTIPLE_TABLES);
            }
        }
    }

    /**
     * Method for printing form content for UI.
     *
     * @param request HttpServletRequest
     * @param writer UIServiceComponentWriter
     *
     * @throws AdixException  if any exception
     */
    @Override
    protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
    {
        // When configuration is hidden nothing is written, including the hidden fields and every
        // script function, so none of the navigation functions exist on the page.
        if(isGlobalConfigurationHidden) return;
        // Rows are written in a fixed order: import mode, column header, then the type-specific
        // rows, then the options shared by all types.
        printRowImportMode(writer);
        printRowHeaderFile(writer);
        // CSV imports get encoding, separator, line-return, delimiter and decimal-symbol rows; the
        // other types get the precision setting and its script instead.
        if (contextState.getImportType().isCSV())
        {
            UIHelper.printFileEncodingComponent(writer, getFormHandling().getFileEncoding());
            UIHelper.printSeparatorComponent(writer, getFormHandling());
            UIHelper.printListSeparatorComponent(writer, getFormHandling());
            UIHelper.printLineReturnComponent(writer, getFormHandling());
            UIHelper.printDelimiterComponent(writer, getFormHandling().getDelimiter(), getFormHandling().getStringDelimiter(), getLocale());
            printDecimalSymbolComponent(writer);
            // Defines the separator check that printJSGoScreenForImport calls before submitting a
            // CSV import.
            UIHelper.printJSValidateSeparator(writer);
        }
        else
        {
            printPrecisionSettingComponent(writer);
            // Defines ebx_addon_DEX_changePrecisionSetting, which every navigation function
            // generated for a non-CSV import calls before setting the form action.
            printJSChangePrecisionSetting(writer);
        }
        printForceImportOption(writer);
        printRowRejectFile(writer);
        // The redundant-characters option is shown only for the two spreadsheet import types.
        if (contextState.getImportType().isExcelForMultipleTables() || contextState.getImportType().isExcelForSingleTable())
        {
            printRemoveRedundantCharactersComponent(writer);
        }
        printMatchHeaderWithInsensitiveComparsionComponent(writer);
        printIgnoreEmptyAndNullValueComponent(writer);
        printCheckPKBeforeImportComponent(writer);
        // The transformer and validator lists both come from the repository of the current home,
        // so they show only what is available there.
        UIHelper.printExtensionsComponent(writer,
                TransformerCatalogBridge.getTransformers(contextState.getServiceContext().getCurrentHome().getRepository()), getFormHandling(), getLocale());
        printValidatorComponent(writer, ValidatorCatalogBridge.getAllValidatorMapping(contextState.getServiceContext().getCurrentHome().getRepository()));
        if (contextState.getImportType().isExcelForSingleTable())
        {
            // Starting row and column apply only to a single-table spreadsheet;
            // printJSGoScreenForImport validates them for any non-multi, non-CSV import.
            printStartingPositionOfContent(writer);
        }
        // This condition must match the one in printJSGoScreenForImport, which calls
        // ebx_addon_DEX_validatePreferenceName; if only one of them changes, the navigation script
        // may call a function this page never defines.
        if (isGlobalConfigurationReadWrite && !isGlobalMappingReadWrite)
        {
            UIHelper.printRowSavePreferences(writer, getImportController().getAdixSession(), getPreference(), getImportController().isUsingExistPrefFile());
            UIHelper.printJSDoValidatePreferenceName(writer);
            UIHelper.printJSDisplayDeletePreferenceOption(writer);
        }
        
        // The link to the mapping screen is offered only when configuration is editable, mapping
        // is read-only and this page is not already shown as a modal.
        if(isGlobalConfigurationReadWrite && isGlobalMappingReadOnly && !isModalScreen){
        	printModalMappingScreenLinkView(writer,true);
        }
        
        // Simple hidden tag
        printRowHiddenPage(writer, "prevAction", PageType.IMPORT_CONFIGURATION.toString());
        // Script functions are written after all form rows, so every field id they look up is
        // already in the markup.
        printJSChangeImportModeFunction(writer);
        printJSBackScreen(request, writer);
        printJSNextScreen(request, writer);
        printJSTrimFunction(writer);
        // In read-only mode the fields are rendered with their values and then disabled by script
        // rather than omitted, so the user still sees the configuration.
        if(isGlobalConfigurationReadOnly)
        {
            printJSDisableAllFieldForImportConfigurationScreen(writer);
        }
    }

    /**
     * Print validator component.
     * 
     * @param writer
     * @param validators
     * @throws AdixException
     */
    private void printValidatorComponent(UIServiceComponentWriter writer,
            Map<String, ValidatorDefinition> validators) throws AdixException
    {
        // The runtime class name of the current validator, or an empty string when there is none;
        // an option is marked selected only when its map key equals this name.
        String validatorDefinitionClass = getFormHandling().getValidatorDefinition() == null ? "" : ((Object) getFormHandling().getValidatorDefinition()).getClass().getName();
        // The documentation pane uses the validator label as its title and the tooltip text as its
        // single block.
        UIFormLabelSpec.DocumentationPane dateFormatPane = new UIFormLabelSpec.DocumentationPane(
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Validator());
        dateFormatPane.addBlock(AdixInfoMessages.get_Import_ImportConfiguration_Label_ValidatorTooltip());
        UIFormLabelSpec label = new UIFormLabelSpec(dateFormatPane,
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Validator());
        try
        {
            writer.startFormRow(label);
            // Orders validators by their shown label in the writer's locale, falling back to the
            // map key when the label is null or formats to empty. String.compareTo is
            // case-sensitive, so a label "Zeta" sorts before a key "c.D" because uppercase letters
            // come first.
            SortedSet<Map.Entry<String, ValidatorDefinition>> sortedset = new TreeSet<>(new Comparator<Map.Entry<String, ValidatorDefinition>>()
            {

                @Override
                public int compare(Map.Entry<String, ValidatorDefinition> validatorDef1, Map.Entry<String, ValidatorDefinition> validatorDef2)
                {
                    if (validatorDef1 != null && validatorDef2 != null)
                    {
                        String valDefClass1 = validatorDef1.getKey();
                        String valDefClass2 = validatorDef2.getKey();

                        ValidatorDefinition valDef1 = validatorDef1.getValue();
                        ValidatorDefinition valDef2 = validatorDef2.getValue();
                        // An entry with an empty key or a null definition always compares as less
                        // than the other, so the set never treats it as a duplicate; the output
                        // loop below skips such entries.
                        if (AddonStringUtils.isEmpty(valDefClass1) || AddonStringUtils.isEmpty(valDefClass2) || valDef1 == null || valDef2 == null)
                        {
                            return -1;
                        }
                        String label1;
                        String label2;
                        // Compare class name if labels are empty
                        label1 = valDef1.getLabel() == null ? valDefClass1 : valDef1.getLabel().formatMessage(writer.getLocale());
                        if (AddonStringUtils.isEmpty(label1))
                        {
                            label1 = valDefClass1;
                        }
                        label2 = valDef2.getLabel() == null ? valDefClass2 : valDef2.getLabel().formatMessage(writer.getLocale());
                        if (AddonStringUtils.isEmpty(label2))
                        {
                            label2 = valDefClass2;
                        }
                        // Equal labels return 0, so the TreeSet keeps only the first entry added
                        // with that text. For example, two validators both labelled "Email" under
                        // different class names produce a single option.
                        return label1.compareTo(label2);
                    }
                    // A null entry on either side also compares as less, so comparison never
                    // throws on it.
                    return -1;
                }
            });

            for (Map.Entry<String, ValidatorDefinition> entry : validators.entrySet())
            {
                // The set receives new MappingEntry objects built from each key and value rather
                // than the map's own entry instances.
                Map.Entry<String, ValidatorDefinition> tmpEntry = new MappingEntry<String, ValidatorDefinition>(entry.getKey(), entry.getValue());
                sortedset.add(tmpEntry);
            }

            writer.add("<div>");
            writer.add("<select");
            writer.addSafeAttribute("id", "validatorDefinitions");
            writer.addSafeAttribute("name", "validatorDefinitions");
            writer.add(">");
            // The first option has an empty value and the "no validators" text; when no later
            // option is marked selected the browser shows this one.
            writer.add("<option");
            writer.addSafeAttribute("value", "");
            writer.add(">");
            writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_NoValidators());
            writer.add("</option>");
            for (Map.Entry<String, ValidatorDefinition> entry : sortedset)
            {
                String validatorDefinitionClassName = entry.getKey();
                ValidatorDefinition validatorDefinition = entry.getValue();
                // Skips exactly the entries the comparator could not order by label.
                if (AddonStringUtils.isEmpty(validatorDefinitionClassName) || validatorDefinition == null)
                {
                    continue;
                }
                writer.add("<option");
                writer.addSafeAttribute("value", validatorDefinitionClassName);
                if (validatorDefinitionClass.equals(validatorDefinitionClassName))
                {
                    writer.add(" selected ");
                }
                writer.add(">");
                // label
                if (validatorDefinition.getLabel() != null && !AddonStringUtils.isEmpty(validatorDefinition.getLabel().formatMessage(writer.getLocale())))
                {
                    writer.addSafeInnerHTML(validatorDefinition.getLabel());
                }
                else
                {
                    writer.addSafeInnerHTML(validatorDefinitionClassName);
                }
                writer.add("</option>");

            }
            writer.add("</select>");
            writer.add("</div>");
        }
        catch (Exception ex)
        {
            // Any exception raised while writing the select goes to the helper, and the finally
            // block still closes the form row that was opened.
            UIHelper.processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Sets a link help.
     *
     * @param request HttpServletRequest
     * @param writer UIServiceComponentWriter
     */
    @Override
    protected void setLinkHelp(HttpServletRequest request, UIServiceComponentWriter writer)
    {
        // The context help link points to the CSV configuration reference page for CSV imports and
        // to the spreadsheet configuration page for the other types.
        if (contextState.getImportType().isCSV())
        {
            contextState.getServiceContext().setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_CSV_REF_IMPORT_CSV_CONFIG_PAGE.getURL(contextState.getServiceContext()));
        }
        else
        {
            contextState.getServiceContext().setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_IMPORT_EXCEL_REF_IMPORT_EXCEL_CONFIG_PAGE.getURL(contextState.getServiceContext()));
        }
    }

    /**
     * Method for setting form title for UI.
     *
     * @return formTitle UserMessage
     */
    @Override
    protected UserMessage setTitle()
    {
        return AdixInfoMessages.get_Import_Multiple_Label_Title_Configuration();
    }

    @Override
    protected void printFormFooterComponent(HttpServletRequest request, UIFormSpec formSpec) throws AdixException
    {

        // The first button returns to the page recorded in checkRequest; the other buttons get
        // true as their last argument.
        printFormButtonComponent(formSpec, contextState.getPreviousAction(), false);
        // With mapping editable there is one forward button, to the mapping page; otherwise there
        // is an optional simulation button followed by the import-result button. isMulti selects
        // the multiple-table or single-table variant of each page.
        if (isGlobalMappingReadWrite)
        {
            if (getImportController().getDataAccess().isMulti())
            {
                printFormButtonComponent(formSpec, PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_TABLE, true);
            }
            else
            {
                printFormButtonComponent(formSpec, PageType.IMPORT_SINGLE_TABLE_MAPPING, true);
            }
        }
        else
        {
            if (getImportController().getDataAccess().isMulti())
            {
                if (isDisplaySimulationButton)
                {
                    printFormButtonComponent(formSpec, PageType.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION, true);
                }
                printFormButtonComponent(formSpec, PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT, true);
            }
            else
            {
                if (isDisplaySimulationButton)
                {
                    printFormButtonComponent(formSpec, PageType.IMPORT_SINGLE_TABLE_SIMULATION, true);
                }
                printFormButtonComponent(formSpec, PageType.IMPORT_SINGLE_TABLE_RESULT, true);
            }
        }
    }

    /**
     * Render java script next screen.
     *
     * @param request HttpServletRequest
     * @param writer UIServiceComponentWriter
     *
     * @throws AdixException  if any exception
     */
    @Override
    protected void printJSNextScreen(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
    {
        // Mirrors the button choices in printFormFooterComponent, writing one script function per
        // target page; each function name is fixed text that the page must call by exactly this
        // name.
        if (getImportController().getDataAccess().isMulti())
        {
            if (isGlobalMappingReadWrite)
            {
                printJSGoScreenForImport(writer, "ebx_addon_DEX_goScreenMappingTbl()", PageType.IMPORT_EXCEL_MULTIPLE_MAPPING_TABLE.toString());
            }
            else
            {
                if (isDisplaySimulationButton)
                {
                    printJSGoScreenForImport(writer, "ebx_addon_DEX_goScreenSimulation()", PageType.IMPORT_EXCEL_MULTIPLE_TABLES_SIMULATION.toString());
                }
                printJSGoScreenForImport(writer, "ebx_addon_DEX_doImport()", PageType.IMPORT_EXCEL_MULTIPLE_TABLES_RESULT.toString());
            }
        }
        else
        {
            if (isGlobalMappingReadWrite)
            {
                printJSGoScreenForImport(writer, "ebx_addon_DEX_goScreenMappingCol()", PageType.IMPORT_SINGLE_TABLE_MAPPING.toString());
            }
            else
            {
                if (isDisplaySimulationButton)
                {
                    printJSGoScreenForImport(writer, "ebx_addon_DEX_goScreenSimulation()", PageType.IMPORT_SINGLE_TABLE_SIMULATION.toString());
                }
                printJSGoScreenForImport(writer, "ebx_addon_DEX_doImport()", PageType.IMPORT_SINGLE_TABLE_RESULT.toString());
            }
        }
    }

    /**
     * Writes a script function named jsFunction that points the first form's action at the target
     * page, runs the client checks for this import type and submits the form.
     */
    private void printJSGoScreenForImport(UIServiceComponentWriter writer, String jsFunction, String nextPage) throws AdixException
    {
        StringBuilder directPage = new StringBuilder();
        // The import goes through the waiting page, which then forwards to the next page
        if ("ebx_addon_DEX_doImport()".equals(jsFunction))
        {
            directPage.append(PageType.IMPORT_WAITING_PROCESS.toString());
            directPage.append("&");
            directPage.append("nextAction");
            directPage.append("=");
            directPage.append(nextPage);
        }
        else
        {
            directPage.append(nextPage);
        }
        writer.addJS("function ");
        writer.addJS(jsFunction);
        writer.addJS(" {");
        // For spreadsheet imports the precision choice is copied into the hidden field first, so
        // the submitted value matches the radios whenever they are shown.
        if (!getImportController().getDataAccess().isCSV())
        {
            writer.addJS("ebx_addon_DEX_changePrecisionSetting()");
            writer.addJS(";");
        }
        writer.addJS("var frm = document.forms[0];");
        writer.addJS("frm.action = '");
        // The action URL is built by the helper and passed through getURLForIncludingResource,
        // then placed inside a single-quoted script string.
        writer.addJS(contextState.getServiceContext().getURLForIncludingResource(UIHelper.getURLForAction(directPage.toString())));
        writer.addJS("';");
        // Only one client check runs per type: separator validation for CSV, row-and-column
        // validation for single-table spreadsheets, and none for multiple tables. A failing check
        // returns false before the submit line.
        if (getImportController().getDataAccess().isCSV())
        {
            writer.addJS("var isSeparatorValid = ebx_addon_DEX_validateSeparator();");
            writer.addJS("if (!isSeparatorValid) ");
            writer.addJS("{");
            writer.addJS("return false;");
            writer.addJS("}");
        }
        else if (!getImportController().getDataAccess().isMulti())
        {
            writer.addJS("var validatePositionOfContent=ebx_addon_DEX_validateRowAndColumn();");
            writer.addJS("if (validatePositionOfContent==false)");
            writer.addJS("{");
            writer.addJS("    return false;");
            writer.addJS("}");
        }
        // Validates the preference name under the same condition that shows the save-preferences
        // row in printSpecBody.
        if (isGlobalConfigurationReadWrite && !isGlobalMappingReadWrite)
        {
            writer.addJS("var isPreferenceNameValid = ebx_addon_DEX_validatePreferenceName();");
            writer.addJS("if (!isPreferenceNameValid) ");
            writer.addJS("{");
            writer.addJS("return false;");
            writer.addJS("}");
            // For the simulation target, if the element with id 'no' is checked, the user must
            // confirm in a dialog before the form is submitted; otherwise it submits at once.
            if ("ebx_addon_DEX_goScreenSimulation()".equals(jsFunction))
            {
                writer.addJS(" var prefOption =" + "document.getElementById('no').checked;");
                writer.addJS("if(prefOption == true){");
                // The confirmation text is escaped for single quotes because it sits inside a
                // single-quoted script string.
                writer.addJS("ebx_confirm({question:'")
                .addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Import_Message_AlertBeforeRedirectToSimulation().formatMessage(getLocale())))
                .addJS("', jsCommandNo: function() {}, "
                        + " jsCommandYes: function () {frm.submit();}});");
                writer.addJS("}else{");
                writer.addJS("frm.submit();");
                writer.addJS("}");
                writer.addJS("}");
                // The function was already closed just above, so returning here keeps the common
                // submit and closing brace below from being written a second time.
                return;
            }
        }

        // Reached for every target except simulation when preferences are editable.
        writer.addJS("frm.submit();");

        writer.addJS("}");
    }

    /**
     * Print row import mode.
     *
     * @param writer UIServiceComponentWriter
     *
     * @throws AdixException  if any exception
     */
    private void printRowImportMode(UIServiceComponentWriter writer) throws AdixException
    {
        // The LinkedHashMap fixes the option order as update-or-insert, update, insert, replace.
        List<Object[]> blockPanes = new ArrayList<Object[]>();
        StringBuilder options = new StringBuilder();
        Map<ImportSpecMode, UserMessage[]> importMode = new LinkedHashMap<ImportSpecMode, UserMessage[]>();
        UserMessage[] updateAndInsert = { AdixInfoMessages.get_Import_ImportConfiguration_Label_UpdateAndInsert(),
            AdixInfoMessages.get_Import_ImportConfiguration_Label_UpdateAndInsertTooltip() };

        UserMessage[] updateOnly = { AdixInfoMessages.get_Import_ImportConfiguration_Label_UpdateOnly(),
            AdixInfoMessages.get_Import_ImportConfiguration_Label_UpdateOnlyTooltip() };

        UserMessage[] insertOnly = { AdixInfoMessages.get_Import_ImportConfiguration_Label_InsertOnly(),
            AdixInfoMessages.get_Import_ImportConfiguration_Label_InsertOnlyTooltip() };

        UserMessage[] replaceAll = { AdixInfoMessages.get_Import_ImportConfiguration_Label_ReplaceWholeContent(),
            AdixInfoMessages.get_Import_ImportConfiguration_Label_ReplaceWholeContentTooltip() };
        importMode.put(ImportSpecMode.UPDATE_OR_INSERT, updateAndInsert);
        importMode.put(ImportSpecMode.UPDATE, updateOnly);
        importMode.put(ImportSpecMode.INSERT, insertOnly);
        importMode.put(ImportSpecMode.REPLACE, replaceAll);

        for (Map.Entry<ImportSpecMode, UserMessage[]> entry : importMode.entrySet())
        {
            ImportSpecMode key = entry.getKey();
            String importModeValue = key.format();
            UserMessage[] value = entry.getValue();

            // Each mode's tooltip pane is added before the permission check, so the label
            // documentation lists all four modes even when some options are not offered.
            blockPanes.add(value);
            // Permission is checked per mode for the current user session and the CSV or
            // spreadsheet service type; modes without permission produce no option.
            ServiceType serviceType = contextState.getImportType().isCSV() ? ServiceType.CSV_IMPORT : ServiceType.SPREADSHEET_IMPORT;
            boolean importModePermissionDisplayed = CommonUtils.getInstance().getImportModePermissionsByUserAndService(getSession(), serviceType, 
                    AdixAPIHelperImp.getInstance().adaptToImportMode(key));
            if(importModePermissionDisplayed)
            {   options.append("<option value=");
            options.append("'");
            options.append(importModeValue);
            options.append("'");
            // Marks the option whose formatted mode equals the one in the form bean. If that mode
            // was filtered out by permission, no option is marked and the browser shows the first
            // one offered.
            if (importModeValue.equals(AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling()).getImportMode().format()))
            {
                options.append(" selected");
            }
            options.append(" >");
            options.append(value[0].formatMessage(getLocale()));
            options.append("</option>");
            }
        }

        UIFormLabelSpec lbl = UIHelper.getFormLabel(AdixInfoMessages.get_Import_ImportConfiguration_Label_ImportMode(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_ImportModeTooltip(), blockPanes);
        try
        {
            writer.startFormRow(lbl);
            writer.add("<select name='");
            writer.add("importMode");
            writer.add("' id='");
            writer.add("importMode");
            // Changing the selection calls the script written by printJSChangeImportModeFunction.
            writer.add("' onchange='");
            writer.add("ebx_addon_DEX_doChangeImportMode()");
            writer.add("' style='max-width: 150px'>");
            writer.add(options.toString());
            writer.add("</select>");
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Print row header file.
     *
     * @param writer UIServiceComponentWriter
     */
    private void printRowHeaderFile(UIServiceComponentWriter writer)
    {
        // Two radios share the name "columnHeader" and use "no_column_header" and "column_header"
        // as both id and value; the first is in a fixed-width span so the second lines up, and
        // neither is checked if the stored value matches neither.
        List<Object[]> blockPanes = new ArrayList<Object[]>();
        Map<String, UserMessage[]> headerCol = new LinkedHashMap<String, UserMessage[]>();
        UserMessage[] noHeader = { AdixInfoMessages.get_Import_ImportConfiguration_Label_NoHeader(),
            AdixInfoMessages.get_Import_ImportConfiguration_Label_NoHeaderTooltip() };

        UserMessage[] header = { AdixInfoMessages.get_Import_ImportConfiguration_Label_Header(),
            AdixInfoMessages.get_Import_ImportConfiguration_Label_HeaderTooltip() };
        blockPanes.add(noHeader);
        blockPanes.add(header);
        headerCol.put("no_column_header", noHeader);
        headerCol.put("column_header", header);
        UIFormLabelSpec lbl = UIHelper.getFormLabel(AdixInfoMessages.get_Import_ImportConfiguration_Label_ColumnHeader(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_ColumnHeaderTooltip(), blockPanes);
        try
        {
            writer.startFormRow(lbl);
            boolean isFirstBlock = true;
            for (Map.Entry<String, UserMessage[]> entry : headerCol.entrySet())
            {
                String key = entry.getKey();
                if (isFirstBlock)
                {
                    writer.add("<span")
                    .addSafeAttribute("style", "display: inline-block;width: 105px;")
                    .add(">");
                }
                else
                {
                    writer.add("<span>");
                }
                writer.add("<input")
                .addSafeAttribute("type", "radio")
                .addSafeAttribute("name", "columnHeader")
                .addSafeAttribute("id", key)
                .addSafeAttribute("value", key);

                // The radio whose key equals the form's column-header value is marked checked.
                if (key.equals(getFormHandling().getColumnHeader()))
                {
                    writer.add(" checked='checked'");
                }
                writer.add(" />");
                writer.add("<label")
                .addSafeAttribute("for", key)
                .add(">")
                .addSafeInnerHTML(entry.getValue()[0])
                .add("</label></span>");
                isFirstBlock = false;
            }
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Print row reject file.
     *
     * @param writer UIServiceComponentWriter
     *
     * @throws AdixException  if any exception
     */
    private void printRowRejectFile(UIServiceComponentWriter writer) throws AdixException
    {
        // "rejectFile" has no branch of its own in getTitleForCheckBoxFactory; it gets the
        // reject-file texts through the final else branch.
        printCheckBoxComponent(writer, "rejectFile",AdixDataAccessUtils.getInstance()
                .getImportFormHandling(getFormHandling()).isRejectFile());
    }

    /**
     * Print remove redundant characters file.
     *
     * @param writer UIServiceComponentWriter
     *
     * @throws AdixException  if any exception
     */
    private void printRemoveRedundantCharactersComponent(UIServiceComponentWriter writer) throws AdixException
    {
        printCheckBoxComponent(writer, "removeRedundantCharacters",AdixDataAccessUtils.getInstance()
                .getImportFormHandling(getFormHandling()).isRemoveRedundantCharacters());
    }

    /**
     * Print match header with insensitive comparsion.
     *
     * @param writer UIServiceComponentWriter
     *
     * @throws AdixException  if any exception
     */
    private void printMatchHeaderWithInsensitiveComparsionComponent(UIServiceComponentWriter writer) throws AdixException
    {
        // The field name is "useSensitiveComparison" and the checked state comes from
        // isUseSensitiveComparison; the label text comes from the factory branch for that id.
        printCheckBoxComponent(writer,"useSensitiveComparison",AdixDataAccessUtils.getInstance()
                .getImportFormHandling(getFormHandling()).isUseSensitiveComparison());
    }

    /**
     * Print ignore empty and null value option.
     *
     * @param writer UIServiceComponentWriter
     *
     * @throws AdixException  if any exception
     */
    private void printIgnoreEmptyAndNullValueComponent(UIServiceComponentWriter writer) throws AdixException
    {
        printCheckBoxComponent(writer, "ignoreEmptyAndNullValue",AdixDataAccessUtils.getInstance()
                .getImportFormHandling(getFormHandling()).isIgnoreEmptyAndNullValue());
    }


    /**
     * Print check primary key before import option.
     *
     * @param writer UIServiceComponentWriter
     *
     * @throws AdixException  if any exception
     */
    private void printCheckPKBeforeImportComponent(UIServiceComponentWriter writer) throws AdixException
    {
        printCheckBoxComponent(writer, "checkPKBeforeImport",AdixDataAccessUtils.getInstance()
                .getImportFormHandling(getFormHandling()).isCheckPKBeforeImport());
    }


    /**
     * Shared checkbox row: label and tooltip come from the factory, the id doubles as the field
     * name, and the value is AdixConstants.TRUE. An unchecked box is not submitted by the browser,
     * so the option is then absent from the request.
     */
    private void printCheckBoxComponent(UIServiceComponentWriter writer, String checkBoxId, boolean optionDefault)
    {
        List<Object[]> blockPanes = new ArrayList<Object[]>();
        UserMessage title = getTitleForCheckBoxFactory(checkBoxId, blockPanes);
        // The same title message is passed twice, as label text and as documentation title.
        UIFormLabelSpec lbl = UIHelper.getFormLabel(title, title, blockPanes);
        try
        {
            writer.startFormRow(lbl);
            writer.add("<input").addSafeAttribute("type", "checkbox")
            .addSafeAttribute("name", checkBoxId)
            .addSafeAttribute("id", checkBoxId)
            .addSafeAttribute("value", AdixConstants.TRUE);
            if (optionDefault)
            {
                writer.add(" checked='checked'");
            }
            writer.add(" />");
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Adds the matching tooltip to blockPanes as a side effect and returns the label. Any id not
     * matched by these branches gets the reject-file texts, so a new checkbox id needs its own
     * branch here.
     */
    private UserMessage getTitleForCheckBoxFactory(String checkBoxId, List<Object[]> blockPanes)
    {
       if("removeRedundantCharacters".equals(checkBoxId))
       {
           UserMessage[] messages = {AdixInfoMessages.get_Import_ImportConfiguration_Label_RemoveRedundantCharactersToolTip() };
           blockPanes.add(messages);
           return AdixInfoMessages.get_Import_ImportConfiguration_Label_RemoveRedundantCharacters();
       }
       else if("useSensitiveComparison".equals(checkBoxId))
       {
           UserMessage[] messages = { AdixInfoMessages.get_Import_ImportConfiguration_Label_UseSensitiveComparisonTooltip()};
           blockPanes.add(messages);
           return AdixInfoMessages.get_Import_ImportConfiguration_Label_UseSensitiveComparison();
       }
       else if("ignoreEmptyAndNullValue".equals(checkBoxId))
       {
           UserMessage[] messages = { AdixInfoMessages.get_Import_ImportConfiguration_Label_IgnoreEmptyNullValueTooltip() };
           blockPanes.add(messages);
           return AdixInfoMessages.get_Import_ImportConfiguration_Label_IgnoreEmptyNullValue();
       }
       else if("checkPKBeforeImport".equals(checkBoxId))
       {
           UserMessage[] messages = { AdixInfoMessages.get_Import_ImportConfiguration_Label_CheckPKBeforeImportTooltip() };
           blockPanes.add(messages);
           return AdixInfoMessages.get_Import_ImportConfiguration_Label_CheckPKBeforeImport();
       }
       else
       {
           UserMessage[] messages = { AdixInfoMessages.get_Import_Configuration_Label_RejectFileToolTip() };
           blockPanes.add(messages);
           return AdixInfoMessages.get_Import_Configuration_Label_RejectFile();
       }
    }

    /**
     * Print java script change import mode function.
     *
     * @param writer UIServiceComponentWriter
     */
    private void printJSChangeImportModeFunction(UIServiceComponentWriter writer)
    {
        // The generated function compares the select value with REPLACE.format() and shows an
        // alert with the replace-whole-content note; it does not undo or block the change.
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_doChangeImportMode()");
        writer.addJS("{");
        writer.addJS("if(document.getElementById('");
        writer.addJS("importMode");
        writer.addJS("').value == '");
        writer.addJS(ImportSpecMode.REPLACE.format());
        writer.addJS("')");
        writer.addJS("{");
        writer.addJS("ebx_alert('");
        // The note is escaped because it is written between single quotes in the alert call.
        writer.addJS(AddonStringUtils.escapeSingleQuote(
                AdixInfoMessages.get_Import_Message_ReplaceWholeContentNote().formatMessage(getLocale())));
        writer.addJS("');");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * Print decimal symbol component.
     *
     * @param writer UIServiceComponentWriter
     * @throws AdixException 
     */
    private void printDecimalSymbolComponent(UIServiceComponentWriter writer) throws AdixException
    {
        // The decimal-symbol pane holds the tooltip as its only block.
        UIFormLabelSpec.DocumentationPane decimalSymbolPane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Import_ImportConfiguration_Label_DecimalSymbol());
        decimalSymbolPane.addBlock(AdixInfoMessages.get_Import_ImportConfiguration_Label_DecimalSymbolTooltip());

        // Get default decimal
        String defaultDecimal = AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling()).getNumberFormat();
        // With no stored format, the default follows the locale's decimal separator: a locale
        // using ',' stores "comma", and any other separator, such as '.', stores "dot". The value
        // is written back to the form bean so the radio checks below find it.
        if(AddonStringUtils.isEmpty(defaultDecimal))
        {
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(getLocale());
            defaultDecimal = "" + decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
            if (",".equals(defaultDecimal))
            {
                AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling()).setNumberFormat("comma");
            }
            else
            {
                AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling()).setNumberFormat("dot");
            }
        }
        try
        {
            UIFormLabelSpec lbl = new UIFormLabelSpec(decimalSymbolPane, AdixInfoMessages.get_Import_ImportConfiguration_Label_DecimalSymbol());
            writer.startFormRow(lbl);
            writer.add("<div>");
            writer.add("<input type='radio' name='");
            writer.add("numberFormat");
            writer.add("' id='");
            writer.add("numberFormat_dot");
            writer.add("' value='");
            writer.add("dot");
            writer.add("'");
            // Each radio is checked only when the stored value is exactly "dot" or "comma"; any
            // other stored text leaves both unchecked.
            if("dot".equals(AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling()).getNumberFormat()))
            {
                writer.add(" checked='true'");
            }
            writer.add(" />");
            writer.add("<label for='");
            writer.add("numberFormat_dot");
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_DotDecimalSymbol());
            writer.add("</label>");
            writer.add("</div>");
            writer.add("<div>");
            writer.add("<input type='radio' name='");
            writer.add("numberFormat");
            writer.add("' id='");
            writer.add("numberFormat_comma");
            writer.add("' value='");
            writer.add("comma");
            writer.add("'");
            if("comma".equals(AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling()).getNumberFormat()))
            {
                writer.add(" checked='true' ");
            }
            writer.add(" />");
            writer.add("<label for='");
            writer.add("numberFormat_comma");
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_CommaDecimalSymbol());
            writer.add("</label>");
            writer.add("</div>");
        }
        catch (Exception ex)
        {
            // Exceptions while writing the radios are handled by the helper before the row is
            // closed in the finally block.
            UIHelper.processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.endFormRow();
        }
    }


    /**
     * Print starting position.
     *
     * @param writer UIServiceComponentWriter
     *
     * @throws AdixException  if any exception
     */
    private void printStartingPositionOfContent(UIServiceComponentWriter writer) throws AdixException
    {
        // The single-table flag passed here is always true, because printSpecBody calls this
        // method only for single-table spreadsheet imports; the last argument tests the stored
        // file name with FileUtils.isExcel2007.
        UIHelper.printStartingPosition(writer,
                getFormHandling().getTemplateFormat(),
                contextState.getImportType().isExcelForSingleTable(),
                getFormHandling().hasHeader(),
                FileUtils.getInstance().isExcel2007(getFormHandling().getFileName()));
    }

    /**
     * Print force import option.
     *
     * @param writer UIServiceComponentWriter
     *
     * @throws AdixException  if any exception
     */
    private void printForceImportOption(UIServiceComponentWriter writer) throws AdixException
    {
        // The force-import row has one tooltip block, and the same message serves as both label
        // and documentation title.
        List<Object[]> blockPanes = new ArrayList<Object[]>();
        UserMessage[] block = { AdixInfoMessages.get_Import_ImportConfiguration_Label_ForceImportTooltip() };
        blockPanes.add(block);

        UIFormLabelSpec lbl = UIHelper.getFormLabel(AdixInfoMessages.get_Import_ImportConfiguration_Label_ForceImport(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_ForceImport(), blockPanes);
        try
        {
            writer.startFormRow(lbl);

            // The checkbox markup is built in a StringBuilder and written in one call; it carries
            // AdixConstants.TRUE as its value and is checked when the form bean's force-import
            // flag is set.
            StringBuilder chkbox = new StringBuilder("<input type='checkbox'");
            chkbox.append(" name='");
            chkbox.append("forceImport");
            chkbox.append("' id='");
            chkbox.append("forceImport");
            chkbox.append("' value='");
            chkbox.append(AdixConstants.TRUE);
            chkbox.append("'");
            if (AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling()).isForceImport())
            {
                chkbox.append(" checked='checked'");
            }
            chkbox.append(" />");
            writer.add(chkbox.toString());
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

    /*************************************************************************
     *                    PRINT PRECISION SETTING                            *
     *************************************************************************/

    /**
     * Print precision setting option
     * @param writer
     * @throws AdixException
     */
    private void printPrecisionSettingComponent(UIServiceComponentWriter writer) throws AdixException
    {
        // An empty precision value in the bean is first initialised from the service context, so
        // the hidden field below always has a value to write.
        ImportFormHandling importFormHanding = AdixDataAccessUtils.getInstance().getImportFormHandling(getFormHandling());
        if (AddonStringUtils.isEmpty(importFormHanding.getForcePrecisionAsDisplayed()))
        {
            importFormHanding.setForcePrecisionAsDisplayed(contextState.getServiceContext());
        }
        // Save hidden option
        writer.add("<input type='hidden'" + " name='" + "precisionAsDisplayedHiddenOpt" + "'" + " id ='"
                + "precisionAsDisplayedHiddenOpt" + "'" + " value='" + importFormHanding.forcePrecisionAsDisplayed() + "'>");

        boolean displayPrecisionSettingInUI = UIHelper.displayPrecisionSettingInUI(contextState.getServiceContext().getCurrentHome().getRepository());
        // When the repository setting hides the precision row, only the hidden field is written
        // and the row itself is skipped.
        if (!displayPrecisionSettingInUI)
        {
            return;
        }
        UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Import_ImportConfiguration_Label_ForcePrecisionAsDisplayed());
        docPane.addBlock(AdixInfoMessages.get_Import_ImportConfiguration_Label_ForcePrecisionAsDisplayed(), AdixInfoMessages.get_Import_ImportConfiguration_Label_ForcePrecisionAsDisplayedTooltip());

        try
        {
            UIFormLabelSpec lbl = new UIFormLabelSpec(docPane, AdixInfoMessages.get_Import_ImportConfiguration_Label_ForcePrecisionAsDisplayed());
            writer.startFormRow(lbl);
            // True radio button
            writer.add("<span" + " style='display: inline-block;" + "width: 105px;'" + ">");
            // Both radios share the name "forcePrecisionAsDisplayed", and their checked conditions
            // are opposites, so exactly one of them starts checked.
            writer.add("<input type='radio'" + " name='" + "forcePrecisionAsDisplayed" + "'" + " value='" + AdixConstants.TRUE + "' " + "id='"
                    + "precisionAsDisplayedTrueOpt" + "' ");
            if (importFormHanding.forcePrecisionAsDisplayed())
            {
                writer.add(" checked ");
            }

            writer.add(" />");
            writer.add("<label" + " for='" + "precisionAsDisplayedTrueOpt" + "'" + ">");
            writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_Choice_True());
            writer.add("</label>");
            writer.add("</span>");
            // False radio button
            writer.add("<span>");
            writer.add("<input type='radio'" + " name='" + "forcePrecisionAsDisplayed" + "'" + " value='" + AdixConstants.FALSE + "' " + "id='"
                    + "precisionAsDisplayedFalseOpt" + "' ");
            if (!importFormHanding.forcePrecisionAsDisplayed())
            {
                writer.add(" checked ");
            }
            writer.add(" />");
            writer.add("<label" + " for='" + "precisionAsDisplayedFalseOpt" + "'" + ">");
            writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_Choice_False());
            writer.add("</label>");
            writer.add("</span>");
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
     * Print javascript for precision setting
     * @param writer
     */
    private void printJSChangePrecisionSetting(UIServiceComponentWriter writer)
    {
        // Copies whichever radio is checked into the hidden field as AdixConstants.TRUE or FALSE
        // and returns. When the radios were not rendered, both lookups fail and the hidden field
        // keeps the value written by the server.
        writer.addJS("function ebx_addon_DEX_changePrecisionSetting()");
        writer.addJS("{");
        writer.addJS("var rdSettingPrecision=document.getElementById('" + "precisionAsDisplayedTrueOpt" + "');");
        writer.addJS("var rdNoSettingPrecision=document.getElementById('" + "precisionAsDisplayedFalseOpt" + "');");
        writer.addJS("var hiddenSettingPrecision=document.getElementById('" + "precisionAsDisplayedHiddenOpt" + "');");
        writer.addJS("if (rdSettingPrecision && rdSettingPrecision.checked)");
        writer.addJS("{");
        writer.addJS("if (hiddenSettingPrecision)");
        writer.addJS("{");
        writer.addJS("hiddenSettingPrecision.value='" + AdixConstants.TRUE + "';");
        writer.addJS("}");
        writer.addJS("return;");
        writer.addJS("}");
        writer.addJS("if (rdNoSettingPrecision && rdNoSettingPrecision.checked)");
        writer.addJS("{");
        writer.addJS("if (hiddenSettingPrecision)");
        writer.addJS("{");
        writer.addJS("hiddenSettingPrecision.value='" + AdixConstants.FALSE + "';");
        writer.addJS("}");
        writer.addJS("return;");
        writer.addJS("}");
        writer.addJS("}");

    }

}
