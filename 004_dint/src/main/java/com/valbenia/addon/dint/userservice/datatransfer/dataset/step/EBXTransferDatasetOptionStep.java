package com.valbenia.addon.dint.userservice.datatransfer.dataset.step;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.userservice.DatasetOptionStep;
import com.valbenia.addon.dint.userservice.ImportDatasetStepContext;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.widgets.widgetTarget.TargetUIWidget;
import com.valbenia.addon.dint.userservice.common.widgets.widgetTarget.TargetUIWidgetFactory;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOption;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.TargetDatasetOptionBean;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetTemplateHandler;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Step for options in transfer service
 */
public final class EBXTransferDatasetOptionStep extends DatasetOptionStep {

    /**
     * Row id of the target transfer form row
     */
    private static final String DINT_ID_TARGET_TRANSFER = "dintTargetTransfer";

    /**
     * Config object.
     */
    private final EBXTransferDatasetOptionConfiguration optionConfig;

    /**
     * Template Handler.
     */
    private final EBXTransferDatasetTemplateHandler templateHandler;

    /**
     * Selected Datasets for step display.
     */
    private final Map<String, String> currentDataSet = new HashMap<>();


    /** The mapping affecting option. */
    private MappingAffectingEBXTransferDatasetOption mappingAffectingOption;


    /**
     * The warning div for include computed value option change
     */
    private static final String INCLUDE_COMPUTED_VALUE_WARNING_DIV = "include_computed_value_warning_div";


    /**
     * The default option when step initialized.
     */
    private EBXTransferDatasetOption defaultOption;

    /**
     * Creates the step with the shared configuration from getInstance, kept in optionConfig;
     * several later methods call getInstance again instead of using the field.
     */
    public EBXTransferDatasetOptionStep(ImportDatasetStepContext stepContext,
        EBXTransferDatasetTemplateHandler templateHandler) {
        super(stepContext);
        this.optionConfig = EBXTransferDatasetOptionConfiguration.getInstance();
        this.templateHandler = templateHandler;
    }

    @Override
    protected List<UserTemplate> getTemplates() {
        return this.templateHandler.getTemplates();
    }

    @Override
    protected void specificSetup(
        UserServiceSetupDisplayContext<DatasetEntitySelection> context,
        UserServiceDisplayConfigurator config) {
        // The current dataset is recorded before the permission check; validate repeats the same
        // permission check at submit time.
        setCurrentDataSet(context);
        optionConfig.checkTransferPermission(context, context.getSession());
    }

    private void setCurrentDataSet(
        UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
        // The map key is the formatted dataspace key and the value is the dataset name, so a
        // second setup in the same dataspace overwrites the entry while a different dataspace adds
        // one.
        String dataSpace = context.getEntitySelection().getDataspace().getKey().format();
        String dataSet =
            context.getEntitySelection().getDataset().getAdaptationName().getStringName();
        currentDataSet.put(dataSpace, dataSet);
    }

    @Override
    protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {

        // The common rows from the base step come first; the transfer-specific rows below are then
        // bound to the transfer data object set by setCurrentObject.
        super.writeContent(context, writer);

        writer.setCurrentObject(UserServiceConstant.TRANSFER_DATA_OBJECTKEY);
        writer.startTableFormRow();
        {
            // User template display
            writeUserTemplateDisplay(writer, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
            // Transfer mode
            addTransferMode(writer);

            // target
            addTarget(writer);

            // option reacts on mapping
            writer.startFormRow(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);

            // The client-side handler receives the warning div id, and that div is written into
            // the same row right after the radio group so the handler can find it.
            UIRadioButtonGroup radioButtonGroup = writer.newRadioButtonGroup(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH);

            radioButtonGroup.setActionOnAfterValueChanged(
                    JsFunctionCall.on(
                            "optionAffectMappingHandler.onIncludeComputedValueChange",
                            INCLUDE_COMPUTED_VALUE_WARNING_DIV
                    )
            );
            writer.addWidget(radioButtonGroup);
            addHTMLDiv(writer, INCLUDE_COMPUTED_VALUE_WARNING_DIV);
            writer.endFormRow();


            // Ignore the empty or null values
            UIFormUtil.addFormRow(writer, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH);

            // Check empty or null primary key
            UIFormUtil.addFormRow(writer, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);
        }
        writer.endTableFormRow();

        // The style rules select the row by the id that addTarget assigns, so they only work if
        // both use the same id.
        writeCSS(writer);

        // Written after the form table so the warning scripts come after the rows and divs they
        // refer to.
        writeAffectMappingWarningJS(context, writer);

    }

    /**
     * Always declares hasTemplateOrMappingDTO and always includes the display script; per-field
     * warning calls are added only when a snapshot exists and a template or mapping is present, by
     * comparing the snapshot with the options now in the context.
     */
    private void writeAffectMappingWarningJS(UserServicePaneContext context, UserServicePaneWriter writer) {

        // write js to judge whether the template selected
        writer.addJS("const hasTemplateOrMappingDTO  = " + hasTemplateOrMappingDTO() + ";");

        // if current assembly has template or mapping
        if(mappingAffectingOption != null && hasTemplateOrMappingDTO()){
            // create global js variable for option change judgement
            writeGlobalJsVariable(writer);

            // Current mapping-affecting options, read fresh from the context, are compared with
            // the snapshot taken earlier.
            MappingAffectingEBXTransferDatasetOption option =
                    EBXTransferDatasetOptionConfiguration.getInstance()
                            .getMappingAffectingOption(context);


            // display warning of include computed value option.
            if (option.isIncludeComputedValue() != mappingAffectingOption.isIncludeComputedValue()) {
                writer.addJS("optionAffectMappingHandler.displayWarningMessage('"+  INCLUDE_COMPUTED_VALUE_WARNING_DIV +"', true);");
            }

            // origin target option
            int targetIndex = 0;
            // Targets are compared by position: the nth current target is checked against the nth
            // snapshot target.
            List<TargetDatasetOptionBean> originOptionBeans = mappingAffectingOption.getTargets();

            for (TargetDatasetOptionBean currentOptionBean : option.getTargets()){

                // A current target with no counterpart in the snapshot gets all three warnings.
                // For example, with one snapshot target and two current ones, at targetIndex 1 the
                // test is 0 < 1, so element 2 shows the dataspace, dataset and table warnings. Div
                // ids use targetIndex + 1, so elements are numbered from 1. Snapshot targets
                // beyond the current count produce no warning, because the loop only runs over
                // current targets.
                if(originOptionBeans.size() -1 < targetIndex){
                    writer.addJS("optionAffectMappingHandler.displayWarningMessage('"+ TargetUIWidget.getWarningDivId("dataspace_warning_div", targetIndex+1)
                            +"', true);");
                    writer.addJS("optionAffectMappingHandler.displayWarningMessage('"+ TargetUIWidget.getWarningDivId("dataset_warning_div", targetIndex+1)
                            +"', true);");
                    writer.addJS("optionAffectMappingHandler.displayWarningMessage('"+ TargetUIWidget.getWarningDivId("table_warning_div", targetIndex+1)
                            +"', true);");

                }else {
                    TargetDatasetOptionBean originOptionBean = originOptionBeans.get(targetIndex);

                    if(!Objects.equals(currentOptionBean.getDataspace(), originOptionBean.getDataspace())){
                        writer.addJS("optionAffectMappingHandler.displayWarningMessage('"+ TargetUIWidget.getWarningDivId("dataspace_warning_div", targetIndex+1)
                                +"', true);");
                    }

                    if(!Objects.equals(currentOptionBean.getDataset(), originOptionBean.getDataset())){
                        writer.addJS("optionAffectMappingHandler.displayWarningMessage('"+ TargetUIWidget.getWarningDivId("dataset_warning_div", targetIndex+1)
                                +"', true);");
                    }

                    // Table lists are compared as collections with their counts, ignoring order,
                    // so [T1, T2] and [T2, T1] are equal; a null current list always triggers the
                    // warning.
                    if(currentOptionBean.getTable() == null ||
                            !CollectionUtils.isEqualCollection(currentOptionBean.getTable(), originOptionBean.getTable())){
                        writer.addJS("optionAffectMappingHandler.displayWarningMessage('"+ TargetUIWidget.getWarningDivId("table_warning_div", targetIndex+1)
                                +"', true);");
                    }
                }

                targetIndex ++;
            }

        }

        UIResourceUtil.addJS(writer, "option-mapping-warning/display-warning-option.js");
    }

    /**
     * Publishes the warning text and the snapshot values as JavaScript constants for the client
     * handler. Single quotes in the message are escaped because it is placed inside a
     * single-quoted string literal.
     */
    private void writeGlobalJsVariable(UserServicePaneWriter writer) {

        // warning message
        writer.addJS_cr("const affectMappingWarningMessage = '"+ AddonStringUtils.escapeSingleQuote(DintErrorMessages.get_Option_Affecting_Mapping_Waring().formatMessage(writer.getLocale()))+
                "'");

        // origin option
        writer.addJS("const originIncludeComputedValue = '" + this.mappingAffectingOption.isIncludeComputedValue() +"';");
        // The include flag above is emitted inside quotes, so the client sees the string 'true' or
        // 'false', not a boolean.
        Optional<String> targetDataOpt = JsonUtil.convertToJson(this.mappingAffectingOption.getTargets());

        // An empty conversion result falls back to an empty array, so the generated statement
        // stays valid JavaScript.
        String targetDataJson = targetDataOpt.isEmpty() ? "[]" : targetDataOpt.get();

        writer.addJS("const targetDataOptions = " + targetDataJson + ";");
    }

    private void addHTMLDiv(UserServicePaneWriter writer, String htmlId) {
        // Empty placeholder; its content is filled in by the client-side warning handler.
        String htmlElement = "<div id='%s'></div>";
        writer.add(String.format(htmlElement,htmlId));
    }



    private void writeCSS(UserServicePaneWriter writer) {
        writer.add("<style>");
        writer.add("#dintTargetTransfer > td  { padding: 3px 0; }");
        writer.add("#dintTargetTransfer .ebx_BorderBlockWithTitle  { width:fit-content; min-width:75%; }");
        writer.add("</style>");
    }

    /**
     * Builds the unlabeled target row inside a titled, mandatory border, using a custom widget
     * whose factory is given the current dataset map, the option paths and the session. It then
     * registers a client change handler for every target element the factory produced.
     */
    private void addTarget(UserServicePaneWriter writer) {

        UIFormRow uiFormRow = writer.newFormRow();
        uiFormRow.setLabelDisplayed(false);
        // This row id is what the CSS written by writeCSS selects.
        uiFormRow.setRowId(DINT_ID_TARGET_TRANSFER);

        writer.startFormRow(uiFormRow);

        UIFormLabelSpec spec = new UIFormLabelSpec("Target");
        spec.setMandatoryIndicator();
        writer.startBorder(false, spec);

        TargetUIWidgetFactory factoryTarget = new TargetUIWidgetFactory();
        factoryTarget.setCurrentDataSet(this.currentDataSet);
        factoryTarget.setPathDataspace(UserServiceConstant.EBX_TRANSFER_DATASET.DATASPACE);
        factoryTarget.setPathDataset(UserServiceConstant.EBX_TRANSFER_DATASET.DATASET);
        factoryTarget.setPathDatasetAfter(UserServiceConstant.EBX_TRANSFER_DATASET.DATASET_AFTER);
        factoryTarget.setPathTable(UserServiceConstant.EBX_TRANSFER_DATASET.TABLE);
        factoryTarget.setSession(writer.getSession());
        TargetUIWidget widgetTarget = (TargetUIWidget) writer.newCustomWidget(UserServiceConstant.EBX_TRANSFER_DATASET.TARGET_PATH,factoryTarget);

        writer.addWidget(widgetTarget);

        writer.endBorder();

        writer.endFormRow();

        // The factory's widget list is read only after the custom widget has been created and
        // added to the pane.
        List<TargetUIWidget> targetUIWidgets = factoryTarget.getTargetUIWidgets();

        for (TargetUIWidget targetUIWidget : targetUIWidgets) {
            String checkBoxSelectAllId = targetUIWidget.getCheckBoxSelectAllId();
            String selectTableOptionId = targetUIWidget.getSelectTableOptionId();

            // The first three arguments are quoted string ids and the last one is the numeric
            // element index, passed unquoted.
            String registerChangeEvent = "optionAffectMappingHandler.registerEventValueChangeOnTableList('%s','%s','%s',%s)";

            // Elements lacking either the select-all checkbox id or the table selection id get no
            // handler, and so show no live table warning.
            if(checkBoxSelectAllId != null && selectTableOptionId != null){
                writer.addJS_cr(
                        String.format(registerChangeEvent,
                                checkBoxSelectAllId, selectTableOptionId,
                                TargetUIWidget.getWarningDivId("table_warning_div", targetUIWidget.getElementIndex()),
                                targetUIWidget.getElementIndex()
                        )
                );
            }
        }
    }

    /**
     * Codes and labels are parallel arrays: code i is shown with label i, so a new mode must be
     * added at the same position in both.
     */
    private void addTransferMode(UserServicePaneWriter writer) {

        UIFormUtil.addDropDownList(
            writer,
            UserServiceConstant.TRANSFER_MODE_PATH,
            new String[] { "UPDATE_OR_INSERT",
                "REPLACE_ALL_CONTENT",
                "UPDATE_ONLY",
                "INSERT_ONLY",
                "DELETE_ONLY" },
            new UserMessageRef[] { DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT(),
                DintInfoMessages.get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT(),
                DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_ONLY(),
                DintInfoMessages.get_Dint_Service_Import_ImportMode_INSERT_ONLY(),
                DintInfoMessages.get_Dint_Service_Import_ImportMode_DELETE_ONLY() });
    }

    @Override
    protected String getTemplateUuid(UserServiceObjectContext context) {
        return optionConfig.getTemplateUuid(context);
    }

    @Override
    protected UserMessage getProcessButtonLabel() {
        return DintInfoMessages.get_Dint_Service_Button_Transfer();
    }

    /**
     * Applies the template's options to the context first, then checks its source and target
     * tables; missing tables only add warnings, so the template still loads.
     */
    @Override
    protected void updateOptionsFromUserTemplate(
        UserServiceObjectContextForInputValidation context,
        UserTemplate template) throws DataIntegrationException {

        optionConfig.setTemplateOptions(context, template);

        validateSource(context, template);

        validateTarget(context, template);

    }

    /**
     * Adds a warning for template target tables missing in their target datasets
     *
     * @param context
     *            context
     * @param template
     *            template
     */
    private void validateTarget(UserServiceObjectContextForInputValidation context,
        UserTemplate template) {

        // Each target bean from the template is checked against the tables that actually exist in
        // its dataspace and dataset.
        List<TargetDatasetOptionBean> templateTargets =
            EBXTransferDatasetTemplateHandler.getTargetsBeanOptionFromTemplate(template);

        // Check if all targets from template exists
        for (TargetDatasetOptionBean optionBean : templateTargets) {

            List<String> allTablePaths = EBXContainerReader
                .getAllTablePath(optionBean.getDataspace(), optionBean.getDataset());

            Collections.sort(allTablePaths);
            Collections.sort(optionBean.getTable());
            // What is left after removeAll are the template's table paths not found in the
            // dataset. For example, template tables [/root/A, /root/B] and dataset tables
            // [/root/A] leave [/root/B] for the warning.
            List<String> difference = optionBean.getTable();
            difference.removeAll(allTablePaths);

            // Difference is not empty
            if (!difference.isEmpty()) {
                String tablePaths =
                    difference.stream().collect(Collectors.joining(", "));
                UserMessage message = DintErrorMessages.get_Dint_Service_Transfer_Template_Missing_Target(tablePaths,
                    optionBean.getDataspace(), optionBean.getDataset());
                // One warning is added per target bean that has missing tables, naming the tables
                // together with that bean's dataspace and dataset.
                context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY)
                    .addWarning(message.formatMessage(getSession().getLocale()));
            }
        }
    }

    /**
     * Adds a warning for template source tables missing in the current dataset
     *
     * @param context
     *            context
     * @param template
     *            template
     */
    private void validateSource(UserServiceObjectContextForInputValidation context,
        UserTemplate template) {
        // Start table paths from the template's visual mappings are compared with the table paths
        // of the current dataset; any that remain are reported in a single comma-separated
        // warning.
        List<String> sourceInTemplate = getTemplateSourceTablePaths(template);

        List<AdaptationTable> tablesInCurrentDataset = EBXContainerReader.getAllAdaptationTable(getDataset());
        List<String> currentSource = new LinkedList<>();
        tablesInCurrentDataset.forEach(
            table -> currentSource.add(table.getTableNode().getPathInAdaptation().format()));

        // Sorting the template list, which getTemplateSourceTablePaths builds fresh, makes the
        // warning list the missing paths in sorted order; the result of removeAll does not depend
        // on order.
        Collections.sort(sourceInTemplate);
        Collections.sort(currentSource);

        // removeAll drops every occurrence of a path that exists, so a start table shared by two
        // mappings is either fully removed or listed twice.
        sourceInTemplate.removeAll(currentSource);

        if (!sourceInTemplate.isEmpty()) {

            String tablePaths =
                sourceInTemplate.stream().collect(Collectors.joining(", "));
            UserMessage message = DintErrorMessages.get_Dint_Service_Transfer_Template_Missing_Source(tablePaths);
            context.getValueContext(UserServiceConstant.TRANSFER_DATA_OBJECTKEY)
                .addWarning(message.formatMessage(getSession().getLocale()));
        }
    }

    /**
     * Returns one path per visual mapping, keeping duplicates; a null template or a null mapping
     * list yields an empty list.
     */
    private List<String> getTemplateSourceTablePaths(UserTemplate template) {

        List<String> templateSourceTablePaths = new LinkedList<>();
        if (template != null && template.getVisualMappings() != null) {

            for (VisualMapping visualMapping : template.getVisualMappings()) {
                Asset startTable = visualMapping.getStartTable();
                // The full start table path is reduced to its table path so it can be compared
                // with paths formatted by getPathInAdaptation.
                templateSourceTablePaths
                    .add(EBXSchemaPath.parse(startTable.getPath().getPath()).getTablePath().format());
            }
            return templateSourceTablePaths;

        } else {
            return templateSourceTablePaths;
        }
    }

    /**
     * Runs the checks in a fixed order: empty dataspace, empty dataset, duplicate dataset, empty
     * table list, then permission.
     */
    @Override
    public void validate(UserServiceValidateContext<DatasetEntitySelection> context) {
        // Check empty data space
        optionConfig.checkEmptyDataSpace(context);

        // Check empty dataset
        optionConfig.checkEmptyDatasetInTargetBean(context);

        // Check duplicate dataset
        optionConfig.checkDuplicateDatasetInTargetBean(context);

        // Check target contains empty table
        optionConfig.checkTargetBeanContainEmptyTable(context);

        // Check permission
        optionConfig.checkTransferPermission(context, context.getSession());
    }

    @Override
    protected boolean isTemplateOptionChanged(UserServiceEventContext context,
        UserTemplate template) throws DataIntegrationException {
        // Checks the scalar options first and returns at the first difference; only when all of
        // them match is the template's target structure compared.
        EBXTransferDatasetOption option = optionConfig.getOption(context);
        EBXTransferOption transferOption = template.getEbxTransferOption();
        // The enum name is compared with the template's stored string. For example, template value
        // "UPDATE_ONLY" against option UPDATE_OR_INSERT returns true.
        if (!transferOption.getTransferMode().equals(option.getTransferMode().name())) {
            return true;
        }
        if (transferOption.getIncludeComputedValues() != option.isIncludeComputedValues()) {
            return true;
        }
        if (transferOption.getIgnoreTheEmptyOrNullValues() != option
            .isIgnoreTheEmptyOrNullValues()) {
            return true;
        }
        if (transferOption.getCheckEmptyOrNullPrimaryKey() != option
            .isCheckEmptyOrNullPrimaryKey()) {
            return true;
        }
        return EBXTransferDatasetTemplateHandler.isTemplateStructureChanged(option, template);

    }

    @Override
    protected Optional<UserTemplate> getUserTemplate(String templateName) {
        // Looks the template up by name for the transfer service type, the EBX application type
        // and the current dataset.
        return UserTemplateLoader.loadDatasetTemplate(ServiceType.TRANSFER,
            BuiltinApplicationType.EBX, getDataset(), templateName);
    }

    @Override
    protected void revertMappingAffectingOption(UserServiceEventContext context) {
        // Writes the stored snapshot back into the context, which undoes any user edits to the
        // mapping-affecting options.
        EBXTransferDatasetOptionConfiguration.getInstance()
                .setOptionToContext(context, mappingAffectingOption);
    }


    @Override
    protected void getMappingAffectingOption(UserServiceObjectContext context) {
        // This snapshot is the baseline for isMappingAffectingOptionChanged,
        // revertMappingAffectingOption and the warnings in writeAffectMappingWarningJS.
        this.mappingAffectingOption = EBXTransferDatasetOptionConfiguration.getInstance()
                .getMappingAffectingOption(context);
    }

    @Override
    protected boolean isMappingAffectingOptionChanged(UserServiceEventContext context) {
        final MappingAffectingEBXTransferDatasetOption currentOption = EBXTransferDatasetOptionConfiguration.getInstance().getMappingAffectingOption(context);
        // Compares the snapshot with the options currently in the context.
        return MappingAffectingEBXTransferDatasetOption.isChange(this.mappingAffectingOption, currentOption);
    }

    @Override
    protected void configTableMappingDTOs(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
        List<TableMappingDTO> tableMappingDTOs) {

        // Target options are derived from the mappings' target tables and replace the target
        // option in the context.
        optionConfig.setTargetsOption(context, getTargetFromDTO(tableMappingDTOs));
    }


    /**
     * Builds the target options from the target tables of the given mappings,
     * one bean per dataspace and dataset.
     *
     * @param mappingDTOs
     *            mappings
     * @return target bean
     */
    protected List<TargetDatasetOptionBean> getTargetFromDTO(
        List<TableMappingDTO> mappingDTOs) {
        // Groups target tables into one bean per (dataspace, dataset) pair, keeping pairs in
        // first-seen order. For example, targets ds1/dsA/T1, ds1/dsA/T2 and ds1/dsB/T3 give (ds1,
        // dsA, [T1, T2]) and (ds1, dsB, [T3]); empty input yields an empty list.
        List<TargetDatasetOptionBean> beans = new ArrayList<>();

        for (TableMappingDTO mappingDTO : mappingDTOs) {
            List<TableDTO> targetTables = mappingDTO.getTargetTables();

            // Group target tables by dataspace and dataset.
            for (TableDTO targetTable : targetTables) {

                EBXSchemaPath ebxSchemaPath = EBXSchemaPath.parse(targetTable.getPath());

                String dataspace = ebxSchemaPath.getDataspace();
                String dataset = ebxSchemaPath.getDataset();

                // A new bean is created when either the dataspace or the (dataspace, dataset) pair
                // is new, so the two branches together group by the pair.
                if (!isDataspaceExistInBeans(beans, dataspace)) {
                    beans.add(createTargetDatasetOptionBean(ebxSchemaPath));
                } else {
                    if (!isDatasetExistInBeans(beans, dataspace, dataset)) {
                        beans.add(createTargetDatasetOptionBean(ebxSchemaPath));
                    } else {
                        // The pair is unique among beans at this point, so the filter matches
                        // exactly one bean.
                        TargetDatasetOptionBean targetDatasetOptionBean = beans.stream()
                            .filter(bean -> bean.getDataspace().equals(dataspace) &&
                                bean.getDataset().equals(dataset))
                            .collect(Collectors.toList()).get(0);
                        // The same table path seen twice is appended again; duplicates are not
                        // filtered.
                        targetDatasetOptionBean.getTable().add(ebxSchemaPath.getTablePath().format());
                    }
                }
            }
        }
        return beans;
    }

    private TargetDatasetOptionBean createTargetDatasetOptionBean(EBXSchemaPath targetTablePath) {
        // The table list is a mutable ArrayList so that getTargetFromDTO can append further tables
        // to this bean.
        List<String> tablePaths = new ArrayList<>();
        TargetDatasetOptionBean targetDatasetOptionBean = new TargetDatasetOptionBean();
        targetDatasetOptionBean.setDataspace(targetTablePath.getDataspace());
        targetDatasetOptionBean.setDatasetAfter(targetTablePath.getDataspace());
        targetDatasetOptionBean.setDataset(targetTablePath.getDataset());
        targetDatasetOptionBean.setTable(tablePaths);
        tablePaths.add(targetTablePath.getTablePath().format());
        return targetDatasetOptionBean;
    }

    private boolean isDataspaceExistInBeans(List<TargetDatasetOptionBean> beans, String dataspace) {
        for (TargetDatasetOptionBean bean : beans) {
            // Objects.equals lets null dataspaces match each other without throwing.
            if (Objects.equals(bean.getDataspace(), dataspace)) {
                return true;
            }
        }
        return false;
    }

    private boolean isDatasetExistInBeans(List<TargetDatasetOptionBean> beans, String dataspace,
                                          String dataset) {
        for (TargetDatasetOptionBean bean : beans) {
            // Both the dataset and the dataspace must match, because the same dataset name can
            // exist in several dataspaces.
            if (Objects.equals(bean.getDataset(), dataset) &&
                Objects.equals(bean.getDataspace(), dataspace)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setup the dataset option from context to {@link #defaultOption}.
     *
     * @see com.valbenia.addon.dint.userservice.DatasetOptionStep#setupInitial(UserServiceSetupDisplayContext)
     */
    @Override
    protected void setupInitial(UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
        // Stores the options as they are at setup, which becomes the baseline for
        // isDefaultOptionChanged.
        this.defaultOption = EBXTransferDatasetOptionConfiguration.getInstance().getOption(context);
    }


    /**
     * If {@link #defaultOption} and the current options are different.
     *
     * @param context The context
     * @return <code>true</code> if {@link #defaultOption} and the option from context are different, or <code>false</code>
     */
    @Override
    protected boolean isDefaultOptionChanged(UserServiceEventContext context) {
        final EBXTransferDatasetOption option = EBXTransferDatasetOptionConfiguration.getInstance().getOption(context);
        // The comparison is delegated to the template handler, with the setup-time options as the
        // reference.
        return templateHandler.isOptionChanged(option, this.defaultOption);

    }

    /**
     * If the template and current option are different.
     *
     * @param context      The context
     * @param templateUuid The template Uuid
     * @return Return <code>true</code> if the option is different or <code>false</code>
     */
    @Override
    protected boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid) {
        final EBXTransferDatasetOption option = EBXTransferDatasetOptionConfiguration.getInstance().getOption(context);
        // The template handler compares the current options with the template identified by this
        // UUID.
        return templateHandler.isTemplateOptionChanged(option, templateUuid);
    }

    /**
     * Get the confirm message when any option is changed
     *
     * @param isSave Is it for saving
     * @return The confirm message.
     */
    @Override
    protected UserMessage getConfirmQuestion(boolean isSave) {
        // The save variant of the confirmation is returned only when the change is being saved.
        if (isSave) {
            return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChangeToSave();
        }
        return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_TransferConfirmWhenAnyOptionsChange();
    }

    /**
     * Create a template for the current option without any mapping
     *
     * @param context The context
     * @return The template
     * @see com.valbenia.addon.dint.userservice.datatransfer.dataset.handler.EBXTransferDatasetTemplateHandler#createUserTemplateNotIncludeMapping(EBXTransferDatasetOption)
     */
    @Override
    protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context) {
        // The template is built from the options currently in the context only, with no mapping.
        return templateHandler.createUserTemplateNotIncludeMapping(this.optionConfig.getOption(context));
    }


    /**
     * This method will generate default {@link DatasetMappingDTO}.
     *
     * @param context The user service display context
     * @return {@link DatasetMappingDTO}.
     * @throws DataIntegrationException Exception
     */
    @Override
    protected DatasetMappingDTO createDefaultMappingWithLink(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context)
            throws DataIntegrationException {
        // The handler first creates the default mapping and then adds the key-based graphical
        // mapping to that same object, which is the one returned.
        DatasetMappingDTO defaultMapping =
                templateHandler.createDefaultMappingDTO(context);
        this.templateHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
        return defaultMapping;
    }

    /**
     * Create a {@link DatasetMappingDTO} with a user template by the given
     * template UUID.
     *
     * @param context      The user service display context
     * @param templateUuid The template UUID
     * @return The {@link DatasetMappingDTO}.
     * @throws DataIntegrationException Exception occurred
     * @see EBXTransferDatasetTemplateHandler#createMappingDTOWithTemplate(EBXTransferDatasetOption, String)
     */
    @Override
    protected DatasetMappingDTO loadTemplateMapping(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context,
            String templateUuid) throws DataIntegrationException {
        // The current options from the context are combined with the stored template to build the
        // mapping.
        final EBXTransferDatasetOption option = EBXTransferDatasetOptionConfiguration.getInstance().getOption(context);
        return this.templateHandler.createMappingDTOWithTemplate(option, templateUuid);

    }

    /**
     * Reset the value context of the specific dataset option.
     *
     * @param context The context
     */
    @Override
    protected void resetValueContext(UserServiceEventContext context) {
        // Resetting is delegated to the shared configuration.
        this.optionConfig.resetValueContext(context);
    }
}
