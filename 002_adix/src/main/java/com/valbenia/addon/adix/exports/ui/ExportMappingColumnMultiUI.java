/*
 * Renders and processes the export mapping screen for several tables at once, with one tab per
 * table that has a sheet mapping and is not ignored. The constructor builds a content controller
 * and an empty tab container. checkRequest reads the submitted form: it refreshes the mapping
 * sheet tables, stores the export mapping in the session, rejects a preference name that already
 * exists, and applies per-table sheet choices through manualMappingSheetTbl. printSpecBody then
 * fills the tab container from the mapping and writes the client-side validation and toggle
 * scripts. The tab container field is shared by the tab rendering and the not-mapped validation
 * script.
 */
package com.valbenia.addon.adix.exports.ui;

import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.common.AdixMappingSpec;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.exports.tabs.ExcelMappingColumnTemplateTab;
import com.valbenia.addon.adix.help.LinksToDocumentation;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.common.CommonException;
import com.valbenia.addon.common.ui.AccessMode;
import com.valbenia.addon.common.ui.ContentController;
import com.valbenia.addon.common.ui.UITabContainer;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * This view provides an UI for user to map the columns/properties in a spreadsheet with the columns
 * in database.
 */
public final class ExportMappingColumnMultiUI extends UIExportMapping
{
    /**
     * Controller bound to the snippet servlet path; it is handed to the tab container and to every
     * tab built in printContainerTabbed.
     */
    private final ContentController contentController;
    /**
     * Starts empty in the constructor and is filled in printContainerTabbed; its container id is
     * also written into the not-mapped validation script.
     */
    private final UITabContainer tabContainer;

    public ExportMappingColumnMultiUI(HttpServletRequest request, AdixExportContextState contextState) throws AdixException
    {
        super(contextState);
        this.contentController = new ContentController(request, "/AdixSnipletServlet", AccessMode.DIRECT);
        try
        { 
            // Create tab container
            this.tabContainer = new UITabContainer(this.contentController, new ArrayList<>());
        }
        catch (CommonException ex)
        {
            // Wraps the CommonException so the constructor reports only AdixException, carrying
            // the unexpected-error message.
            throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }
    }

    @Override
    protected void checkRequest(HttpServletRequest request) throws AdixException
    {
        // get global permission for export screen
        super.getGlobalPermissionForExportScreen();

        // check the request has exported successful into report screen or not
        super.checkIsModalScreen(request);

        // Fetched once and reused by the permission handling and the mapping lookup below;
        // manualMappingSheetTbl is given a fresh call to the same getter.
        DataAccess dataAccess = super.getExportController().getDataAccess();

        // Handle the submit for getting the data of the mapping sheet tables, only in the mapping table screen
        if (super.contextState.getCurrentPageType().isExportExcelMultipleMappingTable())
        {
            // Only on the multiple mapping table page: the sheet tables are refreshed from the
            // request before the form data is saved, and both steps come before the configuration
            // branch and the manual sheet mapping further down.
            super.getExportController().updateMappingSheetTables(request, true);

            super.getFormHandling().saveDataForMappingSrceen(request);
        }
        
        // Skipped when the user comes back through the Back link, so mapping built on a later
        // screen is not overwritten by a fresh load.
        if (super.isConfigurationUI(super.contextState.getCurrentPageType())
            && !super.isBackLink())
        {
            super.getFormHandingByGlobalPermissionConfigurationScreen(request, super.getFormHandling(), dataAccess);

            // Saving mapping of Export data from database to screen
            try
            {
                // Mapping that was loaded while the mapping screen is hidden or read-only is
                // stored in the session as the export mapping.
                MappingSheetTables mappingSheetTables = super.getMappingTableWhenHiddenOrReadonlyMappingScreen(dataAccess);

                this.getSessionManager().saveMappingForExport(mappingSheetTables);
            }
            catch (AdixException ex)
            {
                // A known AdixException is logged with its user message, stored as the export
                // error and followed by a redirect to the current page type.
                AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);

                UIHelper.setExportError(super.getSessionManager(), ex);

                UIHelper.redirect(super.contextState.getServiceContext(), super.contextState.getCurrentPageType());
            }
            catch (Exception ex)
            {
                UserMessageRef errorMessage = AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);

                AdixLogger.getLoggingCategory().error(errorMessage, ex);

                UIHelper.setExportError(super.getSessionManager(), new AdixException(errorMessage));

                // Unlike the AdixException branch, an unexpected failure is wrapped in the generic
                // error and redirects to the next page type instead of the current one.
                UIHelper.redirect(super.contextState.getServiceContext(), super.contextState.getNextPageType());
            }
        }

        // handle choose preference chose "Create" or "Update" option
        String prefOption = super.getFormHandling().getSavingExportPreferenceOption();
        // Only the "create" and "update" options trigger the duplicate-name check; any other
        // value, or none, skips it.
        if (!AddonStringUtils.isEmpty(prefOption)
            && ("create".equals(prefOption) || "update".equals(prefOption)))
        {
            String expPreName = super.getFormHandling().getSavingExportPreferenceName();
            Set<String> exportPreferenceNames = super.getSessionManager().getPrefNamesFromSession();

            // A null name set means no names are held in the session, so nothing can clash.
            // Example: option "create" with a name already in the set marks that name as existing
            // and fails.
            if (exportPreferenceNames != null && exportPreferenceNames.contains(expPreName))
            {
                // has error
                super.getSessionManager().setPreferenceNameExisted(expPreName);
                // Throwing here ends checkRequest, so the manual sheet mapping below is not
                // applied on this request.
                throw new AdixException(AdixErrorMessages.get_Import_ExistedPreferenceName(expPreName));
            }
        }

        if (super.contextState.getCurrentPageType().isExportExcelMultipleMappingTable())
        {
            // Handle mapping sheetName when selecting on dropdown list
            this.manualMappingSheetTbl(request, super.getSessionManager().getMappingForExport(),
                super.getExportController().getDataAccess(), super.getSessionManager());

            // Defaults the selected tables to the export preference's list, or to an empty list
            // when no preference is set, but only if the form holds no selection yet.
            if (super.getFormHandling().getSelectedTables() == null)
            {
                super.getFormHandling().setSelectedTables(
                    super.getExportController().getAdixSession().getExportPreference() == null ? new ArrayList<String>()
                        : super.getExportController().getAdixSession().getExportPreference().getSelectedTables());
            }
        }
    }

    /**
     * Walks the tables by list position, which is also their key in the mapping-table map. A table
     * that already has a mapping only gets its ignored flag updated from the request; a table
     * without one gets a new mapping when a sheet is selected. Read-only tables outside a version
     * home are left untouched.
     */
    private void manualMappingSheetTbl(HttpServletRequest request, MappingSheetTables mapping, DataAccess dataAccess,
        AdixSessionManager sessionManager) throws AdixException
    {
        // The size is read once; the loop only changes the mapping-table map, never the table list
        // itself.
        int sizeTbl = mapping.getTables().size();

        int count = 0;
        while (count < sizeTbl)
        {
            SchemaNode nodeTbl = mapping.getTables().get(count);
            AccessPermission permission = dataAccess.checkPermissionSession(nodeTbl);

            // if is read only and not version, ignore this case
            if (permission.isReadOnly() && !dataAccess.getDataAccessSpec().getCurrentHome().isVersion())
            {
                // This branch must advance the counter itself before continue, or the loop would
                // never end.
                count++;

                continue;
            }

            // get mapping table and display sheet name
            Integer keyTbl = Integer.valueOf(count);
            MappingTable mappingTbl;
            if (mapping.getMappingTables().containsKey(keyTbl))
            {
                mappingTbl = mapping.getMappingTables().get(keyTbl);
            }
            else
            {
                mappingTbl = null;
            }

            // The checkbox parameter name is built from "isIgnore" and the key; only the value
            // "on" marks the table ignored, while any other value or a missing parameter clears
            // the flag.
            String ignoreId = UIHelper.getCSSNameId("isIgnore", keyTbl);
            String ignore = request.getParameter(ignoreId);

            if (mappingTbl != null)
            {
                if ("on".equals(ignore))
                {
                    mappingTbl.setIgnored(true);
                }
                else
                {
                    mappingTbl.setIgnored(false);
                }
            }
            else
            {
                // The select parameter is looked up by the same key. A negative index, such as
                // "-1", leaves the table unmapped; "1" takes the sheet name at position 1 and
                // stores a new mapping under the key.
                String selectId = UIHelper.getCSSNameId("selectMappingSheet", keyTbl);
                String selected = request.getParameter(selectId);
                try
                {
                    if (!AddonStringUtils.isEmpty(selected))
                    {
                        int iSelected = Integer.parseInt(selected);
                        if (iSelected >= 0)
                        {
                            String sheetName = mapping.getMappingSheet().get(iSelected);

                            mapping.getMappingTables().put(keyTbl, new MappingTable(nodeTbl, iSelected, sheetName));

                            // Records the key in the session as a table whose mapping changed on
                            // this request.
                            sessionManager.saveChangeMappingTblKey(keyTbl);
                        }
                    }
                }
                catch (NumberFormatException ex)
                {
                    // A non-numeric select value is logged as a number-format error and reported
                    // as an invalid request.
                    AdixLogger.getLoggingCategory().error(
                        AdixErrorMessages.get_Import_Exceptions_WrongNumberFormat(ex), ex);

                    throw new AdixException(AdixErrorMessages.get_InvalidRequest());
                }
            }

            count++;
        }
    }

    @Override
    protected void printSpecBody(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
    {
        // When mapping is hidden by global permission, neither the tabs nor any script are
        // written.
        if (super.isGlobalMappingHidden)
        {
            // display nothing
            return;
        }

        this.printContainerTabbed(writer);

        // The hidden prevAction value names the multiple mapping column page, so the next request
        // can tell which screen it came from.
        super.getExportMappingHelper().printRowHiddenPage(writer, "prevAction",
            PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_COLUMN.toString());

        // print function validating mapping
        this.printJSValidateNotMapping(writer);

        // print function validate ignore column
        super.getExportMappingHelper().printJSIgnoreColumnToggle(writer);

        // print Javacript function for checking already mapping or not
        super.getExportMappingHelper().printJSDoValidateMapping(request, writer, false,
            super.getExportController().getDataAccess().isMulti());

        // print function check checkbox ignore mapping
        super.getExportMappingHelper().printJSDoIgnoreColumn(writer);

        this.printJSToggleOtherTargetName(writer);

        this.printJSValidateAllOthersInput(writer);

        this.printJSValidateName(request, writer);

        // print JS ignore group
        UIHelper.printJSIgnoreGroup(writer);

        // print JS Javacript function for encoding URL
        UIHelper.printJSEncodingURLFunction(writer);

        // print JS show row information
        UIHelper.printJSShowRowInformation(writer);

        // print Java script disable all field in Mapping Export for Export screen
        if (super.isGlobalMappingReadOnly)
        {
            // Read-only permission adds the script that disables every mapping field; read-write
            // permission adds the preference-name entry script instead.
            this.printJSDisableAllFieldForMappingScreen(writer);
        }

        // print Java script enter Preference Name
        if (super.isGlobalMappingReadWrite)
        {
            UIHelper.printJSEnterPreference(writer);
        }
    }

    @Override
    protected void printFormFooterComponent(HttpServletRequest request, UIFormSpec formSpec)
    {
        // Print Export Action Button [Back, Export] on Mapping screen
        super.printFormButtonComponent(formSpec, PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE, false);

        // Two buttons are added: Back goes to the multiple mapping table page, and the forward
        // button, flagged true, goes to the multiple tables result page.
        super.printFormButtonComponent(formSpec, PageType.EXPORT_EXCEL_MULTIPLE_TABLES_RESULT, true);
    }

    @Override
    protected void printJSBackScreen(HttpServletRequest request, UIServiceComponentWriter writer)
    {
        // print Javacript when click Back button on Mapping screen
        super.printJSGoBackScreen(writer, PageType.EXPORT_EXCEL_MULTIPLE_MAPPING_TABLE);
    }

    @Override
    protected void printJSNextScreen(HttpServletRequest request, UIServiceComponentWriter writer) throws AdixException
    {
        super.printJSExport(writer);
    }

    /**
     * Wraps all tabs in a div with id menu_tabbed. One tab is added per mapping-table entry that
     * is not ignored, in the map's iteration order, and every tab shares the collapse map and the
     * invalid target field set.
     */
    private void printContainerTabbed(UIServiceComponentWriter writer) throws AdixException
    {
        writer.add("<div").addSafeAttribute("id", "menu_tabbed").add(">");

        try
        {
            // One map shared by every tab's spec, not one per table.
            Map<String, String> mapCollapseExpandBlock = new HashMap<String, String>();

            // Computed once and handed to each spec rather than recomputed per table.
            Set<String> invalidTargetFieldsIndexes = UIHelper.setInvalidTargetFieldsIndexes(this.contextState, super.getMapping());

            AdixMappingSpec spec;
            ExcelMappingColumnTemplateTab tab;
            MappingTable mappingTbl;
            Map.Entry<Integer, MappingTable> entry;
            Integer tableIndex;
            Iterator<Map.Entry<Integer, MappingTable>> iterator = super.getMapping().getMappingTables().entrySet().iterator();
            while (iterator.hasNext())
            {
                entry = iterator.next();
                tableIndex = entry.getKey();

                // get mapping table and display sheet name
                mappingTbl = entry.getValue();

                // skip ignore sheetName
                if (mappingTbl.isIgnored())
                {
                    continue;
                }

                // Each spec is keyed by the table index from the map; CSV export picks the CSV
                // service type, and any other export type uses spreadsheet export.
                spec = new AdixMappingSpec(
                    tableIndex,
                    super.getMapping(),
                    super.getPreference(),
                    mapCollapseExpandBlock,
                    (super.contextState.getExportType().isCSV() ? ServiceType.CSV_EXPORT : ServiceType.SPREADSHEET_EXPORT),
                    this.contextState.getServiceContext());

                spec.setFormHandling(super.getFormHandling());

                // set invalid Target Fields
                spec.setInvalidTargetFieldsIndexes(invalidTargetFieldsIndexes);

                tab = new ExcelMappingColumnTemplateTab(
                    this.contentController,
                    spec,
                    super.getExportController().getDataAccess(),
                    this.contextState,
                    tableIndex);
                this.tabContainer.addTab(tab);
            }

            // Displayed only after all tabs are added; the ignore-all and ignore-unmapped scripts
            // follow once, inside the same div.
            this.tabContainer.display();

            // print function toggle ignored All
            UIHelper.printJSIgnoredAll(writer, false);

            // print function toggle ignored Unmapped
            UIHelper.printJSIgnoredUnmapped(writer, false);
        }
        catch (CommonException ex)
        {
            // Tab creation and display failures surface as AdixException with the unexpected-error
            // message.
            throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }

        writer.add("</div>");
    }
    
    private void printJSValidateNotMapping(UIServiceComponentWriter writer)
    {
      // The container id lets the shared not-mapped check work inside this screen's tabs.
      CommonMappingUIHelper.INSTANCE.printJSValidateNotMapping(writer, this.tabContainer.getContainerId(), this.getLocale());
        
    }
    @Override
    protected void setLinkHelpAndTitle(HttpServletRequest request, UIServiceComponentWriter writer)
    {
        // Points context help at the Excel column mapping page for every export type, then prints
        // the multiple-mapping column title.
        this.contextState.getServiceContext().setContextSensitiveHelpURL(LinksToDocumentation.REFERENCE_GUIDE.REF_EXPORT_EXCEL_REF_EXPORT_EXCEL_COLUMN_MAPPING_PAGE.getURL(this.contextState.getServiceContext()));
        
        // get title
        CommonMappingUIHelper.INSTANCE.printTitle(writer,
            AdixInfoMessages.get_Import_Multiple_Label_Title_MappingColumn(), "", true);
        
    }
}
