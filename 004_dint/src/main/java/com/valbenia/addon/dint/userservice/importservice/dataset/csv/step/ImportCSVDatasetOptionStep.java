/*
 * Drives the options step of a CSV import user service: it renders the form for uploading an
 * archive of CSV files, the parsing options, the advanced options and the source-to-target table
 * mapping, then validates what the user entered. Option values live in the service's value context
 * under IMPORT_CSV_OBJECTKEY and are read and written through optionConfig, while templateHandler
 * builds options, mappings and comparisons from user templates and the uploaded file. Some state
 * is kept between calls: defaultOption is loaded in setupInitial, and mappingAffectingOption is a
 * snapshot of the options that change the mapping. During writeContent, the mapping widget fills
 * listTargetTableIdBySourceTableOrder before the warning script reads it. Every temporary file
 * copied from the upload is deleted once its entries or options have been read.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv.step;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.StringUtils;
import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.schema.config.uiwidget.TableMappingWidget;
import com.valbenia.addon.dint.schema.config.uiwidget.TableMappingWidgetEnum;
import com.valbenia.addon.dint.schema.config.uiwidget.TableMappingWidgetFactory;
import com.valbenia.addon.dint.service.dataconnector.zip.ArchiveFileFactory;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.userservice.ImportDatasetStepContext;
import com.valbenia.addon.dint.userservice.SimulationContext;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidgetFactory;
import com.valbenia.addon.dint.userservice.common.widgets.UISeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UISeparatorWidgetFactory;
import com.valbenia.addon.dint.userservice.importservice.dataset.ImportDatasetOptionStep;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVBeanDefinition;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.ImportCSVDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetBaseHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.handler.ImportCSVDatasetTemplateHandler;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.service.Session;
import com.valbenia.ui.ResourceType;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIComboBox;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidgetFileUpload;
import com.valbenia.ui.form.widget.UIWidgetFileUploadFactory;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Supplies the CSV-specific hooks that the generic ImportDatasetOptionStep calls, and keeps
 * per-step state between those calls, so one instance serves one run of the service.
 */
public final class ImportCSVDatasetOptionStep extends ImportDatasetOptionStep
{

    /**
     * Used as both the id and the name of the hidden input that writeHiddenInput writes, with
     * "false" as its value on every render.
     */
    private static final String DINT_ID_RE_UPLOAD = "dintReUpload";

    /**
     * Some methods below call ImportCSVDatasetOptionConfiguration.getInstance() again instead of
     * using this field.
     */
    private final ImportCSVDatasetOptionConfiguration optionConfig = ImportCSVDatasetOptionConfiguration
            .getInstance();
    /**
     * Snapshot of the options that affect the mapping, stored by getMappingAffectingOption. It
     * stays null until that runs, so setFileMappingToDefaultOption and writeAffectMappingWarningJS
     * check for null before using it; revertMappingAffectingOption and
     * isMappingAffectingOptionChanged read it as is.
     */
    private MappingAffectingImportCSVDatasetOption mappingAffectingOption;

    /**
     * Must be given the current file through setFile before the calls that compare or build
     * options from a template, as updateOptionsFromUserTemplate and the first
     * isTemplateOptionChanged do.
     */
    private final ImportCSVDatasetTemplateHandler templateHandler;

    /**
     * Stored unchanged and handed back by getSimulationContext; enableSimulation returns true so
     * the parent step uses it.
     */
    private final SimulationContext simulationContext;


    /**
     * Ids of empty divs written right after each mapping-affecting widget. Each id is passed to
     * that widget's JavaScript change handler, which uses the div as the place to show its
     * warning.
     */
    private static final String FIRST_ROW_CONTAIN_HEADER_WARNING_DIV = "first_row_contain_header_warning_div";
    private static final String CASE_SENSITIVE_LABEL_WARNING_DIV = "case_sensitive_label_comparison_warning_div";
    private static final String FILE_ENCODING_WARNING_DIV = "file_encoding_warning_div";
    private static final String CELL_DELIMITER_WARNING_DIV = "cell_delimiter_warning_div";

    /**
     * this map to know the order of the drop down list in table mapping to set the default value later on
     */
    private Map<Integer, List<String>> listTargetTableIdBySourceTableOrder = Collections
            .emptyMap();
    /**
     * Options loaded without any file in setupInitial. It stays null if that load failed, and
     * setFileMappingToDefaultOption and isDefaultOptionChanged both work on it.
     */
    private ImportCSVDatasetOption defaultOption;

    /**
     * The step context goes to the parent; the handler and simulation context are kept as given.
     */
    public ImportCSVDatasetOptionStep(final ImportDatasetStepContext stepContext,
            final ImportCSVDatasetTemplateHandler templateHandler,
            SimulationContext simulationContext)
    {
        super(stepContext);
        this.templateHandler = templateHandler;
        this.simulationContext = simulationContext;
    }

    @Override
    protected void setupInitial(UserServiceSetupDisplayContext<DatasetEntitySelection> context)
    {
        // On failure the error is logged and shown to the user, and defaultOption keeps its
        // previous value (null on first setup).
        try
        {
            defaultOption = ImportCSVDatasetOptionConfiguration.getInstance()
                    .getOptionExcludeFile(context);
        }
        catch (DataIntegrationException ex)
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
        }
    }

    /**
     * Writes the mapping derived from the current file into defaultOption through the
     * configuration. It then copies the resulting tables into the snapshot, so the original table
     * mapping that the warning script compares against matches a newly uploaded file. Exceptions
     * from the configuration go to the caller.
     */
    @Override
    protected void setFileMappingToDefaultOption(final UserServiceEventContext context)
            throws DataIntegrationException
    {
        ImportCSVDatasetOptionConfiguration.getInstance().setFileMappingToOption(defaultOption,
                context);
        // set default mapping when apply default option in case of uploading new file
        if (mappingAffectingOption != null)
        {
            mappingAffectingOption
                    .setTables(defaultOption.getTables());
        }
    }

    /**
     * Always on for CSV import, so the parent offers simulation using getSimulationContext.
     */
    @Override
    protected boolean enableSimulation()
    {
        return true;
    }

    @Override
    protected SimulationContext getSimulationContext()
    {
        return simulationContext;
    }

    @Override
    protected List<UserTemplate> getTemplates()
    {
        return templateHandler.getTemplates();
    }

    /**
     * Turns on file upload and hides the dataset and dataspace fields. It adds the delete-content
     * import mode warning when the configured import mode passes
     * ImportCSVDatasetBaseHandler::isWarningImportMode, and then the missing-create-permission
     * warning.
     */
    @Override
    protected void specificSetup(UserServiceSetupDisplayContext<DatasetEntitySelection> context,
            UserServiceDisplayConfigurator config)
    {
        config.setFileUploadEnabled(true);
        setHiddenDataset(context);
        setHiddenDataspace(context);
        optionConfig.checkImportMode(context,
                ImportCSVDatasetBaseHandler::isWarningImportMode,
                (valueContext) -> valueContext.addWarning(DintInfoMessages
                        .get_Dint_Warrning_ImportMode_DeleteContent()
                        .formatMessage(context.getSession().getLocale())));

        // Show warning when user don't have create permission
        optionConfig.showWarningIfHasNoCreateRecordPermission(context);
    }


    /**
     * Reads the stored table mapping beans, marks them from the given DTOs, and writes the same
     * list back, so the stored check state and target paths follow the DTOs.
     */
    @Override
    protected void configTableMappingDTOs(
            final UserServiceSetupDisplayContext<DatasetEntitySelection> context,
            List<TableMappingDTO> tableMappingDTOs)
    {
        List<TableMappingBean> tableMappings = optionConfig.getTableMapping(context);
        configTableMappingBeanFromDTO(tableMappings, tableMappingDTOs);
        optionConfig.setTableMappings(context, tableMappings);
    }

    private void configTableMappingBeanFromDTO(List<TableMappingBean> tableMappings,
            List<TableMappingDTO> mappingDTOs)
    {
        // Every bean is unchecked first, so a bean that matches no DTO ends up unchecked with its
        // old target paths untouched.
        tableMappings.forEach(tableMappingBean -> {
            tableMappingBean.setChecked(false);
            mappingDTOs.forEach(mappingDTO -> {
                List<TableDTO> sourceTables = mappingDTO.getSourceTables();
                for (TableDTO sourceTable : sourceTables)
                {
                    // Matching ignores case: a bean whose source name is "orders" matches a DTO
                    // source table labelled "ORDERS". If several DTOs match, each match replaces
                    // the target paths, so the last matching DTO wins.
                    if (sourceTable.getLabel()
                            .equalsIgnoreCase(tableMappingBean.getSoureTableName()))
                    {
                        // Each target path is parsed and cut down to its table path before
                        // formatting, so a path that points below a table is stored as that
                        // table's path.
                        List<String> targetTablePath = mappingDTO.getTargetTables().stream()
                                .map(tableDTO -> EBXSchemaPath.parse(tableDTO.getPath())
                                        .getTablePath().format())
                                .collect(Collectors.toList());
                        tableMappingBean.setTargetTablePath(targetTablePath);
                        tableMappingBean.setChecked(true);
                    }
                }
            });
        });
    }

    private void setHiddenDataspace(
            final UserServiceSetupDisplayContext<DatasetEntitySelection> context)
    {
        optionConfig.setHiddenDataspace(context);
    }

    private void setHiddenDataset(
            final UserServiceSetupDisplayContext<DatasetEntitySelection> context)
    {
        optionConfig.setHiddenDataset(context);
    }

    /**
     * Rebuilds the target table list from the uploaded archive, stores it as the
     * TARGET_TABLES_PATH value, and then resets the default option's mapping to that file.
     */
    @Override
    protected void onReloadStepWithNoTemplate(final UserServiceEventContext context)
    {
        ImportCSVBeanDefinition importCSVBeanDefinition = (ImportCSVBeanDefinition) context
                .getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY).getValue();
        UploadedFile uploadedFile = importCSVBeanDefinition.getImportedSource();
        // Any failure, including a missing upload, is reported as a generic read-file error; only
        // the exception message is logged, without its stack trace.
        try
        {
            List<TableMappingBean> beans = getMappingBeansFromFile(context, uploadedFile);

            // update value to widget
            context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
                    UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH).setNewValue(beans);
            setFileMappingToDefaultOption(context);
        }
        catch (final Exception ex)
        {
            context.addMessage(DintErrorMessages.get_Dint_Service_Error_ReadFile());
            DintLogger.getLoggingCategory().error(ex.getMessage());
        }
    }

    @Override
    protected Boolean getIgnoreTableFailureOption(UserServiceEventContext context)
    {
        return optionConfig.getIgnoreTableFailure(context);
    }

    /**
     * Copies the upload to a temporary file, lists the archive entries ending in ".csv", and loads
     * every table of the current dataset. It returns one bean per CSV entry, in the order the
     * parser lists them.
     */
    private List<TableMappingBean> getMappingBeansFromFile(final UserServiceEventContext context,
            final UploadedFile uploadedFile) throws Exception
    {
        List<TableMappingBean> beans = new ArrayList<>();
        File fileUploadFile = FileUtil.getFileFrom(uploadedFile);
        List<String> allFiles = ArchiveFileFactory.getInstance().getParser(fileUploadFile)
                .getAllInsideFileNames(".csv");
        List<AdaptationTable> allAdaptationTables = EBXContainerReader
                .getAllAdaptationTable(getDataset());
        // The temporary file is removed once the entry names are in memory; building the beans
        // needs only those names and the table list.
        FileUtil.deleteFile(fileUploadFile);
        for (String file : allFiles)
        {
            beans.add(createMappingBean(allAdaptationTables, file, context.getSession()));
        }
        return beans;
    }

    /**
     * Removes every ".csv" occurrence from the entry name and compares the rest, ignoring case,
     * with each table's label in the session locale. The first match gives the target path. For
     * example, "Products.csv" becomes "Products" and matches a table labelled "products";
     * "notes.csv" with no matching label gives a bean with a null path.
     */
    private TableMappingBean createMappingBean(final List<AdaptationTable> allAdaptationTables,
            final String file, final Session session)
    {
        String tablePath = null;
        for (AdaptationTable adaptationTable : allAdaptationTables)
        {
            if (file.replace(".csv", "")
                    .equalsIgnoreCase(adaptationTable.getTableNode().getLabel(session)))
            {
                tablePath = adaptationTable.getTablePath().format();
                break;
            }
        }
        return new TableMappingBean(file, tablePath);
    }

    /**
     * The parent content comes first. The rest is written against the CSV object, in the order the
     * rows appear on the form.
     */
    @Override
    protected final void writeContent(final UserServicePaneContext context,
            final UserServicePaneWriter writer)
    {
        super.writeContent(context, writer);
        // Makes the paths used by the following widgets resolve against the CSV import object.
        writer.setCurrentObject(UserServiceConstant.IMPORT_CSV_OBJECTKEY);
        writer.startTableFormRow();
        writeSourceFile(writer);
        writeUserTemplateDisplay(writer, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
        writeIncludeColumnHeader(writer);
        writeFieldSeparator(writer);
        writeListSeparator(writer);
        writeDelimiter(writer);
        writeAdvancedOptions(writer);
        // The mapping table is written only when the file has produced at least one bean. When it
        // is skipped, listTargetTableIdBySourceTableOrder keeps its previous value, which starts
        // as an empty map.
        List<?> value = (List<?>) context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY)
                .getValue(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH);
        if (value != null && !value.isEmpty())
        {
            // This has to run before writeAffectMappingWarningJS below, because writeMappingTable
            // sets the table-id map that the script parameters serialise.
            writeTargetTables(writer);
        }
        writeHiddenInput(writer);
        writer.endTableFormRow();
        writeJS(writer);
        writeAffectMappingWarningJS(writer);
    }

    /**
     * Radio group for whether the first row is a header. On change, the client handler receives
     * the id of the div written right after the group, where the mapping warning is shown.
     */
    private void writeIncludeColumnHeader(final UserServicePaneWriter writer)
    {
        writer.startFormRow(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH);
        UIRadioButtonGroup radioButtonGroup = writer
                .newRadioButtonGroup(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH);
        radioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on(
                "optionAffectMappingHandler.onIncludeColumnHeaderChange",
                FIRST_ROW_CONTAIN_HEADER_WARNING_DIV));
        writer.addWidget(radioButtonGroup);
        writer.add("<div id='" + FIRST_ROW_CONTAIN_HEADER_WARNING_DIV + "'></div>");
        writer.endFormRow();
    }

    /**
     * add javascript parameters for mapping option affecting handler script
     */
    private void writeAffectMappingWarningJS(final UserServicePaneWriter writer)
    {
        // Java boolean results are concatenated straight into JavaScript, so the script gets
        // literals such as const hasTemplateOrMappingDTO = true;.
        writer.addJS_cr("const hasTemplateOrMappingDTO = " + hasTemplateOrMappingDTO() + ";");
        writer.addJS_cr("const hasTemplate = " + hasTemplate());
        // The original values are emitted only when there is a template or mapping DTO and a
        // snapshot exists. The client then compares each changed widget against these values to
        // decide whether to warn.
        if (hasTemplateOrMappingDTO() && mappingAffectingOption != null)
        {
            addGlobalJsParameter(writer, "affectMappingWarningMessage",
                    DintErrorMessages.get_Option_Affecting_Mapping_Waring()
                            .formatMessage(writer.getLocale()));

            // Booleans and the encoding become quoted strings, for example 'true' or 'false', so
            // the script compares text rather than booleans.
            addGlobalJsParameter(writer, "originColumnValue",
                    String.valueOf(mappingAffectingOption.isIncludeColumnHeader()));
            addGlobalJsParameter(writer, "originCaseSensitiveValue",
                    String.valueOf(mappingAffectingOption.isCaseSensitiveWhenCompareHeader()));
            addGlobalJsParameter(writer, "originEncodingValue",
                    String.valueOf(mappingAffectingOption.getFileEncode()));
            addGlobalJsParameter(writer, "originCellDelimiterValue",
                    String.valueOf(mappingAffectingOption.getCellDelimiter()));

            // If JSON conversion yields nothing, the script still gets a valid array literal.
            addGlobalJsParameter(writer, "targetTableIdByRowIndex", JsonUtil
                    .convertToJson(listTargetTableIdBySourceTableOrder).orElse("[]"));

            addGlobalJsParameter(writer, "tableMappings", JsonUtil
                    .convertToJson(mappingAffectingOption.getTables()).orElse("[]"));

            // Emitted after all the constants it may read have been declared.
            writer.addJS_cr(
                    "optionAffectMappingSourceTargetDatasetHandler.onSelectAllSourceTable();");
        }
        // Added after the parameter constants on every render, including when no parameters were
        // written.
        UIResourceUtil.addJS(writer, "option-mapping-warning/display-warning-option.js");
    }

    /**
     * Wraps the value in single quotes after escaping its single quotes with AddonStringUtils. For
     * example, name "originEncodingValue" and a value with no quotes produce const
     * originEncodingValue = 'value';.
     */
    private void addGlobalJsParameter(UserServicePaneWriter writer, String paramName, String value)
    {
        String format = "const %s = '%s';";
        writer.addJS_cr(String.format(format, paramName, AddonStringUtils.escapeSingleQuote(value)));
    }

    /**
     * Builds the collapsed advanced-options group. It holds the import mode list,
     * ignore-table-failure, case-sensitive header comparison, file encoding, date and date-time
     * formats, decimal symbol, and the two empty-or-null checks.
     */
    private void writeAdvancedOptions(final UserServicePaneWriter writer)
    {
        UIFormGroup advanceOptionGroup = writer
                .newFormGroup(new UIFormLabelSpec(DintInfoMessages
                        .get_Dint_Service_Import_AdvancedOptions()));
        advanceOptionGroup.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);
        writer.startFormGroup(advanceOptionGroup);
        // The code array and the label array are matched by index, so the five entries must stay
        // in the same order in both.
        UIFormUtil.addDropDownList(writer,
                UserServiceConstant.IMPORT_MODE_PATH,
                new String[] {
                        "UPDATE_OR_INSERT", "REPLACE_ALL_CONTENT",
                        "UPDATE_ONLY",
                        "INSERT_ONLY", "DELETE_ONLY"
                },
                new UserMessageRef[] {
                        DintInfoMessages
                                .get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT(),
                        DintInfoMessages
                                .get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT(),
                        DintInfoMessages
                                .get_Dint_Service_Import_ImportMode_UPDATE_ONLY(),
                        DintInfoMessages
                                .get_Dint_Service_Import_ImportMode_INSERT_ONLY(),
                        DintInfoMessages
                                .get_Dint_Service_Import_ImportMode_DELETE_ONLY()
                });
        UIFormUtil.addFormRow(writer, UserServiceConstant.IGNORE_TABLE_FAILURE);
        writeCaseSensitiveCompareHeader(writer);
        // The encoding choices are the configured ENCODINGS, converted to an array of exactly
        // their size.
        UIComboBox comboBox = UIFormUtil.newUICombox(writer,
                UserServiceConstant.FILE_ENCODING_PATH,
                UIFormUtil.createOptions(
                        APIConstants.FileEncoding.ENCODINGS
                                .toArray(new String[APIConstants.FileEncoding.ENCODINGS.size()]),
                        null),
                UserServiceConstant.UI.PIXEL_256);
        // Encoding changes the mapping, so the combo box reports changes to the client handler
        // with its own warning div id.
        comboBox.setActionOnAfterValueChanged(JsFunctionCall.on(
                "optionAffectMappingHandler.onFileEncodingChange",
                FILE_ENCODING_WARNING_DIV));
        writer.startFormRow(UserServiceConstant.FILE_ENCODING_PATH);
        writer.addWidget(comboBox);
        writer.add("<div id='" + FILE_ENCODING_WARNING_DIV + "'></div>");
        writer.endFormRow();
        writeDateFormat(writer);
        writeDateTimeFormat(writer);
        UIFormUtil.addCustomRadioCheckBoxGroup(writer,
                UserServiceConstant.DECIMAL_SYMBOL_PATH,
                new String[] {
                        ".", ","
                },
                new UserMessage[] {
                        DintInfoMessages.get_Dint_Service_Import_DecimalSymbol_Dot(),
                        DintInfoMessages
                                .get_Dint_Service_Import_DecimalSymbol_Comma()
                });
        UIFormUtil.addFormRow(writer,
                UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH);
        UIFormUtil.addFormRow(writer, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);
        writer.endFormGroup();
    }

    /**
     * Same pattern as the header radio group: case-sensitive header comparison affects the
     * mapping, so changes go to a client handler that has its own warning div.
     */
    private void writeCaseSensitiveCompareHeader(final UserServicePaneWriter writer)
    {
        writer.startFormRow(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH);
        UIRadioButtonGroup radioButtonGroup = writer
                .newRadioButtonGroup(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH);
        radioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on(
                "optionAffectMappingHandler.onCaseSensitiveLabelChange",
                CASE_SENSITIVE_LABEL_WARNING_DIV));
        writer.addWidget(radioButtonGroup);
        writer.add("<div id='" + CASE_SENSITIVE_LABEL_WARNING_DIV + "'></div>");
        writer.endFormRow();
    }

    /**
     * Choices come from the reference configuration's date patterns, with nothing passed for
     * labels.
     */
    private void writeDateFormat(final UserServicePaneWriter writer)
    {
        UIFormUtil.addUICombox(writer,
                UserServiceConstant.DATE_FORMAT_PATH,
                UIFormUtil.createOptions(
                        ReferenceConfigurationReader.getInstance().getDateConfigPatterns()
                                .toArray(new String[0]),
                        null),
                UserServiceConstant.UI.PIXEL_220);
    }

    /**
     * Same as writeDateFormat but with the date-time patterns.
     */
    private void writeDateTimeFormat(final UserServicePaneWriter writer)
    {
        UIFormUtil.addUICombox(writer,
                UserServiceConstant.DATE_TIME_FORMAT_PATH,
                UIFormUtil.createOptions(
                        ReferenceConfigurationReader.getInstance().getDateTimeConfigPatterns()
                                .toArray(new String[0]),
                        null),
                UserServiceConstant.UI.PIXEL_220);
    }

    /**
     * A narrow text box for the cell delimiter. Changes go to the client handler together with the
     * delimiter warning div id.
     */
    private void writeDelimiter(final UserServicePaneWriter writer)
    {
        writer.startFormRow(UserServiceConstant.DELIMITER_PATH);
        UITextBox delimiterTextBox = writer.newTextBox(UserServiceConstant.DELIMITER_PATH);
        delimiterTextBox.setWidth(UserServiceConstant.UI.PIXEL_48);
        delimiterTextBox.setActionOnAfterValueChanged(JsFunctionCall.on(
                "optionAffectMappingHandler.onCellDelimiterChange",
                CELL_DELIMITER_WARNING_DIV));
        writer.addWidget(delimiterTextBox);
        writer.add("<div id='" + CELL_DELIMITER_WARNING_DIV + "'></div>");
        writer.endFormRow();
    }

    /**
     * The list separator is rendered by its own widget factory; it does not trigger a mapping
     * warning.
     */
    private void writeListSeparator(final UserServicePaneWriter writer)
    {
        writer.startFormRow(UserServiceConstant.LIST_SEPARATOR_PATH);
        UIListSeparatorWidgetFactory factory = new UIListSeparatorWidgetFactory();
        UIListSeparatorWidget listSeparatorWidget = (UIListSeparatorWidget) writer
                .newCustomWidget(UserServiceConstant.LIST_SEPARATOR_PATH, factory);
        writer.addWidget(listSeparatorWidget);
        writer.endFormRow();
    }


    /**
     * For the field separator, the change handler is registered by a script call with the id
     * 'separator_warning_div', not through a widget action as the other mapping-affecting fields
     * are.
     */
    private void writeFieldSeparator(final UserServicePaneWriter writer)
    {
        writer.startFormRow(UserServiceConstant.SEPARATOR_PATH);
        UISeparatorWidgetFactory factory = new UISeparatorWidgetFactory();
        UISeparatorWidget separatorWidget = (UISeparatorWidget) writer
                .newCustomWidget(UserServiceConstant.SEPARATOR_PATH, factory);
        writer.addJS_cr(
                "optionAffectMappingHandler.registerChangeEventOnFieldSeparator('separator_warning_div');");
        writer.addWidget(separatorWidget);

        writer.endFormRow();
    }

    /**
     * Mandatory upload row with row id "dintImportFile" and a documentation pane that holds the
     * title and tooltip.
     */
    private void writeSourceFile(final UserServicePaneWriter writer)
    {
        UIFormRow formRow = writer.newFormRow();
        UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane();
        documentationPane.setTitle(DintInfoMessages.get_Dint_Service_Import_ImportedSource());
        documentationPane.setDescription(DintInfoMessages.get_Dint_Service_Import_ImportedSource_Tooltip());
        formRow.setRowId("dintImportFile");
        formRow.setLabel(new UIFormLabelSpec(documentationPane,
                DintInfoMessages.get_Dint_Service_Import_ImportedSource()));
        formRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
        writer.startFormRow(formRow);
        final UIWidgetFileUpload widgetFileUpload = (UIWidgetFileUpload) writer
                .newCustomWidget(UserServiceConstant.IMPORTED_SOURCE_PATH,
                        new UIWidgetFileUploadFactory());
        final StringBuilder builder = new StringBuilder();
        // The accept attribute lists every archive extension, each followed by a comma, so
        // extensions a and b give "a,b,".
        for (final String extension : APIConstants.FileExtension.LIST_ARCHIVE)
        {
            builder.append(extension).append(",");
        }
        widgetFileUpload.setAccept(builder.toString());
        writer.addWidget(widgetFileUpload);
        writer.endFormRow();
    }

    /**
     * Writes a hidden input whose value is "false" each time the pane is written.
     */
    private void writeHiddenInput(final UserServicePaneWriter writer)
    {
        final UIFormRow formRow = writer.newFormRow();
        writer.startFormRow(formRow);
        writer.add("<input type=\"hidden\" id='" + DINT_ID_RE_UPLOAD + "' name='"
                + DINT_ID_RE_UPLOAD + "' value=\"false\">");
        writer.endFormRow();
    }

    /**
     * Loads the display script through a resource URL the writer resolves, instead of through
     * UIResourceUtil.
     */
    private void writeJS(final UserServicePaneWriter writer)
    {
        writer.add("<script type='text/javascript' src='").add(
                writer.getURLForResource(
                        ResourceType.JSCRIPT,
                        "import-dataset-csv-display.js"))
                .add("'></script>");
    }

    private void writeTargetTables(final UserServicePaneWriter writer)
    {
        writer.startFormRow(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH);
        writeMappingTable(writer);
        writer.endFormRow();
    }

    /**
     * The mapping widget runs in CSV mode, and client handlers are named for target selection, row
     * deletion, select-all and single source selection.
     */
    private void writeMappingTable(final UserServicePaneWriter writer)
    {
        TableMappingWidgetFactory tableMappingWidgetFactory = new TableMappingWidgetFactory();
        tableMappingWidgetFactory.setTableMappingWidgetEnum(TableMappingWidgetEnum.CSV);
        tableMappingWidgetFactory.setOnSelectTargetTableJs("optionAffectMappingSourceTargetDatasetHandler.onTargetTableChange");
        tableMappingWidgetFactory.setOnClickDeleteButtonFuncJs(
                "optionAffectMappingSourceTargetDatasetHandler.handleTargetTableValueChangeByRowIndex");
        tableMappingWidgetFactory
                .setOnChangeAllSourceTableJs("optionAffectMappingSourceTargetDatasetHandler.onSelectAllSourceTable");
        tableMappingWidgetFactory
                .setOnSelectSourceTableJs("optionAffectMappingSourceTargetDatasetHandler.onSelectSourceTable");

        TableMappingWidget mappingWidgetList = (TableMappingWidget) writer
                .newCustomWidget(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH,
                        tableMappingWidgetFactory);
        writer.addWidget(mappingWidgetList);
        // Captured after the widget is added, so the ids are available to
        // writeAffectMappingWarningJS later in the same writeContent call.
        listTargetTableIdBySourceTableOrder = mappingWidgetList.getDropDownTablesIdByBaseIndex();
    }

    /**
     * Checks the upload first. The blank-delimiter default runs before the special-character
     * check.
     */
    @Override
    public final void validate(
            final UserServiceValidateContext<DatasetEntitySelection> context)
    {
        validateUploadFile(context);
        validateDelimiter(context);
        validateDuplicatedOptionsForSpecialCharacter(context);
    }

    /**
     * The three special characters must be pairwise different. For example, list separator "," and
     * field separator "," give the duplicated-options message.
     */
    private void validateDuplicatedOptionsForSpecialCharacter(
            UserServiceValidateContext<DatasetEntitySelection> context)
    {

        ValueContextForInputValidation valueContext = context
                .getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY);
        final Object listSeparator = valueContext.getValue(UserServiceConstant.LIST_SEPARATOR_PATH);
        final Object fieldSeparator = valueContext.getValue(UserServiceConstant.SEPARATOR_PATH);
        final Object cellDelimiter = valueContext.getValue(UserServiceConstant.DELIMITER_PATH);

        // All three values are compared through the list separator's equals, so values of
        // different types never match.
        if (listSeparator.equals(fieldSeparator) || listSeparator.equals(cellDelimiter)
                || cellDelimiter.equals(fieldSeparator))
        {
            valueContext.addMessage(DintErrorMessages
                    .get_Dint_Service_Validation_Csv_Error_DuplicatedOptionsForSpecialCharacter());
        }
        // A newline is rejected as field separator or cell delimiter, but not as list separator.
        if ("\n".equals(fieldSeparator) || "\n".equals(cellDelimiter))
        {
            valueContext
                    .addMessage(DintErrorMessages.get_Dint_Service_Validation_Csv_Error_NewLineNotAllowed());
        }
        // A backslash is rejected in any of the three fields. Each check adds its own message, so
        // one input can get several.
        if (String.valueOf('\\').equals(fieldSeparator) || String.valueOf('\\').equals(listSeparator)
                || String.valueOf('\\').equals(cellDelimiter))
        {
            valueContext
                    .addMessage(
                            DintErrorMessages.get_Dint_Service_Validation_Csv_Error_BackSlashNotAllowed());
        }
    }

    /**
     * A null or blank cell delimiter is replaced by a double quote instead of producing an error.
     */
    private void validateDelimiter(final UserServiceValidateContext<DatasetEntitySelection> context)
    {
        final String cellDelimiter = (String) context
                .getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
                        UserServiceConstant.DELIMITER_PATH)
                .getValue();
        if (StringUtils.isNullOrBlank(cellDelimiter))
        {
            context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
                    UserServiceConstant.DELIMITER_PATH).setNewValue("\"");
        }
    }

    /**
     * Does nothing for an empty upload. Otherwise it copies the upload to a temporary file, checks
     * that it is an archive, and requires at least one ".csv" entry.
     */
    private void validateUploadFile(
            final UserServiceValidateContext<DatasetEntitySelection> context)
    {
        final ValueContextForInputValidation valueContextForInputValidation = context
                .getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
                        UserServiceConstant.IMPORTED_SOURCE_PATH);
        final UploadedFile uploadedFile = (UploadedFile) valueContextForInputValidation.getValue();
        if (ValidationUtils.isUploadedFileNonEmpty(uploadedFile))
        {
            File file = null;
            try
            {
                file = FileUtil.getFileFrom(uploadedFile);
                ValidationUtils.validateUploadedFile(uploadedFile,
                        ValidationUtils::isArchive);
                List<String> files = ArchiveFileFactory.getInstance().getParser(file)
                        .getAllInsideFileNames(".csv");
                if (files.isEmpty())
                {
                    valueContextForInputValidation.addMessage(DintErrorMessages
                            .get_Dint_Service_Dataset_ImportCSV_UploadFileValidate());
                }
            }
            catch (IllegalArgumentException ex)
            {
                DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
                valueContextForInputValidation
                        .addMessage(DintErrorMessages
                                .get_Dint_Service_Import_Zip_Error_IncorrectFileFormatMessage());
                context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
                        UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH)
                        .setNewValue(new ArrayList<>());
            }
            catch (IOException ex)
            {
                DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
                valueContextForInputValidation
                        .addMessage(DintErrorMessages
                                .get_Dint_Service_Dataset_ImportCSV_UploadFileValidate());
            }
            finally
            {
                // The temporary copy is removed on every path once it has been created.
                if (file != null)
                {
                    FileUtil.deleteFile(file);
                }
            }
        }
    }

    @Override
    protected String getTemplateUuid(UserServiceObjectContext context)
    {
        return optionConfig.getTemplateUuid(context);
    }

    /**
     * The file is handed to the handler before createOption, so the option and the missing-table
     * checks are based on the uploaded file. The file is deleted only after those checks.
     */
    @Override
    protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context,
            UserTemplate template) throws DataIntegrationException
    {
        File file = optionConfig.getFile(context);
        templateHandler.setFile(file);
        optionConfig.setTemplateOptions(templateHandler.createOption(template), context);
        checkMissingTableTemplate(template, context);
        if (file != null)
        {
            FileUtil.deleteFile(file);
        }
    }

    /**
     * Missing sources and targets are checked only when a file was uploaded; without one there is
     * nothing to compare the template with.
     */
    private void checkMissingTableTemplate(UserTemplate template,
            UserServiceObjectContextForInputValidation context) throws DataIntegrationException
    {
        // If File upload does not exists skip
        if (optionConfig.getUploadedFile(context) == null)
        {
            return;
        }

        checkMissingSourceFile(template, context);
        checkMissingTargetTables(template, context);
    }

    /**
     * Names are joined with ", ", so ["A","B"] gives "A, B", and the plural message is used. A
     * single name uses the singular message. The warning goes on the CSV object.
     */
    private void checkMissingTargetTables(UserTemplate template,
            UserServiceObjectContextForInputValidation context) throws DataIntegrationException
    {
        List<String> missingTables = templateHandler.getMissingTargetTables(template);
        if (missingTables.isEmpty())
        {
            return; // no missing table
        }

        String message = missingTables.stream().collect(Collectors.joining(", "));
        Locale locale = templateHandler.getSession().getLocale();
        String formatMessage;
        if (missingTables.size() == 1)
        {
            formatMessage = DintInfoMessages
                    .get_Dint_Service_Import_Excel_Template_MissingTable(message)
                    .formatMessage(locale);
        }
        else
        {
            formatMessage = DintInfoMessages
                    .get_Dint_Service_Import_Excel_Template_MissingTables(message)
                    .formatMessage(locale);
        }
        context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY).addWarning(formatMessage);
    }

    /**
     * Here names are joined with "," and no space: ["a.csv","b.csv"] gives "a.csv,b.csv". The
     * warning goes on Path.SELF of the CSV object.
     */
    private void checkMissingSourceFile(UserTemplate template,
            UserServiceObjectContextForInputValidation context) throws DataIntegrationException
    {
        List<String> missingTables = templateHandler
                .getMissingSourceTables(template);
        if (missingTables.isEmpty())
        {
            return; // no missing table
        }

        String message = missingTables.stream().collect(Collectors.joining(","));
        Session session = templateHandler.getSession();

        String formatMessage;
        if (missingTables.size() == 1)
        {
            formatMessage = DintInfoMessages.get_Dint_Service_Import_Csv_Template_MissingFile(message)
                    .formatMessage(session.getLocale());
        }
        else
        {
            formatMessage = DintInfoMessages
                    .get_Dint_Service_Import_Csv_Template_MissingFiles(message)
                    .formatMessage(session.getLocale());
        }

        context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, Path.SELF)
                .addWarning(formatMessage);
    }

    /**
     * Uses the file held in the current option for the comparison, then deletes it before
     * returning the result.
     */
    @Override
    protected boolean isTemplateOptionChanged(UserServiceEventContext context, UserTemplate template)
            throws DataIntegrationException
    {
        ImportCSVDatasetOption option = optionConfig.getOption(context);
        File file = option.getFile();
        templateHandler.setFile(file);
        boolean templateOptionChanged = templateHandler.isTemplateOptionChanged(option, template.getUuid());
        FileUtil.deleteFile(file);
        return templateOptionChanged;
    }

    /**
     * Looks up an import template of CSV type by name for the current dataset.
     */
    @Override
    protected Optional<UserTemplate> getUserTemplate(final String templateName)
    {
        return UserTemplateLoader.loadDatasetTemplate(ServiceType.IMPORT, BuiltinApplicationType.CSV, getDataset(),
                templateName);
    }

    /**
     * Writes the stored snapshot back into the context, undoing changes to the mapping-affecting
     * options.
     */
    @Override
    protected void revertMappingAffectingOption(final UserServiceEventContext context)
    {
        optionConfig.setOptionToContext(context, mappingAffectingOption);
    }

    /**
     * Despite its name, this stores the current mapping-affecting options in the field instead of
     * returning them.
     */
    @Override
    protected void getMappingAffectingOption(final UserServiceObjectContext context)
    {
        mappingAffectingOption = optionConfig.getMappingAffectingOption(context);
    }

    /**
     * Compares the stored snapshot with the values in the context now, using the static isChange.
     */
    @Override
    protected boolean isMappingAffectingOptionChanged(
            final UserServiceEventContext context)
    {
        MappingAffectingImportCSVDatasetOption currentOption = optionConfig
                .getMappingAffectingOption(context);
        return MappingAffectingImportCSVDatasetOption.isChange(mappingAffectingOption, currentOption);
    }

    /**
     * On a configuration error the message is logged and shown, and false is returned, so an error
     * counts as no change.
     */
    @Override
    protected boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid)
    {
        try
        {
            ImportCSVDatasetOption option = ImportCSVDatasetOptionConfiguration.getInstance()
                    .getOption(context);
            return templateHandler.isTemplateOptionChanged(option, templateUuid);
        }
        catch (DataIntegrationException ex)
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
        }
        return false;
    }

    /**
     * Compares the current option with defaultOption; as above, an error gives false after the
     * message is shown.
     */
    @Override
    protected boolean isDefaultOptionChanged(UserServiceEventContext context)
    {
        try
        {
            ImportCSVDatasetOption option = ImportCSVDatasetOptionConfiguration.getInstance()
                    .getOption(context);
            return templateHandler.isOptionChanged(option, defaultOption);
        }
        catch (DataIntegrationException ex)
        {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
        }
        return false;
    }

    /**
     * The save variant is used when the confirmation comes before saving the template.
     */
    @Override
    protected UserMessage getConfirmQuestion(boolean isSave)
    {
        if (isSave)
        {
            return DintInfoMessages
                    .get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
        }
        return DintInfoMessages
                .get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
    }

    /**
     * The checked exception is wrapped in a RuntimeException because this override cannot declare
     * it.
     */
    @Override
    protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context)
    {
        try
        {
            return templateHandler.createUserTemplateNotIncludeMapping(optionConfig.getOption(context));
        }
        catch (DataIntegrationException ex)
        {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds the default mapping DTO and then adds the graphical mapping with key to the same
     * object before returning it.
     */
    @Override
    protected DatasetMappingDTO createDefaultMappingWithLink(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context)
            throws DataIntegrationException
    {
        DatasetMappingDTO defaultMapping = templateHandler.createDefaultMappingDTO(context);
        templateHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
        return defaultMapping;
    }

    /**
     * Builds the mapping from the named template applied to the current option values.
     */
    @Override
    protected DatasetMappingDTO loadTemplateMapping(
            UserServiceSetupDisplayContext<DatasetEntitySelection> context, String templateUuid)
            throws DataIntegrationException
    {
        ImportCSVDatasetOption option = ImportCSVDatasetOptionConfiguration.getInstance()
                .getOption(context);
        return templateHandler.createMappingDTOWithTemplate(option, templateUuid);
    }

    /**
     * Resets the value context with beans from the uploaded archive, or with an empty list if
     * nothing is uploaded, and then recomputes the default option's mapping.
     */
    @Override
    protected void resetValueContext(final UserServiceEventContext context)
    {
        try
        {
            ImportCSVBeanDefinition importCSVBeanDefinition = (ImportCSVBeanDefinition) context
                    .getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY).getValue();
            UploadedFile uploadedFile = importCSVBeanDefinition.getImportedSource();
            List<TableMappingBean> beans = new ArrayList<>();
            if (uploadedFile != null)
            {
                beans = getMappingBeansFromFile(context, uploadedFile);
            }
            optionConfig.resetValueContext(context, beans);
            setFileMappingToDefaultOption(context);
        }
        catch (final Exception ex)
        {
            context.addMessage(UserMessage.createError(ex.getMessage()));
            DintLogger.getLoggingCategory().error(ex.getMessage());
        }
    }


}
