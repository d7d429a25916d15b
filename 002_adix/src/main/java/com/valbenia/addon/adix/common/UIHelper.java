/*
 * Renders parts of the data exchange import and export screens: form rows written through a
 * UIServiceComponentWriter, the JavaScript functions those rows call, and server helpers for URLs,
 * file names, column labels, record counts and progress messages. HTML printers and JS printers
 * are tied together by fixed element IDs. For example, 'separatorCharacter' is written by one
 * method and read by another, so renaming either side breaks the other. Form-row methods close
 * their row in finally and convert failures through processAdixExceptionBeforeEndingComponent. The
 * reference-table helpers follow exported tables to their foreign-key targets and collect a
 * new-record context for each target inside a read-only procedure.
 */
package com.valbenia.addon.adix.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixExportSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.ImportType;
import com.valbenia.addon.adix.TransformerDefinition;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.ajax.AbstractProgressInformation;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ImportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.common.ajax.ProgressInformationSpec;
import com.valbenia.addon.adix.core.apihelper.AdixAPIHelperImp;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXPreferencesSpec;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.MappingEntry;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.DataspaceAccessManagementForExportFactory;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationCSVConfigurationUISpec;
import com.valbenia.addon.adix.dataexchange.ui.editor.PermissionActionsBean;
import com.valbenia.addon.adix.exports.bean.ReferenceTableContextMapping;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.exports.dao.ExportDataAccess;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.bean.SimulationSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.configuration.FileExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.LineReturnCharacters;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.info.SchemaFacetTableRef;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ActionPermission;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ReadOnlyProcedure;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UICSSUtils;
import com.valbenia.ui.UIComponentWriter;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIHttpManagerComponent;
import com.valbenia.ui.UIServiceComponentWriter;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

import org.apache.poi.ss.util.CellReference;

/**
 * Utility class to provider some function to print UI element
 * 
 */
public final class UIHelper
{

    /**
     * Private so UIHelper is never instantiated; every member is static and the class keeps no
     * state of its own.
     */
    private UIHelper()
    {
      
    }
    /**
     * Print JS function for trimming a string
     * 
     * @param writer
     */
    public static void printJSTrimFunction(UIServiceComponentWriter writer)
    {
        // Emits a global ebx_addon_DEX_trim that strips leading and trailing whitespace with two
        // anchored regexes, so '  ab ' becomes 'ab'. The preference-name and starting-position
        // validators call it, so it must be printed before they run. Printing it again, as
        // printJSValidateStartingPositionField does, only redeclares the same function.
        writer.addJS("function ebx_addon_DEX_trim(s)");
        writer.addJS("{");
        writer.addJS("return s.replace(/^\\s+/, '').replace(/\\s+$/, '')");
        writer.addJS("}");
    }

    /**
     * Return back page URL
     * 
     * @param sContext
     * @param isExportMultiTables
     * @return URL as string
     */
    public static String getBackPageUrl(ServiceContext sContext, boolean isExportMultiTables)
    {
        // Chooses the back URL from what the service was launched on. A dataset returns to the
        // dataset or to one of its tables. A record ends the service. Anything else returns to the
        // dataset that holds its table.
        Adaptation adaptation = sContext.getCurrentAdaptation();
        if (adaptation.isSchemaInstance())
        {
            // A multi-table Excel export always returns to the dataset itself, even when a table
            // node is current.
            if (isExportMultiTables)
            {
                return sContext.getURLForSelection(adaptation);
            }
            else
            {
                if (sContext.getCurrentNode() == null)
                {
                    return sContext.getURLForSelection(adaptation);
                }
                else
                {
                    // The current node may sit below a table, as a field or group, so its
                    // enclosing table node is used. A node outside any table falls back to the
                    // dataset page.
                    SchemaNode tableNode = sContext.getCurrentNode().getTableNode();
                    if (tableNode == null)
                    {
                        return sContext.getURLForSelection(adaptation);
                    }
                    else
                    {
                        return sContext.getURLForSelection(adaptation, tableNode.getPathInAdaptation());
                    }
                }
            }
        }
        else if (adaptation.isTableOccurrence())
        {
            // On a record the service's ending URL is used instead of a selection URL.
            return sContext.getURLForEndingService();
        }
        // Reached only when the adaptation is neither a dataset nor a table occurrence; it is
        // resolved through its container table to the owning dataset.
        return sContext.getURLForSelection(adaptation.getContainerTable().getContainerAdaptation());
    }

    /**
     * Print the JS function to validate separators after clicking buttons <br>
     * Conditions to validate: <br>
     * - an "other" separator or list separator must not be empty <br>
     * - separators and list separator can't have the same value <br>
     * - neither of them can have the same value as the delimiter
     * 
     * @param writer
     */
    public static void printJSValidateSeparator(UIServiceComponentWriter writer)
    {
        // Emits ebx_addon_DEX_validateSeparator, which returns false and reveals the matching
        // hidden error span when a check fails. It reads elements by fixed IDs written by
        // printDelimiterComponent and by both printSeperatorOrListSeparatorComponent forms, so all
        // of them must be on the page. A missing ID makes the '.value' reads throw in the browser.
        writer.addJS("function ebx_addon_DEX_validateSeparator() {");
        writer.addJS("var rtn = true;");
        writer.addJS("var same = document.getElementById('" + "delimiterMadantory" + "');");
        writer.addJS(
                "var errListSeparatorAndSeparator = document.getElementById('errorListSeparatorAndSeparator');");
        // delimiter
        writer.addJS("var delimeter = document.getElementById('" + "delimiter" + "').value;");
        // Separator
        writer.addJS("var separator = document.getElementById('" + "separatorCharacter" + "').value;");
        writer.addJS("var mandatory = document.getElementById('" + "separatorMadantory" + "');");
        writer.addJS("var other = document.getElementById('" + "other" + "');");
        // List Separator
        writer.addJS("var listSeparator = document.getElementById('" + "listSeparatorCharacter" + "').value;");
        writer.addJS("var listMandatory = document.getElementById('" + "listSeparatorMadantory" + "');");
        writer.addJS("var listOther = document.getElementById('" + "listOther" + "');");
         
        // Step one: an empty 'other' character in either radio group shows its mandatory message
        // and clears rtn. The list branch also hides the 'same separator' error, so only one list
        // message is visible at a time.
        writer.addJS("if (other.checked && separator.length == 0) {");
        writer.addJS("mandatory.style.display = 'block';");
        writer.addJS("other.focus();");
        writer.addJS("rtn = false;");
        writer.addJS("} else {");
        writer.addJS("mandatory.style.display = 'none';");
        writer.addJS("}");
        writer.addJS("if (listOther.checked && listSeparator.length == 0) {");
        writer.addJS("errListSeparatorAndSeparator.style.display = 'none';");
        writer.addJS("listMandatory.style.display = 'block';");
        writer.addJS("listOther.focus();");
        writer.addJS("rtn = false;");
        writer.addJS("} else {");
        writer.addJS("listMandatory.style.display = 'none';");
        writer.addJS("}");
        // Step two: when a predefined radio is checked, the value read from the text box is
        // replaced by the real character. The JS string for tab holds a literal tab character,
        // because the Java escape is expanded before the line is written.
        writer.addJS("if(!other.checked){");
        // Separator
        writer.addJS("if(document.getElementById('"+"comma"+"').checked){");
        writer.addJS("separator=','");
        writer.addJS("}");
        writer.addJS("if(document.getElementById('"+"semicolon"+"').checked){");
        writer.addJS("separator=';'");
        writer.addJS("}");
        writer.addJS("if(document.getElementById('"+"tab"+"').checked){");
        writer.addJS("separator='\t'");
        writer.addJS("}");
        writer.addJS("if(document.getElementById('"+"space"+"').checked){");
        writer.addJS("separator=' '");
        writer.addJS("}");
        writer.addJS("}");
        // The list group has an extra 'lineReturn' option. It maps to the word 'lineReturn' rather
        // than a character, so it can never equal a one-character separator or delimiter.
        writer.addJS("if(!listOther.checked){");
        // List Separator
        writer.addJS("if(document.getElementById('"+"listComma"+"').checked){");
        writer.addJS("listSeparator=','");
        writer.addJS("}");
        writer.addJS("if(document.getElementById('"+"lineReturn"+"').checked){");
        writer.addJS("listSeparator='lineReturn'");
        writer.addJS("}");
        writer.addJS("if(document.getElementById('"+"listSemicolon"+"').checked){");
        writer.addJS("listSeparator=';'");
        writer.addJS("}");
        writer.addJS("if(document.getElementById('"+"listTab"+"').checked){");
        writer.addJS("listSeparator='\t'");
        writer.addJS("}");
        writer.addJS("if(document.getElementById('"+"listSpace"+"').checked){");
        writer.addJS("listSeparator=' '");
        writer.addJS("}");
        writer.addJS("}");
        // Step three runs only if both groups passed step one. Example: separator 'semicolon' and
        // list 'listSemicolon' both resolve to ';', so errorListSeparatorAndSeparator is shown. A
        // separator ',' with delimiter ',' shows delimiterMadantory instead.
        writer.addJS("if(rtn){");
        writer.addJS("if(separator==listSeparator){");
        writer.addJS("listMandatory.style.display = 'none';");
        writer.addJS("errListSeparatorAndSeparator.style.display = 'block';");
        writer.addJS("rtn = false;");
        writer.addJS("} else {");
        writer.addJS("errListSeparatorAndSeparator.style.display = 'none';");
        writer.addJS("}");
        writer.addJS("if(separator==delimeter || listSeparator==delimeter){");
        writer.addJS("same.style.display = 'block';");
        writer.addJS("rtn = false;");
        writer.addJS("} else {");
        writer.addJS("same.style.display = 'none';");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("return rtn;");
        writer.addJS("}");
    }

    /**
     * Print the JS function to valid User input preference name on export screen
     * 
     * @param writer
     */
    public static void printJSDoValidatePreferenceName(UIServiceComponentWriter writer)
    {
        // Emits ebx_addon_DEX_validatePreferenceName, for use before a screen that may save a
        // preference is submitted. It returns true when any of 'create', 'preferenceName' or
        // 'preferenceNameMandatory' is absent, so screens without the save-preferences block are
        // never blocked.
        writer.addJS("function ebx_addon_DEX_validatePreferenceName()");
        writer.addJS("{");
        writer.addJS("var create = document.getElementById('" + "create" + "');");
        writer.addJS("var pref = document.getElementById('" + "preferenceName" + "');");
        writer.addJS("var mandatory = document.getElementById('" + "preferenceNameMandatory" + "');");
        writer.addJS("if(create == null || pref == null || mandatory == null){");
        writer.addJS("   return true;");
        writer.addJS("}");
        writer.addJS("if(create.checked)");
        writer.addJS("{");
        // The trimmed name is written back into the field, so the submitted value has no
        // surrounding spaces. A name made only of blanks counts as empty: it shows the message and
        // leaves focus in the text field.
        writer.addJS("var preferenceName = ebx_addon_DEX_trim(pref.value);");
        writer.addJS("pref.value = preferenceName;");
        writer.addJS("if (preferenceName.length == 0) ");
        writer.addJS("{");
        writer.addJS("mandatory.style.display = 'block';");
        writer.addJS("create.focus();");
        writer.addJS("pref.focus();");
        writer.addJS("return false;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("mandatory.style.display = 'none';");
        writer.addJS("return true;");
        writer.addJS("}");
    }

    /**
     * Display Option to allow user to choose whether they want to remove Preference or not
     * 
     * @param writer
     */
    public static void printJSDisplayDeletePreferenceOption(UIServiceComponentWriter writer)
    {
        // Emits ebx_addon_DEX_displayDeletePreferenceOption, wired as the onchange of every
        // savePreferenceOption radio. The delete-preference block, printed only when the user may
        // delete, is shown inline while 'create' is checked and hidden for 'no' or 'update'.
        writer.addJS("function ebx_addon_DEX_displayDeletePreferenceOption()");
        writer.addJS("{");
        writer.addJS("var deleteOption = document.getElementById('" + "deletePreferenceOption" + "');");
        writer.addJS("if (deleteOption) ");
        writer.addJS("{");
        writer.addJS("var createOption = document.getElementById('" + "create" + "');");
        writer.addJS("if (createOption.checked) ");
        writer.addJS("{");
        writer.addJS("deleteOption.style.display = 'inline';");
        writer.addJS("}");
        writer.addJS("else");
        writer.addJS("{");
        writer.addJS("deleteOption.checked = false;");
        writer.addJS("deleteOption.style.display = 'none';");
        writer.addJS("}");    
        writer.addJS("}");
        writer.addJS("}");
    }
    
    /**
     * Stores the export error in the session
     * 
     * @param session
     * @param ex
     */
    public static void setExportError(AdixSessionManager session, AdixException ex)
    {
        // Appends to the list already stored in the session and stores it back, so errors from
        // several calls accumulate. The Boolean flag marks that at least one export error is
        // pending.
        UserMessageList uml = session.getExportErrorMessageFromSession();
        uml.put(ex.getUserMessage());
        session.setExportErrorMessageToSession(uml);
        session.setExportErrorToSession(Boolean.TRUE);
    }

    /**
     * Redirect to specify page
     * 
     * @param sContext
     * @param backPage
     * @param isBackLink
     */
    public static void redirect(ServiceContext sContext, PageType backPage, String isBackLink)
    {
        // Builds '<page>&backLink=<value>' from the page's string form; it becomes part of the
        // action query, for example '/dataexchange?action=<page>&backLink=true'.
        StringBuilder builder = new StringBuilder(backPage.toString());
        builder.append("&backLink=" + isBackLink);
        redirect(sContext, builder.toString());
    }

    /**
     * Redirect to specify page
     * 
     * @param sContext
     * @param backPage
     */
    public static void redirect(ServiceContext sContext, PageType backPage)
    {
        // Redirects on the client rather than the server. It writes a JS assignment of
        // window.location.href to the resource URL of '/dataexchange?action=<page>', so navigation
        // happens when the page script runs.
        UIServiceComponentWriter writer = sContext.getUIComponentWriter();
        writer.addJS("window.location.href='");
        writer.addJS(sContext.getURLForIncludingResource(getURLForAction(backPage.toString())));
        writer.addJS("';");
    }

    /**
     * Redirect to specify URL
     * 
     * @param sContext
     * @param url
     */
    private static void redirect(ServiceContext sContext, String url)
    {
        // Same JS redirect as the PageType overload, but it takes an already built action string,
        // which lets the backLink variant add extra query parameters.
        UIServiceComponentWriter writer = sContext.getUIComponentWriter();
        writer.addJS("window.location.href='");
        writer.addJS(sContext.getURLForIncludingResource(getURLForAction(url)));
        writer.addJS("';");
    }

    /**
     * Creates new Instance of AdixExportSpec
     * 
     * @param exportType
     * @param serviceContext
     * @param requestURL
     * @return
     * @throws AdixException
     */
    public static AdixExportSpec createAdixExportSpec(ExportType exportType, ServiceContext serviceContext,
            String requestURL) throws AdixException
    {
        // The cast holds only if DataAccessSpecFactory returns an ExportDataAccessSpec for these
        // arguments. The multi-table flag passed in comes from the export type.
        ExportDataAccessSpec dataAccessSpec = (ExportDataAccessSpec) DataAccessSpecFactory.initalizeSpec(false,
                exportType.isExcelForMultipleTables(), serviceContext);
        // The new spec only bundles the data access spec, the export type and the request URL
        // given by the caller.
        AdixExportSpec exportSpec = new AdixExportSpec();
        exportSpec.setDataAccessSpec(dataAccessSpec);
        exportSpec.setExportType(exportType);
        exportSpec.setBaseURL(requestURL);
        return exportSpec;
    }

    /**
     * Returns a list of table nodes of current dataset or table occurrence
     * 
     * @param nodeTables
     * @param nodeRoot
     * @param adaptation
     * @param session
     * @param isImport
     */
    public static void findTable(List<SchemaNode> nodeTables, SchemaNode nodeRoot, Adaptation adaptation,
            Session session, boolean isImport)
    {
        // Depth-first walk from nodeRoot. A table node ends its branch, so nothing below a table
        // is searched, and every other node recurses into each child in schema order.
        if (nodeRoot.isTableNode())
        {
            // Only hidden tables are excluded. A table the user can read but not create in comes
            // back read-only from checkPermissionForTable and is still listed. The table is looked
            // up in the given adaptation by its schema path.
            AccessPermission permission = checkPermissionForTable(session, adaptation.getTable(nodeRoot.getPathInSchema()));
            if (!permission.isHidden())
            {
                // The occurrence root node is collected rather than the table node, so callers
                // receive the record-level node of each visible table.
                nodeTables.add(nodeRoot.getTableOccurrenceRootNode());
            }
            return;
        }
        SchemaNode[] children = nodeRoot.getNodeChildren();
        int len = children.length;
        for (int i = 0; i < len; i++)
        {
            findTable(nodeTables, children[i], adaptation, session, isImport);
        }
    }

    /**
     * Returns a session permission on a specify node in adaptation
     * 
     * @param nodeCheck
     * @param adaptation
     * @param session
     * @return instance of AccessPermission
     */
    public static AccessPermission checkPermissionSession(SchemaNode nodeCheck, Adaptation adaptation, Session session)
    {
        // Delegates to the session's permission resolver for that node in that dataset, without
        // the create-permission downgrade that checkPermissionForTable applies.
        return session.getPermissions().getNodeAccessPermission(nodeCheck, adaptation);
    }

    /**
     * Returns a session permission on a specify table
     * 
     * @param session
     * @param currentTable
     * @return instance of AccessPermission
     */
    public static AccessPermission checkPermissionForTable(Session session, AdaptationTable currentTable)
    {
        // Permission is resolved in two steps. A hidden table stays hidden. Otherwise, a table
        // where creating root records is disabled is downgraded to read-only whatever its node
        // permission was. Only when creation is allowed is the node permission returned unchanged.
        AccessPermission tablePermission = session.getPermissions().getNodeAccessPermission(currentTable.getTableNode(),
                currentTable.getContainerAdaptation());
        if (tablePermission.isHidden())
        {
            return tablePermission;
        }
        ActionPermission createRecord = session.getPermissions()
                .getTableActionPermissionToCreateRootOccurrence(currentTable);
        if (createRecord.isDisabled())
        {
            return AccessPermission.getReadOnly();
        }
        return tablePermission;
    }

    /**
     * Creates UI Element about "Extension"
     * 
     * @param writer
     * @param definitions
     * @param formHandling
     * @param locale
     * @throws AdixException
     */
    public static void printExtensionsComponent(UIServiceComponentWriter writer,
            Map<String, TransformerDefinition> definitions, FormHandling formHandling, Locale locale) throws AdixException
    {
        // An empty string when no transformer is set, so no option matches and the first 'no
        // extension' option stays selected.
        String transformClass = formHandling.getTransformer() == null ? "" : formHandling.getTransformer().getClass().getName();
        UIFormLabelSpec.DocumentationPane dateFormatPane = new UIFormLabelSpec.DocumentationPane(
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Extensions());
        dateFormatPane.addBlock(AdixInfoMessages.get_Import_ImportConfiguration_Label_ExtensionsTooltip());
        UIFormLabelSpec label = new UIFormLabelSpec(dateFormatPane,
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Extensions());
        // Sorts definitions by the label shown to the user in this locale, falling back to the
        // class name when the label is missing or formats to empty. Entries whose display labels
        // are equal compare as 0, so the TreeSet keeps only the first of them.
        SortedSet<Map.Entry<String, TransformerDefinition>> sortedset = new TreeSet<Map.Entry<String, TransformerDefinition>>(
                new Comparator<Map.Entry<String, TransformerDefinition>>()
                {
                    @Override
                    public int compare(Map.Entry<String, TransformerDefinition> tranformerDef1,
                            Map.Entry<String, TransformerDefinition> tranformerDef2)
                    {
                        if (tranformerDef1 == null || tranformerDef2 == null)
                        {
                            return -1;
                        }
                        String transDefClass1 = tranformerDef1.getKey();
                        String transDefClass2 = tranformerDef2.getKey();
                        TransformerDefinition transDef1 = tranformerDef1.getValue();
                        TransformerDefinition transDef2 = tranformerDef2.getValue();
                        if (AddonStringUtils.isEmpty(transDefClass1) || AddonStringUtils.isEmpty(transDefClass2)
                                || transDef1 == null || transDef2 == null)
                        {
                            return -1;
                        }
                        String label1 = transDef1.getLabel() == null ? transDefClass1
                                : transDef1.getLabel().formatMessage(locale);
                        if (AddonStringUtils.isEmpty(label1))
                        {
                            label1 = transDefClass1;
                        }
                        String label2 = transDef2.getLabel() == null ? transDefClass2
                                : transDef2.getLabel().formatMessage(locale);
                        if (AddonStringUtils.isEmpty(label2))
                        {
                            label2 = transDefClass2;
                        }
                        return label1.compareTo(label2);
                    }
                });

        // Each entry is copied into a MappingEntry before being added, so the sorted set holds its
        // own key-value pairs.
        for (Map.Entry<String, TransformerDefinition> entry : definitions.entrySet())
        {
            Map.Entry<String, TransformerDefinition> tmpEntry = new MappingEntry<String, TransformerDefinition>(
                    entry.getKey(), entry.getValue());
            sortedset.add(tmpEntry);
        }
        try
        {
            writer.startFormRow(label);
            writer.add("<div>");
            writer.add("<select id='extensions' name='extensions' ");
            // Only the import form gets the onchange handler; it toggles the
            // validate-before-transformation checkbox printed further down.
            if (ImportFormHandling.class.isInstance(formHandling))
            {
                writer.add(" onchange='ebx_addon_DEX_displayValidationDataBlock();' ");
            }
            writer.add(" >");
            // The first option has an empty value and stands for 'no extension'.
            // ebx_addon_DEX_displayValidationDataBlock treats an empty or blank value as no
            // transformer.
            writer.add("<option value='");
            writer.add("");
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_NoExtensions());
            writer.add("</option>");
            for (Map.Entry<String, TransformerDefinition> entry : sortedset)
            {
                String className = entry.getKey();
                TransformerDefinition definition = entry.getValue();
                // Entries with an empty class name or no definition are not rendered as options.
                if (AddonStringUtils.isEmpty(className) || definition == null)
                {
                    continue;
                }
                writer.add("<option value='" + className + "' ");
                if (transformClass.equals(className))
                {
                    writer.add(" selected ");
                }
                writer.add(">");
                // The label is formatted once only to test whether it is empty. It is then written
                // as a UserMessage through addSafeInnerHTML, with the class name as the fallback
                // text.
                if (definition.getLabel() != null && !AddonStringUtils.isEmpty(definition.getLabel().formatMessage(locale)))
                {
                    writer.addSafeInnerHTML(definition.getLabel());
                }
                else
                {
                    writer.addSafeInnerHTML(className);
                }
                writer.add("</option>");
            }
            writer.add("</select>");
            writer.add("</div>");
            // The checkbox block and its toggle script are printed inside the same form row, right
            // after the select, so ebx_addon_DEX_displayValidationDataBlock finds both
            // 'extensions' and 'validationBeforeTransformTag'.
            if (ImportFormHandling.class.isInstance(formHandling))
            {
                printValidationDataBeforeTransformationOption(writer, (ImportFormHandling) formHandling, locale);
                printJSDisplayValidationDataBlock(writer);
            }
        }
        catch (Exception ex)
        {
            // Always throws, so the finally block is what closes the row; the row is ended even
            // when rendering fails halfway.
            processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Show progress bar
     * 
     * @param writer
     * @param progressInformation
     * @param waitingMessage
     */
    public static void writeProgressBar(UIServiceComponentWriter writer, AdixProgressInformation progressInformation,
            String waitingMessage)
    {

        // The bar is 400 pixels wide, matching the container div below. Example: current 50 of
        // total 200 gives 400*50/200 = 100 px and the text '50/200'. With no information or a zero
        // total the bar is empty and no text is shown, and no division by zero happens.
        int progressBarWidth = 0;
        String progressContent = "";
        if (progressInformation != null && progressInformation.getTotal() > 0)
        {
            progressBarWidth = 400 * progressInformation.getCurrent() / progressInformation.getTotal();
            progressContent = progressInformation.getCurrent() + "/" + progressInformation.getTotal();
        }

        // The fixed element IDs let page script find the message, bar, counter text and second
        // message by ID and update them in place.
        writer.add("<div id='").add("ebx_addon_DEX_waitingMessageBefore")
                .add("' style='font-size: 14px;font-color:blue;'>");
        writer.addSafeInnerHTML(AddonStringUtils.isEmpty(waitingMessage) ? "" : waitingMessage);
        writer.add("</div><br>");

        writer.add("<div id='").add("ebx_addon_DEX_processBarContainerDiv")
                .add("' style='text-align: left; background-color: white; width: 400px; height: 30px; margin: 0px;' class='" + "ebx_ColoredBorder" + "'>");
        writer.add("<div id='").add("ebx_addon_DEX_progressBarContentDiv").add("' style='width: ")
                .add(progressBarWidth + "px; margin: 0px; height: 30px;' class='" + "ebx_LightColoredBackground" + "'>");
            writer.add("</div>");
            writer.add("<div id='").add("ebx_addon_DEX_textContentDiv").add(
                    "' style='text-align: center; margin-top: -24px;'>");

        writer.addSafeInnerHTML(progressContent);
        writer.add("</div>");

        // Starts hidden and empty: a second message area below the bar that script can fill and
        // reveal.
        writer.add("<div id='").add("ebx_addon_DEX_waitingMessageAfter")
                .add("' style='font-size: 14px;font-color:blue;display: none;margin-top: 44px;text-align: center;'>");
        writer.add("</div><br>");
        writer.add("<div"
                + " align='center' style='margin-top: 20px;'>");
        // The Stop button calls ebx_addon_DEX_sendCancelCommandToAJAX, which must be defined on
        // the page for cancelling to do anything.
        UIButtonSpecJSAction stopButton = new UIButtonSpecJSAction(
                AdixInfoMessages.get_Adix_ProgressInformation_Button_Stop(),
                "ebx_addon_DEX_sendCancelCommandToAJAX();");
        stopButton.setId("btnStop");
        stopButton.setTooltip(AdixInfoMessages.get_Adix_ProgressInformation_Button_Stop());
        stopButton.setRelief(UIButtonRelief.EMBOSSED);
        writer.addButtonJavaScript(stopButton);

        writer.add("</div>");
        writer.add("</div>");
    }

    /**
     * Returns total of records in UI
     * 
     * @param serviceContext
     * @return total as integer
     */
    public static int getTotalRecordsOfTable(ServiceContext serviceContext)
    {
        // A service launched on a single record, on a hierarchy node or from the toolbar counts as
        // one record, without running a query.
        boolean isCalledOnToolbar = DataAccessUtils.INSTANCE.isCalledOnToolbar(serviceContext);

        if (serviceContext.isCalledOnOccurrencePage() || serviceContext.isCalledOnHierarchyNode() || isCalledOnToolbar)
        {

            return 1;
        }
        else if (serviceContext.isCalledOnTableSelection())
        {
            // On a table selection only the selected rows count, not the whole table.
            return serviceContext.getSelectedOccurrences().size();
        }
        else
        {
            // Otherwise the current request, with its filters, is executed only to read its size.
            return getTotalRecordsOfRequest(serviceContext.getCurrentRequest());
        }
    }

    /**
     * Returns total of records in a specify table
     * 
     * @param table
     * @return
     */
    public static int getTotalRecordsOfTable(AdaptationTable table)
    {
        // Runs an unfiltered request over the whole table. The result is closed in finally on both
        // paths. A failure while reading the size is logged and reported as 0 records, but a
        // failure in execute itself is not caught here.
        Request request = table.createRequest();
        RequestResult result = request.execute();
        try
        {
            return result.getSize();
        }
        catch (Exception ex)
        {
            AdixLogger.getLoggingCategory().error(ex.getMessage(), ex);
            return 0;
        }
        finally
        {
            result.close();
        }
    }

    /**
     * Returns total of records in a specify Request
     * 
     * @param request
     * @return
     */
    public static int getTotalRecordsOfRequest(Request request)
    {
        // Same counting rule as the table overload, but for a request built by the caller, so its
        // filters apply.
        RequestResult result = request.execute();
        try
        {
            return result.getSize();
        }
        catch (Exception ex)
        {
            AdixLogger.getLoggingCategory().error(ex.getMessage(), ex);
            return 0;
        }
        finally
        {
            result.close();
        }
    }

    /**
     * Removes the progress information of an upload from the cache
     * 
     * @param key
     */
    public static void removeProgressUploadFile(ProgressInformationCache.Key key)
    {
        // Only entries whose progress type is an upload are removed. A null key, or a key for
        // another kind of progress, leaves the cache unchanged.
        if (key != null && key.getProgressType().isProgresUploadFile())
        {
            ProgressInformationCache.getInstance().remove(key);
        }
    }

    /**
     * Returns true if current page is simulation
     * 
     * @param currentPage
     * @return true if current page is simulation
     */
    public static boolean isSimulationUI(PageType currentPage)
    {
        // Null-safe, unlike isMappingColumnUI and the other page tests below, which need a
        // non-null page.
        return currentPage != null
                && (currentPage.isImportExcelMultipleTablesSimulation() || currentPage.isImportSingleTableSimulation());
    }

    /**
     * Returns true if current page is showing result of importing
     * 
     * @param currentPage
     * @return true if current page is showing result of importing
     */
    public static boolean isResultUI(PageType currentPage)
    {
        // Covers both the multi-table Excel result page and the single-table result page; a null
        // page gives false.
        return currentPage != null
                && (currentPage.isImportExcelMultipleTablesResult() || currentPage.isImportSingleTableResult());
    }

    /**
     * Returns true if current page mapping columns
     * 
     * @param currentPage
     * @return true if current page mapping columns
     */
    public static boolean isMappingColumnUI(PageType currentPage)
    {
        // A null page throws NullPointerException here, so callers must pass a page.
        return currentPage.isImportExcelMultipleMappingColumn() || currentPage.isImportSingleTableMapping();
    }

    /**
     * Returns true if current page mapping table
     * 
     * @param currentPage
     * @return true if current page mapping table
     */
    public static boolean isMappingTableUI(PageType currentPage)
    {
        return currentPage.isImportExcelMultipleMappingTable();
    }

    /**
     * Returns true if current page is configuragion
     * 
     * @param currentPage
     * @return true if current page is configuragion
     */
    public static boolean isConfigurationUI(PageType currentPage)
    {
        return currentPage.isImportConfiguration();
    }

    /**
     * Returns true if current page is adding file
     * 
     * @param currentPage
     * @return true if current page is adding file
     */
    public static boolean isFileSelectUI(PageType currentPage)
    {
        // The file-select pages are the CSV, multi-table Excel and single-table Excel entry pages.
        return currentPage.isImportCSV() || currentPage.isImportExcelMultipleTables()
                || currentPage.isImportExcelSingleTable();
    }

    /**
     * Returns status of SimluationSpec
     * 
     * @param simulationSpec
     * @return true if simulationSpec doImport is ready to import
     */
    public static boolean isDoImport(SimulationSpec simulationSpec)
    {
        // Both counters must be exactly -1. Any other value, including 0 errors and 0 warnings,
        // returns false.
        return simulationSpec.getErrors() == -1 && simulationSpec.getWarnings() == -1;
    }

    /**
     * Shows progress message
     * 
     * @param progressInformation
     * @param sContext
     */
    public static void printProgressMessage(AbstractProgressInformation progressInformation, ServiceContext sContext)
    {
        // A message is built only once per progress entry and then cached in its spec; later calls
        // take the else branch and just re-add the cached message. The spec is cast to
        // ImportProgressInformationSpec, so this method must only receive import progress
        // information.
        if (progressInformation != null && progressInformation.getProgressInfoSpec().getProgressMessage() == null)
        {
            Adaptation currentDataset = DataAccessSpecFactory.getDataset(sContext);
            boolean isMulti = ((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).getImportType()
                    .isExcelForMultipleTables();
            AdaptationTable currentTable = null;
            // The current table is looked up only for a single-table import launched below dataset
            // level. Otherwise it stays null, and only the dataset comparison can trigger the
            // message.
            if (!isMulti && !sContext.isCalledOnInstance())
            {
                currentTable = DataAccessSpecFactory.getCurrentTable(sContext);
            }
            // A message is shown when the running import belongs to another dataset schema or, for
            // a single-table import, to a table other than the current one. Nodes are compared by
            // reference. When both match, nothing is added and nothing is cached.
            if (progressInformation.getProgressInfoSpec().getDataset().getSchemaNode() != currentDataset.getSchemaNode()
                    || (progressInformation.getProgressInfoSpec().getTable() != null && currentTable != null
                            && !((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).getImportType()
                            .isExcelForMultipleTables() && progressInformation.getProgressInfoSpec().getTable()
                            .getTableNode() != currentTable.getTableNode()))
            {
                UserMessage inforMessage = UIHelper.getImportProgressMessage(progressInformation, sContext.getLocale());
                if (inforMessage != null)
                {
                    progressInformation.getProgressInfoSpec().setProgressMessage(inforMessage);
                    sContext.addMessage(inforMessage);
                }
            }
        }
        else if (progressInformation != null)
        {
            sContext.addMessage(progressInformation.getProgressInfoSpec().getProgressMessage());
        }
    }

    /**
     * Returns the message about an import in progress
     * 
     * @param progressInformation
     * @param locale
     * @return inforMessage
     */
    public static UserMessage getImportProgressMessage(AbstractProgressInformation progressInformation, Locale locale)
    {
        if (progressInformation == null)
        {
            return null;
        }
        UserMessage inforMessage = null;
        // The cast requires import progress information. CSV and single-table Excel imports name
        // the table, so their spec must carry one. Any other import type, such as multi-table
        // Excel, names the dataset instead.
        ImportType importType = ((ImportProgressInformationSpec) progressInformation.getProgressInfoSpec()).getImportType();
        if (importType.isCSV())
        {
            inforMessage = AdixInfoMessages.get_Import_Waiting_Infor_CSVMessage(
                    progressInformation.getProgressInfoSpec().getTable().getTableNode().getLabel(locale));
        }
        else if (importType.isExcelForSingleTable())
        {
            inforMessage = AdixInfoMessages.get_Import_Waiting_Infor_SingleExcelMessage(
                    progressInformation.getProgressInfoSpec().getTable().getTableNode().getLabel(locale));
        }
        else
        {
            inforMessage = AdixInfoMessages.get_Import_Waiting_Infor_MultiExcelMessage(
                    progressInformation.getProgressInfoSpec().getDataset().getAdaptationName().getStringName());
        }
        return inforMessage;
    }

    /**
     * Returns the message about an export in progress
     * 
     * @param progressInformation
     * @param locale
     * @return inforMessage
     */
    public static UserMessage getExportProgressMessage(AbstractProgressInformation progressInformation, Locale locale)
    {
        if (progressInformation == null)
        {
            return null;
        }
        UserMessage inforMessage = null;
        // Same structure as the import variant, but a missing table is tolerated: the label is
        // then empty instead of failing. The cast requires export progress information.
        ProgressInformationSpec pis = progressInformation.getProgressInfoSpec();
        ExportType exportType = ((ExportProgressInformationSpec) pis).getExportType();
        String tableLabel = "";
        if (pis.getTable() != null)
        {
            tableLabel = pis.getTable().getTableNode().getLabel(locale);
        }

        if (exportType.isCSV())
        {
            inforMessage = AdixInfoMessages.get_Export_Waiting_ExistedCSVProgressOnTable_Message(tableLabel);
        }
        else if (exportType.isExcelForSingleTable())
        {
            inforMessage = AdixInfoMessages.get_Export_Waiting_ExistedExcelProgressOnTable_Message(tableLabel);
        }
        else
        {
            String datasetLabel = pis.getDataset().getAdaptationName().getStringName();
            inforMessage = AdixInfoMessages.get_Export_Waiting_ExistedProgressOnDataSet_Message(datasetLabel);
        }
        return inforMessage;
    }

    /**
     * removes special characters in file name
     * 
     * @param content
     * @return file name
     */
    public static String removeSpecialCharactersInFileName(String content)
    {
        // Null or empty names become an empty string rather than null.
        if (AddonStringUtils.isEmpty(content))
        {
            return "";
        }
        // After trimming, a leading run of dots is replaced by a single '_'. Each of / \ : * ? < >
        // " ' | ( ) is also replaced by '_', since the parentheses sit inside the bracket class
        // too. Example: '..my/file(v1)' becomes '_my_file_v1_'.
        return content.toString().trim().replaceAll("^[.]+|[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\<)(\\>)(\\\")(\\')(\\|)]", "_");
    }

    /**
     * Returns exported file name
     * 
     * @param fileName
     * @param fileExtension
     * @return full-name of exported file
     */
    public static String getExportedFileName(String fileName, String fileExtension)
    {
        // A missing name yields null. A missing extension returns the name unchanged. A name that
        // already ends with the exact extension text is kept.
        if (AddonStringUtils.isEmpty(fileName))
        {
            return null;
        }
        if (AddonStringUtils.isEmpty(fileExtension))
        {
            return fileName;
        }
        if (fileName.endsWith(fileExtension))
        {
            return fileName;
        }
        // Both the requested extension and the one found on the name are parsed and then compared
        // by kind rather than by exact text.
        FileExtension extension = FileExtension.parse(fileExtension);
        FileExtension tmpFileExtension = FileExtension.getExtension(fileName);
        if (extension.isCSV())
        {
            if (tmpFileExtension.isCSV())
            {
                return fileName;
            }
            return fileName + fileExtension;
        }
        if (extension.isXLSX())
        {
            if (tmpFileExtension.isXLSX())
            {
                return fileName;
            }
            // An .xls name requested as .xlsx takes its base from FileUtils.getFileName instead of
            // the full name before the new extension is appended.
            if (tmpFileExtension.isXLS())
            {
                return FileUtils.getInstance().getFileName(fileName) + fileExtension;
            }
            return fileName + fileExtension;
        }
        if (extension.isXLS())
        {
            if (tmpFileExtension.isXLS())
            {
                return fileName;
            }
            // For .xls, every name not already .xls goes through FileUtils.getFileName, not only
            // .xlsx names.
            return FileUtils.getInstance().getFileName(fileName) + fileExtension;
        }
        // Any other target kind gets the extension appended to the full name.
        return fileName + fileExtension;
    }

    /**
     * Returns CSS Name Id
     * 
     * @param prefix
     * @param keys
     * @return name as string
     */
    public static String getCSSNameId(String prefix, Integer... keys)
    {
        // Joins the prefix and keys with underscores, then removes the trailing one. Example:
        // ('row', 3, 5) builds 'row_3_5_' and returns 'row_3_5'; with no keys, 'row_' becomes
        // 'row'. A null key appears as 'null'.
        StringBuilder builder = new StringBuilder(prefix);
        builder.append("_");
        for (Integer key : keys)
        {
            builder.append(key);
            builder.append("_");
        }
        builder.deleteCharAt(builder.length() - 1);
        return builder.toString();
    }

    /**
     * Print the JS function to disable elements in a specify HTML element by its id
     * 
     * @param writer
     */
    public static void printJSSetAllElememntDisabled(UIServiceComponentWriter writer)
    {
        // Emits ebx_addon_DEX_setAllElememntDisabled(containerId, action), which sets disabled to
        // action on every input and select below the container. It does nothing when the ID is not
        // found, and other tags are not touched.
        writer.addJS("function ebx_addon_DEX_setAllElememntDisabled(containerId,action)");
        writer.addJS("{");
        writer.addJS("var container=document.getElementById(containerId);");
        writer.addJS("if (container)");
        writer.addJS("{");
        writer.addJS("var inputs = container.getElementsByTagName('input');");
        writer.addJS("var selects = container.getElementsByTagName('select');");
        writer.addJS("for (index = 0; index < inputs.length; ++index)");
        writer.addJS("{");
        writer.addJS("inputs[index].disabled=action;");
        writer.addJS("}");
        writer.addJS("for (index = 0; index < selects.length; ++index)");
        writer.addJS("{");
        writer.addJS("selects[index].disabled=action;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * Print the JS function to disable elements in a specify/attached collapse block by its id
     * 
     * @param writer
     */
    public static void printJSSetExpandCollapseBlockDisabled(UIServiceComponentWriter writer)
    {
        // ebx_addon_DEX_doNothing takes the same two arguments as the colour handler it replaces,
        // so a rewritten onclick still calls a defined function and simply has no effect while the
        // block is disabled.
        writer.addJS("function ebx_addon_DEX_doNothing(mnuFontColor, mnuBackgroundColor){");
        writer.addJS("}");
        writer.addJS("function ebx_addon_DEX_setExpandCollapseBlockDisabled(colspanId, action)");
        writer.addJS("{");
        // Needs ebx_addon_DEX_setAllElememntDisabled to be printed too. After disabling fields and
        // buttons, it disables every descendant and swaps 'ebx_addon_DEX_hideColor' for
        // 'ebx_addon_DEX_doNothing' in its onclick, or back when enabling. The attribute scan
        // stops at the onclick attribute.
        writer.addJS("if (colspanId!=null && colspanId.length>0)");
        writer.addJS("{");
        writer.addJS("ebx_addon_DEX_setAllElememntDisabled(colspanId,action);");
        writer.addJS_setButtonDisabled("document.getElementById(colspanId)","action");
        writer.addJS("var nodes = document.getElementById(colspanId).getElementsByTagName('*');");
        writer.addJS("for (index = 0; index < nodes.length; index++)");
        writer.addJS("{");
        writer.addJS("nodes[index].disabled=action;");
        writer.addJS("var children = nodes[index].attributes;");
        writer.addJS("for (i = 0; i < children.length; i++)");
        writer.addJS("{");
        writer.addJS("if(children[i].name=='onclick') {");
        writer.addJS("if(action) {");
        writer.addJS("children[i].value=children[i].value.replace('ebx_addon_DEX_hideColor','ebx_addon_DEX_doNothing');");
        writer.addJS("} else {");
        writer.addJS("children[i].value=children[i].value.replace('ebx_addon_DEX_doNothing','ebx_addon_DEX_hideColor');");
        writer.addJS("}");
        writer.addJS("break;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * Print the JS function to check that a value is a non-negative integer
     * 
     * @param writer
     */
    public static void printJSValidatingNumber(UIComponentWriter writer)
    {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_isNormalInteger");
        writer.addJS("(value) ");
        writer.addJS("{");
        // Accepts an optional leading '+' followed by at least one digit. '12' and '+007' pass,
        // while '', '-1', '1.5' and ' 3' fail, so callers trim first.
        writer.addJS("return /^\\+?([0-9]\\d*)$/.test(value);");
        writer.addJS("}");
    }

    /**
     * Check the validity of the starting position
     * 
     * @param sStartingPositionRow : starting position of row
     * @param isExcel2007
     * @param locale
     * @return rowPosition as integer
     * @throws AdixException
     */
    public static int validateStartingPositionOfRow(String sStartingPositionRow, boolean isExcel2007, Locale locale)
            throws AdixException
    {
        try
        {
            // A null or non-numeric string makes parseInt throw NumberFormatException, which is
            // logged and turned into the invalid start row error below. The out-of-range
            // AdixException thrown inside the try is not caught here and reaches the caller
            // unchanged.
            int startingPositionRow = Integer.parseInt(sStartingPositionRow);
            if (isExcel2007)
            {
                // The accepted range runs from 0 to the format's maximum row count, both
                // inclusive, taken from AdixConstants.EXPORT. The client-side check in
                // printJSValidateStartingPositionField uses its own literals and starts at 1.
                if (startingPositionRow < 0 || startingPositionRow > AdixConstants.EXPORT.EXCEL_2007_MAX_ROWS)
                {
                    throw new AdixException(
                            AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_RowMandatory(
                                    String.valueOf(AdixConstants.EXPORT.EXCEL_2007_MAX_ROWS),
                                    AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007()
                                            .formatMessage(locale)));
                }

            }
            else
            {
                // When isExcel2007 is false the limit is EXCEL_2003_MAX_ROWS, and the message
                // names the Excel 2003 format.
                if (startingPositionRow < 0 || startingPositionRow > AdixConstants.EXPORT.EXCEL_2003_MAX_ROWS)
                {
                    throw new AdixException(
                            AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_RowMandatory(
                                    String.valueOf(AdixConstants.EXPORT.EXCEL_2003_MAX_ROWS),
                                    AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003()
                                            .formatMessage(locale)));
                }

            }
            // The number is returned as entered; no conversion between 0-based and 1-based
            // positions happens here.
            return startingPositionRow;
        }
        catch (NumberFormatException ex)
        {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Import_Exceptions_WrongNumberFormat(ex), ex);
            throw new AdixException(AdixErrorMessages.get_InvalidStartRowData());
        }
    }

    /**
     * Check the validity of the starting position
     * 
     * @param sStartingPositionColumn
     * @param isExcel2007
     * @param locale
     * @return columnPosition as integer
     * @throws AdixException
     */
    public static int validateStartingPositionOfColumn(String sStartingPositionColumn, boolean isExcel2007, Locale locale)
            throws AdixException
    {
        try
        {
            // Same parsing and error handling as the row check, with the column limits and the
            // invalid start column message.
            int startingPositionColumn = Integer.parseInt(sStartingPositionColumn);
            if (isExcel2007)
            {
                if (startingPositionColumn < 0 || startingPositionColumn > AdixConstants.EXPORT.EXCEL_2007_MAX_COLUMNS)
                {
                    throw new AdixException(
                            AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnMandatory(
                                    String.valueOf(AdixConstants.EXPORT.EXCEL_2007_MAX_COLUMNS),
                                    AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007()
                                            .formatMessage(locale)));
                }

            }
            else
            if (startingPositionColumn < 0 || startingPositionColumn > AdixConstants.EXPORT.EXCEL_2003_MAX_COLUMNS)
            {
                // Without braces this if is the whole else branch, so it applies only when
                // isExcel2007 is false.
                throw new AdixException(
                        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnMandatory(
                                String.valueOf(AdixConstants.EXPORT.EXCEL_2003_MAX_COLUMNS),
                                AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003()
                                        .formatMessage(locale)));
            }

            return startingPositionColumn;
        }
        catch (NumberFormatException ex)
        {
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Import_Exceptions_WrongNumberFormat(ex), ex);
            throw new AdixException(AdixErrorMessages.get_InvalidStartColumnData());
        }
    }

    /**
     * Print the JS function to check whether a value is empty or blank
     * 
     * @param writer
     */
    public static void printJSValidatingEmptyValue(UIComponentWriter writer)
    {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_isEmpty");
        writer.addJS("(value) ");
        writer.addJS("{");
        // Returns true for null, for '' and for whitespace-only strings such as '   '. Anything
        // containing a visible character returns false.
        writer.addJS("   if (value!=null && value.length>0)");
        writer.addJS("   {");
        writer.addJS("      var tmpValue=value.replace(/^\\s+|\\s+$/g,'');");
        writer.addJS("      return tmpValue.length==0;");
        writer.addJS("   }");
        writer.addJS("   return true;");
        writer.addJS("}");
    }

    /**
     * File encoding component
     * 
     * @param writer
     * @param fileEncoding
     * @throws AdixException
     */
    public static void printFileEncodingComponent(UIServiceComponentWriter writer, String fileEncoding) throws AdixException
    {
        // The row is marked mandatory, and the select is named 'encoding', which is the parameter
        // name the form submits.
        UIFormLabelSpec.DocumentationPane fileEncodingPane = new UIFormLabelSpec.DocumentationPane(
                AdixInfoMessages.get_Import_ImportConfiguration_Label_FileEncoding());
        fileEncodingPane.addBlock(AdixInfoMessages.get_Import_ImportConfiguration_Label_FileEncodingTooltip());
        UIFormLabelSpec label = new UIFormLabelSpec(fileEncodingPane,
                AdixInfoMessages.get_Import_ImportConfiguration_Label_FileEncoding());
        label.setMandatoryIndicator();
        try
        {
            writer.startFormRow(label);
            writer.add("<select").addSafeAttribute("id", "encoding")
                    .addSafeAttribute("name", "encoding")
                    .addSafeAttribute("style", "max-width: 150px").add(">");
            // Charset.availableCharsets() returns a map sorted by canonical name, so options
            // appear alphabetically. Each option's title, value and text are the charset's name.
            Map<String, Charset> charset = Charset.availableCharsets();
            for (Map.Entry<String, Charset> entry : charset.entrySet())
            {
                Charset value = entry.getValue();
                writer.add("<option").addSafeAttribute("title", value + "").addSafeAttribute("value", value + "");
                // With no saved encoding, UTF-8 is preselected. Otherwise Charset.forName is
                // applied to the saved name for every option; an unknown or illegal name throws,
                // and the catch below turns that into an AdixException after the row is closed.
                if (AddonStringUtils.isEmpty(fileEncoding))
                {
                    if (value.equals(Charset.forName("UTF-8")))
                    {
                        writer.add("selected");
                    }
                }
                else
                {
                    if (value.equals(Charset.forName(fileEncoding)))
                    {
                        writer.add("selected");
                    }
                }
                writer.add(">");
                writer.addSafeInnerHTML(value.toString());
                writer.add("</option>");
            }

            writer.add("</select>");
        }
        catch (Exception ex)
        {
            processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.endFormRow();
        }

    }

    /**
     * File header component
     * 
     * @param writer
     * @param hasHeader
     * @param jsFunction
     * @throws AdixException
     */
    public static void printColumnHeaderComponent(UIServiceComponentWriter writer, boolean hasHeader, String jsFunction)
            throws AdixException
    {
        // The documentation pane explains both radio choices, one block each.
        UIFormLabelSpec.DocumentationPane columnHeaderPane = new UIFormLabelSpec.DocumentationPane(
                AdixInfoMessages.get_Import_ImportConfiguration_Label_ColumnHeaderTooltip());
        columnHeaderPane.addBlock(AdixInfoMessages.get_Import_ImportConfiguration_Label_NoHeader(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_NoHeaderTooltip());
        columnHeaderPane.addBlock(AdixInfoMessages.get_Import_ImportConfiguration_Label_Header(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_HeaderTooltip());
        try
        {
            writer.startFormRow(new UIFormLabelSpec(columnHeaderPane,
                    AdixInfoMessages.get_Import_ImportConfiguration_Label_ColumnHeader()));
            // Two radios share the name 'columnHeader', with values 'no_column_header' and
            // 'column_header', and exactly one is checked from hasHeader. The 'no_column_header'
            // ID is also read by printJSDisableTitleOrSubtitleAtLoading.
            writer.add(
                    "<span style='display: inline-block;width: 105px;'><input name='columnHeader' type='radio' value='no_column_header' id='no_column_header' ");
            if (!hasHeader)
            {
                writer.add("checked='checked'");
            }
            if (!AddonStringUtils.isEmpty(jsFunction))
            {
                writer.add("' onClick='" + jsFunction + "' ");
            }
            writer.add("/>");
            writer.add("<label for='");
            writer.add("no_column_header");
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_NoHeader());
            writer.add("</label></span>");
            writer.add("<input name='");
            writer.add("columnHeader");
            writer.add("' type='radio' value='");
            writer.add("column_header");
            writer.add("' id='column_header' ");
            if (hasHeader)
            {
                writer.add("checked='checked'");
            }
            if (!AddonStringUtils.isEmpty(jsFunction))
            {
                writer.add("' onClick='" + jsFunction + "' ");
            }
            writer.add("/>");
            writer.add("<label for='");
            writer.add("column_header");
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_Header());
            writer.add("</label>");
            if (!AddonStringUtils.isEmpty(jsFunction))
            {
                // The hidden 'headerMandatory' error span is written only when jsFunction is not
                // empty; otherwise no element with that ID exists on the page.
                printMandatoryField(writer, "headerMandatory",
                        DataExchangeInfoMessages.get_Ui_Message_GenerationExcel_ErrorNoHeaderMessage());
            }
        }
        catch (Exception ex)
        {
            processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.endFormRow();
        }

    }

    /**
     * File Separator component
     * 
     * @param writer
     * @param formHandling
     * @throws AdixException
     */
    public static void printSeparatorComponent(UIServiceComponentWriter writer, FormHandling formHandling)
            throws AdixException
    {
        // Uses the shared separator options, so the radio IDs match the ones
        // ebx_addon_DEX_validateSeparator reads: comma, semicolon, space, tab and other.
        Map<String, UserMessage> options = getSeparatorOptions();
        printSeperatorOrListSeparatorComponent(writer, formHandling, "separator",
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Separator(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_SeparatorTooltip(), options);
    }

    /**
     * Get separator options
     * 
     * @return GetSeparatorOptions
     */
    private static Map<String, UserMessage> getSeparatorOptions()
    {
        // A LinkedHashMap keeps insertion order, which becomes the display order of the radios.
        // Each key serves as radio ID and value, and 'other' is the key that adds a one-character
        // text field.
        Map<String, UserMessage> options = new LinkedHashMap<String, UserMessage>();
        options.put("comma", AdixInfoMessages.get_Import_ImportConfiguration_Label_Comma());
        options.put("semicolon", AdixInfoMessages.get_Import_ImportConfiguration_Label_Semicolon());
        options.put("space", AdixInfoMessages.get_Import_ImportConfiguration_Label_Space());
        options.put("tab", AdixInfoMessages.get_Import_ImportConfiguration_Label_Tab());
        options.put("other", AdixInfoMessages.get_Import_ImportConfiguration_Label_Other());
        return options;
    }

    /**
     * Export list separator UI
     * 
     * @param writer
     * @param formHandling
     * @throws AdixException
     */
    public static void printListSeparatorComponent(UIServiceComponentWriter writer, FormHandling formHandling)
            throws AdixException
    {
        // Keys are prefixed with 'list' so their IDs differ from the separator radios on the same
        // page. 'lineReturn' is the list-only option, and 'listOther' adds the text field.
        Map<String, UserMessage> options = new LinkedHashMap<String, UserMessage>();
        options.put("listComma", AdixInfoMessages.get_Import_ImportConfiguration_Label_Comma());
        options.put("lineReturn", AdixInfoMessages.get_Import_ImportConfiguration_Label_LineReturn());
        options.put("listSemicolon", AdixInfoMessages.get_Import_ImportConfiguration_Label_Semicolon());
        options.put("listSpace", AdixInfoMessages.get_Import_ImportConfiguration_Label_Space());
        options.put("listTab", AdixInfoMessages.get_Import_ImportConfiguration_Label_Tab());
        options.put("listOther", AdixInfoMessages.get_Import_ImportConfiguration_Label_Other());
        printSeperatorOrListSeparatorComponent(writer, formHandling, "listSeparator",
                AdixInfoMessages.get_Import_ImportConfiguration_Label_ListSeparator(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_ListSeparatorTooltip(), options);
    }

    /**
     * Export LineReturnform component
     * 
     * @param writer
     * @param formHandling
     * @throws AdixException
     */
    public static void printLineReturnComponent(UIServiceComponentWriter writer, FormHandling formHandling)
            throws AdixException
    {
        // Reads the current choice from the import form and defaults to CR+LF when it is empty.
        // The result is written back, so the form holds the value the page displays.
        ImportFormHandling importFormHandling = AdixDataAccessUtils.getInstance().getImportFormHandling(formHandling);
        String lineReturnOption = importFormHandling.getLineReturnCharacters().getValue();
        if (AddonStringUtils.isEmpty(lineReturnOption))
        {
            lineReturnOption = LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED.getValue();
        }
        importFormHandling.setLineReturnOption(lineReturnOption);
        printLineReturnComponent(writer, lineReturnOption);
    }

    /**
     * Export LineReturnform component
     * 
     * @param writer
     * @param lineReturnOption
     * @throws AdixException
     */
    public static void printLineReturnComponent(UIServiceComponentWriter writer, String lineReturnOption)
            throws AdixException
    {
        // Radio values are the LineReturnCharacters values, so the submitted value maps back to
        // the enum. The order is Windows, Unix/macOS, old Mac OS.
        Map<String, UserMessage> options = new LinkedHashMap<String, UserMessage>();
        options.put(LineReturnCharacters.CARRIAGE_RETURN_AND_LINE_FEED.getValue(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Windows());
        options.put(LineReturnCharacters.LINE_FEED.getValue(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_UnixMacOS());
        options.put(LineReturnCharacters.CARRIAGE_RETURN.getValue(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_OldMacOS());

        printLineReturnComponent(writer, "lineReturnOption", lineReturnOption,
                AdixInfoMessages.get_Import_ImportConfiguration_Label_LineReturn(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_LineReturnTooltip(), options);
    }

    /**
     * Export Save preferences form component
     * 
     * @param writer
     * @param adixSession
     * @param configurationBean
     * @param isUsingExistPrefFile
     * @throws AdixException
     */
    public static void printRowSavePreferences(UIServiceComponentWriter writer, AdixSessionManager adixSession,
            DEXInterfaceConfigurationBean configurationBean, boolean isUsingExistPrefFile) throws AdixException
    {
        // Three nested try/finally blocks close the form row, the table form row and the border in
        // reverse order of opening, so the writer's structure stays balanced even when an option
        // fails to render.
        UIFormLabelSpec.DocumentationPane savePreferencePane = new UIFormLabelSpec.DocumentationPane(
                AdixInfoMessages.get_Import_ImportMapping_Label_SavePreference());
        savePreferencePane.addBlock(AdixInfoMessages.get_Import_ImportMapping_Label_SavePreferenceTooltip());
        try
        {
            writer.startBorder(false);
            try
            {
                writer.startTableFormRow();
                try
                {
                    writer.startFormRow(new UIFormLabelSpec(savePreferencePane,
                            AdixInfoMessages.get_Import_ImportMapping_Label_SavePreference()));
                    // 'Do not save' is printed first and checked, so it is the default unless the
                    // create option below also marks itself checked.
                    UIHelper.printNoSavePreferenceOption(writer);

                    // The preferences spec supplies the current user and the directory handler
                    // that the permission lookup below needs.
                    DEXPreferencesSpec preferencesSpec = new DEXPreferencesSpec();
                    preferencesSpec.setCurrentUser(writer.getSession().getUserReference());
                    boolean printUpdatePreferenceOption = false;
                    boolean printDeletePreferenceOption = false;
                    // Update and delete are offered only when the screen runs from an existing
                    // preference and the interface configuration grants the current user modify or
                    // delete on it. A null permission bean leaves both off.
                    if (isUsingExistPrefFile)
                    {
                        DEXInterfaceConfigurationTableReader interfaceConfigurationTableIndex = DEXCacheFactory
                                .getDEXCache().getInterfaceConfigurationTableReader();
                        PermissionActionsBean preferencePermission = interfaceConfigurationTableIndex
                                .getPerferencePermissionForCurrentUser(configurationBean,
                                        preferencesSpec.getDirHandler(), preferencesSpec.getCurrentUser());
                        if (preferencePermission != null)
                        {
                            printUpdatePreferenceOption = preferencePermission.getModifyPreference();
                            printDeletePreferenceOption = preferencePermission.getDeletePreference();
                        }
                    }

                    // A null configuration bean gives an empty name and an empty ID, so the create
                    // field starts blank.
                    String preferenceName = configurationBean == null ? "" : configurationBean.getName();
                    if (printUpdatePreferenceOption)
                    {
                        printUpdatePreferenceOption(writer, preferenceName);
                    }
                    String preferenceId = configurationBean == null || configurationBean.getPrimaryKey() == null ? ""
                            : configurationBean.getPrimaryKey().format();
                    printCreateNewPreferenceOption(writer, adixSession, preferenceName, preferenceId,
                            printDeletePreferenceOption);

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
            finally
            {
                writer.endTableFormRow();
            }
        }
        finally
        {
            writer.endBorder();
        }
    }

    /**
     * Prints the option to create a new preference, with its name field
     * 
     * @param writer
     * @param adixSession
     * @param preferenceName
     * @param preferenceId
     * @param printDeletePreferenceOption
     */
    private static void printCreateNewPreferenceOption(UIServiceComponentWriter writer, AdixSessionManager adixSession,
            String preferenceName, String preferenceId, boolean printDeletePreferenceOption)
    {
        // isCreated records whether the create radio is checked; it decides whether the delete
        // checkbox starts visible.
        boolean isCreated = false;
        writer.add("<div").addSafeAttribute("id", "createImportPreference").add(">");
        writer.add("<input")
                .addSafeAttribute("type", "radio")
                .addSafeAttribute("name", "savePreferenceOption")
                .addSafeAttribute("value", "create")
                .addSafeAttribute("id", "create")
                .addSafeAttribute("onchange", "ebx_addon_DEX_displayDeletePreferenceOption()")
                .addSafeAttribute("onclick", "document.getElementById('preferenceName').focus();");
        if (adixSession != null)
        {
            // Create is preselected in two cases: the preference ID formats as '0' and a name is
            // given, or the session holds a preference to recreate whose key formats as '0'. A
            // null session skips both.
            if (String.valueOf(0).equals(preferenceId) && !AddonStringUtils.isEmpty(preferenceName)
                    || (adixSession.getRecreatePrefFromSession() != null && String.valueOf(0)
                            .equals(adixSession.getRecreatePrefFromSession().getPrimaryKey().format())))
            {
                isCreated = true;
                writer.addSafeAttribute("checked", "true");
            }
        }

        writer.add("/>");
        writer.add("<label").addSafeAttribute("for", "create").add(">");
        writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_CreateNewPreference());
        writer.add("</label> ");
        writer.add("<div").addSafeAttribute("style",
                "position: relative; left: 5px; top: 1px; display: inline-table; margin-bottom: 2px;").add(">");
        writer.add("<input")
                .addSafeAttribute("type", "text")
                .addSafeAttribute("name", "preferenceName")
                .addSafeAttribute("id", "preferenceName")
                .addSafeAttribute("style", "width: 215px;")
                .addSafeAttribute("onfocus", "document.getElementById('create').checked=true");

        // The name field is prefilled from the same two sources, in the same order. The recreate
        // case also releases the 'recreatePref' session entry, so the name is restored only once.
        if (adixSession != null && String.valueOf(0).equals(preferenceId)
                && !AddonStringUtils.isEmpty(preferenceName))
        {
            writer.addSafeAttribute("value", preferenceName);
        }
        else if (adixSession != null && adixSession.getRecreatePrefFromSession() != null
                && String.valueOf(0).equals(adixSession.getRecreatePrefFromSession().getPrimaryKey().format()))
        {
            writer.addSafeAttribute("value", adixSession.getRecreatePrefFromSession().getName());
            adixSession.releaseSession("recreatePref");
        }
        writer.add(" />");
        writer.add("<br/>");
        // This hidden span is the one ebx_addon_DEX_validatePreferenceName and the Enter key
        // handler reveal.
        printMandatoryField(writer, "preferenceNameMandatory",
                AdixInfoMessages.get_Import_ImportMapping_Label_PreferenceNameMandatory());
        writer.add("</div>");
        writer.add("<br/>");
        // The delete checkbox starts checked when the session flag for deleting the current
        // preference is set. This needs adixSession to be non-null whenever
        // printDeletePreferenceOption is true.
        if (printDeletePreferenceOption)
        {
            printDeletePreferenceOption(writer, preferenceName, isCreated, adixSession.getDeleteCurrentPref());
        }
        writer.add("</div>");
    }
    
    public static void printJSEnterPreference(UIServiceComponentWriter writer) {
		// Binds jQuery to $ via noConflict, so the handlers below use jQuery through $.
		writer.addJS("var $ = jQuery.noConflict();");
		// On Enter (key code 13) in the name field, a non-empty name clicks whichever of
		// btnExport, btnImport and btnMappingCol exists; a jQuery click on an empty selection does
		// nothing. An empty name shows preferenceNameMandatory and cancels the key press.
		writer.addJS("$('#" + "preferenceName" + "').keypress(function (e) "
				+ "{  if (e.which == 13) { let preferenceName = $('#" + "preferenceName" + "').val();"
						+ " if(preferenceName) { $('#btnExport').click(); $('#btnImport').click(); $('#btnMappingCol').click(); } "
						+ "else { $('#" + "preferenceNameMandatory" + "').css('display','block'); return false; } }});");
		// Any click in the name field reveals the 'deletePreferenceOption' block, whatever radio
		// is checked.
		writer.addJS("$('#" + "preferenceName" + "').click(function() { $('#" + "deletePreferenceOption" + "').css('display','block'); });");
	}
    
    /**
     * Prints the option to update the current preference
     * 
     * @param writer
     * @param preferenceName
     */
    private static void printUpdatePreferenceOption(UIServiceComponentWriter writer, String preferenceName)
    {
        // Clicking the update radio hides the name error. Changing to it re-runs
        // ebx_addon_DEX_displayDeletePreferenceOption, which hides the delete block.
        writer.add("<div").addSafeAttribute("id", "updateImportPreference").add(">");
        writer.add("<input ")
                .addSafeAttribute("type", "radio")
                .addSafeAttribute("name", "savePreferenceOption")
                .addSafeAttribute("value", "update")
                .addSafeAttribute("id", "update")
                .addSafeAttribute("onchange", "ebx_addon_DEX_displayDeletePreferenceOption()")
                .addSafeAttribute("onclick", "document.getElementById('preferenceNameMandatory').style.display = 'none';")
                .add("/>");
        writer.add("<label").addSafeAttribute("for", "update").add(">");
        // The label embeds the current preference name in the localized text, written through
        // addSafeInnerHTML.
        writer.addSafeInnerHTML(AdixInfoMessages.get_Import_ImportMapping_Label_UpdateCurrentPreference(preferenceName));
        writer.add("</label>");
        writer.add("</div>");
    }

    /**
     * Prints the 'Do not save' preference option, checked by default
     * 
     * @param writer
     */
    private static void printNoSavePreferenceOption(UIServiceComponentWriter writer)
    {
        // Checked by default. Like update, clicking it hides the name error, and the shared
        // onchange hides the delete block.
        writer.add("<div").addSafeAttribute("id", "noSavingImportPreference").add(">");
        writer.add("<input")
                .addSafeAttribute("type", "radio")
                .addSafeAttribute("name", "savePreferenceOption")
                .addSafeAttribute("id", "no")
                .addSafeAttribute("value", "no")
                .addSafeAttribute("checked", "true")
                .addSafeAttribute("onchange", "ebx_addon_DEX_displayDeletePreferenceOption()")
                .addSafeAttribute("onclick", "document.getElementById('preferenceNameMandatory').style.display = 'none';")
                .add("/>");
        writer.add("<label").addSafeAttribute("for", "no").add(">");
        writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_NoSavePreference());
        writer.add("</label>");
        writer.add("</div>");
    }

    /**
     * Prints the checkbox to delete the current preference
     * 
     * @param writer
     * @param preferenceName
     * @param isCreated
     * @param isChecked
     */
    private static void printDeletePreferenceOption(UIServiceComponentWriter writer, String preferenceName,
            boolean isCreated, boolean isChecked)
    {
        // The wrapper div carries the ID 'deletePreferenceOption', the element the display script
        // shows and hides. It is hidden at load unless create was preselected. The checkbox
        // submits under the same name with ID 'checkedRemovePreference'.
        writer.add("<div");
        String style = "margin-left: 25px";
        if (!isCreated)
        {
            style = style + ";display:none";
        }
        writer.addSafeAttribute("style", style);
        writer.addSafeAttribute("id", "deletePreferenceOption").add(">");
        writer.add("<input ");
        writer.addSafeAttribute("type", "checkbox");
        if (isChecked)
        {
            writer.addSafeAttribute("checked", "checked");
        }
        writer.addSafeAttribute("name", "deletePreferenceOption");
        writer.addSafeAttribute("value", "deletePreferenceOption");
        writer.addSafeAttribute("id", "checkedRemovePreference");
        writer.add(" />");
        writer.add("<label ");
        writer.addSafeAttribute("for", "checkedRemovePreference");
        writer.add(">");
        writer.addSafeInnerHTML(AdixInfoMessages.get_Import_ImportMapping_Label_DeletePreference(preferenceName));
        writer.add("</label>");
        writer.add("</div>");
    }

    /**
     * Print UI element for "Separator" and "List separator"
     * 
     * @param writer
     * @param formHandling
     * @param idSeparatorComponent
     * @param label
     * @param tooltip
     * @param elements
     * @throws AdixException
     */
    private static void printSeperatorOrListSeparatorComponent(UIServiceComponentWriter writer,
            FormHandling formHandling, String idSeparatorComponent, UserMessage label, UserMessage tooltip,
            Map<String, UserMessage> elements) throws AdixException
    {

        // The component ID decides which form fields are read and written: 'separator' uses the
        // separator getters and setters, and any other ID uses the list-separator ones.
        boolean isSeparatorComponent = idSeparatorComponent.equals("separator");
        UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(label);
        pane.addBlock(tooltip);
        UIFormLabelSpec lbl = new UIFormLabelSpec(pane, label);
        lbl.setMandatoryIndicator();
        try
        {
            writer.startFormRow(lbl);
            String separatorOption = "";
            String idOtherOption = "";
            String otherCharacter = "";
            String otherMandatory = "";
            if (isSeparatorComponent)
            {
                // An empty separator defaults to 'semicolon', and an empty list separator to
                // 'lineReturn'. The default is written back to the form, so later steps see the
                // same value that is shown.
                separatorOption = formHandling.getSeparator();
                if (AddonStringUtils.isEmpty(separatorOption))
                {
                    separatorOption = "semicolon";
                }
                formHandling.setSeparator(separatorOption);

                // These are the IDs of the 'other' text field and of its error span that
                // ebx_addon_DEX_validateSeparator looks up.
                idOtherOption = "separatorCharacter";
                otherCharacter = formHandling.getSeparatorCharacter();
                otherMandatory = "separatorMadantory";
            }
            else
            {
                separatorOption = formHandling.getSeparatorOfListValue();
                if (AddonStringUtils.isEmpty(separatorOption))
                {
                    separatorOption = "lineReturn";
                }
                formHandling.setSeparatorOfList(separatorOption);

                idOtherOption = "listSeparatorCharacter";
                otherCharacter = formHandling.getSeparatorCharacterOfListValues();
                otherMandatory = "listSeparatorMadantory";
            }

            printSeperatorOrListSeparatorComponent(writer, separatorOption, idOtherOption, otherCharacter,
                    otherMandatory, isSeparatorComponent, idSeparatorComponent, elements);

        }
        catch (Exception ex)
        {
            processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Displays a list of elements provided by user
     * 
     * @param writer
     * @param separatorOption
     * @param idOtherOption
     * @param otherCharacter
     * @param otherMandatory
     * @param isSeparatorComponent
     * @param idSeparatorComponent
     * @param elements
     */
    private static void printSeperatorOrListSeparatorComponent(UIServiceComponentWriter writer, String separatorOption,
            String idOtherOption, String otherCharacter, String otherMandatory, boolean isSeparatorComponent,
            String idSeparatorComponent, Map<String, UserMessage> elements)
    {
        // One radio per entry, all sharing the component name so only one can be checked. The
        // entry key is the radio's ID and submitted value, and the radio whose key equals
        // separatorOption is checked.
        Iterator<Map.Entry<String, UserMessage>> iterator = elements.entrySet().iterator();

        while (iterator.hasNext())
        {
            Map.Entry<String, UserMessage> entry = iterator.next();
            String key = entry.getKey();
            boolean isOtherOption = "other".equals(key) || "listOther".equals(key);
            writer.add("<div>");
            writer.add("<input").addSafeAttribute("name", idSeparatorComponent)
                    .addSafeAttribute("id", key)
                    .addSafeAttribute("value", key)
                    .addSafeAttribute("type", "radio");
            if (isOtherOption)
            {
                // Choosing 'other' moves focus into its text field, and focusing the field checks
                // the radio in turn, so typing a character always selects 'other'.
                writer.addSafeAttribute("onclick", "document.getElementById('" + idOtherOption + "').focus()");
            }
            if (key.equals(separatorOption))
            {
                writer.addSafeAttribute("checked", "true");
            }
            writer.add("/>");
            writer.add("<label").addSafeAttribute("for", key).add(">");
            writer.addSafeInnerHTML(entry.getValue());
            writer.add("</label>");
            if (isOtherOption)
            {
                writer.add(" ");
                // The text field holds one character. Its value is restored only when 'other' is
                // the chosen option; a single quote is written as the raw HTML character reference
                // instead of through addSafeAttribute.
                writer.add("<input").addSafeAttribute("type", "text")
                        .addSafeAttribute("name", idOtherOption)
                        .addSafeAttribute("id", idOtherOption)
                        .addSafeAttribute("style", UICSSUtils.getFieldWidth(2))
                        .addSafeAttribute("maxLength", "1")
                        .addSafeAttribute("size", "1")
                        .addSafeAttribute("onfocus", "document.getElementById('" + key + "').checked = true");
                if (key.equals(separatorOption))
                {
                    if ("'".equals(otherCharacter))
                    {
                        writer.add("value =");
                        writer.add("'&#39'");
                    }
                    else
                    {
                        writer.addSafeAttribute("value", otherCharacter);
                    }
                }
                writer.add(" />");
                // The 'other' row closes its div here and then continues. The mandatory span, and
                // for the list group the 'same as separator' span, therefore sit after that row
                // inside the form row.
                writer.add("</div>");
                printMandatoryField(writer, otherMandatory,
                        isSeparatorComponent ? AdixInfoMessages.get_Import_ImportConfiguration_Message_SeparatorMandatory()
                                : AdixInfoMessages.get_Import_ImportConfiguration_Message_ListSeparatorMandatory());
                if (!isSeparatorComponent)
                {
                    printMandatoryField(writer, "errorListSeparatorAndSeparator",
                            AdixInfoMessages.get_Import_ImportConfiguration_Message_ListSeparatorSameSeparator());
                }
                continue;
            }
            writer.add("</div>");
        }

    }

    /**
     * Print Line return component UI element
     * 
     * @param writer
     * @param idSeparatorComponent
     * @param lineReturnOption
     * @param label
     * @param tooltip
     * @param elements
     * @throws AdixException
     */
    private static void printLineReturnComponent(UIServiceComponentWriter writer, String idSeparatorComponent,
            String lineReturnOption, UserMessage label, UserMessage tooltip, Map<String, UserMessage> elements)
            throws AdixException
    {
        // Same radio layout as the separator component but without an 'other' field. The option
        // whose key equals lineReturnOption is checked; if it matches no key, none is checked.
        UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(label);
        pane.addBlock(tooltip);
        UIFormLabelSpec lbl = new UIFormLabelSpec(pane, label);
        lbl.setMandatoryIndicator();
        try
        {
            writer.startFormRow(lbl);
            Iterator<Map.Entry<String, UserMessage>> iterator = elements.entrySet().iterator();
            while (iterator.hasNext())
            {
                Map.Entry<String, UserMessage> entry = iterator.next();
                String key = entry.getKey();
                writer.add("<div>");
                writer.add("<input").addSafeAttribute("name", idSeparatorComponent)
                        .addSafeAttribute("id", key)
                        .addSafeAttribute("value", key)
                        .addSafeAttribute("type", "radio");

                if (key.equals(lineReturnOption))
                {
                    writer.addSafeAttribute("checked", "true");
                }
                writer.add("/>");
                writer.add("<label").addSafeAttribute("for", key).add(">");
                writer.addSafeInnerHTML(entry.getValue());
                writer.add("</label>");
                writer.add("</div>");
            }
        }
        catch (Exception ex)
        {
            processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Prints the option to validate data before transformation
     * 
     * @param writer
     * @param form
     * @param locale
     * @throws AdixException
     */
    private static void printValidationDataBeforeTransformationOption(UIServiceComponentWriter writer,
            ImportFormHandling form, Locale locale) throws AdixException
    {
        // Built as one string and written in a single call. The block is visible only when the
        // form already has a transformer, and ebx_addon_DEX_displayValidationDataBlock toggles it
        // as the extension changes.
        StringBuilder sb = new StringBuilder();
        sb.append("<div id='");
        sb.append("validationBeforeTransformTag");
        sb.append("' style='");
        sb.append("display:");
        if (form != null && form.getTransformer() != null)
        {
            sb.append("block");
        }
        else
        {
            sb.append("none");
        }
        sb.append(";margin-top:15px;margin-bottom:5px;'>");
        sb.append("<input type='checkbox'");
        sb.append(" name='");
        sb.append("validationBeforeTransform");
        sb.append("' id='");
        sb.append("validationBeforeTransform");
        sb.append("' value='");
        sb.append(AdixConstants.TRUE);
        sb.append("'");
        // The checkbox defaults to checked when there is no form; otherwise it follows the form's
        // saved choice. Its value is AdixConstants.TRUE.
        if (form == null || form.isDataValidatedBeforeTransformation())
        {
            sb.append(" checked='checked'");
        }
        sb.append(" />");
        sb.append("<label for='");
        sb.append("validationBeforeTransform");
        sb.append("' title='");
        // The tooltip goes inside a single-quoted title attribute, so its single quotes are
        // escaped first.
        sb.append(AddonStringUtils.escapeSingleQuote(AdixInfoMessages
                .get_Import_ImportConfiguration_Label_ValidateDataBeforeTransformationTooltip().formatMessage(locale)));
        sb.append("' >");
        sb.append(AdixInfoMessages.get_Import_ImportConfiguration_Label_ValidateDataBeforeTransformation()
                .formatMessage(locale));
        sb.append("</label>");
        sb.append("</div>");
        writer.add(sb.toString());
    }

    /**
     * Displays data validation before transformation box.
     * 
     * @param writer
     */
    private static void printJSDisplayValidationDataBlock(UIComponentWriter writer)
    {
        // Reads the selected option of 'extensions'. A value that is empty or only whitespace
        // hides the validation block, and any other value shows it.
        writer.addJS("function ebx_addon_DEX_displayValidationDataBlock() {");
        writer.addJS("var extension=document.getElementById('extensions');");
        writer.addJS("var validationBlock=document.getElementById('validationBeforeTransformTag');");
        writer.addJS("var transformerClass=extension.options[extension.selectedIndex].value;");
        writer.addJS("if (transformerClass){");
        writer.addJS("transformerClass=transformerClass.replace(/^\\s+/, '').replace(/\\s+$/, '');");
        writer.addJS("if (transformerClass.length > 0){");
        writer.addJS("validationBlock.style.display='block';");
        writer.addJS("} else {");
        writer.addJS("validationBlock.style.display='none';");
        writer.addJS("}");
        writer.addJS("}else{");
        writer.addJS("validationBlock.style.display='none';");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * Displays input error message
     * @param writer
     * @param id
     * @param errorMessage
     */
    public static void printMandatoryField(UIComponentWriter writer, String id, UserMessage errorMessage)
    {
        // Errors and warnings share one renderer; this entry point uses the error style.
        printUIMessages(writer, id, errorMessage, false);
    }

    /**
     * Displays a hidden warning message.
     * @param writer
     * @param id
     * @param warningMessage
     */
    public static void printWarningMessage(UIComponentWriter writer, String id, UserMessage warningMessage)
    {
        printUIMessages(writer, id, warningMessage, true);
    }

    /**
     * Prints a hidden error or warning message span
     * 
     * @param writer
     * @param id
     * @param userMessage
     * @param isWarning
     */
    private static void printUIMessages(UIComponentWriter writer, String id, UserMessage userMessage, boolean isWarning)
    {
        // Every message span starts hidden. Scripts reveal it by ID through its display style, and
        // some fill it through innerHTML, so a null message still produces an empty span.
        writer.add("<span");
        writer.addSafeAttribute("id", id);
        if (isWarning)
        {
            writer.addSafeAttribute("class", "ebx_IconWarning ebx_Warning");
        }
        else
        {
            writer.addSafeAttribute("class", "ebx_IconError ebx_Error");
        }
        writer.addSafeAttribute("style", "margin-top: 3px;display: none;font-style: italic;white-space: normal;");
        writer.add(">");
        if (userMessage != null)
        {
            writer.addSafeInnerHTML(userMessage);
        }
        writer.add("</span>");
    }
    
    /**
     * Returns set of EBX table paths from export form handling or mapping sheet tables.
     * 
     * @param exportDataAccess
     * @param form
     * @param mapping
     *            the imported mapping sheet, can be null.
     * @return set of EBX table paths
     */
    private static Set<Path> getExportedTables(ExportDataAccess exportDataAccess, ExportFormHandling form,
            MappingSheetTables mapping)
    {
        // Sources are tried in a fixed order. No form gives nothing. A loaded import mapping gives
        // its mapped tables. A single-table export gives the current table. A multi-table export
        // gives the tables the user selected. The LinkedHashSet keeps first-seen order and drops
        // duplicates.
        Set<Path> tablePaths = new LinkedHashSet<Path>();
        if (form == null)
        {
            return tablePaths;
        }
        if (form.isLoadImportMapping())
        {
            if (mapping == null)
            {
                return tablePaths;
            }
            for (java.util.Map.Entry<Integer, MappingTable> entry : mapping.getMappingTables().entrySet())
            {
                MappingTable mappingTable = entry.getValue();
                if (mappingTable == null)
                {
                    continue;
                }
                // Null mapping entries are skipped, and each mapped table contributes its schema
                // path.
                tablePaths.add(mappingTable.getNodeTable().getPathInSchema());
            }
            return tablePaths;
        }
        if (!exportDataAccess.isMulti())
        {
            AdaptationTable currentTable = exportDataAccess.getDataAccessSpec().getCurrentTable();
            if (currentTable == null)
            {
                return tablePaths;
            }
            tablePaths.add(currentTable.getTablePath());
            return tablePaths;
        }
        // Selected tables arrive as path strings. Blank ones are skipped, and the rest are trimmed
        // and parsed, so ' /root/Customer ' becomes the path /root/Customer.
        List<String> selectedTables = form.getSelectedTables();
        if (selectedTables == null || selectedTables.isEmpty())
        {
            return tablePaths;
        }
        for (String selectedTable : selectedTables)
        {
            if (AddonStringUtils.isEmpty(selectedTable))
            {
                continue;
            }
            tablePaths.add(Path.parse(selectedTable.trim()));
        }
        return tablePaths;
    }

    /**
     * Returns set of EBX table paths from list of EBXTable.
     * 
     * @param ebxTables list of EBXTables
     * @return set of EBX table paths
     */
    private static Set<Path> getEBXTablePaths(List<EBXTable> ebxTables)
    {
        // Null or empty input gives an empty set. Null tables, and tables without an adaptation
        // table, are skipped.
        Set<Path> tablePaths = new LinkedHashSet<Path>();
        if (ebxTables == null || ebxTables.isEmpty())
        {
            return tablePaths;
        }
        for (EBXTable ebxTable : ebxTables)
        {
            if (ebxTable == null || ebxTable.getAdaptationTable() == null)
            {
                continue;
            }
            tablePaths.add(ebxTable.getAdaptationTable().getTablePath());
        }
        return tablePaths;
    }
    
    /**
     * Returns instance of {@link ReferenceTableContextMapping} contains the map of the reference tables
     * 
     * @param exportDataAccess
     * @param form
     * @param mapping instance of {@link MappingSheetTables} contains the mapping tables and connection
     * @return
     */
    public static ReferenceTableContextMapping getReferenceTableContextMapping(ExportDataAccess exportDataAccess,
            ExportFormHandling form, MappingSheetTables mapping)
    {
        // Three stages, each returning an empty mapping when it finds nothing: first the exported
        // table paths, then the tables their foreign keys point to, then one context per
        // referenced table built in the current home.
        Set<Path> exportedTables = UIHelper.getExportedTables(exportDataAccess, form, mapping);
        ReferenceTableContextMapping refTableContext = new ReferenceTableContextMapping();
        if (exportedTables.isEmpty())
        {
            return refTableContext;
        }
        Map<SchemaNode, AdaptationTable> referenceTables = getReferenceTables(
                exportDataAccess.getDataAccessSpec().getCurrentAdaptation(), exportedTables,
                exportDataAccess.getDataAccessSpec().getSession());
        if (referenceTables.isEmpty())
        {
            return refTableContext;
        }
        getReferenceContext(refTableContext, referenceTables, exportDataAccess.getDataAccessSpec().getCurrentHome(),
                exportDataAccess.getDataAccessSpec().getSession());
        return refTableContext;
    }    
    
    /**
     * Check the value to display or hide UI component for number format precision setting
     * 
     * @param repository
     * @return true or false
     */
    public static boolean displayPrecisionSettingInUI(Repository repository)
    {
        try
        {
            // Any DataExchangeException while locating the data exchange dataset or reading the
            // setting is logged and treated as false, which hides the precision setting.
            Adaptation dexDataset = DataAccessUtils.INSTANCE.getDataExchangeDataset(repository);
            return DataspaceAccessManagementForExportFactory.INSTANCE.displayPrecisionSettingInUI(dexDataset);
        }
        catch (DataExchangeException ex)
        {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
        }
        return false;
    }

    /**
     * Check whether export values as they are displayed
     * 
     * @param repository
     * @return true or false
     */
    public static boolean forcePrecisionAsDisplayed(Repository repository)
    {
        try
        {
            // Same fallback as displayPrecisionSettingInUI: any error yields false.
            Adaptation dexDataset = DataAccessUtils.INSTANCE.getDataExchangeDataset(repository);
            return DataspaceAccessManagementForExportFactory.INSTANCE.forcePrecisionAsDisplayed(dexDataset);
        }
        catch (DataExchangeException ex)
        {
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
        }
        return false;
    }
    
    /**
     * @param locale
     * @param name
     * @param columnName
     * @return the label for specified column
     */
    public static String optimizeColumnLabel(Locale locale, String name, String columnName)
    {
        // Example: name 'Amount' and column 'C' give 'Amount (<localized column word> C)'. A null
        // column gives just the name. The result is trimmed, so an empty name with no column
        // yields ''.
        StringBuilder labelBuilder = new StringBuilder();
        labelBuilder.append(name);
        if (columnName != null)
        {
            labelBuilder.append(" ");
            labelBuilder.append("(");
            labelBuilder.append(AdixInfoMessages.get_Import_ImportMapping_Label_Column().formatMessage(locale));
            labelBuilder.append(" ");
            labelBuilder.append(columnName);
            labelBuilder.append(")");
        }
        return labelBuilder.toString().trim();
    }
    
    /**
     * @param locale
     * @param columnName
     * @param columnIndex
     * @param applicationType
     * @return
     */
    public static String getOptimizedColumnHeader(Locale locale, String columnName, int columnIndex,
            ApplicationType applicationType)
    {
        String optimizedColumnName = null;
        // CSV columns are numbered from 1 and Excel columns use letters, so index 2 gives '3' for
        // CSV and 'C' for Excel. A negative index, or any other application type, gives null and
        // therefore no column suffix.
        if (applicationType.isCSV())
        {
            optimizedColumnName = columnIndex >= 0 ? String.valueOf(columnIndex + 1) : null;
        }
        else if (applicationType.isExcel())
        {
            // converts the column index into Excel column letters
            optimizedColumnName = columnIndex >= 0 ? CellReference.convertNumToColString(columnIndex) : null;
        }
        return optimizeColumnLabel(locale, columnName, optimizedColumnName);
    }
    
    /**
     * @param lineReturn
     * @return Line return character
     */
    public static String getLineReturnCharacter(LineReturnCharacters lineReturn)
    {
        // Only LINE_FEED and CARRIAGE_RETURN map to single characters; every other value,
        // including null, gives the Windows pair \r\n.
        if (LineReturnCharacters.LINE_FEED == lineReturn)
        {
            return "\n";
        }
        else if (LineReturnCharacters.CARRIAGE_RETURN == lineReturn)
        {
            return "\r";
        }
        return "\r\n";
    }
    
    /**
     * Displays separator section
     * 
     * @param writer
     * @param spec
     * @throws AdixException
     */
    public static void printSeparatorComponent(UIServiceComponentWriter writer, GenerationCSVConfigurationUISpec spec)
            throws AdixException
    {
        // Uses the same option keys as the import separator. The IDs of the text field, the error
        // span and the radio group come from the spec, and the spec is not updated with defaults.
        // isSeparatorComponent is true, so the separator message is used.
        Map<String, UserMessage> options = getSeparatorOptions();
        UIFormLabelSpec.DocumentationPane pane = new UIFormLabelSpec.DocumentationPane(
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Separator());
        pane.addBlock(AdixInfoMessages.get_Import_ImportConfiguration_Label_SeparatorTooltip());
        UIFormLabelSpec lbl = new UIFormLabelSpec(pane,
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Separator());
        lbl.setMandatoryIndicator();
        try
        {
            writer.startFormRow(lbl);
            printSeperatorOrListSeparatorComponent(writer, spec.getSeparaterOption(),
                    spec.getOtherSeparaterComponent(), spec.getOtherSeparaterCharacter(),
                    spec.getSeparaterMandatoryComponent(), true, spec.getSeparaterComponent(), options);
        }
        catch (Exception ex)
        {
            processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.endFormRow();
        }
    }

    /**
     * Displays delimiter section
     * 
     * @param writer
     * @param delimiterValue
     * @param stringDelimiter
     * @param locale
     */
    public static void printDelimiterComponent(UIServiceComponentWriter writer, String delimiterValue, boolean stringDelimiter, Locale locale)
    {
        // A null or empty delimiter is shown as an empty field.
        if(AddonStringUtils.isEmpty(delimiterValue)){
            delimiterValue="";
        }
        UIFormLabelSpec.DocumentationPane delimiterPane = new UIFormLabelSpec.DocumentationPane(
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Delimiter());
        delimiterPane.addBlock(AdixInfoMessages.get_Import_ImportConfiguration_Label_Delimiter(),
                AdixInfoMessages.get_Import_ImportConfiguration_Label_DelimiterTooltip());
        delimiterPane.addBlock(AddonStringUtils.capitalize(AdixInfoMessages.get_Export_ExportConfiguration_Label_StringDelimiter().formatMessage(locale), true),
                AdixInfoMessages.get_Export_ExportConfiguration_Label_StringDelimiterTooltip());
        UIFormLabelSpec formLabel = new UIFormLabelSpec(delimiterPane,
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Delimiter());

        try
        {
            writer.startFormRow(formLabel);
            writer.add("<input type='text' name='");
            writer.add("delimiter");
            writer.add("' id='");
            writer.add("delimiter");
            writer.add("' maxLength='1' size='1'  style='");
            writer.add(UICSSUtils.getFieldWidth(2));
            writer.add("'");
            // A single-quote delimiter is written as a raw HTML character reference inside the
            // single-quoted attribute. Other values go through addSafeAttribute.
            if ("'".equals(delimiterValue))
            {
                writer.add(" value='&#39'");
            }
            else
            {
                writer.addSafeAttribute("value", delimiterValue);
            }
            writer.add("/>");
            writer.add("<label for='");
            writer.add("delimiter");
            writer.add("'>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</label>");
            writer.add("<input type='checkbox' name='");
            writer.add("stringDelimiter");
            writer.add("' value='");
            writer.add("stringDelimiter");
            writer.add("' id='");
            writer.add("stringDelimiter");
            writer.add("'");
            if(stringDelimiter)
            {
                writer.add(" checked ");
            }
            writer.add(" /><label for='");
            writer.add("stringDelimiter");
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_StringDelimiter());
            writer.add("</label>");
            // delimiterMadantory is the span ebx_addon_DEX_validateSeparator shows when a
            // separator equals the delimiter. This method has no catch, so failures reach the
            // caller directly once the row is closed.
            printMandatoryField(writer, "delimiterMadantory",
                    AdixInfoMessages.get_Model_GenerateModelCSV_Message_DelimiterSameSeparator());
        }
        finally
        {
            writer.endFormRow();
        }
    }
    
    /**
     * Displays starting Position
     * 
     * @param writer
     * @param templateFormat
     * @param serviceOnTable
     * @param hasHeader
     * @param excel2007
     * @throws AdixException
     */
    public static void printStartingPosition(UIServiceComponentWriter writer, TemplateFormat templateFormat,
            boolean serviceOnTable, boolean hasHeader, boolean excel2007) throws AdixException
    {
        // Wraps the row and column fields for all sheets in one labelled form row, using the fixed
        // adix_data_*_allSheets IDs, then prints the validator that checks them.
        List<Object[]> blockPanes = new ArrayList<Object[]>();
        UserMessage[] block = { AdixInfoMessages
                .get_Import_ImportConfiguration_Label_Template_StartingPositionOfContentTooltip() };
        blockPanes.add(block);
        UIFormLabelSpec lbl = UIHelper.getFormLabel(AdixInfoMessages
                .get_Import_ImportConfiguration_Label_Template_StartingPositionOfContent(), AdixInfoMessages
                .get_Import_ImportConfiguration_Label_Template_StartingPositionOfContent(), blockPanes);
        try
        {
            writer.startFormRow(lbl);
            try
            {
                writer.startTableFormRow();
                // No wrapper div ID is passed, so the inputs sit directly in the table form row.
                UIHelper.printStartPositionOfRow(writer, "adix_data_row_allSheets",
                        "adix_data_rowMandatory_allSheets", null, templateFormat,
                        serviceOnTable, hasHeader);
                UIHelper.printStartPositionOfColumn(writer,
                        "adix_data_column_allSheets",
                        "adix_data_columnMandatory_allSheets", null, templateFormat);
            }
            catch (Exception ex)
            {
                UIHelper.processAdixExceptionBeforeEndingComponent(ex);
            }
            finally
            {
                writer.endTableFormRow();
            }
        }
        finally
        {
            writer.endFormRow();
        }
        // The validator refers to the fields only by their IDs, so it is printed after the rows
        // are closed.
        UIHelper.printJSValidateRowAndColumnOfContentTable(writer,
                "adix_data_row_allSheets",
                "adix_data_rowMandatory_allSheets",
                "adix_data_column_allSheets",
                "adix_data_columnMandatory_allSheets", excel2007);
    }
    
    /**
     * Function for Validate starting position Row and Column of content
     * 
     * @param writer
     * @param rowId
     * @param rowMandatoryId
     * @param columnId
     * @param columnMandatoryId
     * @param excel2007
     */
    private static void printJSValidateRowAndColumnOfContentTable(UIServiceComponentWriter writer, String rowId,
            String rowMandatoryId, String columnId, String columnMandatoryId, boolean excel2007)
    {
        // Prints every helper the validator calls before the validator itself.
        // printJSValidateStartingPositionField prints the trim, empty and number checks again,
        // which only redeclares them.
        UIHelper.printJSTrimFunction(writer);
        UIHelper.printJSValidatingEmptyValue(writer);
        UIHelper.printJSValidatingNumber(writer);
        UIHelper.printJSValidateStartingPositionField(writer);
        writer.addJS("function ebx_addon_DEX_validateRowAndColumn()");
        writer.addJS("{");
        writer.addJS("var rowContentTable=document.getElementById('" + rowId + "');");
        writer.addJS("var rowContentTableMandatory=document.getElementById('" + rowMandatoryId + "');");
        // The limit and message variables are declared inside this function body, so they are
        // local to ebx_addon_DEX_validateRowAndColumn.
        UIHelper.printJSDeclaringStartingPositionVariables(writer, excel2007);
        // The row is checked before the column, and a failure returns at once, so only the first
        // invalid field is reported and focused. A missing field or missing span skips that check.
        writer.addJS("if (rowContentTable && rowContentTableMandatory)");
        writer.addJS("{");
        writer.addJS("var validRow=ebx_addon_DEX_validateStartingPositionField(rowContentTable, rowContentTableMandatory, ");
        writer.addJS("isExcel2007, maxValueExcel2007OfRow,maxValueExcel2003OfRow,mandatoryMsgOfRow, ");
        writer.addJS("invalidNumerMsgOfRow,maxValueExcel2007MsgOfRow,maxValueExcel2003MsgOfRow);");
        writer.addJS("if (!validRow)");
        writer.addJS("{");
        writer.addJS("rowContentTable.focus();");
        writer.addJS("return false;");
        writer.addJS("}");
        writer.addJS("};");
        writer.addJS("var columnContentTable=document.getElementById('" + columnId + "');");
        writer.addJS("var columnContentTableMandatory=document.getElementById('" + columnMandatoryId + "');");
        writer.addJS("if (columnContentTable && columnContentTableMandatory)");
        writer.addJS("{");
        writer.addJS("var validColumn=ebx_addon_DEX_validateStartingPositionField(columnContentTable, columnContentTableMandatory, ");
        writer.addJS("isExcel2007, maxValueExcel2007OfColumn,maxValueExcel2003OfColumn,mandatoryMsgOfColumn, ");
        writer.addJS("invalidNumerMsgOfColumn,maxValueExcel2007MsgOfColumn,maxValueExcel2003MsgOfColumn);");
        writer.addJS("if (!validColumn)");
        writer.addJS("{");
        writer.addJS("columnContentTable.focus();");
        writer.addJS("return false;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("return true;");
        writer.addJS("    }");
    }
    
    public static void printJSDeclaringStartingPositionVariables(UIServiceComponentWriter writer, boolean excel20017)
    {
        // The limits are written as literals here, independent of AdixConstants.EXPORT, from which
        // the messages below are built; changing one does not change the other.
        writer.addJS("var isExcel2007=" + (excel20017 ? "true" : "false") + ";");
        writer.addJS("var maxValueExcel2007OfRow=1048576;");
        writer.addJS("var maxValueExcel2007OfColumn=16384;");
        writer.addJS("var maxValueExcel2003OfRow=65536;");
        writer.addJS("var maxValueExcel2003OfColumn=256;");
        // Each message is formatted in the writer's locale and single-quote escaped, because it
        // sits inside a single-quoted JS string. The invalid-number messages embed the localized
        // word for row or column.
        writer.addJS("var mandatoryMsgOfRow='");
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages
                .get_Import_Multiple_MappingTable_Label_StartingPosition_Row().formatMessage(writer.getLocale())));
        writer.addJS("';");
        writer.addJS("var mandatoryMsgOfColumn='");
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages
                .get_Import_Multiple_MappingTable_Label_StartingPosition_Column().formatMessage(
                        writer.getLocale())));
        writer.addJS("';");
        writer.addJS("var invalidNumerMsgOfRow='");
        writer.addJS(AddonStringUtils
                .escapeSingleQuote(AdixInfoMessages
                        .get_Export_ExportConfiguration_Label_Template_InvalidNumber(
                                AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Row().formatMessage(
                                        writer.getLocale())).formatMessage(writer.getLocale())));
        writer.addJS("';");
        writer.addJS("var invalidNumerMsgOfColumn='");
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages
                .get_Export_ExportConfiguration_Label_Template_InvalidNumber(
                        AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Column().formatMessage(
                                writer.getLocale())).formatMessage(writer.getLocale())));
        writer.addJS("';");
        writer.addJS("var maxValueExcel2007MsgOfRow='");
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages
                .get_Export_ExportConfiguration_Label_Template_RowMandatory(
                        String.valueOf(AdixConstants.EXPORT.EXCEL_2007_MAX_ROWS),
                        AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007().formatMessage(
                                writer.getLocale())).formatMessage(writer.getLocale())));
        writer.addJS("';");
        writer.addJS("var maxValueExcel2007MsgOfColumn='");
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages
                .get_Export_ExportConfiguration_Label_Template_ColumnMandatory(
                        String.valueOf(AdixConstants.EXPORT.EXCEL_2007_MAX_COLUMNS),
                        AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007().formatMessage(
                                writer.getLocale())).formatMessage(writer.getLocale())));
        writer.addJS("';");
        writer.addJS("var maxValueExcel2003MsgOfRow='");
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages
                .get_Export_ExportConfiguration_Label_Template_RowMandatory(
                        String.valueOf(AdixConstants.EXPORT.EXCEL_2003_MAX_ROWS),
                        AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003().formatMessage(
                                writer.getLocale())).formatMessage(writer.getLocale())));
        writer.addJS("';");
        writer.addJS("var maxValueExcel2003MsgOfColumn='");
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages
                .get_Export_ExportConfiguration_Label_Template_ColumnMandatory(
                        String.valueOf(AdixConstants.EXPORT.EXCEL_2003_MAX_COLUMNS),
                        AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003().formatMessage(
                                writer.getLocale())).formatMessage(writer.getLocale())));
        writer.addJS("';");
    }
    
    /**
     * Function for Validate starting position Row and Column
     * 
     * @param writer
     */
    public static void printJSValidateStartingPositionField(UIServiceComponentWriter writer)
    {
        // Emits the shared checker used for every starting-position field. Blank input shows
        // mandatoryMsg. Input failing ebx_addon_DEX_isNormalInteger shows invalidNumerMsg. A
        // number outside 1 to the format's maximum shows that format's limit message. Example:
        // Excel 2003 column '300' exceeds maxValueExcel2003OfColumn (256), so maxValueExcel2003Msg
        // is shown and false returned.
        UIHelper.printJSTrimFunction(writer);
        printJSValidatingEmptyValue(writer);
        printJSValidatingNumber(writer);
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_validateStartingPositionField");
        writer.addJS("(field, fieldMandatory,isExcel2007, maxValueExcel2007,");
        writer.addJS("maxValueExcel2003, mandatoryMsg, invalidNumerMsg, maxValueExcel2007Msg, maxValueExcel2003Msg)");
        writer.addJS("{");
        writer.addJS("    var valid=true;");
        writer.addJS("    if (field && fieldMandatory)");
        writer.addJS("    {");
        writer.addJS("    var fieldValue=ebx_addon_DEX_trim(field.value);");
        // The span is hidden first, so a previous error disappears once the value becomes valid.
        writer.addJS("    fieldMandatory.style.display=\"none\";");
        writer.addJS("    if (fieldValue.length>0)");
        writer.addJS("    {");
        writer.addJS("        if (ebx_addon_DEX_isNormalInteger(fieldValue))");
        writer.addJS("        {");
        writer.addJS("            fieldValue=parseInt(fieldValue);");
        writer.addJS("            if (isExcel2007)");
        writer.addJS("            {");
        writer.addJS("                if (fieldValue < 1 || fieldValue > maxValueExcel2007)");
        writer.addJS("                {");
        writer.addJS("\t\t\t\t\t\tvalid=false;");
        writer.addJS("                     fieldMandatory.innerHTML=maxValueExcel2007Msg;");
        writer.addJS("                     fieldMandatory.style.display='block';");
        writer.addJS("                }");
        writer.addJS("            }");
        writer.addJS("            else");
        writer.addJS("            {");
        writer.addJS("                if (fieldValue < 1 || fieldValue > maxValueExcel2003)");
        writer.addJS("                {");
        writer.addJS("\t\t\t\t\t\tvalid=false;");
        writer.addJS("                     fieldMandatory.innerHTML=maxValueExcel2003Msg;");
        writer.addJS("                     fieldMandatory.style.display='block';");
        writer.addJS("                }");
        writer.addJS("            }");
        writer.addJS("        }");
        writer.addJS("        else");
        writer.addJS("        {");
        writer.addJS("\t\t\t\tvalid=false;");
        writer.addJS("              fieldMandatory.innerHTML=invalidNumerMsg;");
        writer.addJS("              fieldMandatory.style.display='block';");
        writer.addJS("        }");
        writer.addJS("    }else{");
        writer.addJS("\t\t\t\tvalid=false;");
        writer.addJS("             fieldMandatory.innerHTML=mandatoryMsg;");
        writer.addJS("             fieldMandatory.style.display='block';");
        writer.addJS("    }");
        writer.addJS("\t  }");
        writer.addJS("\t  return valid;");
        writer.addJS("}");
    }
    
    /**
     * Print starting position of row in UI
     * 
     * @param writer
     * @param rowId
     * @param rowMandatoryId
     * @param divId
     * @param format
     * @param serviceOnTable
     * @param hasHeader
     * @throws AdixException
     */
    public static void printStartPositionOfRow(UIComponentWriter writer, String rowId, String rowMandatoryId,
            String divId, TemplateFormat format, boolean serviceOnTable, boolean hasHeader) throws AdixException
    {
        UIFormLabelSpec.DocumentationPane startRowPane = new UIFormLabelSpec.DocumentationPane(
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Template_StartingPositionRowOfContentTooltip());
        startRowPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Row(), AdixInfoMessages
                .get_Import_ImportConfiguration_Label_Template_StartingPositionRowOfContentTooltip());
        UIFormLabelSpec rowLabel = new UIFormLabelSpec(startRowPane,
                AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Row());
        rowLabel.setMandatoryIndicator();
        try
        {
            writer.startFormRow(rowLabel);
            // An optional div named divId wraps the input and its error span together.
            if (!AddonStringUtils.isEmpty(divId))
            {
                writer.add("<div id='" + divId + "' >");
            }
            writer.add("<input type='text' name='" + rowId + "' id='" + rowId
                    + "' style=\"max-width: 150px;margin-left:0px\" ");
            // A saved row above 0 wins. Otherwise the default depends on where the service runs:
            // on a table it is 3 with a header and 4 without; anywhere else it is 1.
            if (format != null && format.getDataFormatStyle().getRow() > 0)
            {
                writer.add(" value=\"" + format.getDataFormatStyle().getRow() + "\" ");
            }
            else
            {
                if (serviceOnTable)
                {
                    if (hasHeader)
                    {
                        writer.add(" value=\"3\" ");
                    }
                    else
                    {
                        writer.add(" value=\"4\" ");
                    }
                }
                else
                {
                    writer.add(" value=\"1\" ");
                }
            }
            writer.add(" /><br/>");
            // Error span with no text; ebx_addon_DEX_validateStartingPositionField sets its
            // innerHTML when it shows it.
            printMandatoryField(writer, rowMandatoryId, null);
            if (!AddonStringUtils.isEmpty(divId))
            {
                writer.add("</div>");
            }
        }
        catch (Exception ex)
        {
            processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.endFormRow();
        }
    }
    
    /**
     * Print starting position of column in UI
     * 
     * @param writer
     * @param columnId
     * @param columnMandatoryId
     * @param divId
     * @param format
     * @throws AdixException
     */
    public static void printStartPositionOfColumn(UIComponentWriter writer, String columnId, String columnMandatoryId,
            String divId, TemplateFormat format) throws AdixException
    {
        UIFormLabelSpec.DocumentationPane startColumnPane = new UIFormLabelSpec.DocumentationPane(
                AdixInfoMessages.get_Import_ImportConfiguration_Label_Template_StartingPositionColumnOfContentTooltip());
        startColumnPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Column(), AdixInfoMessages
                .get_Import_ImportConfiguration_Label_Template_StartingPositionColumnOfContentTooltip());
        UIFormLabelSpec columnLabel = new UIFormLabelSpec(startColumnPane,
                AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Column());
        columnLabel.setMandatoryIndicator();
        try
        {
            writer.startFormRow(columnLabel);
            if (!AddonStringUtils.isEmpty(divId))
            {
                writer.add("<div id='" + divId + "' >");
            }
            writer.add("<input type='text' name='" + columnId + "' id='" + columnId +
                    "'  style=\"max-width: 150px;margin-left:0px\" ");
            // A saved column above 0 is used; otherwise the field starts at 1.
            if (format != null && format.getDataFormatStyle().getColumn() > 0)
            {
                writer.add(" value=\"" + format.getDataFormatStyle().getColumn() + "\" ");
            }
            else
            {
                writer.add(" value=\"1\" ");
            }
            writer.add(" /><br/>");
            printMandatoryField(writer, columnMandatoryId, null);
            if (!AddonStringUtils.isEmpty(divId))
            {
                writer.add("</div>");
            }
        }
        catch (Exception ex)
        {
            processAdixExceptionBeforeEndingComponent(ex);
        }
        finally
        {
            writer.endFormRow();
        }
    }
    
    /**
     * Returns UIFormLabelSpec value of param
     * 
     * @param name
     * @param description
     * @param blockPanes
     * @return
     */
    public static UIFormLabelSpec getFormLabel(Object name, Object description, List<Object[]> blockPanes)
    {
        UIFormLabelSpec.DocumentationPane pane = null;
        // name and description may each be a String, a UserMessage or any other object, which is
        // shown through toString, with null shown as ''.
        if (String.class.isInstance(description))
        {
            pane = new UIFormLabelSpec.DocumentationPane((String) description);
        }
        else if (UserMessage.class.isInstance(description))
        {
            pane = new UIFormLabelSpec.DocumentationPane((UserMessage) description);
        }
        else
        {
            pane = new UIFormLabelSpec.DocumentationPane(description == null ? "" : description.toString());
        }
        for (Object[] obj : blockPanes)
        {
            // Each blockPanes entry is one block. Null entries and entries longer than two are
            // skipped. A single element is one block, and two elements are a title and text pair.
            if (obj == null || obj.length > 2)
            {
                continue;
            }
            if (obj.length == 1)
            {
                if (UserMessage.class.isInstance(obj[0]))
                {
                    pane.addBlock((UserMessage) obj[0]);
                }
                else
                {
                    pane.addBlock((String) obj[0]);
                }
                continue;
            }
            // Typed arrays are dispatched on the array type, and plain Object[] pairs on each
            // element. Example: new Object[]{"Row", someMessage} reaches the branch with a String
            // title and UserMessage text.
            if (UserMessage[].class.isInstance(obj))
            {
                pane.addBlock((UserMessage) obj[0], (UserMessage) obj[1]);
            }
            else if (String[].class.isInstance(obj))
            {
                pane.addBlock((String) obj[0], (String) obj[1]);
            }
            else if (UserMessage.class.isInstance(obj[0]))
            {
                if (UserMessage.class.isInstance(obj[1]))
                {
                    pane.addBlock((UserMessage) obj[0], (UserMessage) obj[1]);
                }
                else
                {
                    pane.addBlock((UserMessage) obj[0], (String) obj[1]);
                }
            }
            else
            {
                if (UserMessage.class.isInstance(obj[1]))
                {
                    pane.addBlock((String) obj[0], (UserMessage) obj[1]);
                }
                else
                {
                    // Neither element is a UserMessage here, so both are turned into strings with
                    // String.valueOf.
                    pane.addBlock(String.valueOf(obj[0]), String.valueOf(obj[1]));
                }
            }
        }
        UIFormLabelSpec label = null;
        if (String.class.isInstance(name))
        {
            label = new UIFormLabelSpec(pane, (String) name);
        }
        else if (UserMessage.class.isInstance(name))
        {
            label = new UIFormLabelSpec(pane, (UserMessage) name);
        }
        else
        {
            label = new UIFormLabelSpec(pane, name == null ? "" : name.toString());
        }
        return label;
    }
    
    /**
     * Returns string format of data info object param
     * 
     * @param mappingTable
     * @param node
     * @param header
     * @param preference
     * @param serviceType
     * @param locale
     * @return data object as string
     */
    public static String getDataInfoObjFromMappingTable(MappingTable mappingTable, Node node, ColumnHeader header,
            String preference, String serviceType, Locale locale)
    {
        String fieldPath;
        // For the field path, a field inside a root node reports the root's path. A node without a
        // schema node is a computed field and is shown by a localized label.
        if (node.getRootNode() == null)
        {
            fieldPath = node.getSchemaNode() == null
                    ? AdixInfoMessages.get_Adix_Fieldmapping_OnComputedField().formatMessage(locale)
                            : node.getSchemaNode().getPathInSchema().format();
        }
        else
        {
            fieldPath = node.getRootNode().getSchemaNode().getPathInSchema().format();
        }
        StringBuilder builder = new StringBuilder();
        // Builds a JS object literal with single-quoted values, meant to be placed inline in an
        // onclick, as printRowInformation does. Sheet name, column name and preference are
        // escaped. The keys become the query parameter names sent by
        // ebx_addon_DEX_callAjaxServiceGetInformation.
        builder.append("{");
        builder.append("nonEBXTableName:'" + escapeSingleQuote(mappingTable.getSheetName()) + "',");
        builder.append("nonEBXTableIndex:'" + mappingTable.getSheetIndex() + "',");
        builder.append("ebxTablePath:'" + mappingTable.getNodeTable().getPathInSchema().format() + "',");
        builder.append("ebxFieldPath:'" + fieldPath + "',");
        builder.append("nonEBXFieldName:'" + escapeSingleQuote(header.getName()) + "',");
        builder.append("nonEBXFieldIndex:'" + header.getIndex() + "',");
        builder.append("preference:'" + escapeSingleQuote(preference) + "',");
        builder.append("serviceType:'" + serviceType + "'");
        builder.append("}");
        return builder.toString();
    }
    
    /**
     * Escapes single quotes, keeping null or empty values as they are
     * 
     * @param value
     * @return
     */
    private static String escapeSingleQuote(String value)
    {
        // Null and empty values pass through unchanged, so a null sheet or column name appears as
        // 'null' in the literal.
        if (AddonStringUtils.isEmpty(value))
        {
            return value;
        }
        return AddonStringUtils.escapeSingleQuote(value);
    }
    
    /**
     * Print row information
     * 
     * @param writer
     * @param id
     * @param dataObj
     */
    public static void printRowInformation(UIServiceComponentWriter writer, String id, String dataObj)
    {
        // The div's ID is the base for '<id>_checkbox' and '<id>_btn', the IDs the row-information
        // script derives from the button's parent. The hidden checkbox records whether this row's
        // tooltip is open.
        writer.add("<div").addSafeAttribute("id", id).addSafeAttribute("style", "position:relative;display:inline;")
                .add(">");
        writer.add("<input class='checkbox_info' id='" + id + "_checkbox' style='display:none' type='checkbox' />");
        writer.add("<button");
        writer.addSafeAttribute("id", id + "_btn");
        writer.addSafeAttribute("type", "button");
        writer.addSafeAttribute("class", "ebx_IconFlatButtonNoBorderSmall ebx_LabelDocButton");
        writer.addSafeAttribute("style", "visibility: visible");
        // dataObj is inserted as code, not as a quoted string, so it must be a valid JS
        // expression, such as the object literal from getDataInfoObjFromMappingTable.
        writer.addSafeAttribute("onclick",
                "ebx_addon_DEX_callAjaxServiceGetInformation(this," + dataObj + ")");
        writer.add(">");
        writer.add("<span").addSafeAttribute("class", "ebx_SmallIcon").add(">").add("</span>");
        writer.add("</button>");
        writer.add("<div");
        // The empty 'dex-tooltip' div starts hidden. The AJAX response is written into it, and the
        // script then makes it visible.
        writer.addSafeAttribute("style",
                "position:absolute;top:0;visibility:hidden;z-index: 999;background: white;box-shadow: 0 2px 4px rgba(0,0,0,0.5);-moz-box-shadow: 0 2px 4px rgba(0,0,0,0.5);border-radius: 4px;-moz-border-radius: 4px;");
        writer.addSafeAttribute("class", "dex-tooltip").add(">");
        writer.add("</div>");
        writer.add("</div>");
    }
    
    /**
     * Function to show row information
     * 
     * @param writer
     */
    public static void printJSShowRowInformation(UIServiceComponentWriter writer)
    {
        // The AJAX URL is resolved once on the server and baked into the sendRequest call.
        String ajaxURL = writer
                .getURLForAjaxComponent("AddonServiceGetTranformationInfo_AjaxProcedure");
        // AjaxServiceGetInformation is a response handler bound to the clicked button; its
        // prototype is an EBX_AJAXResponseHandler. On success it fills that button's tooltip and
        // places it 30 px to the right, or to the left of the button when the button's right edge
        // plus the tooltip width plus 50 reaches the workspace width.
        writer.addJS(" AjaxServiceGetInformation = function(current) {");
        writer.addJS("this.handleAjaxResponseSuccess = function(response) {");
        writer.addJS("\t\tvar parent = current.parentNode;");
        writer.addJS("\t\tvar tooltip = parent.getElementsByClassName('dex-tooltip')[0];");
        writer.addJS("\t\ttooltip.innerHTML = response;");
        writer.addJS("\t\tvar clientRect = tooltip.getBoundingClientRect();");
        writer.addJS("var parent = document.getElementById('ebx_WorkspaceContent');");
        writer.addJS(" var parentWidth = parent.getBoundingClientRect().width;");
        writer.addJS("\t\tif((current.getBoundingClientRect().right + clientRect.width + 50) >= parentWidth) {");
        writer.addJS("\t\t\ttooltip.style.left =  -(tooltip.getBoundingClientRect().width) + 'px';");
        writer.addJS("\t\t} else {");
        writer.addJS("\t\t\ttooltip.style.left = '30px';");
        writer.addJS("\t\t}");
        writer.addJS("\t\ttooltip.style.visibility = 'visible';");
        writer.addJS("};");
        writer.addJS("};");
        writer.addJS(" AjaxServiceGetInformation.prototype = new EBX_AJAXResponseHandler();");
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_callAjaxServiceGetInformation(current, dataObj)");
        writer.addJS("{");
        // Works as a toggle. All tooltips are hidden first. If this row's checkbox was already
        // checked, it is cleared and nothing is fetched, which closes the tooltip. Otherwise every
        // checkbox is cleared, this one is checked and a request is sent.
        writer.addJS("\t\tvar parent = current.parentNode;");
        writer.addJS("\t\tvar checkBox = document.getElementById(parent.id + '_checkbox');");
        writer.addJS("ebx_addon_DEX_resetTooltips();");
        writer.addJS("\t\tif(checkBox.checked) {");
        writer.addJS("\t\t\tcheckBox.checked = false;");
        writer.addJS("\t\t\treturn;");
        writer.addJS("\t\t} ");
        writer.addJS("ebx_addon_DEX_resetCheckBox();");
        writer.addJS("\t\tcheckBox.checked = true;");
        // Each key of dataObj becomes '&key=value', with the value encoded by
        // ebx_addon_DEX_encodeQueryParam, so printJSEncodingURLFunction must also be printed.
        writer.addJS("\t\tvar objKeys = Object.keys(dataObj);");
        writer.addJS("\t\tvar params = '';");
        writer.addJS("\t\tfor(var i = 0; i < objKeys.length; i++) {");
        writer.addJS("\t\t\tparams += '&' + objKeys[i] + '=' + ebx_addon_DEX_encodeQueryParam(dataObj[objKeys[i]]);");
        writer.addJS("\t\t}");
        writer.addJS("  \tvar ajaxCaller = new AjaxServiceGetInformation(current);");
        writer.addJS("\t\tajaxCaller.sendRequest('").addJS(ajaxURL + "' + params);");
        writer.addJS("};");

        writer.addJS("function ebx_addon_DEX_resetTooltips() {");
        writer.addJS("\t\tvar allTooltips = document.getElementsByClassName('dex-tooltip');");
        writer.addJS("\t\tfor(var i = 0; i < allTooltips.length; i++) {");
        writer.addJS("\t\t\tallTooltips[i].style.visibility = 'hidden'");
        writer.addJS("\t\t}");
        writer.addJS("}");

        writer.addJS("function ebx_addon_DEX_resetCheckBox() {");
        writer.addJS("\t\tvar checkboxes = document.getElementsByClassName('checkbox_info');");
        writer.addJS("\t\tfor(var i = 0; i < checkboxes.length; i++) {");
        writer.addJS("\t\t\tcheckboxes[i].checked = false;");
        writer.addJS("ebx_addon_DEX_resetTooltips();");
        writer.addJS("\t\t}");
        writer.addJS("}");

        // When a mapping select changes, the info button is re-pointed to the 'data' attribute of
        // the chosen option. If that row's tooltip is open, it is closed and the button clicked
        // again to fetch fresh information. An option without a 'data' attribute leaves the button
        // unchanged.
        writer.addJS("function ebx_addon_DEX_changeSelectColumnInfo(curSelect, infoId) {");
        writer.addJS("\t var infoBtn = document.getElementById(infoId + '_btn');");
        writer.addJS("\t if(!infoBtn) return;");
        writer.addJS("\t var data = curSelect.options[curSelect.selectedIndex].getAttribute('data');");
        writer.addJS("\t if(!data) return;");
        writer.addJS("\t infoBtn.setAttribute('onClick','ebx_addon_DEX_callAjaxServiceGetInformation(this, ' + data + ')');");
        writer.addJS("\t\tif(document.getElementById(infoId + '_checkbox').checked) {");
        writer.addJS("ebx_addon_DEX_resetCheckBox();");
        writer.addJS("\t\t\tinfoBtn.click();");
        writer.addJS("\t\t\treturn;");
        writer.addJS("\t\t} ");
        writer.addJS("}");
    }
    
    /**
     * Supports UI for invalid target fields
     * 
     * @param mapping instance of {@link MappingSheetTables} contains the Mapping tables
     * @param invalidFields set of Invalid Fields
     * @return set of Invalid Target indexes as string
     */
    private static Set<String> getInvalidTargetFields(MappingSheetTables mapping, List<String> invalidFields)
    {
        Set<String> invalidFieldsIndexes = new LinkedHashSet<>();
        // An empty list returns at once without reading the mapping.
        if (invalidFields.isEmpty())
        {
            return invalidFieldsIndexes;
        }
        for (java.util.Map.Entry<Integer, MappingTable> entry : mapping.getMappingTables().entrySet())
        {
            Integer tableIndex = entry.getKey();
            MappingTable mappedTable = entry.getValue();
            if (mappedTable.isIgnored())
            {
                continue;
            }
            Path tablePath = mappedTable.getNodeTable().getPathInSchema();
            for (String invalidField : invalidFields)
            {
                // Each invalid field is '<tableIndex>_<fieldIndex>_<tablePath>', and splitting
                // with a limit of 3 keeps underscores inside the path. Example:
                // '2_5_/root/My_Table' matches only mapping table 2 whose schema path is
                // /root/My_Table, and adds '2_5'. Ignored mapping tables never match.
                String[] invalidValues = invalidField.split("_", 3);
                String invalidTable = invalidValues[0];
                String invalidTablePath = invalidValues[2];
                if (tablePath == null
                        || tableIndex.intValue() != Integer.valueOf(invalidTable).intValue()
                        || !tablePath.equals(Path.parse(invalidTablePath)))
                {
                    continue;
                }
                invalidFieldsIndexes.add(invalidTable + "_" + invalidValues[1]);
            }
        }
        return invalidFieldsIndexes;
    }
    
    /**
     * Returns the indexes of the invalid target fields stored in the session, then clears them
     * 
     * @param contextState
     * @param mappingTables
     * @return
     */
    public static Set<String> setInvalidTargetFieldsIndexes(AdixExportContextState contextState,
            MappingSheetTables mappingTables)
    {
        // get InvalidFields
        @SuppressWarnings("unchecked")
        List<String> invalidFields = (List<String>) contextState.getServiceContext().getSession()
                .getAttribute("invalidFields");
        Set<String> invalidTargetFieldsIndexes = new LinkedHashSet<String>();
        try
        {
            // The session attribute is read and then set to null in finally, so the invalid fields
            // are used once even if matching fails. A missing attribute gives an empty set.
            if (invalidFields != null)
            {
                invalidTargetFieldsIndexes = getInvalidTargetFields(mappingTables, invalidFields);
            }
        }
        finally
        {
            // Remove invalidFields from session
            contextState.getServiceContext().getSession()
                    .setAttribute("invalidFields", null);
        }
        return invalidTargetFieldsIndexes;
    }
    
    /**
     * @param action
     * @return
     */
    public static String getURLForAction(String action)
    {
        // Example: 'exportConfig' gives '/dataexchange?action=exportConfig'. The action is
        // appended as is, without encoding.
        return "/dataexchange?action=" + action;
    }
    
    /**
     * Logs the exception and rethrows it as an AdixException
     * 
     * @param ex
     * @throws AdixException
     */
    public static void processAdixExceptionBeforeEndingComponent(Exception ex) throws AdixException
    {
        // Never returns normally. An AdixException is logged and rethrown as is. A
        // DataExchangeException is wrapped with its own message. Anything else becomes an
        // unexpected-error AdixException. Callers call this from a catch and rely on their finally
        // blocks to close the open row.
        if (AdixException.class.isInstance(ex))
        {
            AdixLogger.getLoggingCategory().error(((AdixException) ex).getUserMessage(), ex);
            throw (AdixException) ex;
        }
        else if (DataExchangeException.class.isInstance(ex))
        {
            AdixLogger.getLoggingCategory().error(((DataExchangeException) ex).getUserMessage(), ex);
            throw new AdixException(((DataExchangeException) ex).getUserMessage());
        }
        AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
        throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
    }
    
    /**
     * Prints the disabled, selected "select a column" option
     * 
     * @param writer
     */
    public static void printNoneMappingOption(UIComponentWriter writer)
    {
        // Placeholder option with value -1, disabled and preselected;
        // ebx_addon_DEX_doIgnoreUnmapped treats a select still on -1 as unmapped.
        writer.add("<option ");
        writer.add("  disabled='disabled'");
        writer.addSafeAttribute("value", String.valueOf(-1));
        writer.add(" selected");
        writer.add(">");
        writer.add(AdixInfoMessages.get_Import_ImportMapping_Label_SelectAColumn());
        writer.add("</option>");
    }
    
    /**
     * @param writer
     * @param isMappingTbl mapping table
     */
    public static void printJSIgnoredAll(UIServiceComponentWriter writer, boolean isMappingTbl)
    {
        // The select ID prefix depends on the screen: sheet selects on the table mapping screen,
        // column selects on the column mapping screen.
        String selectPrefix = isMappingTbl ? "selectMappingSheet" : "selectMappingCol";
        writer.addJS("function ebx_addon_DEX_doIgnoreAll(id, isIgnored){");
        writer.addJS("var parent = document.getElementById(id);");
        writer.addJS("var ignoreBtns = parent.getElementsByClassName('ignore_btn');");
        writer.addJS("var total = ignoreBtns.length;");
        writer.addJS("for(var i=0; i<total; i++){");
        writer.addJS("var ignoreBtn = ignoreBtns[i];");
        writer.addJS("if(!ignoreBtn) continue;");
        writer.addJS("var eID = ignoreBtn.id;");
        // The row suffix starts at the first underscore of the button ID and keeps that
        // underscore. Example: a button ID such as 'unIgnore_3_4' gives '_3_4', so the select is
        // 'selectMappingCol_3_4' and the toggle is named 'isIgnore_3_4'.
        writer.addJS("var id = eID.substring(eID.indexOf('_'), eID.length);");
        writer.addJS("var e = document.getElementById('" + selectPrefix + "'+id);");
        // For an enabled select whose parent's toggle differs from the target, the parent's button
        // is clicked instead and the row is skipped. A row already hidden when ignoring, or
        // already shown when un-ignoring, is also skipped.
        writer.addJS("if(e && !e.disabled){");
        writer.addJS("var parentId = e.getAttribute('parentid');");
        writer.addJS("if(parentId) {");
        writer.addJS("\t\tvar parentIgnoreBtn = document.getElementById('unIgnore' + parentId);");
        writer.addJS("var parentToggle = document.getElementsByName('isIgnore' + parentId)[0];");
        writer.addJS("if(parentIgnoreBtn && parentToggle.checked !== isIgnored) {");
        writer.addJS("\t\tparentIgnoreBtn.click();");
        writer.addJS("\t\tcontinue;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("if(e.style.display=='none' && isIgnored){");
        writer.addJS("continue;");
        writer.addJS("}else if(e.style.display!='none' && !isIgnored){");
        writer.addJS("continue;");
        writer.addJS("}");
        writer.addJS("}");
        // The row's own ignore button is clicked only when its toggle differs from the target
        // state, so running the function twice changes nothing more.
        writer.addJS("var toggle = document.getElementsByName('isIgnore' + id)[0];");
        writer.addJS("if(toggle && toggle.checked !== isIgnored) {");
        writer.addJS("ignoreBtn.click();");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
    }
    
    public static void printJSIgnoredUnmapped(UIServiceComponentWriter writer, boolean isMappingTbl)
    {
        // Unlike the ignore-all version, this scans every select in the first form rather than one
        // container. It acts only on enabled selects still on the -1 placeholder.
        String selectPrefix = isMappingTbl ? "selectMappingSheet" : "selectMappingCol";
        writer.addJS("function ebx_addon_DEX_doIgnoreUnmapped(id, isIgnored){");
        writer.addJS("var frm = document.forms[0];");
        writer.addJS("var selectNodes = frm.getElementsByTagName('select');");
        writer.addJS("var total = selectNodes.length;");
        writer.addJS("for(var i=0; i<total; i++){");
        writer.addJS("var select = selectNodes[i];");
        writer.addJS("var eID = select.id;");
        writer.addJS("var id = eID.substring(eID.indexOf('_'), eID.length);");
        writer.addJS("var e = document.getElementById('" + selectPrefix + "'+id);");
        writer.addJS("if(!e) continue;");
        writer.addJS("\t\t\tvar ignoreId = 'unIgnore' + id;");
        writer.addJS("var ignoreBtn = document.getElementById(ignoreId);");
        writer.addJS("if(e.options[e.selectedIndex].value==-1 && !e.disabled){");
        writer.addJS("var parentId = e.getAttribute('parentid');");
        writer.addJS("if(parentId) {");
        writer.addJS("\t\tvar parentIgnoreBtn = document.getElementById('unIgnore' + parentId);");
        writer.addJS("var parentToggle = document.getElementsByName('isIgnore' + parentId)[0];");
        writer.addJS("if(parentIgnoreBtn && parentToggle.checked !== isIgnored) {");
        writer.addJS("\t\tparentIgnoreBtn.click();");
        writer.addJS("\t\tcontinue;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("if(e.style.display=='none' && isIgnored){");
        writer.addJS("continue;");
        writer.addJS("}else if(e.style.display!='none' && !isIgnored){");
        writer.addJS("continue;");
        writer.addJS("}");
        // A row without its own ignore button is left as it is.
        writer.addJS("if(!ignoreBtn) continue;");
        writer.addJS("var toggle = document.getElementsByName('isIgnore' + id)[0];");
        writer.addJS("if(toggle.checked !== isIgnored) {");
        writer.addJS("\t\tignoreBtn.click();");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
    }
    
    /**
     * @param writer
     */
    public static void printJSIgnoreGroup(UIServiceComponentWriter writer)
    {
        writer.addJS("function ebx_addon_DEX_doIgnoreGroup"
                + "(keyTbl, groupChilds, isIgnore){");
        // Brings every listed child to the isIgnore state by clicking its button. Children already
        // in that state are skipped, and a child with no toggle is still clicked when its button
        // exists.
        writer.addJS("\t\tfor(var i = 0; i < groupChilds.length; i++) {");
        writer.addJS(" \t\tvar id = groupChilds[i];");
        writer.addJS("\t\t\tvar ignoreId = 'unIgnore' + id;");
        writer.addJS("var toggle = document.getElementsByName('isIgnore' + id)[0];");
        writer.addJS("\t\t\tvar ignoreBtn = document.getElementById(ignoreId);");
        writer.addJS("\t\t\tif(toggle && isIgnore === toggle.checked) {");
        writer.addJS("\t\t\t\tcontinue;");
        writer.addJS("\t\t\t}");
        writer.addJS("\t\t\tif(ignoreBtn) {");
        writer.addJS("\t\t\t\tignoreBtn.click();");
        writer.addJS("\t\t\t}");
        writer.addJS("\t\t}");
        writer.addJS("}");
    }
    
    /**
     * Function to check the status of group ignore
     * 
     * @param writer
     */
    public static void printJSCheckGroupIgnore(UIServiceComponentWriter writer)
    {
        // Emits ignoreGroup, which keeps a parent row in step with its children. If all children
        // are ignored, the parent is ignored; if any child is not ignored, the parent is
        // un-ignored. A group with no children counts as not all ignored, and children without a
        // toggle do not count against 'all ignored'.
        writer.addJS("function ignoreGroup");
        writer.addJS("(groupObj, isIgnored) {");
        writer.addJS("\t\tvar parentId = groupObj['parentId'];");
        writer.addJS("var parentToggle = document.getElementsByName('isIgnore' + parentId)[0];");
        writer.addJS("\t\tvar parentIgnoreBtn = document.getElementById('unIgnore' + parentId);");
        writer.addJS("\t\tvar children = groupObj['children'];");
        writer.addJS("\t\tvar isIgnoreAll = children.length > 0 ? true : false;");
        writer.addJS("\t\tfor(var j = 0; j < children.length; j++) {");
        writer.addJS("\t\tvar group = children[j];");
        writer.addJS("\t\tvar id = group['nodeId'];");
        writer.addJS("var childToggle = document.getElementsByName('isIgnore' + id)[0];");
        writer.addJS("\t\tvar ignoreBtn = document.getElementById('unIgnore' + id);");
        writer.addJS("\t\tif(childToggle && !childToggle.checked) {");
        writer.addJS("\t\t\tisIgnoreAll = false");
        writer.addJS("\t\t}");
        writer.addJS("}");
        writer.addJS("if(parentToggle && parentIgnoreBtn) {");
        writer.addJS("\t\tif(isIgnoreAll && !parentToggle.checked) {");
        writer.addJS("\t\t\tparentIgnoreBtn.click();");
        writer.addJS("\t\t\treturn;");
        writer.addJS("\t\t}");
        writer.addJS("\t\tif(!isIgnoreAll && parentToggle.checked) {");
        writer.addJS("\t\t\tparentIgnoreBtn.click();");
        writer.addJS("\t\t\treturn;");
        writer.addJS("\t\t}");
        writer.addJS("}");
        writer.addJS("}");
    }
    
    /**
     * Returns a map of the reference table
     * 
     * @param currentTable
     * @param session
     * @return instance of {@link Map}
     * @throws AdixException
     */
    public static Map<SchemaNode, AdaptationTable> getReferenceTable(AdaptationTable currentTable, Session session)
            throws AdixException
    {
        // Keyed by the referenced table's node, so several foreign keys to the same table give one
        // entry.
        Map<SchemaNode, AdaptationTable> refTables = new HashMap<SchemaNode, AdaptationTable>();
        List<Node> allNodes;
        try
        {
            // If the columns cannot be listed, the table simply has no references: the error is
            // logged at debug level and an empty map is returned.
            allNodes = CommonUtils.getInstance().getAllColumnsInTable(session, currentTable.getContainerAdaptation(),
                    currentTable.getTableOccurrenceRootNode());
        }
        catch (DataExchangeException ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(ex.getUserMessage());
            }
            return refTables;
        }
        if (allNodes != null)
        {
            for (Node refNode : allNodes)
            {
                if (!refNode.isForeignKey())
                {
                    continue;
                }
                SchemaFacetTableRef tableReference = refNode.getTableReference();
                if (tableReference == null)
                {
                    continue;
                }
                // A relative table path in the foreign-key facet is resolved against the path of
                // the foreign-key field itself.
                Path targetTablePath = tableReference.getTablePath();
                if (targetTablePath.isRelative())
                {
                    targetTablePath = refNode.getSchemaNode().getPathInSchema().resolveWith(targetTablePath);
                }
                try
                {
                    // The referenced dataset comes from the node when the node names one;
                    // otherwise AdixAPIHelperImp resolves it from the current table's dataset. In
                    // either case a missing dataset or table skips that key.
                    Adaptation referenceDataset = refNode.getDatasetOfTableReference();
                    if (referenceDataset == null)
                    {
                        // Resolve the referenced dataset through the API helper instead
                        Adaptation dataset = AdixAPIHelperImp.getInstance().getDatasetForNodeFK(
                                currentTable.getContainerAdaptation(), refNode);
                        if (dataset == null)
                        {
                            continue;
                        }
                        AdaptationTable refTable = dataset.getTable(targetTablePath);
                        if (refTable == null)
                        {
                            continue;
                        }
                        refTables.put(refTable.getTableNode(), refTable);
                        continue;
                    }
                    AdaptationTable refTable = referenceDataset.getTable(targetTablePath);
                    if (refTable == null)
                    {
                        continue;
                    }
                    refTables.put(refTable.getTableNode(), refTable);
                }
                catch (Exception ex)
                {
                    // A failure on one foreign key is logged at debug level only, and the loop
                    // goes on with the next.
                    if (AdixLogger.getLoggingCategory().isDebug())
                    {
                        AdixLogger.getLoggingCategory().debug(
                                AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
                    }
                }
            }
        }
        return refTables;
    }
    
    /**
     * Returns map of reference table
     * 
     * @param dataset current dataset
     * @param exportedTables set of exported tables
     * @param session
     * @return instance of {@link Map}
     */
    private static Map<SchemaNode, AdaptationTable> getReferenceTables(Adaptation dataset, Set<Path> exportedTables,
            Session session)
    {
        // Merges the references of every exported table, so a table referenced from two exported
        // tables keeps one entry.
        Map<SchemaNode, AdaptationTable> refTables = new HashMap<SchemaNode, AdaptationTable>();
        if (exportedTables == null)
        {
            return refTables;
        }
        for (Path tablePath : exportedTables)
        {
            try
            {
                // Path access, cast and Adix errors are logged for the table concerned, and only
                // that table is skipped.
                AdaptationTable table = dataset.getTable(tablePath);
                refTables.putAll(getReferenceTable(table, session));
            }
            catch (PathAccessException ex)
            {
                AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
            catch (ClassCastException ex)
            {
                AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
            catch (AdixException ex)
            {
                AdixLogger.getLoggingCategory().error(ex.getUserMessage());
            }
        }
        return refTables;
    }
    
    /**
     * Returns instance of {@link ReferenceTableContextMapping} contains the map of the reference tables
     * 
     * @param configurationSpec
     * @return
     * @throws DataExchangeException
     */
    public static ReferenceTableContextMapping getReferenceTableContextMapping(
            FileExportConfigurationSpec configurationSpec) throws DataExchangeException
    {
        // Same three stages as the export-form overload, with the source tables taken from the
        // configuration spec and the dataset's home used for the procedure.
        Set<Path> exportedTables = UIHelper.getEBXTablePaths(configurationSpec.getSourceTables());
        ReferenceTableContextMapping refTableContext = new ReferenceTableContextMapping();
        if (exportedTables.isEmpty())
        {
            return refTableContext;
        }
        Map<SchemaNode, AdaptationTable> referenceTables = getReferenceTables(configurationSpec.getCurrentDataset(),
                exportedTables, configurationSpec.getSession());
        if (referenceTables.isEmpty())
        {
            return refTableContext;
        }
        getReferenceContext(refTableContext, referenceTables, configurationSpec.getCurrentDataset().getHome(),
                configurationSpec.getSession());
        return refTableContext;
    }
    
    /**
     * fill data of reference table into table reference context
     * 
     * @param refTableContext instance of {@link ReferenceTableContextMapping}
     * @param referenceTables map of reference tables
     * @param adaptationHome 
     * @param session
     */
    private static void getReferenceContext(final ReferenceTableContextMapping refTableContext,
            final Map<SchemaNode, AdaptationTable> referenceTables, AdaptationHome adaptationHome, Session session)
    {
        try
        {
            // Contexts are created inside a read-only procedure run for the session in the given
            // home. Each non-null entry gets a context for a new record in its table, stored in
            // refTableContext under the table node.
            Procedure procedure = new ReadOnlyProcedure()
            {
                @Override
                public void execute(ProcedureContext pContext) throws Exception
                {
                    for (Map.Entry<SchemaNode, AdaptationTable> entry : referenceTables.entrySet())
                    {
                        SchemaNode key = entry.getKey();
                        AdaptationTable table = entry.getValue();
                        if (key == null || table == null)
                        {
                            continue;
                        }
                        refTableContext.getReferenceTables().put(key, pContext.getContextForNewOccurrence(table));
                    }
                }
            };
            ProgrammaticService ps = ProgrammaticService.createForSession(session, adaptationHome);
            ProcedureResult result = ps.execute(procedure);
            // A failed procedure is only logged at debug level. The mapping keeps whatever entries
            // were added before the failure, and callers get no exception.
            if (result.hasFailed())
            {
                if (result.getConstraintViolationException() != null && AdixLogger.getLoggingCategory().isDebug())
                {
                    AdixLogger.getLoggingCategory().debug(
                            AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(result
                                    .getConstraintViolationException()));
                }
                if (result.getException() != null && AdixLogger.getLoggingCategory().isDebug())
                {
                    AdixLogger.getLoggingCategory().debug(
                            AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(result.getException()));
                }
            }
        }
        catch (Exception ex)
        {
            if (AdixLogger.getLoggingCategory().isDebug())
            {
                AdixLogger.getLoggingCategory().debug(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
        }
    }
    
    /**
     * Function to show or hide the input for an other date pattern
     * 
     * @param writer
     */
    public static void printJSToogleOtherDatePattern(UIServiceComponentWriter writer)
    {
        // A global list of 'other' date inputs whose pattern is still missing or invalid. The
        // toggle, the pattern check and the final check all share it.
        writer.addJS("var ebx_addon_DEX_DATE_PATTERNS=new Array();");
        writer.addJS("function ebx_addon_DEX_toogleOtherDate(select){");
        writer.addJS("var prefix_select='selectDateFormat';");
        writer.addJS("var prefix_addNew='addNewDateFormat';");
        // IDs share a suffix: 'selectDateFormat<x>' pairs with 'addNewDateFormat<x>' and
        // 'noteMandatory<x>', found by replacing the prefix.
        writer.addJS("var otherId = select.id.replace(prefix_select, prefix_addNew);");
        writer.addJS("var opt = select.options[select.selectedIndex].value.toLowerCase();");
        writer.addJS("var other ='"
                + AddonStringUtils
                        .escapeSingleQuote(AdixInfoMessages.get_Import_ImportConfiguration_Label_Other().formatMessage(
                                writer.getLocale())) + "'.toLowerCase();");
        writer.addJS("var ele = document.getElementById(otherId);");
        // Selecting the option whose value is 'other', in any case, opens an empty input and
        // registers it as pending. It is registered only if it was hidden, so reselecting does not
        // add it twice.
        writer.addJS("if(opt=='other'){");
        writer.addJS("if(ele.style.display=='none'){");
        writer.addJS("ele.style.display = 'inline';");
        writer.addJS("ele.value = '';");
        writer.addJS("ele.focus();");
        writer.addJS("ebx_addon_DEX_DATE_PATTERNS.push(otherId);");
        writer.addJS("}");
        // Any other choice hides the input and, if it was pending, unregisters it and clears its
        // message.
        writer.addJS("}else{");
        writer.addJS("ele.style.display ='none';");
        writer.addJS("var index = ebx_addon_DEX_DATE_PATTERNS.indexOf(otherId);");
        writer.addJS("if(index!=-1){");
        writer.addJS("ebx_addon_DEX_DATE_PATTERNS.splice(index,1);");
        writer.addJS("var prefix_note='noteMandatory';");
        writer.addJS("var mandatoryId=otherId.replace(prefix_addNew, prefix_note);");
        writer.addJS("var mandatory=document.getElementById(mandatoryId);");
        writer.addJS("mandatory.innerHTML = '';");
        writer.addJS("mandatory.style.display = 'none';");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * Function to check a new date pattern entered by the user
     * 
     * @param writer
     */
    public static void printJSAddNewPattern(UIServiceComponentWriter writer)
    {
        // Trims the input, then picks the pattern by type. The date pattern accepts groups of
        // yMwWDdE letters with separators from ' ._,:|/-', such as 'dd/MM/yyyy'. The date-time
        // pattern adds a time part, as in 'dd/MM/yyyy HH:mm'. The time pattern accepts 'HH:mm:ss'
        // or 'hh:mm a'.
        writer.addJS("function ebx_addon_DEX_checkDatePattern(ele, type){");
        writer.addJS("var txt = ebx_addon_DEX_trim(ele.value);");
        writer.addJS("ele.value = txt;");
        writer.addJS("var pattern = /^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+([\\s\\._,:\\|\\/\\-])*)+$/g;");
        writer.addJS("if(type==" + DatePatternType.DATE_TIME_PATTERN.getValue() + "){");
        writer.addJS("pattern = /^(([\\s\\._,:\\|\\/\\-])*[yMwWDdE]+)+(\\s|'[\\w\\-]+')?(([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+)$/g;");
        writer.addJS("}");
        writer.addJS("else if(type==" + DatePatternType.TIME_PATTERN.getValue() + "){");
        writer.addJS("pattern = /^(([Hms]+([\\s\\._,:\\|\\/\\-])*)+|([hmsa]+([\\s\\._,:\\|\\/\\-])*)+)$/g;");
        writer.addJS("}");
        writer.addJS("var prefix_note='noteMandatory';");
        writer.addJS("var prefix_addNew='addNewDateFormat';");
        writer.addJS("var mandatoryId=ele.id.replace(prefix_addNew, prefix_note);");
        writer.addJS("var mandatory=document.getElementById(mandatoryId);");
        writer.addJS("var index = ebx_addon_DEX_DATE_PATTERNS.indexOf(ele.id);");
        // A matching value is removed from the pending list and its message cleared. A failing
        // value is added once. Nothing is shown here; ebx_addon_DEX_checkAllNewDatePattern shows
        // the messages.
        writer.addJS("if(pattern.test(txt)){");
        writer.addJS("if(index!=-1){");
        writer.addJS("ebx_addon_DEX_DATE_PATTERNS.splice(index,1);");
        writer.addJS("mandatory.innerHTML = '';");
        writer.addJS("mandatory.style.display = 'none';");
        writer.addJS("}");
        writer.addJS("}else{");
        writer.addJS("if(index==-1){");
        writer.addJS("ebx_addon_DEX_DATE_PATTERNS.push(ele.id);");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * Print the JavaScript function to validate all new date pattern entries
     * 
     * @param writer
     */
    public static void printJSCheckAllNewDatePattern(UIServiceComponentWriter writer)
    {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_checkAllNewDatePattern()");
        writer.addJS("{");
        writer.addJS("var prefix_note='noteMandatory';");
        writer.addJS("var prefix_addNew='addNewDateFormat';");
        writer.addJS("var len = ebx_addon_DEX_DATE_PATTERNS.length;");
        writer.addJS("var isValid = true;");
        writer.addJS("for(var i=0;i<len;i++){");
        // Entries whose mapping column select is hidden are skipped. Every other pending entry
        // fails: an empty input gets the mandatory message, and a non-empty one gets the
        // invalid-pattern message.
        writer.addJS("var selectCol = document.getElementById('selectMappingCol'+ebx_addon_DEX_DATE_PATTERNS[i].replace(prefix_addNew, ''));");
        writer.addJS("if(selectCol && selectCol.style.display == 'none') continue;");
        writer.addJS("var mandatoryId=ebx_addon_DEX_DATE_PATTERNS[i].replace(prefix_addNew, prefix_note);");
        writer.addJS("var mandatory=document.getElementById(mandatoryId);");
        writer.addJS("var otherDateId=ebx_addon_DEX_DATE_PATTERNS[i];");
        writer.addJS("var otherDate=document.getElementById(otherDateId);");
        writer.addJS("if (otherDate && ebx_addon_DEX_isEmpty(otherDate.value))");
        writer.addJS("{");
        writer.addJS("mandatory.innerHTML = '");
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages
                .get_Export_ExportConfiguration_Label_DateFormatMandatory().formatMessage(writer.getLocale())));
        writer.addJS("';");
        writer.addJS("}else{");
        writer.addJS("mandatory.innerHTML = '");
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages
                .get_Import_ImportMapping_Label_RegEXDatePattern().formatMessage(writer.getLocale())));
        writer.addJS("';");
        writer.addJS("}");
        writer.addJS("isValid = false;");
        writer.addJS("mandatory.style.display = 'block';");
        writer.addJS("}");
        writer.addJS("return isValid;");
        writer.addJS("}");
    }
    
    /**
     * Function to Collapse and Expand Block
     * 
     * @param writer
     * @param collapseBlockIds
     */
    public static void printJSCreatingMappingCollapseExpandBlock(UIServiceComponentWriter writer,
            Map<String, String> collapseBlockIds)
    {
        // With a null map nothing is printed, not even the lookup function, so script that calls
        // ebx_addon_DEX_getCollapseExpandBlock must not run in that case.
        if (collapseBlockIds == null)
        {
            return;
        }
        writer.addJS("var ebx_addon_DEX_collapseExpandBlocks= new Object();");
        Iterator<Map.Entry<String, String>> iterator = collapseBlockIds.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<String, String> entry = iterator.next();
            String key = entry.getKey();
            String value = entry.getValue();
            // Empty keys or values are left out, so looking them up returns ''. Keys and values
            // are placed in double-quoted JS strings as they are.
            if (AddonStringUtils.isEmpty(key) || AddonStringUtils.isEmpty(value))
            {
                continue;
            }
            writer.addJS("ebx_addon_DEX_collapseExpandBlocks[\"" + key + "\"]=\"" + value + "\";");
        }
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_getCollapseExpandBlock");
        writer.addJS("(key)");
        writer.addJS("{");
        // Uses the 'in' operator, so a missing key returns '' rather than undefined.
        writer.addJS("if (key in ebx_addon_DEX_collapseExpandBlocks)");
        writer.addJS("{");
        writer.addJS("return ebx_addon_DEX_collapseExpandBlocks[key];");
        writer.addJS("}");
        writer.addJS("else");
        writer.addJS("{");
        writer.addJS("return \"\";");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * Prints a self-invoking JS function that disables title, subtitle and header buttons on loading
     * 
     * @param writer
     */
    public static void printJSDisableTitleOrSubtitleAtLoading(UIServiceComponentWriter writer)
    {
        // Wrapped in parentheses and called at once, so it runs where the script is placed. Each
        // group ID is paired by position with its 'no' radio: exportTitle with exportNoTitle,
        // exportSubtitle with exportNoSubtitle, columnHeader with no_column_header. All three
        // radios, and ebx_addon_DEX_setTitleOrSubtitleOrHeaderButtonDisabled, must exist by then.
        writer.addJS("(");
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_setTitleOrSubtitleOrHeaderButtonDisabledOnLoading()");
        writer.addJS("{");
        writer.addJS("var tabs = new Array('exportTitle','exportSubtitle','columnHeader');");
        writer.addJS("var idRadios= new Array('exportNoTitle','exportNoSubtitle','no_column_header');");
        writer.addJS("for (var i = 0; i < tabs.length; i++) {");
        writer.addJS("var checkStatus = document.getElementById(idRadios[i]).checked;");
        writer.addJS("ebx_addon_DEX_setTitleOrSubtitleOrHeaderButtonDisabled(tabs[i], checkStatus);");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS(")");
        writer.addJS("();");
    }

    /**
     * Function for Ready callback call event.
     * @param writer
     */
    public static void writeOnReadyFunction(UIServiceComponentWriter writer)
    {
        // Runs the callback at once if the document is no longer loading. Otherwise it waits for
        // DOMContentLoaded or, through attachEvent, for readyState 'complete'.
        writer.addJS("function ebx_addon_DEX_onReady(callback) {");
        writer.addJS(" if (document.readyState!='loading') callback();");
        writer.addJS("    else if (document.addEventListener) document.addEventListener('DOMContentLoaded', callback);");
        writer.addJS("\t    else document.attachEvent('onreadystatechange', function(){");
        writer.addJS("     if (document.readyState=='complete') callback();");
        writer.addJS("    });");
        writer.addJS("\t}");
    }
    
    /**
     * Function to Generate a link component on modal screen.
     * 
     * @param writer
     * @param contextState
     * @param label
     * @param nextPage
     * @param isCheckValidate
     * @param isMulti
     */
    public static void printServiceScreenViewLink(UIServiceComponentWriter writer, ContextState contextState,
            UserMessage label, String nextPage, boolean isCheckValidate, boolean isMulti)
    {
        // Builds a sub-session URL for the same service on a node; the link opens it through
        // ebx_addon_DEX_modalScreenView.
        UIHttpManagerComponent component = writer.createWebComponentForSubSession();
        Adaptation adaptation = contextState.getServiceContext().getCurrentAdaptation();
        Path nodePath;
        // Multi-table screens target the dataset's root node. On a record or hierarchy node, the
        // record's table is used; otherwise the current path.
        if (isMulti)
        {
            nodePath = adaptation.getSchemaNode().getPathInSchema();
        }
        else
        {
            if (contextState.getServiceContext().isCalledOnOccurrencePage()
                    || contextState.getServiceContext().isCalledOnHierarchyNode())
            {
                nodePath = contextState.getServiceContext().getCurrentAdaptation().getContainerTable().getTablePath();
            }
            else
            {
                nodePath = contextState.getServiceContext().getCurrentPathInAdaptation();
            }
        }
        // A dataset is selected directly, while a record is replaced by its container, together
        // with the node path chosen above.
        component.selectNode(adaptation.isSchemaInstance() ? adaptation : adaptation.getContainer(), nodePath);
        component.setService(contextState.getServiceContext().getServiceKey());
        component.setScope(UIHttpManagerComponent.Scope.NODE);
        component.hideViewFeature(UIHttpManagerComponent.ViewFeatures.TITLE);
        component.hideDataSetFeature(UIHttpManagerComponent.ViewFeatures.TITLE);
        StringBuilder url = new StringBuilder();
        // The URI is single-quote escaped because it goes into a single-quoted JS argument.
        // '$servicePath' points the sub-session at the next action, and isModalScreen is set to
        // AdixConstants.TRUE. isCheckValidate is passed as the string 'true' or 'false'.
        url.append(AddonStringUtils.escapeSingleQuote(component.getURIWithParameters()))
                .append("&$servicePath=" + getURLForAction(nextPage) + "&")
                .append("isModalScreen").append("=").append(AdixConstants.TRUE);
        writer.add("<div class='" + "linkViewDiv" + "'>");
        writer.add("<a class='" + "linkViewClass" + "'");
        writer.add("href='#' onclick=\"ebx_addon_DEX_modalScreenView('" + url.toString() + "','"
                + isCheckValidate + "');\"");
        writer.add(">");
        writer.addSafeInnerHTML(label);
        writer.add("</a>");
        writer.add("</div>");

    }

    /**
     * Function to add style for modal view link
     * 
     * @param writer
     */
    public static void printCSSForModalScreenView(UIServiceComponentWriter writer)
    {
        // Defines linkViewDiv and linkViewClass, the classes printServiceScreenViewLink uses;
        // !important makes these rules win over competing link styles.
        writer.add("<style>");
        writer.add("." + "linkViewDiv" + " {");
        writer.add("margin: 10px 0px 10px 0px !important;");
        writer.add("}");
        writer.add("." + "linkViewClass" + " {");
        writer.add(" text-decoration: underline !important;");
        writer.add("color: blue !important;");
        writer.add("}");
        writer.add("</style>");

    }
    
    /**
     * Return the URL request parameter with corresponding name
     * 
     * @param request the current request
     * @param paramName the parameter name
     * @return a string representing the request parameter
     */
    public static String getParameterAsString(HttpServletRequest request, String paramName)
    {
        // A null or empty parameter gives '', so callers never receive null; other values are
        // trimmed at both ends.
        String value = request.getParameter(paramName);
        if (AddonStringUtils.isEmpty(value))
        {
            return "";
        }
        // Removing whitespaces at beginning and end
        return value.trim();
    }
    
    /**
     * @param isExcel
     * @param name
     * @param index
     * @param locale
     * @return column label
     */
    public static String getColumnLabel(boolean isExcel, String name, int index, Locale locale)
    {
        String columnName = null;
        // A negative index means no column position, so only the trimmed name is returned.
        if (index < 0)
        {
            return optimizeColumnLabel(locale, name, null);
        }
        
        // POI's conversion is 0-based: index 0 gives 'A' and index 27 gives 'AB'.
        if (isExcel)
        {
            // converts the column index into Excel column letters
            columnName = CellReference.convertNumToColString(index);
        }
        else
        {
            // Non-Excel positions are 1-based: index 0 gives '1'.
            columnName = String.valueOf(index + 1);
        }
        return optimizeColumnLabel(locale, name, columnName);
    }
    
    /**
     * Encoding URL to query params
     * 
     * @param writer
     */
    public static void printJSEncodingURLFunction(UIComponentWriter writer)
    {
        // Thin wrappers over ebx_encodeQueryParam and ebx_encodePathSegment, which the page must
        // provide. The row-information request encodes its parameters through the first one.
        writer.addJS("function ebx_addon_DEX_encodeQueryParam(param)");
        writer.addJS("{");
        writer.addJS("return ebx_encodeQueryParam(param);");
        writer.addJS("}");
        writer.addJS("function ebx_addon_DEX_encodePathSegment(param)");
        writer.addJS("{");
        writer.addJS("return ebx_encodePathSegment(param);");
        writer.addJS("}");
    }
    
}
