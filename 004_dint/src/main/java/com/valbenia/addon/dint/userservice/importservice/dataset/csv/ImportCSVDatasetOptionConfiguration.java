/*
 * Defines and reads the form behind a CSV import into a dataset. configOptions registers one bean
 * definition under a fixed object key. The bean holds the uploaded file, the parsing settings, the
 * target-table mappings, a step state and the simulation options, with defaults taken from the
 * admin-configured CSV defaults. The other public methods read and write values at paths inside
 * that bean through the user service contexts passed in. They turn those values into an
 * ImportCSVDatasetOption, or push template, mapping or default values back into the form. The
 * shared instance keeps no mutable state of its own, and every accessor assumes configOptions has
 * already registered the bean under the same key.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.csv;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.adminconfig.defaultoption.DefaultOptionReader;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.CSVBean;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.service.execution.simulation.SimulationConfig;
import com.valbenia.addon.dint.userservice.SimulationOptionConfig;
import com.valbenia.addon.dint.userservice.common.UICreateRecordPermissionWarningDisplay;
import com.valbenia.addon.dint.userservice.common.UIElementConfigurationUtil;
import com.valbenia.addon.dint.userservice.common.UserServiceConstant;
import com.valbenia.addon.dint.userservice.importservice.dataset.csv.step.MappingAffectingImportCSVDatasetOption;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForInputValidation;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.schema.types.file.UploadedFile;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.ObjectKey;
import com.valbenia.userservice.UserServiceEventContext;
import com.valbenia.userservice.UserServiceObjectContext;
import com.valbenia.userservice.UserServiceObjectContextBuilder;
import com.valbenia.userservice.UserServiceObjectContextForInputValidation;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stateless helper used as a singleton: every method works only on the context or bean it is
 * given, plus the constant object key.
 */
public class ImportCSVDatasetOptionConfiguration {

	/**
	 * Key under which configOptions registers the bean; every getter and setter below looks up its
	 * value contexts with this same key, and resetValueContext uses the same constant directly.
	 */
	private static final ObjectKey OBJECT_KEY = UserServiceConstant.IMPORT_CSV_OBJECTKEY;
	/**
	 * Created eagerly when the class loads; the private constructor keeps this the only instance.
	 */
	private static final ImportCSVDatasetOptionConfiguration INSTANCE = new ImportCSVDatasetOptionConfiguration();

	public static ImportCSVDatasetOptionConfiguration getInstance() {
		return INSTANCE;
	}

	public static ObjectKey getObjectKey() {
		return OBJECT_KEY;
	}

	private ImportCSVDatasetOptionConfiguration() {
	}

	/**
	 * Creates each form element on one bean definition, then registers the finished definition.
	 * The defaults are read once per call, so a form built later picks up any admin default
	 * changes made in between. The definition class passed here is the type that getOption and the
	 * other readers later cast the whole bean value to.
	 */
	public void configOptions(final UserServiceObjectContextBuilder contextBuilder, final Adaptation dataset,
			final Session session) {
		final BeanDefinition definition = contextBuilder.createBeanDefinition(ImportCSVBeanDefinition.class);
		final CSVBean bean = DefaultOptionReader.getDefaultCSVValue();

		configSourceFile(definition);
		configTemplate(definition);
		configIncludeColumnHeader(definition, bean.isIncludeColumnHeaders());
		configFieldSeparator(definition, bean.getFieldSeparator());
		configListSeparator(definition, bean.getListSeparator());
		configCellDelimiter(definition, bean.getDelimiter());
		UIElementConfigurationUtil.configImportMode(definition, bean.getImportMode());
		configIgnoreTableFailure(definition, bean.isIgnoreTableFailure());
		configBaseBeanForCaseSensitiveCompareHeader(definition, bean.isCaseSensitiveCompareHeader());
		configFileEncoding(definition, bean.getFileEncoding());
		configDecimalSymbol(definition, bean.getDecimalSymbol());
		configBaseBeanForIgnoreEmptyOrNullValue(definition, bean.isIgnoreTheEmptyOrNullValues());
		configBaseBeanForCheckEmptyOrNullPrimaryKey(definition, bean.isCheckEmptyOrNullPrimaryKey());

		// The table list for this dataset and session becomes the enumeration that limits each
		// mapping's target path, so a user can only pick tables offered here.
		configTargetTables(definition, UIElementConfigurationUtil.getTableOptions(dataset, session));
		configState(definition);
		configDateFormat(definition, bean.getDateFormat());
		configDateTimeFormat(definition, bean.getDateTimeFormat());
		// Simulation elements are added to this same definition; getSimulationConfig reads them
		// back through the same object key.
		SimulationOptionConfig.getInstance().configOptions(definition);

		contextBuilder.registerBean(getObjectKey(), definition);
	}

	/**
	 * Plain string element with no pattern check here; the format text is passed through unchanged
	 * to the option by createOption.
	 */
	private void configDateFormat(final BeanDefinition definition, final String defaultValue) {
		UIElementConfigurationUtil
				.configBeanElement(
						definition.createElement(UserServiceConstant.DATE_FORMAT_PATH, SchemaTypeName.XS_STRING),
						DintInfoMessages.get_Dint_Service_Import_DateFormat(),
						DintInfoMessages.get_Dint_Service_Import_DateFormat_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	private void configDateTimeFormat(final BeanDefinition definition, final String defaultValue) {
		UIElementConfigurationUtil
				.configBeanElement(
						definition.createElement(UserServiceConstant.DATE_TIME_FORMAT_PATH, SchemaTypeName.XS_STRING),
						DintInfoMessages.get_Dint_Service_Import_DateTimeFormat(),
						DintInfoMessages.get_Dint_Service_Import_DateTimeFormat_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	/**
	 * File upload element with no default; when nothing is uploaded its value stays null, and
	 * createOption, setFileMappingToOption and showWarningIfHasNoCreateRecordPermission all check
	 * for that.
	 */
	private void configSourceFile(final BeanDefinition definition) {
		UIElementConfigurationUtil.configBeanElement(
				definition.createElement(UserServiceConstant.IMPORTED_SOURCE_PATH, BeanDefinition.OSD_FILE_UPLOAD),
				DintInfoMessages.get_Dint_Service_Import_ImportedSource(),
				DintInfoMessages.get_Dint_Service_Import_ImportedSource_Tooltip(), true);
	}

	/**
	 * Holds a template UUID rather than user-visible text, and is configured with false where most
	 * options pass true. getTemplateUuid reads it, and setTemplateUuid and setTemplateOptions
	 * write it.
	 */
	private void configTemplate(final BeanDefinition beanDefinition) {
		UIElementConfigurationUtil.configBeanElement(beanDefinition
				.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING),
				DintInfoMessages.get_Dint_Service_Import_LoadPreference(),
				DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip(), false);
	}

	/**
	 * Boolean default comes from the admin CSV defaults; a null default leaves the element without
	 * a preset value.
	 */
	private void configIncludeColumnHeader(final BeanDefinition definition, final Boolean defaulValue) {
		UIElementConfigurationUtil.configBeanElement(
				definition.createElement(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH, SchemaTypeName.XS_BOOLEAN),
				DintInfoMessages.get_Dint_Service_Dataset_ImportCSV_IncludeHeader(),
				DintInfoMessages.get_Dint_Service_Dataset_ImportCSV_IncludeHeader_Tooltip(), true)
				.setDefaultValue(defaulValue);
	}

	/**
	 * The list separator is kept as a string in the form, but createOption keeps only its first
	 * character.
	 */
	private void configListSeparator(final BeanDefinition definition, final String defaultValue) {
		UIElementConfigurationUtil
				.configBeanElement(
						definition.createElement(UserServiceConstant.LIST_SEPARATOR_PATH, SchemaTypeName.XS_STRING),
						DintInfoMessages.get_Dint_Service_Import_ListSeparator(),
						DintInfoMessages.get_Dint_Service_Import_ListSeparator_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	/**
	 * Unlike the delimiter, this string has no length facet, so longer input is accepted by the
	 * form and cut to its first character only when the option is built.
	 */
	private void configFieldSeparator(final BeanDefinition beanDefinition, final String defaultValue) {
		UIElementConfigurationUtil
				.configBeanElement(
						beanDefinition.createElement(UserServiceConstant.SEPARATOR_PATH, SchemaTypeName.XS_STRING),
						DintInfoMessages.get_Dint_Service_Import_FieldSeparator(),
						DintInfoMessages.get_Dint_Service_Import_FieldSeparator_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	/**
	 * The cell delimiter is optional, unlike the two separators: createOption copies it only when
	 * it is non-null and non-empty.
	 */
	private void configCellDelimiter(final BeanDefinition definition, final String defaultValue) {
		final BeanElement delimiterElement = UIElementConfigurationUtil
				.configBeanElement(
						definition.createElement(UserServiceConstant.DELIMITER_PATH, SchemaTypeName.XS_STRING),
						DintInfoMessages.get_Dint_Service_Import_Delimiter(),
						DintInfoMessages.get_Dint_Service_Import_Delimiter_Tooltip(), false);
		// Limits the form value to one character, matching the single char that createOption and
		// createOptionExcludeFile keep.
		delimiterElement.addFacetMaxLength(1);
		delimiterElement.setDefaultValue(defaultValue);
	}

	/**
	 * Kept as a string in both the form and the option; no single-character reduction is applied.
	 */
	private void configDecimalSymbol(final BeanDefinition definition, final String defaultValue) {
		UIElementConfigurationUtil
				.configBeanElement(
						definition.createElement(UserServiceConstant.DECIMAL_SYMBOL_PATH, SchemaTypeName.XS_STRING),
						DintInfoMessages.get_Dint_Service_Import_DecimalSymbol(),
						DintInfoMessages.get_Dint_Service_Import_DecimalSymbol_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	/**
	 * The encoding name is copied to the option as typed; nothing here checks that it names a
	 * supported charset.
	 */
	private void configFileEncoding(final BeanDefinition definition, final String defaultValue) {
		UIElementConfigurationUtil
				.configBeanElement(
						definition.createElement(UserServiceConstant.FILE_ENCODING_PATH, SchemaTypeName.XS_STRING),
						DintInfoMessages.get_Dint_Service_Import_FileEncoding(),
						DintInfoMessages.get_Dint_Service_Import_FileEncoding_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	/**
	 * Same pattern as the other boolean options: the element is created at its path and the admin
	 * default is applied.
	 */
	private void configBaseBeanForIgnoreEmptyOrNullValue(final BeanDefinition definition, final Boolean defaultValue) {
		UIElementConfigurationUtil
				.configBeanElement(definition.createElement(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH,
						SchemaTypeName.XS_BOOLEAN),
						DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues(),
						DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	/**
	 * Created at the IGNORE_TABLE_FAILURE path, which setTemplateOptions also writes.
	 */
	private void configIgnoreTableFailure(final BeanDefinition definition, final Boolean defaultValue) {
		UIElementConfigurationUtil
				.configBeanElement(
						definition.createElement(UserServiceConstant.IGNORE_TABLE_FAILURE, SchemaTypeName.XS_BOOLEAN),
						DintInfoMessages.get_Dint_Service_Import_IgnoreTableFail_Label(),
						DintInfoMessages.get_Dint_Service_Import_IgnoreTableFail_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	/**
	 * Stores the dataset's adaptation name as a string in the hidden element created by
	 * configTargetTables, so later steps can read the current dataset from the form itself.
	 */
	public void setHiddenDataset(final UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		context.getValueContext(OBJECT_KEY, UserServiceConstant.TARGET_TABLES.HIDDEN_DATASET_PATH)
				.setNewValue(context.getEntitySelection().getDataset().getAdaptationName().getStringName());
	}

	/**
	 * Stores the formatted dataspace key in the second hidden element, alongside the dataset name
	 * written by setHiddenDataset.
	 */
	public void setHiddenDataspace(final UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		context.getValueContext(OBJECT_KEY, UserServiceConstant.TARGET_TABLES.HIDDEN_DATASPACE_PATH)
				.setNewValue(context.getEntitySelection().getDataspace().getKey().format());
	}

	/**
	 * Controls whether CSV header names are compared case-sensitively; the value is copied to both
	 * the full option and the mapping-affecting option.
	 */
	private void configBaseBeanForCaseSensitiveCompareHeader(final BeanDefinition definition,
			final Boolean defaultValue) {
		UIElementConfigurationUtil
				.configBeanElement(definition.createElement(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH,
						SchemaTypeName.XS_BOOLEAN),
						DintInfoMessages.get_Dint_Service_Import_UseCaseSensitiveCompareForHeader(),
						DintInfoMessages.get_Dint_Service_Import_UseCaseSensitiveCompareForHeader_Tooltip(), true)
				.setDefaultValue(defaultValue);
	}

	/**
	 * The element itself is created by the shared utility; only the default value is applied here.
	 */
	private void configBaseBeanForCheckEmptyOrNullPrimaryKey(final BeanDefinition definition,
			final Boolean defaultValue) {
		UIElementConfigurationUtil.configBaseBeanForCheckEmptyOrNullPrimaryKey(definition)
				.setDefaultValue(defaultValue);
	}

	/**
	 * The target tables form a repeating complex element of TableMappingBean, one entry per CSV
	 * source.
	 */
	private void configTargetTables(final BeanDefinition definition, final Nomenclature<?> tableNomenclature) {
		final BeanElement targetTables = UIElementConfigurationUtil
				.configBeanElement(
						definition.createComplexElement(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH,
								TableMappingBean.class),
						DintInfoMessages.get_Dint_Service_Import_ImportCSV_TargetTables_Label(),
						DintInfoMessages.get_Dint_Service_Import_ImportCSV_TargetTables_Tooltip(), true);
		// At least one mapping entry is required and there is no upper limit.
		targetTables.setMinOccurs(1);
		targetTables.setMaxOccursAsUnbounded();

		// The mapping child elements and the two hidden string elements are created on the same
		// definition, after the complex parent they belong under.
		configMappingTable(definition, tableNomenclature);
		definition.createElement(UserServiceConstant.TARGET_TABLES.HIDDEN_DATASPACE_PATH, SchemaTypeName.XS_STRING);
		definition.createElement(UserServiceConstant.TARGET_TABLES.HIDDEN_DATASET_PATH, SchemaTypeName.XS_STRING);
	}

	/**
	 * Each mapping entry gets a checkbox, a source name and a target list, each created by
	 * appending a child path to the target-tables path.
	 */
	private void configMappingTable(final BeanDefinition definition, final Nomenclature<?> tableNomenclature) {
		definition.createElement(
				UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH
						.add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.CHECKBOX_PATH),
				SchemaTypeName.XS_BOOLEAN);
		definition.createElement(
				UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH
						.add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.SOURCE_PATH),
				SchemaTypeName.XS_STRING);
		// The target path is the only child that repeats, so one source can map to several tables.
		final BeanElement targetElement = definition.createElement(
				UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH
						.add(UserServiceConstant.TARGET_TABLES.MAPPING_TABLE.TARGET_PATH),
				SchemaTypeName.XS_STRING);

		targetElement.setMaxOccursAsUnbounded();
		// The table nomenclature restricts each target value to the tables offered by
		// configOptions.
		targetElement.addFacetEnumeration(tableNomenclature);
	}

	/**
	 * Step state with no label or tooltip; it starts as the DISPLAY_STEP constant's name, stored
	 * as a plain string.
	 */
	private void configState(final BeanDefinition definition) {
		UIElementConfigurationUtil
				.configBeanElement(definition.createElement(UserServiceConstant.STATE, SchemaTypeName.XS_STRING), null,
						null, true)
				.setDefaultValue(ImportCSVBeanDefinition.StateBean.DISPLAY_STEP.name());
	}

	/**
	 * The validation context given here is already scoped to the bean, so the path is read
	 * directly, without the object key.
	 */
	public String getTemplateUuid(final ValueContextForInputValidation context) {
		return (String) context.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
	}

	/**
	 * True when validation recorded errors on the target-tables node itself.
	 */
	public boolean isTableMappingError(final UserServiceObjectContextForInputValidation context) {
		return context.getValueContext(getObjectKey(), UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH)
				.hasErrorsOnNode();
	}

	/**
	 * Same value as the overload above, reached through the object context by first looking up the
	 * bean with the object key.
	 */
	public String getTemplateUuid(final UserServiceObjectContext context) {
		final ValueContext valueContext = context.getValueContext(getObjectKey());
		return (String) valueContext.getValue(UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
	}

	/**
	 * Returns the Boolean as stored, which may be null if the field holds no value.
	 */
	public Boolean getIgnoreTableFailure(final UserServiceObjectContext context) {
		final ValueContext valueContext = context.getValueContext(getObjectKey());
		return (Boolean) valueContext.getValue(UserServiceConstant.IGNORE_TABLE_FAILURE_PATH);
	}

	public SimulationConfig getSimulationConfig(final UserServiceSetupDisplayContext<?> context) {
		return SimulationOptionConfig.getInstance().getSimulationConfig(context, getObjectKey());
	}

	/**
	 * Reads the whole bean as an ImportCSVBeanDefinition, the class passed to
	 * createBeanDefinition, and builds the full option from it.
	 */
	public ImportCSVDatasetOption getOption(final UserServiceObjectContext context) throws DataIntegrationException {
		final ValueContext valueContext = context.getValueContext(getObjectKey());

		final ImportCSVBeanDefinition beanDefinitionContext = (ImportCSVBeanDefinition) valueContext.getValue();

		return createOption(beanDefinitionContext);
	}

	/**
	 * Builds an option from the parsing settings alone; setFileMappingToOption adds the uploaded
	 * file and the table mappings afterwards.
	 */
	public ImportCSVDatasetOption getOptionExcludeFile(final UserServiceObjectContext context)
			throws DataIntegrationException {
		final ValueContext valueContext = context.getValueContext(getObjectKey());

		final ImportCSVBeanDefinition beanDefinitionContext = (ImportCSVBeanDefinition) valueContext.getValue();

		return createOptionExcludeFile(beanDefinitionContext);
	}

	/**
	 * Builds the complete option: file, parsing settings, import mode, flags, tables, template,
	 * date formats and one invalid-data file per mapping. A read failure on the upload is logged
	 * and rethrown as DataIntegrationException carrying the read-file message.
	 */
	public ImportCSVDatasetOption createOption(final ImportCSVBeanDefinition csvBeanDefinition)
			throws DataIntegrationException {
		final ImportCSVDatasetOption option = new ImportCSVDatasetOption();

		// The file is optional; with no upload, the option's file is left unset rather than
		// failing.
		if (Objects.nonNull(csvBeanDefinition.getImportedSource())) {
			try {
				option.setFile(FileUtil.getFileFrom(csvBeanDefinition.getImportedSource()));
			} catch (final IOException ex) {
				DintLogger.getLoggingCategory().error(ex.getMessage());
				throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Error_ReadFile(), ex);
			}
		}
		option.setIncludeColumnHeader(csvBeanDefinition.isIncludeColumnHeader());
		// Only the first character of each separator and delimiter string is used, so "; " becomes
		// ';'. Each separator must be non-null and non-empty here, or charAt(0) throws before the
		// option is built. A null or empty delimiter leaves the option's delimiter unset.
		option.setSeparator(csvBeanDefinition.getSeparator().charAt(0));
		option.setListSeparator(csvBeanDefinition.getListSeparator().charAt(0));
		if (Objects.nonNull(csvBeanDefinition.getDelimiter()) && !csvBeanDefinition.getDelimiter().isEmpty()) {
			option.setDelimiter(csvBeanDefinition.getDelimiter().charAt(0));
		}
		option.setFileEncoding(csvBeanDefinition.getFileEncoding());
		// The stored mode string is upper-cased and then matched to an EBXWriteMode constant by
		// name, so a value whose upper case matches no constant throws IllegalArgumentException,
		// and a null mode throws NullPointerException.
		option.setImportMode(EBXWriteMode.valueOf(csvBeanDefinition.getImportMode().toUpperCase()));
		option.setDecimalSymbol(csvBeanDefinition.getDecimalSymbol());
		option.setIgnoreTableFailure(csvBeanDefinition.isIgnoreTableFailure());
		option.setCaseSensitiveCompareHeader(csvBeanDefinition.isCaseSensitiveCompareHeader());
		option.setIgnoreTheEmptyOrNullValues(csvBeanDefinition.isIgnoreTheEmptyOrNullValues());
		option.setCheckEmptyOrNullPrimaryKey(csvBeanDefinition.isCheckEmptyOrNullPrimaryKey());
		// The option receives the same list instance held by the bean, not a copy, unlike
		// setFileMappingToOption, which clones each entry.
		option.setTables(csvBeanDefinition.getTargetTables());
		option.setUserTemplateUuid(csvBeanDefinition.getLoadUserTemplate());
		option.setDateFormat(csvBeanDefinition.getDateFormat());
		option.setDateTimeFormat(csvBeanDefinition.getDateTimeFormat());
		// Invalid-data files are created for every mapping, so the file names depend on the source
		// table names set above.
		option.setFiledownloadInvalid(createListFileDownloadInvalid(csvBeanDefinition.getTargetTables()));
		return option;
	}

	/**
	 * Same conversion as createOption, including the first-character rule for separators, but it
	 * omits the file, the tables and the invalid-data files. It never reads the upload, so no
	 * read-file error can come from here.
	 */
	public ImportCSVDatasetOption createOptionExcludeFile(final ImportCSVBeanDefinition csvBeanDefinition)
			throws DataIntegrationException {
		final ImportCSVDatasetOption option = new ImportCSVDatasetOption();
		option.setIncludeColumnHeader(csvBeanDefinition.isIncludeColumnHeader());
		option.setSeparator(csvBeanDefinition.getSeparator().charAt(0));
		option.setListSeparator(csvBeanDefinition.getListSeparator().charAt(0));
		if (Objects.nonNull(csvBeanDefinition.getDelimiter()) && !csvBeanDefinition.getDelimiter().isEmpty()) {
			option.setDelimiter(csvBeanDefinition.getDelimiter().charAt(0));
		}
		option.setFileEncoding(csvBeanDefinition.getFileEncoding());
		option.setImportMode(EBXWriteMode.valueOf(csvBeanDefinition.getImportMode().toUpperCase()));
		option.setDecimalSymbol(csvBeanDefinition.getDecimalSymbol());
		option.setIgnoreTableFailure(csvBeanDefinition.isIgnoreTableFailure());
		option.setCaseSensitiveCompareHeader(csvBeanDefinition.isCaseSensitiveCompareHeader());
		option.setIgnoreTheEmptyOrNullValues(csvBeanDefinition.isIgnoreTheEmptyOrNullValues());
		option.setCheckEmptyOrNullPrimaryKey(csvBeanDefinition.isCheckEmptyOrNullPrimaryKey());
		option.setUserTemplateUuid(csvBeanDefinition.getLoadUserTemplate());
		option.setDateFormat(csvBeanDefinition.getDateFormat());
		option.setDateTimeFormat(csvBeanDefinition.getDateTimeFormat());
		return option;
	}

	/**
	 * Completes an option built by createOptionExcludeFile with the uploaded file and copies of
	 * the mappings; it does not create invalid-data files.
	 */
	public void setFileMappingToOption(final ImportCSVDatasetOption option, final UserServiceObjectContext context)
			throws DataIntegrationException {
		final ValueContext valueContext = context.getValueContext(getObjectKey());
		final ImportCSVBeanDefinition csvBeanDefinition = (ImportCSVBeanDefinition) valueContext.getValue();
		if (Objects.nonNull(csvBeanDefinition.getImportedSource())) {
			try {
				option.setFile(FileUtil.getFileFrom(csvBeanDefinition.getImportedSource()));
			} catch (final IOException ex) {
				DintLogger.getLoggingCategory().error(ex.getMessage());
				throw new DataIntegrationException(DintErrorMessages.get_Dint_Service_Error_ReadFile(), ex);
			}
		}
		final List<TableMappingBean> targetTables = new ArrayList<>();
		// Each mapping is cloned so that later changes to the option's tables do not alter the
		// beans still held in the form; a clone failure stops the whole copy.
		for (final TableMappingBean tableBean : csvBeanDefinition.getTargetTables()) {
			try {
				targetTables.add(tableBean.clone());
			} catch (final CloneNotSupportedException ex) {
				DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
				throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
			}
		}
		option.setTables(targetTables);
	}

	/**
	 * Maps each source table name to a newly created invalid-data file, in mapping order because a
	 * LinkedHashMap is used. If two mappings share a source name, the later put replaces the
	 * earlier entry.
	 */
	private static Map<String, File> createListFileDownloadInvalid(List<TableMappingBean> targetTables)
			throws DataIntegrationException {
		final LinkedHashMap<String, File> files = new LinkedHashMap<>();
		try {
			for (final TableMappingBean tableMappingBean : targetTables) {
				// The name is the source table name as returned by FileUtil without its extension,
				// followed by " - Invalid Data.csv"; a stripped name X gives "X - Invalid
				// Data.csv".
				String fileTemp = new StringBuilder(
						FileUtil.getFileNameWithoutExtention(tableMappingBean.getSoureTableName())).append(" - Invalid Data")
								.append(".csv")
								.toString();
				files.put(tableMappingBean.getSoureTableName(), FileUtil.createFile(fileTemp));
			}
			return files;
		} catch (final Exception ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage());
			throw new DataIntegrationException(UserMessage.createError(ex.getMessage()));
		}
	}

	/**
	 * Unlike createOption, a read failure here surfaces as an unchecked RuntimeException rather
	 * than a DataIntegrationException.
	 */
	public File getFile(final UserServiceObjectContext context) {
		final UploadedFile uploadedFile = getUploadedFile(context);

		try {
			return FileUtil.getFileFrom(uploadedFile);
		} catch (final IOException ex) {
			DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
			throw new RuntimeException("Cannot read uploaded file", ex);
		}
	}

	/**
	 * Attaches the message to the template field, so validation feedback is shown next to that
	 * field.
	 */
	public void addTemplateMessage(final UserServiceObjectContextForInputValidation context, final UserMessage message) {
		final ValueContextForInputValidation valueContext = context.getValueContext(getObjectKey(),
				UserServiceConstant.LOAD_USER_TEMPLATE_PATH);
		valueContext.addMessage(message);
	}

	/**
	 * Returns null when no file has been uploaded, which showWarningIfHasNoCreateRecordPermission
	 * uses as its early exit.
	 */
	public UploadedFile getUploadedFile(final UserServiceObjectContext context) {
		return (UploadedFile) context.getValueContext(getObjectKey(), UserServiceConstant.IMPORTED_SOURCE_PATH)
				.getValue();
	}

	/**
	 * Copies a loaded template option back into the form fields. The separator and delimiter chars
	 * are written as one-character strings and the import mode as its constant name. The source
	 * file, hidden fields, state, list of simulation options and invalid-data files are left as
	 * they are.
	 */
	public void setTemplateOptions(final ImportCSVDatasetOption option,
			final UserServiceObjectContextForInputValidation context) {
		final ObjectKey key = getObjectKey();
		context.getValueContext(key, UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(option.getUserTemplateUuid());
		context.getValueContext(key, UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH)
				.setNewValue(option.isIncludeColumnHeader());
		context.getValueContext(key, UserServiceConstant.SEPARATOR_PATH)
				.setNewValue(String.valueOf(option.getSeparator()));
		context.getValueContext(key, UserServiceConstant.LIST_SEPARATOR_PATH)
				.setNewValue(String.valueOf(option.getListSeparator()));
		context.getValueContext(key, UserServiceConstant.DELIMITER_PATH)
				.setNewValue(String.valueOf(option.getDelimiter()));
		context.getValueContext(key, UserServiceConstant.IMPORT_MODE_PATH).setNewValue(option.getImportMode().name());
		context.getValueContext(key, UserServiceConstant.IGNORE_TABLE_FAILURE)
				.setNewValue(option.isIgnoreTableFailure());
		context.getValueContext(key, UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH)
				.setNewValue(option.isCaseSensitiveCompareHeader());
		context.getValueContext(key, UserServiceConstant.FILE_ENCODING_PATH).setNewValue(option.getFileEncoding());
		context.getValueContext(key, UserServiceConstant.DECIMAL_SYMBOL_PATH).setNewValue(option.getDecimalSymbol());
		context.getValueContext(key, UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH)
				.setNewValue(option.isIgnoreTheEmptyOrNullValues());
		context.getValueContext(key, UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH)
				.setNewValue(option.isCheckEmptyOrNullPrimaryKey());
		context.getValueContext(key, UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH)
				.setNewValue(option.getTables());
		context.getValueContext(key, UserServiceConstant.DATE_FORMAT_PATH).setNewValue(option.getDateFormat());
		context.getValueContext(key, UserServiceConstant.DATE_TIME_FORMAT_PATH).setNewValue(option.getDateTimeFormat());
	}

	public void setTemplateUuid(final UserServiceEventContext context, final String templateUuid) {
		context.getValueContext(getObjectKey(), UserServiceConstant.LOAD_USER_TEMPLATE_PATH).setNewValue(templateUuid);
	}

	/**
	 * Returns the raw mode string as stored, which may be null.
	 */
	private String getImportMode(final UserServiceSetupDisplayContext<?> context) {
		return (String) context.getValueContext(getObjectKey()).getValue(UserServiceConstant.IMPORT_MODE_PATH);
	}

	/**
	 * Runs the action on the import mode field's validation context only when the predicate
	 * accepts the current mode. Because the mode may be null, the predicate should tolerate null,
	 * for example by comparing with a constant on the left of equals.
	 */
	public void checkImportMode(final UserServiceSetupDisplayContext<?> context, final Predicate<String> checker,
			final Consumer<ValueContextForInputValidation> action) {
		final String importMode = getImportMode(context);
		if (!checker.test(importMode))
			return;

		final ValueContextForInputValidation valueContext = context.getValueContext(getObjectKey(),
				UserServiceConstant.IMPORT_MODE_PATH);
		action.accept(valueContext);
	}

	/**
	 * Unchecked cast: the target-tables path holds the list bound to the repeating complex
	 * element.
	 */
	@SuppressWarnings("unchecked")
	public List<TableMappingBean> getTableMapping(final UserServiceObjectContext context) {
		return (List<TableMappingBean>) context
				.getValueContext(getObjectKey(), UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH).getValue();
	}

	/**
	 * Replaces the whole mapping list with the given beans.
	 */
	public void setTableMappings(final UserServiceSetupDisplayContext context, final List<TableMappingBean> beans) {
		context.getValueContext(getObjectKey(), UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH)
				.setNewValue(beans);
	}

	/**
	 * Snapshots the settings that affect the mapping step as raw form values, without the
	 * first-character reduction used by createOption. Each mapping is rebuilt with the
	 * four-argument constructor, so the snapshot shares no bean instances with the form. A null
	 * mapping list gives an empty list.
	 */
	public MappingAffectingImportCSVDatasetOption getMappingAffectingOption(
			final UserServiceObjectContext objectContext) {
		final MappingAffectingImportCSVDatasetOption option = new MappingAffectingImportCSVDatasetOption();
		final ValueContext valueContext = objectContext.getValueContext(OBJECT_KEY);
		option.setFieldSeparator((String) valueContext.getValue(UserServiceConstant.SEPARATOR_PATH));
		option.setFileEncode((String) valueContext.getValue(UserServiceConstant.FILE_ENCODING_PATH));
		option.setCaseSensitiveWhenCompareHeader(
				(Boolean) valueContext.getValue(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH));
		option.setIncludeColumnHeader(
				(Boolean) valueContext.getValue(UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH));
		option.setCellDelimiter((String) valueContext.getValue(UserServiceConstant.DELIMITER_PATH));
		List<TableMappingBean> tableMappingOptions = new ArrayList<>();
		List<TableMappingBean> beans = (List<TableMappingBean>) valueContext
				.getValue(UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH);
		if (Objects.nonNull(beans)) {
			for (TableMappingBean bean : beans) {
				tableMappingOptions.add(new TableMappingBean(bean.getSoureTableName(), bean.getSourceTablePath(),
						bean.getTargetTablePath(), bean.isChecked()));
			}
		}
		option.setTables(tableMappingOptions);
		return option;
	}

	/**
	 * Writes a snapshot from getMappingAffectingOption back into the form. The rebuilt beans carry
	 * only the source name, target paths and checked flag, so source table paths are not restored.
	 * The option's table list must be non-null, or the stream call throws.
	 */
	public void setOptionToContext(final UserServiceObjectContextForInputValidation context,
			final MappingAffectingImportCSVDatasetOption option) {
		context.getValueContext(OBJECT_KEY, UserServiceConstant.SEPARATOR_PATH)
				.setNewValue(option.getFieldSeparator());
		context
				.getValueContext(OBJECT_KEY,
						UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH)
				.setNewValue(option.isCaseSensitiveWhenCompareHeader());
		context.getValueContext(OBJECT_KEY, UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH)
				.setNewValue(option.isIncludeColumnHeader());
		context.getValueContext(OBJECT_KEY, UserServiceConstant.FILE_ENCODING_PATH)
				.setNewValue(option.getFileEncode());
		context.getValueContext(OBJECT_KEY, UserServiceConstant.DELIMITER_PATH)
				.setNewValue(option.getCellDelimiter());

		final List<TableMappingBean> beans = option.getTables().stream().map(mapping -> {
			final TableMappingBean bean = new TableMappingBean(mapping.getSoureTableName(),
					mapping.getTargetTablePath());
			bean.setChecked(mapping.isChecked());
			return bean;
		}).collect(Collectors.toList());
		context.getValueContext(OBJECT_KEY, UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH).setNewValue(beans);
	}

	/**
	 * Restores the admin CSV defaults into the option fields that configOptions seeds from them,
	 * leaving the file, template, state, hidden fields and simulation options as they are.
	 * Mappings are replaced only when the given list is non-empty, so an empty list keeps the
	 * current ones, and a null list throws NullPointerException.
	 */
	public void resetValueContext(UserServiceEventContext context, List<TableMappingBean> beans) {
		CSVBean bean = DefaultOptionReader.getDefaultCSVValue();

		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.INCLUDE_COLUMN_HEADER_PATH)
				.setNewValue(bean.isIncludeColumnHeaders());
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
		context
				.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
						UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH)
				.setNewValue(bean.isCaseSensitiveCompareHeader());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.DECIMAL_SYMBOL_PATH)
				.setNewValue(bean.getDecimalSymbol());
		context
				.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
						UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH)
				.setNewValue(bean.isIgnoreTheEmptyOrNullValues());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.IGNORE_TABLE_FAILURE_PATH)
				.setNewValue(bean.isIgnoreTableFailure());
		context
				.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
						UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH)
				.setNewValue(bean.isCheckEmptyOrNullPrimaryKey());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.DATE_FORMAT_PATH)
				.setNewValue(bean.getDateFormat());
		context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY, UserServiceConstant.DATE_TIME_FORMAT_PATH)
				.setNewValue(bean.getDateTimeFormat());
		if (!beans.isEmpty()) {
			context.getValueContext(UserServiceConstant.IMPORT_CSV_OBJECTKEY,
					UserServiceConstant.TARGET_TABLES.TARGET_TABLES_PATH).setNewValue(beans);
		}
	}

	/**
	 * Warns about missing create permission on the target tables, but only after a file is
	 * uploaded and the import mode counts as insert. DataIntegrationException from building the
	 * option is logged and shown as a context message instead of being thrown.
	 */
	public void showWarningIfHasNoCreateRecordPermission(
			final UserServiceSetupDisplayContext<DatasetEntitySelection> context) {
		try {
			if (Objects.isNull(getUploadedFile(context))) {
				return;
			}
			// Builds the full option, including the invalid-data file entries, just to read the
			// import mode and target tables.
			final ImportCSVDatasetOption option = getOption(context);

			final UICreateRecordPermissionWarningDisplay createPermissionWarning = new UICreateRecordPermissionWarningDisplay(
					context, OBJECT_KEY, context.getSession());

			// A null or non-insert mode needs no permission check.
			if (Objects.isNull(option.getImportMode())
					|| !createPermissionWarning.isInsertMode(option.getImportMode())) {
				return;
			}
			// Collects every target path of every mapping into one flat list, so a source mapped
			// to two tables adds both.
			final List<String> tables = new ArrayList<>();
			if (Objects.nonNull(option.getTables())) {
				option.getTables()
						.forEach(tableMappingOption -> tables.addAll(tableMappingOption.getTargetTablePath()));
			}

			createPermissionWarning.checkCreatePermission(context.getEntitySelection().getDataset(), tables);
		} catch (final DataIntegrationException ex) {
			DintLogger.getLoggingCategory().error(ex.getUserMessage());
			context.addMessage(ex.getUserMessage());
		}

	}

}
