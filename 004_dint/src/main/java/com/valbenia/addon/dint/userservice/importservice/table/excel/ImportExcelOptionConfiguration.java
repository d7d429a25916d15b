/*
 * Defines the Excel import form of a table import service and moves its values in and out of the
 * service context. configOption builds the form's fields, with defaults taken from the admin
 * default Excel options, and registers them under the Excel object key. The other methods write
 * those fields from defaults, a user template or an earlier option. They also read the fields back
 * into ImportExcelOption, SimulationOption or SimulationConfig for the import and simulation code.
 * The class keeps no per-request state, since every value lives in the context passed in, so one
 * shared instance serves all calls. The readers and writers address fields that configOption
 * creates, so they rely on that bean having been registered first.
 */
package com.valbenia.addon.dint.userservice.importservice.table.excel;

import static com.valbenia.addon.dint.userservice.common.UserServiceConstant.*;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExcelBean;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.service.execution.simulation.SimulationStop;
import com.valbenia.addon.dint.service.execution.simulation.SimulationStopType;
import com.valbenia.addon.dint.service.simulation.SimulationOption;
import com.valbenia.addon.dint.userservice.UserServiceValueContext;
import com.valbenia.addon.dint.userservice.common.OptionUtilForUserService;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.importservice.table.ImportModeOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.table.option.FileOption;
import com.valbenia.addon.dint.userservice.importservice.table.option.ImportExcelOption;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Inherits configImportMode from ImportModeOptionConfiguration, which configOption uses to build
 * the import mode field.
 */
public final class ImportExcelOptionConfiguration extends ImportModeOptionConfiguration{

    /**
     * Same key as IMPORT_EXCEL_OBJECTKEY. Some methods use this alias and others use the constant
     * directly, but both reach the one registered bean.
     */
    private static final ObjectKey KEY = IMPORT_EXCEL_OBJECTKEY;
    /**
     * Private so that getInstance is the only way in. This works because the class holds nothing
     * but static constants and keeps all form values in the caller's context.
     */
    private ImportExcelOptionConfiguration() {};
    private static final ImportExcelOptionConfiguration INSTANCE = new ImportExcelOptionConfiguration();
    public static ImportExcelOptionConfiguration getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the UUID of the loaded user template, or null when none is stored.
     * updateImportExcelOptionFromUserTemplate is one writer of this field.
     */
    public String getTemplateUuid(UserServiceObjectContext context) {
        ValueContext userTemplateContext = context.getValueContext(IMPORT_EXCEL_OBJECTKEY, LOAD_USER_TEMPLATE_PATH);
        return (String) userTemplateContext.getValue();
    }

    /**
     * Puts the admin default Excel values back into the form, covering the same fields and
     * defaults that configOption sets at build time. The user template UUID, file fields and
     * simulation fields are not touched, so a loaded template reference survives a reset.
     */
    public void resetValueContext(UserServiceObjectContextForInputValidation context) {
        ExcelBean bean = DefaultOptionReader.getDefaultExcelValue();
        context.getValueContext(IMPORT_EXCEL_OBJECTKEY,  IMPORT_MODE_PATH).setNewValue(bean.getImportMode());
        context.getValueContext(IMPORT_EXCEL_OBJECTKEY,  LIST_SEPARATOR_PATH).setNewValue(bean.getListSeparator());
        context.getValueContext(IMPORT_EXCEL_OBJECTKEY,  CASE_SENSITIVE_COMPARE_HEADER_PATH).setNewValue(bean.isCaseSensitiveCompareHeader());
        context.getValueContext(IMPORT_EXCEL_OBJECTKEY,  CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH).setNewValue(bean.isCheckEmptyOrNullPrimaryKey());
        // The default start position is one row/column pair and is split here into the two
        // separate line and column fields.
        context.getValueContext(IMPORT_EXCEL_OBJECTKEY,  DATA_START_AT_LINE_PATH).setNewValue(bean.getDataTableStartsAt().getRow());
        context.getValueContext(IMPORT_EXCEL_OBJECTKEY,  DATA_START_AT_COLUMN_PATH).setNewValue(bean.getDataTableStartsAt().getColumn());
        context.getValueContext(IMPORT_EXCEL_OBJECTKEY,  FIRST_ROW_CONTAIN_HEADER_PATH).setNewValue(bean.isIncludeColumnHeaders());
        context.getValueContext(IMPORT_EXCEL_OBJECTKEY,  IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH).setNewValue(bean.isIgnoreTheEmptyOrNullValues());
    }
    /**
     * Writes only the four fields that getMappingAffectingOption reads. Passing the result of that
     * method back here restores the same header and start-position settings.
     */
    public void setOptionToContext(UserServiceObjectContextForInputValidation context, final MappingAffectingImportExcelOption option) {
        final ObjectKey key = IMPORT_EXCEL_OBJECTKEY;
        context.getValueContext(key, FIRST_ROW_CONTAIN_HEADER_PATH).setNewValue(option.isFirstRowHeader());
        context.getValueContext(key, CASE_SENSITIVE_COMPARE_HEADER_PATH).setNewValue(option.isCaseSensitiveWhenCompareHeader());
        context.getValueContext(key, DATA_START_AT_LINE_PATH).setNewValue(option.getStartLine());
        context.getValueContext(key, DATA_START_AT_COLUMN_PATH).setNewValue(option.getStartColumn());
    }
    /**
     * Copies every Excel setting of the template into the form and records its UUID, which is
     * later read back by getTemplateUuid and the getOption variants. The template must carry an
     * Excel option, because its getters are called without a check.
     */
    public void updateImportExcelOptionFromUserTemplate(UserServiceObjectContextForInputValidation context, UserTemplate userTemplate) {
        final ObjectKey key = IMPORT_EXCEL_OBJECTKEY;
        ExcelOption excelOption = userTemplate.getExcelOption();
        context.getValueContext(key, LOAD_USER_TEMPLATE_PATH).setNewValue(userTemplate.getUuid());
        context.getValueContext(key, FIRST_ROW_CONTAIN_HEADER_PATH).setNewValue(excelOption.isFirstRowContainHeader());
        context.getValueContext(key, DATA_START_AT_LINE_PATH).setNewValue(excelOption.getStartLine());
        context.getValueContext(key, DATA_START_AT_COLUMN_PATH).setNewValue(excelOption.getStartColumn());
        context.getValueContext(key, IMPORT_MODE_PATH).setNewValue(excelOption.getImportMode());
        context.getValueContext(key, LIST_SEPARATOR_PATH).setNewValue(excelOption.getListSeparator());
        context.getValueContext(key, CASE_SENSITIVE_COMPARE_HEADER_PATH).setNewValue(excelOption.isCaseSensitiveCompareHeader());
        context.getValueContext(key, IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH).setNewValue(excelOption.isIgnoreEmptyOrNullValues());
        context.getValueContext(key, CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH).setNewValue(excelOption.isCheckNullOrEmptyPK());
    }

    /**
     * Builds the field path from a fixed prefix plus the index, so index 1 targets
     * "baseWarningDatatypeHiddenField1". configOption asks UIElementConfigurationUtil for hidden
     * warning fields with the count 1.
     */
    public void addMessageWarningDatatype(UserServiceSetupDisplayContext<?> context, int index, UserMessage message){
        context.getValueContext(KEY, Path.parse("baseWarningDatatypeHiddenField" + index)).addMessage(message);
    }
    /**
     * Downgrades the shared message reference to a warning before attaching it to the whole Excel
     * bean rather than to one field. The form is therefore not blocked by an error-level message.
     */
    public void addMessageHiddenPK(UserServiceSetupDisplayContext<?> context) {
        UserMessageRef message = DintErrorMessages.get_Dint_Service_Import_Pk_Hidden();
        message.setSeverity(Severity.WARNING);
        context.getValueContext(KEY).addMessage(message);
    }

    /**
     * Reads the simulation fields created by configSimulationStopped and configSkipValidateRecord.
     * A missing stop mode or threshold becomes 0, so an untouched form yields stop mode 0 with
     * zero thresholds.
     */
    public SimulationOption getOptionSimulation(UserServiceSetupDisplayContext<?> serviceObjectContext) {
        ValueContext valueContext = serviceObjectContext.getValueContext(KEY);
        SimulationOption option = new SimulationOption();

        option.setSkipReportForNonBlockingConstraint((Boolean) valueContext.getValue(SIMULATION.SKIP_REPORT_FOR_NON_BLOCKING_CONSTRAINT));

        Integer value = (Integer) valueContext.getValue(SIMULATION.SIMULATION_STOPPED);
        option.setSimulationStopped(value == null ? 0 : (int) value);

        value = (Integer) valueContext.getValue(SIMULATION.SIMULATION_STOPPED_ERROR.PATH);
        option.setSimulationStoppedError(value == null ? 0 : value);

        value = (Integer) valueContext.getValue(SIMULATION.SIMULATION_STOPPED_WARNING.PATH);
        option.setSimulationStoppedWarning(value == null ? 0 : (int) value);

        return option;
    }

    /**
     * Collects only the settings that decide how sheet columns are matched: the header row flag,
     * header case sensitivity and the start cell. The values are copied as boxed objects, so null
     * form values pass through unchanged.
     */
    public MappingAffectingImportExcelOption getMappingAffectingOption(UserServiceObjectContext serviceObjectContext) {
        final MappingAffectingImportExcelOption option = new MappingAffectingImportExcelOption();
        ValueContext valueContext = serviceObjectContext.getValueContext(KEY);
        option.setFirstRowHeader((Boolean) valueContext.getValue(FIRST_ROW_CONTAIN_HEADER_PATH));
        option.setCaseSensitiveWhenCompareHeader((Boolean) valueContext.getValue(CASE_SENSITIVE_COMPARE_HEADER_PATH));
        option.setStartLine((Integer) valueContext.getValue(DATA_START_AT_LINE_PATH));
        option.setStartColumn((Integer) valueContext.getValue(DATA_START_AT_COLUMN_PATH));
        return option;
    }
    
    /**
     * Builds the full import option from the form and resolves the uploaded file. When a file is
     * loaded, it also creates a companion file for rejected rows.
     */
    public ImportExcelOption getOption(UserServiceObjectContext serviceObjectContext) throws DataIntegrationException {
        ValueContext valueContext = serviceObjectContext.getValueContext(KEY);

        final ImportExcelOption option = new ImportExcelOption();
        option.setUserTemplateUuid((String) valueContext.getValue(LOAD_USER_TEMPLATE_PATH));
        option.setLoadUserTemplateVisualMapping((Boolean) valueContext.getValue(LOAD_USER_TEMPLATE_VISUAL_MAPPING));
        option.setImportMode((String) valueContext.getValue(IMPORT_MODE_PATH));
        String listSeparator = (String) valueContext.getValue(LIST_SEPARATOR_PATH);
        // Only the first character is kept, so a separator entered as ";|" becomes ';'. A null or
        // empty value leaves the option's separator at whatever ImportExcelOption starts with.
        if (listSeparator != null && !listSeparator.isEmpty()) {
            option.setListSeparator(listSeparator.charAt(0));
        }
        option.setIgnoreEmptyOrNullValue((Boolean) valueContext.getValue(IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));
        option.setCheckEmptyOrNullPrimaryKey((Boolean) valueContext.getValue(CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH));
        option.setFirstRowHeader((Boolean) valueContext.getValue(FIRST_ROW_CONTAIN_HEADER_PATH));
        option.setCaseSensitiveCompareHeader((Boolean)valueContext.getValue(CASE_SENSITIVE_COMPARE_HEADER_PATH));
        final UploadedFile uploadedFile = (UploadedFile) valueContext.getValue(IMPORTED_SOURCE_PATH);
        // Without a loaded upload, the file, encoding and invalid-data file stay unset on the
        // option.
        if (uploadedFile != null && uploadedFile.isLoaded()) {
            // The file and its encoding are both taken from the FileOption built out of the same
            // value context.
            FileOption fileOption = OptionUtilForUserService.createFileOption(valueContext);
            option.setFile(fileOption.getFile());
            option.setFileEncode(fileOption.getFileEncode());
            File file = fileOption.getFile();
            if(file !=null ){
                // The invalid-data file takes the uploaded file's base name plus a fixed suffix.
                // For a base name of "orders", the name becomes "orders - Invalid Data.xlsx".
                String fileTemp = new StringBuilder(FileUtil.getFileNameWithoutExtention(file.getName()))
                    .append(" - Invalid Data").append(".xlsx").toString();
                try {
                    option.setInvalidDataFile(FileUtil.createFile(fileTemp));
                } catch (IOException exception) {
                    // Wrapped as an unchecked exception, so a failure to create the file bypasses
                    // the declared DataIntegrationException and reaches the caller as a
                    // RuntimeException.
                    throw new RuntimeException(exception);
                }
            }
            
        }
        option.setStartLine((Integer) valueContext.getValue(DATA_START_AT_LINE_PATH));
        option.setStartColumn((Integer) valueContext.getValue(DATA_START_AT_COLUMN_PATH));
        return option;
    }
    
    /**
     * Same field mapping as getOption, except no upload is resolved and no invalid-data file is
     * created. The encoding is read straight from the file encoding field, so callers that only
     * need settings avoid touching the file system.
     */
    public ImportExcelOption getOptionExcludeFile(UserServiceObjectContext serviceObjectContext) throws DataIntegrationException {
        ValueContext valueContext = serviceObjectContext.getValueContext(KEY);

        ImportExcelOption option = new ImportExcelOption();

        option.setUserTemplateUuid((String) valueContext.getValue(LOAD_USER_TEMPLATE_PATH));
        option.setLoadUserTemplateVisualMapping((Boolean) valueContext.getValue(LOAD_USER_TEMPLATE_VISUAL_MAPPING));
        option.setImportMode((String) valueContext.getValue(IMPORT_MODE_PATH));
        String listSeparator = (String) valueContext.getValue(LIST_SEPARATOR_PATH);
        if (listSeparator != null && !listSeparator.isEmpty()) {
            option.setListSeparator(listSeparator.charAt(0));
        }
        option.setIgnoreEmptyOrNullValue((Boolean) valueContext.getValue(IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));
        option.setCheckEmptyOrNullPrimaryKey((Boolean) valueContext.getValue(CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH));
        option.setFirstRowHeader((Boolean) valueContext.getValue(FIRST_ROW_CONTAIN_HEADER_PATH));
        option.setCaseSensitiveCompareHeader((Boolean)valueContext.getValue(CASE_SENSITIVE_COMPARE_HEADER_PATH));
        option.setFileEncode((String) valueContext.getValue(FILE_ENCODING_PATH));        
        option.setStartLine((Integer) valueContext.getValue(DATA_START_AT_LINE_PATH));
        option.setStartColumn((Integer) valueContext.getValue(DATA_START_AT_COLUMN_PATH));
        return option;
    }
    
    /**
     * Variant for callers that already hold the file and a UserServiceValueContext rather than an
     * object context. The file is set as given, and the same first-character rule applies to the
     * separator.
     */
    public ImportExcelOption getOption(UserServiceValueContext valueContext, File file) throws DataIntegrationException {
        ImportExcelOption option = new ImportExcelOption();
        option.setUserTemplateUuid((String) valueContext.getValue(LOAD_USER_TEMPLATE_PATH));
        option.setLoadUserTemplateVisualMapping((Boolean) valueContext.getValue(LOAD_USER_TEMPLATE_VISUAL_MAPPING));
        option.setImportMode((String) valueContext.getValue(IMPORT_MODE_PATH));
        String listSeparator = (String) valueContext.getValue(LIST_SEPARATOR_PATH);
        if (listSeparator != null && !listSeparator.isEmpty()) {
            option.setListSeparator(listSeparator.charAt(0));
        }
        option.setIgnoreEmptyOrNullValue((Boolean) valueContext.getValue(IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));
        option.setCheckEmptyOrNullPrimaryKey((Boolean) valueContext.getValue(CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH));
        option.setFirstRowHeader((Boolean) valueContext.getValue(FIRST_ROW_CONTAIN_HEADER_PATH));
        option.setCaseSensitiveCompareHeader((Boolean)valueContext.getValue(CASE_SENSITIVE_COMPARE_HEADER_PATH));
        option.setFile(file);
        option.setFileEncode((String) valueContext.getValue(FILE_ENCODING_PATH));        
        option.setStartLine((Integer) valueContext.getValue(DATA_START_AT_LINE_PATH));
        option.setStartColumn((Integer) valueContext.getValue(DATA_START_AT_COLUMN_PATH));
        return option;
    }

    /**
     * Returns the separator exactly as typed, before any first-character truncation, so input
     * validation can inspect its full length.
     */
    public String getListSeparator(UserServiceObjectContextForInputValidation context) {
        return (String) context.getValueContext(IMPORT_EXCEL_OBJECTKEY, LIST_SEPARATOR_PATH).getValue();
    }

    /**
     * Attaches the message to the separator field itself, so it appears next to that input.
     */
    public void addListSeparatorMessage(UserServiceObjectContextForInputValidation context, UserMessage message) {
        context.getValueContext(IMPORT_EXCEL_OBJECTKEY, LIST_SEPARATOR_PATH).addMessage(message);
    }

    /**
     * Creates the Excel bean and fills it in display order, then registers it under the Excel key
     * at the end. Most defaults come from one read of the admin default Excel options, so a form
     * built here starts with the same values that resetValueContext later restores.
     */
    public void configOption(final UserServiceSetupObjectContext<TableViewEntitySelection> setupContext, 
        UserServiceObjectContextBuilder contextBuilder){
        final BeanDefinition bean = contextBuilder.createBeanDefinition();
        ExcelBean excelBean = DefaultOptionReader.getDefaultExcelValue();
        UIElementConfigurationUtil.configLoadPreference(bean);
        configImportMode(setupContext, bean,excelBean.getImportMode());
        configListSeparator(bean, excelBean.getListSeparator());
        UIElementConfigurationUtil.configFileOption(bean);
        // The helper returns the element it created, which lets the default be chained onto it.
        UIElementConfigurationUtil.configBaseBeanForCaseSensitiveCompareHeader(bean).setDefaultValue(excelBean.isCaseSensitiveCompareHeader());
        
        // Unlike most fields, this default is fixed to false rather than taken from the admin
        // defaults.
        UIElementConfigurationUtil.configBaseBeanForRemoveRedundantHeaderCharacter(bean).setDefaultValue(Boolean.FALSE);
        //includeColumnHeaders
        UIElementConfigurationUtil.configBeanElement(bean.createElement(FIRST_ROW_CONTAIN_HEADER_PATH,SchemaTypeName.XS_BOOLEAN),    
            DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_IncludeHeader(),
            DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_IncludeHeader_Tooltip(),    
            true).setDefaultValue(excelBean.isIncludeColumnHeaders());

        //start at 
        UIElementConfigurationUtil.configBeanElement(bean.createElement(DATA_START_AT_PATH,SchemaTypeName.XS_STRING),    
            DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_StartAt(), 
            DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_StartAt_Tooltip(),
            false);
        //start at line
        UIElementConfigurationUtil.configBeanElement(bean.createElement(DATA_START_AT_LINE_PATH,SchemaTypeName.XS_INTEGER),    
            DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_Line(), 
            null,
            true).setDefaultValue(excelBean.getDataTableStartsAt().getRow());
        //start at column
        UIElementConfigurationUtil.configBeanElement(bean.createElement(DATA_START_AT_COLUMN_PATH,SchemaTypeName.XS_INTEGER),    
            DintInfoMessages.get_Dint_Service_ImportEXCEL_Options_Column(), 
            null,
            true).setDefaultValue(excelBean.getDataTableStartsAt().getColumn());
        // The validation fields get their defaults from the same ExcelBean. The fields that follow
        // are the hidden warning field and the simulation controls, which getOptionSimulation
        // reads back.
        UIElementConfigurationUtil.configValidationOption(bean, excelBean);
        UIElementConfigurationUtil.configWarningDatatypeHiddenFields(bean,1);
        configSkipValidateRecord(bean);
        configSimulationStopped(bean);
        // Registration comes after every createElement call, so the bean is complete when the key
        // becomes usable by the readers and writers above.
        contextBuilder.registerBean(IMPORT_EXCEL_OBJECTKEY, bean);
    }

    /**
     * The stop mode is a required single integer defaulting to 0. The two threshold fields get no
     * label or default here, so getOptionSimulation treats them as 0 while they are empty.
     */
    private void configSimulationStopped(BeanDefinition bean) {
        BeanElement simulationStopped = bean.createElement(SIMULATION.SIMULATION_STOPPED, 
        SchemaTypeName.XS_INTEGER);
        simulationStopped.setLabel(DintInfoMessages.get_Dint_Service_Simulation_SimulationStopped());
        simulationStopped.setDescription(DintInfoMessages.get_Dint_Service_Simulation_SimulationStopped_Tooltip());
        simulationStopped.setDefaultValue(0);
        simulationStopped.setMinOccurs(1);
        simulationStopped.setMaxOccurs(1);

        bean.createElement(SIMULATION.SIMULATION_STOPPED_ERROR.PATH, SchemaTypeName.XS_INTEGER);
        bean.createElement(SIMULATION.SIMULATION_STOPPED_WARNING.PATH, SchemaTypeName.XS_INTEGER);
    }

    /**
     * Defaults to false, so by default the validation report is kept for non-blocking constraints.
     */
    private void configSkipValidateRecord(BeanDefinition bean) {
        UIElementConfigurationUtil.configBeanElement(bean.createElement(SIMULATION.SKIP_REPORT_FOR_NON_BLOCKING_CONSTRAINT, SchemaTypeName.XS_BOOLEAN), 
            DintInfoMessages.get_Dint_Service_Simulation_SkipValidationReport(),
            DintInfoMessages.get_Dint_Service_Simulation_SkipValidationReport_Tooltip(),
            true).setDefaultValue(Boolean.FALSE);
    }

    /**
     * Stored as a string, although getOption later keeps only its first character.
     */
    private void configListSeparator(final BeanDefinition bean, String defaultValue) {
        BeanElement listSeparatorElement = bean.createElement(LIST_SEPARATOR_PATH,SchemaTypeName.XS_STRING);
        UIElementConfigurationUtil.configBeanElement(listSeparatorElement,    
            DintInfoMessages.get_Dint_Service_Import_ListSeparator(), 
            DintInfoMessages.get_Dint_Service_Import_ListSeparator_Tooltip(),
            true).setDefaultValue(defaultValue);
    }

    /**
     * Turns the form's simulation fields into a SimulationConfig. It reads them through the shared
     * instance, which holds no state of its own, so the result is the same as a call on this
     * object.
     */
    public SimulationConfig getSimulationConfig(UserServiceSetupDisplayContext<TableViewEntitySelection> eventOutcomeContext) {
        SimulationOption simulationOption = ImportExcelOptionConfiguration.getInstance().getOptionSimulation(eventOutcomeContext);

        SimulationConfig simulationConfig = new SimulationConfig();
        simulationConfig.setSkipValidation(simulationOption.isSkipReportForNonBlockingConstraint());
        simulationConfig.setValidateImportedRecordOnly(simulationOption.isValidateRecordOnly());
        
        final int simulationStopped = simulationOption.getSimulationStopped();
        final int simulationStoppedWarning = simulationOption.getSimulationStoppedWarning();
        final int simulationStoppedError = simulationOption.getSimulationStoppedError();
        SimulationStop simulationStop = new SimulationStop();
        // Both thresholds start at 0 and only the customize mode overwrites them, so the other
        // stop types always carry zero thresholds.
        simulationStop.setStopAfterErrorRecord(0);
        simulationStop.setStopAfterWarningRecord(0);
        // Mode values map as 1 to first error, 2 to first warning and 3 to the customized
        // thresholds. Any other value, including the default 0, means do not stop. For example,
        // mode 3 with an error threshold of 5 and a warning threshold of 10 gives
        // STOP_AT_CUSTOMIZE_MODE with 5 and 10.
        switch (simulationStopped) {
            case 1:
                simulationStop.setSimulationStopType(SimulationStopType.STOP_AT_THE_FIRST_ERROR);
                break;
            case 2:
                simulationStop.setSimulationStopType(SimulationStopType.STOP_AT_THE_FIRST_WARNING);
                break;
            case 3:
                simulationStop.setSimulationStopType(SimulationStopType.STOP_AT_CUSTOMIZE_MODE);
                simulationStop.setStopAfterErrorRecord(simulationStoppedError);
                simulationStop.setStopAfterWarningRecord(simulationStoppedWarning);
                break;
            default:
               simulationStop.setSimulationStopType(SimulationStopType.DO_NOT_STOP);
        }
        simulationConfig.setSimulationStop(simulationStop);
        return simulationConfig;
    }

    public String getImportMode(UserServiceSetupDisplayContext<?> context) {
        return (String) context.getValueContext(KEY).getValue(IMPORT_MODE_PATH);
    }
    /**
     * Runs the action only when the predicate accepts the current import mode. The action receives
     * the import mode field's validation context, for example to attach a message to that field.
     */
    public void checkImportMode(UserServiceSetupDisplayContext<?> context, Predicate<String> checker, 
            Consumer<ValueContextForInputValidation> action) {
        String importMode = getImportMode(context);
        
        if (!checker.test(importMode)) return;
        ValueContextForInputValidation valueContext = context.getValueContext(KEY, IMPORT_MODE_PATH);
        action.accept(valueContext);
    }

    /**
     * Builds an option with fixed defaults, independent of the admin default options and of any
     * form.
     */
    public ImportExcelOption createDefaultOption(File file) {
        ImportExcelOption option = new ImportExcelOption();
        // The list separator here is the newline character.
        option.setListSeparator("\n".charAt(0));
        option.setCaseSensitiveCompareHeader(false);
        option.setCheckEmptyOrNullPrimaryKey(true);
        option.setIgnoreEmptyOrNullValue(true);
        option.setFile(file);
        option.setFileEncode("UTF-8");
        option.setFirstRowHeader(true);
        // Stores the enum constant's name, the same string form the import mode field holds.
        option.setImportMode(EBXWriteMode.UPDATE_OR_INSERT.name());
        option.setLoadUserTemplateVisualMapping(false);
        option.setStartLine(1);
        option.setStartColumn(1);
        return option;
    }
    /**
     * Writes an option into the form, for example one from createDefaultOption. The
     * single-character separator is stored as a one-character string, which getOption turns back
     * into the same character. The user template, file and start-at text fields are left as they
     * are.
     */
    public void configDefaultOption(ImportExcelOption option, UserServiceSetupDisplayContext<TableViewEntitySelection> serviceContext, boolean isDownloadFile) {
        final ObjectKey key = IMPORT_EXCEL_OBJECTKEY;
        serviceContext.getValueContext(key, FIRST_ROW_CONTAIN_HEADER_PATH).setNewValue(option.isFirstRowHeader());
        serviceContext.getValueContext(key, DATA_START_AT_LINE_PATH).setNewValue(option.getStartLine());
        serviceContext.getValueContext(key, DATA_START_AT_COLUMN_PATH).setNewValue(option.getStartColumn());
        serviceContext.getValueContext(key, IMPORT_MODE_PATH).setNewValue(option.getImportMode());
        serviceContext.getValueContext(key, LIST_SEPARATOR_PATH).setNewValue(String.valueOf(option.getListSeparator()));
        serviceContext.getValueContext(key, CASE_SENSITIVE_COMPARE_HEADER_PATH).setNewValue(option.isCaseSensitiveCompareHeader());
        serviceContext.getValueContext(key, IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH).setNewValue(option.isIgnoreEmptyOrNullValue());
        serviceContext.getValueContext(key, CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH).setNewValue(option.isCheckEmptyOrNullPrimaryKey());
        serviceContext.getValueContext(key, DOWNLOAD_INVALID_DATA_FILE_PATH).setNewValue(isDownloadFile);
    }
    
    /**
     * Reads the flag that configDefaultOption writes. The field must hold a value, because the
     * Boolean is unboxed to a primitive on return.
     */
    public boolean getDownloadFileOfInvalidData(UserServiceObjectContext context){
        return (Boolean) context.getValueContext(IMPORT_EXCEL_OBJECTKEY, DOWNLOAD_INVALID_DATA_FILE_PATH).getValue();
    }

}
