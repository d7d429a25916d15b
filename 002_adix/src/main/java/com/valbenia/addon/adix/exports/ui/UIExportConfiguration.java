/*
 * Drives an export configuration page: callPage runs initialize, which rebuilds the export
 * controller, restores the form state kept by the session manager, picks the export preference (a
 * workflow input parameter wins over the form's choice), loads options from it or from defaults
 * and stores the form back into the session, then hands rendering to the subclass's printPage.
 * Setup failures never propagate; they are logged and recorded through UIHelper.setExportError.
 * The print methods write form rows and client-side functions prefixed ebx_addon_DEX_ that find
 * each other's elements by fixed ids. printExportUsingTemplate fills two maps that
 * printJSExportUsingTemplate turns into script, so it must run first.
 */
package com.valbenia.addon.adix.exports.ui;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixExportSpec;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.TransformerCatalogBridge;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.RecordSelectionStatus;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXPreferencesSpec;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.exports.controller.ExportController;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.exports.tabs.ColumnTitleTemplateBlockComponentTab;
import com.valbenia.addon.adix.exports.tabs.DataTemplateBlockComponentTab;
import com.valbenia.addon.adix.exports.tabs.SubtitleTemplateBlockComponentTab;
import com.valbenia.addon.adix.exports.tabs.TableBorderComponentTab;
import com.valbenia.addon.adix.exports.tabs.TitleTemplateBlockComponentTab;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.UITabContainer;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ServiceContext;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIButtonSpecLink;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Subclasses only supply printPage. Because callPage is final, every page goes through initialize
 * first, so printPage can read the controller, form handling and preference fields even when setup
 * recorded an error instead of finishing.
 */
public abstract class UIExportConfiguration extends UIConfiguration {
    /**
     * Set in initialize from the data access of the new controller, so it is false until callPage
     * runs. It decides the null table path when loading a preference, the cancel link target, the
     * mapping view links and which fields the read-only screen disables.
     */
    private boolean isExportMultiTables = false;
    /**
     * Maps each template tab id to the value its getExportWithTitleOrSubTitle returns. Only the
     * title, subtitle and column-title tabs are recorded, by printExportUsingTemplate. Insertion
     * order is kept, so the script written from it lists entries in that tab order.
     */
    private final Map<String, String> titleAndSubtitleAndHeaderMapping;
    /**
     * Maps the same tab ids to the element ids each tab reports as disabled.
     * printJSCreatingMapTitleAndSubtitle pairs it with the map above by tab id and leaves out tabs
     * that have no entry here.
     */
    private final Map<String, Set<String>> collapseExpandBlocks;
    /**
     * Built anew on every callPage from the current request and handed to each template tab, so it
     * is null if a print method runs before initialize.
     */
    private ContentController contentController;
    /**
     * Preference named by the workflow input parameter for this export type, or null. When set it
     * overrides the form's selection in initialize, replaces the dropdown by a label plus hidden
     * input, and makes the font-switching script treat a preference as in use.
     */
    private DEXInterfaceConfigurationBean workflowExportPreference;
    /**
     * Validated preferences turned into a map by CommonUtils. initialize looks the selected id up
     * in it, and its values become the dropdown options.
     */
    private Map<String, DEXInterfaceConfigurationBean> exportPreferences;
    protected boolean isUsedImportPrefWorkflow;
    /**
     * True on a plain entry to the page, false for exportPage values reload or back and for back
     * links. Only on a first load does an unknown workflow preference raise an error, and only
     * then does the constructor release the session manager's state.
     */
    private final boolean isFirstTimeLoad;

    public UIExportConfiguration(AdixExportContextState contextState) throws AdixException {
        super(contextState);
        // Computes the first-load flag before anything touches the session. Example:
        // exportPage=reload with no back link gives false; a missing exportPage with no back link
        // gives true.
        final String exportPageParam = this.contextState.getExportPage();
        isFirstTimeLoad = !"reload".equals(exportPageParam) && !"back".equals(exportPageParam) && !contextState.isBackLink();
        if (isFirstTimeLoad) {
            // Asks the session manager to release everything it holds for this user session, so a
            // fresh visit does not pick up form state that initialize saved on earlier requests.
            getSessionManager().releaseAllSessions(this.contextState.getServiceContext().getSession());
        }
        // Returning through a back link clears the remembered preference name. initialize only
        // copies posted request data while that name is empty, so this lets a back-link visit that
        // is not exportPage=back save the posted fields again.
        if (contextState.isBackLink() && !AddonStringUtils.isEmpty(getSessionManager().getPreferenceNameExisted())) {
            getSessionManager().setPreferenceNameExisted("");
        }
        // Both maps start empty and stay so until printExportUsingTemplate runs; printing their
        // script earlier emits an empty mapping object.
        collapseExpandBlocks = new LinkedHashMap<>();
        titleAndSubtitleAndHeaderMapping = new LinkedHashMap<>();
    }

    @Override
    public final void callPage(HttpServletRequest request) throws AdixException {
        initialize(request);
        printPage(request);
    }

    /**
     * Writes the page itself using the protected print helpers below. It runs after initialize,
     * which may have recorded an error in the session manager instead of completing.
     */
    protected abstract void printPage(HttpServletRequest request) throws AdixException;

    /**
     * Prepares all per-request state: controller, export type, form handling, file name and
     * extension, preferences and permissions. Every exception ends up in the catch blocks at the
     * end, so any step after the failing one is skipped and its fields keep their earlier values.
     */
    private final void initialize(HttpServletRequest request) {
        // Content controller for the template tabs, bound to the add-on's sniplet servlet path in
        // direct access mode.
        contentController = new ContentController(request, "/AdixSnipletServlet", AccessMode.DIRECT);
        try {
            // The export type follows from the current page type and is also stored as the session
            // attribute function, where other requests of the same session can read it.
            contextState.setExportType(getCurrentFunction(contextState.getCurrentPageType()));
            contextState.getServiceContext().getSession().setAttribute("function", contextState.getExportType());
            // The export spec combines the type, the service context of this request and its full
            // request URL; the controller built from it backs every later lookup such as isMulti
            // and isCSV.
            AdixExportSpec adixExportSpec = UIHelper.createAdixExportSpec(contextState.getExportType(), ServiceContext.getServiceContext(request), request.getRequestURL().toString());
            ExportController exportController = new ExportController(adixExportSpec);
            setExportController(exportController);
            // Read once here. Multi-table exports skip the template-format save, load preferences
            // without a table path and change several screens below.
            isExportMultiTables = exportController.getDataAccess().isMulti();
            // The form handling kept in the session by the previous request becomes this request's
            // form; the later steps edit that same object.
            final ExportFormHandling exportFormHandling = getSessionManager().getExportFormHandlingFromSession();
            setFormHandling(exportFormHandling);
            // An error recorded by an earlier request is printed now. The flag then blocks copying
            // request data and loading a preference, so the form stays as the failing request left
            // it.
            boolean isErrorExport = getSessionManager().isExportError();
            if (isErrorExport) {
                printExportErrorMessages();
            }
            final String exportPageParam = contextState.getExportPage();
            // Posted values are copied into the form handling only when there is no pending error,
            // the page is not exportPage=back and no preference name is remembered. Template
            // format fields are saved only for single-table exports that are not CSV.
            if (!isErrorExport && !"back".equals(exportPageParam) && AddonStringUtils.isEmpty(getSessionManager().getPreferenceNameExisted())) {
                exportFormHandling.saveDataForExportScreen(request);
                if (!isExportMultiTables && !exportController.getDataAccess().isCSV()) {
                    exportFormHandling.saveDataForTemplateFormat(request);
                }
            }
            // CSV always forces the CSV extension. Other exports keep whatever extension is set,
            // such as the 2003 one, and fall back to the 2007 extension only when none is set.
            if (contextState.getExportType().isCSV()) {
                exportFormHandling.setFileExtension(AdixConstants.EXTENSION.CSV);
            } else if (AddonStringUtils.isEmpty(exportFormHandling.getFileExtension())) {
                exportFormHandling.setFileExtension(AdixConstants.EXTENSION.EXCEL_2007);
            }
            // A missing file name is replaced by the controller's default, computed after the
            // extension is settled so the default can be built with it.
            if (AddonStringUtils.isEmpty(exportFormHandling.getFileName())) {
                exportFormHandling.setFileName(getDefaultResultFileName(exportFormHandling.getFileExtension()));
            }
            // Preferences read with the permission check switched on become both the lookup map
            // and the list searched for the workflow preference.
            final List<DEXInterfaceConfigurationBean> listExportPreference = getExportPreferences(true);
            this.exportPreferences = CommonUtils.getInstance().getExportPreferenceMappingMapFromList(listExportPreference);
            // The workflow parameter name depends on the export type; if none of the three cases
            // match, the name stays empty.
            String workflowParameterExportName = "";
            if (contextState.getExportType().isExcelForSingleTable()) {
                workflowParameterExportName = "exportExcelPreference";
            } else if (contextState.getExportType().isExcelForMultipleTables()) {
                workflowParameterExportName = "exportMultipleTablesPreference";
            } else if (contextState.getExportType().isCSV()) {
                workflowParameterExportName = "exportCSVTablesPreference";
            }
            // Nested so that a bad workflow preference is recorded without aborting setup: the
            // error is logged and stored, and the method continues with workflowExportPreference
            // left null, so the form's own preference id is used below. isErrorExport was read
            // before this point, so the remaining steps still take the non-error path in this
            // request.
            try {
                // The parameter value is matched by CommonUtils.getPreference against the
                // validated list; an empty or absent value is not treated as an error.
                final String inputExportPref = contextState.getServiceContext().getSession().getInputParameterValue(false, workflowParameterExportName);
                this.workflowExportPreference = CommonUtils.getInstance().getPreference(inputExportPref, listExportPreference);
                // Raises an error only on a first load with a non-empty parameter that matched
                // nothing; on reload or back the same mismatch passes without a message.
                if (isFirstTimeLoad && this.workflowExportPreference == null && !AddonStringUtils.isEmpty(inputExportPref)) {
                    throw new AdixException(AdixErrorMessages.get_InvalidPreference(inputExportPref));
                }
            } catch (AdixException ex) {
                getSessionManager().saveExportFormHandlingToSession(null);
                AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
                UIHelper.setExportError(getSessionManager(), ex);
            }

            String selectedExportPreferenceId;
            // The workflow preference always wins and its UUID is used; otherwise the id currently
            // held by the form handling is taken.
            if (this.workflowExportPreference == null) {
                selectedExportPreferenceId = exportFormHandling.getExportPreferenceId();
            } else {
                selectedExportPreferenceId = this.workflowExportPreference.getUUID();
            }
            if (!isErrorExport) {
                // The controller's session is told which preference is selected, resolved by id,
                // even on exportPage=back; only reloading the form from it is skipped on back.
                exportController.getAdixSession().saveExportPreference(CommonUtils.getInstance().getPreferenceById(selectedExportPreferenceId));
                if (!"back".equals(exportPageParam)) {
                    // The value -1 is the dropdown's no-preference option. Example: choosing it
                    // and reloading builds a fresh form handling that keeps only the current file
                    // name, fills the default CSV or spreadsheet options for this context, and
                    // installs it with setFormHandling.
                    if (String.valueOf(-1).equals(selectedExportPreferenceId)) {
                        final ExportFormHandling tmpFormHanling = new ExportFormHandling();
                        tmpFormHanling.setFileName(exportFormHandling.getFileName());
                        UIBeanHelperUtils.getInstance().setDefaultExportedCSVOrExcelOptionValue(tmpFormHanling, contextState);
                        setFormHandling(tmpFormHanling);
                    } else {
                        // Otherwise the preference's stored settings are loaded into the form
                        // handling, identified by its formatted primary key. The table path is
                        // null for multi-table exports, and the boolean after the key is true for
                        // every non-CSV export.
                        final DEXInterfaceConfigurationBean tmpExportPreference = exportPreferences.get(selectedExportPreferenceId);
                        UIBeanHelperUtils.getInstance().loadFormHandlingFromDEX(isExportMultiTables ? null : exportController.getDataAccess().getDataAccessSpec().getCurrentTable().getTablePath(),
                                exportFormHandling, tmpExportPreference.getPrimaryKey().format(), !contextState.getExportType().isCSV(), isExportMultiTables, contextState.getServiceContext().getCurrentHome().getRepository());
                        exportFormHandling.setFileName(exportFormHandling.getFileName());
                    }
                }
            }
            // The list is read again with the permission flag off, unlike above, and the
            // controller's preference names from it are saved in the session.
            List<DEXInterfaceConfigurationBean> allExportPreferences = getExportPreferences(false);
            getSessionManager().savePrefNamesIntoSession(exportController.getPreferenceNames(allExportPreferences));
            // Storing the form handling back lets the next request, such as a reload or back,
            // restore it at the start of initialize.
            getSessionManager().saveExportFormHandlingToSession(exportFormHandling);
            // Date patterns are only needed by the CSV options, so they are stored for CSV exports
            // alone.
            if (contextState.getExportType().isCSV()) {
                getSessionManager().saveDatePatterns(exportController.getDatePatterns());
            }
            // Permission flags and the modal flag used by the print methods are set last; a
            // failure above skips them, leaving those inherited fields at their earlier values.
            getGlobalPermissionForExportScreen();
            checkIsModalScreen(request);
        } catch (AdixException ex) {
            getSessionManager().saveExportFormHandlingToSession(null);
            AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            UIHelper.setExportError(getSessionManager(), ex);
        } catch (Exception ex) {
            getSessionManager().saveExportFormHandlingToSession(null);
            AdixLogger.getLoggingCategory().error(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex), ex);
            UIHelper.setExportError(getSessionManager(), new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex)));
        }
    }

    /**
     * Builds a query spec for the current user, schema and target format and reads matching
     * interface configurations from the cache. When isCalledOnInstance is true the spec is marked
     * multiple-table and has no table path; otherwise it carries the current table's path. The
     * target type is CSV only when the export type equals ExportType.CSV, and EXCEL for every
     * other type.
     */
    private List<DEXInterfaceConfigurationBean> getExportPreferences(boolean permissionOfPreferenceValidated) {
        final DEXPreferencesSpec dexPreferencesSpec = new DEXPreferencesSpec();
        dexPreferencesSpec.setCurrentUser(this.contextState.getServiceContext().getSession().getUserReference());
        dexPreferencesSpec.setMultipleTablePreference(this.contextState.getServiceContext().isCalledOnInstance());
        dexPreferencesSpec.setSchemaLocation(this.contextState.getServiceContext().getCurrentAdaptation().getSchemaLocation());
        dexPreferencesSpec.setSourceApplicationType(ApplicationType.EBX);
        dexPreferencesSpec.setTargetApplicationType(ExportType.CSV.equals(this.contextState.getExportType()) ? ApplicationType.CSV : ApplicationType.EXCEL);
        dexPreferencesSpec.setTablePath(this.contextState.getServiceContext().isCalledOnInstance() ? null : this.contextState.getServiceContext().getCurrentTable().getPathInSchema().format());
        // Passed through as given: true for the first read in initialize, false for the second.
        dexPreferencesSpec.setPermissionOfPreferenceValidated(permissionOfPreferenceValidated);
        return DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader().getDEXInterfaceConfigurationBeans(dexPreferencesSpec);
    }

    protected final ContentController getContentController() {
        return contentController;
    }

    protected final PageType getCurrentPage() {
        return contextState.getCurrentPageType();
    }

    /**
     * Delegates to the controller, which must already exist; initialize calls this only after
     * setExportController.
     */
    private String getDefaultResultFileName(String fileExtension) {
        return getExportController().getDefaultResultFileName(fileExtension);

    }

    /**
     * Writes the bottom bar. A mapping button is added only when global mapping is read-write: the
     * table mapping screen for multi-table pages, the column mapping screen for CSV and
     * single-table pages. The export button is the default button, and the cancel link returns to
     * the back page, whose URL differs for multi-table exports. printJSShowExportBtn may hide the
     * export button while no preference is chosen.
     */
    protected final void printFormFooterComponent(UIFormSpec formSpec) {
        UIButtonSpecJSAction mappingBtn = null;
        if (isGlobalMappingReadWrite) {
            if (contextState.getCurrentPageType().isExportExcelMultipleTables()) {
                mappingBtn = getButtonAction(AdixInfoMessages.get_Import_Multiple_Button_MappingTbl(), "btnMappingTbl", "ebx_addon_DEX_goScreenMappingTbl()");
                mappingBtn.setRelief(UIButtonRelief.EMBOSSED);
            } else if (contextState.getCurrentPageType().isExportCSV() || contextState.getCurrentPageType().isExportExcelSingleTable()) {
                mappingBtn = getButtonAction(AdixInfoMessages.get_Import_ImportConfiguration_Button_Mapping(), "btnMappingCol", "ebx_addon_DEX_goScreenMappingCol()");
                mappingBtn.setRelief(UIButtonRelief.EMBOSSED);
            }
            formSpec.addActionForwardInBottomBar(mappingBtn, true);
        }
        final UIButtonSpecJSAction exportBtn = getButtonAction(AdixInfoMessages.get_Export_ExportConfiguration_Button_Export(), "btnExport", "ebx_addon_DEX_doExport()");
        exportBtn.setDefaultButton(true);
        final UIButtonSpecLink cancelButton = new UIButtonSpecLink(AdixInfoMessages.get_Export_ExportConfiguration_Button_Cancel(), UIHelper.getBackPageUrl(contextState.getServiceContext(), isExportMultiTables));
        cancelButton.setRelief(UIButtonRelief.EMBOSSED);
        formSpec.addActionForwardInBottomBar(exportBtn, true);
        formSpec.addActionBackInBottomBar(cancelButton);
    }

    protected final void printResultFileNameComponent(UIServiceComponentWriter writer) throws AdixException {
        // The displayed name comes from the inherited getExportedFileName with the name and
        // extension; a null result falls back to the bare stored name.
        String exportedFileName = getExportedFileName(getFormHandling().getFileName(), getFormHandling().getFileExtension());
        if (exportedFileName == null) {
            exportedFileName = getFormHandling().getFileName();
        }
        final UIFormLabelSpec.DocumentationPane resultFileNamePane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Export_ExportConfiguration_Label_FileName());
        resultFileNamePane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_FileNameTooltip());
        final UIFormLabelSpec label = new UIFormLabelSpec(resultFileNamePane, AdixInfoMessages.get_Export_ExportConfiguration_Label_FileName());
        label.setMandatoryIndicator();
        // Row start and input are wrapped so that endFormRow in finally always closes the row,
        // even after the exception handler has run.
        try {
            writer.startFormRow(label);
            // Special characters are removed before the name is written into the single-quoted
            // value attribute. The id resultFileName is what the extension-change and modal-view
            // scripts read.
            writer.add("<input type='text' name='resultFileName' id='resultFileName' value='"
                    + removeSpecialCharactersInFileName(exportedFileName) + "'/>");
            UIHelper.printMandatoryField(writer, "fileNameMandatory", AdixInfoMessages.get_Export_ExportConfiguration_Message_FileNameMandatory());
        } catch (Exception ex) {
            UIHelper.processAdixExceptionBeforeEndingComponent(ex);
        } finally {
            writer.endFormRow();
        }
    }

    /**
     * Emits ebx_addon_DEX_readOnlyCheckBox(id), the label side of the PK and FK pairing. Clicking
     * pkExportLabel while pkPermalink is checked unchecks both boxes; otherwise it returns true
     * and the click stands. fkExportLabel pairs with fkPermalink the same way, and any other id
     * does nothing.
     */
    private void printJSReadOnlyCheckBox(UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_readOnlyCheckBox");
        writer.addJS("(id){");
        writer.addJS("if(id=='");
        writer.addJS("pkExportLabel");
        writer.addJS("'){");
        writer.addJS("var pkPermalink = document.getElementById('");
        writer.addJS("pkPermalink");
        writer.addJS("');");
        writer.addJS("if(pkPermalink!= undefined && pkPermalink.checked){");
        writer.addJS("document.getElementById(id).checked = false;");
        writer.addJS("pkPermalink.checked = false;");
        writer.addJS("}else{");
        writer.addJS("return true;");
        writer.addJS("}");
        writer.addJS("}else if(id=='");
        writer.addJS("fkExportLabel");
        writer.addJS("'){");
        writer.addJS("var fkPermalink = document.getElementById('");
        writer.addJS("fkPermalink");
        writer.addJS("');");
        writer.addJS("if(fkPermalink != undefined && fkPermalink.checked){");
        writer.addJS("document.getElementById(id).checked = false;");
        writer.addJS("fkPermalink.checked = false;");
        writer.addJS("}else{");
        writer.addJS("return true;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * Emits the read-only function above plus ebx_addon_DEX_doChangePermalink(id). For pkPermalink
     * or fkPermalink the matching label box ends up checked whether the permalink box was just
     * checked or unchecked. Together: checking a permalink checks its label, and clicking the
     * label while the permalink is on clears both, so a permalink does not stay on without its
     * label.
     */
    protected final void printJSCheckPermalink(UIServiceComponentWriter writer) {
        printJSReadOnlyCheckBox(writer);
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_doChangePermalink");
        writer.addJS("(id){");
        writer.addJS("if(id=='");
        writer.addJS("pkPermalink");
        writer.addJS("'){");
        writer.addJS("var pkPermalink = document.getElementById(id);");
        writer.addJS("var pKLabel = document.getElementById('");
        writer.addJS("pkExportLabel");
        writer.addJS("');");
        writer.addJS("if(pkPermalink.checked){");
        writer.addJS("pkPermalink.checked = true;");
        writer.addJS("pKLabel.checked = true;");
        writer.addJS("}else{");
        writer.addJS("pKLabel.checked = true;");
        writer.addJS("}");
        writer.addJS("} else if(id=='");
        writer.addJS("fkPermalink");
        writer.addJS("'){");
        writer.addJS("var fkPermalink = document.getElementById(id);");
        writer.addJS("var fKLabel = document.getElementById('");
        writer.addJS("fkExportLabel");
        writer.addJS("');");
        writer.addJS("if(fkPermalink.checked){");
        writer.addJS("fKLabel.checked = true;");
        writer.addJS("}else{");
        writer.addJS("fKLabel.checked = true;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * The current selection is the form handling's preference id as a string. The workflow
     * preference, if any, is passed both as the fixed value and as the disabled flag.
     */
    private void printExportPreferencesComponent(UIServiceComponentWriter writer) throws AdixException {

        final UIFormLabelSpec.DocumentationPane preferencesPane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Ui_Label_Preference());
        preferencesPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_ExportPreferenceTooltip());

        final String selectValue = String.valueOf(this.getExportFormHandling().getExportPreferenceId());
        printPreference(writer, new UIFormLabelSpec(preferencesPane, AdixInfoMessages.get_Ui_Label_Preference()), "exportPreferences",
                "ebx_addon_DEX_changeSavingPreferences()", new ArrayList<>(exportPreferences.values()), selectValue,
                this.workflowExportPreference, (this.workflowExportPreference != null));
    }

    /**
     * Writes one preference form row in one of two forms. With no fixed preference it is a select
     * of class selectPreferences, the class the client scripts reset, whose change handler first
     * runs ebx_addon_DEX_checkSelectedPreference and then the given event. With a fixed preference
     * it shows the name as a label and posts its UUID through a hidden input under the same name
     * and id, so code reading exportPreferences still finds a value.
     */
    private void printPreference(UIServiceComponentWriter writer, UIFormLabelSpec formLabelSpec, String component, String onchangeEvent,
                                 List<DEXInterfaceConfigurationBean> preferences, String selectedValue, DEXInterfaceConfigurationBean preferenceParameter, boolean isDisabled) throws AdixException {
        try {
            writer.startFormRow(formLabelSpec);

            if (preferenceParameter == null) {
                writer.add("<select ").addSafeAttribute("class", "selectPreferences").addSafeAttribute("name", component)
                        .addSafeAttribute("id", component);

                writer.add(" onChange='ebx_addon_DEX_checkSelectedPreference(this);" + onchangeEvent + ";'");
                // From printExportPreferencesComponent the disabled flag is true exactly when a
                // fixed preference is given, so when called from there this branch sees it false
                // and the selected option is marked.
                if (isDisabled) {
                    writer.add(" disabled");
                }
                writer.add(">");

                // The first option always carries -1, the value that initialize and the scripts
                // read as no preference.
                writer.add("<option").addSafeAttribute("value", "-1");
                writer.add(">");
                writer.add(AdixInfoMessages.get_Import_Multiple_FileSelection_Label_NoPreference());
                writer.add("</option>");

                for (DEXInterfaceConfigurationBean iterPreference : preferences) {
                    writer.add("<option").addSafeAttribute("value", iterPreference.getPrimaryKey().format() + "");
                    // An option is marked selected when its formatted primary key equals the
                    // selected value; with no match the browser shows the first, no-preference
                    // option.
                    if (!isDisabled && selectedValue.equals(iterPreference.getPrimaryKey().format())) {
                        writer.add(" selected ");
                    }
                    writer.add(">");
                    writer.addSafeInnerHTML(iterPreference.getName());
                    writer.add("</option>");
                }
                writer.add("</select>");
            } else {
                writer.add("<label>").addSafeInnerHTML(preferenceParameter.getName()).add("</label>");
                writer.add("<input");
                writer.addSafeAttribute("type", "hidden");
                writer.addSafeAttribute("name", component);
                writer.addSafeAttribute("id", component);
                writer.addSafeAttribute("value", preferenceParameter.getUUID());
                writer.add(">");
            }

        } catch (Exception ex) {
            // Errors are handed to UIHelper first, then the row is closed in finally.
            UIHelper.processAdixExceptionBeforeEndingComponent(ex);
        } finally {
            writer.endFormRow();
        }
    }

    /**
     * Emits ebx_addon_DEX_changeSavingPreferences, the dropdown's change event: it posts the first
     * form on the page to the current page action with exportPage=reload. That request is not a
     * first load, so it copies the posted fields and then reloads the form handling from the newly
     * selected preference, or from defaults for -1.
     */
    protected final void printJSChangeSavingPreferences(UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_changeSavingPreferences");
        writer.addJS("()");
        writer.addJS("{");
        writer.addJS("   var frm = document.forms[0];");
        writer.addJS("   frm.action = '");
        writer.addJS(this.contextState.getServiceContext().getURLForIncludingResource(UIHelper.getURLForAction(contextState.getCurrentPageType().toString())));
        writer.addJS("&exportPage=reload");
        writer.addJS("';");
        writer.addJS("    frm.submit();");
        writer.addJS("}");
    }

    /**
     * Emits the client logic that keeps preference selects and mapping options consistent.
     * ebx_addon_DEX_checkSelectedPreference keeps the changed select's value, resets every select
     * of class selectPreferences to -1 and restores the changed one, so at most one preference
     * select is active.
     */
    private final void printJSCheckSelectedPreference(UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_checkSelectedPreference");
        writer.addJS(" (activePreference)");
        writer.addJS(" {");
        writer.addJS("var importPreferences = document.getElementById('importPreferences');");
        writer.addJS("var exportPreferences = document.getElementById('exportPreferences');");
        writer.addJS("var applicationPreferences = document.getElementById('applicationPreferences');");
        writer.addJS("var loadImportMapping = document.getElementById('loadImportMapping');");
        writer.addJS("var loadExportMapping = document.getElementById('defaultExportMapping');");
        writer.addJS("var curVal = activePreference && activePreference.value ? activePreference.value: '';");
        writer.addJS("resetSelectPreference();");
        writer.addJS("if (activePreference) {");
        writer.addJS("activePreference.value = curVal;");
        writer.addJS("}");
        // Without an importPreferences element, or with it at -1, mapping checkboxes are cleared,
        // the default export mapping box is checked and the PK and FK options are enabled;
        // otherwise import mapping is checked, those options are disabled and default export
        // mapping is unchecked.
        writer.addJS("if (!importPreferences || importPreferences.value == -1) {");
        writer.addJS("\tresetMappingCheckBox();");
        writer.addJS("if(loadExportMapping) loadExportMapping.checked = true;");
        writer.addJS("\tdisableOptions(false);");
        writer.addJS("\treturn;");
        writer.addJS("}");
        writer.addJS("if(loadImportMapping && !loadImportMapping.checked) loadImportMapping.checked = true;");
        writer.addJS("disableOptions(true);");
        writer.addJS("if(loadExportMapping) loadExportMapping.checked = false;");
        writer.addJS("}");
        // disableOptions skips any of the four PK and FK elements missing from the page, so the
        // same script works on screens without them.
        writer.addJS("function disableOptions(isDisabled) {");
        writer.addJS("var pkExportLabel = document.getElementById('pkExportLabel');");
        writer.addJS("var pkPermalink = document.getElementById('pkPermalink');");
        writer.addJS("var fkExportLabel = document.getElementById('fkExportLabel');");
        writer.addJS("var fkPermalink = document.getElementById('fkPermalink');");
        writer.addJS("\tif (pkExportLabel)");
        writer.addJS("\tpkExportLabel.disabled = isDisabled;");
        writer.addJS("if (pkPermalink)");
        writer.addJS("\tpkPermalink.disabled = isDisabled;");
        writer.addJS("\tif (fkExportLabel)");
        writer.addJS("\tfkExportLabel.disabled = isDisabled;");
        writer.addJS("if (fkPermalink)");
        writer.addJS("\t\tfkPermalink.disabled = isDisabled;");
        writer.addJS("}");
        writer.addJS("function resetMappingCheckBox() {");
        writer.addJS("var mappingCheckBoxes = document.getElementsByClassName('mappingCheckBox');");
        writer.addJS("for(var i = 0; i < mappingCheckBoxes.length; i++) {");
        writer.addJS("mappingCheckBoxes[i].checked = false;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("function resetSelectPreference() {");
        writer.addJS("var preferences = document.getElementsByClassName('selectPreferences');");
        writer.addJS("for(var i = 0; i < preferences.length; i++) {");
        writer.addJS("preferences[i].value = -1;");
        writer.addJS("}");
        writer.addJS("}");
        // reloadExportPreference is called as soon as the script runs: any preference select other
        // than importPreferences that is not -1 re-enables the PK and FK options and clears the
        // mapping boxes.
        writer.addJS("function reloadExportPreference() {");
        writer.addJS("\tvar preferences = document.getElementsByClassName('selectPreferences');");
        writer.addJS("\tfor(var i = 0; i < preferences.length; i++) {");
        writer.addJS("\tif(preferences[i].value != -1 && preferences[i].id !== 'importPreferences') {");
        writer.addJS("\t\t\tdisableOptions(false);");
        writer.addJS("\t\t\tresetMappingCheckBox();");
        writer.addJS("\t}");
        writer.addJS("\t}");
        writer.addJS("}");
        writer.addJS("reloadExportPreference();");
    }

    /**
     * Writes the selection script before the export preference row. No import preference select is
     * written here, so the script's importPreferences lookups find nothing and take their fallback
     * branch.
     */
    protected final void printImportAndExportPreferencesComponent(UIServiceComponentWriter writer, boolean isCSV) throws AdixException {
        printJSCheckSelectedPreference(writer);
        printExportPreferencesComponent(writer);

    }

    /**
     * The extension choices come from the transformer catalog of the current repository and are
     * marked from the form handling.
     */
    protected final void printExtensionComponent(UIServiceComponentWriter writer) throws AdixException {
        UIHelper.printExtensionsComponent(writer, TransformerCatalogBridge.getTransformers(contextState.getServiceContext().getCurrentHome().getRepository()),
                this.getExportFormHandling(), getLocale());
    }

    /**
     * Only the two spreadsheet export types get this row; CSV gets nothing. An empty extension is
     * first set to the XLSX value of FileExtension.
     */
    protected final void printSavingAsTypeOptionsComponent(UIServiceComponentWriter writer) throws AdixException {
        if (contextState.getExportType().isExcelForSingleTable() || contextState.getExportType().isExcelForMultipleTables()) {
            final UIFormLabelSpec.DocumentationPane fileTypeOptionPane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Export_ExportConfiguration_Label_SaveAsTypeTooltip());
            fileTypeOptionPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003(), AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003Tooltip());
            fileTypeOptionPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007(), AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007Tooltip());
            writer.startFormRow(new UIFormLabelSpec(fileTypeOptionPane, AdixInfoMessages.get_Export_ExportConfiguration_Label_SaveAsType()));
            try {
                if (AddonStringUtils.isEmpty(this.getFormHandling().getFileExtension())) {
                    this.getFormHandling().setFileExtension(FileExtension.XLSX.getValue());
                }
                // Both radios share the name fileExtensions; each uses its extension string as id
                // and value, and its click rewrites the file name through
                // ebx_addon_DEX_changeFileExtension. The 2007 radio's id is what
                // ebx_addon_DEX_validateRowAndColumn looks up to pick the row and column limits.
                writer.add("<span style='display: inline-block;width: 105px;'>");
                writer.add("<input name='"); //$NON-NLS-1$
                writer.add("fileExtensions");
                writer.add("' id='"); //$NON-NLS-1$
                writer.add(FileExtension.XLS.getValue());
                writer.add("' value='"); //$NON-NLS-1$
                writer.add(FileExtension.XLS.getValue());
                writer.add("' type='radio' onclick='ebx_addon_DEX_changeFileExtension(this,\"resultFileName\");'"); //$NON-NLS-1$
                // The 2003 radio is checked when the stored extension equals the EXCEL_2003
                // constant, the 2007 radio when it equals EXCEL_2007.
                if (AdixConstants.EXTENSION.EXCEL_2003.equals(this.getFormHandling().getFileExtension())) {
                    writer.add(" checked='checked' ");
                }
                writer.add("/>");
                writer.add("<label for='" + AdixConstants.EXTENSION.EXCEL_2003 + "'>" + AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003().formatMessage(getLocale()) + "</label></span>");
                writer.add("<input name='"); //$NON-NLS-1$
                writer.add("fileExtensions");
                writer.add("' id='"); //$NON-NLS-1$
                writer.add(AdixConstants.EXTENSION.EXCEL_2007);
                writer.add("' value='"); //$NON-NLS-1$
                writer.add(AdixConstants.EXTENSION.EXCEL_2007);
                writer.add("' type='radio' onclick='ebx_addon_DEX_changeFileExtension(this,\"resultFileName\");'"); //$NON-NLS-1$
                if (AdixConstants.EXTENSION.EXCEL_2007.equals(this.getFormHandling().getFileExtension())) {
                    writer.add(" checked='checked' ");
                }
                writer.add("/>");
                writer.add("<label for='" + AdixConstants.EXTENSION.EXCEL_2007 + "'>");
                writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007());
                writer.add("</label>");
            } catch (Exception ex) {
                UIHelper.processAdixExceptionBeforeEndingComponent(ex);
            } finally {
                writer.endFormRow();
            }
        }
    }

    /**
     * Emits ebx_addon_DEX_changeFileExtension(fileExtension, txtFileNameId): trims the name, cuts
     * it at the last dot and appends the clicked radio's value. Example: ' sales.xls ' with radio
     * value v becomes 'sales' followed by v. A name with no dot, or whose only dot is the first
     * character, is left as typed. It then calls ebx_addon_DEX_changeFontNamesAndFontSizes, so
     * that script must be on the page too.
     */
    protected final void printJSChangeFileExtensionOption(UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_changeFileExtension");
        writer.addJS("(fileExtension, txtFileNameId)");
        writer.addJS("{");
        writer.addJS("   var txtFileName= document.getElementById(txtFileNameId);");
        writer.addJS("   var fullFileName= \"\";");
        writer.addJS("   if (txtFileName)");
        writer.addJS("   {");
        writer.addJS("      fullFileName= txtFileName.value;");
        writer.addJS("   }");
        writer.addJS("   var extension=fileExtension.value;");
        writer.addJS("   if (fullFileName!=null && fullFileName.length>0)");
        writer.addJS("   {");
        writer.addJS("      fullFileName=fullFileName.replace(/^\\s+|\\s+$/g,'');");
        writer.addJS("      var dotIndex=fullFileName.lastIndexOf('"); //$NON-NLS-1$
        writer.addJS(".");
        writer.addJS("');");
        writer.addJS("     if (dotIndex>0)");
        writer.addJS("     {");
        writer.addJS("        var filename=fullFileName.substring(0,dotIndex);");
        writer.addJS("        txtFileName.value=filename+extension;");
        writer.addJS("     }");
        writer.addJS("   }");
        writer.addJS("   ebx_addon_DEX_changeFontNamesAndFontSizes(extension);");
        writer.addJS("}");
    }

    /**
     * Styles for the colour menus and previews of the template tabs; the id rules cover the font
     * and background colour menus of the title, subtitle, column-title and data blocks.
     */
    protected final void printCSSExportUsingTemplate(UIServiceComponentWriter writer) {
        writer.add("<style>"); //$NON-NLS-1$
        writer.add(".adix_MnuColor{width:133px;zoom:1;display:none;z-index:1000;overflow:hidden;}");
        writer.add(".adix_MnuColor a{height:9px;width:9px;float:left;display:block;overflow:hidden;text-indent:999px;margin:0;cursor:pointer;border:1px solid #F6F7EE;}");
        writer.add(".adix_MnuColor a:hover{border:1px solid black;}");
        writer.add(".adix_PreviewMnuColor {display:block;height:16px;padding:3px;overflow:hidden;float:left;zoom:1;margin-left: -2px;}");
        writer.add(".adix_PreviewMnuColor:after{display:block;clear:both;visibility:hidden;content:'.';height:0;text-align: center;}");
        writer.add(".adix_PreviewMnuColor em{height:16px;width:30px;float:left;display:block;overflow:hidden;text-indent:999px;margin:.75px;border:1px solid black;}");
        writer.add(".adix_PreviewMnuColor span{font-weight:normal;padding-left:3px;display:block;float:left;}");
        writer.add(".adix_FontStyle span{margin-left: 2px;margin-right: 5px;}");
        writer.add(".adix_template_table{width: 100%}");
        writer.add(".adix_template_label{width: 100px;text-align:right;padding-right: 10px}");
        writer.add(".adix_template_button{display: inline-block;width: 103px;}");

        writer.add("#adix_title_mnuFontColorId .ebx_Input {vertical-align: middle;}");
        writer.add("#adix_title_mnuBackgroundColorId .ebx_Input {vertical-align: middle;}");
        writer.add("#adix_subtitle_mnuFontColorId .ebx_Input {vertical-align: middle;}");
        writer.add("#adix_subtitle_mnuBackgroundColorId .ebx_Input {vertical-align: middle;}");
        writer.add("#adix_column_title_mnuFontColorId .ebx_Input {vertical-align: middle;}");
        writer.add("#adix_column_title_mnuBackgroundColorId .ebx_Input {vertical-align: middle;}");
        writer.add("#adix_data_mnuFontColorId .ebx_Input {vertical-align: middle;}");
        writer.add("#adix_data_mnuBackgroundColorId .ebx_Input {vertical-align: middle;}");

        writer.add("</style>"); //$NON-NLS-1$

    }

    /**
     * Builds the five template tabs over one shared TemplateFormat, in the order title, subtitle,
     * table border, column title, data; the title and subtitle tabs also receive the current
     * table's title and description. After display, errors kept by four of the tabs become service
     * messages, and the title, subtitle and column-title tabs record their values and disabled ids
     * in the two maps.
     */
    protected final void printExportUsingTemplate(UIServiceComponentWriter writer, UITabContainer tabContainer) throws AdixException {
        try {
            final TemplateFormat templateFormat = this.getFormHandling().getTemplateFormat();
            final TitleTemplateBlockComponentTab titleTab = new TitleTemplateBlockComponentTab(contentController, templateFormat,getExportController().getTitleOfCurrentTable());
            final SubtitleTemplateBlockComponentTab subtitleTab = new SubtitleTemplateBlockComponentTab(contentController, templateFormat,getExportController().getDescriptionOfCurrentTable());
            final TableBorderComponentTab tableBorderTab = new TableBorderComponentTab(contentController, templateFormat);
            final ColumnTitleTemplateBlockComponentTab columnTab = new ColumnTitleTemplateBlockComponentTab(contentController, templateFormat);
            final DataTemplateBlockComponentTab dataTab = new DataTemplateBlockComponentTab(contentController, templateFormat);

            tabContainer.addTab(titleTab);
            tabContainer.addTab(subtitleTab);
            tabContainer.addTab(tableBorderTab);
            tabContainer.addTab(columnTab);
            tabContainer.addTab(dataTab);
            CommonMappingUIHelper.INSTANCE.printTitle(writer, AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TableTemplate(), "", false);

            writer.add("<div>");
            // The closing div is written in finally so the markup stays balanced if display
            // throws.
            try {
                tabContainer.display();
            } finally {
                writer.add("</div>");
            }

            if (titleTab.getException() != null) {
                contextState.getServiceContext().addMessage(titleTab.getException().getUserMessage());
            }
            if (subtitleTab.getException() != null) {
                contextState.getServiceContext().addMessage(subtitleTab.getException().getUserMessage());
            }
            if (columnTab.getException() != null) {
                contextState.getServiceContext().addMessage(columnTab.getException().getUserMessage());
            }
            if (dataTab.getException() != null) {
                contextState.getServiceContext().addMessage(dataTab.getException().getUserMessage());
            }

            // Recorded after display has run; printJSCreatingMapTitleAndSubtitle reads these maps
            // later.
            this.titleAndSubtitleAndHeaderMapping.put(titleTab.getId(), titleTab.getExportWithTitleOrSubTitle());
            this.titleAndSubtitleAndHeaderMapping.put(subtitleTab.getId(), subtitleTab.getExportWithTitleOrSubTitle());
            this.titleAndSubtitleAndHeaderMapping.put(columnTab.getId(), columnTab.getExportWithTitleOrSubTitle());
            this.collapseExpandBlocks.put(titleTab.getId(), titleTab.getElementIdsDisabled());
            this.collapseExpandBlocks.put(subtitleTab.getId(), subtitleTab.getElementIdsDisabled());
            this.collapseExpandBlocks.put(columnTab.getId(), columnTab.getElementIdsDisabled());

        } catch (Exception ex) {
            // Any failure is passed to UIHelper; the maps then keep whatever entries were added
            // before it.
            UIHelper.processAdixExceptionBeforeEndingComponent(ex);
        }
    }

    /**
     * Emits every client function the template validation needs. The mapping script reads the maps
     * filled by printExportUsingTemplate, and the validators switch tabs through this container,
     * so it must be the same container that holds the template tabs.
     */
    protected final void printJSExportUsingTemplate(UIServiceComponentWriter writer, UITabContainer tabContainer) {
        printJSGetColor(writer);
        printJSHideColor(writer);
        printJSCreateMnuColor(writer);
        printJSCreatingMapTitleAndSubtitle(writer);
        printJSSetTitleOrSubtitleButtonDisabled(writer);
        UIHelper.printJSSetAllElememntDisabled(writer);
        UIHelper.printJSSetExpandCollapseBlockDisabled(writer);
        UIHelper.printJSDisableTitleOrSubtitleAtLoading(writer);
        printJSValidateRowAndColumn(writer);
        UIHelper.printJSValidatingNumber(writer);
        UIHelper.printJSValidatingEmptyValue(writer);
        printJSValidateRows(writer, tabContainer);
        printJSValidateTitleIfDefineRowAndColumn(writer, tabContainer);
        printJSValidateSubtitleIfDefineRowAndColumn(writer, tabContainer);
    }

    /**
     * Emits ebx_addon_DEX_createMnuColor, which only makes the given colour menu visible when it
     * exists.
     */
    private void printJSCreateMnuColor(UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_createMnuColor");
        writer.addJS("(mnuColorId)");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("  var mnuColor=document.getElementById(mnuColorId);"); //$NON-NLS-1$
        writer.addJS("  if (mnuColor)"); //$NON-NLS-1$
        writer.addJS("  {"); //$NON-NLS-1$
        writer.addJS("    mnuColor.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("  }"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$

    }

    /**
     * Emits ebx_addon_DEX_hideColor(mnuColorId, hiddenMnuColorId). With configuration read-write
     * it toggles the menu, hiding the other given menu when opening one; otherwise the function
     * body is empty, so clicks leave the menus closed.
     */
    private void printJSHideColor(UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_hideColor");
        writer.addJS("(mnuColorId, hiddenMnuColorId)");
        writer.addJS("{"); //$NON-NLS-1$
        if (this.isGlobalConfigurationReadWrite) {
            writer.addJS("  var mnuColor=document.getElementById(mnuColorId);"); //$NON-NLS-1$
            writer.addJS("  if (mnuColor)"); //$NON-NLS-1$
            writer.addJS("  {"); //$NON-NLS-1$
            writer.addJS("    if (mnuColor.style.display==\"none\")"); //$NON-NLS-1$
            writer.addJS("    {"); //$NON-NLS-1$
            writer.addJS("      mnuColor.style.display=\"block\";"); //$NON-NLS-1$
            writer.addJS("      var hiddenMnuColor=document.getElementById(hiddenMnuColorId);"); //$NON-NLS-1$
            writer.addJS("      if (hiddenMnuColor)"); //$NON-NLS-1$
            writer.addJS("      {"); //$NON-NLS-1$
            writer.addJS("        hiddenMnuColor.style.display=\"none\";"); //$NON-NLS-1$
            writer.addJS("      }"); //$NON-NLS-1$
            writer.addJS("    }else"); //$NON-NLS-1$
            writer.addJS("    {"); //$NON-NLS-1$
            writer.addJS("      mnuColor.style.display=\"none\";"); //$NON-NLS-1$
            writer.addJS("    }"); //$NON-NLS-1$
            writer.addJS("    "); //$NON-NLS-1$
            writer.addJS("  }"); //$NON-NLS-1$
        }
        writer.addJS("}");

    }

    /**
     * Emits ebx_addon_DEX_getColor: puts a swatch in the preview element with the colour as
     * background and a tooltip of the form code(id), then copies the colour id into the storing
     * input. Example: color_id #FF0000 and code Red give the tooltip Red(#FF0000).
     */
    private void printJSGetColor(UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_getColor");
        writer.addJS("(previewMnuColorId,color_id, color_code, store_color_id)");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("    var previewMnuColor=document.getElementById(previewMnuColorId);"); //$NON-NLS-1$
        writer.addJS("    if (previewMnuColor)"); //$NON-NLS-1$
        writer.addJS("    {"); //$NON-NLS-1$
        writer.addJS("      previewMnuColor.innerHTML=\"<em style=\\\"background-color: \"+color_id+\";\\\" title=\\\"\"+color_code+\"(\"+color_id+\")\\\"></em>\";  "); //$NON-NLS-1$
        writer.addJS("    \tvar store_color=document.getElementById(store_color_id);"); //$NON-NLS-1$
        writer.addJS("    \tif (store_color)"); //$NON-NLS-1$
        writer.addJS("    \t{"); //$NON-NLS-1$
        writer.addJS("    \t   store_color.value=color_id;"); //$NON-NLS-1$
        writer.addJS("    \t}"); //$NON-NLS-1$
        writer.addJS("    }"); //$NON-NLS-1$
        writer.addJS("  }"); //$NON-NLS-1$
    }

    /**
     * Builds JavaScript statements, not a function, for the caller to place inside its own
     * validation function. Each failed check selects the tab holding the field and returns false
     * from that function; only when all pass is a variable with the given name declared true.
     * Example: returnedValue isTemplateValid ends the text with var isTemplateValid=true;. Tab
     * indices 1, 2, 4 and 5 line up with title, subtitle, column title and data in the order
     * printExportUsingTemplate adds tabs, counting from one.
     */
    protected final void printJSValidateRowsAndColumns(UIServiceComponentWriter writer, String returnedValue, UITabContainer tabContainer) {
        final StringBuilder sb = new StringBuilder();
        final String prefixTitle = "adix_title_";
        final String prefixSubtitle = "adix_subtitle_";
        final String prefixColumnTitle = "adix_column_title_";
        final String prefixData = "adix_data_";
        sb.append("    var isTitleValidIfDefineRowAndColumn=ebx_addon_DEX_validateTitleIfDefineRowAndColumn('"); //$NON-NLS-1$
        sb.append("exportTitle");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("content");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("fieldMandatory");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("row");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("rowMandatory");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("column");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("columnMandatory");
        sb.append("');");
        sb.append("    if(!isTitleValidIfDefineRowAndColumn)");
        sb.append("    {");
        sb.append(tabContainer.getJS_selectTab(1, false));
        sb.append("       return false;");
        sb.append("    }");
        sb.append("    var isColumnAndRowTitleValid= ebx_addon_DEX_validateRowAndColumn('");
        sb.append(prefixTitle);
        sb.append("row");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("rowMandatory");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("column");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("columnMandatory");
        sb.append("');");
        sb.append("    if(!isColumnAndRowTitleValid)");
        sb.append("    {");
        sb.append(tabContainer.getJS_selectTab(1, false));
        sb.append("       return false;");
        sb.append("    }");
        sb.append("    var isSubtitleValidIfDefineRowAndColumn=ebx_addon_DEX_validateSubtitleIfDefineRowAndColumn('"); //$NON-NLS-1$
        sb.append("exportSubtitle");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("content");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("fieldMandatory");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("row");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("rowMandatory");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("column");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("columnMandatory");
        sb.append("');");
        sb.append("    if(!isSubtitleValidIfDefineRowAndColumn)");
        sb.append("    {");
        sb.append(tabContainer.getJS_selectTab(2, false));
        sb.append("       return false;");
        sb.append("    }");
        sb.append("    var isColumnAndRowSubtitleValid= ebx_addon_DEX_validateRowAndColumn('");
        sb.append(prefixSubtitle);
        sb.append("row");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("rowMandatory");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("column");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("columnMandatory");
        sb.append("');");
        sb.append("    if(!isColumnAndRowSubtitleValid)");
        sb.append("    {");
        sb.append(tabContainer.getJS_selectTab(2, false));
        sb.append("       return false;");
        sb.append("    }");
        // The column-title range is checked only when the column_header option exists and is
        // checked; data rows and columns are always checked.
        sb.append("var headerOption=document.getElementById('");
        sb.append("column_header");
        sb.append("');");
        sb.append("if (headerOption && headerOption.checked)");
        sb.append("{");
        sb.append("    var isColumnAndRowColumnTitleValid= ebx_addon_DEX_validateRowAndColumn('");
        sb.append(prefixColumnTitle);
        sb.append("row");
        sb.append("','");
        sb.append(prefixColumnTitle);
        sb.append("rowMandatory");
        sb.append("','");
        sb.append(prefixColumnTitle);
        sb.append("column");
        sb.append("','");
        sb.append(prefixColumnTitle);
        sb.append("columnMandatory");
        sb.append("');");
        sb.append("    if(!isColumnAndRowColumnTitleValid)");
        sb.append("    {");
        sb.append(tabContainer.getJS_selectTab(4, false));
        sb.append("       return false;");
        sb.append("    }");
        sb.append("}");
        sb.append("    var isColumnAndRowDataValid= ebx_addon_DEX_validateRowAndColumn('");
        sb.append(prefixData);
        sb.append("row");
        sb.append("','");
        sb.append(prefixData);
        sb.append("rowMandatory");
        sb.append("','");
        sb.append(prefixData);
        sb.append("column");
        sb.append("','");
        sb.append(prefixData);
        sb.append("columnMandatory");
        sb.append("');");
        sb.append("    if(!isColumnAndRowDataValid)");
        sb.append("    {");
        sb.append(tabContainer.getJS_selectTab(5, false));
        sb.append("       return false;");
        sb.append("    }");
        // The cross-block row order check comes last and selects its own tab, so no tab switch is
        // written here.
        sb.append("    var isRowsValid=ebx_addon_DEX_validateRows('");
        sb.append("exportTitle");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("row");
        sb.append("','");
        sb.append(prefixTitle);
        sb.append("rowMandatory");
        sb.append("','");
        sb.append("exportSubtitle");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("row");
        sb.append("','");
        sb.append(prefixSubtitle);
        sb.append("rowMandatory");
        sb.append("','");
        sb.append("column_header");
        sb.append("','");
        sb.append(prefixColumnTitle);
        sb.append("row");
        sb.append("','");
        sb.append(prefixColumnTitle);
        sb.append("rowMandatory");
        sb.append("','");
        sb.append(prefixData);
        sb.append("row");
        sb.append("','");
        sb.append(prefixData);
        sb.append("rowMandatory");
        sb.append("');");
        sb.append("    if(!isRowsValid)");
        sb.append("    {");
        sb.append("       return false;");
        sb.append("    }");
        // Inserted as written, so the name must be a valid JavaScript identifier.
        sb.append("    var "+returnedValue+"=true;");
        writer.addJS(sb.toString());

    }

    /**
     * Emits ebx_addon_DEX_validateRowAndColumn. Limits depend on whether the 2007 radio exists and
     * is checked: rows 1 to 1048576 and columns 1 to 16384 then, otherwise rows 1 to 65536 and
     * columns 1 to 256. Example: row 70000 with the 2003 radio is a valid number but exceeds
     * 65536, so the message shows and the row gets focus. Non-integer input shows the
     * invalid-number message instead.
     */
    private void printJSValidateRowAndColumn(UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_validateRowAndColumn");
        writer.addJS("(rowId, rowMandatoryId, columnId, columnMandatoryId)");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("    var row=document.getElementById(rowId);"); //$NON-NLS-1$
        writer.addJS("    var rowMandatory=document.getElementById(rowMandatoryId);"); //$NON-NLS-1$
        writer.addJS("    var fileExtension = document.getElementById('"); //$NON-NLS-1$
        writer.addJS(AdixConstants.EXTENSION.EXCEL_2007);
        writer.addJS("');");
        writer.addJS("    var fileExtension2007=false;"); //$NON-NLS-1$
        writer.addJS("    if (fileExtension)"); //$NON-NLS-1$
        writer.addJS("    {"); //$NON-NLS-1$
        writer.addJS("       fileExtension2007=fileExtension.checked;"); //$NON-NLS-1$
        writer.addJS("    }");
        writer.addJS("    if (row && rowMandatory && !ebx_addon_DEX_isEmpty(row.value) )"); //$NON-NLS-1$
        writer.addJS("    {"); //$NON-NLS-1$
        writer.addJS("        if (ebx_addon_DEX_isNormalInteger(row.value))"); //$NON-NLS-1$
        writer.addJS("        {"); //$NON-NLS-1$
        writer.addJS("            var rowValue=parseInt(row.value);");
        writer.addJS("            if (fileExtension2007)");
        writer.addJS("            {");
        writer.addJS("                if (rowValue<1 || rowValue>1048576)"); //$NON-NLS-1$
        writer.addJS("                {"); //$NON-NLS-1$
        writer.addJS("                     rowMandatory.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_RowMandatory("1048576",
                AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007().formatMessage(getLocale())).formatMessage(getLocale())) + "';");
        writer.addJS("                     rowMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("                     row.focus();");
        writer.addJS("                     return false;"); //$NON-NLS-1$
        writer.addJS("                }");
        writer.addJS("            }");
        writer.addJS("            else");
        writer.addJS("            {");
        writer.addJS("                if (rowValue<1 || rowValue>65536)"); //$NON-NLS-1$
        writer.addJS("                {"); //$NON-NLS-1$
        writer.addJS("                     rowMandatory.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_RowMandatory("65536",
                AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003().formatMessage(getLocale())).formatMessage(getLocale())) + "';");
        writer.addJS("                     rowMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("                     row.focus();");
        writer.addJS("                     return false;"); //$NON-NLS-1$
        writer.addJS("                }");
        writer.addJS("            }");
        writer.addJS("        }"); //$NON-NLS-1$
        writer.addJS("        else"); //$NON-NLS-1$
        writer.addJS("        {"); //$NON-NLS-1$
        writer.addJS("             rowMandatory.innerHTML=\"");//$NON-NLS-1$
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_InvalidNumber(
                AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Row().formatMessage(getLocale())).formatMessage(getLocale())));
        writer.addJS("\";"); //$NON-NLS-1$
        writer.addJS("             rowMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("             row.focus();"); //$NON-NLS-1$
        writer.addJS("             return false;"); //$NON-NLS-1$
        writer.addJS("        }"); //$NON-NLS-1$
        writer.addJS("        rowMandatory.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("    }"); //$NON-NLS-1$
        writer.addJS("    var column=document.getElementById(columnId);"); //$NON-NLS-1$
        writer.addJS("    var columnMandatory=document.getElementById(columnMandatoryId);"); //$NON-NLS-1$
        writer.addJS("    if (column && columnMandatory && !ebx_addon_DEX_isEmpty(column.value) )"); //$NON-NLS-1$
        writer.addJS("    {"); //$NON-NLS-1$
        writer.addJS("        if (ebx_addon_DEX_isNormalInteger(column.value))"); //$NON-NLS-1$
        writer.addJS("        {"); //$NON-NLS-1$
        writer.addJS("            var columnValue=parseInt(column.value);");
        writer.addJS("            if (fileExtension2007)");
        writer.addJS("            {");
        writer.addJS("                if (columnValue<1 || columnValue>16384)"); //$NON-NLS-1$
        writer.addJS("                {"); //$NON-NLS-1$
        writer.addJS("                     columnMandatory.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnMandatory("16384",
                AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2007().formatMessage(getLocale())).formatMessage(getLocale())) + "';");
        writer.addJS("                     columnMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("                     column.focus();");
        writer.addJS("                     return false;"); //$NON-NLS-1$
        writer.addJS("                }");
        writer.addJS("            }");
        writer.addJS("            else");
        writer.addJS("            {");
        writer.addJS("                if (columnValue<1 || columnValue>256)"); //$NON-NLS-1$
        writer.addJS("                {"); //$NON-NLS-1$
        writer.addJS("                     columnMandatory.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnMandatory("256",
                AdixInfoMessages.get_Export_ExportConfiguration_Label_Excel2003().formatMessage(getLocale())).formatMessage(getLocale())) + "';");
        writer.addJS("                     columnMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("                     column.focus();");
        writer.addJS("                     return false;"); //$NON-NLS-1$
        writer.addJS("                }");
        writer.addJS("            }");
        writer.addJS("        }"); //$NON-NLS-1$
        writer.addJS("        else"); //$NON-NLS-1$
        writer.addJS("        {"); //$NON-NLS-1$
        writer.addJS("             columnMandatory.innerHTML='");//$NON-NLS-1$
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_InvalidNumber(
                AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_Column().formatMessage(getLocale())).formatMessage(getLocale())));
        writer.addJS("';"); //$NON-NLS-1$
        writer.addJS("             columnMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("             column.focus();"); //$NON-NLS-1$
        writer.addJS("             return false;"); //$NON-NLS-1$
        writer.addJS("        }"); //$NON-NLS-1$
        writer.addJS("    }"); //$NON-NLS-1$
        // A row without a column, or a column without a row, fails; both empty passes and hides
        // both messages.
        writer.addJS("    if (row && rowMandatory && !ebx_addon_DEX_isEmpty(row.value) && ebx_addon_DEX_isEmpty(column.value))"); //$NON-NLS-1$
        writer.addJS("    {"); //$NON-NLS-1$
        writer.addJS("             columnMandatory.innerHTML='");//$NON-NLS-1$
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_EmptyColumn().formatMessage(getLocale())));
        writer.addJS("';"); //$NON-NLS-1$
        writer.addJS("             columnMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("             column.focus();"); //$NON-NLS-1$
        writer.addJS("             return false;"); //$NON-NLS-1$
        writer.addJS("    }"); //$NON-NLS-1$
        writer.addJS("    if (column && columnMandatory && !ebx_addon_DEX_isEmpty(column.value) && ebx_addon_DEX_isEmpty(row.value))"); //$NON-NLS-1$
        writer.addJS("    {"); //$NON-NLS-1$
        writer.addJS("             rowMandatory.innerHTML='");//$NON-NLS-1$
        writer.addJS(AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_EmptyRow().formatMessage(getLocale())));
        writer.addJS("';"); //$NON-NLS-1$
        writer.addJS("             rowMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("             row.focus();"); //$NON-NLS-1$
        writer.addJS("             return false;"); //$NON-NLS-1$
        writer.addJS("    }"); //$NON-NLS-1$
        writer.addJS("    if (rowMandatory) {"); //$NON-NLS-1$
        writer.addJS("    \t\trowMandatory.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("    }"); //$NON-NLS-1$
        writer.addJS("    if (columnMandatory) {"); //$NON-NLS-1$
        writer.addJS("   \t\t columnMandatory.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("    }"); //$NON-NLS-1$
        writer.addJS("    return true;");
        writer.addJS("}");
    }

    /**
     * Emits ebx_addon_DEX_validateRows, which enforces the vertical order title, subtitle, column
     * header, data. Example: title row 1, subtitle row 3, header row 2: the title block passes
     * since 2 > 1, but the subtitle block finds 2 <= 3 and shows the header message on tab 4. The
     * snippets from printJSValidateHeadRow and printJSValidateContentRow use this function's local
     * variables, so they are only valid inside it.
     */
    private void printJSValidateRows(UIServiceComponentWriter writer, UITabContainer tabContainer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_validateRows");
        writer.addJS("(exportTitleOptionId, titleRowId, titleRowInvalidId, exportSubtitleOptionId, subtitleRowId, subtitleRowInvalidId, headerOptionId, headerRowId, headerRowInvalidId, contentRowId, contentRowInvalidId) ");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("   var exportTitleOption=document.getElementById(exportTitleOptionId);"); //$NON-NLS-1$
        writer.addJS("   var titleRow=document.getElementById(titleRowId);"); //$NON-NLS-1$
        writer.addJS("   var titleRowInvalid=document.getElementById(titleRowInvalidId);"); //$NON-NLS-1$
        writer.addJS("   var exportSubtitleOption=document.getElementById(exportSubtitleOptionId);"); //$NON-NLS-1$
        writer.addJS("   var subtitleRow=document.getElementById(subtitleRowId);"); //$NON-NLS-1$
        writer.addJS("   var subtitleRowInvalid=document.getElementById(subtitleRowInvalidId);"); //$NON-NLS-1$
        writer.addJS("   var headerOption=document.getElementById(headerOptionId);"); //$NON-NLS-1$
        writer.addJS("   var headerRow=document.getElementById(headerRowId);"); //$NON-NLS-1$
        writer.addJS("   var headerRowInvalid=document.getElementById(headerRowInvalidId);"); //$NON-NLS-1$
        writer.addJS("   var contentRow=document.getElementById(contentRowId);"); //$NON-NLS-1$
        writer.addJS("   var contentRowInvalid=document.getElementById(contentRowInvalidId);"); //$NON-NLS-1$
        // Earlier messages are hidden first so only the current failure shows.
        writer.addJS("if(subtitleRowInvalid)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("subtitleRowInvalid.style.display=\"none\";");
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if(headerRowInvalid)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("headerRowInvalid.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if(contentRowInvalid)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("contentRowInvalid.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        // Blocks compare only when the title or subtitle is exported and its row is filled. Values
        // are compared with parseInt, so a non-numeric row gives NaN and every comparison with it
        // is false.
        writer.addJS("if (exportTitleOption && exportTitleOption.checked && titleRow && !ebx_addon_DEX_isEmpty(titleRow.value))"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        // The subtitle must sit below the title: a subtitle row equal to or above the title row
        // fails on tab 2. Example: title 3 and subtitle 3 fail.
        writer.addJS("if (exportSubtitleOption && exportSubtitleOption.checked && subtitleRow && !ebx_addon_DEX_isEmpty(subtitleRow.value) && parseInt(subtitleRow.value)<=parseInt(titleRow.value))"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("if(subtitleRowInvalid)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(2, false));
        writer.addJS("subtitleRowInvalid.innerHTML='"+AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_SubtitleRowInvalid().formatMessage(getLocale()))+"';"); //$NON-NLS-1$
        writer.addJS("subtitleRowInvalid.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("subtitleRow.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if(subtitleRowInvalid)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("subtitleRowInvalid.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        // Header and data rows are compared with the title row here and with the subtitle row in
        // the next block, so both must lie below each exported heading.
        printJSValidateHeadRow(writer, "titleRow.value", tabContainer);
        printJSValidateContentRow(writer, "titleRow.value", tabContainer);
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if (exportSubtitleOption && exportSubtitleOption.checked && subtitleRow && !ebx_addon_DEX_isEmpty(subtitleRow.value))"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        printJSValidateHeadRow(writer, "subtitleRow.value", tabContainer);
        printJSValidateContentRow(writer, "subtitleRow.value", tabContainer);
        writer.addJS("}"); //$NON-NLS-1$
        // With the header on, its row is required and the data row must be below it; with the
        // header off, the header row is ignored.
        writer.addJS("if (headerOption && headerOption.checked && headerRow)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("if (ebx_addon_DEX_isEmpty(headerRow.value))"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(4, false));
        writer.addJS("headerRowInvalid.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnTitleRowMandatory().formatMessage(getLocale())) + "';");
        writer.addJS("headerRowInvalid.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("headerRow.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("else"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        printJSValidateContentRow(writer, "headerRow.value", tabContainer);
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("return true;");
        writer.addJS("}");
    }

    /**
     * Emits ebx_addon_DEX_validateTitleIfDefineRowAndColumn. When the title option is checked, old
     * messages are hidden, then content, row and column must each be filled, in that order; the
     * first empty one gets its message, tab 1 is selected and the field focused. An unchecked or
     * missing option passes.
     */
    private void printJSValidateTitleIfDefineRowAndColumn(UIServiceComponentWriter writer, UITabContainer tabContainer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_validateTitleIfDefineRowAndColumn");
        writer.addJS("(exportTitleOptionId, titleId, titleMandatoryId, titleRowId, titleRowMandatoryId, titleColumnId, titleColumnMandatoryId)");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("var title=document.getElementById(titleId);"); //$NON-NLS-1$
        writer.addJS("var titleMandatory=document.getElementById(titleMandatoryId);"); //$NON-NLS-1$
        writer.addJS("var titleRow=document.getElementById(titleRowId);"); //$NON-NLS-1$
        writer.addJS("var titleRowMandatory=document.getElementById(titleRowMandatoryId);"); //$NON-NLS-1$
        writer.addJS("var titleColumn=document.getElementById(titleColumnId);"); //$NON-NLS-1$
        writer.addJS("var titleColumnMandatory=document.getElementById(titleColumnMandatoryId);"); //$NON-NLS-1$
        writer.addJS("var exportOption=document.getElementById(exportTitleOptionId);"); //$NON-NLS-1$
        writer.addJS("if(exportOption && exportOption.checked==true)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("if(titleMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("titleMandatory.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if(titleColumnMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("titleColumnMandatory.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if(titleRowMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("titleRowMandatory.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if (title && ebx_addon_DEX_isEmpty(title.value) && titleMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(1, false));
        writer.addJS("titleMandatory.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TitleMandatory().formatMessage(getLocale())) + "';");
        writer.addJS("titleMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("title.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if (titleRow && ebx_addon_DEX_isEmpty(titleRow.value) && titleRowMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(1, false));
        writer.addJS("titleRowMandatory.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TitleRowMandatory().formatMessage(getLocale())) + "';");
        writer.addJS("titleRowMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("titleRow.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if (titleColumn && ebx_addon_DEX_isEmpty(titleColumn.value) && titleColumnMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(1, false));
        writer.addJS("titleColumnMandatory.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_TitleColumnMandatory().formatMessage(getLocale())) + "';");
        writer.addJS("titleColumnMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("titleColumn.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("return true;");
        writer.addJS("}");
    }

    /**
     * Subtitle counterpart of the title check, with the same order of content, row and column and
     * tab 2 for failures.
     */
    private void printJSValidateSubtitleIfDefineRowAndColumn(UIServiceComponentWriter writer, UITabContainer tabContainer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_validateSubtitleIfDefineRowAndColumn");
        writer.addJS("(exportSubtitleOptionId, subtitleId, subtitleMandatoryId, subtitleRowId, subtitleRowMandatoryId, subtitleColumnId, subtitleColumnMandatoryId)");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("var subtitle=document.getElementById(subtitleId);"); //$NON-NLS-1$
        writer.addJS("var subtitleMandatory=document.getElementById(subtitleMandatoryId);"); //$NON-NLS-1$
        writer.addJS("var subtitleRow=document.getElementById(subtitleRowId);"); //$NON-NLS-1$
        writer.addJS("var subtitleRowMandatory=document.getElementById(subtitleRowMandatoryId);"); //$NON-NLS-1$
        writer.addJS("var subtitleColumn=document.getElementById(subtitleColumnId);"); //$NON-NLS-1$
        writer.addJS("var subtitleColumnMandatory=document.getElementById(subtitleColumnMandatoryId);"); //$NON-NLS-1$
        writer.addJS("var exportOption=document.getElementById(exportSubtitleOptionId);"); //$NON-NLS-1$
        writer.addJS("if(exportOption && exportOption.checked==true)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("if(subtitleMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("subtitleMandatory.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if(subtitleColumnMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("subtitleColumnMandatory.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if(subtitleRowMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("subtitleRowMandatory.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if (subtitle && ebx_addon_DEX_isEmpty(subtitle.value) && subtitleMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(2, false));
        writer.addJS("subtitleMandatory.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_SubtitleMandatory().formatMessage(getLocale())) + "';");
        writer.addJS("subtitleMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("subtitle.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if (subtitleRow && ebx_addon_DEX_isEmpty(subtitleRow.value) && subtitleRowMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(2, false));
        writer.addJS("subtitleRowMandatory.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_SubtitleRowMandatory().formatMessage(getLocale())) + "';");
        writer.addJS("subtitleRowMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("subtitleRow.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if (subtitleColumn && ebx_addon_DEX_isEmpty(subtitleColumn.value) && subtitleColumnMandatory)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(2, false));
        writer.addJS("subtitleColumnMandatory.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_SubtitleColumnMandatory().formatMessage(getLocale())) + "';");
        writer.addJS("subtitleColumnMandatory.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("subtitleColumn.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("return true;");
        writer.addJS("}");
    }

    /**
     * Writes an if-block, not a function, that expects the variables contentRow and
     * contentRowInvalid in scope. compareRow is a JavaScript expression inserted as written. An
     * empty data row fails with the mandatory message, and a data row at or above the compared row
     * fails too. Example: compareRow titleRow.value with title 4 and data 4 fails since 4 <= 4.
     */
    private void printJSValidateContentRow(UIServiceComponentWriter writer, String compareRow, UITabContainer tabContainer) {
        writer.addJS("if(contentRow)");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("if(contentRowInvalid && ebx_addon_DEX_isEmpty(contentRow.value))"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(5, false));
        writer.addJS("contentRowInvalid.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_DataRowMandatory().formatMessage(getLocale())) + "';");
        writer.addJS("contentRowInvalid.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("contentRow.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        // An unparsable row makes this comparison false, so this check then passes.
        writer.addJS("if(contentRowInvalid && (parseInt(contentRow.value)<=parseInt(" + compareRow + ")))"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(5, false));
        writer.addJS("contentRowInvalid.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_DataRowInvalid().formatMessage(getLocale())) + "';");
        writer.addJS("contentRowInvalid.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("contentRow.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if(contentRowInvalid)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("contentRowInvalid.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$

    }

    /**
     * Same shape for the header row, but both failures apply only when the column_header option is
     * checked, so an unchecked header never blocks the save. Needs headerRow, headerRowInvalid and
     * headerOption in scope.
     */
    private void printJSValidateHeadRow(UIServiceComponentWriter writer, String compareRowValue, UITabContainer tabContainer) {
        writer.addJS("if(headerRow)");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("if(headerRowInvalid && ebx_addon_DEX_isEmpty(headerRow.value))"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("if(headerOption && headerOption.checked)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(4, false));
        writer.addJS("headerRowInvalid.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnTitleRowMandatory().formatMessage(getLocale())) + "';");
        writer.addJS("headerRowInvalid.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("headerRow.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if(headerRowInvalid && (parseInt(headerRow.value)<=parseInt(" + compareRowValue + ")))"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("if(headerOption && headerOption.checked)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS(tabContainer.getJS_selectTab(4, false));
        writer.addJS("headerRowInvalid.innerHTML='" + AddonStringUtils.escapeSingleQuote(AdixInfoMessages.get_Export_ExportConfiguration_Label_Template_ColumnTitleRowInvalid().formatMessage(getLocale())) + "';");
        writer.addJS("headerRowInvalid.style.display=\"block\";"); //$NON-NLS-1$
        writer.addJS("headerRow.focus();");
        writer.addJS("return false;"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("if(headerRowInvalid)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("headerRowInvalid.style.display=\"none\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
    }

    /**
     * Emits ebx_addon_DEX_changeFontNamesAndFontSizes(extension), called when the file extension
     * changes, and its helper ebx_addon_DEX_changeFontFormatting. The helper swaps a font name or
     * size dropdown to the other format's default only when it still shows the first format's
     * default, so fonts the user picked survive.
     */
    protected final void printJSChangeFontNamesAndFontSizes(UIServiceComponentWriter writer) {
        final StringBuilder sb = new StringBuilder();
        sb.append("function "); //$NON-NLS-1$
        sb.append("ebx_addon_DEX_changeFontNamesAndFontSizes");
        sb.append("(extension)");
        sb.append("{"); //$NON-NLS-1$
        sb.append("   var titleFontName= document.getElementById('"); //$NON-NLS-1$
        sb.append("adix_title");
        sb.append("_");
        sb.append("fontName");
        sb.append("');"); //$NON-NLS-1$
        sb.append("   var titleFontSize= document.getElementById('"); //$NON-NLS-1$
        sb.append("adix_title");
        sb.append("_");
        sb.append("fontSize");
        sb.append("');"); //$NON-NLS-1$
        sb.append("   var subtitleFontName= document.getElementById('"); //$NON-NLS-1$
        sb.append("adix_subtitle");
        sb.append("_");
        sb.append("fontName");
        sb.append("');"); //$NON-NLS-1$
        sb.append("   var subtitleFontSize= document.getElementById('"); //$NON-NLS-1$
        sb.append("adix_subtitle");
        sb.append("_");
        sb.append("fontSize");
        sb.append("');"); //$NON-NLS-1$
        sb.append("   var headerFontName= document.getElementById('"); //$NON-NLS-1$
        sb.append("adix_column_title");
        sb.append("_");
        sb.append("fontName");
        sb.append("');"); //$NON-NLS-1$
        sb.append("   var headerFontSize= document.getElementById('"); //$NON-NLS-1$
        sb.append("adix_column_title");
        sb.append("_");
        sb.append("fontSize");
        sb.append("');"); //$NON-NLS-1$
        sb.append("   var contentFontName= document.getElementById('"); //$NON-NLS-1$
        sb.append("adix_data");
        sb.append("_");
        sb.append("fontName");
        sb.append("');"); //$NON-NLS-1$
        sb.append("   var contentFontSize= document.getElementById('"); //$NON-NLS-1$
        sb.append("adix_data");
        sb.append("_");
        sb.append("fontSize");
        sb.append("');"); //$NON-NLS-1$
        // The 2007 format is recognised by comparing with EXCEL_2007; any other extension counts
        // as the 2003 case.
        sb.append("   var isExcel2007=(extension=='"); //$NON-NLS-1$
        sb.append(AdixConstants.EXTENSION.EXCEL_2007);
        sb.append("');"); //$NON-NLS-1$
        // Each format's default name and size are written into the script as strings; sizes 10 and
        // 11 are compared with option values by loose equality.
        sb.append("   var default2003FontName='"); //$NON-NLS-1$
        sb.append("Arial");
        sb.append("';"); //$NON-NLS-1$
        sb.append("   var default2003FontSize='"); //$NON-NLS-1$
        sb.append(10);
        sb.append("';"); //$NON-NLS-1$
        sb.append("    var default2007FontName='"); //$NON-NLS-1$
        sb.append("Calibri");
        sb.append("';"); //$NON-NLS-1$
        sb.append("    var default2007FontSize='"); //$NON-NLS-1$
        sb.append(11);
        sb.append("';"); //$NON-NLS-1$
        sb.append("    var usingExportPreference=false;"); //$NON-NLS-1$
        sb.append("    var defaultValue=");
        sb.append(-1);
        sb.append(";");
        sb.append("    var exportPreference = document.getElementById('");//$NON-NLS-1$
        sb.append("exportPreferences");
        sb.append("');");
        // With no workflow preference the choice is read from the select, and any value but -1
        // means a preference is in use. A workflow preference is rendered as a hidden input
        // without options, so the flag is set directly instead.
        if (this.workflowExportPreference == null) {
            sb.append("    var selectedValue=exportPreference.options[exportPreference.selectedIndex].value;");//$NON-NLS-1$
            sb.append("       if (selectedValue != defaultValue)");
            sb.append("       {");
            sb.append("          usingExportPreference=true;");
            sb.append("       }");
        } else {
            sb.append("    usingExportPreference=true;");
        }
        sb.append("    ");
        sb.append("ebx_addon_DEX_changeFontFormatting");
        sb.append("(titleFontName,default2003FontName,default2007FontName,isExcel2007,usingExportPreference);");
        sb.append("    ");
        sb.append("ebx_addon_DEX_changeFontFormatting");
        sb.append("(titleFontSize,default2003FontSize,default2007FontSize,isExcel2007,usingExportPreference);");
        sb.append("    ");
        sb.append("ebx_addon_DEX_changeFontFormatting");
        sb.append("(subtitleFontName,default2003FontName,default2007FontName,isExcel2007,usingExportPreference);");
        sb.append("    ");
        sb.append("ebx_addon_DEX_changeFontFormatting");
        sb.append("(subtitleFontSize,default2003FontSize,default2007FontSize,isExcel2007,usingExportPreference);");
        sb.append("    ");
        sb.append("ebx_addon_DEX_changeFontFormatting");
        sb.append("(headerFontName,default2003FontName,default2007FontName,isExcel2007,usingExportPreference);");
        sb.append("    ");
        sb.append("ebx_addon_DEX_changeFontFormatting");
        sb.append("(headerFontSize,default2003FontSize,default2007FontSize,isExcel2007,usingExportPreference);");
        sb.append("    ");
        sb.append("ebx_addon_DEX_changeFontFormatting");
        sb.append("(contentFontName,default2003FontName,default2007FontName,isExcel2007,usingExportPreference);");
        sb.append("    ");
        sb.append("ebx_addon_DEX_changeFontFormatting");
        sb.append("(contentFontSize,default2003FontSize,default2007FontSize,isExcel2007,usingExportPreference);");
        sb.append("}");

        sb.append("function "); //$NON-NLS-1$
        sb.append("ebx_addon_DEX_changeFontFormatting");
        sb.append("(dropDownLit, default2003Value, default2007Value, isExcel2007,usingExportPreference)");
        sb.append("{"); //$NON-NLS-1$
        // When a preference is in use, the fonts it loaded are kept and nothing changes.
        sb.append("   if (usingExportPreference)");
        sb.append("   {");
        sb.append("      return;");
        sb.append("   }");
        sb.append("   if (dropDownLit)");
        sb.append("   {");
        sb.append("      var selectedValue=dropDownLit[dropDownLit.selectedIndex].value;");
        // Example: switching to 2007 while the title font shows the 2003 default name selects the
        // 2007 default name, if the dropdown offers it; a non-default choice matches neither case
        // and stays.
        sb.append("      if (selectedValue==default2003Value && isExcel2007)");
        sb.append("      {");
        sb.append("         for (var i = 0; i < dropDownLit.options.length; i++)"); //$NON-NLS-1$
        sb.append("         {");
        sb.append("            if(dropDownLit.options[i].value==default2007Value)");
        sb.append("            {");
        sb.append("               dropDownLit.selectedIndex =i;");
        sb.append("         \t      return;");
        sb.append("            }");
        sb.append("         }");
        sb.append("      }");
        sb.append("      if (selectedValue==default2007Value && !isExcel2007)");
        sb.append("      {");
        sb.append("         for (var i = 0; i < dropDownLit.options.length; i++)"); //$NON-NLS-1$
        sb.append("         {");
        sb.append("            if(dropDownLit.options[i].value==default2003Value)");
        sb.append("            {");
        sb.append("               dropDownLit.selectedIndex =i;");
        sb.append("         \t      return;"); //$NON-NLS-1$
        sb.append("            }");
        sb.append("         }");
        sb.append("      }");
        sb.append("   }");
        sb.append("}");
        writer.addJS(sb.toString());
    }

    /**
     * Emits ebx_addon_DEX_setTitleOrSubtitleOrHeaderButtonDisabled(key, action): looks up the ids
     * recorded for key and passes each one present on the page to
     * ebx_addon_DEX_setExpandCollapseBlockDisabled. An unknown key yields an empty string, whose
     * zero length skips the loop.
     */
    private void printJSSetTitleOrSubtitleButtonDisabled(UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_setTitleOrSubtitleOrHeaderButtonDisabled");
        writer.addJS("(key, action)");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("var colspanIds=ebx_addon_DEX_getTitleSubtitleMapping(key);"); //$NON-NLS-1$
        writer.addJS("for (var i=0;i<colspanIds.length;i++)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("var colspanId=colspanIds[i];"); //$NON-NLS-1$
        writer.addJS("var element=document.getElementById(colspanId);"); //$NON-NLS-1$
        writer.addJS("if (element)");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("ebx_addon_DEX_setExpandCollapseBlockDisabled(colspanId,action);");
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}");
    }

    /**
     * Emits the lookup object and its getter. Keys are the tab values from
     * titleAndSubtitleAndHeaderMapping, not tab ids; a tab with an empty value or no disabled-id
     * set is left out. Example: value v with ids a, empty, b gives
     * ebx_addon_DEX_titleSubtitleMapping["v"]=["a", "b"];. If two tabs share a value, the later
     * assignment replaces the earlier one in the script.
     */
    private void printJSCreatingMapTitleAndSubtitle(UIServiceComponentWriter writer) {
        writer.addJS("var ebx_addon_DEX_titleSubtitleMapping= new Object();");
        Iterator<Map.Entry<String, String>> iter = titleAndSubtitleAndHeaderMapping.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String value = entry.getValue();
            if (AddonStringUtils.isEmpty(value)) {
                continue;
            }
            Set<String> colspanId = this.collapseExpandBlocks.get(key);
            if (colspanId != null) {
                writer.addJS("ebx_addon_DEX_titleSubtitleMapping[\"" + value + "\"]=[");
                boolean notFirstElement = false;
                Iterator<String> iter1 = colspanId.iterator();
                while (iter1.hasNext()) {
                    String id = iter1.next();
                    if (AddonStringUtils.isEmpty(id)) {
                        continue;
                    }
                    // Commas go before every written id but the first, so skipped empty ids leave
                    // no gaps.
                    if (notFirstElement) {
                        writer.addJS(", ");
                    }
                    writer.addJS("\"");
                    writer.addJS(id);
                    writer.addJS("\"");
                    notFirstElement = true;
                }
                writer.addJS("];");
            }
        }
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_getTitleSubtitleMapping");
        writer.addJS("(key)");
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("if (key in ebx_addon_DEX_titleSubtitleMapping)"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("return ebx_addon_DEX_titleSubtitleMapping[key];"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("else"); //$NON-NLS-1$
        writer.addJS("{"); //$NON-NLS-1$
        writer.addJS("return \"\";"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$

    }

    /**
     * Writes the computed-values checkbox with value TRUE, checked from the form handling. The row
     * is closed in finally; there is no handler here, so errors propagate after the row ends.
     */
    protected final void printIncludeComputedValues(UIServiceComponentWriter writer) {
        final UIFormLabelSpec.DocumentationPane languagePane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Export_ExportConfiguration_Label_ComputedValues());
        languagePane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_ExportComputedValues(), AdixInfoMessages.get_Export_ExportConfiguration_Label_ComputedValuesTooltip());
        final UIFormLabelSpec label = new UIFormLabelSpec(languagePane, AdixInfoMessages.get_Export_ExportConfiguration_Label_ComputedValues());
        try {
            writer.startFormRow(label);
            writer.add("<input").addSafeAttribute("type", "checkbox").addSafeAttribute("name", "includeComputedValues")
                    .addSafeAttribute("id", "includeComputedValues").addSafeAttribute("value", AdixConstants.TRUE);
            if (this.getExportFormHandling().isIncludedComputedValues()) {
                writer.add("checked ='true' ");
            }
            writer.add(" />");
            writer.add("<label for='includeComputedValues'>");
            writer.add(AdixInfoMessages.get_Export_ExportConfiguration_Label_ExportComputedValues());
            writer.add("</label>");
        } finally {
            writer.endFormRow();
        }
    }

    /**
     * Writes four severity checkboxes in the order none, error, warning, info, checked from the
     * form handling. With usedImportPrefWorkflow they are all disabled, and browsers do not submit
     * disabled inputs, so the request then carries none of them.
     */
    protected void printMessageSeverityOptionsComponent(UIServiceComponentWriter writer, boolean usedImportPrefWorkflow) {
        final UIFormLabelSpec.DocumentationPane messageSeverityPane = new UIFormLabelSpec.DocumentationPane(AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionTooltip());
        messageSeverityPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionNone(), AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionNoneTooltip());
        messageSeverityPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionInfo(), AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionInfoTooltip());
        messageSeverityPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionWarning(), AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionWarningTooltip());
        messageSeverityPane.addBlock(AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionError(), AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionErrorTooltip());
        writer.startFormRow(new UIFormLabelSpec(messageSeverityPane, AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelection()));
        try {
            printInputForMessageSeverityOptions(writer, "noneMessageSeverity", AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionNone(), this.getFormHandling().isNoneMessageSeverityOption(), usedImportPrefWorkflow);
            printInputForMessageSeverityOptions(writer, "errorMessageSeverity", AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionError(), this.getFormHandling().isErrorMessageSeverityOption(), usedImportPrefWorkflow);
            printInputForMessageSeverityOptions(writer, "warningMessageSeverity", AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionWarning(), this.getFormHandling().isWarningMessageSeverityOption(), usedImportPrefWorkflow);
            printInputForMessageSeverityOptions(writer, "infoMessageSeverity", AdixInfoMessages.get_Export_ExportConfiguration_Label_MessageSeveritySelectionInfo(), this.getFormHandling().isInfoMessageSeverityOption(), usedImportPrefWorkflow);
        } finally {
            writer.endFormRow();
        }
    }

    /**
     * Each checkbox's value equals its name and id, and its click runs
     * ebx_addon_DEX_checkMessageSeverityOptions with that id.
     */
    private void printInputForMessageSeverityOptions(UIServiceComponentWriter writer, String messageSeverityOption, UserMessageRef optionLabel, boolean checked, boolean usedImportPrefWorkflow) {
        writer.add("<div>");
        writer.add("<input ");
        writer.addSafeAttribute("type", "checkbox");
        writer.addSafeAttribute("name", messageSeverityOption);
        writer.addSafeAttribute("value", messageSeverityOption);
        writer.addSafeAttribute("id", messageSeverityOption);
        writer.add("onclick=");
        writer.add("ebx_addon_DEX_checkMessageSeverityOptions('");
        writer.add(messageSeverityOption);
        writer.add("')");
        if (checked) {
            writer.add(" checked ");
        }
        if (usedImportPrefWorkflow) {
            writer.add(" disabled ");
        }
        writer.add(" />");
        writer.add("<label ");
        writer.addSafeAttribute("for", messageSeverityOption);
        writer.add(">");
        writer.addSafeInnerHTML(optionLabel);
        writer.add("</label>");
        writer.add("</div>");
    }

    /**
     * Emits ebx_addon_DEX_checkMessageSeverityOptions(id), which keeps none exclusive of the three
     * levels. Checking none clears info, warning and error; clicking a level unchecks none when
     * any level is on and checks it when all are off. Example: unchecking the last checked level
     * turns none back on. If any of the four boxes is missing the function returns without
     * changes.
     */
    protected void printJSForMessageSeverityOptions(UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_checkMessageSeverityOptions");
        writer.addJS("(id){");
        writer.addJS("var info = document.getElementById('");
        writer.addJS("infoMessageSeverity");
        writer.addJS("');");
        writer.addJS("if(info== undefined){");
        writer.addJS("return true;");
        writer.addJS("}");

        writer.addJS("var warning = document.getElementById('");
        writer.addJS("warningMessageSeverity");
        writer.addJS("');");
        writer.addJS("if(warning== undefined){");
        writer.addJS("return true;");
        writer.addJS("}");

        writer.addJS("var error = document.getElementById('");
        writer.addJS("errorMessageSeverity");
        writer.addJS("');");
        writer.addJS("if(error== undefined){");
        writer.addJS("return true;");
        writer.addJS("}");

        writer.addJS("if(id=='");
        writer.addJS("noneMessageSeverity");
        writer.addJS("'){");
        writer.addJS("if(document.getElementById(id).checked){");
        writer.addJS("info.checked = false;");
        writer.addJS("warning.checked = false;");
        writer.addJS("error.checked = false;");
        writer.addJS("}");
        writer.addJS("}else{");
        writer.addJS("var noneSeverity = document.getElementById('");
        writer.addJS("noneMessageSeverity");
        writer.addJS("');");
        writer.addJS("if(noneSeverity== undefined){");
        writer.addJS("return true;");
        writer.addJS("}");
        writer.addJS("if(info.checked || warning.checked || error.checked){");
        writer.addJS("noneSeverity.checked = false;");
        writer.addJS("}");
        writer.addJS("else{");
        writer.addJS("noneSeverity.checked = true;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");
    }

    /**
     * Writes the related data row unless no record is selected. The tooltip text differs for CSV;
     * the referenced-data option is always offered, and the referred-to-record option only when
     * the status is ONE_RECORD.
     */
    protected void printRelatedDataOptionsComponent(UIServiceComponentWriter writer, ExportType exportType) throws AdixException {
        final RecordSelectionStatus recordSelectionStatus = UIBeanHelperUtils.getInstance().isNoRecordSelected(contextState);
        if (RecordSelectionStatus.NO_RECORD.equals(recordSelectionStatus)) {
            return;
        }
        UIFormLabelSpec.DocumentationPane messagePane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_Export_RelatedExcelDataExportedTooltip());
        if (exportType.isCSV()) {
            messagePane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_Export_RelatedCSVDataExportedTooltip());
        }

        messagePane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Export_ReferencedDataExported(), DataExchangeInfoMessages.get_Ui_Label_Export_ReferencedDataExportedTooltip());
        if (RecordSelectionStatus.ONE_RECORD.equals(recordSelectionStatus)) {
            messagePane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Export_ReferredDataToRecordExported(), DataExchangeInfoMessages.get_Ui_Label_Export_ReferredDataToRecordExportedTooltip());
        }
        writer.startFormRow(new UIFormLabelSpec(messagePane, DataExchangeInfoMessages.get_Ui_Label_Export_RelatedDataExported()));
        try {
            printInputRelatedDataOptions(writer, "referencedDataExported", DataExchangeInfoMessages.get_Ui_Label_Export_ReferencedDataExported(), this.getExportFormHandling().isReferencedDataExported());
            if (RecordSelectionStatus.ONE_RECORD.equals(recordSelectionStatus)) {
                printInputRelatedDataOptions(writer, "referredDataToRecordExported", DataExchangeInfoMessages.get_Ui_Label_Export_ReferredDataToRecordExported(),
                        this.getExportFormHandling().isReferredDataToRecordExported());
            }
        } finally {
            writer.endFormRow();
        }
    }

    /**
     * Checkbox that posts TRUE under the option name when checked.
     */
    private void printInputRelatedDataOptions(UIServiceComponentWriter writer, String relatedDataOption, UserMessageRef optionLabel, boolean checked) {
        writer.add("<div>");
        writer.add("<input ");
        writer.addSafeAttribute("type", "checkbox");
        writer.addSafeAttribute("name", relatedDataOption);
        writer.addSafeAttribute("value", AdixConstants.TRUE);
        writer.addSafeAttribute("id", relatedDataOption);

        if (checked) {
            writer.add(" checked ");
        }
        writer.add(" />");
        writer.add("<label ");
        writer.addSafeAttribute("for", relatedDataOption);
        writer.add(">");
        writer.addSafeInnerHTML(optionLabel);
        writer.add("</label>");
        writer.add("</div>");
    }

    /**
     * Emits a ready handler that hides the export button while the preference select holds -1 and
     * global mapping is read-write. The flag is written as the text true or false and compared as
     * text. Example: -1 with the flag true hides btnExport; choosing a preference reloads the page
     * through the change script, and the button then shows.
     */
    protected void printJSShowExportBtn(UIServiceComponentWriter writer) {
        // jQuery.noConflict releases the $ alias and returns jQuery, which these scripts keep as
        // jDEX.
        writer.addJS("var jDEX = jQuery.noConflict();");
        UIHelper.writeOnReadyFunction(writer);
        writer.addJS("ebx_addon_DEX_onReady(function() {");
        writer.addJS("var exportPref = jDEX('#exportPreferences').val();");
        writer.addJS("var isGlobalMappingReadWrite = '"+isGlobalMappingReadWrite+"';");
        writer.addJS("if(exportPref == -1 && isGlobalMappingReadWrite == 'true') {");
        writer.addJS("jDEX('#btnExport').css('display', 'none');");
        writer.addJS("};");
        writer.addJS("});");
    }

    /**
     * Action URL of the given page type with isExportFromConfiguration=TRUE appended.
     */
    protected String getURLForExport(ContextState contextState, PageType pageType) {
        StringBuilder url = new StringBuilder();
        url.append(contextState.getServiceContext().getURLForIncludingResource(
                UIHelper.getURLForAction(pageType.toString())));
        url.append("&").append("isExportFromConfiguration").append("=").append(AdixConstants.TRUE);
        return url.toString();
    }

    /**
     * Writes view links for screens the user may only read, and only on non-modal screens: the
     * configuration screen when configuration is read-only, and the mapping screens when mapping
     * is read-only, the table and column ones for multi-table exports and the column one
     * otherwise. The modal script and CSS are written whenever either flag is read-only, modal
     * screen or not.
     */
    protected void printModalScreenLinkView(UIServiceComponentWriter writer) {
        if (isGlobalConfigurationReadOnly && !isModalScreen) {
            UIHelper.printServiceScreenViewLink(writer, contextState, AdixInfoMessages.get_Ui_Configuration_Link_View_Label(),
                    contextState.getCurrentPageType().toString(), true, this.isExportMultiTables);
        }
        if (isGlobalMappingReadOnly && !isModalScreen) {
            if (isExportMultiTables) {
                UIHelper.printServiceScreenViewLink(writer, contextState, AdixInfoMessages.get_Ui_Mapping_Table_Link_View_Label(),
                        PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE.toString(), true, this.isExportMultiTables);
                UIHelper.printServiceScreenViewLink(writer, contextState, AdixInfoMessages.get_Ui_Mapping_Column_Link_View_Label(),
                        PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN.toString(), true, this.isExportMultiTables);
            } else {
                UIHelper.printServiceScreenViewLink(writer, contextState, AdixInfoMessages.get_Ui_Mapping_Column_Link_View_Label(),
                        PageType.EXPORT_SINGLE_MAPPING_COLUMN.toString(), true, this.isExportMultiTables);
            }

        }
        if (isGlobalConfigurationReadOnly || isGlobalMappingReadOnly) {
            printJSDisplayModalScreenViewForExport(writer);
            UIHelper.printCSSForModalScreenView(writer);
        }
    }

    /**
     * Emits ebx_addon_DEX_modalScreenView(url, isCheckValidateFileName), which opens the given
     * screen in a large internal popup with the current form values in the query string. The check
     * flag is compared with the text true, so only that string triggers file name validation, and
     * a failed validation returns false without opening the popup.
     */
    private void printJSDisplayModalScreenViewForExport(UIServiceComponentWriter writer) {
        writer.addJS("var jDEX = jQuery.noConflict();");
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_modalScreenView");
        writer.addJS("(url, isCheckValidateFileName)");
        writer.addJS("{");
        writer.addJS("if (isCheckValidateFileName == 'true') ");
        writer.addJS("{");
        writer.addJS("var isFileNameValid = ebx_addon_DEX_validateFileName();");
        writer.addJS("if (!isFileNameValid ) ");
        writer.addJS("{");
        writer.addJS("return false;");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("var urlScreenView = url;");
        writer.addJS("var fileName = jDEX('#resultFileName').val();");
        writer.addJS("var preferenceId = jDEX('#exportPreferences').val();");
        writer.addJS("var exportViewId = '';");
        writer.addJS("var exportView = jDEX('#DEX_ExportView').val();");
        writer.addJS("if (exportView) {");
        writer.addJS("exportViewId = exportView;");
        writer.addJS("}");
        // The file name, preference and optional export view are appended as request parameters;
        // an absent view sends an empty value.
        writer.addJS("urlScreenView = urlScreenView + '&resultFileName=' + fileName + '&exportPreferences=' + preferenceId+'&DEX_ExportView='+exportViewId;");
        // CSV export: validate the separator and date formats, then append them to the URL
        if (this.contextState.getExportType().isCSV() && this.isGlobalConfigurationReadWrite) {
            writer.addJS("var isSeparatorValid = ebx_addon_DEX_validateSeparator();");
            writer.addJS("if (!isSeparatorValid)");
            writer.addJS("{");
            writer.addJS("return false;");
            writer.addJS("}");
            // Each date check is given the select, the custom input, its two message elements and
            // the pattern type value, date first and date-time second.
            writer.addJS("var isDateFormatValid= ebx_addon_DEX_validateDateFormat(\"selectDateFormat\",\"addNewDateFormat\",\"customDateMandatory\",\"customDateInvaliadity\"," + DatePatternType.DATE_PATTERN.getValue() + ");");
            writer.addJS("if (!isDateFormatValid)");
            writer.addJS("{");
            writer.addJS("return false;");
            writer.addJS("}");
            writer.addJS("var isDateTimeFormatValid= ebx_addon_DEX_validateDateFormat(\"selectDateTimeFormat\",\"addNewDateTimeFormat\",\"customDateTimeMandatory\",\"customDateTimeInvaliadity\"," + DatePatternType.DATE_TIME_PATTERN.getValue() + ");");
            writer.addJS("if (!isDateTimeFormatValid)");
            writer.addJS("{");
            writer.addJS("return false;");
            writer.addJS("}");
            writer.addJS("var dateFormat = jDEX('#selectDateFormat').val();");
            writer.addJS("var addNewDateFormat = jDEX('#addNewDateFormat').val();");
            writer.addJS("var dateTimeFormat = jDEX('#selectDateTimeFormat').val();");
            writer.addJS("var addNewDateTimeFormat = jDEX('#addNewDateTimeFormat').val();");
            writer.addJS("urlScreenView = urlScreenView + '&selectDateFormat=' + escape(dateFormat) + '&selectDateTimeFormat=' + escape(dateTimeFormat) + '&addNewDateFormat=' + escape(addNewDateFormat) +'&addNewDateTimeFormat=' + escape(addNewDateTimeFormat);");
        }
        // For multi-table exports the table selection is validated, then each selected option of
        // the table list adds one parameter named after EXCEL_FOR_MULTIPLE_TABLES, so several
        // tables produce repeated parameters.
        if (this.contextState.getExportType().isExcelForMultipleTables() && this.isGlobalConfigurationReadWrite) {
            writer.addJS("var isSelectedTablesValid = ebx_addon_DEX_validateSelectedTablesOptions();");
            writer.addJS("if (!isSelectedTablesValid)");
            writer.addJS("{");
            writer.addJS("return false;");
            writer.addJS("}");
            writer.addJS("var parameterSelectedTable = '';");
            writer.addJS("jDEX('#" + ExportType.EXCEL_FOR_MULTIPLE_TABLES.getValue() + " option:selected').each(function () {");
            writer.addJS("parameterSelectedTable += \"&" + ExportType.EXCEL_FOR_MULTIPLE_TABLES.getValue() + "=\"+ jDEX(this).attr('value'); ");
            writer.addJS("});");
            writer.addJS("urlScreenView = urlScreenView + '&' + parameterSelectedTable ;");
        }
        // The popup is opened through the platform's internal popup helper in large size.
        writer.addJS("EBX_Utils.openInternalPopupLargeSize(urlScreenView);");
        writer.addJS("}");
    }

    /**
     * Emits a jQuery ready handler that disables every field matched by the selector list built
     * below, leaving the configuration screen read-only.
     */
    protected void printJSDisableAllFieldForConfigurationScreen(UIServiceComponentWriter writer) {
        writer.addJS("var jDEX = jQuery.noConflict();");
        writer.addJS("jDEX(function() {");
        writer.addJS("jDEX('" + getDisabledFieldsForConfigurationScreen() + "').attr('disabled', 'disabled');");
        writer.addJS("});");
    }

    /**
     * Builds one comma-separated jQuery selector list. Every part ends with a comma so the next
     * can follow, and the final #extensions has none, so the list does not end in a separator.
     * Example start: #no_column_header,#column_header, followed by the CSV or spreadsheet fields.
     */
    private String getDisabledFieldsForConfigurationScreen() {
        StringBuilder disabledFieldIdSelectors = new StringBuilder();
        disabledFieldIdSelectors.append("#").append("no_column_header").append(",").append("#").append("column_header").append(",");
        if (contextState.getExportType().isCSV()) {
            getDisabledFieldsOfIndividualCSVExport(disabledFieldIdSelectors);
        } else {
            getDisabledFieldsOfIndividualExcelExport(disabledFieldIdSelectors);
        }
        disabledFieldIdSelectors.append("#").append("referencedDataExported").append(",").append("#").append("referredDataToRecordExported").append(",");
        disabledFieldIdSelectors.append("#").append("pkExportLabel").append(",").append("#").append("pkPermalink").append(",");
        disabledFieldIdSelectors.append("#").append("fkExportLabel").append(",").append("#").append("fkPermalink").append(",");
        disabledFieldIdSelectors.append("#").append("enumExportLabel").append(",").append("#").append("enumerationExport").append(",");
        disabledFieldIdSelectors.append("#").append("includeComputedValues").append(",");
        disabledFieldIdSelectors.append("#").append("extensions");

        return disabledFieldIdSelectors.toString();
    }

    /**
     * Adds the CSV-only field ids; each entry ends with a comma because the caller appends more
     * selectors afterwards.
     */
    private void getDisabledFieldsOfIndividualCSVExport(StringBuilder disabledFieldIdSelectors) {
        disabledFieldIdSelectors.append("#").append("encoding").append(",");
        disabledFieldIdSelectors.append("#").append("comma").append(",").append("#").append("semicolon").append(",").append("#").append("space").append(",") // separator
                .append("#").append("tab").append(",").append("#").append("other").append(",").append("#").append("separatorCharacter").append(",");
        disabledFieldIdSelectors.append("#").append("listComma").append(",").append("#").append("lineReturn").append(",").append("#").
                append("listSemicolon").append(",").append("#").append("listSpace").append(",").append("#").append("listTab").append(",").
                append("#").append("listOther").append(",").append("#").append("listSeparatorCharacter").append(","); // list separator
        disabledFieldIdSelectors.append("#").append("delimiter").append(",").append("#").append("stringDelimiter").append(","); // delimiter and string delimiter
        disabledFieldIdSelectors.append("#").append("selectDateFormat").append(","); // Date format
        disabledFieldIdSelectors.append("#").append("selectDateTimeFormat").append(","); // DateTime format
        disabledFieldIdSelectors.append("#").append("useLanguage").append(",");
        // One id selector per schema locale uses Locale.toString, giving for example #en_US for a
        // United States English locale.
        List<Locale> supportedLocales = this.contextState.getServiceContext().getCurrentAdaptation().getSchemaNode().getSchemaLocales();
        for (Locale locale : supportedLocales) {
            disabledFieldIdSelectors.append("#").append(locale).append(",");
        }

    }

    private void getDisabledFieldsOfIndividualExcelExport(StringBuilder disabledFieldIdSelectors) {
        // The format radios use their extension strings as ids. Each backslash pair in Java
        // becomes two backslashes in the script source and one in the selector string, which
        // escapes the first character of the id so jQuery reads it literally instead of as
        // selector syntax.
        disabledFieldIdSelectors.append("#").append("\\").append("\\").append(FileExtension.XLS.getValue()).append(",").append("#").append("\\").append("\\").append(AdixConstants.EXTENSION.EXCEL_2007).append(",");
        disabledFieldIdSelectors.append("#").append("ignored_field_exported").append(",").append("#").append("no_ignored_field_exported").append(",");
        disabledFieldIdSelectors.append("#").append("noneMessageSeverity").append(",").append("#").append("errorMessageSeverity").append(",").append("#").append("warningMessageSeverity").append(",").append("#").append("infoMessageSeverity").append(",");
        disabledFieldIdSelectors.append("#").append("includeReferenceSheet").append(",");
        // Multi-table screens disable the select-all box and the table list; single-table screens
        // disable the title, subtitle and border radios and, through id-prefix selectors, every
        // input and select of the four template blocks.
        if (isExportMultiTables) {
            disabledFieldIdSelectors.append("#").append("selectAll").append(",").append("#").append(ExportType.EXCEL_FOR_MULTIPLE_TABLES.getValue()).append(",");
        } else {
            disabledFieldIdSelectors.append("#").append("exportTitle").append(",").append("#").append("exportNoTitle").append(",");
            disabledFieldIdSelectors.append("#").append("exportSubtitle").append(",").append("#").append("exportNoSubtitle").append(",");
            disabledFieldIdSelectors.append("#").append("table_border_id").append(",").append("#").append("table_no_border").append(",");
            disabledFieldIdSelectors.append("input[id^=").append("adix_title").append("],").append("select[id^=").append("adix_title").append("],");
            disabledFieldIdSelectors.append("input[id^=").append("adix_subtitle").append("],").append("select[id^=").append("adix_subtitle").append("],");
            disabledFieldIdSelectors.append("input[id^=").append("adix_column_title").append("],").append("select[id^=").append("adix_column_title").append("],");
            disabledFieldIdSelectors.append("input[id^=").append("adix_data").append("],").append("select[id^=").append("adix_data").append("],");
        }
    }

}
