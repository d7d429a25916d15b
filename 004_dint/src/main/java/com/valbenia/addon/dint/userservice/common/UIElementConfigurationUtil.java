/*
 * Builds the fields of a user service form by adding elements to a BeanDefinition, each under a
 * fixed path with a localized label, an optional tooltip, a type and a default value. Almost every
 * field passes through configBeanElement, which sets the label and description only when they are
 * non-null and, for required fields, fixes both occurrence bounds at 1. The per-field builders
 * create and label one element each and return it. The grouped methods (validation, CSV, header,
 * turbo, file and language options) call several builders in a fixed order and then set each
 * default, so the caller of a group decides the defaults. getTableOptions is the only method that
 * reads data: it lists the dataset's tables as choices for a selection field.
 */
package com.valbenia.addon.dint.userservice.common;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.Nomenclature;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExcelBean;
import com.valbenia.addon.dint.adminconfig.defaultoption.bean.ExportLabelBean;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.CSVOption;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.addon.dint.userservice.common.constraint.ImportModeWarningConstraint;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.schema.dynamic.BeanDefinition;
import com.valbenia.schema.dynamic.BeanElement;
import com.valbenia.service.Session;

public final class UIElementConfigurationUtil {
	
	private UIElementConfigurationUtil() {
		
	}

	/**
	 * Applies the label, description and required settings through the four-argument overload,
	 * then always sets the default, even when it is null.
	 */
	public static BeanElement configBeanElement(
			BeanElement element, 
			UserMessage label,
			UserMessage description, 
			boolean required, 
			Object defaultValue) {
		
		BeanElement beanElement = configBeanElement(element, label, description, required);
		
		beanElement.setDefaultValue(defaultValue);
		
		return beanElement;
	}
	
	/**
	 * A null label or description leaves the element's existing one untouched. When required is
	 * false the occurrence bounds are left as createElement set them, not reset to 0. The same
	 * element that was passed in is returned, so callers may ignore the return value.
	 */
	public static BeanElement configBeanElement(
			BeanElement element, 
			UserMessage label,
			UserMessage description, 
			boolean required) {
		
		if(null != label) {
			element.setLabel(label);
		}
		
		if(null != description) {
			element.setDescription(description);
		}
				
		if(required) {
			element.setMinOccurs(1);
			element.setMaxOccurs(1);
		}
	
		return element;
	}

	public static void configImportMode(BeanDefinition beanDef, String defaultValue) {
		
		// The base builder first sets "UPDATE_OR_INSERT" as the default; the caller's defaultValue
		// then overwrites it, so the caller's value is the one that remains.
		BeanElement bean = configBaseBeanForImportMode(beanDef, "UPDATE_OR_INSERT", ImportModeWarningConstraint.class);
		
		bean.setDefaultValue(defaultValue);
	}

	/**
	 * The transfer mode field keeps "UPDATE_OR_INSERT" as its default and uses the same constraint
	 * class as the import mode field.
	 */
	public static void configTransferMode(BeanDefinition beanDef) {
		
		
		configBaseBeanForTransferMode(beanDef, "UPDATE_OR_INSERT", ImportModeWarningConstraint.class);
	}

	/**
	 * Creates a required string field whose default is the given value. The constraint class is
	 * attached as a facet, so the element's own validation runs it against the chosen mode.
	 */
	public static BeanElement configBaseBeanForImportMode(BeanDefinition beanDef, String value,
			Class<? extends Constraint<?>> constraint) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.IMPORT_MODE_PATH, SchemaTypeName.XS_STRING);
		
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_ImportMode()
				, DintInfoMessages.get_Dint_Service_Import_ImportMode_Tooltip()
				, true);
		bean.setDefaultValue(value);
		
		bean.addFacetConstraint(constraint);
		
		return bean;
	}
	
	private static BeanElement configBaseBeanForTransferMode(BeanDefinition beanDef, String value,
			Class<? extends Constraint<?>> constraint) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.TRANSFER_MODE_PATH, SchemaTypeName.XS_STRING);
		
		bean = configBeanElement(
				bean
				, DintInfoMessages.get_Dint_Service_DataTransfer_TransferMode()
				, DintInfoMessages.get_Dint_Service_DataTransfer_TransferMode_Tooltip()
				, true);
		
		bean.setDefaultValue(value);
		
		bean.addFacetConstraint(constraint);
		
		return bean;
	}

	public static void configFileName(BeanDefinition beanDef, String defaultFileName) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.FILE_NAME_PATH, SchemaTypeName.XS_STRING);		
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Export_FileName()
				, DintInfoMessages.get_Dint_Service_Export_FileName_Tooltip()
				, true);	
		
		bean.setDefaultValue(defaultFileName);	
	}

	/**
	 * Adds two fields. The first is an optional string field with no default. The second is a
	 * boolean field with no label or description, defaulting to false.
	 */
	public static void configLoadPreference(BeanDefinition beanDef) {
		
		configBaseBeanForUserTemplate(beanDef);
		BeanElement bean = configLoadingUserTemplateVisualMapping(beanDef);
		bean.setDefaultValue(Boolean.FALSE);
	}

	private static BeanElement configLoadingUserTemplateVisualMapping(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_VISUAL_MAPPING, SchemaTypeName.XS_BOOLEAN);
		// With null texts and required set to false, configBeanElement changes nothing; it is
		// called only to follow the same pattern as the other builders.
		bean = configBeanElement(bean, null, null, false);
		
		return bean;
	}

	private static BeanElement configBaseBeanForUserTemplate(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.LOAD_USER_TEMPLATE_PATH, SchemaTypeName.XS_STRING);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_LoadPreference()
				, DintInfoMessages.get_Dint_Service_Import_LoadPreference_Tooltip()
				, false);
		
		return bean;
	}

	/**
	 * Adds a required boolean field whose default is true.
	 */
	public static void configIncludeComputedValues(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.INCLUDE_COMPUTED_VALUES_PATH, SchemaTypeName.XS_BOOLEAN);		
		bean = configBeanElement(bean
					, DintInfoMessages.get_Dint_Service_Export_IncludeComputedValues()
					, DintInfoMessages.get_Dint_Service_Export_IncludeComputedValues_Tooltip()
					, true);
		bean.setDefaultValue(Boolean.TRUE);			

	}

	/**
	 * Adds the three validation fields in a fixed order: the invalid-data download, the
	 * ignore-empty-values option and the empty-primary-key check. Each default is copied from the
	 * CSV option object.
	 */
	public static void configValidationOption(BeanDefinition beanDef, CSVOption csvOption) {
		
		BeanElement bean;
		bean = configBaseBeanForDownloadInvalidDataFile(beanDef);
		bean.setDefaultValue(csvOption.isDownloadInvalidDataFile());
		
		bean = configBaseBeanForIgnoreEmptyOrNullValue(beanDef);
		bean.setDefaultValue(csvOption.isIgnoreTheEmptyOrNullValues());
		
		bean = configBaseBeanForCheckEmptyOrNullPrimaryKey(beanDef);
		bean.setDefaultValue(csvOption.isCheckEmptyOrNullPrimaryKey());
	}

	/**
	 * Same three fields with fixed defaults: false for the invalid-data download, and true for
	 * both ignoring empty values and checking empty primary keys.
	 */
	public static void configValidationOption(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = configBaseBeanForDownloadInvalidDataFile(beanDef);
		bean.setDefaultValue(Boolean.FALSE);
		bean = configBaseBeanForIgnoreEmptyOrNullValue(beanDef);
		bean.setDefaultValue(Boolean.TRUE);
		bean = configBaseBeanForCheckEmptyOrNullPrimaryKey(beanDef);
		bean.setDefaultValue(Boolean.TRUE);
	}

	public static BeanElement configBaseBeanForCheckEmptyOrNullPrimaryKey(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.CHECK_EMPTY_OR_NULL_PRIMARY_KEY_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_CheckEmptyPrimaryKey()
				, DintInfoMessages.get_Dint_Service_Import_CheckEmptyPrimaryKey_Tooltip()
				, true);
		
		return bean;
	}

	public static BeanElement configBaseBeanForIgnoreEmptyOrNullValue(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.IGNORE_THE_EMPTY_OR_NULL_VALUES_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues()
				, DintInfoMessages.get_Dint_Service_Import_IgnoreTheEmptyOrNullValues_Tooltip()
				, true);
		return bean;
	}

	public static BeanElement configBaseBeanForDownloadInvalidDataFile(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.DOWNLOAD_INVALID_DATA_FILE_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_DownloadFileOfInvalidData()
				, DintInfoMessages.get_Dint_Service_Import_DownloadFileOfInvalidData_Tooltip()
				, true);
		return bean;
	}

	/**
	 * Sets the CSV parsing defaults: a ";" field separator, a newline list separator, a
	 * double-quote delimiter and a "." decimal symbol. Only the delimiter is optional.
	 */
	public static void configFieldValueCSVOption(BeanDefinition beanDef) {

		BeanElement bean;
		bean = configBaseBeanForSeparator(beanDef);
		bean.setDefaultValue(";");
		
		bean = configBaseBeanForListSeparator(beanDef);
		// String.valueOf('\n') yields a one-character string holding a line feed.
		bean.setDefaultValue(String.valueOf('\n'));
		
		bean = configBaseBeanForDelimiter(beanDef);
		bean.setDefaultValue("\"");
		
		bean = configBaseBeanForDecimalSymbol(beanDef);
		bean.setDefaultValue(".");
	}

	public static BeanElement configBaseBeanForDecimalSymbol(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.DECIMAL_SYMBOL_PATH, SchemaTypeName.XS_STRING);		
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_DecimalSymbol()
				, DintInfoMessages.get_Dint_Service_Import_DecimalSymbol_Tooltip()
				, true);		
		return bean;
	}

	public static BeanElement configBaseBeanForDelimiter(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.DELIMITER_PATH, SchemaTypeName.XS_STRING);		
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_Delimiter()
				, DintInfoMessages.get_Dint_Service_Import_Delimiter_Tooltip()
				, false);
		// The max-length facet of 1 limits the delimiter to a single character. Because the field
		// is optional, it may also be left empty.
		bean.addFacetMaxLength(1);				
		
		return bean;
	}

	/**
	 * Reuses the list separator's label with no tooltip. The field is optional and limited to one
	 * character.
	 */
	private static BeanElement configBaseBeanForInputListSeparator(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.INPUT_LIST_SEPARATOR_PATH, SchemaTypeName.XS_STRING);		
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_ListSeparator()
				, null
				, false);
		bean.addFacetMaxLength(1);							
		
		return bean;
	}

	/**
	 * Creates both the list separator, with the caller's default, and the input list separator,
	 * whose default is always ";".
	 */
	public static void configBeanForListSeparator(BeanDefinition beanDef, String defaultVal) {
		
		BeanElement listSepe = configBaseBeanForListSeparator(beanDef);
		listSepe.setDefaultValue(defaultVal);
		
		BeanElement inputListSeparator = configBaseBeanForInputListSeparator(beanDef);
		inputListSeparator.setDefaultValue(";");
	}

	public static BeanElement configBaseBeanForListSeparator(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.LIST_SEPARATOR_PATH, SchemaTypeName.XS_STRING);		
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_ListSeparator()
				, DintInfoMessages.get_Dint_Service_Import_ListSeparator_Tooltip()
				, true);		
		return bean;
	}

	public static BeanElement configBaseBeanForSeparator(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.SEPARATOR_PATH, SchemaTypeName.XS_STRING);		
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_FieldSeparator()
				, DintInfoMessages.get_Dint_Service_Import_FieldSeparator_Tooltip()
				, true);			

		return bean;
	}

	/**
	 * Adds the optional upload field and a required encoding field whose default is the caller's
	 * value.
	 */
	public static void configFileOption(BeanDefinition beanDef, String fileEncoding) {
		configBaseBeanForImportedFile(beanDef);
		
		BeanElement bean = configBaseBeanForFileEncoding(beanDef);
		bean.setDefaultValue(fileEncoding);
	}

	/**
	 * Same as the other overload, with the encoding default fixed at "UTF-8".
	 */
	public static void configFileOption(BeanDefinition beanDef) {
		configBaseBeanForImportedFile(beanDef);
		
		BeanElement bean = configBaseBeanForFileEncoding(beanDef);
		bean.setDefaultValue("UTF-8");
		
	}

	public static BeanElement configBaseBeanForFileEncoding(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.FILE_ENCODING_PATH, SchemaTypeName.XS_STRING);		
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_FileEncoding()
				, DintInfoMessages.get_Dint_Service_Import_FileEncoding_Tooltip()
				, true);
		
		return bean;
	}

	public static BeanElement configBaseBeanForImportedFile(BeanDefinition beanDef) {
		
		BeanElement bean;
		// Typed as a file upload rather than an XML schema type, so the form shows a file picker
		// for this path.
		bean = beanDef.createElement(UserServiceConstant.IMPORTED_SOURCE_PATH, BeanDefinition.OSD_FILE_UPLOAD);		
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_ImportedSource()
				, DintInfoMessages.get_Dint_Service_Import_ImportedSource_Tooltip()
				, false);
		return bean;
	}

	/**
	 * The header defaults are: the first row holds headers (true), header matching is not
	 * case-sensitive (false), and redundant header characters are not removed (false).
	 */
	public static void configHeaderOption(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = configBaseBeanForFirstRowContainHeader(beanDef);
		bean.setDefaultValue(Boolean.TRUE);
		
		bean = configBaseBeanForCaseSensitiveCompareHeader(beanDef);
		bean.setDefaultValue(Boolean.FALSE);
		
		bean = configBaseBeanForRemoveRedundantHeaderCharacter(beanDef);
		bean.setDefaultValue(Boolean.FALSE);
	}

	/**
	 * Required boolean field with a label but no tooltip.
	 */
	public static BeanElement configBaseBeanForRemoveRedundantHeaderCharacter(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.REMOVE_REDUNDANT_HEADER_CHARACTER_DURING_MATCHING_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_RemoveRedundantHeaderCharacterDuringMatching()
				, null
				, true);		
		return bean;
	}

	public static BeanElement configBaseBeanForCaseSensitiveCompareHeader (BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.CASE_SENSITIVE_COMPARE_HEADER_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_UseCaseSensitiveCompareForHeader()
				, DintInfoMessages.get_Dint_Service_Import_UseCaseSensitiveCompareForHeader_Tooltip()
				, true);
		
		return bean;
	}

	public static BeanElement configBaseBeanForFirstRowContainHeader(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.FIRST_ROW_CONTAIN_HEADER_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_FirstRowContainHeader()
				, DintInfoMessages.get_Dint_Service_Import_FirstRowContainHeader_Tooltip()
				, true);
		
		return bean;
	}

	/**
	 * Adds five required boolean flags, all defaulting to false, so by default nothing is turned
	 * off. Of the five, only the history flag has a tooltip.
	 */
	public static void configTurboOption(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = configBaseBeanForHistoryDeactivation(beanDef);
		bean.setDefaultValue(Boolean.FALSE);
		bean = configBaseBeanForDatabaseHistoryDeactivation(beanDef);
		bean.setDefaultValue(Boolean.FALSE);
		bean = configBaseBeanForTriggerDeactivation(beanDef);
		bean.setDefaultValue(Boolean.FALSE);
		bean = configBaseBeanForBlockConstraintDeactivation(beanDef);
		bean.setDefaultValue(Boolean.FALSE);
		bean = configBaseBeanForAllPrivileges(beanDef);
		bean.setDefaultValue(Boolean.FALSE);
	}

	/**
	 * Required boolean field with a label and no tooltip, like the other flags in the turbo group
	 * except the history one.
	 */
	private static BeanElement configBaseBeanForAllPrivileges(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.ALL_PRIVILEGES_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_AllPrivileges()
				, null
				, true);
		
		return bean;
	}

	private static BeanElement configBaseBeanForBlockConstraintDeactivation(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.BLOCKING_CONSTRAINS_DEACTIVATION_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_BlockingConstrainsDeactivation()
				, null
				, true);
		
		return bean;
	}

	private static BeanElement configBaseBeanForTriggerDeactivation(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.TRIGGER_DEACTIVATION_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_TriggerDeactivation()
				, null
				, true);
		
		return bean;
	}

	private static BeanElement configBaseBeanForDatabaseHistoryDeactivation(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.DATABASE_HISTORY_DEACTIVATION_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_DatabaseHistoryDeactivation()
				, null
				, true);
		
		return bean;
	}

	private static BeanElement configBaseBeanForHistoryDeactivation(BeanDefinition beanDef) {
		
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.HISTORY_DEACTIVATION_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean
				, DintInfoMessages.get_Dint_Service_Import_HistoryDeactivation()
				, DintInfoMessages.get_Dint_Service_Import_HistoryDdeactivation_Tooltip()
				, true);
		
		return bean;
	}

	/**
	 * The use-language flag is optional and defaults to false. The language field is an optional
	 * string with no default.
	 */
	public static void configLanguageOptions(BeanDefinition beanDef) {
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.USE_LANGUAGE_PATH, SchemaTypeName.XS_BOOLEAN);
		bean = configBeanElement(bean,
				DintInfoMessages.get_Dint_Service_Export_Option_UseLanguage(),
				DintInfoMessages.get_Dint_Service_Export_Option_UseLanguage_Tooltip(),
				false);
		bean.setDefaultValue(Boolean.FALSE);
		
		bean = beanDef.createElement(UserServiceConstant.LANGUAGE_OPTIONS_PATH, SchemaTypeName.XS_STRING);
		bean = configBeanElement(bean,
				DintInfoMessages.get_Dint_Service_Export_Option_Language(),
				DintInfoMessages.get_Dint_Service_Export_Option_Language_Tooltip(),
				false);
	}

	/**
	 * Creates fieldNumber string fields whose paths are the prefix plus an index starting at 0.
	 * For example, 3 gives baseWarningPermissionHiddenField0, 1 and 2. A count of zero or less
	 * creates none. All of these fields share one label and are optional.
	 */
	public static void configWarningPermissionHiddenFields(BeanDefinition beanDef, int fieldNumber) {
		BeanElement bean;
		for(int i = 0; i < fieldNumber; i++) {
			bean = beanDef.createElement(Path.parse("baseWarningPermissionHiddenField" + i), SchemaTypeName.XS_STRING);
			// The return value is discarded because configBeanElement changes the element in
			// place.
			configBeanElement(bean,
					DintInfoMessages.get_Dint_Service_Permission_Label(),					
					null,
					false);
		}			
	}

	/**
	 * Same indexing as the permission fields, under the prefix baseWarningDatatypeHiddenField with
	 * the datatype label. For example, 2 gives fields 0 and 1.
	 */
	public static void configWarningDatatypeHiddenFields(BeanDefinition beanDef, int fieldNumber) {
		BeanElement bean;
		for(int i = 0; i < fieldNumber; i++) {
			bean = beanDef.createElement(Path.parse("baseWarningDatatypeHiddenField" + i), SchemaTypeName.XS_STRING);
			configBeanElement(bean,
					DintInfoMessages.get_Dint_Service_Datatype_Label(),					
					null,
					false);
		}			
	}

	/**
	 * Creates four boolean fields and sets only their labels, bypassing configBeanElement. They
	 * therefore get no tooltip and no required bounds. Each default is taken from the matching
	 * flag of the export label bean.
	 */
	public static void configExportLabel(BeanDefinition beanDef, ExportLabelBean exportLabelBean) {
		BeanElement bean;
		bean = beanDef.createElement(UserServiceConstant.EXPORT_PRIMARY_KEY_LABEL, SchemaTypeName.XS_BOOLEAN);
		bean.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportPrimaryKeyLabel());
		bean.setDefaultValue(exportLabelBean.isExportPrimaryKeyLabel());
		
		bean = beanDef.createElement(UserServiceConstant.EXPORT_FOREIGN_KEY_LABEL, SchemaTypeName.XS_BOOLEAN);
		bean.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportForeignKeyLabel());
		bean.setDefaultValue(exportLabelBean.isExportForeignKeyLabel());
		
		bean = beanDef.createElement(UserServiceConstant.EXPORT_ENUM_LABEL, SchemaTypeName.XS_BOOLEAN);
		bean.setLabel(DintInfoMessages.get_Dint_Service_ExportCSV_ExportEnumLabel());
		bean.setDefaultValue(exportLabelBean.isExportEnumLabel());
		
		bean = beanDef.createElement(UserServiceConstant.EXPORT_STATIC_ENUM, SchemaTypeName.XS_BOOLEAN);
		bean.setLabel(DintInfoMessages.get_Dint_Service_ExportEXCEL_Option_FromStaticEnumeration());
		bean.setDefaultValue(exportLabelBean.isExportStaticEnumLabel());	
	}

	/**
	 * Excel variant of the validation options: the same three fields in the same order, with
	 * defaults read from the Excel bean.
	 */
	public static void configValidationOption(BeanDefinition beanDef, ExcelBean excelBean) {
		BeanElement bean;
		bean = configBaseBeanForDownloadInvalidDataFile(beanDef);
		bean.setDefaultValue(excelBean.isDownloadFileOfInvalidData());
		
		bean = configBaseBeanForIgnoreEmptyOrNullValue(beanDef);
		bean.setDefaultValue(excelBean.isIgnoreTheEmptyOrNullValues());
		
		bean = configBaseBeanForCheckEmptyOrNullPrimaryKey(beanDef);
		bean.setDefaultValue(excelBean.isCheckEmptyOrNullPrimaryKey());
		
	}
	
	/**
	 * Builds one selectable item per table returned by the permission-filtered reader. The stored
	 * value is the table's schema path formatted as a string, and the shown text is its label in
	 * the session's locale. When the reader returns no tables, the nomenclature is empty.
	 */
	public static Nomenclature getTableOptions(Adaptation dataset, Session session) {
		
		Nomenclature nomenclature = new Nomenclature();
		
		EBXContainerReader.getAllAdaptationTableHasReadWritePermission(dataset, session).forEach(table -> {
			SchemaNode tableNode = table.getTableNode();
			// Items are added in the order the reader returns the tables.
			nomenclature.addItemValue(tableNode.getPathInSchema().format(), tableNode.getLabel(session));
		});
		
		return nomenclature;
	}

}
