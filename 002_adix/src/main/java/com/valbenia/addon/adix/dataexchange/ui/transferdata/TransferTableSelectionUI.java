/*
 * Renders the table-selection step of a data transfer, where each source table is paired with one
 * or more target tables before the form is sent to the transfer wait page. The constructor fetches
 * the session's transfer progress object and the field and field-mapping readers from the cache.
 * printBody first calls checkRequest, which validates the transfer configuration, resolves the
 * application names, collects source and target tables and builds default source-to-target
 * pairings; it redirects back to the transfer data page on any failure. The rendering methods then
 * write the HTML form and the JavaScript that clones, removes, renumbers and validates target
 * rows. Server-side element ids follow a "prefix_row_slot" pattern, and every emitted script finds
 * elements by those prefixes, so ids and scripts must be changed together.
 */
package com.valbenia.addon.adix.dataexchange.ui.transferdata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.CommonMappingUIHelper;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.JavascriptUIHelper;
import com.valbenia.addon.adix.dataexchange.dto.TransferContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeInfoMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.ui.UIButtonIcon;
import com.valbenia.ui.UIButtonLayout;
import com.valbenia.ui.UIButtonRelief;
import com.valbenia.ui.UIButtonSpecJSAction;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.UIFormSpec;
import com.valbenia.ui.UIServiceComponentWriter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Its state fields are filled by checkRequest during printBody and then read by the rendering
 * methods. The rendering methods rely on checkRequest having returned false, so an instance is
 * meant to render one page.
 */
public final class TransferTableSelectionUI extends DEXBaseUI<TransferContextState> {

    /**
     * Progress object shared through the session cache under the TRANSFER_DATA type. checkRequest
     * records each validation error on it before printBody redirects. When the cache has no entry,
     * checkRequest puts a new ImportProgressInformation here.
     */
    private DEXProgressInformation progressInfo;

    /**
     * Cast from the progress object's data exchange spec. It supplies the source (current) and
     * target datasets, the session whose locale is used for labels, and the import mode that
     * controls option filtering and the duplicate checkbox.
     */
    private TransferConfigurationSpec configurationSpec;

    /**
     * Shown in the target application row. It holds the registered application's universal name
     * or, when the data models match and no application is registered, the source dataset label.
     */
    private String targetApplicationName;

    /**
     * Shown in the source application row. It is filled the same way as targetApplicationName;
     * when the data models match, both hold the same value.
     */
    private String sourceApplicationName;

    /**
     * Ordered map from table node to label. Its iteration order sets the row index that appears in
     * every element id. In single-table mode it holds only the service's current table.
     */
    private Map<SchemaNode, String> sourceTables;

    /**
     * Every table of the target dataset, in collection order. It fills the option list of every
     * target drop-down, and its paths limit which mappings initMappedTables keeps.
     */
    private Map<SchemaNode, String> targetTables;

    /**
     * Source table path to a preselected target table path. It is built from table mappings by
     * initMappedTables and used only when the data models differ.
     */
    private Map<String, String> mappedTables;

    /**
     * True when both datasets share a schema location. In that case application registration is
     * optional, no mapping check runs, and each drop-down preselects the target table with the
     * identical path.
     */
    private boolean isSameDataModel;

    /**
     * Flag to check it can connect multiple tables or only 1 table
     */
    private boolean isMultipleTables;

    /**
     * Combined with the import mode: under REPLACE_ALL_CONTENT it drops a table's own path from
     * its option list, and under UPDATE_AND_INSERT it allows the duplicate-data checkbox.
     */
    private boolean isSameDataset;

    /**
     * Read once at construction. It returns a table's fields as a map whose key set is passed on
     * as field keys when looking for field mappings.
     */
    private final DEXFieldTableReader fieldTableIndex;

    /**
     * Queried with the source and target field key sets to find out whether a table mapping has
     * any field mapping behind it.
     */
    private final DEXFieldMappingTableReader fieldMappingTableIndex;

    /**
     * The progress entry is keyed by the current session and ProgressType.TRANSFER_DATA, so this
     * page reads the spec stored by the previous transfer step of the same session.
     */
    public TransferTableSelectionUI(final TransferContextState contextState) {
        super(contextState);

        // get transferring progress information object by progress type
        ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(), ProgressType.TRANSFER_DATA);
        // The result is null when the session has no entry; checkRequest handles that case before
        // any use.
        this.progressInfo = (DEXProgressInformation) ProgressInformationCache.getInstance().get(key);
        this.fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
        this.fieldMappingTableIndex = DEXCacheFactory.getDEXCache().getFieldMappingTableReader();
    }

    /**
     * printBody writes nothing when checkRequest fails and only redirects. Otherwise it writes the
     * form, its two application rows, the table grid, and every JavaScript function that the
     * inline handlers call by name.
     */
    @Override
    public void printBody(final HttpServletRequest request) throws DataExchangeException {
        final UIServiceComponentWriter writer = this.getServiceContext().getUIComponentWriter();
        final UIFormSpec formSpec = new UIFormSpec();
        formSpec.setDetectionOfLostModificationDisabled(true);
        // The scripts look up this form through document.forms['formConfig'], so this id must
        // match them.
        formSpec.setId("formConfig");

        // Must run before any other rendering call, because it fills the fields that every print
        // method reads; on failure nothing of the form is written.
        boolean invalidRequest = checkRequest();
        if (invalidRequest) {
            // Redirect to previous page, which is the transfer data UI
            DEXUIHelper.getInstance().redirect(this.getServiceContext(), DEXPageAction.TRANSFER_DATA);
            return;
        }

        // The bottom-bar buttons are added to formSpec before startForm receives it, so they are
        // part of the spec the form starts with.
        this.printFormFooterComponent(formSpec);

        // The finally block closes the two divs opened below and ends the form even when an
        // exception is passed to the exception processor.
        try {
            writer.startForm(formSpec);

            CommonMappingUIHelper.INSTANCE.printTitle(writer, DataExchangeInfoMessages.get_Ui_Title_TableSelection(), "", true);

            writer.add("<div>");
            writer.add("<div id='block_content'>");

            // source application
            this.printApplicationComponent(writer, DataExchangeInfoMessages.get_Ui_Label_SourceApplication(), this.sourceApplicationName);

            // target application
            this.printApplicationComponent(writer, DataExchangeInfoMessages.get_Ui_Label_TargetApplication(), this.targetApplicationName);

            // table selection
            this.printTableSelectionComponent(writer);

            // javascript
            this.printJSHandlerMultipleTargetTableSelection(writer);
            this.printJSHandlerTargetTableSelection(writer);
            this.printJSHandlerTargetTableSelectionMandatory(writer);
            // Binds the shared mandatory-checkbox handler to the "tableSelection" inputs and to
            // the hidden error text "sourceTableMandatory" written by
            // printTableSelectionComponent.
            JavascriptUIHelper.getInstance().printJSHandlerMandatoryCheckbox(writer, "tableSelection", "sourceTableMandatory", null);
            JavascriptUIHelper.getInstance().printJSUncheckAll(writer);
            JavascriptUIHelper.getInstance().printJSCheckAll(writer);
            JavascriptUIHelper.getInstance().printJSHandlerSelectall(writer);
            JavascriptUIHelper.getInstance().printJSHandlerCheckbox(writer);
            this.printJSHiddenDuplicateCheckbox(writer);
            this.printJSNextScreen(writer);
            // Also emits an immediate call that hides every trash button, because each source row
            // starts with only its first target slot, and that slot cannot be removed.
            this.printJSInitialHiddenTrashIcon(writer);
            this.printJSAddMoreTargetTable(writer);
            this.printJSRemoveTargetTable(writer);
            this.printJSResetIndexIdOfElements(writer);
            this.printJSCheckExistValueInArray(writer);
        } catch (Exception ex) {
            // The exception goes to the shared processor instead of propagating, and the finally
            // block below still closes the markup.
            CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
        } finally {
            writer.add("</div>");
            writer.add("</div>");
            writer.endForm();
        }
    }

    /**
     * Returns true on the first failed check, after adding its message to progressInfo; otherwise
     * it fills all state and returns false. The order is: spec, target dataset, data model and
     * dataset comparison, applications, mapping check, source tables, target tables, then mapped
     * tables, which needs targetTables.
     */
    private boolean checkRequest() {
        boolean hasError = false;
        // Gives addErrorMessage a target even when the session held no progress entry, so the
        // failure path below can still report.
        if (this.progressInfo == null) {
            this.progressInfo = new ImportProgressInformation();
        }

        // get dataExchangeSpec
        if (this.progressInfo.getDataExchangeSpec() == null || this.progressInfo.getDataExchangeSpec().getConfigurationSpec() == null) {
            this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_TransferData_NotInitialiseTransferDataSpec());
            return true;
        }

        // The cast assumes the stored configuration is a transfer configuration; getCurrentDataset
        // is used below as the source dataset.
        this.configurationSpec = (TransferConfigurationSpec) this.progressInfo.getDataExchangeSpec().getConfigurationSpec();
        if (this.configurationSpec.getTargetDataset() == null) {
            this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_TransferData_NotFoundTargetDataset());
            return true;
        }

        Adaptation sourceDataset = this.configurationSpec.getCurrentDataset();
        Adaptation targetDataset = this.configurationSpec.getTargetDataset();

        this.isSameDataModel = CommonUtils.getInstance().isSameSchemaLocation(sourceDataset, targetDataset);
        this.isSameDataset = CommonUtils.getInstance().isSameDataset(sourceDataset, targetDataset);

        // When the service runs on a dataset instance, every table is listed with a checkbox;
        // otherwise only the current table is shown, through hidden inputs.
        this.isMultipleTables = this.getServiceContext().isCalledOnInstance();

        // get applications of source dataset and target dataset
        DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
        // The source application is found in two steps: the by-type record for the dataset's
        // schema location with type EBX, then the application bean it points to. Either step can
        // yield null.
        DEXApplicationByTypeBean dexSourceAppByType = applicationByTypeTableIndex.getDEXApplicationByTypeBeanWithSchemaLocation(sourceDataset.getSchemaLocation(), ApplicationType.EBX);
        DEXApplicationTableReader applicationTableIndex = DEXCacheFactory.getDEXCache().getApplicationTableReader();
        DEXApplicationBean dexSourceApp = dexSourceAppByType == null ? null : applicationTableIndex.getDEXApplicationBean(dexSourceAppByType.getApplication());

        DEXApplicationBean dexTargetApp = null;

        // in case same data model
        if (this.isSameDataModel) {
            if (dexSourceApp == null) {
                String name = sourceDataset.getLabelOrName(this.configurationSpec.getSession().getLocale());
                this.sourceApplicationName = name;
                this.targetApplicationName = name;
            } else {
                this.sourceApplicationName = dexSourceApp.getUniversalName();
                this.targetApplicationName = dexSourceApp.getUniversalName();
                dexTargetApp = dexSourceApp;
            }

        } else {// not same data model
            // check source application
            if (dexSourceApp == null) {
                this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication());
                return true;
            }
            this.sourceApplicationName = dexSourceApp.getUniversalName();

            // check target application
            DEXApplicationByTypeBean dexTargetAppByType = applicationByTypeTableIndex.getDEXApplicationByTypeBeanWithSchemaLocation(targetDataset.getSchemaLocation(),
                    ApplicationType.EBX);
            dexTargetApp = dexTargetAppByType == null ? null : applicationTableIndex.getDEXApplicationBean(dexTargetAppByType.getApplication());

            if (dexTargetApp == null) {
                this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
                return true;
            }

            // check whether any field mapping/table mapping/interface is existed or not
            if (this.hasNotExistedFieldMappings(dexSourceApp, ApplicationType.EBX, dexTargetApp, ApplicationType.EBX)) {
                this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_TransferData_NotFoundMappingConfiguration());
                return true;
            }

            this.targetApplicationName = dexTargetApp.getUniversalName();
        }

        // get all tables of source dataset
        this.sourceTables = new LinkedHashMap<SchemaNode, String>();
        if (this.isMultipleTables) {
            // Multi-table mode lists every table of the source dataset, starting from its schema
            // root node.
            CommonUtils.getInstance().collectAllTables(this.sourceTables, sourceDataset.getSchemaNode(), 0, new StringBuffer(), this.configurationSpec.getSession(), sourceDataset);
        } else {
            // get current table
            SchemaNode tableNode = getServiceContext().getCurrentTable();
            // The single table's label is resolved in the session locale of the configuration.
            this.sourceTables.put(tableNode, tableNode.getLabel(this.configurationSpec.getSession().getLocale()));
        }

        // An empty source list is an error, because the page would have no row to render.
        if (this.sourceTables.isEmpty()) {
            this.progressInfo.addErrorMessage(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
            return true;
        }

        // get all tables of target dataset
        this.targetTables = new LinkedHashMap<SchemaNode, String>();
        // Target tables are collected in full in both modes, since every row offers all of them.
        CommonUtils.getInstance().collectAllTables(this.targetTables, targetDataset.getSchemaNode(), 0, new StringBuffer(), this.configurationSpec.getSession(), targetDataset);

        // update mapped tables
        this.initMappedTables(dexSourceApp, dexTargetApp);

        return hasError;
    }

    /**
     * Returns true when no usable field mapping links the two applications. It checks in order:
     * either application is null; the key and type are identical; a by-type record is missing; no
     * interface exists in either direction; no table mapping exists in either direction; none of
     * the table mappings has field mappings.
     */
    private boolean hasNotExistedFieldMappings(DEXApplicationBean dexSourceApp, ApplicationType sourceType, DEXApplicationBean dexTargetApp, ApplicationType targetType) {
        // check two apps
        if (dexSourceApp == null || dexTargetApp == null) {
            return true;
        }

        PrimaryKey souceApplicationPK = dexSourceApp.getPrimaryKey();
        PrimaryKey targetApplicationPK = dexTargetApp.getPrimaryKey();

        // 2 applications are the same
        if (souceApplicationPK.equals(targetApplicationPK) && sourceType.getValue().equals(targetType.getValue())) {
            return true;
        }

        // check application type bean
        DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
        // By-type records are looked up by the formatted application key; their own keys, not the
        // application keys, identify the interface below.
        DEXApplicationByTypeBean sourceAppByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(souceApplicationPK.format(), sourceType);
        if (sourceAppByType == null) {
            return true;
        }
        DEXApplicationByTypeBean targetAppByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(targetApplicationPK.format(), targetType);
        if (targetAppByType == null) {
            return true;
        }

        // check interface
        DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
        String sourcePK = sourceAppByType.getPrimaryKey().format();
        String targetPK = targetAppByType.getPrimaryKey().format();
        // Interfaces are directional, so the reversed pair is tried too. Example: if only an
        // interface stored as target-to-source exists, the first lookup gives null, the second
        // finds it, and checking continues.
        DEXInterfaceBean appInterface = interfaceTableIndex.getDEXInterfaceBean(sourcePK, targetPK);
        if (appInterface == null) {
            appInterface = interfaceTableIndex.getDEXInterfaceBean(targetPK, sourcePK);
            if (appInterface == null) {
                return true;
            }
        }

        // check table mapping
        DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
        // Table mappings are looked up by application keys and types; the reversed direction is
        // tried when the first lookup gives null or an empty list.
        List<DEXTableMappingBean> tableMappings = tableMappingTableIndex.getTableMappingsBySourceAndTargetApplications(souceApplicationPK.format(), sourceType, targetApplicationPK.format(), targetType);
        if (tableMappings == null || tableMappings.isEmpty()) {
            tableMappings = tableMappingTableIndex.getTableMappingsBySourceAndTargetApplications(targetApplicationPK.format(), targetType, souceApplicationPK.format(), sourceType);
        }
        if (tableMappings.isEmpty()) {
            return true;
        }

        // One table mapping with field mappings is enough for the applications to count as mapped.
        return this.hasNotExistedFieldMappingsForAllTableMappings(tableMappings);
    }

    /**
     * Stops at the first mapping whose field mappings exist and returns false; it returns true
     * only when every mapping lacks them, and also for an empty list.
     */
    private boolean hasNotExistedFieldMappingsForAllTableMappings(List<DEXTableMappingBean> tableMappings) {
        for (DEXTableMappingBean tableMapping : tableMappings) {
            if (this.isFieldMappingsExistedByTableMapping(tableMapping)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Compares all fields of the mapping's source table with all fields of its target table. It
     * returns false when either table has no fields, since no field mapping can exist then.
     */
    private boolean isFieldMappingsExistedByTableMapping(DEXTableMappingBean tableMapping) {
        Map<String, DEXFieldBean> sourceFields = this.fieldTableIndex.getFieldsByTable(tableMapping.getSourceTable());
        Map<String, DEXFieldBean> targetFields = this.fieldTableIndex.getFieldsByTable(tableMapping.getTargetTable());

        if (sourceFields == null || sourceFields.isEmpty() || targetFields == null || targetFields.isEmpty()) {
            return false;
        }

        return this.isFieldMappingExisted(sourceFields.keySet(), targetFields.keySet());
    }

    /**
     * True when the reader finds at least one field mapping between the two key sets; a null
     * result counts as none.
     */
    private boolean isFieldMappingExisted(Set<String> pkSourceFields, Set<String> pkTargetFields) {
        List<DEXFieldMappingBean> fieldMappingBeanByFields = this.fieldMappingTableIndex.getFieldMappingBeanByFields(pkSourceFields, pkTargetFields);
        return !(fieldMappingBeanByFields == null || fieldMappingBeanByFields.isEmpty());
    }

    /**
     * Builds mappedTables from table mappings between the two applications. Each mapping's table
     * keys are resolved to table beans, then to path beans. The key is the path on the
     * source-dataset side and the value is the path on the target-dataset side.
     */
    private void initMappedTables(DEXApplicationBean dexSourceApp, DEXApplicationBean dexTargetApp) {
        // get pk source tables
        DEXTableReader tableIndex = DEXCacheFactory.getDEXCache().getTableReader();
        // An empty set stands in when the application is unknown, so the mapping lookup runs but
        // can only match tables of the other side.
        Set<String> pkSourceTables = new HashSet<>();
        if (dexSourceApp != null) {
            pkSourceTables = tableIndex.getAllTablePrimaryKeysByApplication(dexSourceApp.getPrimaryKey().format(), ApplicationType.EBX);
        }

        // get pk target tables
        Set<String> pkTargetTables = new HashSet<>();
        if (dexTargetApp != null) {
            pkTargetTables = tableIndex.getAllTablePrimaryKeysByApplication(dexTargetApp.getPrimaryKey().format(), ApplicationType.EBX);
        }

        // get mapped tables
        boolean isBidirectional = false;
        this.mappedTables = new HashMap<>();
        DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
        List<DEXTableMappingBean> dexTableMappings = tableMappingTableIndex.getTableMappingsByTables(pkSourceTables, pkTargetTables);

        // Only when no mapping runs from source to target are target-to-source mappings used.
        // isBidirectional then swaps the roles, so mapping X (target app) to Y (source app) is
        // stored as Y's path mapped to X's path.
        if (dexTableMappings.isEmpty()) {
            dexTableMappings = tableMappingTableIndex.getTableMappingsByTables(pkTargetTables, pkSourceTables);
            isBidirectional = true;
        }

        // get path of all target tables
        Set<String> targetTablePaths = new HashSet<>();
        for (SchemaNode targetSchemaNode : this.targetTables.keySet()) {
            targetTablePaths.add(targetSchemaNode.getPathInSchema().format());
        }

        // get source path of mapped tables with the first choice is selected.
        DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
        for (DEXTableMappingBean dexTableMapping : dexTableMappings) {
            String pkSourceTable = dexTableMapping.getSourceTable();
            String pkTargetTable = dexTableMapping.getTargetTable();
            DEXTableBean sourceTableBean = tableIndex.getDEXTableBean(pkSourceTable);
            DEXTableBean targetTableBean = tableIndex.getDEXTableBean(pkTargetTable);

            if (sourceTableBean != null && targetTableBean != null) {
                DEXPathBean sourcePathBean = pathTableIndex.getDEXPathBean(sourceTableBean.getPath());
                DEXPathBean targetPathBean = pathTableIndex.getDEXPathBean(targetTableBean.getPath());

                if (sourcePathBean != null && targetPathBean != null) {
                    String sourceTablePath = sourcePathBean.getPath();
                    if (isBidirectional) {
                        sourceTablePath = targetPathBean.getPath();
                    }

                    // A mapping whose source-side path is empty cannot be matched to any row, so
                    // it is skipped.
                    if (AddonStringUtils.isEmpty(sourceTablePath)) {
                        continue;
                    }

                    String firstTargetTablePath = this.mappedTables.get(sourceTablePath);
                    String tmpTargetTablePath = targetPathBean.getPath();
                    if (isBidirectional) {
                        tmpTargetTablePath = sourcePathBean.getPath();
                    }

                    // The first stored target wins, and the target must exist in the target
                    // dataset. Example: mappings S to T1, with T1 missing from the dataset, then S
                    // to T2: the first fails the contains test and T2 is stored; a later S to T3
                    // is ignored.
                    if (AddonStringUtils.isEmpty(firstTargetTablePath) && targetTablePaths.contains(tmpTargetTablePath)) {
                        this.mappedTables.put(sourceTablePath, tmpTargetTablePath);
                    }
                }
            }
        }
    }

    /**
     * Builds the two bottom-bar buttons. Transfer is the default button and calls the
     * validation-and-submit function emitted by printJSNextScreen. Back reloads the transfer data
     * action with a previousPage parameter that carries this step's action value.
     */
    private void printFormFooterComponent(final UIFormSpec formSpec) {
        // Transfer data button
        UIButtonSpecJSAction transferData = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_Transfer(), "ebx_addon_DEX_doNext();");
        transferData.setDefaultButton(true);
        transferData.setTooltip(DataExchangeInfoMessages.get_Ui_Button_Tooltip_Transfer());
        formSpec.addActionForwardInBottomBar(transferData, true);

        // Back button
        final String command = "window.location.href='" + getServiceContext().getURLForIncludingResource(
                DEXUIHelper.getInstance().getURLForAction(DEXPageAction.TRANSFER_DATA.getValue()))
                + "&previousPage=" + DEXPageAction.TRANSFER_DATA_TABLES_SELECTION.getValue() + "'";
        final UIButtonSpecJSAction backButton = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Title_Configuration(), command);
        backButton.setTooltip(DataExchangeInfoMessages.get_Ui_Title_Configuration());
        backButton.setRelief(UIButtonRelief.EMBOSSED);

        formSpec.addActionBackInBottomBar(backButton);
    }

    /**
     * Writes one grid row per source table. Each row holds the source cell (or hidden inputs), a
     * target cell with drop-down slot 0, two hidden error messages, an optional duplicate
     * checkbox, and the add and trash buttons. After the grid come the hidden source-mandatory
     * error text and the style block.
     */
    private void printTableSelectionComponent(final UIServiceComponentWriter writer) throws DataExchangeException {
        UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TableSelection());
        docPane.addBlock(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TableSelection(), DataExchangeInfoMessages.get_Ui_Label_Transferdata_TableSelectionTooltip());

        try {
            writer.startFormRow(new UIFormLabelSpec(docPane, DataExchangeInfoMessages.get_Ui_Label_Transferdata_TableSelection()));
            writer.add("<div>");
            writer.add("<table").addSafeAttribute("class", "ebx_StandardTable ebx_FullWidth").add(">");

            this.printHeaderTable(writer);

            // Row number embedded in every id as prefix_index_slot. The scripts recover it from
            // the last segment of the tableSelection_index id.
            int index = 0;

            // print body table
            for (Map.Entry<SchemaNode, String> sourceTable : this.sourceTables.entrySet()) {
                writer.add("<tr>");
                String sourceTablePath = sourceTable.getKey().getPathInSchema().format();

                // print source table column
                this.printSourceTable(writer, index, sourceTable, sourceTablePath);

                // target column
                writer.add("<td").addSafeAttribute("class", "cellTargetTableSelectionClass").add(">");

                // print option select target table
                this.printOptionSelectTargetTable(writer, index, sourceTable, sourceTablePath);

                // print mandatory error message
                this.printMessageValidateSelectTargetTable(writer, index);

                // print duplicate target error message
                this.printMessageCheckDuplicateTarget(writer, index);

                // The duplicate checkbox appears only when data is copied within the same dataset,
                // in UPDATE_AND_INSERT mode, and the source table's primary key has an
                // auto-increment field.
                if (this.isSameDataset && ImportMode.UPDATE_AND_INSERT.equals(this.configurationSpec.getImportMode())
                        && this.isContainsAutoIncrementPK(sourceTable.getKey(), Path.parse(sourceTablePath))) {
                    this.printDuplicateCheckBox(writer, index, sourceTablePath);
                }
                // end target column
                writer.add("</td>");

                // add and trash buttons
                this.printAddAndTrashButton(writer, index);

                writer.add("</tr>");

                // After the loop, index equals the number of rows written.
                index++;
            }

            // end table
            writer.add("</table>");

            writer.add("</div>");

            // Error text bound to the "tableSelection" inputs by the mandatory checkbox handler
            // registered in printBody.
            writer.add(DEXUIHelper.getInstance().getHiddenTextError("sourceTableMandatory",
                    DataExchangeErrorMessages.get_Export_Message_MandatoryTableSelection().formatMessage(this.getServiceContext().getLocale())));

            this.printTransferTableSelectionStyle(writer, index);
        } catch (Exception ex) {
            CommonUtils.getInstance().processDEXExceptionBeforeEndingComponent(ex);
        } finally {
            writer.endFormRow();
        }
    }

    /**
     * The layout differs by mode. In multi-table mode, a separate source cell sits to the left, so
     * the target cell drops its left border; in single mode, the target cell carries all borders.
     * The loop writes a rule for each id optSelectTargetTables_i_0, with i from 0 up to and
     * including the row count given in index.
     */
    private void printTransferTableSelectionStyle(final UIServiceComponentWriter writer, final int index) {
        writer.add("<style>");
        writer.add(".cellTargetTableSelectionClass {");
        if (this.isMultipleTables) {
            writer.add("padding: 0px 9px !important; border-width: 0px 1px 1px 0px !important;");
        } else {
            writer.add("border-width: 0px 1px 1px 1px !important; padding:0px !important;");
        }
        writer.add("}");

        writer.add(".targetTableSelectionClass {");
        if (this.isMultipleTables) {
            writer.add("margin: 0px 9px 12px 0px;");
        } else {
            writer.add("margin: 12px 9px 12px 9px;");
        }
        writer.add("padding: 0px 15px;");
        writer.add("}");

        for (int i = 0; i <= index; i++) {
            writer.add("#optSelectTargetTables_" + i + "_0 {");
            if (this.isMultipleTables) {
                writer.add("margin: 12px 9px 12px 0px;");
            } else {
                writer.add("margin: 12px 9px 12px 9px;");
            }
            writer.add("padding: 0px 15px;");
            writer.add("}");
        }

        writer.add(".checkboxDuplicateClass {");
        if (this.isMultipleTables) {
            writer.add("margin: 0px 0px 12px 0px !important; height: 17px !important; vertical-align: -4px !important;");
        } else {
            writer.add("margin: 0px 0px 12px 9px !important;");
        }
        writer.add("}");

        writer.add(".lableDuplicateClass {");
        writer.add("margin: 0px 0px 12px 4px !important; height: 17px !important;");
        writer.add("}");

        writer.add(".addAndTrashButtonClass {");
        writer.add("margin-right: 0px;");
        writer.add("}");
        writer.add("</style>");
    }

    /**
     * Writes the header row. In multi-table mode it adds a checked "select all" column; its
     * onclick first syncs the row checkboxes, then enables or disables every row's target
     * controls.
     */
    private void printHeaderTable(final UIServiceComponentWriter writer) {
        writer.add("<tr>");
        // "check/uncheck all" option
        if (this.isMultipleTables) {
            writer.add("<th").addSafeAttribute("style", "text-align: left; border-right-width: 0px; padding-left:9px;").add(">");
            writer.add("<input").addSafeAttribute("type", "checkbox").addSafeAttribute("name", "optSelectAll").addSafeAttribute("id", "optSelectAll").//$NON-NLS-1$ //$NON-NLS-2$
                    addSafeAttribute("value", "optSelectAll").addSafeAttribute("checked", "true")//$NON-NLS-1$ //$NON-NLS-2$
                    .addSafeAttribute("onclick", "ebx_addon_DEX_handlerSelectedTableCheckbox(this, document.forms['formConfig'].elements['tableSelection']); ebx_addon_DEX_handlerMultipleTargetTableSelection(this);");//$NON-NLS-1$ //$NON-NLS-2$
            writer.add("/>");
            writer.add("<label").addSafeAttribute("for", "optSelectAll").addSafeAttribute("style", "font-weight: normal").add(">");//$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
            writer.add("<i>").addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Label_AllSelection()).add("</i>");//$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
            writer.add("</label>");
            writer.add("</th>"); //$NON-NLS-1$
        }

        // target label
        if (this.isMultipleTables) {
            writer.add("<th").addSafeAttribute("style", "text-align: left; padding-left: 9px").add(">");
        } else {
            writer.add("<th").addSafeAttribute("style", "text-align: left; padding-left:9px;").add(">");
        }
        writer.addSafeInnerHTML(DataExchangeInfoMessages.get_Ui_Label_Transferdata_ListTargetTable());
        writer.add("</th>"); //$NON-NLS-1$
        writer.add("</tr>");
    }

    private void printSourceTable(final UIServiceComponentWriter writer, final int index, final Map.Entry<SchemaNode, String> sourceTable, final String sourceTablePath) {
        // Id whose last "_" segment is the row index; the validator and select-all scripts split
        // it to find the row's target controls.
        String id = "tableSelection_" + index;// constant: id of table element

        // check flag
        if (this.isMultipleTables) {
            // These prefixes plus "index_" are passed to the checkbox handler so that it reaches
            // the row's target slots 0, 1 and so on.
            String idTargetSelection = "optSelectTargetTables_";// constant: id of target selection box
            String idCbDuplicate = "cbDuplicateData_";// constant: id of duplicateData checkbox
            String idLbDuplicate = "lb_duplicateData_";// constant: id of label for checkbox duplicateData
            String idAddTargetTable = "addTargetTableId_";// constant: id of add button
            String idRemoveTargetTable = "removeTargetTableId_";// constant: id of trash button

            // table label
            writer.add("<td style ='border-right-width: 0px; padding-left:9px;' id ='tdSourceTable_" + index + "'>");
            // The onclick passes id prefixes ending in the row index and '_'. handlerTargetTableSelection
            // matches them by id prefix, so it reaches every target row of this source.
            writer.add("<input").addSafeAttribute("type", "checkbox").addSafeAttribute("name", "tableSelection").//$NON-NLS-1$ //$NON-NLS-2$
                    addSafeAttribute("id", id)//$NON-NLS-1$
                    .addSafeAttribute("value", sourceTablePath)//$NON-NLS-1$ //$NON-NLS-2$
                    .addSafeAttribute("checked", "true")//$NON-NLS-1$
                    .addSafeAttribute("onclick",
                            "ebx_addon_DEX_handerSelectedAllTablesCheckbox(this, document.getElementById('optSelectAll'),"
                                    + "document.forms['formConfig'].elements['tableSelection'])" + "; ebx_addon_DEX_handlerTargetTableSelection(this, '" + idTargetSelection
                                    + index + "_', '" + idCbDuplicate + index + "_', '" + idLbDuplicate + index + "_', '" + idAddTargetTable + index + "_', '" + idRemoveTargetTable
                                    + index + "_');");
            writer.add("/>");
            UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane();
            documentationPane.setTitle(AddonStringUtils.formatToHtml(sourceTable.getValue()));
            documentationPane.addBlock(AdixInfoMessages.get_Adix_DataPath_Label(), sourceTablePath);
            UIFormLabelSpec selectTableLabel = new UIFormLabelSpec(documentationPane, AddonStringUtils.formatToHtml(sourceTable.getValue()));
            writer.addUILabel(selectTableLabel);
            // Counts the target slots added beyond slot 0 for this row. The add and remove scripts
            // read and update it, and it starts at 0.
            writer.add("<input").addSafeAttribute("type", "hidden").addSafeAttribute("id", "targetCounter_" + index).//$NON-NLS-1$
                    addSafeAttribute("value", String.valueOf(0));//$NON-NLS-1$
            writer.add("/>");
            writer.add("</td>");
        } else {
            // Single-table mode has no visible source cell; the hidden input still carries the
            // source path as its value.
            writer.add("<input").addSafeAttribute("type", "hidden").addSafeAttribute("name", "tableSelection").//$NON-NLS-1$ //$NON-NLS-2$
                    addSafeAttribute("id", id)//$NON-NLS-1$
                    .addSafeAttribute("value", sourceTablePath).addSafeAttribute("checked", "true");//$NON-NLS-1$
            writer.add("/>");
            writer.add("<input").addSafeAttribute("type", "hidden").addSafeAttribute("id", "targetCounter_" + index).//$NON-NLS-1$
                    addSafeAttribute("value", String.valueOf(0));//$NON-NLS-1$
            writer.add("/>");
        }
    }

    /**
     * Writes target slot 0 of a row. Option values have the form "sourcePath|targetPath". Example:
     * source /root/A with target /root/B gives "/root/A|/root/B", which the duplicate-data script
     * splits and the validator compares as a whole.
     */
    private void printOptionSelectTargetTable(final UIServiceComponentWriter writer, final int index, final Map.Entry<SchemaNode, String> sourceTable, final String sourceTablePath) {
        // Slot 0 is the original drop-down; cloned rows get higher slots after renumbering.
        String selectId = "optSelectTargetTables_" + index + "_0";//$NON-NLS-1$ //$NON-NLS-2$

        writer.add("<select").addSafeAttribute("name", "optSelectTargetTables").//$NON-NLS-1$ //$NON-NLS-2$
                addSafeAttribute("id", selectId)// constant: id of target selection box
                .addSafeAttribute("class", "targetTableSelectionClass")//$NON-NLS-1$//$NON-NLS-2$
                .addSafeAttribute("onChange", "ebx_addon_DEX_hiddenDuplicateData(this)");

        writer.add(">");
        // Placeholder option with value -1, which the validator treats as "no target chosen".
        writer.add("<option").addSafeAttribute("value", "-1").addSafeInnerHTML("selected").//$NON-NLS-1$ //$NON-NLS-2$
                addSafeInnerHTML(" ").//$NON-NLS-1$
                addSafeInnerHTML("disabled");//$NON-NLS-1$
        writer.add(">");
        writer.add(DataExchangeInfoMessages.get_Ui_Label_Transferdata_TargetTablesSelection());
        writer.add("</option>");

        for (Map.Entry<SchemaNode, String> targetTable : this.targetTables.entrySet()) {
            // not print duplicated component of source table
            if (((Object) targetTable.getKey().getPathInSchema()).equals(sourceTable.getKey().getPathInSchema()) && this.isSameDataset && ImportMode.REPLACE_ALL_CONTENT.equals(this.configurationSpec.getImportMode())) {
                continue;
            }

            StringBuilder targetTableOptionValue = new StringBuilder();
            targetTableOptionValue.append(sourceTablePath);
            targetTableOptionValue.append("|");
            targetTableOptionValue.append(targetTable.getKey().getPathInSchema().format());
            writer.add("<option").addSafeAttribute("value", targetTableOptionValue.toString());

            // Preselection precedence: same data model selects the identical path; otherwise a
            // non-empty mappedTables decides; only when mappedTables is empty do equal labels
            // decide. If mappedTables has entries but none for this source, get returns null, so
            // nothing is preselected and labels are not tried.
            if (this.isSameDataModel) {
                if (sourceTablePath.equals(targetTable.getKey().getPathInSchema().format())) {
                    writer.add("selected");
                }
            } else if (this.mappedTables != null && !this.mappedTables.isEmpty()) {
                if (targetTable.getKey().getPathInSchema().format().equals(this.mappedTables.get(sourceTablePath))) {
                    writer.add("selected");
                }
            } else if (sourceTable.getKey().getLabel(this.getServiceContext().getLocale()).equals(targetTable.getKey().getLabel(this.getServiceContext().getLocale()))) {
                writer.add("selected");
            }

            writer.add(">");
            // The label is written through the safe inner-HTML call, so its text is escaped.
            writer.addSafeInnerHTML(targetTable.getValue());
            writer.add("</option>");
        }
        writer.add("</select>");
    }

    /**
     * Hidden until the validator finds the placeholder selected in this slot; the validator
     * matches it by the targetTableMandatory_index_ prefix and pairs it with the select in the
     * same position.
     */
    private void printMessageValidateSelectTargetTable(final UIServiceComponentWriter writer, final int index) {
        String mandatoryId = "targetTableMandatory_" + index + "_0";//$NON-NLS-1$ //$NON-NLS-2$
        // mandatory error message
        writer.add("<div").addSafeAttribute("name", "targetTableMandatory").//$NON-NLS-1$ //$NON-NLS-2$
                addSafeAttribute("id", mandatoryId)// constant: id of mandatory error message
                .addSafeAttribute("class", "ebx_IconError ebx_Error")//$NON-NLS-1$
                .addSafeAttribute("style", "margin-top: 3px;display: none;font-style: italic;white-space: normal;").add(">");
        writer.add(DataExchangeErrorMessages.get_TransferData_Message_MandatoryTargetTableSelection());
        writer.add("</div>");
    }

    /**
     * Hidden until the validator sees the same option value twice within one row; matched and
     * paired by position like the mandatory message.
     */
    private void printMessageCheckDuplicateTarget(final UIServiceComponentWriter writer, final int index) {
        String targetTableDuplicateId = "targetTableDuplicate_" + index + "_0";//$NON-NLS-1$ //$NON-NLS-2$
        // duplicate target error message
        writer.add("<div").addSafeAttribute("name", "targetTableDuplicate").//$NON-NLS-1$ //$NON-NLS-2$
                addSafeAttribute("id", targetTableDuplicateId)// constant: id of duplicate target error message
                .addSafeAttribute("class", "ebx_IconError ebx_Error")//$NON-NLS-1$
                .addSafeAttribute("style", "margin-top: 3px;display: none;font-style: italic;white-space: normal;").add(">");
        writer.add(DataExchangeErrorMessages.get_TransferData_Message_DuplicateTargetTableSelection());
        writer.add("</div>");
    }

    /**
     * The checkbox and label ids share the select's "index_slot" suffix; hiddenDuplicateData uses
     * that suffix to show or hide this block when the selection changes.
     */
    private void printDuplicateCheckBox(final UIServiceComponentWriter writer, final int index, final String sourceTablePath) {
        // begin checkbox and label
        writer.add("<div>");

        // checkbox duplicateData
        writer.add("<input").addSafeAttribute("type", "checkbox").addSafeAttribute("name", "cbDuplicateData").//$NON-NLS-1$ //$NON-NLS-2$
                addSafeAttribute("id", "cbDuplicateData_" + index + "_0")//$NON-NLS-1$ //$NON-NLS-2$
                .addSafeAttribute("class", "checkboxDuplicateClass")//$NON-NLS-1$//$NON-NLS-2$
                .addSafeAttribute("value", sourceTablePath).//$NON-NLS-1$
                add(">");

        // label for checkbox
        writer.add("<label").addSafeAttribute("for", "cbDuplicateData_" + index + "_0")//$NON-NLS-1$ //$NON-NLS-2$
                .addSafeAttribute("id", "lb_duplicateData_" + index + "_0")//$NON-NLS-1$ //$NON-NLS-2$
                .addSafeAttribute("class", "lableDuplicateClass").//$NON-NLS-1$
                add(">");
        writer.add("Duplicate data");
        writer.add("</label>");

        // end checkbox and label
        writer.add("</div>");
    }

    /**
     * Both buttons share a cell; each onclick passes the row index and the button, which the
     * scripts use to find the clicked row.
     */
    private void printAddAndTrashButton(final UIServiceComponentWriter writer, final int index) {
        // print add and trash button
        writer.add("<td");
        writer.addSafeAttribute("style", "border:0; padding:5px;").add(">");
        this.addNewButton(writer, UIButtonIcon.TRASHCAN, "removeTargetTableId", index,
                "ebx_addon_DEX_doRemoveTargetTable(" + index + ", this);");
        this.addNewButton(writer, UIButtonIcon.ADD, "addTargetTableId", index, "ebx_addon_DEX_doAddMoreTargetTable(" + index + ", this);");
        writer.add("</td>");
    }

    /**
     * The button id becomes prefix_order_0; the add and remove scripts later renumber the slot
     * part.
     */
    private void addNewButton(final UIServiceComponentWriter writer, final UIButtonIcon icon, final String prefixId, final int order, final String jsFunction) {
        final UIButtonSpecJSAction btnCreateNew = new UIButtonSpecJSAction(DataExchangeInfoMessages.get_Ui_Button_ChooseTable(), jsFunction);
        btnCreateNew.setButtonLayout(UIButtonLayout.ICON_ONLY);
        btnCreateNew.setButtonIcon(icon);
        btnCreateNew.setRelief(UIButtonRelief.FLAT);
        btnCreateNew.setId(prefixId + "_" + order + "_0");//$NON-NLS-1$ //$NON-NLS-2$
        btnCreateNew.setCssClass("addAndTrashButtonClass");
        writer.addButtonJavaScript(btnCreateNew);
    }

    /**
     * Every element whose id starts with removeTargetTableId_ is hidden; doAddMoreTargetTable
     * shows the slot-0 trash button again once a second slot exists.
     */
    private void printJSInitialHiddenTrashIcon(final UIServiceComponentWriter writer) {
        writer.addJS("ebx_addon_DEX_hiddenTrashIcon();");
        writer.addJS("function ").addJS("ebx_addon_DEX_hiddenTrashIcon()");//$NON-NLS-1$ //$NON-NLS-2$
        writer.addJS("{");
        writer.addJS("var elems = document.querySelectorAll('[id^=removeTargetTableId_]');");
        writer.addJS("for (var i = 0; i < elems.length; i++) {");
        writer.addJS("elems[i].style.display = 'none';");
        writer.addJS("};");
        writer.addJS("}");
    }

    /**
     * Clones the clicked add button's row (button, cell, row) and inserts the copy below it. Only
     * the last add button of a row is visible, so the clone is always taken from the row's last
     * slot. The function then renumbers ids, raises the counter and adjusts the borders.
     */
    private void printJSAddMoreTargetTable(final UIServiceComponentWriter writer) {
        writer.addJS("function ").addJS("ebx_addon_DEX_doAddMoreTargetTable");//$NON-NLS-1$//$NON-NLS-2$
        writer.addJS("(order, thisObject)");//$NON-NLS-1$//$NON-NLS-2$
        writer.addJS(" {");//$NON-NLS-1$
        writer.addJS("var targetCounter = document.getElementById('targetCounter_'+ order).value;");//$NON-NLS-1$
        writer.addJS("document.getElementById('removeTargetTableId_' + order + '_0').style.display = '';");//$NON-NLS-1$

        writer.addJS("var currentRow = thisObject.parentElement.parentElement;");//$NON-NLS-1$
        writer.addJS("var newRow = currentRow.cloneNode(true);");//$NON-NLS-1$
        // When the counter is 0, the clicked row is the first one and still holds the source cell
        // or hidden source inputs; those are stripped from the clone so that only target controls
        // are repeated.
        writer.addJS("if(targetCounter == 0) {");//$NON-NLS-1$

        if (this.isMultipleTables) {
            writer.addJS("newRow.removeChild(newRow.getElementsByTagName('td')[0]);");
        } else {
            writer.addJS("var firstInputTag = newRow.getElementsByTagName('input')[0];");
            writer.addJS("var secondInputTag = newRow.getElementsByTagName('input')[1];");
            writer.addJS("newRow.removeChild(firstInputTag);");
            writer.addJS("newRow.removeChild(secondInputTag);");
        }
        writer.addJS("}");
        if (this.isMultipleTables) {
            writer.addJS("newRow.getElementsByTagName('td')[0].style.borderLeftWidth = '0px';");
        }

        // Inserting before the next sibling places the copy directly under the clicked row, even
        // when that row is last.
        writer.addJS("currentRow.parentElement.insertBefore(newRow, currentRow.nextSibling);");//$NON-NLS-1$
        writer.addJS("targetCounter++;");//$NON-NLS-1$

        if (this.isMultipleTables) {
            // The source cell spans the first row plus every added slot.
            writer.addJS("document.getElementById('tdSourceTable_' + order).rowSpan = targetCounter + 1;");//$NON-NLS-1$
        }
        // The clone duplicated ids, so each prefix is renumbered in document order. Example: row 2
        // with slots _2_0 and _2_1; the clone copies _2_1, and renumbering gives _2_0, _2_1 and
        // _2_2. The "_" appended to the prefix keeps row 1 from matching row 12.
        writer.addJS("ebx_addon_DEX_resetOrderId('addTargetTableId_' + order, 'onclick', 'ebx_addon_DEX_doAddMoreTargetTable(' + order + ', this);', false);");
        writer.addJS("ebx_addon_DEX_resetOrderId('removeTargetTableId_' + order, 'onclick', 'ebx_addon_DEX_doRemoveTargetTable(' + order + ', this);', false);");
        writer.addJS("ebx_addon_DEX_resetOrderId('optSelectTargetTables_' + order, 'onchange', 'ebx_addon_DEX_hiddenDuplicateData(this);', false);");
        writer.addJS("ebx_addon_DEX_resetOrderId('cbDuplicateData_' + order, 'onclick', '', false);");
        // For labels the "for" attribute is rebuilt as cbDuplicateData_order_i, which assumes
        // labels and checkboxes appear in the same order.
        writer.addJS("ebx_addon_DEX_resetOrderId('lb_duplicateData_' + order, 'for', 'cbDuplicateData_' + order, true);");
        writer.addJS("ebx_addon_DEX_resetOrderId('targetTableMandatory_' + order, 'onclick', '', false);");
        writer.addJS("ebx_addon_DEX_resetOrderId('targetTableDuplicate_' + order, 'onclick', '', false);");

        // Hides the add button of the previous last slot, so only the new last slot keeps one.
        writer.addJS("var hiddenButtonIndex = targetCounter - 1;");
        writer.addJS("document.getElementById('addTargetTableId_'+ order +'_' + hiddenButtonIndex).style.display = 'none';");//$NON-NLS-1$

        writer.addJS("document.getElementById('targetCounter_'+ order).value = targetCounter;");//$NON-NLS-1$
        if (this.isMultipleTables) {
            // The new last slot's cell gets a bottom border; the previous last slot's cell loses
            // it.
            writer.addJS("document.getElementById('optSelectTargetTables_' + order + '_'+targetCounter).parentElement.setAttribute('style', 'padding: 0px 9px !important;border-width: 0px 1px 1px 0px !important;');");
            writer.addJS("document.getElementById('optSelectTargetTables_' + order + '_'+ hiddenButtonIndex).parentElement.setAttribute('style', 'padding: 0px 9px !important;border-width: 0px 1px 0px 0px !important;');");
        }

        writer.addJS("}");
    }

    /**
     * Removes the clicked slot's row. If that row held the source cell (multi) or the
     * tableSelection_0 input (single), that element is moved into the new first row. The function
     * then renumbers ids and restores the add and trash buttons.
     */
    private void printJSRemoveTargetTable(final UIServiceComponentWriter writer) {
        writer.addJS("function ").addJS("ebx_addon_DEX_doRemoveTargetTable");//$NON-NLS-1$//$NON-NLS-2$
        writer.addJS("(order, thisObject)");//$NON-NLS-1$//$NON-NLS-2$
        writer.addJS("{");//$NON-NLS-1$
        writer.addJS("var targetCounterElement = document.getElementById('targetCounter_' + order);");//$NON-NLS-1$
        writer.addJS("var targetCounter = targetCounterElement.value;");//$NON-NLS-1$
        // The source element and the counter input are looked up before the row is removed. The
        // detached elements remain reachable through these references and can be reinserted.
        writer.addJS("var currentRow = thisObject.parentElement.parentElement;");//$NON-NLS-1$
        writer.addJS("var isIncludeSourceTable = false;");//$NON-NLS-1$

        if (this.isMultipleTables) {
            writer.addJS("if (currentRow.cells[0].getAttribute('id') == ('tdSourceTable_' + order)) {");//$NON-NLS-1$
        } else {
            writer.addJS("var firstInputElement = currentRow.getElementsByTagName('input')[0];");
            writer.addJS("if (typeof firstInputElement != 'undefined' && firstInputElement.getAttribute('id') == 'tableSelection_0') {");
        }
        writer.addJS("isIncludeSourceTable = true;");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$

        if (this.isMultipleTables) {
            writer.addJS("var sourceTable = document.getElementById('tdSourceTable_' + order);");//$NON-NLS-1$
            // The counter still holds the old value here, which equals the number of rows left
            // after removal.
            writer.addJS("sourceTable.rowSpan = targetCounter;");//$NON-NLS-1$
        } else {
            writer.addJS("var sourceTable = document.getElementById('tableSelection_0');");
        }

        writer.addJS("currentRow.parentNode.removeChild(currentRow);");//$NON-NLS-1$
        writer.addJS("targetCounter--;");//$NON-NLS-1$
        // Renumbering after removal closes the gap. Example: slots _2_0, _2_1 and _2_2, with _2_1
        // removed, become _2_0 and _2_1.
        writer.addJS("ebx_addon_DEX_resetOrderId('addTargetTableId_' + order, 'onclick', 'ebx_addon_DEX_doAddMoreTargetTable(' + order + ', this);', false);");
        writer.addJS("ebx_addon_DEX_resetOrderId('removeTargetTableId_' + order, 'onclick', 'ebx_addon_DEX_doRemoveTargetTable(' + order + ', this);', false);");
        writer.addJS("ebx_addon_DEX_resetOrderId('optSelectTargetTables_' + order, 'onchange', 'ebx_addon_DEX_hiddenDuplicateData(this);', false);");
        writer.addJS("ebx_addon_DEX_resetOrderId('cbDuplicateData_' + order, 'onclick', '', false);");
        writer.addJS("ebx_addon_DEX_resetOrderId('lb_duplicateData_' + order, 'for', 'cbDuplicateData_' + order, true);");
        writer.addJS("ebx_addon_DEX_resetOrderId('targetTableMandatory_' + order, 'onclick', '', false);");
        writer.addJS("ebx_addon_DEX_resetOrderId('targetTableDuplicate_' + order, 'onclick', '', false);");

        writer.addJS("if( isIncludeSourceTable ) {");//$NON-NLS-1$
        // After renumbering, the row whose add button has slot 0 is the new first row of this
        // source.
        writer.addJS("var firstRow = document.getElementById('addTargetTableId_' + order + '_0').parentElement.parentElement;");//$NON-NLS-1$
        if (!this.isMultipleTables) {
            writer.addJS("firstRow.insertBefore(targetCounterElement, firstRow.childNodes[0]);");
        }
        writer.addJS("firstRow.insertBefore(sourceTable, firstRow.childNodes[0]);");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        // The new last slot's index equals the decremented counter, so its add button is shown
        // again.
        writer.addJS("document.getElementById('addTargetTableId_' + order + '_' + targetCounter).style.display = '';");//$NON-NLS-1$
        writer.addJS("document.getElementById('targetCounter_'+ order).value = targetCounter;");//$NON-NLS-1$

        // With one slot left, its trash button is hidden, so the last target of a row cannot be
        // removed.
        writer.addJS("if(targetCounter == 0){");//$NON-NLS-1$
        writer.addJS("document.getElementById('removeTargetTableId_' + order + '_' + targetCounter).style.display = 'none';");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$

        if (this.isMultipleTables) {
            writer.addJS("document.getElementById('optSelectTargetTables_' + order + '_'+targetCounter).parentElement.setAttribute('style', 'padding: 0px 9px !important;border-width: 0px 1px 1px 0px !important;');");
        }
        writer.addJS("}");//$NON-NLS-1$

    }

    /**
     * Renumbers every element whose id starts with prefixId + "_" by document order as prefix_0,
     * prefix_1 and so on, and then sets one attribute. With isDuplicateLabel, the attribute gets
     * the same "_i" suffix, so each label points at the checkbox with the same index.
     */
    private void printJSResetIndexIdOfElements(final UIServiceComponentWriter writer) {
        writer.addJS("function ").addJS("ebx_addon_DEX_resetOrderId");//$NON-NLS-1$//$NON-NLS-2$
        writer.addJS("(prefixId, attributeName, attributeValue, isDuplicateLabel)");//$NON-NLS-1$//$NON-NLS-2$
        writer.addJS("{");//$NON-NLS-1$
        writer.addJS("var elems = document.querySelectorAll('[id^=\"'+ prefixId +'_\"]');");//$NON-NLS-1$
        writer.addJS("for (var i = 0; i < elems.length; i++) {");//$NON-NLS-1$
        writer.addJS("elems[i].setAttribute('id', prefixId +'_'+ i);");//$NON-NLS-1$
        // For case update value of "for" attribute of label of duplicateData checkbox
        writer.addJS("if(isDuplicateLabel) {");
        writer.addJS("elems[i].setAttribute(attributeName, attributeValue + '_' + i);");
        writer.addJS("} else {");
        writer.addJS("elems[i].setAttribute(attributeName, attributeValue);");
        writer.addJS("}");
        writer.addJS("}");
        writer.addJS("}");

    }

    /**
     * Returns true as soon as one primary key node of the table is auto-increment; a table without
     * primary key nodes gives false.
     */
    private boolean isContainsAutoIncrementPK(final SchemaNode rootNode, final Path sourceTablePath) {
        SchemaNode sourceTableNode = rootNode.getNode(sourceTablePath);
        SchemaNode[] listPks = sourceTableNode.getTablePrimaryKeyNodes();
        boolean result = false;
        for (SchemaNode pkNode : listPks) {
            if (pkNode.isAutoIncrement()) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Runs on each target selection change. It shows the duplicate checkbox block only when the
     * chosen option's source and target paths are equal, and returns at once for slots that have
     * no checkbox.
     */
    private void printJSHiddenDuplicateCheckbox(final UIServiceComponentWriter writer) {
        writer.addJS("function ");
        writer.addJS("ebx_addon_DEX_hiddenDuplicateData");//$NON-NLS-1$
        writer.addJS("(targetSelection)");//$NON-NLS-1$
        writer.addJS("{");

        // init
        writer.addJS("var jDEX = jQuery.noConflict();");
        // Takes the text after the 'optSelectTargetTables_' prefix as the row suffix. For example,
        // 'optSelectTargetTables_2_1' gives '2_1'.
        writer.addJS("var selectionIndex = targetSelection.id.substr('optSelectTargetTables_'.length);");
        writer.addJS("var cbDuplicate = document.getElementById('cbDuplicateData_' + selectionIndex);");
        writer.addJS("var lb_duplicate = document.getElementById('lb_duplicateData_' + selectionIndex);");
        writer.addJS("if(cbDuplicate == null || lb_duplicate == null)");
        writer.addJS("{");
        writer.addJS("   return;");
        writer.addJS("}");

        writer.addJS("var selectOption = targetSelection.options[targetSelection.selectedIndex];");
        // The placeholder value "-1" has no "|", so strTargetTable is undefined, the comparison
        // fails and the block is hidden.
        writer.addJS("var selectedValueStr = selectOption.value.split('|');");
        writer.addJS("   var strSourceTable = selectedValueStr[0];");
        writer.addJS("   var strTargetTable = selectedValueStr[1];");
        writer.addJS("   if(strSourceTable == strTargetTable)");
        writer.addJS("   {");
        writer.addJS("jDEX('#' + 'cbDuplicateData_' + selectionIndex).parent().show();");
        writer.addJS("      cbDuplicate.style.marginTop = '0px';");
        writer.addJS("      lb_duplicate.innerHTML = 'Duplicate data';");
        writer.addJS("   }");
        writer.addJS("   else");
        writer.addJS("   {");
        writer.addJS("jDEX('#' + 'cbDuplicateData_' + selectionIndex).parent().hide();");
        writer.addJS("      cbDuplicate.style.marginTop = '0';");
        writer.addJS("      lb_duplicate.innerHTML = '';");
        writer.addJS("   }");
        writer.addJS("}");
    }

    /**
     * Runs when a row's source checkbox is clicked. It enables or disables every target slot and
     * duplicate checkbox of that row and greys their labels. When checked, it shows only the last
     * add button; unchecked hides them all. Trash buttons are shown or hidden only when the row
     * has several slots.
     */
    private void printJSHandlerTargetTableSelection(final UIServiceComponentWriter writer) {
        writer.addJS("function ").addJS("ebx_addon_DEX_handlerTargetTableSelection")//$NON-NLS-1$ //$NON-NLS-2$
                .addJS("(cb, dropListPrefixId, cbDuplicatePrefixId, lb_duplicatePrefixId, addTargetTablePrefixId, removeTargetTablePrefixId)");//$NON-NLS-1$
        writer.addJS("{");//$NON-NLS-1$
        writer.addJS("var dropLists = document.querySelectorAll('[id^=' + dropListPrefixId + ']');");//$NON-NLS-1$
        writer.addJS("var cbDuplicates = document.querySelectorAll('[id^=' + cbDuplicatePrefixId + ']');");//$NON-NLS-1$
        writer.addJS("var lb_duplicates = document.querySelectorAll('[id^=' + lb_duplicatePrefixId + ']');");//$NON-NLS-1$
        writer.addJS("var addTargetTableButtons = document.querySelectorAll('[id^=' + addTargetTablePrefixId + ']');");//$NON-NLS-1$
        writer.addJS("var removeTargetTableButtons = document.querySelectorAll('[id^=' + removeTargetTablePrefixId + ']');");//$NON-NLS-1$

        // control basic element
        writer.addJS("var isExisted = dropLists != null && cbDuplicates != null;");// flag check: has duplicateData checkbox

        // enable or disable the target table selections
        writer.addJS("for (var i = 0; i < dropLists.length; i++) {");//$NON-NLS-1$
        writer.addJS("if (cb.checked) {");
        writer.addJS("dropLists[i].disabled = false;");//$NON-NLS-1$
        writer.addJS("} else {");
        writer.addJS("dropLists[i].disabled = true;");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$

        writer.addJS("if (isExisted) {");//$NON-NLS-1$

        // handler for duplicate checking checkbox
        writer.addJS("for (var i = 0; i < cbDuplicates.length; i++) {");
        // handler for disabled checkbox
        writer.addJS("if (cb.checked) {");
        writer.addJS("cbDuplicates[i].disabled = false;");//$NON-NLS-1$
        writer.addJS("} else {");
        writer.addJS("cbDuplicates[i].disabled = true;");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");

        // handler for label of duplicate checking checkbox
        writer.addJS("for (var i = 0; i < lb_duplicates.length; i++) {");
        writer.addJS("if (cb.checked) {");
        writer.addJS("lb_duplicates[i].style.color = 'black';");//$NON-NLS-1$
        writer.addJS("} else {");
        writer.addJS("lb_duplicates[i].style.color = '#aaa';");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");

        writer.addJS("}");//$NON-NLS-1$

        // handler for add button
        writer.addJS("var addTargetTableButtonsLength = addTargetTableButtons.length;");
        writer.addJS("if (cb.checked) {");
        // The last element in document order is the last slot, because add and remove keep slot
        // ids in document order.
        writer.addJS("addTargetTableButtons[addTargetTableButtons.length -1].style.display = '';");// show tha last 'ADD' button
        writer.addJS("} else {");
        writer.addJS("for (var i = 0; i < addTargetTableButtonsLength; i++) {");
        writer.addJS("addTargetTableButtons[i].style.display = 'none';");
        writer.addJS("}");
        writer.addJS("}");

        // handler for trash button
        writer.addJS("var removeTargetTableButtonsLength = removeTargetTableButtons.length;");
        writer.addJS("if (removeTargetTableButtonsLength > 1 ) {");// not hidden last trash button
        writer.addJS("for (var i = 0; i < removeTargetTableButtons.length; i++) {");
        writer.addJS("if (cb.checked) {");// check condition to hide button
        writer.addJS("removeTargetTableButtons[i].style.display = '';");
        writer.addJS("} else {");
        writer.addJS("removeTargetTableButtons[i].style.display = 'none';");
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("} else {");
        // With a single slot, its trash button stays hidden whether the row is checked or not.
        writer.addJS("removeTargetTableButtons[removeTargetTableButtonsLength - 1].style.display = 'none';");
        writer.addJS("}");

        writer.addJS("}"); //$NON-NLS-1$
    }

    /**
     * Called from the select-all checkbox. It applies the per-row enable and disable logic of
     * handlerTargetTableSelection to every source row, using the select-all checkbox's state for
     * all rows.
     */
    private void printJSHandlerMultipleTargetTableSelection(final UIServiceComponentWriter writer) {
        writer.addJS("function ").addJS("ebx_addon_DEX_handlerMultipleTargetTableSelection").addJS("(cb){");
        writer.addJS("var selectionList = document.forms['formConfig'].elements['tableSelection'];");//$NON-NLS-1$ //$NON-NLS-2$
        writer.addJS("var isChecked = false;");
        writer.addJS("if (cb.checked) {");
        writer.addJS("isChecked = true;");
        writer.addJS("}");
        // A form element lookup by name returns a collection when several inputs share the name,
        // and the single element when only one does; the element has no length, so the else branch
        // handles the one-row case.
        writer.addJS("var selectionLength = selectionList.length;");
        writer.addJS("if (selectionLength) {");// handler for all table
        writer.addJS("for (i = 0; i < selectionLength; i++) {");// get index of each selection
        // Example: id tableSelection_3 splits to ["tableSelection", "3"], and the last segment "3"
        // selects ids starting with optSelectTargetTables_3_.
        writer.addJS("var selectionIndex = selectionList[i].id.split('_').slice(-1).pop();");
        writer.addJS("var targetTableSelections = document.querySelectorAll('[id^=optSelectTargetTables_' + selectionIndex + '_]');");
        writer.addJS("var cbDuplicates = document.querySelectorAll('[id^=cbDuplicateData_' + selectionIndex + '_]');");
        writer.addJS("var lb_duplicates = document.querySelectorAll('[id^=lb_duplicateData_' + selectionIndex + '_]');");

        writer.addJS("var isExisted = cbDuplicates != null && lb_duplicates != null;");// flag check: has duplicateData checkbox

        writer.addJS("for (var j = 0; j < targetTableSelections.length; j++) {");// handler for single source table
        writer.addJS("if (isChecked) {");
        writer.addJS("targetTableSelections[j].disabled = false;");//$NON-NLS-1$
        writer.addJS("} else {");
        writer.addJS("targetTableSelections[j].disabled = true;");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");

        writer.addJS("if (isExisted) {");//$NON-NLS-1$

        // handler for duplicate checking checkbox
        writer.addJS("for (var j = 0; j < cbDuplicates.length; j++) {");
        // handler for disabled checkbox
        writer.addJS("if (isChecked) {");
        writer.addJS("cbDuplicates[j].disabled = false;");//$NON-NLS-1$
        writer.addJS("} else {");
        writer.addJS("cbDuplicates[j].disabled = true;");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");

        // handler for label of duplicate checking checkbox
        writer.addJS("for (var j = 0; j < lb_duplicates.length; j++) {");
        writer.addJS("if (isChecked) {");
        writer.addJS("lb_duplicates[j].style.color = 'black';");//$NON-NLS-1$
        writer.addJS("} else {");
        writer.addJS("lb_duplicates[j].style.color = '#aaa';");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");

        writer.addJS("}");//$NON-NLS-1$

        writer.addJS("var addTargetTableButtons = document.querySelectorAll('[id^=addTargetTableId_' + selectionIndex + '_]');");
        writer.addJS("var removeTargetTableButtons = document.querySelectorAll('[id^=removeTargetTableId_' + selectionIndex + '_]');");

        // handler for add button
        writer.addJS("var addTargetTableButtonsLength = addTargetTableButtons.length;");
        writer.addJS("if (isChecked) {");
        writer.addJS("addTargetTableButtons[addTargetTableButtons.length -1].style.display = '';");
        writer.addJS("} else {");
        writer.addJS("for (var j = 0; j < addTargetTableButtonsLength; j++) {");
        writer.addJS("addTargetTableButtons[j].style.display = 'none';");
        writer.addJS("}");
        writer.addJS("}");

        // handler for trash button
        writer.addJS("var removeTargetTableButtonsLength = removeTargetTableButtons.length;");
        writer.addJS("if (removeTargetTableButtonsLength > 1 ) {");// not hidden last trash button
        writer.addJS("for (var j = 0; j < removeTargetTableButtons.length; j++) {");
        writer.addJS("if (isChecked) {");// check condition to hide button
        writer.addJS("removeTargetTableButtons[j].style.display = '';");
        writer.addJS("} else {");
        writer.addJS("removeTargetTableButtons[j].style.display = 'none';");
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("} else {");
        writer.addJS("removeTargetTableButtons[removeTargetTableButtonsLength - 1].style.display = 'none';");
        writer.addJS("}");

        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("} else {");// handler for single table
        writer.addJS("var selectionIndex = selectionList.id.split('_').slice(-1).pop();");
        writer.addJS("var targetTableSelections = document.querySelectorAll('[id^=optSelectTargetTables_' + selectionIndex + '_]');");
        writer.addJS("var cbDuplicates = document.querySelectorAll('[id^=cbDuplicateData_' + selectionIndex + '_]');");
        writer.addJS("var lb_duplicates = document.querySelectorAll('[id^=lb_duplicateData_' + selectionIndex + '_]');");

        writer.addJS("var isExisted = cbDuplicates != null && lb_duplicates != null;");// flag check: has duplicateData checkbox

        writer.addJS("for (var j = 0; j < targetTableSelections.length; j++) {");// handler for single source table
        writer.addJS("if (isChecked) {");
        writer.addJS("targetTableSelections[j].disabled = false;");//$NON-NLS-1$
        writer.addJS("} else {");
        writer.addJS("targetTableSelections[j].disabled = true;");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");

        writer.addJS("if (isExisted) {");//$NON-NLS-1$

        // handler for duplicate checking checkbox
        writer.addJS("for (var j = 0; j < cbDuplicates.length; j++) {");
        // handler for disabled checkbox
        writer.addJS("if (isChecked) {");
        writer.addJS("cbDuplicates[j].disabled = false;");//$NON-NLS-1$
        writer.addJS("} else {");
        writer.addJS("cbDuplicates[j].disabled = true;");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");

        // handler for label of duplicate checking checkbox
        writer.addJS("for (var j = 0; j < lb_duplicates.length; j++) {");
        writer.addJS("if (isChecked) {");
        writer.addJS("lb_duplicates[j].style.color = 'black';");//$NON-NLS-1$
        writer.addJS("} else {");
        writer.addJS("lb_duplicates[j].style.color = '#aaa';");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("}");

        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("}"); //$NON-NLS-1$

    }

    /**
     * Validates the target slots of every source row and returns false if any enabled slot still
     * shows the placeholder or repeats an option value already chosen in the same row. A disabled
     * slot (unchecked row) has its errors hidden and is not checked.
     */
    private void printJSHandlerTargetTableSelectionMandatory(final UIServiceComponentWriter writer) {
        // root table selection
        writer.addJS("function ").addJS("ebx_addon_DEX_handlerTargetTableSelectionMandatory()").addJS("{");//$NON-NLS-1$ //$NON-NLS-2$

        writer.addJS("var selection = document.forms['formConfig'].elements['tableSelection'];");// get list check box table selection
        // With no tableSelection inputs at all, the validation fails.
        writer.addJS("if (selection == null) {");
        writer.addJS("return false;");
        writer.addJS("}");// if don't exist table selection

        // get target table selection
        writer.addJS("var check = true;");
        writer.addJS("var tableLength = selection.length;");
        writer.addJS("if (tableLength) {");// handler for all source table component

        writer.addJS("for (i = 0; i < tableLength; i++) {");
        // get index of each target table
        writer.addJS("var selectionIndex = selection[i].id.split('_').slice(-1).pop();");
        writer.addJS("var targetTableSelection = document.querySelectorAll('[id^=optSelectTargetTables_' + selectionIndex + '_]');");
        writer.addJS("var targetTableMandatory = document.querySelectorAll('[id^=targetTableMandatory_' + selectionIndex + '_]');");
        writer.addJS("var targetTableDuplicate = document.querySelectorAll('[id^=targetTableDuplicate_' + selectionIndex + '_]');");

        // Collected values are reset for each source row, so only repeats within one row are
        // flagged. Example: two slots of row 0 both set to "/a|/b" show the duplicate error on the
        // second.
        writer.addJS("var valuesTableSelection = [];");
        writer.addJS("var targetTableSelectionLength = targetTableSelection.length;");
        writer.addJS("for (j = 0; j < targetTableSelectionLength; j++) {");
        // current selectbox
        writer.addJS("if (targetTableSelection[j].disabled == true) {");
        writer.addJS("targetTableMandatory[j].style.display = 'none';");// css for hidden error message text
        writer.addJS("targetTableDuplicate[j].style.display = 'none';");// css for hidden error message text
        writer.addJS("continue;");// ignore if disable
        writer.addJS("}");

        // The mandatory and duplicate message lists are indexed with the select's position,
        // relying on the three prefixes having matching document order.
        writer.addJS("var targetTableSelectionValue = targetTableSelection[j].options[targetTableSelection[j].selectedIndex].value;");

        // handler for mantatory data
        writer.addJS("if (targetTableSelectionValue == -1) {");
        writer.addJS("targetTableMandatory[j].style.display = 'block';"); // css for showing error message text
        writer.addJS("targetTableMandatory[j].focus();"); // set focus on current error message
        writer.addJS("check = false;");
        writer.addJS("} else {");
        writer.addJS("targetTableMandatory[j].style.display = 'none';");// css for hidden error message text
        writer.addJS("}");

        // handler for duplicate data
        writer.addJS("if (ebx_addon_DEX_checkValueInArray(targetTableSelectionValue, valuesTableSelection)) {");
        writer.addJS("targetTableDuplicate[j].style.display = 'block';"); // css for showing error message text
        writer.addJS("targetTableDuplicate[j].focus();"); // set focus on current error message
        writer.addJS("check = false;");
        // Placeholders are not collected, so two unselected slots raise the mandatory error but
        // not the duplicate error.
        writer.addJS("} else if (targetTableSelectionValue != -1) {");
        writer.addJS("valuesTableSelection.push(targetTableSelectionValue);");
        writer.addJS("targetTableDuplicate[j].style.display = 'none';");// css for hidden error message text
        writer.addJS("}");

        writer.addJS("}");
        writer.addJS("}");
        // The single-row branch mirrors the loop above, except that a disabled slot ends the
        // validation at once and returns the current result.
        writer.addJS("} else {");// handler for a single source table component
        writer.addJS("var selectionIndex = selection.id.split('_').slice(-1).pop();");
        writer.addJS("var targetTableSelection = document.querySelectorAll('[id^=optSelectTargetTables_' + selectionIndex + '_]');");
        writer.addJS("var targetTableMandatory = document.querySelectorAll('[id^=targetTableMandatory_' + selectionIndex + '_]'); ");
        writer.addJS("var targetTableDuplicate = document.querySelectorAll('[id^=targetTableDuplicate_' + selectionIndex + '_]');");

        writer.addJS("var valuesTableSelection = [];");
        writer.addJS("var targetTableSelectionLength = targetTableSelection.length;");
        writer.addJS("for (j = 0; j < targetTableSelectionLength; j++) {");
        // current selectbox
        writer.addJS("if (targetTableSelection[j].disabled == true) {");
        writer.addJS("targetTableMandatory[j].style.display = 'none';");// css for hidden error message text
        writer.addJS("targetTableDuplicate[j].style.display = 'none';");// css for hidden error message text
        writer.addJS("return check;");// ignore if disable
        writer.addJS("}");

        writer.addJS("var targetTableSelectionValue = targetTableSelection[j].options[targetTableSelection[j].selectedIndex].value;");

        // handler for mantatory data
        writer.addJS("if (targetTableSelectionValue == -1) {");
        writer.addJS("targetTableMandatory[j].style.display = 'block';"); // css for showing error message text
        writer.addJS("targetTableMandatory[j].focus();"); // set focus on current error message
        writer.addJS("check = false;");
        writer.addJS("} else {");
        writer.addJS("targetTableMandatory[j].style.display = 'none';");// css for hidden error message text
        writer.addJS("}");

        // handler for duplicate data
        writer.addJS("if (ebx_addon_DEX_checkValueInArray(targetTableSelectionValue, valuesTableSelection)) {");
        writer.addJS("targetTableDuplicate[j].style.display = 'block';"); // css for showing error message text
        writer.addJS("targetTableDuplicate[j].focus();"); // set focus on current error message
        writer.addJS("check = false;");
        writer.addJS("} else if (targetTableSelectionValue != -1) {");
        writer.addJS("valuesTableSelection.push(targetTableSelectionValue);");
        writer.addJS("targetTableDuplicate[j].style.display = 'none';");// css for hidden error message text
        writer.addJS("}");

        writer.addJS("}");
        writer.addJS("}"); //$NON-NLS-1$
        writer.addJS("return check;");
        writer.addJS("}");//$NON-NLS-1$
    }

    /**
     * Linear search with loose equality; true on the first equal entry.
     */
    private void printJSCheckExistValueInArray(final UIServiceComponentWriter writer) {
        writer.addJS("function ").addJS("ebx_addon_DEX_checkValueInArray").addJS("(item, checkedArray)").addJS("{");//$NON-NLS-1$ //$NON-NLS-2$

        writer.addJS("var length = checkedArray.length;");
        // iterate to find out existing value
        writer.addJS("for (var i = 0; i < length; i++) {");
        writer.addJS("if (checkedArray[i] == item)");
        writer.addJS("return true;");
        writer.addJS("}");
        writer.addJS("return false;");
        writer.addJS("}");//$NON-NLS-1$
    }

    /**
     * Points the first form on the page at the transfer wait action and runs both validators
     * before deciding. Both are called before the test, so both error displays update even when
     * the first check already fails.
     */
    private void printJSNextScreen(final UIServiceComponentWriter writer) {
        writer.addJS("function ").addJS("ebx_addon_DEX_doNext()").addJS("{");//$NON-NLS-1$ //$NON-NLS-2$
        writer.addJS("var form = document.forms[0];");//$NON-NLS-1$
        writer.addJS("form.action = '").//$NON-NLS-1$
                addJS(getServiceContext().getURLForIncludingResource(DEXUIHelper.getInstance().getURLForAction(DEXPageAction.TRANSFER_DATA_WAIT.getValue()))).//$NON-NLS-1$
                addJS("';");//$NON-NLS-1$

        // validate selected checkbox
        writer.addJS("var isInvalidCheckbox=ebx_addon_DEX_handlerCheckboxMandatory();");
        // validate selected target table
        writer.addJS("var isValidTargetTable=ebx_addon_DEX_handlerTargetTableSelectionMandatory();");

        // Submits only when the target validator returns true and the checkbox validator's result
        // is falsy; otherwise it returns with the error messages left visible.
        writer.addJS("if(isValidTargetTable && !isInvalidCheckbox)");//$NON-NLS-1$
        writer.addJS("{");//$NON-NLS-1$
        writer.addJS("   form.submit();");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("else");//$NON-NLS-1$
        writer.addJS("{");//$NON-NLS-1$
        writer.addJS("    return;");//$NON-NLS-1$
        writer.addJS("}");//$NON-NLS-1$
        writer.addJS("};");
    }

    /**
     * Writes a read-only form row with the application name as label text, escaped through the
     * safe inner-HTML call; endFormRow runs even if writing the label fails.
     */
    private void printApplicationComponent(final UIServiceComponentWriter writer, final UserMessage label, final String applicationName) {
        UIFormLabelSpec.DocumentationPane docPane = new UIFormLabelSpec.DocumentationPane(label);
        docPane.addBlock(label);

        try {
            writer.startFormRow(new UIFormLabelSpec(docPane, label));
            writer.add("<label>").addSafeInnerHTML(applicationName).add("</label>");
        } finally {
            writer.endFormRow();
        }
    }
}
