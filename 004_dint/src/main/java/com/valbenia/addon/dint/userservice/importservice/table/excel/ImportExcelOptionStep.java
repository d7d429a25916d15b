/*
 * Builds and checks the options form of an Excel table import user service. It draws the upload
 * field, template selector, start line and column, header flag and a collapsed group of advanced
 * options. On validation it checks that a file was uploaded, validates that file against an
 * ExcelSourceTableSpec built from the current options, and checks the list separator. Option
 * values are read through ImportExcelOptionConfiguration. Templates, change detection and
 * graphical mappings come from the service handler. Two snapshots kept on the instance,
 * defaultOption and mappingAffectingOption, are later compared with the live form values, and the
 * second is also sent to the page as JavaScript constants.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.onwbp.org.apache.commons.text.StringEscapeUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.constant.DintConstants;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.common.util.UIResourceUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dataconnector.spec.ExcelFileSpecValidator;
import com.valbenia.addon.dint.dataconnector.spec.ExcelSourceTableSpec;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelFileUtil;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelFileValidation;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelValidationResult;
import com.valbenia.addon.dint.userservice.TableOptionStep;
import com.valbenia.addon.dint.userservice.TableStepContext;
import com.valbenia.addon.dint.userservice.common.OptionValidationForUserService;
import com.valbenia.addon.dint.userservice.common.UIFormUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidget;
import com.valbenia.addon.dint.userservice.common.widgets.UIListSeparatorWidgetFactory;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.ui.UIButtonSpecSubmit;
import com.valbenia.ui.UIFormLabelSpec;
import com.valbenia.ui.base.JsFunctionCall;
import com.valbenia.ui.form.UIFormGroup;
import com.valbenia.ui.form.UIFormRow;
import com.valbenia.ui.form.widget.UIRadioButtonGroup;
import com.valbenia.ui.form.widget.UITextBox;
import com.valbenia.ui.form.widget.UIWidgetFileUpload;
import com.valbenia.ui.form.widget.UIWidgetFileUploadFactory;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceDisplayConfigurator;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServicePaneContext;
import com.valbenia.userservice.UserServicePaneWriter;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceValidateContext;

import java.io.File;
import java.util.List;
import java.util.Optional;

import org.apache.poi.hssf.OldExcelFormatException;

/**
 * Fills in the hooks of TableOptionStep for Excel sources; the base class decides when each hook
 * runs, and this class only supplies the Excel-specific behaviour.
 */
public final class ImportExcelOptionStep extends TableOptionStep {

    /**
     * Object key that holds every form value of this step; all value contexts and
     * writer.setCurrentObject use it, so field paths below are relative to it.
     */
    private static final ObjectKey KEY = UserServiceConstant.IMPORT_EXCEL_OBJECTKEY;

    /**
     * Supplies templates, datatype warning messages, option change checks and graphical mappings;
     * it is set once by the constructor.
     */
    private final ImportExcelServiceHandler serviceHandler;

    /**
     * Read once when the instance is built; several methods below call
     * ImportExcelOptionConfiguration.getInstance() directly instead of using this field.
     */
    private final ImportExcelOptionConfiguration optionConfiguration = ImportExcelOptionConfiguration.getInstance();

    // Fields used for compare with current settings
    private MappingAffectingImportExcelOption mappingAffectingOption;
    /**
     * Option snapshot without the file, taken in setupInitial; it stays null if
     * getOptionExcludeFile throws, and isDefaultOptionChanged then passes null to the handler.
     */
    private ImportExcelOption defaultOption;


    /**
     * Each of these ids is passed to a JavaScript change handler and is also written as the id of
     * an empty div right after its widget; both uses read the same constant, so they cannot drift
     * apart.
     */
    private static final String FIRST_ROW_CONTAIN_HEADER_WARNING_DIV = "first_row_contain_header_warning_div";
    private static final String CASE_SENSITIVE_LABEL_WARNING_DIV = "case_sensitive_label_comparison_warning_div";
    private static final String START_LINE_WARNING_DIV = "start_line_warning_div";
    private static final String START_COLUMN_WARNING_DIV = "start_column_warning_div";

    public ImportExcelOptionStep(TableStepContext stepContext, ImportExcelServiceHandler serviceHandler) {
        super(stepContext);
        this.serviceHandler = serviceHandler;
    }

    /*
     * Add the datatype warning messages of the service handler to the option configuration.
     */
    private final void setWarningDatatype(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
        // Messages get consecutive indexes from 0, so the third warning is added with index 2.
        int index = 0;
        for (UserMessage message : this.serviceHandler.getWarningDatatypeMessages()) {
            this.optionConfiguration.addMessageWarningDatatype(context, index++, message);
        }
    }

    @Override
    public void validate(UserServiceValidateContext<TableViewEntitySelection> context) {
        // The mandatory-file check runs first; validateFileUploadedForExcel returns quietly when
        // no file is present, so a missing file is reported only once.
        this.validateUploadFile(context);

        // Validate file for the row, the column, first line in sheet and include column header
        this.validateFileUploadedForExcel(context, KEY);

        // The separator check does not depend on the file and runs even when the file checks
        // failed.
        this.validateListSeparator(context);
    }


    /**
     * Validate this file for the row, the column, first line in sheet and include column header
     */
    private void validateFileUploadedForExcel(UserServiceValidateContext<?> context, ObjectKey key) {
        // Messages added to this step-level context are not tied to a single field, while
        // uploadFilevalueContext attaches them to the upload field.
        ValueContextForInputValidation valueContext = context.getValueContext(key);
        ValueContextForInputValidation uploadFilevalueContext = context.getValueContext(key, UserServiceConstant.IMPORTED_SOURCE_PATH);
        UploadedFile uploadedFile = (UploadedFile) uploadFilevalueContext.getValue();
        // No message here: validateUploadFile has already reported the missing file.
        if (uploadedFile == null) {
            return;
        }


        ImportExcelOption option;
        try {
            // If the option cannot be read, no File has been obtained yet, so there is nothing to
            // delete before returning.
            option = optionConfiguration.getOption(context);
        } catch (DataIntegrationException ex) {
            valueContext.addMessage(ex.getUserMessage());
            return;
        }

        File file = option.getFile();

        final ExcelFileSpecValidator specValidator;
        try {
            // A failure while opening the file for spec checks is shown on the upload field, and
            // the file is deleted before returning.
            specValidator = new ExcelFileSpecValidator(file);
        } catch (DataIntegrationException ex) {
            uploadFilevalueContext.addMessage(ex.getUserMessage());
            FileUtil.deleteFile(file);
            return;
        }


        // Without both start values there is nothing to check the file against, so the method
        // deletes the file and returns without adding a message of its own.
        if (valueContext.getValue(UserServiceConstant.DATA_START_AT_LINE_PATH) == null
                || valueContext.getValue(UserServiceConstant.DATA_START_AT_COLUMN_PATH) == null) {
            FileUtil.deleteFile(file);
            return;
        }

        try {
            boolean firstRowHeader = option.isFirstRowHeader();
            // The spec always targets the first sheet of the workbook and takes the header flag
            // from the form.
            ExcelSourceTableSpec.ExcelSourceTableSpecBuilder builder = ExcelSourceTableSpec.newBuilder(file) //
                    .setColumnHeaderIncluded(firstRowHeader) //
                    .setSheetName(ExcelFileUtil.getFirstSheetName(file));

            // The start row and start column are checked separately so that both errors can appear
            // after one submit; only a value that passes is put into the builder.
            UserMessage startLineMessage = specValidator.validateStartRow(option.getStartLine());
            if (startLineMessage != null) {
                context.getValueContext(key, UserServiceConstant.DATA_START_AT_LINE_PATH).addMessage(startLineMessage);
            } else {
                builder.setStartRow(option.getStartLine());
            }

            UserMessage startColumnMessage = specValidator.validateStartColumn(option.getStartColumn());
            if (startColumnMessage != null) {
                context.getValueContext(key, UserServiceConstant.DATA_START_AT_COLUMN_PATH).addMessage(startColumnMessage);
            } else {
                builder.setStartColumn(option.getStartColumn());
            }

            // If either start value failed, the spec is not built; the finally block still deletes
            // the file.
            if (startColumnMessage != null || startLineMessage != null) {
                return;
            }

            ExcelSourceTableSpec spec = builder.build();
            ExcelValidationResult validationResult = new ExcelFileValidation(file, spec).validate();
            // The import mode is kept as a string and compared with the enum constant's name, so
            // the drop-down values must match EBXWriteMode names.
            boolean replaceAll = EBXWriteMode.REPLACE_ALL_CONTENT.name().equals(option.getImportMode());
            // Errors are skipped only when the result is empty, there is no header row and the
            // mode is REPLACE_ALL_CONTENT. For example, an empty sheet with the header flag off in
            // REPLACE_ALL_CONTENT gives false || false || false, so the file is accepted. The same
            // sheet in UPDATE_OR_INSERT makes !replaceAll true, so any error is reported.
            if (!validationResult.isEmpty() || firstRowHeader || !replaceAll) {
                if (validationResult.hasError()) {
                    // An empty header row is reported on the whole form; every other validation
                    // error is attached to the upload field.
                    if (validationResult.isHeaderRowEmpty()) {
                        context.addMessage(validationResult.getErrorMessage());
                    } else {
                        uploadFilevalueContext.addMessage(validationResult.getErrorMessage());
                    }

                }
            }
        } catch (OldExcelFormatException ex) {
            // Apache POI throws OldExcelFormatException for the old binary Excel formats it cannot
            // read. This catch must stay ahead of the generic Exception catch so that case gets
            // its own message.
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            valueContext.addMessage(DintErrorMessages.get_Dint_Service_Excel_Old_Format());
            return;

        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
            valueContext.addMessage(ex.getUserMessage());
            return;

        } catch (Exception ex) {
            // Any other failure is logged and shown as an unreadable file, named with the uploaded
            // file's name.
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            valueContext.addMessage(DintErrorMessages.get_Dint_Service_File_CannotReadFile(uploadedFile.getName()));
            return;

        } finally {
            // Every path that entered the try deletes the file here, including the early return
            // after a bad start value.
            FileUtil.deleteFile(file);
        }
    }

    /*
     * - Backslash is not Allowed
     */
    private void validateListSeparator(UserServiceValidateContext<TableViewEntitySelection> context) {
        // The shared separator validation runs first; the backslash rule below may add a second
        // message for the same field.
        OptionValidationForUserService.isValidListValueSeparator(context, KEY);

        String listSeparator = this.optionConfiguration.getListSeparator(context);
        // Only a separator that is exactly one backslash is rejected here; a longer string that
        // contains a backslash passes this check.
        if (String.valueOf('\\').equals(listSeparator)) {
            optionConfiguration.addListSeparatorMessage(context,
                    DintErrorMessages.get_Dint_Service_Excel_BackSlashListSeparator());
        }
    }

    private void validateUploadFile(UserServiceValidateContext<TableViewEntitySelection> context) {
        ValueContextForInputValidation uploadFilevalueContext = context.getValueContext(KEY,
                UserServiceConstant.IMPORTED_SOURCE_PATH);
        UploadedFile file = (UploadedFile) uploadFilevalueContext.getValue();
        if (file == null) {
            // The field label is read from the schema node in the session's locale, so the
            // mandatory message names the field as the user sees it.
            uploadFilevalueContext.addMessage(DintErrorMessages.get_Dint_Service_Field_Mandatory( //
                    uploadFilevalueContext.getNode().getLabel(context.getSession())));
        }
    }

    @Override
    protected void writeContent(UserServicePaneContext context, UserServicePaneWriter writer) {

        // Base content is written first; setting KEY afterwards makes every path below resolve
        // inside this step's object.
        super.writeContent(context, writer);

        writer.setCurrentObject(KEY);
        // This table row stays open until the end of the advanced options group, and every
        // start/end pair below must stay balanced inside it.
        writer.startTableFormRow();

        writeFileUploadDisplay(writer);
        writeUserTemplateDisplay(writer,UserServiceConstant.LOAD_USER_TEMPLATE_PATH);

        // The start-at row wraps a nested table row that holds the line and column rows; the
        // nested row is closed before the outer form row.
        writer.startFormRow(UserServiceConstant.DATA_START_AT_PATH);

        writer.startTableFormRow(); //Separate start line and column
        writer.startFormRow(UserServiceConstant.DATA_START_AT_LINE_PATH);
        UITextBox dataStartAtRowTextBox = UIFormUtil.addTextBox(writer, UserServiceConstant.DATA_START_AT_LINE_PATH, 80, -180 );
        // After the value changes, the page calls onStartLineChange with the id of the div written
        // just below, so the handler knows where its target is.
        dataStartAtRowTextBox.setActionOnAfterValueChanged(JsFunctionCall.on(
                "optionAffectMappingHandler.onStartLineChange",START_LINE_WARNING_DIV));
        writer.addWidget(dataStartAtRowTextBox);
        writer.add("<div id='" + START_LINE_WARNING_DIV + "'></div>");
        writer.endFormRow();

        writer.startFormRow(UserServiceConstant.DATA_START_AT_COLUMN_PATH);
        UITextBox dataStartAtColumnTextBox = UIFormUtil.addTextBox(writer, UserServiceConstant.DATA_START_AT_COLUMN_PATH, 80, -180);
        dataStartAtColumnTextBox.setActionOnAfterValueChanged(JsFunctionCall.on(
                "optionAffectMappingHandler.onStartColumnChange",START_COLUMN_WARNING_DIV));
        writer.addWidget(dataStartAtColumnTextBox);
        writer.add("<div id='" + START_COLUMN_WARNING_DIV + "'></div>");
        writer.endFormRow();
        writer.endTableFormRow();
        writer.endFormRow();

        writeIncludeColumnHeader(writer);

        UIFormGroup advanceOptionGroup = writer
                .newFormGroup(new UIFormLabelSpec(DintInfoMessages.get_Dint_Service_Import_AdvancedOptions()));
        // Advanced options are collapsed when the form opens.
        advanceOptionGroup.setDisplayMode(UIFormGroup.DisplayMode.COLLAPSED);
        writer.startFormGroup(advanceOptionGroup);

        // Values and labels are matched by position; REPLACE_ALL_CONTENT must keep exactly this
        // spelling because validation compares it with EBXWriteMode.REPLACE_ALL_CONTENT.name().
        UIFormUtil.addDropDownList(writer, UserServiceConstant.IMPORT_MODE_PATH,
                new String[] { "UPDATE_OR_INSERT", "REPLACE_ALL_CONTENT", "UPDATE_ONLY", "INSERT_ONLY", "DELETE_ONLY" },
                new UserMessageRef[] { DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_OR_INSERT(),
                        DintInfoMessages.get_Dint_Service_Import_ImportMode_REPLACE_ALL_CONTENT(),
                        DintInfoMessages.get_Dint_Service_Import_ImportMode_UPDATE_ONLY(),
                        DintInfoMessages.get_Dint_Service_Import_ImportMode_INSERT_ONLY(),
                        DintInfoMessages.get_Dint_Service_Import_ImportMode_DELETE_ONLY() });

        writeListSeparator(writer);

        writeCaseSensitiveCompareHeader(writer);
        UIFormUtil.addFormRow(writer,UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH);
        UIFormUtil.addFormRow(writer,UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH);
        writer.endFormGroup();
        writer.endTableFormRow();

        // The warning script is written after every widget whose change handler is wired above.
        writeAffectMappingWarningJS(writer);
    }


    private void writeCaseSensitiveCompareHeader(UserServicePaneWriter writer) {
        writer.startFormRow(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH);
        UIRadioButtonGroup radioButtonGroup = writer.newRadioButtonGroup(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH);
        radioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onCaseSensitiveLabelChange",CASE_SENSITIVE_LABEL_WARNING_DIV));
        writer.addWidget(radioButtonGroup);
        writer.add("<div id='" + CASE_SENSITIVE_LABEL_WARNING_DIV + "'></div>");
        writer.endFormRow();
    }

    private void writeIncludeColumnHeader(UserServicePaneWriter writer) {
        writer.startFormRow(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH);
        UIRadioButtonGroup radioButtonGroup = writer.newRadioButtonGroup(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH);
        radioButtonGroup.setActionOnAfterValueChanged(JsFunctionCall.on("optionAffectMappingHandler.onIncludeColumnHeaderChange", FIRST_ROW_CONTAIN_HEADER_WARNING_DIV));
        writer.addWidget(radioButtonGroup);
        writer.add("<div id='" + FIRST_ROW_CONTAIN_HEADER_WARNING_DIV + "'></div>");
        writer.endFormRow();
    }

    private void writeAffectMappingWarningJS(UserServicePaneWriter writer) {
        // This constant is always emitted, so the page script can test it even when no origin
        // values are written.
        writer.addJS_cr("const hasTemplateOrMappingDTO = " + this.hasTemplateOrMappingDTO());
        // Origin values are declared only when a template or mapping exists and a snapshot has
        // been taken; otherwise those constants do not exist on the page.
        if (this.hasTemplateOrMappingDTO() && mappingAffectingOption != null) {
            this.addGlobalJsParameter(writer, "affectMappingWarningMessage", DintErrorMessages.get_Option_Affecting_Mapping_Waring().formatMessage(writer.getLocale()));
            this.addGlobalJsParameter(writer, "originColumnValue",
                    String.valueOf(mappingAffectingOption.isFirstRowHeader()));
            this.addGlobalJsParameter(writer, "originCaseSensitiveValue",
                    String.valueOf(mappingAffectingOption.isCaseSensitiveWhenCompareHeader()));

            this.addGlobalJsParameter(writer, "originStartLine",
                    String.valueOf(mappingAffectingOption.getStartLine()));
            this.addGlobalJsParameter(writer, "originStartColumn",
                    String.valueOf(mappingAffectingOption.getStartColumn()));
        }
        // The script file is added after the constants declared above.
        UIResourceUtil.addJS(writer, "option-mapping-warning/display-warning-option.js");
    }

    private void addGlobalJsParameter(UserServicePaneWriter writer, String paramName, String value) {
        // The value is placed inside single quotes after escapeEcmaScript, so quotes and
        // backslashes stay inside one string literal; a message containing it's is written as
        // 'it\'s'.
        String format = "const %s = '%s';";
        writer.addJS_cr(String.format(format, paramName, StringEscapeUtils.escapeEcmaScript(value)));
    }

    private void writeFileUploadDisplay(UserServicePaneWriter writer) {
        UIFormRow formRow = writer.newFormRow();
        UIFormLabelSpec.DocumentationPane documentationPane = new UIFormLabelSpec.DocumentationPane();
        documentationPane.setTitle(DintInfoMessages.get_Dint_Service_Import_ImportedSource());
        documentationPane.setDescription(DintInfoMessages.get_Dint_Service_Import_ImportedSource_Tooltip());

        formRow.setRowId("dintImportFile");
        formRow.setLabel(new UIFormLabelSpec(documentationPane, DintInfoMessages.get_Dint_Service_Import_ImportedSource()));
        // The mandatory marker only changes the display; the actual check is done in
        // validateUploadFile.
        formRow.setMandatoryIndicatorDisplayed(Boolean.TRUE);
        writer.startFormRow(formRow);

        UIWidgetFileUpload widgetFileUpload = (UIWidgetFileUpload) writer.newCustomWidget(UserServiceConstant.IMPORTED_SOURCE_PATH,
                new UIWidgetFileUploadFactory());
        // Every extension is followed by a comma, so a list of a and b gives the accept value
        // "a,b,", with a trailing comma.
        StringBuilder builder = new StringBuilder();
        for (String extension : DintConstants.FileExtension.EXCEL) {
            builder.append(extension).append(",");
        }
        widgetFileUpload.setAccept(builder.toString());
        writer.addWidget(widgetFileUpload);
        writer.endFormRow();
    }

    private void writeListSeparator(UserServicePaneWriter writer) {
        writer.startFormRow(UserServiceConstant.LIST_SEPARATOR_PATH);
        UIListSeparatorWidgetFactory factory = new UIListSeparatorWidgetFactory();
        UIListSeparatorWidget listSeparatorWidget= (UIListSeparatorWidget) writer.newCustomWidget(UserServiceConstant.LIST_SEPARATOR_PATH, factory);
        writer.addWidget(listSeparatorWidget);
        writer.endFormRow();
    }

    @Override
    protected void specificSetup(UserServiceSetupDisplayContext<TableViewEntitySelection> context,
            UserServiceDisplayConfigurator config) {

        // Turns on file upload for the service form, which the upload widget in writeContent
        // needs; datatype warnings are then added to the configuration.
        config.setFileUploadEnabled(true);
        this.setWarningDatatype(context);

        // Hands the handler's import-mode predicate and a callback that adds the delete-content
        // warning, formatted in the session locale, to the configuration, which decides when the
        // callback runs.
        this.optionConfiguration.checkImportMode(context, ImportExcelServiceHandler::isWarningImportMode,
                valueContext -> valueContext.addWarning(DintInfoMessages.get_Dint_Warrning_ImportMode_DeleteContent().
                        formatMessage(context.getSession().getLocale())));
    }

    @Override
    protected void setupInitial(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
        try {
            // The baseline deliberately excludes the file; isDefaultOptionChanged later compares
            // the full current option with it. On failure the error is logged and shown, and the
            // baseline stays unset.
            this.defaultOption = ImportExcelOptionConfiguration.getInstance().getOptionExcludeFile(context);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
        }
    }

    @Override
    protected Optional<UserTemplate> getUserTemplate(String templateName) {
        return this.serviceHandler.getTemplate(templateName);
    }

    @Override
    protected String getTemplateUuid(UserServiceObjectContext context) {
        return this.optionConfiguration.getTemplateUuid(context);
    }

    @Override
    protected void resetValueContext(UserServiceEventContext context) {
        this.optionConfiguration.resetValueContext(context);
    }

    @Override
    protected void updateOptionsFromUserTemplate(UserServiceObjectContextForInputValidation context,
            UserTemplate template) {
        this.optionConfiguration.updateImportExcelOptionFromUserTemplate(context, template);
    }

    @Override
    protected boolean isStructureOptionsChanged(UserServiceEventContext context, UserTemplate template) {
        // Structure changes are judged by the handler from the context alone.
        return this.serviceHandler.isStructureOptionsChanged(context);
    }

    @Override
    protected List<UserTemplate> getUserTemplates(UserServiceSetupDisplayContext<TableViewEntitySelection> context) {
        return this.serviceHandler.getUserTemplate();
    }

    @Override
    protected UserMessage getProcessButtonLabel() {
        return DintInfoMessages.get_Dint_Service_Button_Import();
    }

    @Override
    protected void writeJS(UserServicePaneWriter writer) {
        super.writeJS(writer);
        UIResourceUtil.addJS(writer, "import-service/display-step.js");
    }

    @Override
    protected UIButtonSpecSubmit configSimulationButton(UserServiceDisplayConfigurator config) {
        UIButtonSpecSubmit configSimulationButton = super.configSimulationButton(config);
        // Starts from the base button spec but forces it enabled and clears its CSS class.
        configSimulationButton.setDisabled(false);
        configSimulationButton.setCssClass("");
        return configSimulationButton;
    }

    @Override
    protected void revertMappingAffectingOption(UserServiceEventContext context) {
        // Writes the snapshot taken by getMappingAffectingOption back into the form values.
        this.optionConfiguration.setOptionToContext(context, mappingAffectingOption);
    }

    @Override
    protected void getMappingAffectingOption(UserServiceObjectContext context) {
        // Stores rather than returns: it records the baseline used by
        // isMappingAffectingOptionChanged, revertMappingAffectingOption and the origin constants
        // written to the page.
        this.mappingAffectingOption = this.optionConfiguration.getMappingAffectingOption(context);
    }

    @Override
    protected boolean isMappingAffectingOptionChanged(UserServiceEventContext context) {
        MappingAffectingImportExcelOption currentOption = this.optionConfiguration.getMappingAffectingOption(context);
        // The stored snapshot is passed first and the live values second.
        return MappingAffectingImportExcelOption.isChange(mappingAffectingOption, currentOption);
    }

    @Override
    protected boolean isDefaultOptionChanged(UserServiceEventContext context) {
        try {
            ImportExcelOption option = ImportExcelOptionConfiguration.getInstance().getOption(context);
            // If the option cannot be read, the error is logged and shown, and false is returned,
            // so the options count as unchanged.
            return this.serviceHandler.isOptionsChanged(option, this.defaultOption);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return false;
        }
    }

    @Override
    protected boolean isTemplateOptionChanged(UserServiceEventContext context, String templateUuid) {
        try {
            ImportExcelOption option = ImportExcelOptionConfiguration.getInstance().getOption(context);
            // The same pattern as isDefaultOptionChanged, but the handler compares the option
            // against the template named by the uuid.
            return this.serviceHandler.isOptionsChanged(option, templateUuid);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return false;
        }
    }

    @Override
    protected UserTemplate createTemplateNotIncludeMapping(UserServiceObjectContext context) {
        try {
            return this.serviceHandler.createTemplateNotIncludeMapping(this.optionConfiguration.getOption(context));
        } catch (DataIntegrationException ex) {
            // Unlike the other hooks, a failure here is wrapped in an unchecked exception and
            // propagates, so no template is created from partial options.
            throw new RuntimeException(ex);
        }
    }

    @Override
    protected Adaptation getDatasetAdaptation() {
        // The dataset is the container of the import's target table.
        return this.serviceHandler.getAdaptationTable().getContainerAdaptation();
    }

    @Override
    protected GraphicalMappingDTO loadTemplateMapping(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context, String templateUuid)
            throws DataIntegrationException {

        try {
            ImportExcelOption option = ImportExcelOptionConfiguration.getInstance().getOption(context);
            return this.serviceHandler.loadGraphicalMapping(option, templateUuid);
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            // On failure an empty mapping DTO is returned so the display can continue, and the
            // error is shown on the context.
            return new GraphicalMappingDTO();
        }
    }

    @Override
    protected GraphicalMappingDTO createDefaultMappingWithLink(
            UserServiceSetupDisplayContext<TableViewEntitySelection> context) throws DataIntegrationException {
        try {
            ImportExcelOption option = ImportExcelOptionConfiguration.getInstance().getOption(context);
            GraphicalMappingDTO defaultMapping = this.serviceHandler.createDefaultGraphicalMapping(option);
            // The key links are added to the same DTO that is returned, so the order matters: the
            // default mapping must exist before this call.
            this.serviceHandler.generateDefaultGraphicalMappingWithKey(defaultMapping);
            return defaultMapping;
        } catch (DataIntegrationException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            context.addMessage(ex.getUserMessage());
            return new GraphicalMappingDTO();
        }
    }

    @Override
    protected UserMessage getConfirmQuestion(boolean isSave) {
        // A save asks a different confirmation question than a plain import when options have
        // changed.
        if (isSave) {
            return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChangeToSave();
        }
        return DintInfoMessages.get_Dint_Service_Usertemplate_Mapping_ImportConfirmWhenAnyOptionsChange();
    }


}
