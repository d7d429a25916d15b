/*
 * Shared base for the export configuration screens. The constructor builds an export controller
 * from the context state and takes the form-handling object stored in that controller's session.
 * Subclasses then get helpers that write form rows (column header, ignored fields, key and
 * enumeration options), small scripts and styles, choose the next page type, show progress and
 * error messages, and assemble sheet-to-table mappings. The permission flags keep their editable
 * defaults until getGlobalPermissionForExportScreen overwrites them, and
 * getFormHandingByGlobalPermissionConfigurationScreen branches on those flags, so the permission
 * call has to come first. Mapping data passes from createMappingSheetTable through
 * updateMappingTable to updateMappingSheets, and all three share one label map and one
 * MappingSheetTables object.
 */
package com.valbenia.addon.adix.exports.ui;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.DataAccessSpecFactory;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ProgressInformationSpec;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.adix.dataexchange.common.ScreenKeyEnum;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.exports.controller.ExportController;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.exports.dao.ExportDataAccess;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.ui.AdixBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Base UI for the export configuration screens.
 */
public abstract class UIConfiguration extends AdixBaseUI<AdixExportContextState> {

    /** The export controller. */
    private ExportController exportController;

    /**
     * Form state of the current export, read from the session in the constructor and replaceable
     * through setFormHandling. The pk and fk option rows check it for null and skip their inputs
     * when it is null. The other print methods call it directly.
     */
    private ExportFormHandling formHandling;

    /**
     * Configuration-screen permission flags. They hold the constructor defaults (read-write on,
     * read-only off) until getGlobalPermissionForExportScreen copies the user's
     * configuration-screen permission into them.
     * getFormHandingByGlobalPermissionConfigurationScreen branches on the read-write flag.
     */
    protected boolean isGlobalConfigurationReadWrite;

    protected boolean isGlobalConfigurationReadOnly;

    /**
     * Mapping-screen permission flags, filled from the mapping-screen permission by
     * getGlobalPermissionForExportScreen. Only the mapping screen has a hidden state; it starts as
     * false in the constructor.
     */
    protected boolean isGlobalMappingReadWrite;

    protected boolean isGlobalMappingReadOnly;

    protected boolean isGlobalMappingHidden;

    /**
     * Whether the screen is displayed as a modal screen.
     */
    protected boolean isModalScreen;

    /**
     * Constructor. Fails when the export controller or the form handling cannot be built.
     */
    public UIConfiguration(final AdixExportContextState contextState) throws AdixException {
        // The superclass stores the context state first, because the rest of the constructor reads
        // the service context, the request URL and the export type from it.
        super(contextState);

        try {
            // Permissive defaults keep the screen editable and visible until
            // getGlobalPermissionForExportScreen replaces them with the user's real permissions.
            this.isGlobalConfigurationReadWrite = true;
            this.isGlobalMappingReadWrite = true;
            this.isGlobalConfigurationReadOnly = false;
            this.isGlobalMappingReadOnly = false;
            this.isGlobalMappingHidden = false;
            isModalScreen = false;
            final ExportType exportType;
            // When the context carries no export type, it is derived from the page type. For
            // example, a CSV waiting page gives ExportType.CSV, and a page outside the three
            // export families gives ExportType.UNKNOWN. The derived value is used only for the
            // controller and is not written back into the context state.
            if (contextState.getExportType() == null) {
                PageType currentPageType = contextState.getCurrentPageType();
                exportType = getCurrentFunction(currentPageType);
            } else {
                exportType = contextState.getExportType();
            }
            // The controller is built from an export spec made of the type, the service context
            // and the request URL. Its session manager supplies the form handling on the next
            // line, so the controller must exist before that lookup.
            exportController = new ExportController(
                                                    UIHelper.createAdixExportSpec(
                                                                                  exportType,
                                                                                  contextState.getServiceContext(),
                                                                                  contextState.getRequestURL()));
            // The form handling comes from the session. A screen reached again in the same session
            // therefore shows the options the user chose before.
            this.formHandling = exportController.getAdixSession().getExportFormHandlingFromSession();
        } catch (final Exception ex) {
            // The failure is rethrown, so no page is built without its controller and form
            // handling.
            if (AdixLogger.getLoggingCategory().isDebug()) {
                AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
            }
            // An AdixException passes through unchanged. Any other exception is wrapped with an
            // unexpected-error message and keeps the original as its cause.
            throw ex instanceof AdixException ? (AdixException) ex
                    : new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
        }
    }

    /**
     * Gets the export form handling.
     */
    protected final ExportFormHandling getExportFormHandling() {
        // This returns the same field as getFormHandling().
        return formHandling;
    }

    /**
     * Gets the form handling.
     */
    protected final ExportFormHandling getFormHandling() {
        // Returns the same object as getExportFormHandling.
        return formHandling;
    }

    /**
     * Sets the form handling.
     */
    public final void setFormHandling(ExportFormHandling formHandling) {
        // Replaces the object that every print method and the mapping helpers read their current
        // option values from.
        this.formHandling = formHandling;
    }

    /**
     * Gets the export controller.
     */
    protected final ExportController getExportController() {
        return exportController;
    }

    /**
     * Sets the export controller.
     */
    protected final void setExportController(ExportController exportController) {
        // getSessionManager prefers the session held by this controller. Replacing the controller
        // therefore also changes where session data is read and written.
        this.exportController = exportController;
    }

    /**
     * Gets the session manager.
     */
    protected final AdixSessionManager getSessionManager() {
        // Uses the controller's session manager when there is one. Otherwise it initialises a
        // manager on the HTTP session of the service context, so this method also works before a
        // controller is set.
        if (exportController != null && exportController.getAdixSession() != null) {
            return exportController.getAdixSession();
        }
        return AdixSessionManager.initInSession(contextState.getServiceContext().getSession());
    }

    /**
     * Prints the export error messages stored in session and tells whether any error was found.
     */
    protected final boolean printExportErrorMessages() {
        // The stored list is read and then both session entries are cleared. Each error is
        // therefore shown once, and a page refresh does not repeat it.
        final UserMessageList uml = this.getSessionManager().getExportErrorMessageFromSession();
        this.getSessionManager().setExportErrorMessageToSession(null);
        this.getSessionManager().setExportErrorToSession(null);
        final Iterator<UserMessage> iterator = uml.getUserMessages();
        boolean isExistedErrorMessages = false;
        while (iterator.hasNext()) {
            final UserMessage userMessage = iterator.next();
            // Every message is added to the page. Invalid-preference messages are matched by
            // internal id and do not set the result when the session has an interaction. For
            // example, a list holding only that message still displays it but returns false.
            contextState.getServiceContext().addMessage(userMessage);
            if (getSession().getInteraction(true) != null
                    && userMessage.getInternalId().equals(AdixErrorMessages.get_InvalidPreference("").getInternalId())) {
                continue;
            }
            isExistedErrorMessages = true;
        }
        return isExistedErrorMessages;
    }

    /**
     * Prints the column header.
     */
    protected final void printColumnHeaderComponent(final UIServiceComponentWriter writer, final boolean templateDataExported) {
        // The documentation pane gives the row tooltip one block for each of the two radio
        // choices, in the same order as the radios written below.
        final UIFormLabelSpec.DocumentationPane columnHeaderPane = new UIFormLabelSpec.DocumentationPane(
                                                                                                         AdixInfoMessages.get_Import_ImportConfiguration_Label_ColumnHeaderTooltip());
        columnHeaderPane.addBlock(
                                  AdixInfoMessages.get_Import_ImportConfiguration_Label_NoHeader(),
                                  AdixInfoMessages.get_Import_ImportConfiguration_Label_NoHeaderTooltip());
        columnHeaderPane.addBlock(
                                  AdixInfoMessages.get_Import_ImportConfiguration_Label_Header(),
                                  AdixInfoMessages.get_Import_ImportConfiguration_Label_HeaderTooltip());

        // The finally block closes the row even when writing fails, so startFormRow and endFormRow
        // stay paired.
        try {
            writer.startFormRow(new UIFormLabelSpec(
                                                    columnHeaderPane,
                                                    AdixInfoMessages.get_Import_ImportConfiguration_Label_ColumnHeader()));
            writer.add("<span style='display: inline-block;width: 105px;'><input name='columnHeader' type='radio' value='no_column_header' id='no_column_header' ");
            // The "no header" radio is preselected only when the form says there is no header.
            if (this.getExportFormHandling().hasHeader() == false) {
                writer.add("checked='checked'");
            }
            // For template exports, both radios call the same script with the group name. The flag
            // is true for the no-header choice and false for the header choice.
            if (templateDataExported) {
                writer.addSafeAttribute("onclick", "ebx_addon_DEX_setTitleOrSubtitleOrHeaderButtonDisabled(this.name,true);");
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
            // The header radio is preselected when a header exists or when the column header text
            // is empty. If hasHeader is false and the text is empty, both radios carry checked,
            // and the browser shows the later one, column_header, as selected.
            if (AddonStringUtils.isEmpty(this.getExportFormHandling().getColumnHeader())
                    || this.getExportFormHandling().hasHeader()) {
                writer.add("checked='checked'");
            }

            if (templateDataExported) {
                writer.addSafeAttribute("onclick", "ebx_addon_DEX_setTitleOrSubtitleOrHeaderButtonDisabled(this.name,false);");
            }
            writer.add("/>");
            writer.add("<label for='");
            writer.add("column_header");
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Import_ImportConfiguration_Label_Header());
            writer.add("</label>");
        } finally {
            writer.endFormRow();
        }
    }

    /**
     * Prints the option telling whether ignored fields are exported.
     */
    protected final void printIgnoredFieldExportComponent(final UIServiceComponentWriter writer) {
        // The pane uses the ignored-field label as both its tooltip title and its single block
        // title.
        final UIFormLabelSpec.DocumentationPane ignoredFieldExportPane = new UIFormLabelSpec.DocumentationPane(
                                                                                                                AdixInfoMessages.get_Export_ExportConfiguration_Label_IgnoredFieldExport());
        ignoredFieldExportPane.addBlock(
                                        AdixInfoMessages.get_Export_ExportConfiguration_Label_IgnoredFieldExport(),
                                        AdixInfoMessages.get_Export_ExportConfiguration_Label_IgnoredFieldExportTooltip());

        try {
            writer.startFormRow(new UIFormLabelSpec(
                                                    ignoredFieldExportPane,
                                                    AdixInfoMessages.get_Export_ExportConfiguration_Label_IgnoredFieldExport()));

            // One option value decides which of the two radios is checked. Exactly one of them
            // carries checked, and they submit AdixConstants.TRUE or AdixConstants.FALSE under the
            // name ignoredFieldExported.
            final boolean isChecked = getExportFormHandling().ignoredFieldExportedOption();
            writer.add("<span style='display: inline-block;width: 105px;'>");
            writer.add("<input type='radio' name='");
            writer.add("ignoredFieldExported");
            writer.add("' value='" + AdixConstants.TRUE + "' ");
            writer.add("id='");
            writer.add("ignored_field_exported");
            writer.add("'");
            if (isChecked) {
                writer.add(" checked");
            }
            writer.add(" />");
            writer.add("<label for='");
            writer.add("ignored_field_exported");
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_Choice_True());
            writer.add("</label>");
            writer.add("</span>");
            writer.add("<input type='radio' name='");
            writer.add("ignoredFieldExported");
            writer.add("' value='" + AdixConstants.FALSE + "' ");
            writer.add("id='");
            writer.add("no_ignored_field_exported");
            writer.add("' ");
            if (isChecked == false) {
                writer.add(" checked");
            }
            writer.add(" />");
            writer.add("<label for='");
            writer.add("no_ignored_field_exported");
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_Choice_False());
            writer.add("</label>");
        } finally {
            writer.endFormRow();
        }
    }

    /**
     * Prints the pk export option for advanced options
     *
     */
    private void printPkOptionsComponent(
                                         final UIServiceComponentWriter writer,
                                         final ExportType exportType,
                                         final boolean isUsedImportPrefWorkflow) throws AdixException {
        // The permalink block is added only for the two Excel export types. This matches
        // printInputForExportLabelAndPermalink, which writes the permalink checkbox only for those
        // types.
        final UIFormLabelSpec.DocumentationPane pkOptionPane = new UIFormLabelSpec.DocumentationPane(
                                                                                                      AdixInfoMessages.get_Import_ImportConfiguration_Label_PkOptionsTooltip());
        pkOptionPane.addBlock(
                              AdixInfoMessages.get_Export_ExportConfiguration_Label_PkExportLabel(),
                              AdixInfoMessages.get_Export_ExportConfiguration_Label_PkExportLabelTooltip());
        if (exportType.isExcelForSingleTable() || exportType.isExcelForMultipleTables()) {
            pkOptionPane.addBlock(
                                  AdixInfoMessages.get_Export_ExportConfiguration_Label_PkPermalink(),
                                  AdixInfoMessages.get_Export_ExportConfiguration_Label_PkPermalinkTooltip());
        }
        try {
            writer.startFormRow(new UIFormLabelSpec(pkOptionPane, AdixInfoMessages.get_Import_ImportConfiguration_Label_PkOptions()));
            // When no form handling is available, the row is written with its label and tooltip
            // but without inputs.
            if (formHandling != null) {
                printInputForExportLabelAndPermalink(
                                                     writer,
                                                     exportType,
                                                     isUsedImportPrefWorkflow,
                                                     "pkExportLabel",
                                                     "pkPermalink",
                                                     formHandling.isPkExportLabelOption(),
                                                     formHandling.isLoadImportMapping(),
                                                     formHandling.isPkPermalinkOption());
            }

        } finally {
            writer.endFormRow();
        }
    }

    /**
     * Writes the label checkbox, and for Excel exports also the permalink checkbox, for either the
     * pk row or the fk row. The ids and option values are passed in, so both rows share this
     * markup. Both boxes are disabled when an import mapping is being loaded or the
     * import-preference workflow is in use. Browsers do not submit disabled inputs with the form.
     */
    private void printInputForExportLabelAndPermalink(
                                                      final UIServiceComponentWriter writer,
                                                      final ExportType exportType,
                                                      final boolean isUsedImportPrefWorkflow,
                                                      final String exportLabelInputID,
                                                      final String exportPermalinkID,
                                                      final boolean exportLabelOption,
                                                      final boolean loadImportMapping,
                                                      final boolean permalinkOption) {
        writer.add("<div>");
        writer.add("<input");
        writer.addSafeAttribute("type", "checkbox");
        writer.addSafeAttribute("name", exportLabelInputID);
        writer.addSafeAttribute("value", exportLabelInputID);
        writer.addSafeAttribute("id", exportLabelInputID);
        // The click handler gets the input id, so one script function can serve both the pk and
        // the fk checkboxes.
        writer.addSafeAttribute("onclick", "ebx_addon_DEX_readOnlyCheckBox('" + exportLabelInputID + "')");

        if (exportLabelOption) {
            writer.add(" checked ");
        }
        // The same rule disables the permalink checkbox further down, so both inputs of a row are
        // enabled or disabled together.
        if (loadImportMapping || isUsedImportPrefWorkflow) {
            writer.add(" disabled ");
        }
        writer.add(" />");
        writer.add("<label for='");
        writer.add(exportLabelInputID);
        writer.add("'>");
        writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_PkExportLabel());
        writer.add("</label>");

        writer.add("</div>");
        if (exportType.isExcelForSingleTable() || exportType.isExcelForMultipleTables()) {
            writer.add("<div>");
            writer.add("<input type='checkbox' name='");
            writer.add(exportPermalinkID);
            writer.add("' value='");
            writer.add(exportPermalinkID);
            writer.add("' id='");
            writer.add(exportPermalinkID);
            // The handler is written inside double quotes with the id in single quotes. For
            // pkPermalink it becomes onclick="ebx_addon_DEX_doChangePermalink('pkPermalink');".
            writer.add("' onclick=\"");
            writer.add("ebx_addon_DEX_doChangePermalink('");
            writer.add(exportPermalinkID);
            writer.add("');\"");
            if (permalinkOption) {
                writer.add(" checked ");
            }
            if (loadImportMapping || isUsedImportPrefWorkflow) {
                writer.add(" disabled ");
            }
            writer.add(" />");
            writer.add("<label for='");
            writer.add(exportPermalinkID);
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_PkPermalink());
            writer.add("</label>");
            writer.add("</div>");
        }
    }

    /**
     * Prints export enumeration
     *
     */
    protected final void printExportEnumerationOptions(
                                                       final UIServiceComponentWriter writer,
                                                       final boolean isUsedImportPrefWorkflow,
                                                       final boolean isExcel) throws AdixException {
        // The first block reuses the pk export-label title with the enumeration tooltip. The
        // static enumeration block is added only when isExcel is true, matching the second
        // checkbox.
        final UIFormLabelSpec.DocumentationPane exportEnumerations = new UIFormLabelSpec.DocumentationPane(
                                                                                                           AdixInfoMessages.get_Export_ExportConfiguration_Label_ExportEnumerationLabel());
        exportEnumerations.addBlock(
                                    AdixInfoMessages.get_Export_ExportConfiguration_Label_PkExportLabel(),
                                    AdixInfoMessages.get_Export_ExportConfiguration_Label_ExportEnumerationLabelOptionTooltip());
        if (isExcel) {
            exportEnumerations.addBlock(
                                        AdixInfoMessages.get_Export_ExportConfiguration_Label_ExportStaticEnumerationLabel(),
                                        AdixInfoMessages.get_Export_ExportConfiguration_Label_ExportEnumerationLabelTooltip());
        }
        try {
            writer.startFormRow(new UIFormLabelSpec(
                                                    exportEnumerations,
                                                    AdixInfoMessages.get_Export_ExportConfiguration_Label_ExportEnumerationLabel()));
            writer.add("<div>");
            writer.add("<input type='checkbox' name='");
            writer.add("enumExportLabel");
            writer.add("' value='");
            writer.add("enumExportLabel");
            writer.add("' id='");
            writer.add("enumExportLabel");
            writer.add("' ");
            // The enumeration-label checkbox follows the form option. It is disabled under the
            // same import-mapping or import-preference condition as the key options.
            if (getExportFormHandling().isExportEnumerationLabelOption()) {
                writer.add(" checked ");
            }

            if (getExportFormHandling().isLoadImportMapping() || isUsedImportPrefWorkflow) {
                writer.add(" disabled ");
            }
            writer.add(" />");
            writer.add("<label for='");
            writer.add("enumExportLabel");
            writer.add("'>");
            writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_PkExportLabel());
            writer.add("</label>");
            writer.add("</div>");

            // The static enumeration checkbox is written only for Excel exports. It follows its
            // own form option and the same disabling rule.
            if (isExcel) {
                writer.add("<div>");
                writer.add("<input type='checkbox' name='");
                writer.add("enumerationExport");
                writer.add("' value='");
                writer.add("enumerationExport");
                writer.add("' id='");
                writer.add("enumerationExport");
                writer.add("' ");
                if (getExportFormHandling().getExportStaticEnumerationOption()) {
                    writer.add(" checked ");
                }

                if (getExportFormHandling().isLoadImportMapping() || isUsedImportPrefWorkflow) {
                    writer.add(" disabled ");
                }
                writer.add(" />");
                writer.add("<label for='");
                writer.add("enumerationExport");
                writer.add("'>");
                writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_ExportStaticEnumerationLabel());
                writer.add("</label>");
                writer.add("</div>");
            }
        } catch (Exception ex) {
            // Unlike the pk and fk rows, a failure while writing this row is handed to the helper
            // here. The finally block still closes the row afterwards.
            UIHelper.processAdixExceptionBeforeEndingComponent(ex);
        } finally {
            writer.endFormRow();
        }
    }

    /**
     * Prints the fk export option for advanced options
     *
     */
    private void printFkOptionsComponent(
                                         final UIServiceComponentWriter writer,
                                         final ExportType exportType,
                                         final boolean isUsedImportPrefWorkflow) {
        // Mirrors the pk row, using the fk tooltips, the fkExportLabel and fkPermalink ids, and
        // the fk option values. The permalink block again appears only for the Excel types.
        final UIFormLabelSpec.DocumentationPane fkOptionPane = new UIFormLabelSpec.DocumentationPane(
                                                                                                      AdixInfoMessages.get_Import_ImportConfiguration_Label_FkOptionsTooltip());
        fkOptionPane.addBlock(
                              AdixInfoMessages.get_Export_ExportConfiguration_Label_PkExportLabel(),
                              AdixInfoMessages.get_Export_ExportConfiguration_Label_FkExportLabelTooltip());
        if (exportType.isExcelForSingleTable() || exportType.isExcelForMultipleTables()) {
            fkOptionPane.addBlock(
                                  AdixInfoMessages.get_Export_ExportConfiguration_Label_PkPermalink(),
                                  AdixInfoMessages.get_Export_ExportConfiguration_Label_FkPermalinkTooltip());
        }

        try {
            writer.startFormRow(new UIFormLabelSpec(fkOptionPane, AdixInfoMessages.get_Import_ImportConfiguration_Label_FkOptions()));
            if (formHandling != null) {
                printInputForExportLabelAndPermalink(
                                                     writer,
                                                     exportType,
                                                     isUsedImportPrefWorkflow,
                                                     "fkExportLabel",
                                                     "fkPermalink",
                                                     formHandling.isFkExportLabelOption(),
                                                     formHandling.isLoadImportMapping(),
                                                     formHandling.isFkPermalinkOption());
            }
        } finally {
            writer.endFormRow();
        }
    }

    /*
     * Print function that validates the fileName text input
     */
    protected final void printJSValidateFileNameFunction(final UIServiceComponentWriter writer, final String fileName) {
        // Writes a script function named ebx_addon_DEX_validateFileName. It returns false, shows
        // the fileNameMandatory element and focuses the input when the trimmed value is empty;
        // otherwise it hides that element and returns true. The id is placed inside a
        // single-quoted script string, and the page must contain an element with id
        // fileNameMandatory.
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_validateFileName()");
        writer.addJS(" {");
        writer.addJS("var rtn = true;");
        writer.addJS("var fileName = document.getElementById('" + fileName + "').value;");
        writer.addJS("if (ebx_addon_DEX_trim(fileName).length == 0) {");
        writer.addJS("document.getElementById('fileNameMandatory').style.display = 'block';");
        writer.addJS("document.getElementById('" + fileName + "').focus();");
        writer.addJS("rtn = false;");
        writer.addJS("} else {");
        writer.addJS("document.getElementById('fileNameMandatory').style.display = 'none';");
        writer.addJS("}");
        writer.addJS("return rtn;");
        writer.addJS("}");
    }

    /**
     * Prints the CSS style of the success block header.
     */
    protected final void printBlockHeaderStyle(final UIServiceComponentWriter writer) {
        // Styles the element with id block_header_success: space below it, and its h4 heading
        // floated left at 97% width with a small top margin.
        writer.add("<style type='text/css'>");
        writer.add("#block_header_success{margin-bottom: 20px;}");
        writer.add("#block_header_success h4{float: left; width: 97%;margin-top: 0.3em; }");
        writer.add("</style>");
    }

    /**
     * prints the Advanced options for PK and FK option
     */
    protected final void printAdvanceOptionsComponent(
                                                      final UIServiceComponentWriter writer,
                                                      final ExportType exportType,
                                                      final boolean isUsedImportPrefWorkflow) throws AdixException {
        // The pk row is written before the fk row, so the key options appear in that order on the
        // page.
        printPkOptionsComponent(writer, exportType, isUsedImportPrefWorkflow);
        printFkOptionsComponent(writer, exportType, isUsedImportPrefWorkflow);
    }

    /**
     * Remove special characters in fileName
     */
    protected final String removeSpecialCharactersInFileName(final String content) {
        // Delegates to UIHelper, so subclasses share one file-name rule.
        return UIHelper.removeSpecialCharactersInFileName(content);
    }

    /**
     * Maps a setup page to its mapping page and a waiting page to its result page. CSV and Excel
     * single-table setup both lead to EXPORT_SINGLE_MAPPING_COLUMN, and Excel multi-table setup
     * leads to EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE. Result pages and any other page return null,
     * which callers must handle.
     */
    protected final PageType getNextPageType(final PageType currentPage) throws AdixException {
        if (currentPage.isExportCSV()) {
            return PageType.EXPORT_SINGLE_MAPPING_COLUMN;
        }
        if (currentPage.isExportCSVWaiting()) {
            return PageType.EXPORT_CSV_RESULT;
        }
        if (currentPage.isExportExcelSingleTable()) {
            return PageType.EXPORT_SINGLE_MAPPING_COLUMN;
        }
        if (currentPage.isExportExcelSingleTableWaiting()) {
            return PageType.EXPORT_EXCEL_SINGLE_TABLE_RESULT;
        }
        if (currentPage.isExportExcelMultipleTables()) {
            return PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE;
        }
        if (currentPage.isExportExcelMultipleTablesWaiting()) {
            return PageType.EXPORT_EXCEL_MULTIPLE_TABLES_RESULT;
        }
        return null;
    }

    /**
     * get current function
     */
    protected ExportType getCurrentFunction(final PageType currentPage) {
        // Each export family has three pages (setup, waiting, result), and all three map to that
        // family's export type. For example, an Excel multi-table result page gives
        // EXCEL_FOR_MULTIPLE_TABLES. The constructor relies on this when the context carries no
        // export type.
        if (currentPage.isExportCSV() || currentPage.isExportCSVWaiting() || currentPage.isExportCSVResult()) {
            return ExportType.CSV;
        } else if (currentPage.isExportExcelSingleTable()
                || currentPage.isExportExcelSingleTableWaiting()
                || currentPage.isExportExcelSingleTableResult()) {
            return ExportType.EXCEL_FOR_SINGLE_TABLE;
        } else if (currentPage.isExportExcelMultipleTables()
                || currentPage.isExportExcelMultipleTablesWaiting()
                || currentPage.isExportExcelMultipleTablesResult()) {
            return ExportType.EXCEL_FOR_MULTIPLE_TABLES;
        }
        return ExportType.UNKNOWN;
    }

    /**
     * Gets the exported file name.
     *
     */
    protected final String getExportedFileName(final String fileName, final String fileExtension) {
        // Delegates to UIHelper to combine the name and the extension.
        return UIHelper.getExportedFileName(fileName, fileExtension);
    }

    /**
     * Prints the progress message.
     *
     */
    protected final void printProgressMessage(final AdixProgressInformation pi) {
        // A missing progress object means there is nothing to report.
        if (pi == null) {
            return;
        }

        final ProgressInformationSpec pis = pi.getProgressInfoSpec();
        final Adaptation savedDataset = pis.getDataset();
        final Adaptation currentDataset = DataAccessSpecFactory.getDataset(contextState.getServiceContext());

        // When no message is stored yet, nothing is shown if the user is still on the exported
        // dataset's schema and either the service runs on a dataset instance or the current table
        // path equals the saved one. Otherwise the message is built in the user's locale, shown,
        // and stored. For example, an export of /root/A viewed from /root/B of the same schema
        // shows the message.
        UserMessage msg = pis.getProgressMessage();
        if (msg == null) {
            if (currentDataset.getSchemaNode().equals(savedDataset.getSchemaNode())) {
                if (contextState.getServiceContext().isCalledOnInstance()) {
                    return;
                }

                final AdaptationTable currentTable = DataAccessSpecFactory.getCurrentTable(contextState.getServiceContext());
                final String currentTablePath = currentTable.getTablePath().format();
                final String savedTablePath = pis.getTable().getTablePath().format();
                if (currentTablePath.equals(savedTablePath)) {
                    return;
                }
            }

            msg = UIHelper.getExportProgressMessage(pi, this.getLocale());
            contextState.getServiceContext().addMessage(msg);
            // Storing the message sends later calls to the branch below, so the message is built
            // only once for this progress object.
            pis.setProgressMessage(msg);
            return;
        }

        // Once a message is stored, it is shown again only when the current dataset's schema
        // differs from the saved one. Within the same schema it is not repeated.
        if (savedDataset.getSchemaNode().equals(currentDataset.getSchemaNode()) == false) {
            contextState.getServiceContext().addMessage(msg);
        }
    }

    /**
     * A default button is flagged as the default action. Any other button gets the embossed relief
     * instead, so the two styles are exclusive.
     */
    protected final UIButtonSpecJSAction getButtonAction(
                                                         final UserMessage label,
                                                         final String idCSS,
                                                         final String function,
                                                         final boolean isDefaultButton) {
        final UIButtonSpecJSAction btn = new UIButtonSpecJSAction(label, function);
        btn.setId(idCSS);
        if (isDefaultButton) {
            btn.setDefaultButton(true);
        } else {
            btn.setRelief(UIButtonRelief.EMBOSSED);
        }
        return btn;
    }

    /**
     * Fills the caller's label map and returns the tables to map. Multi-table exports load every
     * table of the current dataset's schema into the map. They then keep the form's selected
     * tables, matched by formatted path and in selection order, or all loaded tables when nothing
     * is selected. Single-table exports put only the current table's occurrence root node, with
     * its label in the session's locale, into both the map and the result.
     */
    protected MappingSheetTables createMappingSheetTable(
                                                         final ExportDataAccess exportDataAccess,
                                                         Map<SchemaNode, String> tableLabels) {
        final MappingSheetTables mappingSheetTables = new MappingSheetTables();
        if (this.contextState.getExportType().isExcelForMultipleTables()) {
            /** Get all tables **/
            CommonUtils.getInstance().loadAllTables(
                                                    tableLabels,
                                                    exportDataAccess.getDataAccessSpec().getCurrentAdaptation().getSchemaNode(),
                                                    0,
                                                    new StringBuilder(""),
                                                    exportDataAccess.getDataAccessSpec().getCurrentAdaptation(),
                                                    exportDataAccess.getDataAccessSpec().getSession());

            final Set<Entry<SchemaNode, String>> entrySet = tableLabels.entrySet();
            final List<String> selectedTablesFromUI = this.getFormHandling().getSelectedTables();

            if (selectedTablesFromUI != null && !selectedTablesFromUI.isEmpty()) {
                // Each selected path adds the first node whose formatted path equals it. A path
                // with no matching table is skipped, and a path listed twice adds its node twice.
                for (String selectedTables : selectedTablesFromUI) {
                    Iterator<Entry<SchemaNode, String>> iterator = entrySet.iterator();
                    while (iterator.hasNext()) {
                        Entry<SchemaNode, String> next = iterator.next();
                        SchemaNode tableNode = next.getKey();
                        if (selectedTables.equals(tableNode.getPathInSchema().format())) {
                            mappingSheetTables.getTables().add(tableNode);
                            break;
                        }
                    }
                }
            } else {
                for (Entry<SchemaNode, String> tbl : entrySet) {
                    mappingSheetTables.getTables().add(tbl.getKey());
                }
            }
        } else {
            final SchemaNode tableNode = exportDataAccess.getDataAccessSpec().getCurrentTable().getTableOccurrenceRootNode();
            tableLabels.put(tableNode, tableNode.getLabel(exportDataAccess.getDataAccessSpec().getSession()));
            mappingSheetTables.getTables().add(tableNode);
        }
        return mappingSheetTables;
    }

    protected void updateMappingTable(
                                      final Map<SchemaNode, String> tableLabels,
                                      final MappingSheetTables mappingSheetTables) throws AdixException {

        // Collects sheet names across the whole second loop. The same map is passed to every
        // optimizeSheetName call, so each call sees the names handled before it.
        final Map<String, Integer> allSheetNames = new LinkedHashMap<String, Integer>();

        // Stays true only when no listed table is marked ignored and none has a mapping at its
        // index. An ignored table clears it and the scan continues; the first mapping found clears
        // it and stops the scan.
        boolean noMappingExisted = true;
        for (SchemaNode tableNode : mappingSheetTables.getTables()) {
            if (mappingSheetTables.getMappingTablesIgnored().contains(tableNode.getPathInSchema())) {
                noMappingExisted = false;
                continue;
            }
            // The mapping tables are keyed by each table's position in getTables. indexOf gives
            // the first position, and that position is the lookup key here and below.
            final int index = mappingSheetTables.getTables().indexOf(tableNode);
            final MappingTable mappingTable = mappingSheetTables.getMappingTables().get(index);
            if (mappingTable != null) {
                noMappingExisted = false;
                break;
            }
        }

        int maxSheetIndex = 0;
        final List<MappingTable> newAutoGenerateMapping = new ArrayList<MappingTable>();
        // Walks the label map in insertion order, which is the order the tables were loaded or put
        // in by createMappingSheetTable.
        final Iterator<Entry<SchemaNode, String>> iterator = tableLabels.entrySet().iterator();
        List<String> selectedTablesFromMultiUI = this.getExportFormHandling().getSelectedTables();
        while (iterator.hasNext()) {
            final Entry<SchemaNode, String> next = iterator.next();
            final SchemaNode tableNode = next.getKey();
            final String sheetName = MigrationUtils.getInstance().optimizeSheetName(tableLabels.get(tableNode), allSheetNames);
            final int index = mappingSheetTables.getTables().indexOf(tableNode);
            final MappingTable mappingTable = mappingSheetTables.getMappingTables().get(index);
            final boolean isMappingTableIgnored = mappingSheetTables.isMappingTableIgnored(tableNode.getPathInSchema());

            // Create new mapping
            if (this.getExportController().getDataAccess().isMulti()
                    && mappingTable == null
                    && !isMappingTableIgnored
                    && selectedTablesFromMultiUI.contains(tableNode.getPathInSchema().format())) {
                newAutoGenerateMapping.add(MigrationUtils.getInstance().generateDefaultSingleTableMapping(
                                                                                                          (ExportDataAccess) this.getExportController().getDataAccess(),
                                                                                                          this.getExportFormHandling().getDatePattern(),
                                                                                                          this
                                                                                                                  .getExportFormHandling()
                                                                                                                  .getDatetimePattern(),
                                                                                                          new DatePattern(
                                                                                                                          "HH:mm:ss",
                                                                                                                          3,
                                                                                                                          DatePatternType.TIME_PATTERN),
                                                                                                          this
                                                                                                                  .getExportController()
                                                                                                                  .getDataAccess()
                                                                                                                  .getDataAccessSpec(),
                                                                                                          tableNode,
                                                                                                          sheetName));
                continue;
            }

            // Reached only when no mapping or ignored table existed at all. Each unmapped table
            // then gets a mapping and a sheet name stored at its own index, except tables left out
            // of a non-empty selection. This covers single-table exports and multi exports with
            // nothing selected.
            if (noMappingExisted && mappingTable == null) {
                if (this.getFormHandling().getSelectedTables() != null
                        && !this.getFormHandling().getSelectedTables().isEmpty()
                        && !this.getFormHandling().getSelectedTables().contains(tableNode.getPathInSchema().format())) {
                    continue;
                }

                mappingSheetTables.getMappingTables().put(
                                                          index,
                                                          MigrationUtils.getInstance().getMappingTable(
                                                                                                       (ExportDataAccess) this
                                                                                                               .getExportController()
                                                                                                               .getDataAccess(),
                                                                                                       tableNode,
                                                                                                       sheetName,
                                                                                                       index));
                mappingSheetTables.getMappingSheet().put(index, sheetName);
                continue;
            }

            // Keep an ignored mapping table for this sheet
            if (isMappingTableIgnored) {
                final MappingTable mappingTableIgnored = MigrationUtils.getInstance().getMappingTable(
                                                                                                      (ExportDataAccess) this
                                                                                                              .getExportController()
                                                                                                              .getDataAccess(),
                                                                                                      tableNode,
                                                                                                      sheetName,
                                                                                                      index);
                mappingTableIgnored.setIgnored(true);
                mappingSheetTables.getMappingTables().put(index, mappingTableIgnored);
                mappingSheetTables.getMappingSheet().put(index, sheetName);
            }

            // Fetch mapping columns
            if (mappingTable != null && mappingTable.getMappingInfo().isEmptyFieldMapping()) {
                MigrationUtils.getInstance().fetchMappingColumn(
                                                                (ExportDataAccess) this.getExportController().getDataAccess(),
                                                                mappingTable);
            }

            // Tracks the highest sheet index among existing mappings, so generated mappings can be
            // numbered after it.
            if (mappingTable != null && mappingTable.getSheetIndex() > maxSheetIndex) {
                maxSheetIndex = mappingTable.getSheetIndex();
            }
        }

        // Generated mappings take sheet indexes after the highest existing one, and map keys
        // counted from the current map size. With keys 0 to 2 and a highest sheet index of 2, the
        // first new mapping gets key 3 and sheet index 3. Its table is appended to getTables only
        // if it is not already listed.
        int size = mappingSheetTables.getMappingTables().size();
        for (MappingTable mappingTable : newAutoGenerateMapping) {
            maxSheetIndex++;
            mappingSheetTables.getMappingSheet().put(maxSheetIndex, mappingTable.getSheetName());
            mappingTable.setSheetIndex(maxSheetIndex);
            mappingSheetTables.getMappingTables().put(size, mappingTable);
            size++;

            if (mappingSheetTables.getTables().contains(mappingTable.getNodeTable())) {
                continue;
            }
            mappingSheetTables.getTables().add(mappingTable.getNodeTable());
        }

    }

    /**
     * For each usable mapping, the column headers are rebuilt from the mapping's columns and the
     * sheet name is written at its sheet index. Mappings that are null, have an empty sheet name
     * or have a negative sheet index are skipped.
     */
    protected void updateMappingSheets(final MappingSheetTables mappingSheetTables) {
        for (Entry<Integer, MappingTable> eMappingTable : mappingSheetTables.getMappingTables().entrySet()) {
            if (eMappingTable.getValue() == null
                    || AddonStringUtils.isEmpty(eMappingTable.getValue().getSheetName())
                    || eMappingTable.getValue().getSheetIndex() < 0) {
                continue;
            }

            final List<ColumnHeader> columnHeaders = eMappingTable.getValue().getColumnHeaders();
            // The header list is cleared and refilled in place, so headers left from an earlier
            // mapping do not stay behind.
            columnHeaders.clear();
            columnHeaders.addAll(eMappingTable.getValue().getMappingColumn().values());
            mappingSheetTables.getMappingSheet().put(
                                                     eMappingTable.getValue().getSheetIndex(),
                                                     eMappingTable.getValue().getSheetName());
        }
    }

    /**
     * getButtonAction
     *
     */
    protected final UIButtonSpecJSAction getButtonAction(final UserMessage label, final String idCSS, final String function) {
        // Only the label, script function and id are set; unlike the four-argument variant,
        // neither the default flag nor a relief is set.
        final UIButtonSpecJSAction btn = new UIButtonSpecJSAction(label, function);
        btn.setId(idCSS);
        return btn;
    }

    /**
     * get Global permission for Export Configuration Screen
     *
     */
    protected void getGlobalPermissionForExportScreen() {
        // Every export that is not CSV is checked as a spreadsheet export.
        ServiceType serviceType = ServiceType.SPREADSHEET_EXPORT;
        if (contextState.getExportType().isCSV()) {
            serviceType = ServiceType.CSV_EXPORT;
        }

        // Permissions are looked up once per screen key for the same user and service. The
        // configuration screen yields read-write and read-only flags, and the mapping screen also
        // yields a hidden flag.
        final GlobalPermissionEnum configurationGlobalPermission = CommonUtils.getInstance().getConfigurationAndMappingScreenPermissionsByUserAndService(
                                                                                                                                                        getSession(),
                                                                                                                                                        serviceType,
                                                                                                                                                        ScreenKeyEnum.CONFIGURATION_SCREEN);
        final GlobalPermissionEnum mappingGlobalPermission = CommonUtils.getInstance().getConfigurationAndMappingScreenPermissionsByUserAndService(
                                                                                                                                                  getSession(),
                                                                                                                                                  serviceType,
                                                                                                                                                  ScreenKeyEnum.MAPPING_SCREEN);
        isGlobalConfigurationReadWrite = configurationGlobalPermission.isReadWrite();
        isGlobalConfigurationReadOnly = configurationGlobalPermission.isReadOnly();
        isGlobalMappingReadWrite = mappingGlobalPermission.isReadWrite();
        isGlobalMappingReadOnly = mappingGlobalPermission.isReadOnly();
        isGlobalMappingHidden = mappingGlobalPermission.isHidden();
    }

    /**
     * check modal screen parameter
     *
     */
    protected void checkIsModalScreen(HttpServletRequest request) {
        // Only a parameter equal to AdixConstants.TRUE sets the flag. A missing or different value
        // leaves it unchanged, and nothing here sets it back to false.
        final String modalScreen = request.getParameter("isModalScreen");
        if (AdixConstants.TRUE.equals(modalScreen)) {
            isModalScreen = true;
        }
    }

    /**
     * get Form handling by global permission of configuration screen
     *
     */
    protected void getFormHandingByGlobalPermissionConfigurationScreen(
                                                                       HttpServletRequest request,
                                                                       ExportFormHandling exportFormHandling,
                                                                       DataAccess dataAccess) throws AdixException {
        // A replacement object made here stays local to this call. A caller that passed null does
        // not receive it.
        if (exportFormHandling == null) {
            exportFormHandling = new ExportFormHandling();
        }
        // A user who may edit the configuration has the submitted values saved. Template format
        // values are saved only for single-table Excel exports, meaning neither CSV nor
        // multi-table.
        if (isGlobalConfigurationReadWrite) {
            exportFormHandling.saveDataForExportScreen(request);
            if (!getExportController().getDataAccess().isCSV() && !getExportController().getDataAccess().isMulti()) {
                exportFormHandling.saveDataForTemplateFormat(request);
            }
        } else {
            // Otherwise the values come from the preference chosen in the exportPreferences
            // parameter. With no such preference, defaults are applied: template defaults for
            // single-table Excel, and every table selected for multi-table exports. A found
            // preference is loaded instead, with no table path for multi-table exports and the
            // current table's path otherwise.
            final String selectedExportPreferenceId = UIHelper.getParameterAsString(request, "exportPreferences");
            DEXInterfaceConfigurationBean tmpExportPreference = CommonUtils.getInstance().getPreferenceById(
                                                                                                            selectedExportPreferenceId);
            if (tmpExportPreference == null) {
                UIBeanHelperUtils.getInstance().setDefaultExportedCSVOrExcelOptionValue(
                                                                                        exportFormHandling,
                                                                                        this.contextState);
                if (!getExportController().getDataAccess().isCSV() && !getExportController().getDataAccess().isMulti()) {
                    this.getDefaultValueTemplateFormat(exportFormHandling.getTemplateFormat());
                }
                if (dataAccess.isMulti()) {
                    final List<String> selectedTables = getDefaultSelectedTables();
                    exportFormHandling.setSelectedTables(selectedTables);
                }

            } else {
                UIBeanHelperUtils.getInstance().loadFormHandlingFromDEX(
                                                                        dataAccess.isMulti() ? null
                                                                                            : dataAccess.getDataAccessSpec()
                                                                                                    .getCurrentTable()
                                                                                                    .getTablePath(),
                                                                        exportFormHandling,
                                                                        tmpExportPreference.getPrimaryKey().format(),
                                                                        !this.contextState.getExportType().isCSV(),
                                                                        dataAccess.isMulti(),
                                                                        this.contextState.getServiceContext().getCurrentHome()
                                                                                .getRepository());
            }

            // In both non-editable cases the file name, preference id and view id are still read
            // from the request. The preference, possibly null, is saved to the session.
            exportFormHandling.setFileName(UIHelper.getParameterAsString(request, "resultFileName"));
            exportFormHandling.setExportPreference(selectedExportPreferenceId);

            final String exportViewId = UIHelper.getParameterAsString(request, "DEX_ExportView");
            exportFormHandling.setExportViewId(exportViewId);
            getSessionManager().saveExportPreference(tmpExportPreference);
        }
    }

    /**
     * get default mapping Table When Hidden Or Readonly Mapping Screen
     *
     */
    protected MappingSheetTables getMappingTableWhenHiddenOrReadonlyMappingScreen(DataAccess dataAccess)
            throws AdixException,
                DataExchangeException {
        // The preference id is read from the form handling, which must already hold the submitted
        // or loaded configuration.
        MappingSheetTables mappingSheetTables;
        DEXInterfaceConfigurationBean exportPreference = CommonUtils.getInstance().getPreferenceById(
                                                                                                     String.valueOf(getFormHandling()
                                                                                                             .getExportPreferenceId()));
        // With a stored preference, the tables and labels are built first, because the loaded
        // mappings are keyed by table position. updateMappingTable then fills the gaps, and
        // updateMappingSheets refreshes the headers and sheet names. Without a preference, a
        // default mapping is generated for a multi-table or single-table export.
        if (exportPreference != null && exportPreference.getPrimaryKey() != null) {
            Map<SchemaNode, String> tableLabels = new LinkedHashMap<SchemaNode, String>();
            mappingSheetTables = this.createMappingSheetTable((ExportDataAccess) dataAccess, tableLabels);
            UIBeanHelperUtils.getInstance().loadMappingSheetTablesFromDEX(dataAccess, mappingSheetTables, exportPreference);
            this.updateMappingTable(tableLabels, mappingSheetTables);
            if (mappingSheetTables.getMappingTables() != null) {
                this.updateMappingSheets(mappingSheetTables);
            }
        } else {
            if (getExportController().getDataAccess().isMulti()) {
                mappingSheetTables = MigrationUtils.getInstance().getMappingSheetTableForMultiExport(
                                                                                                     (ExportDataAccess) dataAccess,
                                                                                                     getFormHandling());
            } else {
                mappingSheetTables = MigrationUtils.getInstance().getMappingSheetTableForSingleExport(
                                                                                                      (ExportDataAccess) dataAccess,
                                                                                                      getFormHandling());
            }
        }
        return mappingSheetTables;
    }

    /**
     * get Default Value for Tabular Selection
     *
     */
    private List<String> getDefaultSelectedTables() throws AdixException {
        // Loads every table under the current dataset's schema, with labels in the user's locale,
        // and returns their formatted paths in load order. This gives multi-table exports a
        // selection of all tables by default.
        List<String> selectedTables = new ArrayList<String>();
        Map<SchemaNode, String> tables = new LinkedHashMap<SchemaNode, String>();
        Adaptation adaptation = getExportController().getCurrentAdaptation();
        getExportController().loadAllTables(
                                            tables,
                                            adaptation.getSchemaNode(),
                                            0,
                                            getLocale(),
                                            new StringBuffer());

        Set<Entry<SchemaNode, String>> exportTables = tables.entrySet();
        for (Entry<SchemaNode, String> entry : exportTables) {
            selectedTables.add(entry.getKey().getPathInSchema().format());
        }

        return selectedTables;

    }

    /**
     * get Default Value for Template Format
     */
    private void getDefaultValueTemplateFormat(TemplateFormat templateFormat) {
        // A null argument is replaced by a new local object, so those defaults are not attached to
        // any form.
        if (templateFormat == null) {
            templateFormat = new TemplateFormat();
        }
        // The defaults are: no border, a title taken from the current table at row 1, no subtitle
        // with empty text at row 2, column titles at row 3 and data from row 4. All of them start
        // at column 1.
        templateFormat.setBorder("table_no_border");
        templateFormat.setExportTilte("exportTitle");
        templateFormat.setTitle(getExportController().getTitleOfCurrentTable());
        FormatStyle titleFormatStyle = new FormatStyle();
        titleFormatStyle.setRow(1);
        titleFormatStyle.setColumn(1);
        templateFormat.setTitleFormatStyle(titleFormatStyle);
        templateFormat.setExportSubtilte("exportNoSubtitle");
        templateFormat.setSubtitle("");
        FormatStyle subTitleFormatStyle = new FormatStyle();
        subTitleFormatStyle.setRow(2);
        subTitleFormatStyle.setColumn(1);
        templateFormat.setSubtitleFormatStyle(subTitleFormatStyle);
        FormatStyle columnTitleFormatStyle = new FormatStyle();
        columnTitleFormatStyle.setRow(3);
        columnTitleFormatStyle.setColumn(1);
        templateFormat.setColumnTitleFormatStyle(columnTitleFormatStyle);
        FormatStyle dataFormatStyle = new FormatStyle();
        dataFormatStyle.setRow(4);
        dataFormatStyle.setColumn(1);
        templateFormat.setDataFormatStyle(dataFormatStyle);
    }

    /**
     * set tabular setting from ExportView
     *
     */
    protected final void setTabularViewFromExportView(final ExportDataAccessSpec dataAccessSpec, boolean exportSingleTable)
            throws AdixException {

        try {
            // Delegates to the custom-view helper, which applies the export view to the form
            // handling for a single-table or multi-table export.
            EBXCustomViewsUtils.INSTANCE.setTabularViewFromExportView(this.getExportFormHandling(), dataAccessSpec, exportSingleTable);
        } catch (DataExchangeException ex) {
            // The new AdixException keeps the user message and the cause of the original
            // exception, not the original exception itself.
            throw new AdixException(ex.getUserMessage(), ex.getCause());
        }
    }

}
