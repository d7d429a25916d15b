/*
 * A singleton builds, fills and reads the CSV import options form, whose values all live in one
 * bean registered under the CSV import object key. At setup, configOptions creates every field of
 * that bean and seeds it with the admin default CSV values. During events and input validation,
 * other methods rewrite those same paths: from the defaults again, from a saved user template, or
 * from a snapshot of the mapping-affecting options. getOption and getOptionExcludeFile read the
 * paths back into an ImportCSVOption. getOption also turns the upload into a file and creates an
 * empty companion file for invalid rows. Every read or write assumes configOptions has already
 * registered the bean and created the element at that path.
 */
package com.valbenia.addon.dint.userservice.importservice.table.csv;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.CSVBean;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.common.util.JsonUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.userservice.SimulationOptionConfig;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.importservice.table.ImportModeOptionConfiguration;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.ui.selection.TableViewEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceSetupDisplayContext;
import com.valbenia.userservice.UserServiceSetupObjectContext;

import java.io.File;
import java.io.IOException;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * A single shared instance serves every import, so it keeps no per-request state: each method
 * works only on the context it is given.
 */
public class ImportCSVOptionConfiguration extends ImportModeOptionConfiguration {

	/**
	 * Created eagerly and reached only through getInstance, since the constructor is private.
	 */
	private static final ImportCSVOptionConfiguration INSTANCE = new ImportCSVOptionConfiguration();
	/**
	 * Holds the same key as UserServiceConstant.IMPORT_CSV_OBJECTKEY, which several methods use
	 * directly, so both forms address the same bean.
	 */
	private static final ObjectKey KEY = UserServiceConstant.IMPORT_CSV_OBJECTKEY;

	private ImportCSVOptionConfiguration() {
		super();
	}

	public static ImportCSVOptionConfiguration getInstance() {
		return INSTANCE;
	}

	/**
	 * Creates the bean definition and registers it under KEY, then adds each form element to it.
	 * The admin default CSV bean is read once per call and feeds every default value set here.
	 */
	public void configOptions(UserServiceSetupObjectContext<TableViewEntitySelection> setupContext,
			UserServiceObjectContextBuilder contextBuilder) {
		BeanDefinition definition = contextBuilder.createBeanDefinition();
		CSVBean bean = DefaultOptionReader.getDefaultCSVValue();

		contextBuilder.registerBean(KEY, definition);
		// The import mode element comes from the parent class, seeded with the admin default mode.
		configImportMode(setupContext, definition, bean.getImportMode());
		UIElementConfigurationUtil.configLoadPreference(definition);
		UIElementConfigurationUtil.configBaseBeanForImportedFile(definition);
		UIElementConfigurationUtil.configBaseBeanForFileEncoding(definition).setDefaultValue(bean.getFileEncoding());
		UIElementConfigurationUtil.configTurboOption(definition);
		UIElementConfigurationUtil.configBaseBeanForFirstRowContainHeader(definition)
				.setDefaultValue(bean.isIncludeColumnHeaders());
		UIElementConfigurationUtil.configBaseBeanForCaseSensitiveCompareHeader(definition)
				.setDefaultValue(bean.isCaseSensitiveCompareHeader());
		// Unlike the options around it, this default is fixed to false and is not taken from the
		// admin CSV defaults.
		UIElementConfigurationUtil.configBaseBeanForRemoveRedundantHeaderCharacter(definition)
				.setDefaultValue(Boolean.FALSE);
		UIElementConfigurationUtil.configBaseBeanForSeparator(definition).setDefaultValue(bean.getFieldSeparator());
		UIElementConfigurationUtil.configBaseBeanForListSeparator(definition).setDefaultValue(bean.getListSeparator());
		UIElementConfigurationUtil.configBaseBeanForDelimiter(definition).setDefaultValue(bean.getDelimiter());
		UIElementConfigurationUtil.configBaseBeanForDecimalSymbol(definition).setDefaultValue(bean.getDecimalSymbol());
		UIElementConfigurationUtil.configBaseBeanForDownloadInvalidDataFile(definition)
				.setDefaultValue(bean.isDownloadFileOfInvalidData());
		UIElementConfigurationUtil.configBaseBeanForIgnoreEmptyOrNullValue(definition)
				.setDefaultValue(bean.isIgnoreTheEmptyOrNullValues());
		UIElementConfigurationUtil.configBaseBeanForCheckEmptyOrNullPrimaryKey(definition)
				.setDefaultValue(bean.isCheckEmptyOrNullPrimaryKey());
		UIElementConfigurationUtil.configWarningDatatypeHiddenFields(definition, 2);
		// The two format fields are created here with the required flag set to true, unlike the
		// hidden status fields added by the calls below.
		configDateFormat(definition, bean.getDateFormat());
		configDateTimeFormat(definition, bean.getDateTimeFormat());
		configFileDownloadInvalid(definition);
		configMappingStatus(definition);

		// simulation
		SimulationOptionConfig.getInstance().configOptions(definition);
	}

	/**
	 * Adds two non-required hidden fields that track mapping state. The boolean starts false and
	 * is later written by updateMappingStatus. The string starts null and later holds the JSON
	 * snapshot stored by cacheMappingAffectingOption.
	 */
	private void configMappingStatus(BeanDefinition definition) {
		BeanElement hasMappingElement = definition.createElement(UserServiceConstant.HAS_MAPPING_PATH,
				SchemaTypeName.XS_BOOLEAN);
		UIElementConfigurationUtil
				.configBeanElement(hasMappingElement, DintInfoMessages.get_Dint_Service_Import_DateFormat(),
						DintInfoMessages.get_Dint_Service_Import_DateFormat_Tooltip(), false)
				.setDefaultValue(false);

		BeanElement currentOptionElement = definition.createElement(UserServiceConstant.CURRENT_OPTION_PATH,
				SchemaTypeName.XS_STRING);
		UIElementConfigurationUtil
				.configBeanElement(currentOptionElement, DintInfoMessages.get_Dint_Service_Import_DateFormat(),
						DintInfoMessages.get_Dint_Service_Import_DateFormat_Tooltip(), false)
				.setDefaultValue(null);
	}

	/**
	 * Creates the required date format text field, seeded with the given default.
	 */
	private void configDateFormat(BeanDefinition definition, String defaultValue) {
		BeanElement beanElement = definition.createElement(UserServiceConstant.DATE_FORMAT_PATH,
				SchemaTypeName.XS_STRING);
		UIElementConfigurationUtil
				.configBeanElement(beanElement, DintInfoMessages.get_Dint_Service_Import_DateFormat(),
						DintInfoMessages.get_Dint_Service_Import_DateFormat_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	/**
	 * Creates the required date-time format text field, seeded with the given default.
	 */
	private void configDateTimeFormat(BeanDefinition definition, String defaultValue) {
		BeanElement beanElement = definition.createElement(UserServiceConstant.DATE_TIME_FORMAT_PATH,
				SchemaTypeName.XS_STRING);
		UIElementConfigurationUtil
				.configBeanElement(beanElement, DintInfoMessages.get_Dint_Service_Import_DateTimeFormat(),
						DintInfoMessages.get_Dint_Service_Import_DateTimeFormat_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	/**
	 * Creates a non-required text field with fixed labels and no default value, so it stays unset
	 * until something writes to it.
	 */
	private void configFileDownloadInvalid(BeanDefinition definition) {
		BeanElement beanElement = definition.createElement(UserServiceConstant.FILE_DOWNLOAD_INVALID,
				SchemaTypeName.XS_STRING);
		UIElementConfigurationUtil.configBeanElement(beanElement, UserMessage.createInfo("File download invalid"),
				UserMessage.createInfo("File download invalid"), false);
	}

	/**
	 * Puts the admin defaults back into the fields that have one, through the event context. The
	 * remove-redundant-header, download-invalid-data and load-template fields are not in this
	 * list, so they keep whatever the user chose.
	 */
	public void resetValueContext(UserServiceEventContext context) {
		CSVBean bean = DefaultOptionReader.getDefaultCSVValue();
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
				UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH).setNewValue(bean.isIncludeColumnHeaders());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.SEPARATOR_PATH)
				.setNewValue(bean.getFieldSeparator());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.LIST_SEPARATOR_PATH)
				.setNewValue(bean.getListSeparator());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.DELIMITER_PATH)
				.setNewValue(bean.getDelimiter());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.FILE_ENCODING_PATH)
				.setNewValue(bean.getFileEncoding());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.IMPORT_MODE_PATH)
				.setNewValue(bean.getImportMode());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
				UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH)
				.setNewValue(bean.isCaseSensitiveCompareHeader());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.DECIMAL_SYMBOL_PATH)
		.setNewValue(bean.getDecimalSymbol());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH)
		.setNewValue(bean.isIgnoreTheEmptyOrNullValues());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH)
		.setNewValue(bean.isCheckEmptyOrNullPrimaryKey());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.DATE_FORMAT_PATH).setNewValue(bean.getDateFormat());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.DATE_TIME_FORMAT_PATH).setNewValue(bean.getDateTimeFormat());

	}

	/**
	 * Sets warning severity on the shared message reference, then attaches it to the whole bean
	 * rather than to a single field.
	 */
	public void addMessageHiddenPK(UserServiceSetupDisplayContext<?> context) {
		UserMessageRef message = DintErrorMessages.get_Dint_Service_Import_Pk_Hidden();
		message.setSeverity(Severity.WARNING);
		context.getValueContext(KEY).addMessage(message);
	}

	/**
	 * The target path is built by appending the index to a fixed prefix: index 3 gives the path
	 * baseWarningDatatypeHiddenField3.
	 */
	public void addMessageWarningDatatype(UserServiceSetupDisplayContext<?> context, int index, UserMessage message) {
		context.getValueContext(KEY, Path.parse("baseWarningDatatypeHiddenField" + index)).addMessage(message);
	}

	/**
	 * Returns the uuid of the user template selected in the form, read through a plain object
	 * context.
	 */
	protected String getTemplateUuid(UserServiceObjectContext context) {
		ValueContext valueContext = context.getValueContext(KEY, UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
		return (String) valueContext.getValue();
	}

	/**
	 * Writes back the five values that getMappingAffectingOption reads: header row, case
	 * sensitivity, field separator, encoding and cell delimiter. This makes it the inverse of that
	 * snapshot; the other fields are left untouched.
	 */
	public void setOptionToContext(UserServiceObjectContextForInputValidation context,
			MappingAffectingImportCSVOption option) {
		ObjectKey key = UserServiceConstant.IMPORT_CSV_OBJECTKEY;
		context.getValueContext(key, UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH)
				.setNewValue(option.isFirstRowHeader());
		context.getValueContext(key, UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH)
				.setNewValue(option.isCaseSensitiveWhenCompareHeader());
		String fieldSeparator = option.getFieldSeparator();
		context.getValueContext(key, UserServiceConstant.SEPARATOR_PATH).setNewValue(fieldSeparator);

		String fileEncode = option.getFileEncode();
		context.getValueContext(key, UserServiceConstant.FILE_ENCODING_PATH).setNewValue(fileEncode);
		context.getValueContext(key, UserServiceConstant.DELIMITER_PATH).setNewValue(option.getCellDelimiter());
	}

	/**
	 * Copies every option stored in the template's CSV settings into the form, plus the template
	 * uuid into the load-template field. The remove-redundant-header and mapping-status fields are
	 * not copied and keep their current values.
	 */
	public void updateImportCSVOptionFromUserTemplate(UserServiceObjectContextForInputValidation context,
			UserTemplate userTemplate) {
		ObjectKey key = UserServiceConstant.IMPORT_CSV_OBJECTKEY;
		CSVOption csvOption = userTemplate.getCsvOption();

		context.getValueContext(key, UserServiceConstant.IMPORT_MODE_PATH).setNewValue(csvOption.getImportMode());
		context.getValueContext(key, UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(userTemplate.getUuid());
		context.getValueContext(key, UserServiceConstant.FILE_ENCODING_PATH).setNewValue(csvOption.getFileEncoding());
		context.getValueContext(key, UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH)
				.setNewValue(csvOption.isFirstRowContainHeader());
		context.getValueContext(key, UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH)
				.setNewValue(csvOption.isCaseSensitiveCompareHeader());
		String fieldSeparator = csvOption.getFieldSeparator();
		context.getValueContext(key, UserServiceConstant.SEPARATOR_PATH).setNewValue(fieldSeparator);
		String listSeparator = csvOption.getListSeparator();
		context.getValueContext(key, UserServiceConstant.LIST_SEPARATOR_PATH).setNewValue(listSeparator);
		context.getValueContext(key, UserServiceConstant.DELIMITER_PATH).setNewValue(csvOption.getDelimiter());
		context.getValueContext(key, UserServiceConstant.DECIMAL_SYMBOL_PATH).setNewValue(csvOption.getDecimalSymbol());
		context.getValueContext(key, UserServiceConstant.DOWNLOAD_INVALID_DATA_FILE_PATH)
				.setNewValue(csvOption.isDownloadInvalidDataFile());
		context.getValueContext(key, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH)
				.setNewValue(csvOption.isIgnoreTheEmptyOrNullValues());
		context.getValueContext(key, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH)
				.setNewValue(csvOption.isCheckEmptyOrNullPrimaryKey());
		context.getValueContext(key, UserServiceConstant.DATE_FORMAT_PATH).setNewValue(csvOption.getDateFormat());
		context.getValueContext(key, UserServiceConstant.DATE_TIME_FORMAT_PATH)
				.setNewValue(csvOption.getDateTimeFormat());
	}

	/**
	 * Passes KEY so that the simulation settings are read from this CSV bean, where configOptions
	 * added them.
	 */
	public SimulationConfig getSimulationConfig(UserServiceSetupDisplayContext<?> context) {
		return SimulationOptionConfig.getInstance().getSimulationConfig(context, KEY);
	}

	/**
	 * Captures only the options that affect how columns map: separator, header row, case
	 * sensitivity, encoding and cell delimiter. These values are stored as strings and booleans
	 * exactly as the form holds them, with no conversion to characters.
	 */
	public MappingAffectingImportCSVOption getMappingAffectingOption(UserServiceObjectContext objectContext) {
		MappingAffectingImportCSVOption option = new MappingAffectingImportCSVOption();
		ValueContext valueContext = objectContext.getValueContext(KEY);
		String fieldSeparator = (String) valueContext.getValue(UserServiceConstant.SEPARATOR_PATH);
		option.setFieldSeparator(fieldSeparator);
		option.setFirstRowHeader((Boolean) valueContext.getValue(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH));
		option.setCaseSensitiveWhenCompareHeader(
				(Boolean) valueContext.getValue(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH));
		String fileEncode = (String) valueContext.getValue(UserServiceConstant.FILE_ENCODING_PATH);
		option.setFileEncode(fileEncode);
		option.setCellDelimiter((String) valueContext.getValue(UserServiceConstant.DELIMITER_PATH));
		return option;
	}

	/**
	 * Builds the full import option from the form, including the uploaded file. It throws
	 * DataIntegrationException if the file cannot be written out or the companion invalid-data
	 * file cannot be created.
	 */
	public ImportCSVOption getOption(UserServiceObjectContext serviceValidateContext)
			throws DataIntegrationException {
		File file = null;
		ValueContext valueContext = serviceValidateContext.getValueContext(KEY);
		ImportCSVOption option = new ImportCSVOption();
		option.setUserTemplateUuid((String) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH));
		option.setLoadUserTemplateVisualMapping(
				(Boolean) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING));
		option.setImportMode((String) valueContext.getValue(UserServiceConstant.IMPORT_MODE_PATH));
		option.setDownloadFileOfInvalidData(
				(Boolean) valueContext.getValue(UserServiceConstant.DOWNLOAD_INVALID_DATA_FILE_PATH));
		option.setIgnoreEmptyOrNullValue(
				(Boolean) valueContext.getValue(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));
		option.setCheckEmptyOrNullPrimaryKey(
				(Boolean) valueContext.getValue(UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH));
		option.setFirstRowHeader((Boolean) valueContext.getValue(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH));
		option.setCaseSensitiveWhenCompareHeader(
				(Boolean) valueContext.getValue(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH));
		// When this field has no value, the setter is skipped and the option keeps its own initial
		// value for header-character removal.
		Object rrhcObject = valueContext
				.getValue(UserServiceConstant.REMOVE_REDUNDANT_HEADER_CHARACTER_DURING_MATCHING_PATH);
		if (rrhcObject != null) {
			option.setRemoveRedundantHeaderCharacter((Boolean) rrhcObject);
		}
		// Only the first character is kept: ";" becomes ';' and ";;" also becomes ';'. The value
		// must be non-empty, since a null or empty string makes this line throw.
		option.setFieldSeparator(((String) valueContext.getValue(UserServiceConstant.SEPARATOR_PATH)).charAt(0));

		// The list separator stays a whole string. A null or empty value is skipped, leaving the
		// option's own initial value.
		String listSeparator = (String) valueContext.getValue(UserServiceConstant.LIST_SEPARATOR_PATH);
		if (listSeparator != null && !listSeparator.isEmpty()) {
			option.setListSeparator(listSeparator);
		}

		// Like the field separator, only the first character is kept, but here an empty value is
		// tolerated and simply leaves the option's delimiter unset.
		String delimiter = (String) valueContext.getValue(UserServiceConstant.DELIMITER_PATH);
		if (delimiter != null && !delimiter.isEmpty()) {
			option.setDelimiter(delimiter.charAt(0));
		}

		option.setDecimalSymbol((String) valueContext.getValue(UserServiceConstant.DECIMAL_SYMBOL_PATH));
		option.setDateFormat((String) valueContext.getValue(UserServiceConstant.DATE_FORMAT_PATH));
		option.setDateTimeFormat((String) valueContext.getValue(UserServiceConstant.DATE_TIME_FORMAT_PATH));
		// The upload is expected here; the size check below runs on it without a null test.
		UploadedFile uploadedFile = (UploadedFile) valueContext.getValue(UserServiceConstant.IMPORTED_SOURCE_PATH);
		try {
			// A zero-byte upload is not converted. Instead a new file named Empty_file.csv is
			// created, so the rest of the import always receives a real file.
			if (uploadedFile.getSize() == 0) {
				file = FileUtil.createFile("Empty_file.csv");
			} else {
				file = FileUtil.getFileFrom(uploadedFile);
			}
		} catch (IOException ex) {
			// The I/O failure is logged with its stack trace, then rethrown wrapped with the
			// read-file error message.
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Error_ReadFile(), ex);
		}
		option.setFileEncode((String) valueContext.getValue(UserServiceConstant.FILE_ENCODING_PATH));
		option.setFile(file);
		// The invalid-data file is named after the file chosen above, so an empty upload yields a
		// companion derived from Empty_file.csv.
		option.setFileDownloadInvalid(createFileInvalidData(file));
		return option;
	}

	/**
	 * Reads the same fields as getOption, applying the same first-character and empty-value rules,
	 * but does not touch the upload. No file or invalid-data file is set, and no checked exception
	 * is declared.
	 */
	public ImportCSVOption getOptionExcludeFile(UserServiceObjectContext serviceValidateContext) {
		ValueContext valueContext = serviceValidateContext.getValueContext(KEY);
		ImportCSVOption option = new ImportCSVOption();
		option.setUserTemplateUuid((String) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH));
		option.setLoadUserTemplateVisualMapping(
				(Boolean) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING));
		option.setImportMode((String) valueContext.getValue(UserServiceConstant.IMPORT_MODE_PATH));
		option.setDownloadFileOfInvalidData(
				(Boolean) valueContext.getValue(UserServiceConstant.DOWNLOAD_INVALID_DATA_FILE_PATH));
		option.setIgnoreEmptyOrNullValue(
				(Boolean) valueContext.getValue(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH));
		option.setCheckEmptyOrNullPrimaryKey(
				(Boolean) valueContext.getValue(UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH));
		option.setFirstRowHeader((Boolean) valueContext.getValue(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH));
		option.setCaseSensitiveWhenCompareHeader(
				(Boolean) valueContext.getValue(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH));
		Object rrhcObject = valueContext
				.getValue(UserServiceConstant.REMOVE_REDUNDANT_HEADER_CHARACTER_DURING_MATCHING_PATH);
		if (rrhcObject != null) {
			option.setRemoveRedundantHeaderCharacter((Boolean) rrhcObject);
		}
		option.setFieldSeparator(((String) valueContext.getValue(UserServiceConstant.SEPARATOR_PATH)).charAt(0));

		String listSeparator = (String) valueContext.getValue(UserServiceConstant.LIST_SEPARATOR_PATH);
		if (listSeparator != null && !listSeparator.isEmpty()) {
			option.setListSeparator(listSeparator);
		}

		String delimiter = (String) valueContext.getValue(UserServiceConstant.DELIMITER_PATH);
		if (delimiter != null && !delimiter.isEmpty()) {
			option.setDelimiter(delimiter.charAt(0));
		}

		option.setDecimalSymbol((String) valueContext.getValue(UserServiceConstant.DECIMAL_SYMBOL_PATH));
		option.setDateFormat((String) valueContext.getValue(UserServiceConstant.DATE_FORMAT_PATH));
		option.setDateTimeFormat((String) valueContext.getValue(UserServiceConstant.DATE_TIME_FORMAT_PATH));
		option.setFileEncode((String) valueContext.getValue(UserServiceConstant.FILE_ENCODING_PATH));
		return option;
	}

	/**
	 * Creates a sibling file whose name is the base name plus " - Invalid Data", followed by
	 * whatever FileUtil returns as the extension. If that extension is ".csv", "orders.csv"
	 * becomes "orders - Invalid Data.csv". Any I/O failure is logged and rethrown carrying its own
	 * message as an error.
	 */
	public File createFileInvalidData(File uploadedFile) throws DataIntegrationException {
		try {
			String fileExtension = FileUtil.getFileExtension(uploadedFile.getName());
			String fileTemp = new StringBuilder(FileUtil.getFileNameWithoutExtention(uploadedFile.getName()))
					.append(" - Invalid Data").append(fileExtension).toString();
			return FileUtil.createFile(fileTemp);
		} catch (IOException ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
		}
	}

	/**
	 * Same value as getTemplateUuid, read through the input-validation context instead.
	 */
	public String getUserTemplateUuid(UserServiceObjectContextForInputValidation context) {
		ValueContextForInputValidation userTemplateContext = context.getValueContext(KEY,
				UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
		return (String) userTemplateContext.getValue();
	}

	/**
	 * Returns the list separator string as stored, without the empty check that getOption applies.
	 */
	public String getListSeparator(UserServiceObjectContextForInputValidation context) {
		return (String) context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
				UserServiceConstant.LIST_SEPARATOR_PATH).getValue();
	}

	/**
	 * Attaches the message to the list separator field itself, so it shows next to that input
	 * rather than on the whole form.
	 */
	public void addListSeparatorMessage(UserServiceObjectContextForInputValidation context, UserMessage message) {
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.LIST_SEPARATOR_PATH)
				.addMessage(message);
	}

	/**
	 * Reads the mode through the bean-level value context and then the path, returning whatever
	 * string the form holds, possibly null.
	 */
	private String getImportMode(UserServiceSetupDisplayContext<?> context) {
		return (String) context.getValueContext(KEY).getValue(UserServiceConstant.IMPORT_MODE_PATH);
	}

	/**
	 * Runs the action on the import mode field only when the checker accepts the current mode. The
	 * checker receives the raw value, which may be null, so it must handle that case itself.
	 */
	public void checkImportMode(UserServiceSetupDisplayContext<?> context, Predicate<String> checker,
			Consumer<ValueContextForInputValidation> action) {
		String importMode = getImportMode(context);

		if (!checker.test(importMode)) {
			return;
		}
		ValueContextForInputValidation valueContext = context.getValueContext(KEY,
				UserServiceConstant.IMPORT_MODE_PATH);
		action.accept(valueContext);
	}

	/**
	 * Stores the flag in the hidden boolean field that configMappingStatus created.
	 */
	public void updateMappingStatus(UserServiceSetupDisplayContext<?> context, boolean hasTemplateOrMappingDTO) {
		ObjectKey key = UserServiceConstant.IMPORT_CSV_OBJECTKEY;
		context.getValueContext(key, UserServiceConstant.HAS_MAPPING_PATH).setNewValue(hasTemplateOrMappingDTO);
	}

	/**
	 * Serializes the current mapping-affecting options to JSON and stores the text in the hidden
	 * current-option field. This works because a setup display context is accepted as an object
	 * context by getMappingAffectingOption.
	 */
	public void cacheMappingAffectingOption(UserServiceSetupDisplayContext<?> context) {
		MappingAffectingImportCSVOption option = getMappingAffectingOption(context);
		Optional<String> mappingAffectingOptionOpt = JsonUtil.convertToJson(option);
		// If JSON conversion yields nothing, the field is not cleared, so the previously cached
		// snapshot stays in place.
		if (mappingAffectingOptionOpt.isPresent()) {
			context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
					UserServiceConstant.CURRENT_OPTION_PATH).setNewValue(mappingAffectingOptionOpt.get());
		}

	}
}
