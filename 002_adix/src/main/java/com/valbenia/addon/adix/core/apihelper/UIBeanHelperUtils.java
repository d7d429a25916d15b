/*
 * Builds the import and export mapping model shown in the UI from configuration held in the DEX
 * cache, and writes edits back. Saved preferences (interface configurations) and cached default
 * option values fill the CSV or spreadsheet form options. Table mappings are matched to schema
 * table paths, and each table gets a MappingTable holding column headers, FieldMapping objects,
 * transformation functions and date patterns. Edits posted in the HTTP request are applied by
 * manualMappingColumn, and handleCreateOrUpdatePreferenceFromUI saves a preference through a
 * migration helper inside a privileged procedure. The class keeps no state of its own; everything
 * is passed in through MappingSheetTables, MappingTable, DefineNodeSpec and the form handling
 * objects, and validateMappingInPreference reads FieldMappingInfo entries that only the import
 * mapping load adds.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpecBridge;
import com.valbenia.addon.adix.common.AdixColorPalette;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.DataAccess;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.RecordSelectionStatus;
import com.valbenia.addon.adix.common.TemplateFormat;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.CSVDefaultOptionValueBean;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.DefaultOptionValueBean;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.ExcelDefaultOptionValueBean;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.XMLDefaultOptionValueBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXAdditionalFieldMappingTransformationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingTransformationTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXStyleBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXStyleTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTransformationFunctionBeanByOrder;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionBean;
import com.valbenia.addon.adix.core.cache.referencedata.DEXTransformationFunctionTableReader;
import com.valbenia.addon.adix.core.customviews.EBXCustomViewsUtils;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.dto.AdixExportContextState;
import com.valbenia.addon.adix.dataexchange.dto.AdixImportContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.dataexchange.model.filters.RelationalNodeByPrimarykey;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationHelperFactory;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationHelperImpl;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationProcedureSpec;
import com.valbenia.addon.adix.dataexchange.ui.editor.ExportViewBean;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.i18n.AdixInfoMessages;
import com.valbenia.addon.adix.imports.bean.CSVColumnHeader;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.ExcelColumnHeader;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.ImportMode;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.TableFilter;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXLinkField;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldAttribute;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingBridge;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationDefinition;
import com.valbenia.addon.dex.validator.ValidatorDefinition;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.PathAccessException;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.ImportSpecMode;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;
import com.valbenia.view.TabularView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Singleton with no fields besides its own instance, so one shared object can serve every request.
 */
public final class UIBeanHelperUtils
{

	// -----------------------------------------------------------------------------------------

	private static final UIBeanHelperUtils INSTANCE = new UIBeanHelperUtils();

	// -----------------------------------------------------------------------------------------

	private UIBeanHelperUtils()
	{
	}

	// -----------------------------------------------------------------------------------------

	public static UIBeanHelperUtils getInstance()
	{
		// Always the same eagerly created instance; the private constructor allows no other.
		return INSTANCE;
	}

	// -----------------------------------------------------------------------------------------

	public void loadMappingSheetTablesFromDEX(final DataAccess dataAccess, final MappingSheetTables mapping,
			final DEXInterfaceConfigurationBean interfaceConfigBean) throws AdixException
	{
		// A null preference is reported as a missing preference name before any cache lookup is
		// done.
		if (interfaceConfigBean == null)
		{
			throw new AdixException(AdixErrorMessages.get_Import_PreferenceNameNotExisted());
		}
		// The interface bean links the preference to the two application-by-type entries, here its
		// target side.
		final DEXInterfaceBean interfaceBean = DEXCacheFactory.getDEXCache().getInterfaceTableReader()
				.getDEXInterfaceBean(interfaceConfigBean.getApplicationInterface());
		final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
		final DEXApplicationByTypeBean targetApplicationByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());
		// isUseImportPreference is true when the interface's target application type reports
		// isEBX, meaning data flows from the file into the schema. The flag then decides, for each
		// table mapping, whether its target table (true) or its source table (false) is the schema
		// side.
		final boolean isUseImportPreference = targetApplicationByTypeBean.getApplicationType().isEBX();
		// Uses the source and target application-by-type keys of the interface; any missing link
		// yields an empty list.
		final List<DEXTableMappingBean> tableMappingBeans = getTableMappingByInterfaceConfiguration(interfaceConfigBean);
		// With no table mapping configured, the MappingSheetTables is left exactly as the caller
		// built it.
		if (tableMappingBeans == null || tableMappingBeans.isEmpty())
		{
			return;
		}
		// Keys each table mapping by the schema path of its schema-side table, so each schema
		// table node can look up its mapping directly.
		final Map<Path, DEXTableMappingBean> tableMappingPaths = getTableMappingPaths(tableMappingBeans, isUseImportPreference);
		// On export, tables not chosen in the preference are dropped from mapping.getTables()
		// before the loop, so the table positions below count only the kept tables.
		if (dataAccess.isExport())
		{
			validateExportSourceTables(mapping, interfaceConfigBean.getSelectedTables());
		}
		// The loop works on a copy and passes each table's position as tableIndex, which becomes
		// its key in getMappingTables. For example, if the second of three tables was pruned
		// above, the third table now gets key 1.
		final List<SchemaNode> tempNodeTables = new ArrayList<SchemaNode>(mapping.getTables());
		final int size = tempNodeTables.size();
		SchemaNode tableNode;
		for (int tableIndex = 0; tableIndex < size; tableIndex++)
		{
			tableNode = tempNodeTables.get(tableIndex);
			// A table whose path has no mapping yields null here, and putMappingTable then returns
			// without adding anything for it.
			putMappingTable(dataAccess, mapping, tableNode, tableIndex, interfaceConfigBean, tableMappingPaths.get(tableNode.getPathInSchema()),
					isUseImportPreference);
		}
	}

	// -----------------------------------------------------------------------------------------

	private void validateExportSourceTables(final MappingSheetTables mapping, final List<String> selectedTables)
	{
		// Removes the unselected tables in place, through the iterator, from the caller's table
		// list.
		SchemaNode tableNode;
		for (final Iterator<SchemaNode> iterator = mapping.getTables().iterator(); iterator.hasNext();)
		{
			tableNode = iterator.next();
			// Null entries are skipped and therefore stay in the list.
			if (tableNode == null)
			{
				continue;
			}
			// Matching is by the formatted schema path string, which must equal an entry of the
			// preference's selected tables exactly.
			if (!selectedTables.contains(tableNode.getPathInSchema().format()))
			{
				iterator.remove();
			}
		}
	}

	// -----------------------------------------------------------------------------------------

	private List<DEXTableMappingBean> getTableMappingByInterfaceConfiguration(final DEXInterfaceConfigurationBean interfaceConfigBean)
	{
		// Every early exit returns this empty list rather than null, so callers only need an
		// isEmpty check.
		final List<DEXTableMappingBean> beans = new ArrayList<DEXTableMappingBean>();
		if (interfaceConfigBean == null)
		{
			return beans;
		}
		final DEXInterfaceTableReader interfaceTableIndex = DEXCacheFactory.getDEXCache().getInterfaceTableReader();
		final DEXInterfaceBean interfaceBean = interfaceTableIndex.getDEXInterfaceBean(interfaceConfigBean.getApplicationInterface());
		if (interfaceBean == null)
		{
			return beans;
		}
		final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
		final DEXApplicationByTypeBean sourceApplicationByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(interfaceBean.getSourceApplicationByType());
		final DEXApplicationByTypeBean targetApplicationByType = applicationByTypeTableIndex.getDEXApplicationByTypeBean(interfaceBean.getTargetApplicationByType());
		// Either application-by-type entry missing from the cache means no table mapping can be
		// resolved.
		if (sourceApplicationByType == null || targetApplicationByType == null)
		{
			return beans;
		}
		final PrimaryKey sourceApplicationByTypePrimaryKey = sourceApplicationByType.getPrimaryKey();
		final PrimaryKey targetApplicationByTypePrimaryKey = targetApplicationByType.getPrimaryKey();
		if (sourceApplicationByTypePrimaryKey == null || targetApplicationByTypePrimaryKey == null)
		{
			return beans;
		}
		// Table mappings are found by the formatted primary keys of the source and target
		// application-by-type records.
		return DEXCacheFactory.getDEXCache().getTableMappingTableReader()
				.getDEXTableMappingBeansByInterface(sourceApplicationByTypePrimaryKey.format(), targetApplicationByTypePrimaryKey.format());
	}

	// -----------------------------------------------------------------------------------------

	public void loadFormHandlingFromDEX(final Path tablePath, final FormHandling formHandling,
			final String pkAppInterfacePreference, final boolean isExcel, final boolean isMulti, final Repository repository) throws AdixException
	{
		// Loads the saved preference by its primary key and hands it to the export or import
		// loader chosen by the form's runtime type. Any other FormHandling type is left unchanged.
		final DEXInterfaceConfigurationBean dexAppInterfaceConfigurationBean = DEXCacheFactory.getDEXCache().getInterfaceConfigurationTableReader()
				.getDEXApplicationInterfaceConfiguration(pkAppInterfacePreference);

		if (ExportFormHandling.class.isInstance(formHandling))
		{
			loadExportFormHandlingFromDEX(tablePath, (ExportFormHandling) formHandling, dexAppInterfaceConfigurationBean, isExcel, isMulti);
		}
		else if (ImportFormHandling.class.isInstance(formHandling))
		{
			loadImportFormHandlingFromDEX(tablePath, (ImportFormHandling) formHandling, dexAppInterfaceConfigurationBean, isExcel, isMulti, repository);
		}
	}

	// -----------------------------------------------------------------------------------------

	private ServiceType getServiceTypeFromDataAccess(final DataAccess dataAccess)
	{
		// Picks one of four service types from two flags. For example, export with CSV gives
		// CSV_EXPORT, and import without CSV gives SPREADSHEET_IMPORT.
		if (dataAccess.isExport())
		{
			if (dataAccess.isCSV())
			{
				return ServiceType.CSV_EXPORT;
			}
			return ServiceType.SPREADSHEET_EXPORT;
		}
		if (dataAccess.isCSV())
		{
			return ServiceType.CSV_IMPORT;
		}
		return ServiceType.SPREADSHEET_IMPORT;
	}

	// -----------------------------------------------------------------------------------------

	public void handleCreateOrUpdatePreferenceFromUI(final Session session, final DataAccess dataAccess,
			final DEXInterfaceConfigurationBean preference, final MappingSheetTables mapping,
			final FormHandling formHandling, final boolean preferenceCreated, final String newPreference) throws AdixException
	{
		try
		{
			// The procedure runs against the home of the data exchange dataset, under the caller's
			// session.
			final Adaptation dexDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
			final ProgrammaticService ps = ProgrammaticService.createForSession(session, dexDataset.getHome());

			final boolean deleteExistedPreference = formHandling.isDeletePreferenceOption();
			// A null key means a brand-new interface configuration. This happens only when a
			// preference is created without first deleting an existing one; update and
			// delete-and-recreate both target the existing preference's key.
			final String pkInterfaceConfiguration = preferenceCreated && !deleteExistedPreference ? null : preference.getPrimaryKey().format();

			final MigrationProcedureSpec migrationProcedureSpec = new MigrationProcedureSpec(dataAccess, pkInterfaceConfiguration, mapping, formHandling,
					getServiceTypeFromDataAccess(dataAccess));
			// When a new preference is created the typed name is used, so preference is read here
			// only on update.
			migrationProcedureSpec.setPreferenceName(preferenceCreated ? newPreference : preference.getName());
			migrationProcedureSpec.setExistedPreferenceBean(preference);
			// The spec carries the existing bean as well, so the migration helper can copy from it
			// or remove it.
			migrationProcedureSpec.setCreateNewPreference(preferenceCreated);

			final Procedure procedure = new Procedure()
			{

				@Override
				public void execute(final ProcedureContext pContext) throws Exception
				{
					// All privileges are granted inside the procedure, so writing the
					// configuration does not depend on the user's rights on the DEX dataset.
					pContext.setAllPrivileges(true);
					final MigrationHelperImpl helper = MigrationHelperFactory.getInstance().getMigrationHelper(migrationProcedureSpec, pContext);
					// Three outcomes: delete then create, create only, or update the existing
					// preference in place.
					if (preferenceCreated)
					{
						if (deleteExistedPreference)
						{
							helper.deleteAndCreateInterfaceConfiguration();
						}
						else
						{
							helper.create();
						}
					}
					else
					{
						helper.update();
					}
				}
			};
			// Failures inside the procedure are returned in the result rather than thrown, so they
			// are rethrown here to reach the handlers below.
			final ProcedureResult procedureResult = ps.execute(procedure);
			if (procedureResult.hasFailed())
			{
				throw procedureResult.getException();
			}
		}
		catch (final DataExchangeException ex)
		{
			// A DataExchangeException thrown directly keeps its localized user message.
			final UserMessage message = ex.getUserMessage();
			throw new AdixException(message);
		}
		catch (final Exception ex)
		{
			// A wrapped cause is unwrapped. A data exchange cause gives its user message, an
			// AdixException cause is rethrown as is, and anything else becomes the generic
			// unexpected error message.
			final Throwable cause = ex.getCause();
			if (DataExchangeException.class.isInstance(cause))
			{
				throw new AdixException(((DataExchangeException) cause).getUserMessage());
			}
			if (AdixException.class.isInstance(cause))
			{
				throw (AdixException) cause;
			}
			throw new AdixException(AdixErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	// -----------------------------------------------------------------------------------------

	private void loadImportFormHandlingFromDEX(final Path tablePath, final ImportFormHandling importFormHandling,
			final DEXInterfaceConfigurationBean dexAppInterfaceConfigurationBean, final boolean isExcel, final boolean isMulti, final Repository repository)
			throws AdixException
	{
		// Copies the saved import options onto the form. Booleans become "true"/"false" strings or
		// option tokens, where an empty string means the option is off.
		importFormHandling.setImportMode(this.convertToImportSpecMode(dexAppInterfaceConfigurationBean.getImportMode()));
		importFormHandling.setColumnHeader(dexAppInterfaceConfigurationBean.isFileHeaderUsed() ? "column_header" : "no_column_header");
		importFormHandling.setForceImport(String.valueOf(dexAppInterfaceConfigurationBean.isImportForced()));
		importFormHandling.setRejectFile(dexAppInterfaceConfigurationBean.isDownloadInvalidData());
		// Option tokens such as "useSensitiveComparison" appear to be the values the form uses for
		// checked options; an empty string leaves the option unchecked.
		importFormHandling.setUseSensitiveComparison(dexAppInterfaceConfigurationBean.isSensitiveComparisionUsed() ? "useSensitiveComparison" : "");
		importFormHandling.setCheckPKBeforeImport(String.valueOf(dexAppInterfaceConfigurationBean.isPrimaryKeyBeforeImportChecked()));
		importFormHandling.setIgnoreEmptyAndNullValue(String.valueOf(dexAppInterfaceConfigurationBean.isEmptyAndNullValueIgnored()));
		importFormHandling.setTransformer(dexAppInterfaceConfigurationBean.getTransformerJavaClass());
		importFormHandling.setValidatorDefinition(dexAppInterfaceConfigurationBean.getValidatorJavaClass());
		importFormHandling.setLineReturnOption(dexAppInterfaceConfigurationBean.getLineReturn());
		importFormHandling.setNumberFormat(dexAppInterfaceConfigurationBean.getNumberFormat());
		importFormHandling.setDataValidatedBeforeTransformation(String.valueOf(dexAppInterfaceConfigurationBean.isDataBeforeTransformationValidated()));
		importFormHandling.setRemoveRedundantCharacters(
				dexAppInterfaceConfigurationBean.isRedundantCharactersRemoved() ? "removeRedundantCharacters" : "");
		if (isExcel)
		{
			importFormHandling.setCheckPKBeforeImport(String.valueOf(dexAppInterfaceConfigurationBean.isPrimaryKeyBeforeImportChecked()));
			importFormHandling.setForceImport(String.valueOf(dexAppInterfaceConfigurationBean.isImportForced()));
			// The preference value is a Boolean that may be unset; only then does the
			// repository-wide setting from UIHelper apply.
			Boolean forcePrecisionAsDisplayed = dexAppInterfaceConfigurationBean.isForcePrecisionAsDisplayed();
			if (forcePrecisionAsDisplayed == null)
			{
				forcePrecisionAsDisplayed = UIHelper.forcePrecisionAsDisplayed(repository);
			}
			importFormHandling.setForcePrecisionAsDisplayed(forcePrecisionAsDisplayed ? AdixConstants.TRUE : AdixConstants.FALSE);
			// With several tables the content position is set per table in putMappingTable, so
			// only single-table imports compute it here.
			if (isMulti)
			{
				return;
			}
			// The mapping configuration may be null when the table has no mapping, and
			// getTableFormatStyle then falls back to row 3, column 1 for a single-table
			// spreadsheet.
			final DEXTableMappingConfigurationBean dexTableMappingConfigurationBean = getTableMappingConfigurationBean(tablePath,
					dexAppInterfaceConfigurationBean);
			importFormHandling.getTemplateFormat()
					.setDataFormatStyle(this.getTableFormatStyle(dexTableMappingConfigurationBean, isExcel, isMulti));
		}
		else
		{
			// CSV imports take their encoding, separators and delimiters from the preference
			// instead of a content position.
			this.putDefaultCSVConfig(importFormHandling, dexAppInterfaceConfigurationBean);
		}
	}

	// -----------------------------------------------------------------------------------------

	public ImportSpecMode convertToImportSpecMode(final ImportMode importMode)
	{
		try
		{
			// Maps the configuration enum onto the service enum. An unknown or null mode falls
			// through to update-or-insert.
			if (ImportMode.INSERT_ONLY == importMode)
			{
				return ImportSpecMode.INSERT;
			}
			if (ImportMode.UPDATE_ONLY == importMode)
			{
				return ImportSpecMode.UPDATE;
			}
			if (ImportMode.UPDATE_AND_INSERT == importMode)
			{
				return ImportSpecMode.UPDATE_OR_INSERT;
			}
			if (ImportMode.REPLACE_ALL_CONTENT == importMode)
			{
				return ImportSpecMode.REPLACE;
			}
			// Default is update or insert
			return ImportSpecMode.UPDATE_OR_INSERT;
		}
		catch (final IllegalArgumentException ex)
		{
			// The exception is only logged at debug level, and the call still returns a usable
			// mode.
			AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
			// Default is update or insert
			return ImportSpecMode.UPDATE_OR_INSERT;
		}
	}

	// -----------------------------------------------------------------------------------------

	private void loadExportFormHandlingFromDEX(final Path tablePath, final ExportFormHandling exportFormHandling,
			final DEXInterfaceConfigurationBean dexAppInterfaceConfigurationBean, final boolean isExcel,
			final boolean isMulti) throws AdixException
	{
		// Copies the saved export options onto the form, using the same token convention: the
		// option name when on, an empty string when off.
		exportFormHandling.setColumnHeader(
				dexAppInterfaceConfigurationBean.isFileHeaderUsed() ? "column_header" : "no_column_header");
		exportFormHandling.setPkExportLabelOption(
				dexAppInterfaceConfigurationBean.isLabelPrimaryKeyExported() ? "pkExportLabel" : "");
		exportFormHandling
				.setFkExportLabelOption(dexAppInterfaceConfigurationBean.isLabelForeignKeyExported() ? "fkExportLabel" : "");
		exportFormHandling.setIncludeComputedValues(String.valueOf(dexAppInterfaceConfigurationBean.isComputedValuesIncluded()));
		exportFormHandling.setTransformer(dexAppInterfaceConfigurationBean.getTransformerJavaClass());
		exportFormHandling.setExportEnumerationLabelOption(
				dexAppInterfaceConfigurationBean.isEnumerationLabelExported() ? "enumExportLabel" : "");
		if (isExcel)
		{
			// Message severities apply only to spreadsheet exports.
			final String infoExportMessage = dexAppInterfaceConfigurationBean.isInfoMessageExported()
					? "infoMessageSeverity"
					: "";
			exportFormHandling.setInfoMessageSeverityOption(infoExportMessage);
			final String warningExportMessage = dexAppInterfaceConfigurationBean.isWarningMessageExported()
					? "warningMessageSeverity"
					: "";
			exportFormHandling.setWarningMessageSeverityOption(warningExportMessage);
			final String errorExportMessage = dexAppInterfaceConfigurationBean.isErrorMessageExported()
					? "errorMessageSeverity"
					: "";
			exportFormHandling.setErrorMessageSeverityOption(errorExportMessage);
			// The "none" severity option is set only when none of info, warning or error is
			// selected. For example, with only errors exported, the info and warning tokens are
			// empty and "none" stays empty.
			String noneExportMessage = "";
			if (AddonStringUtils.isEmpty(infoExportMessage) && AddonStringUtils.isEmpty(errorExportMessage)
					&& AddonStringUtils.isEmpty(warningExportMessage))
			{
				noneExportMessage = "noneMessageSeverity";
			}
			exportFormHandling.setNoneMessageSeverityOption(noneExportMessage);
			exportFormHandling.setIgnoredFieldExportedOption(String.valueOf(dexAppInterfaceConfigurationBean.isIgnoredFieldExported()));
			exportFormHandling.setFileExtension(dexAppInterfaceConfigurationBean.getSaveAsType());
			exportFormHandling.setPkPermalinkOption(
					dexAppInterfaceConfigurationBean.isPermalinkPrimaryKeyExported() ? "pkPermalink" : "");
			exportFormHandling.setFkPermalinkOption(
					dexAppInterfaceConfigurationBean.isPermalinkForeignKeyExported() ? "fkPermalink" : "");
			// The two mapping sources exclude each other. Default export mapping clears the import
			// mapping, and otherwise an import mapping is proposed only when no export preference
			// is chosen on the form and the preference names an import preference.
			if (dexAppInterfaceConfigurationBean.isMappingModeDefaultExported())
			{
				exportFormHandling.setDefaultExportMapping("defaultExportMapping");
				exportFormHandling.setLoadImportMapping("");
			}
			else
			{
				exportFormHandling.setDefaultExportMapping("");
				if (AddonStringUtils.isEmpty(exportFormHandling.getExportPreference())
						&& !AddonStringUtils.isEmpty(dexAppInterfaceConfigurationBean.getImportPreference()))
				{
					exportFormHandling.setLoadImportMapping("loadImportMapping");
					exportFormHandling.setImportPreference(dexAppInterfaceConfigurationBean.getImportPreference());
				}
			}
			// Multi-table exports stop after the reference sheet, the selected tables and their
			// configured order. Referenced data, enumeration, style and export view options are
			// set per table elsewhere in that case.
			if (isMulti)
			{
				exportFormHandling.setIncludeReferenceSheet(String.valueOf(dexAppInterfaceConfigurationBean.isReferenceSheetIncluded()));
				exportFormHandling.setSelectedTables(dexAppInterfaceConfigurationBean.getSelectedTables());
				// Orders the table paths by the table index of the mapped target tables, see
				// getSortedSelectedTables.
				exportFormHandling.setSortedConfigurationTables(getSortedSelectedTables(dexAppInterfaceConfigurationBean));
				return;
			}
			exportFormHandling.setReferencedDataExported(
					String.valueOf(dexAppInterfaceConfigurationBean.isReferencedDataExported()));
			exportFormHandling.setReferredDataToRecordExported(
					String.valueOf(dexAppInterfaceConfigurationBean.isReferredDataToRecordExported()));
			exportFormHandling.setExportStaticEnumerationOption(
					dexAppInterfaceConfigurationBean.isStaticEnumerationExported() ? "enumerationExport" : "");
			final DEXTableMappingConfigurationBean dexTableMappingConfigurationBean = getTableMappingConfigurationBean(tablePath,
					dexAppInterfaceConfigurationBean);
			// Styles are loaded only when this table has a mapping configuration, so without one
			// the template format keeps whatever it already held.
			if (dexTableMappingConfigurationBean != null)
			{
				this.loadStyleFromDEX(exportFormHandling.getTemplateFormat(), dexTableMappingConfigurationBean.getPrimaryKey().format());
			}
			// The export view is the one configured for this table's path, or null when none
			// matches.
			exportFormHandling
					.setExportViewId(getExportViewId(dexAppInterfaceConfigurationBean.getExportView(), tablePath.format()));
		}
		else
		{
			// CSV exports share the separator and delimiter setup with imports, then add date
			// formats and language.
			this.putDefaultCSVConfig(exportFormHandling, dexAppInterfaceConfigurationBean);
			exportFormHandling.setDateFormat(dexAppInterfaceConfigurationBean.getDateFormat());
			exportFormHandling.setDateTimeFormat(dexAppInterfaceConfigurationBean.getDateTimeFormat());
			exportFormHandling.setUsedLanguage(String.valueOf(dexAppInterfaceConfigurationBean.isLanguageUsed()));
			exportFormHandling.setLocale(dexAppInterfaceConfigurationBean.getLanguage());
			exportFormHandling.setReferencedDataExported(
					String.valueOf(dexAppInterfaceConfigurationBean.isReferencedDataExported()));
			exportFormHandling.setReferredDataToRecordExported(
					String.valueOf(dexAppInterfaceConfigurationBean.isReferredDataToRecordExported()));
			exportFormHandling
					.setExportViewId(getExportViewId(dexAppInterfaceConfigurationBean.getExportView(), tablePath.format()));
		}
	}

	// -----------------------------------------------------------------------------------------

	private DEXTableMappingConfigurationBean getTableMappingConfigurationBean(final Path tablePath,
			final DEXInterfaceConfigurationBean dexAppInterfaceConfigurationBean)
	{
		// Resolves the table mapping of the given table for the preference's interface, then the
		// per-preference configuration of that mapping.
		final DEXInterfaceBean dexInterfaceBean = DEXCacheFactory.getDEXCache().getInterfaceTableReader()
				.getDEXInterfaceBean(dexAppInterfaceConfigurationBean.getApplicationInterface());
		final DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
		final DEXTableMappingBean dexTableMappingBean = tableMappingTableIndex.getDEXTableMappingBeansByCurrentTable(dexInterfaceBean, tablePath.format());
		if (dexTableMappingBean != null)
		{
			// The configuration is keyed by the pair of the table mapping key and the preference
			// key, so one table mapping can be configured differently by each preference.
			return DEXCacheFactory.getDEXCache().getTableMappingConfigurationTableReader()
					.getDEXTableMappingConfigurationBean(dexTableMappingBean.getPrimaryKey().format(),
							dexAppInterfaceConfigurationBean.getPrimaryKey().format());
		}
		// Null when the interface has no mapping for this table; callers fall back to default
		// positions.
		return null;
	}

	// -----------------------------------------------------------------------------------------

	private void putDefaultCSVConfig(final FormHandling formHandling, final DEXInterfaceConfigurationBean dexAppInterfaceConfigurationBean)
	{
		// Shared by import and export because both form types expose the same CSV setters.
		formHandling.setFileEncoding(dexAppInterfaceConfigurationBean.getFileEncoding());
		formHandling.setSeparator(dexAppInterfaceConfigurationBean.getSeparator());
		formHandling.setSeparatorCharacter(dexAppInterfaceConfigurationBean.getSeparatorCharacter());
		formHandling.setSeparatorOfList(dexAppInterfaceConfigurationBean.getListSeparator());
		formHandling.setSeparatorCharacterOfListValues(dexAppInterfaceConfigurationBean.getListSeparatorCharacter());
		formHandling.setDelimiter(dexAppInterfaceConfigurationBean.getDelimiterCharacter());
		// "stringDelimiter" turns on quoting for string values only; an empty string leaves it
		// off.
		formHandling.setStringDelimiter(
				dexAppInterfaceConfigurationBean.isDelimiterForStringOnlyUsed() ? "stringDelimiter" : "");
	}

	// -----------------------------------------------------------------------------------------

	private void loadStyleFromDEX(final TemplateFormat templateFormat, final String uuidTableMappingConfiguration)
	{
		// Fills the spreadsheet template from a table mapping configuration: title, subtitle,
		// column title and data styles, plus the border. A style that is not found falls back to a
		// fixed position in column 1.
		final DEXTableMappingConfigurationBean tableMappingConfig = DEXCacheFactory.getDEXCache()
				.getTableMappingConfigurationTableReader().getDEXTableMappingConfigurationBean(uuidTableMappingConfiguration);
		final DEXStyleTableReader styleTableIndex = DEXCacheFactory.getDEXCache().getStyleTableReader();
		final DEXStyleBean dexTitleStyle = styleTableIndex.getDEXStylePreferenceBean(tableMappingConfig.getTitleStyle());
		templateFormat.setTitle(tableMappingConfig.getTitle());
		templateFormat.setExportTilte(tableMappingConfig.isTitleExported() ? "exportTitle" : "");
		// Default layout without saved styles: title on row 1, subtitle on row 2, column titles on
		// row 3 and data from row 4.
		if (dexTitleStyle == null)
		{
			final FormatStyle titleFormatStyle = new FormatStyle();
			titleFormatStyle.setRow(1);
			titleFormatStyle.setColumn(1);
			templateFormat.setTitleFormatStyle(titleFormatStyle);
		}
		else
		{
			templateFormat.setTitleFormatStyle(this.putStyleFormat(dexTitleStyle));
		}
		final DEXStyleBean dexSubTitleStyle = styleTableIndex.getDEXStylePreferenceBean(tableMappingConfig.getSubtitleStyle());
		if (dexSubTitleStyle == null)
		{
			final FormatStyle subTitleStyle = new FormatStyle();
			subTitleStyle.setRow(2);
			subTitleStyle.setColumn(1);
			templateFormat.setSubtitleFormatStyle(subTitleStyle);
		}
		else
		{
			templateFormat.setSubtitleFormatStyle(this.putStyleFormat(dexSubTitleStyle));
		}
		templateFormat.setExportSubtilte(tableMappingConfig.isSubtitleExported() ? "exportSubtitle" : "");
		// A null subtitle becomes an empty string, so the template never holds null text.
		templateFormat.setSubtitle(tableMappingConfig.getSubtitle() == null ? "" : tableMappingConfig.getSubtitle());
		final DEXStyleBean dexDataStyle = styleTableIndex.getDEXStylePreferenceBean(tableMappingConfig.getDataStyle());
		if (dexDataStyle == null)
		{
			final FormatStyle dexDataFormatStyle = new FormatStyle();
			dexDataFormatStyle.setRow(4);
			dexDataFormatStyle.setColumn(1);
			templateFormat.setDataFormatStyle(dexDataFormatStyle);
		}
		else
		{
			templateFormat.setDataFormatStyle(this.putStyleFormat(dexDataStyle));
		}
		final DEXStyleBean columnTitleStyle = styleTableIndex.getDEXStylePreferenceBean(tableMappingConfig.getColumnTitleStyle());
		if (columnTitleStyle == null)
		{
			final FormatStyle columnTitleFormatStyle = new FormatStyle();
			columnTitleFormatStyle.setRow(3);
			columnTitleFormatStyle.setColumn(1);
			templateFormat.setColumnTitleFormatStyle(columnTitleFormatStyle);
		}
		else
		{
			templateFormat.setColumnTitleFormatStyle(this.putStyleFormat(columnTitleStyle));
		}
		// The border is chosen only from the configuration flag, with no style lookup.
		final String border = tableMappingConfig.isBorderExported() ? "table_border" : "table_no_border";
		templateFormat.setBorder(border);
	}

	// -----------------------------------------------------------------------------------------

	private FormatStyle putStyleFormat(final DEXStyleBean dexTitle)
	{
		// Stored positions are zero-based and FormatStyle positions one-based, hence the +1. For
		// example, a saved row 0 and column 2 become row 1 and column 3.
		final FormatStyle titleStyle = new FormatStyle();
		// Colors are stored as hex codes and converted to palette colors, and the font size is
		// passed on as text.
		titleStyle.setBackgroundColor(AdixColorPalette.getInstance().getColorByHexCode(dexTitle.getBackgroundColor()));
		titleStyle.setFontColor(AdixColorPalette.getInstance().getColorByHexCode(dexTitle.getFontColor()));
		titleStyle.setFontName(dexTitle.getFontName());
		titleStyle.setFontSize(String.valueOf(dexTitle.getFontSize()));
		titleStyle.setColumn(dexTitle.getColumn() + 1);
		titleStyle.setRow(dexTitle.getRow() + 1);
		titleStyle.setBold(dexTitle.isBold() ? "bold" : "");
		titleStyle.setItalic(dexTitle.isItalic() ? "italic" : "");
		titleStyle.setUnderline(dexTitle.isUnderline() ? "underline" : "");
		return titleStyle;
	}

	// -----------------------------------------------------------------------------------------

	private Map<Path, DEXTableMappingBean> getTableMappingPaths(final List<DEXTableMappingBean> tableMappingBeans, final boolean isImport)
	{
		// Builds the path-to-mapping index used by loadMappingSheetTablesFromDEX. The isImport
		// parameter receives isUseImportPreference there.
		final Map<Path, DEXTableMappingBean> tableMappingPaths = new HashMap<Path, DEXTableMappingBean>();
		DEXTableMappingBean tableMappingBean;
		for (final Iterator<DEXTableMappingBean> iterator = tableMappingBeans.iterator(); iterator.hasNext();)
		{
			tableMappingBean = iterator.next();
			final DEXTableBean srcTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tableMappingBean.getSourceTable());
			// Mappings whose source or target table is missing from the cache are skipped, not
			// reported.
			if (srcTableBean == null)
			{
				continue;
			}
			final DEXTableBean tarTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tableMappingBean.getTargetTable());
			if (tarTableBean == null)
			{
				continue;
			}
			// The schema-side table is the target table when data flows into the schema, and the
			// source table otherwise.
			final DEXTableBean ebxTableBean = isImport ? tarTableBean : srcTableBean;
			final DEXPathBean ebxPathBean = DEXCacheFactory.getDEXCache().getPathTableReader().getDEXPathBean(ebxTableBean.getPath());
			// A table with no resolvable path cannot be matched to a schema node, so it is
			// dropped.
			if (ebxPathBean == null || AddonStringUtils.isEmpty(ebxPathBean.getPath()))
			{
				continue;
			}
			final Path tablePath = Path.parse(ebxPathBean.getPath());
			// If two mappings resolve to the same path, the later one in list order replaces the
			// earlier one.
			tableMappingPaths.put(tablePath, tableMappingBean);
		}
		return tableMappingPaths;
	}

	// -----------------------------------------------------------------------------------------

	private void putMappingTable(final DataAccess dataAccess, final MappingSheetTables mapping, final SchemaNode tableNode, final int tableIndex,
			final DEXInterfaceConfigurationBean interfaceConfigBean, final DEXTableMappingBean tableMappingBean, final boolean isUseImportPreference)
			throws AdixException
	{
		// Builds or completes the MappingTable of one schema table and stores it at tableIndex. A
		// null mapping adds nothing.
		if (tableMappingBean == null)
		{
			return;
		}
		DEXTableBean nonEBXTableBean = null;
		// The file-side table is the opposite of the schema side: the source table when importing
		// into the schema, and the target table otherwise. It gives the sheet index, sheet name
		// and field orders.
		if (isUseImportPreference)
		{
			nonEBXTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tableMappingBean.getSourceTable());
		}
		else
		{
			nonEBXTableBean = DEXCacheFactory.getDEXCache().getTableReader().getDEXTableBean(tableMappingBean.getTargetTable());
		}
		final DEXTableMappingConfigurationBean tableMappingConfigBean = DEXCacheFactory.getDEXCache()
				.getTableMappingConfigurationTableReader()
				.getDEXTableMappingConfigurationBean(tableMappingBean.getPrimaryKey().format(), interfaceConfigBean.getPrimaryKey().format());
		// Computed before the early return below, so both the multi-table selection and the
		// configuration flag decide whether the table is ignored.
		final boolean tableMappingIgnored = this.isIgnoredTableMapping(dataAccess, tableNode, interfaceConfigBean, tableMappingConfigBean);
		// An empty key lets DefineNodeSpec look up field configurations even when the table
		// mapping has no configuration.
		final String pkTableMappingConfig = tableMappingConfigBean == null || tableMappingConfigBean.getPrimaryKey() == null ? ""
				: tableMappingConfigBean.getPrimaryKey().format();
		final Path tablePathInSchema = tableNode.getPathInSchema();
		// A configuration marked as ignored stops here, so no MappingTable is stored for the
		// table. Only multi-table runs remember its path in the ignored list.
		if (tableMappingConfigBean != null && tableMappingConfigBean.isIgnore())
		{
			if (dataAccess.isMulti())
			{
				mapping.getMappingTablesIgnored().add(tablePathInSchema);
			}
			return;
		}
		// A MappingTable already present at this position, for example one built while reading the
		// file, is completed rather than replaced.
		MappingTable mappingTable = mapping.getMappingTables().get(tableIndex);
		if (mappingTable == null)
		{
			mappingTable = new MappingTable(tableNode, nonEBXTableBean.getTableIndex(), nonEBXTableBean.getName());
		}
		// The validator is set only when its class name is non-empty and the validator reader
		// resolves it.
		if (!AddonStringUtils.isEmpty(tableMappingBean.getValidatorDefinitionClass()))
		{
			final ValidatorDefinition validatorDefinition = DEXCacheFactory.getDEXCache().getValidatorTableReader()
					.getValidator(tableMappingBean.getValidatorDefinitionClass());
			if (validatorDefinition != null)
			{
				mappingTable.setValidatorDefinition(validatorDefinition);
			}
		}
		mappingTable.setIgnored(tableMappingIgnored);
		if (dataAccess.isExport())
		{
			// Export names each sheet after the file-side table, keyed by that table's index.
			mapping.getMappingSheet().put(nonEBXTableBean.getTableIndex(), nonEBXTableBean.getName());
			final String exportViewId = getExportViewId(interfaceConfigBean.getExportView(), tablePathInSchema.format());
			mappingTable.setExportViewId(exportViewId);
			// When an export view applies, only the columns of that tabular view are exported;
			// otherwise every column of the table is.
			final TabularView tabularView = getTabularView(dataAccess, exportViewId, tablePathInSchema);
			if (tabularView == null)
			{
				mappingTable.getNodeColumns().addAll(dataAccess.getAllColsInTbl(tableNode));
			}
			else
			{
				mappingTable.getNodeColumns().addAll(dataAccess.getAllColsInTabularView(tabularView, tableNode));
			}
		}
		else
		{
			mappingTable.getNodeColumns().addAll(dataAccess.getAllColsInTbl(tableNode));
		}
		// Column permissions are checked before any field mapping is built from these columns.
		dataAccess.checkPermissionSupportAllNodes(mappingTable.getNodeColumns(), dataAccess.isCSV());
		// Field mappings are fetched for the table pair, and loadUnExistedTargetFields is given
		// the schema-side table: the source on export and the target on import.
		final List<DEXFieldMappingBean> fieldMappingBeans = DEXCacheFactory.getDEXCache().getFieldMappingTableReader()
				.getFieldMappingBeanByTableMapping(tableMappingBean.getSourceTable(), tableMappingBean.getTargetTable());
		mappingTable.loadUnExistedTargetFields(
				dataAccess.isExport() ? tableMappingBean.getSourceTable() : tableMappingBean.getTargetTable(), mappingTable.getNodeColumns(),
				fieldMappingBeans);
		try
		{
			// The spec bundles what the column-building methods share: dataset, mapping
			// configuration key, locale, direction and the spreadsheet flag, which is the inverse
			// of isCSV.
			final DefineNodeSpec defineNodeSpec = new DefineNodeSpec(DEXCacheFactory.getDEXCache().getDataExchangeDataset(), pkTableMappingConfig,
					tableNode, dataAccess.getDataAccessSpec().getLocale(), isUseImportPreference, !dataAccess.isCSV());

			updateMappingColumns(defineNodeSpec, mappingTable, fieldMappingBeans, dataAccess);
			// The table's highest known column order can only raise the stored maximum. The
			// Integer.MIN_VALUE returned for a table without fields therefore never lowers it.
			final int maxExelOrCSVFieldIndex = getMaxFieldIndex(nonEBXTableBean.getPrimaryKey().format());
			if (maxExelOrCSVFieldIndex > mappingTable.getMaxFieldIndex())
			{
				mappingTable.setMaxFieldIndex(maxExelOrCSVFieldIndex);
			}
			// Used and unused headers must be split before unmapped nodes are matched, because
			// matching consumes unused headers first.
			mappingTable.loadUsedAndUnusedColumnHeaders();
			final List<Node> unExistedTargetFields = mappingTable.getUnExistedTargetFields();
			if (!unExistedTargetFields.isEmpty())
			{
				updateMappingForUnexistedTargetFields(dataAccess, mappingTable, unExistedTargetFields, defineNodeSpec,
						dataAccess.getAdixSession().getExportFormHandlingFromSession());
			}
		}
		catch (final DataExchangeException ex)
		{
			throw new AdixException(ex.getUserMessage());
		}
		// The content position is computed per table from its configuration; see
		// getTableFormatStyle for the fallbacks.
		final FormatStyle contentFormatStyle = this.getTableFormatStyle(tableMappingConfigBean, !dataAccess.isCSV(), dataAccess.isMulti());
		mappingTable.getTemplateFormat().setDataFormatStyle(contentFormatStyle);
		// The table is stored last, so a DataExchangeException above leaves the previous entry at
		// this position untouched.
		mapping.getMappingTables().put(tableIndex, mappingTable);
	}

	// -----------------------------------------------------------------------------------------

	private int getMaxFieldIndex(final String fkTable)
	{
		// Returns the highest field order of a table, or Integer.MIN_VALUE when it has no fields.
		final Set<DEXFieldBean> beans = DEXCacheFactory.getDEXCache().getFieldTableReader().getFieldsByFKTable(fkTable);
		int maxFieldIndex = Integer.MIN_VALUE;
		if (beans.isEmpty())
		{
			return maxFieldIndex;
		}
		for (final DEXFieldBean bean : beans)
		{
			if (bean == null)
			{
				continue;
			}
			// Orders equal to Integer.MAX_VALUE are skipped; elsewhere in this class they produce
			// headers with index -1, meaning no column. For example, orders {0, 3, MAX_VALUE} give
			// 3.
			if (bean.getOrder() > maxFieldIndex && bean.getOrder() != Integer.MAX_VALUE)
			{
				maxFieldIndex = bean.getOrder();
			}
		}
		return maxFieldIndex;
	}

	// -----------------------------------------------------------------------------------------

	private void updateMappingColumns(final DefineNodeSpec defineNodeSpec, final MappingTable mappingTable,
			final List<DEXFieldMappingBean> fieldMappingBeans, final DataAccess dataAccess) throws DataExchangeException, AdixException
	{
		// Two passes. The first groups field mappings by the schema path of their schema-side
		// field; the second walks the table's nodes in order and builds each node's column header
		// and FieldMapping.
		final Map<Node, ColumnHeader> mappingColumns = mappingTable.getMappingColumn();
		final MappingInfo mappingInfo = mappingTable.getMappingInfo();
		// DefineNodeSpec is seeded with the existing headers so that getColumnHeader(order) can
		// find a column already used by an earlier mapping.
		defineNodeSpec.initColumnHeaderMapping(mappingTable.getColumnHeaders());
		final List<Node> nodes = mappingTable.getNodeColumns();
		final Set<DEXFieldMappingBean> noSourceFields = new HashSet<DEXFieldMappingBean>();
		Set<String> additionalFieldPaths;
		final Set<String> additionalFieldPaths2 = new HashSet<String>();
		DEXFieldBean ebxField;
		String path;
		List<DEXFieldMappingBean> fieldMappingBeansByPath;
		final Map<String, List<DEXFieldMappingBean>> mapPath_FieldMappingBean = new HashMap<String, List<DEXFieldMappingBean>>();
		for (final DEXFieldMappingBean fieldMappingBean : fieldMappingBeans)
		{
			// Paths of additional fields are gathered from every mapping. Nodes at those paths are
			// skipped later because they are handled as additional fields of their main mapping.
			additionalFieldPaths = getAdditionalFieldPaths(defineNodeSpec, fieldMappingBean);
			additionalFieldPaths2.addAll(additionalFieldPaths);
			ebxField = defineNodeSpec.getFieldTableIndex()
					.getDEXFieldBean(defineNodeSpec.isImport() ? fieldMappingBean.getTargetField() : fieldMappingBean.getSourceField());
			// On export, a mapping whose schema field is flagged as a no-source field has no node
			// to attach to. It is kept apart and turned into its own column after the node loop.
			if (!defineNodeSpec.isImport() && ebxField.isNoSourceField())
			{
				noSourceFields.add(fieldMappingBean);
			}
			else
			{
				// Mappings are grouped by path; several mappings for one path are possible, but
				// non-FK nodes use only the first.
				path = defineNodeSpec.getPathTableIndex().getDEXPathBean(ebxField.getPath()).getPath();
				fieldMappingBeansByPath = mapPath_FieldMappingBean.get(path);
				if (fieldMappingBeansByPath == null)
				{
					fieldMappingBeansByPath = new ArrayList<DEXFieldMappingBean>();
					mapPath_FieldMappingBean.put(path, fieldMappingBeansByPath);
				}
				fieldMappingBeansByPath.add(fieldMappingBean);
			}
		}

		final ExportFormHandling exportFormHandling = dataAccess.getAdixSession().getExportFormHandlingFromSession();
		int updatedIndex;
		Node node;
		List<DEXFieldMappingBean> mappingBeans;
		// For a foreign key, updateMappingForFKNode handles the reference nodes that follow it and
		// returns how many there were. Adding that count skips them: an FK at index 4 with two
		// reference nodes handles 5 and 6, and the loop resumes at 7.
		for (int nodeSize = nodes.size(), index = 0; index < nodeSize; index++)
		{
			node = nodes.get(index);
			path = node.getSchemaNode().getPathInAdaptation().format();
			if (additionalFieldPaths2.contains(path))
			{
				continue;
			}
			mappingBeans = mapPath_FieldMappingBean.get(path);
			if (mappingBeans == null)
			{
				mappingBeans = new ArrayList<DEXFieldMappingBean>();
			}
			if (node.isForeignKey())
			{
				updatedIndex = updateMappingForFKNode(defineNodeSpec, mappingColumns, mappingInfo, nodes, node, mappingBeans, exportFormHandling);
				index += updatedIndex;
			}
			else
			{
				defineSingleNode(defineNodeSpec, mappingColumns, mappingBeans.isEmpty() ? null : mappingBeans.get(0), mappingInfo, node,
						exportFormHandling);
			}
		}
		// Imports end here; no-source columns and header registration only concern exports.
		if (defineNodeSpec.isImport())
		{
			return;
		}
		updateMappingColumnForNoSourceField(defineNodeSpec, mappingTable, mappingColumns, mappingInfo, noSourceFields);
		// Headers collected in DefineNodeSpec during the loop are appended to the table only after
		// every node is processed.
		if (defineNodeSpec.isAddColumnHeaderForExport())
		{
			mappingTable.getColumnHeaders().addAll(defineNodeSpec.getColumnHeaders());
		}
	}

	// -----------------------------------------------------------------------------------------

	private int updateMappingForFKNode(final DefineNodeSpec defineNodeSpec, final Map<Node, ColumnHeader> mappingColumns,
			final MappingInfo mappingInfo, final List<Node> nodes, final Node node, final List<DEXFieldMappingBean> mappingBeans,
			final ExportFormHandling exportFormHandling) throws DataExchangeException
	{
		// Defines the headers of a foreign key and of the reference nodes that follow it in the
		// node list, and returns how many nodes were consumed.
		final List<Node> fkNodes = this.getReferenceNodes(nodes, node);
		final int fkSize = fkNodes.size();
		// A list FK with several reference nodes is mapped as one column on the FK node itself,
		// but its reference nodes are still reported as consumed.
		if (node.isList() && fkSize > 1)
		{
			this.defineSingleNode(defineNodeSpec, mappingColumns, mappingBeans.isEmpty() ? null : mappingBeans.get(0), mappingInfo, node,
					exportFormHandling);
			return fkSize;
		}
		// Index -2 marks the FK node itself as a container, not a file column.
		final ColumnHeader fkHeader = defineColumnHeader(defineNodeSpec, null, node, "", "", -2);
		final boolean isListGroupOrChildOfListGroup = containInListGroup(node) || containInListGroup(node.getGroupNode());
		mappingColumns.put(node, fkHeader);
		// The FK starts as "all ignored" only when mappings exist. It stays so only while every
		// non-FK reference node reports ignored, and one non-ignored node clears it for good. For
		// example, results true, false, true give false.
		boolean ignoreAllFKNodes = !mappingBeans.isEmpty();
		for (final Node fkNode : fkNodes)
		{
			// A nested FK among the reference nodes gets only a placeholder header, index -2.
			if (fkNode.isForeignKey())
			{
				final ColumnHeader fk1Header = defineColumnHeader(defineNodeSpec, null, fkNode, "", "", -2);
				mappingColumns.put(fkNode, fk1Header);
				continue;
			}
			final boolean isIgnored = this.defineFKNode(defineNodeSpec, mappingColumns, mappingBeans, mappingInfo, fkNode, isListGroupOrChildOfListGroup);
			if (ignoreAllFKNodes)
			{
				ignoreAllFKNodes = isIgnored;
			}
		}
		fkHeader.setIgnored(ignoreAllFKNodes);
		if (ignoreAllFKNodes)
		{
			return fkSize;
		}
		// A used FK inside a list group un-ignores the group's header; at this point
		// ignoreAllFKNodes is false, so setIgnored clears the flag.
		if (node.getGroupNode() != null && node.getGroupNode().isListGroup())
		{
			final ColumnHeader parentColumnHeader = mappingColumns.get(node.getGroupNode());
			if (parentColumnHeader.isIgnored())
			{
				parentColumnHeader.setIgnored(ignoreAllFKNodes);
			}
		}
		return fkSize;
	}

	// -----------------------------------------------------------------------------------------

	private void updateMappingColumnForNoSourceField(final DefineNodeSpec defineNodeSpec, final MappingTable mappingTable,
			final Map<Node, ColumnHeader> mappingColumns, final MappingInfo mappingInfo, final Set<DEXFieldMappingBean> noSourceFields)
			throws DataExchangeException
	{
		// Adds one column per export no-source field. Each gets a new Node without a schema node,
		// named by its label plus a counter so that map keys stay distinct.
		DEXFieldBean nonEBXField;
		Node node;
		ColumnHeader columnHeader;
		DEXFieldMappingConfigurationBean fieldMappingConfigurationBean;
		int index = 0;
		// The size is read once, so the new indexes follow the existing mapped columns. For
		// example, 10 entries and two no-source fields give indexes 10 and 11.
		final int size = mappingColumns.size();
		for (final DEXFieldMappingBean noSourceFieldBean : noSourceFields)
		{
			fieldMappingConfigurationBean = defineNodeSpec.getFieldMappingConfigurationTableIndex()
					.getDEXFieldMappingConfigurationBean(noSourceFieldBean.getPrimaryKey().format(), defineNodeSpec.getPkTableMappingConfiguration());
			nonEBXField = defineNodeSpec.getFieldTableIndex().getDEXFieldBean(noSourceFieldBean.getTargetField());
			node = new Node(null, null, false, true, false, AccessPermission.getReadWrite(),
					nonEBXField.getLabelOrName(defineNodeSpec.getLocale()) + index);
			columnHeader = defineColumnHeader(defineNodeSpec, fieldMappingConfigurationBean, node, nonEBXField.getName(),
					nonEBXField.getLabelOrName(defineNodeSpec.getLocale()), size + index);
			columnHeader.setNoSourceField(true);
			// When headers are being collected in DefineNodeSpec, the column goes there, to be
			// appended in updateMappingColumns. Otherwise it goes straight into the table's
			// headers.
			if (defineNodeSpec.isAddColumnHeaderForExport())
			{
				defineNodeSpec.putColumnHeaderMapping(columnHeader);
			}
			else
			{
				mappingTable.getColumnHeaders().add(columnHeader);
			}

			mappingColumns.put(node, columnHeader);
			// No FieldMappingInfo is passed because these columns exist only on export.
			mappingInfo.addFieldMapping(
					generateFieldMapping(defineNodeSpec, noSourceFieldBean, node, columnHeader, mappingInfo, null));
			index++;
		}
	}

	// -----------------------------------------------------------------------------------------

	private Set<String> getAdditionalFieldPaths(final DefineNodeSpec defineNodeSpec, final DEXFieldMappingBean fieldMappingBean)
	{
		// Returns the schema paths of every additional field attached to one field mapping, or an
		// empty set when none is attached.
		final Set<DEXAdditionalFieldMappingBean> additionalFields = DEXCacheFactory.getDEXCache()
				.getAdditionalFieldMappingTableReader().getAdditionalFieldMappingByFieldMapping(fieldMappingBean.getPrimaryKey().format());
		final Set<String> additionalFieldPaths = new HashSet<String>();
		if (additionalFields == null)
		{
			return additionalFieldPaths;
		}
		DEXFieldBean additionalField;
		for (final DEXAdditionalFieldMappingBean additionalFieldBean : additionalFields)
		{
			additionalField = defineNodeSpec.getFieldTableIndex().getDEXFieldBean(additionalFieldBean.getAdditionalField());
			// The loop stops at the first additional field missing from the field table, so the
			// entries after it are not collected.
			if (additionalField == null)
			{
				break;
			}
			additionalFieldPaths.add(defineNodeSpec.getPathTableIndex().getDEXPathBean(additionalField.getPath()).getPath());
		}
		return additionalFieldPaths;
	}

	// -----------------------------------------------------------------------------------------

	private void defineSingleNode(final DefineNodeSpec defineNodeSpec, final Map<Node, ColumnHeader> mappingColumns,
			final DEXFieldMappingBean fieldMappingBean, final MappingInfo mappingInfo, final Node node, final ExportFormHandling exportFormHandling)
			throws DataExchangeException
	{
		// With no mapping, the node gets index -1, meaning unmapped. A list group, or a terminal
		// value inside one, is also ignored, which keeps an unused group out of the file.
		if (fieldMappingBean == null)
		{
			final ColumnHeader columnHeader = defineColumnHeader(defineNodeSpec, null, node, "", "", -1);
			final boolean isListGroupOrChildOfListGroup = node.isListGroup() || (node.isTerminalValueDescendant() && containInListGroup(node));
			if (isListGroupOrChildOfListGroup)
			{
				columnHeader.setIgnored(true);
			}
			mappingColumns.put(node, columnHeader);
			return;
		}
		// The per-preference configuration of this mapping supplies the ignore flag and date
		// pattern, and may be null.
		final DEXFieldMappingConfigurationBean fieldMappingConfigurationBean = defineNodeSpec.getFieldMappingConfigurationTableIndex()
				.getDEXFieldMappingConfigurationBean(fieldMappingBean.getPrimaryKey().format(), defineNodeSpec.getPkTableMappingConfiguration());
		// The file-side field is the source on import and the target on export.
		final DEXFieldBean nonEBXField = defineNodeSpec.getFieldTableIndex()
				.getDEXFieldBean(defineNodeSpec.isImport() ? fieldMappingBean.getSourceField() : fieldMappingBean.getTargetField());
		ColumnHeader columnHeader;

		// A missing field, or one with order Integer.MAX_VALUE, has no column: the header gets
		// index -1 and no FieldMapping is generated below.
		if (nonEBXField == null || nonEBXField.getOrder() == Integer.MAX_VALUE)
		{
			columnHeader = defineColumnHeader(defineNodeSpec, fieldMappingConfigurationBean, node, nonEBXField == null ? "" : nonEBXField.getName(),
					nonEBXField == null ? "" : nonEBXField.getLabelOrName(defineNodeSpec.getLocale()), -1);
		}
		else if (nonEBXField.isNoSourceField())
		{
			// A computed no-source field is labelled with the localized computed-field message. On
			// import its column index comes from the schema-side field's order, on export from the
			// file field's order.
			final DEXFieldBean ebxField;
			ebxField = defineNodeSpec.getFieldTableIndex().getDEXFieldBean(defineNodeSpec.isImport() ? fieldMappingBean.getTargetField() : fieldMappingBean.getSourceField());
			columnHeader = defineColumnHeader(defineNodeSpec, fieldMappingConfigurationBean, node,
					AdixInfoMessages.get_Adix_Fieldmapping_OnComputedField().formatMessage(defineNodeSpec.getLocale()), "",
					defineNodeSpec.isImport() ? ebxField.getOrder() : nonEBXField.getOrder());
			columnHeader.setNoSourceField(nonEBXField.isNoSourceField());
			if (fieldMappingConfigurationBean != null)
			{
				columnHeader.setIgnored(fieldMappingConfigurationBean.isIgnore());
			}
		}
		else if (defineNodeSpec.getColumnHeader(nonEBXField.getOrder()) == null)
		{
			// The first mapping to use a column order creates the header. On export it is
			// registered so that later mappings to the same order can clone it.
			columnHeader = defineColumnHeader(defineNodeSpec, fieldMappingConfigurationBean, node, nonEBXField.getName(),
					nonEBXField.getLabelOrName(defineNodeSpec.getLocale()), nonEBXField.getOrder());
			columnHeader.setNoSourceField(nonEBXField.isNoSourceField());
			updateDatePatternForColumnHeader(node, columnHeader, exportFormHandling, fieldMappingConfigurationBean);
			if (defineNodeSpec.isAddColumnHeaderForExport())
			{
				defineNodeSpec.putColumnHeaderMapping(columnHeader);
			}
		}
		else
		{
			// A column that already exists but has a negative order returns without recording any
			// header for the node.
			if (nonEBXField.getOrder() < 0)
			{
				return;

			}
			final ColumnHeader existedColumnHeader = defineNodeSpec.getColumnHeader(nonEBXField.getOrder());
			// A second mapping to an existing column gets a clone sharing its index, so one file
			// column can feed several nodes.
			columnHeader = existedColumnHeader.cloneHeader(defineNodeSpec.getLocale());
			columnHeader.setLabel(existedColumnHeader.getLabel());
			if (fieldMappingConfigurationBean != null)
			{
				// In CSV mode a date, time or datetime node applies its own configured pattern to
				// the clone, and the shared header's pattern is updated from the form defaults.
				if ( !defineNodeSpec.isExcel() &&(node.isDateTime()||node.isDate()||node.isTime()))
				{
				final DatePattern datePattern = defineDatePattern(fieldMappingConfigurationBean, node);
				columnHeader.setDatePattern(datePattern);
				updateDatePatternForColumnHeader(node, existedColumnHeader, exportFormHandling, fieldMappingConfigurationBean);
				}
				columnHeader.setIgnored(fieldMappingConfigurationBean.isIgnore());
			}
		}
		FieldMappingInfo fieldMappingInfo = null;
		// Only imports record the node-to-file-field pairing, which validateMappingInPreference
		// later checks against the file.
		if (defineNodeSpec.isImport())
		{
			fieldMappingInfo = new FieldMappingInfo(node, nonEBXField);
			fieldMappingInfo.setIgnored(fieldMappingConfigurationBean == null ? false : fieldMappingConfigurationBean.isIgnore());
			mappingInfo.addFieldMappingInfo(fieldMappingInfo);
		}

		mappingColumns.put(node, columnHeader);
		// Index -1 is kept in the map so the UI shows the node, but no FieldMapping is generated.
		if (columnHeader.getIndex() == -1)
		{
			return;
		}
		mappingInfo.addFieldMapping(generateFieldMapping(defineNodeSpec, fieldMappingBean, node, columnHeader, mappingInfo, fieldMappingInfo));
		if (columnHeader.isIgnored())
		{
			return;
		}
		// A used column inside a list group un-ignores the group's header, so the group is
		// processed as well.
		if (node.getGroupNode() != null && node.getGroupNode().isListGroup())
		{
			final ColumnHeader parentColumnHeader = mappingColumns.get(node.getGroupNode());
			final boolean isParentIgnored = parentColumnHeader.isIgnored();
			if (isParentIgnored)
				parentColumnHeader.setIgnored(false);
		}
	}

	// -----------------------------------------------------------------------------------------

	private void updateDatePatternForColumnHeader(final Node node, final ColumnHeader columnHeader,
			final ExportFormHandling exportFormHandling, final DEXFieldMappingConfigurationBean fieldMappingConfigurationBean)
	{
		// A pattern saved in the field configuration takes priority, so the form defaults apply
		// only without one.
		if (fieldMappingConfigurationBean != null && fieldMappingConfigurationBean.getDateTimePattern() != null)
		{
			return;
		}
		if (exportFormHandling == null)
		{
			return;
		}
		// Date nodes take the form's date pattern and datetime nodes its datetime pattern. Nodes
		// of other types are left unchanged.
		if (node != null && node.isDate() && exportFormHandling.getDatePattern() != null)
		{
			columnHeader.setDatePattern(exportFormHandling.getDatePattern());
		}
		if (node != null && node.isDateTime() && exportFormHandling.getDatetimePattern() != null)
		{
			columnHeader.setDatePattern(exportFormHandling.getDatetimePattern());
		}

	}

	// -----------------------------------------------------------------------------------------

	private boolean compareReferenceFieldPaths(final List<String> referencePaths, final List<String> referenceFieldPathBeans)
	{
		// Compares two path lists regardless of order. Both lists passed in are sorted in place,
		// so the caller's lists are reordered. For example, ["/b", "/a"] and ["/a", "/b"] are
		// equal.
		final int sizeOfReferencePaths = referencePaths.size();
		final int sizeOfReferenceFieldPathBeans = referenceFieldPathBeans.size();
		if (sizeOfReferencePaths != sizeOfReferenceFieldPathBeans)
		{
			return false;
		}
		Collections.sort(referencePaths);
		Collections.sort(referenceFieldPathBeans);
		String referencePath;
		String referenceFieldPathBean;
		for (int i = 0; i < sizeOfReferencePaths; i++)
		{
			referencePath = referencePaths.get(i);
			referenceFieldPathBean = referenceFieldPathBeans.get(i);
			// At a position, a null path matches only a null path.
			if (referencePath == null)
			{
				if (referenceFieldPathBean != null)
				{
					return false;
				}
			}
			else
			{
				if (!referencePath.equals(referenceFieldPathBean))
				{
					return false;
				}
			}
		}
		return true;
	}

	// -----------------------------------------------------------------------------------------

	private boolean defineFKNode(final DefineNodeSpec defineNodeSpec, final Map<Node, ColumnHeader> mappingColumns,
			final List<DEXFieldMappingBean> mappingBeans, final MappingInfo mappingInfo, final Node fkNode, final boolean isListGroupOrChildOfListGroup)
			throws DataExchangeException
	{
		// Finds the field mapping of one reference node of a foreign key and defines its header.
		// Returns whether that header is ignored, which updateMappingForFKNode uses to decide if
		// the whole key is ignored.
		final Node mainFKNode = getMainFKColumnNode(fkNode);
		final List<String> referencePaths = new LinkedList<String>();
		// Climbing from the node to the main FK column fills referencePaths with each level's
		// schema path and builds the chain of link fields used to resolve the value.
		final EBXLinkField ebxLinkField = getEBXLinkField(fkNode, referencePaths, null, defineNodeSpec.getLocale());
		ColumnHeader columnHeader;
		List<String> referenceFields;
		for (final DEXFieldMappingBean fieldMappingBean : mappingBeans)
		{
			referenceFields = fieldMappingBean.getReferenceFields();
			// The first mapping whose reference fields equal the node's path chain is used; the
			// others are not examined.
			if (this.compareReferenceFieldPaths(referencePaths, referenceFields))
			{
				final DEXFieldBean nonEBXField = defineNodeSpec.getFieldTableIndex()
						.getDEXFieldBean(defineNodeSpec.isImport() ? fieldMappingBean.getSourceField() : fieldMappingBean.getTargetField());
				// A mapping whose file-side field is missing does not end the search; the next
				// mapping is tried.
				if (nonEBXField == null)
				{
					continue;
				}
				final DEXFieldMappingConfigurationBean fieldMappingConfigurationBean = defineNodeSpec.getFieldMappingConfigurationTableIndex()
						.getDEXFieldMappingConfigurationBean(fieldMappingBean.getPrimaryKey().format(), defineNodeSpec.getPkTableMappingConfiguration());
				// Order Integer.MAX_VALUE means no column: the header gets index -1, is forced to
				// ignored inside a list group, and no FieldMapping is created.
				if (Integer.MAX_VALUE == nonEBXField.getOrder())
				{
					columnHeader = defineColumnHeader(defineNodeSpec, fieldMappingConfigurationBean, fkNode, nonEBXField.getName(),
							nonEBXField.getLabelOrName(defineNodeSpec.getLocale()), -1);
					if (isListGroupOrChildOfListGroup)
					{
						columnHeader.setIgnored(true);
					}
					mappingColumns.put(fkNode, columnHeader);
					return columnHeader.isIgnored();
				}
				if (defineNodeSpec.getColumnHeader(nonEBXField.getOrder()) == null)
				{
					columnHeader = defineColumnHeader(defineNodeSpec, fieldMappingConfigurationBean, fkNode, nonEBXField.getName(),
							nonEBXField.getLabelOrName(defineNodeSpec.getLocale()), nonEBXField.getOrder());
					columnHeader.setNoSourceField(nonEBXField.isNoSourceField());
					if (defineNodeSpec.isAddColumnHeaderForExport())
					{
						defineNodeSpec.putColumnHeaderMapping(columnHeader);
					}
				}
				else
				{
					// A column already used by another mapping is cloned and then given this
					// mapping's ignore flag and date pattern.
					columnHeader = defineNodeSpec.getColumnHeader(nonEBXField.getOrder()).cloneHeader(defineNodeSpec.getLocale());
					columnHeader.setIgnored(fieldMappingConfigurationBean == null ? false : fieldMappingConfigurationBean.isIgnore());
					if(fieldMappingConfigurationBean!=null) {
						columnHeader.setDatePattern(new DatePattern(fieldMappingConfigurationBean.getDateTimePattern(), 0,
						DatePattern.getDatePatternType(fkNode)));
					}
					columnHeader.setNoSourceField(nonEBXField.isNoSourceField());
				}
				FieldMappingInfo fieldMappingInfo = null;
				if (defineNodeSpec.isImport())
				{
					fieldMappingInfo = new FieldMappingInfo(fkNode, nonEBXField);
					fieldMappingInfo.setIgnored(fieldMappingConfigurationBean == null ? false : fieldMappingConfigurationBean.isIgnore());
					mappingInfo.addFieldMappingInfo(fieldMappingInfo);
				}
				mappingColumns.put(fkNode, columnHeader);
				// The FieldMapping is attached to the main FK column, not to the reference node,
				// and the link chain tells it which referenced field to read or write.
				final FieldMapping<Field, Field> fieldMapping = generateFieldMapping(defineNodeSpec, fieldMappingBean, mainFKNode, columnHeader, mappingInfo,
						fieldMappingInfo);
				fieldMapping.setReferenceField(ebxLinkField);
				if (mappingInfo != null)
				{
					mappingInfo.addFieldMapping(fieldMapping);
				}
				return columnHeader.isIgnored();
			}
		}
		// No matching mapping gives an unmapped header with index -1, ignored inside a list group.
		columnHeader = defineColumnHeader(defineNodeSpec, null, fkNode, "", "", -1);
		if (isListGroupOrChildOfListGroup)
		{
			columnHeader.setIgnored(true);
		}
		mappingColumns.put(fkNode, columnHeader);
		return columnHeader.isIgnored();
	}

	// -----------------------------------------------------------------------------------------

	private EBXLinkField getEBXLinkField(final Node fkNode, final List<String> referencePaths, final EBXLinkField ebxLinkField, final Locale locale)
			throws DataExchangeException
	{
		// Recursion stops at the main column or at a node without a parent, returning the chain
		// built so far, or null when called on such a node.
		if (fkNode.getParentNode() == null || fkNode.isMainColumn())
		{
			return ebxLinkField;
		}
		referencePaths.add(fkNode.getSchemaNode().getPathInSchema().format());
		AdaptationTable referenceTable = null;
		try
		{
			final Adaptation referenceDataset = fkNode.getDatasetOfTableReference();
			if (referenceDataset != null)
			{
				// The referenced table stays null when the FK has no reference dataset or its
				// table path cannot be resolved; the latter is only logged at debug level.
				referenceTable = referenceDataset.getTable(fkNode.getTablePath());
			}
		}
		catch (final PathAccessException ex)
		{
			if (AdixLogger.getLoggingCategory().isDebug())
			{
				AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Validation_InvalidPathOfTable(fkNode.getTablePath()));
			}
		}
		final EBXLinkField currentLinkField = new EBXLinkField(referenceTable, fkNode.getSchemaNode(), locale);
		if (ebxLinkField == null)
		{
			// Each level wraps the field built below it. For the chain node → parent → main
			// column, the node's field is built first; the parent's field then gets it as
			// reference and is what comes back.
			return getEBXLinkField(fkNode.getParentNode(), referencePaths, currentLinkField, locale);
		}
		currentLinkField.setReferenceField(ebxLinkField);
		return getEBXLinkField(fkNode.getParentNode(), referencePaths, currentLinkField, locale);
	}

	// -----------------------------------------------------------------------------------------

	private Node getMainFKColumnNode(final Node fkNode)
	{
		// Walks the parent chain up to the main column; a node that is already the main column, or
		// has no parent, is returned as is.
		if (fkNode.getParentNode() == null || fkNode.isMainColumn())
		{
			return fkNode;
		}
		return getMainFKColumnNode(fkNode.getParentNode());
	}

	// -----------------------------------------------------------------------------------------

	private ColumnHeader defineColumnHeader(final DefineNodeSpec defineNodeSpec,
			final DEXFieldMappingConfigurationBean fieldMappingConfigurationBean, final Node node, final String name, final String label,
			final int index)
	{
		// Header indexes used in this class: -1 for an unmapped node, -2 for an FK container, and
		// the file column position otherwise.
		ColumnHeader columnHeader;
		final DatePattern datePattern = defineDatePattern(fieldMappingConfigurationBean, node);
		// The spreadsheet flag of DefineNodeSpec picks the header class, so headers in one table
		// are all spreadsheet headers or all CSV headers.
		columnHeader = defineNodeSpec.isExcel() ? new ExcelColumnHeader(defineNodeSpec.getLocale(), index, name, datePattern)
				: new CSVColumnHeader(defineNodeSpec.getLocale(), index, name, datePattern);
		// An empty label leaves the label the header constructor gave it.
		if (!AddonStringUtils.isEmpty(label))
		{
			columnHeader.setLabel(label);
		}
		columnHeader.setIgnored(fieldMappingConfigurationBean == null ? false : fieldMappingConfigurationBean.isIgnore());
		return columnHeader;
	}

	// -----------------------------------------------------------------------------------------

	private DatePattern defineDatePattern(final DEXFieldMappingConfigurationBean fieldMappingConfigurationBean, final Node node)
	{
		// The fallback comes from the CSV default options even for spreadsheets: the date format
		// for date nodes, the datetime format for datetime nodes, and "MM-dd-yyyy" otherwise,
		// including time nodes.
		final CSVDefaultOptionValueBean csvDefaultOptionValue = DEXCacheFactory.getDEXCache().getDefaultOptionImportExportTableReader()
				.getDefaultOptionValue().getCSVDefaultOptionValue();
		String defaultPattern = "MM-dd-yyyy";
		if (node.isDate() && csvDefaultOptionValue != null && csvDefaultOptionValue.getDateFormat() != null)
		{
			defaultPattern = csvDefaultOptionValue.getDateFormat();
		}
		if (node.isDateTime() && csvDefaultOptionValue != null && csvDefaultOptionValue.getDateTimeFormat() != null)
		{
			defaultPattern = csvDefaultOptionValue.getDateTimeFormat();
		}
		// A pattern saved in the field configuration wins over the fallback, and the pattern type
		// is derived from the node.
		return new DatePattern(fieldMappingConfigurationBean != null && fieldMappingConfigurationBean.getDateTimePattern() != null
				? fieldMappingConfigurationBean.getDateTimePattern() : defaultPattern, 0, DatePattern.getDatePatternType(node));
	}

	// -----------------------------------------------------------------------------------------

	public List<Node> getReferenceNodes(final List<Node> allNodeColumns, final Node nodeFK)
	{
		// Returns the reference nodes that directly follow a foreign key in the column list, as a
		// subList view of that list, not a copy.
		final int index = allNodeColumns.indexOf(nodeFK);
		if (index == -1)
		{
			return Collections.emptyList();
		}
		final int startIndex = index + 1;
		// The count comes from getTotalOfForeignKeys and is clipped at the end of the list. For
		// example, an FK at 4 with three keys in a list of 6 yields only node 5.
		final int toIndex = Math.min((index + 1) + nodeFK.getTotalOfForeignKeys(), allNodeColumns.size());
		return allNodeColumns.subList(startIndex, toIndex);
	}

	// -----------------------------------------------------------------------------------------

	private FormatStyle getTableFormatStyle(final DEXTableMappingConfigurationBean tableMappingConfigBean, final boolean isExcel,
			final boolean isMulti)
	{
		// Content starts at row 1, column 1 unless a configuration or a single-table spreadsheet
		// says otherwise.
		int firstColumn = 1;
		int firstRow = 1;
		if (tableMappingConfigBean != null)
		{
			// Saved positions are zero-based. A saved first row of 2 gives row 3, and any negative
			// value is raised to 1.
			firstRow = tableMappingConfigBean.getFirstRowOfContent() + 1;
			if (firstRow < 1)
			{
				firstRow = 1;
			}
			firstColumn = tableMappingConfigBean.getFirstColumnOfContent() + 1;
			if (firstColumn < 1)
			{
				firstColumn = 1;
			}
		}
		else if (!isMulti && isExcel)
		{
			// A single-table spreadsheet without configuration starts its data on row 3.
			firstRow = 3;
		}
		final FormatStyle contentFormatStyle = new FormatStyle();
		contentFormatStyle.setRow(firstRow);
		contentFormatStyle.setColumn(firstColumn);
		return contentFormatStyle;
	}

	// -----------------------------------------------------------------------------------------

	public String getSeparatorCharacter(final String separator)
	{
		// Turns the form's separator option names into characters. Any other value is returned
		// unchanged, so a custom separator passes straight through.
		if ("comma".equals(separator))
		{
			return ",";
		}
		if ("semicolon".equals(separator))
		{
			return ";";
		}
		if ("space".equals(separator))
		{
			return " ";
		}
		if ("tab".equals(separator))
		{
			return "\t";
		}
		return separator;
	}

	// -----------------------------------------------------------------------------------------

	public String getListSeparatorCharacter(final String separator)
	{
		// Same as getSeparatorCharacter for list values, with the extra "lineReturn" option mapped
		// to a carriage return.
		if ("listComma".equals(separator))
		{
			return ",";
		}
		if ("listSemicolon".equals(separator))
		{
			return ";";
		}
		if ("listSpace".equals(separator))
		{
			return " ";
		}
		if ("listTab".equals(separator))
		{
			return "\t";
		}
		if ("lineReturn".equals(separator))
		{
			return "\r";
		}
		return separator;
	}

	// -----------------------------------------------------------------------------------------

	public void manualMappingColumn(final MappingSheetTables mapping, final HttpServletRequest request, final DataAccess dataAccess,
			final List<DatePattern> datePatterns) throws AdixException
	{
		// Applies the mapping form posted in the request to every non-ignored table. Each column
		// is either ignored, kept, or remapped to the file column the user selected.
		final Iterator<Entry<Integer, MappingTable>> mappingSheetTablesIterator = mapping.getMappingTables().entrySet().iterator();
		MappingTable mappingTable;
		Entry<Integer, MappingTable> entryMapping;
		// A one-element array serves as a mutable holder for the last node index covered by an
		// ignored foreign key, or -1 when none is.
		final int[] maxFKIndex = new int[] { -1 };
		while (mappingSheetTablesIterator.hasNext())
		{
			entryMapping = mappingSheetTablesIterator.next();
			final Integer keyTbl = entryMapping.getKey();
			mappingTable = entryMapping.getValue();
			if (mappingTable.isIgnored())
			{
				continue;
			}
			// for each column of a tbl
			maxFKIndex[0] = -1;
			final Iterator<Entry<Node, ColumnHeader>> mappingTableIterator = mappingTable.getMappingColumn().entrySet().iterator();
			while (mappingTableIterator.hasNext())
			{
				final Entry<Node, ColumnHeader> entry = mappingTableIterator.next();
				final Node node = entry.getKey();
				final ColumnHeader columnHeader = entry.getValue();
				// Reset the ignored state before reading the request
				columnHeader.setIgnored(false);
				// Hidden nodes are never read from the request. On import, read-only non-key nodes
				// and complex nodes are skipped too, since they cannot receive file values.
				if (node.getPermission() == null || node.getPermission().isHidden()
						|| (!dataAccess.isExport() && node.getPermission().isReadOnly() && !node.isPrimaryKey())
						|| (!dataAccess.isExport() && node.isComplex()))
				{
					continue;
				}
				int nodeIndex = mappingTable.getNodeColumns().indexOf(node);
				// Nodes within an ignored FK's span are ignored but keep their selected column.
				// Reaching the span's last index ends it: an FK at 3 with two keys ignores 4 and
				// 5, then clears at 5.
				if (maxFKIndex[0] != -1 && nodeIndex <= maxFKIndex[0])
				{
					// this node is a element of a fk, so it is also ignored
					columnHeader.setIgnored(true);
					this.updateIndexOfIgnoredColumnHeader(request, dataAccess, mappingTable, keyTbl, node, nodeIndex, columnHeader, false);

					if (nodeIndex == maxFKIndex[0])
					{
						maxFKIndex[0] = -1;
					}
					continue;
				}
				// No-source columns share the node index -4 in request parameter names, and the
				// header index is appended to tell them apart.
				if (columnHeader.isNoSourceField())
				{
					nodeIndex = -4;
				}
				final String ignoreId = UIHelper.getCSSNameId("isIgnore", keyTbl, nodeIndex);
				final String ignore = request.getParameter(columnHeader.isNoSourceField() ? ignoreId + "_" + columnHeader.getIndex() : ignoreId);
				// "on" is the value a checked HTML checkbox posts. An ignored FK sets the span
				// covering its reference nodes.
				if ("on".equals(ignore))
				{
					columnHeader.setIgnored(true);
					if (node.isForeignKey())
					{
						maxFKIndex[0] = nodeIndex + node.getTotalOfForeignKeys();
					}
					continue;
				}
				// Plain FK containers are not read here, only their reference nodes are; a list FK
				// of complex keys is read as a single column.
				if (!node.isForeignKey() || (node.isList() && node.isListOfComplexForeignKey()))
				{
					// Compound foreign keys are mapped through their simple nodes.
					// Elements of a foreign key inherit the hidden or read-only permission of the
					// foreign key of the main table.
					if (!dataAccess.isExport() && !node.isMainColumn() && node.getParentNode() != null)
					{
						// On import, a reference node takes the hidden or read-only state of the
						// FK at the root of its chain. It is then ignored but keeps its selection.
						final Node fkOfMainTable = this.getForeignKeyNodeOfMainTable(node);
						if (fkOfMainTable != null && fkOfMainTable.getPermission() != null
								&& (fkOfMainTable.getPermission().isHidden()
										|| (fkOfMainTable.getPermission().isReadOnly() && !fkOfMainTable.isPrimaryKey())))
						{
							columnHeader.setIgnored(true);
							this.updateIndexOfIgnoredColumnHeader(request, dataAccess, mappingTable, keyTbl, node, nodeIndex, columnHeader, false);
							continue;
						}
					}
					// Only nodes without a schema node, or non-complex ones, carry a column
					// selection.
					if (node.getSchemaNode() == null || !node.isComplex())
					{
						// Get the selected column header
						final int iSelected = this.getColumnHeaderIndexOnUI(request, keyTbl, node, nodeIndex, columnHeader, true);
						final String selectDateFormatId = UIHelper.getCSSNameId("selectDateFormat", keyTbl, nodeIndex);

						final String dateFormatNoSourceId = selectDateFormatId + "_" + columnHeader.getIndex();
						final String selectedDateFormat = request.getParameter(columnHeader.isNoSourceField() ? dateFormatNoSourceId : selectDateFormatId);
						DatePattern otherDatePattern = selectedDateFormat == null ? null
								: this.getOtherDatePattern(request, node, selectDateFormatId, selectedDateFormat, dataAccess, datePatterns);
						// A selection of -3 leaves the column as it is and only applies a chosen
						// date format.
						if (iSelected == -3)
						{
							if (selectedDateFormat != null)
							{
								columnHeader.setDatePattern(otherDatePattern);
							}
							continue;
						}
						final int columnHeaderIndex = columnHeader.getIndex();
						// Re-selecting the current column keeps the header. A no-source header is
						// put back into the map, and a chosen date format is applied.
						if (columnHeaderIndex == iSelected)
						{
							if (columnHeader.isNoSourceField())
							{
								mappingTable.getMappingColumn().put(node, columnHeader);
							}
							if (selectedDateFormat != null)
							{
								columnHeader.setDatePattern(otherDatePattern);
							}
							continue;
						}
						// Another valid column index gets a fresh header copied from the selected
						// one. An index with no header, or any other negative value, is an invalid
						// request.
						if (iSelected >= 0)
						{
							// Store the column header selected on the UI into the map
							final ColumnHeader header = mappingTable.getColHeaderByIndex(iSelected);
							if (header == null)
							{
								// invalid index
								throw new AdixException(AdixErrorMessages.get_InvalidRequest());
							}
							if ("on".equals(ignore))
							{
								columnHeader.setIgnored(true);
								this.updateIndexOfIgnoredColumnHeader(request, dataAccess, mappingTable, keyTbl, node, nodeIndex, columnHeader, false);
								if (node.isForeignKey())
								{
									maxFKIndex[0] = nodeIndex + node.getTotalOfForeignKeys();
								}
								continue;
							}
							final ColumnHeader tmpHeader = dataAccess.createColHeader(iSelected);
							tmpHeader.setLabel(header.getLabel());
							tmpHeader.setName(header.getName());
							tmpHeader.setDatePattern(header.getDatePattern());
							// A node without a schema node is one of the synthetic no-source
							// columns built in updateMappingColumnForNoSourceField.
							tmpHeader.setNoSourceField(node.getSchemaNode() == null);
							if (selectedDateFormat != null)
							{
								tmpHeader.setDatePattern(this.getOtherDatePattern(request, node, selectDateFormatId, selectedDateFormat, dataAccess, datePatterns));
							}
							tmpHeader.setIgnored(false);
							mappingTable.getMappingColumn().put(node, tmpHeader);
							continue;
						}
						// invalid index
						throw new AdixException(AdixErrorMessages.get_InvalidRequest());
					}
				}
			}
		}
	}

	// -----------------------------------------------------------------------------------------

	private DatePattern getOtherDatePattern(final HttpServletRequest request, final Node node, final String selectDateFormatId,
			final String selectedDateFormat, final DataAccess dataAccess, final List<DatePattern> datePatterns) throws AdixException
	{
		// "other" means a user-typed pattern, read from the field whose name swaps
		// selectDateFormat for addNewDateFormat. It is added once to the shared list of patterns.
		final DatePatternType type = DatePattern.getDatePatternType(node);
		if ("other".equals(selectedDateFormat))
		{
			final String nameOther = selectDateFormatId.replaceAll("selectDateFormat", "addNewDateFormat");
			final String pattern = request.getParameter(nameOther);
			final DatePattern datePattern = new DatePattern(pattern, 0, type, true);
			if (!datePatterns.contains(datePattern))
			{
				datePatterns.add(datePattern);
			}
			return datePattern;
		}
		// Named formats are resolved by DataAccess using the node's pattern type.
		return dataAccess.getDatePattern(selectedDateFormat, type, false);
	}

	// -----------------------------------------------------------------------------------------

	private FieldMapping<Field, Field> generateFieldMapping(final DefineNodeSpec defineNodeSpec, final DEXFieldMappingBean fieldMappingBean,
			final Node node, final ColumnHeader columnHeader, final MappingInfo mappingInfo, final FieldMappingInfo fieldMappingInfo)
			throws DataExchangeException
	{
		// The file-side field takes the header's index, name and label, and is marked as a
		// no-source field when the header is one.
		Field sourceField;
		if (defineNodeSpec.isExcel())
		{
			sourceField = new SpreadsheetField(columnHeader.getIndex(), columnHeader.getName(), columnHeader.getLabel(),
					columnHeader.isNoSourceField() ? FieldAttribute.NO_SOURCE_FIELD : null);
		}
		else
		{
			sourceField = new CSVField(columnHeader.getIndex(), columnHeader.getName(), columnHeader.getLabel(),
					columnHeader.isNoSourceField() ? FieldAttribute.NO_SOURCE_FIELD : null);
		}
		final EBXField targetField = new EBXField(node.getSchemaNode(), columnHeader.isNoSourceField() ? FieldAttribute.NO_SOURCE_FIELD : null);
		// The direction follows the data: file to schema on import, schema to file on export.
		final FieldMapping fieldMapping = defineNodeSpec.isImport() ? new FieldMapping(sourceField, targetField)
				: new FieldMapping(targetField, sourceField);
		fieldMapping.setMappingType(fieldMappingBean.getMappingType());
		// Set invalid option
		FieldMappingBridge.setInvalidValidation(fieldMapping, fieldMappingBean.isInvalidValidation(defineNodeSpec.getDexDataSet()));
		// load transformation function if any
		this.loadTranformationFunction(fieldMapping, fieldMappingBean.getPrimaryKey().format(), mappingInfo);
		if (MappingType.DIRECT.equals(fieldMapping.getMappingType()))
		{
			return fieldMapping;
		}
		final Set<DEXAdditionalFieldMappingBean> pkAdditionalFieldMappings = defineNodeSpec.getAdditionalFieldMappingTableIndex()
				.getAdditionalFieldMappingByFieldMapping(fieldMappingBean.getPrimaryKey().format());
		// Non-direct mappings with no additional field rows keep just the main field.
		if (pkAdditionalFieldMappings == null)
		{
			return fieldMapping;
		}
		final List<String> additionalFieldMappingPKs = this.getAdditionalFielMappingPKs(defineNodeSpec, mappingInfo, fieldMapping, pkAdditionalFieldMappings,
				fieldMappingInfo);
		// The keys of the additional mappings are recorded against the FieldMapping in
		// mappingInfo.
		mappingInfo.addAdditionalFieldMapping(fieldMapping, additionalFieldMappingPKs);
		return fieldMapping;
	}

	// -----------------------------------------------------------------------------------------

	private List<String> getAdditionalFielMappingPKs(final DefineNodeSpec defineNodeSpec, final MappingInfo mappingInfo,
			final FieldMapping fieldMapping, final Set<DEXAdditionalFieldMappingBean> additionalFieldMappingBeans,
			final FieldMappingInfo fieldMappingInfo) throws DataExchangeException
	{
		// Builds one AdditionalFieldMapping per additional field row and returns the row keys in
		// the same order. Rows whose field is missing from the cache are skipped, and their keys
		// are left out.
		DEXFieldBean dexFieldBean;
		Field field;
		final List<AdditionalFieldMapping> additionalFieldMappings = new ArrayList<AdditionalFieldMapping>();
		final List<String> additionalFieldMappingPKs = new ArrayList<String>();
		boolean isSplit;
		for (final DEXAdditionalFieldMappingBean additionalFieldMappingBean : additionalFieldMappingBeans)
		{
			dexFieldBean = defineNodeSpec.getFieldTableIndex().getDEXFieldBean(additionalFieldMappingBean.getAdditionalField());
			if (dexFieldBean == null)
			{
				continue;
			}
			field = defineNodeSpec.isExcel()
					? new SpreadsheetField(dexFieldBean.getOrder(), dexFieldBean.getName(), dexFieldBean.getLabelOrName(defineNodeSpec.getLocale()))
					: new CSVField(dexFieldBean.getOrder(), dexFieldBean.getName(), dexFieldBean.getLabelOrName(defineNodeSpec.getLocale()));
			// For SPLIT, one field becomes several, so the additional fields are on the target
			// side of the mapping: schema fields on import, file columns on export. For other
			// types they are on the source side.
			isSplit = MappingType.SPLIT.equals(fieldMapping.getMappingType());
			Field additionalField;
			if (defineNodeSpec.isImport())
			{
				additionalField = isSplit ? new EBXField(defineNodeSpec.getFieldNode(dexFieldBean)) : field;
			}
			else
			{
				additionalField = isSplit ? field : new EBXField(defineNodeSpec.getFieldNode(dexFieldBean));
			}
			final AdditionalFieldMapping<Field> additionalFieldMapping = new AdditionalFieldMapping(additionalField);
			additionalFieldMapping.setOrder(additionalFieldMappingBean.getOrder());
			this.loadAdditionalTranformationfunction(additionalFieldMappingBean, additionalFieldMapping, mappingInfo);
			additionalFieldMappings.add(additionalFieldMapping);
			additionalFieldMappingPKs.add(additionalFieldMappingBean.getPrimaryKey().format());
			// On import, extra file columns feeding a non-split mapping are recorded, so
			// validation also checks that they exist in the file.
			if (defineNodeSpec.isImport() && fieldMappingInfo != null && !isSplit)
			{
				fieldMappingInfo.addNonEBXAdditionalField(dexFieldBean);
			}
		}
		fieldMapping.setAdditionalFieldMappings(additionalFieldMappings);
		return additionalFieldMappingPKs;
	}

	// -----------------------------------------------------------------------------------------

	public void loadTranformationFunction(final FieldMapping fieldMapping, final String pkFieldMapping, final MappingInfo mappingInfo)
			throws DataExchangeException
	{
		// Only the transformation function that comes first in order is applied to a field
		// mapping.
		final DEXFieldMappingTransformationTableReader fieldMappingTransformationTableIndex = DEXCacheFactory.getDEXCache()
				.getFieldMappingTransformationTableReader();
		List<DEXTransformationFunctionBeanByOrder> transformationFunctions = fieldMappingTransformationTableIndex
				.getTransformationFunctionsByOrder(pkFieldMapping);
		if (transformationFunctions.isEmpty())
		{
			return;
		}
		final DEXTransformationFunctionBeanByOrder firstFieldMappingTransformationFunctionBean = transformationFunctions.get(0);
		final DEXTransformationFunctionTableReader transformationFunctionTableIndex = DEXCacheFactory.getDEXCache()
				.getTransformationFunctionTableReader();
		final DEXTransformationFunctionBean transformationFunctionBean = transformationFunctionTableIndex
				.getDEXTransformationFunctionBean(firstFieldMappingTransformationFunctionBean.getFkTransformationFunction());
		if (transformationFunctionBean == null)
		{
			return;
		}
		// The pairing is recorded in mappingInfo as soon as the function record exists, even if
		// its Java class cannot be resolved below.
		if (mappingInfo != null)
		{
			mappingInfo.addTranformationFieldMapping(fieldMapping, firstFieldMappingTransformationFunctionBean);
		}
		final TransformationDefinition transDef = APIHelperUtils.getInstance().getTransformationFuction(transformationFunctionBean.getJavaClass());
		if (transDef == null)
		{
			return;
		}
		// An unresolved Java class leaves the mapping with no transformation definition.
		fieldMapping.setTransformationDefinition(transDef);
		// set actual parameter definitions for field mapping
		final List<ParameterDefinition> actualParams = APIHelperUtils.getInstance()
				.getActualParameterDefinitions(firstFieldMappingTransformationFunctionBean.getParameters(), transDef);
		if (actualParams == null || actualParams.isEmpty())
		{
			return;
		}
		fieldMapping.setActualParameterDefinitions(actualParams);
	}

	// -----------------------------------------------------------------------------------------

	public void loadAdditionalTranformationfunction(final DEXAdditionalFieldMappingBean additionalFieldMappingBean,
			final AdditionalFieldMapping additionalFieldMapping, final MappingInfo mappingInfo)
	{

		// Applies the first transformation function in order to one additional field mapping.
		final DEXAdditionalFieldMappingTransformationTableReader additionalFieldMappingTransformationTableIndex = DEXCacheFactory.getDEXCache()
				.getAdditionalFieldMappingTransformationTableReader();
		final List<DEXTransformationFunctionBeanByOrder> transformationFunctions = additionalFieldMappingTransformationTableIndex
				.getTransformationFunctionsByOrder(additionalFieldMappingBean.getPrimaryKey().format());
		if (transformationFunctions.isEmpty())
		{
			return;
		}
		final DEXTransformationFunctionTableReader transformationFunctionTableIndex = DEXCacheFactory.getDEXCache()
				.getTransformationFunctionTableReader();
		// Only the first ordered transformation function is used
		final DEXTransformationFunctionBean transformationFunctionBean = transformationFunctionTableIndex
				.getDEXTransformationFunctionBean(transformationFunctions.get(0).getFkTransformationFunction());
		if (transformationFunctionBean == null)
		{
			return;
		}
		final TransformationDefinition transformationDefinition = APIHelperUtils.getInstance().getTransformationFuction(transformationFunctionBean.getJavaClass());

		// The definition is assigned even when null, which sets null on the additional mapping.
		additionalFieldMapping.setTransformationDefinition(transformationDefinition);
		if (transformationDefinition == null)
		{
			return;
		}
		if (mappingInfo != null)
		{
			// Recorded only once the definition is resolved, keyed by the transformation
			// function's primary key.
			mappingInfo.addTransformationAdditionalFieldMapping(additionalFieldMapping, transformationFunctionBean.getPrimaryKey().format());
		}

		// Here the parameters come from the transformation function record itself, not from the
		// additional mapping's row.
		final List<ParameterDefinition> actualParams = APIHelperUtils.getInstance()
				.getActualParameterDefinitions(transformationFunctionBean.getParameters(), transformationDefinition);
		if (actualParams == null || actualParams.isEmpty())
		{
			return;
		}
		additionalFieldMapping.setActualParameterDefinitions(actualParams);
	}

	// -----------------------------------------------------------------------------------------

	private Node getForeignKeyNodeOfMainTable(final Node referenceNode)
	{
		// Returns the root of the parent chain, or the node itself when it has no parent.
		if (referenceNode == null)
		{
			return null;
		}
		Node parentNode = referenceNode;
		while (parentNode.getParentNode() != null)
		{
			parentNode = parentNode.getParentNode();
		}
		return parentNode;
	}

	// -----------------------------------------------------------------------------------------

	public void setDefaultExportedCSVOrExcelOptionValue(final ExportFormHandling tmpFormHanling, final AdixExportContextState contextState)
			throws AdixException
	{
		// The two checks are independent: the CSV branch uses the CSV defaults, and both single-
		// and multi-table spreadsheet exports use the Excel defaults.
		final DefaultOptionValueBean defaultOptionValue = DEXCacheFactory.getDEXCache().getDefaultOptionImportExportTableReader()
				.getDefaultOptionValue();
		if (contextState.getExportType().isCSV())
		{
			final CSVDefaultOptionValueBean csvDefaultOptionValue = defaultOptionValue.getCSVDefaultOptionValue();
			this.setDefaultExportedCSVOptionValue(tmpFormHanling, csvDefaultOptionValue);
		}
		if (contextState.getExportType().isExcelForSingleTable() || contextState.getExportType().isExcelForMultipleTables())
		{
			final ExcelDefaultOptionValueBean excelDefaultOptionValue = defaultOptionValue.getExcelDefaultOptionValue();
			this.setDefaultExportedExcelOptionValue(tmpFormHanling, excelDefaultOptionValue, contextState.getExportType().isExcelForMultipleTables());
		}
	}

	// -----------------------------------------------------------------------------------------

	public void setDefaultImportedCSVOrExcelOptionValue(final ImportFormHandling importFormHandling, final AdixImportContextState contextState)
			throws AdixException
	{
		// Same selection as for export; the Excel import defaults make no single/multi
		// distinction.
		final DefaultOptionValueBean defaultOptionValue = DEXCacheFactory.getDEXCache().getDefaultOptionImportExportTableReader()
				.getDefaultOptionValue();
		if (contextState.getImportType().isCSV())
		{
			final CSVDefaultOptionValueBean csvDefaultOptionValue = defaultOptionValue.getCSVDefaultOptionValue();
			this.setDefaultImportedCSVOptionValue(importFormHandling, csvDefaultOptionValue);
		}
		if (contextState.getImportType().isExcelForSingleTable() || contextState.getImportType().isExcelForMultipleTables())
		{
			final ExcelDefaultOptionValueBean excelDefaultOptionValue = defaultOptionValue.getExcelDefaultOptionValue();
			this.setDefaultImportedExcelOptionValue(importFormHandling, excelDefaultOptionValue);
		}
	}

	// -----------------------------------------------------------------------------------------

	public XMLDefaultOptionValueBean getDefaultExportedImportedXMLOptionValue()
	{
		// XML defaults are returned as stored, shared by import and export.
		return DEXCacheFactory.getDEXCache().getDefaultOptionImportExportTableReader().getDefaultOptionValue().getXMLDefaultOptionValue();
	}

	// -----------------------------------------------------------------------------------------

	private void setDefaultExportedExcelOptionValue(final ExportFormHandling tmpFormHanling,
			final ExcelDefaultOptionValueBean excelDefaultOptionValue, final boolean isMulti)
			throws AdixException
	{
		// Flags with a FALSE/TRUE pair are always overwritten. Label, permalink, severity and
		// enumeration options are only switched on here, so a value already on the form stays when
		// the default is off.
		tmpFormHanling.setColumnHeader("no_column_header");
		if (excelDefaultOptionValue.isFileHeader())
		{
			tmpFormHanling.setColumnHeader("column_header");
		}
		tmpFormHanling.setFileExtension(excelDefaultOptionValue.getSaveAsType());
		tmpFormHanling.setIgnoredFieldExportedOption(AdixConstants.FALSE);
		if (excelDefaultOptionValue.isIgnoreFieldExported())
		{
			tmpFormHanling.setIgnoredFieldExportedOption(AdixConstants.TRUE);
		}
		tmpFormHanling.setReferredDataToRecordExported(AdixConstants.FALSE);
		if (excelDefaultOptionValue.isReferredDataToRecordExported())
		{
			tmpFormHanling.setReferredDataToRecordExported(AdixConstants.TRUE);
		}
		tmpFormHanling.setReferencedDataExported(AdixConstants.FALSE);
		if (excelDefaultOptionValue.isReferencedDataExported())
		{
			tmpFormHanling.setReferencedDataExported(AdixConstants.TRUE);
		}
		if (excelDefaultOptionValue.isErrorMessageExport())
		{
			tmpFormHanling.setErrorMessageSeverityOption("errorMessageSeverity");
		}
		if (excelDefaultOptionValue.isWarningMessageExport())
		{
			tmpFormHanling.setWarningMessageSeverityOption("warningMessageSeverity");
		}
		if (excelDefaultOptionValue.isInfoMessageExport())
		{
			tmpFormHanling.setInfoMessageSeverityOption("infoMessageSeverity");
		}
		// The "none" severity is cleared only when some severity is on; otherwise it is left as
		// the form had it.
		if (excelDefaultOptionValue.isErrorMessageExport() || excelDefaultOptionValue.isWarningMessageExport() || excelDefaultOptionValue.isInfoMessageExport())
		{
			tmpFormHanling.setNoneMessageSeverityOption("");
		}
		if (excelDefaultOptionValue.isExportLabelPrimaryKey())
		{
			tmpFormHanling.setPkExportLabelOption("pkExportLabel");
		}
		if (excelDefaultOptionValue.isExportPermalinkPrimaryKey())
		{
			tmpFormHanling.setPkPermalinkOption("pkPermalink");
		}
		if (excelDefaultOptionValue.isExportLabelForeignKey())
		{
			tmpFormHanling.setFkExportLabelOption("fkExportLabel");
		}
		if (excelDefaultOptionValue.isExportPermalinkForeignKey())
		{
			tmpFormHanling.setFkPermalinkOption("fkPermalink");
		}
		if (excelDefaultOptionValue.isExportStaticEnumeration())
		{
			tmpFormHanling.setExportStaticEnumerationOption("enumerationExport");
		}
		if (excelDefaultOptionValue.isExportEnumerationLabel())
		{
			tmpFormHanling.setExportEnumerationLabelOption("enumExportLabel");
		}
		tmpFormHanling.setIncludeComputedValues(AdixConstants.FALSE);
		if (excelDefaultOptionValue.isIncludeComputedValues())
		{
			tmpFormHanling.setIncludeComputedValues(AdixConstants.TRUE);
		}
		tmpFormHanling.setTransformer(excelDefaultOptionValue.getExtensions());
		tmpFormHanling.setIncludeReferenceSheet(AdixConstants.FALSE);
		// The reference sheet is turned on only for multi-table exports, even when the default
		// enables it.
		if (excelDefaultOptionValue.isIncludeReferenceSheet() && isMulti)
		{
			tmpFormHanling.setIncludeReferenceSheet(AdixConstants.TRUE);
		}
	}

	// -----------------------------------------------------------------------------------------

	private void setDefaultExportedCSVOptionValue(final ExportFormHandling tmpFormHanling, final CSVDefaultOptionValueBean csvDefaultOptionValue)
			throws AdixException
	{
		// Same pattern as the Excel defaults: two-state flags are reset then set, and token
		// options are only switched on.
		tmpFormHanling.setColumnHeader("no_column_header");
		if (csvDefaultOptionValue.isFileHeader())
		{
			tmpFormHanling.setColumnHeader("column_header");
		}
		tmpFormHanling.setReferredDataToRecordExported(AdixConstants.FALSE);
		if (csvDefaultOptionValue.isReferredDataToRecordExported())
		{
			tmpFormHanling.setReferredDataToRecordExported(AdixConstants.TRUE);
		}
		tmpFormHanling.setReferencedDataExported(AdixConstants.FALSE);
		if (csvDefaultOptionValue.isReferencedDataExported())
		{
			tmpFormHanling.setReferencedDataExported(AdixConstants.TRUE);
		}
		tmpFormHanling.setFileEncoding(csvDefaultOptionValue.getFileEncoding());
		tmpFormHanling.setSeparator(csvDefaultOptionValue.getSeparator());
		tmpFormHanling.setSeparatorCharacter(csvDefaultOptionValue.getSeparatorCharacter());
		tmpFormHanling.setSeparatorOfList(csvDefaultOptionValue.getListSeparator());
		tmpFormHanling.setSeparatorCharacterOfListValues(csvDefaultOptionValue.getListSeparatorCharacter());
		tmpFormHanling.setDelimiter(csvDefaultOptionValue.getDelimiterCharacter());
		if (csvDefaultOptionValue.isDelimiterForStringOnly())
		{
			tmpFormHanling.setStringDelimiter("stringDelimiter");
		}
		tmpFormHanling.setDateFormat(csvDefaultOptionValue.getDateFormat());
		tmpFormHanling.setDateTimeFormat(csvDefaultOptionValue.getDateTimeFormat());
		tmpFormHanling.setUsedLanguage(AdixConstants.FALSE);
		if (csvDefaultOptionValue.isUseLanguage())
		{
			tmpFormHanling.setUsedLanguage(AdixConstants.TRUE);
		}
		// The locale is copied whether or not the language option is enabled.
		tmpFormHanling.setLocale(csvDefaultOptionValue.getLanguage());
		if (csvDefaultOptionValue.isExportLabelPrimarykey())
		{
			tmpFormHanling.setPkExportLabelOption("pkExportLabel");
		}
		if (csvDefaultOptionValue.isExportLabelForeignKey())
		{
			tmpFormHanling.setFkExportLabelOption("fkExportLabel");
		}
		if (csvDefaultOptionValue.isExportEnumerationLabel())
		{
			tmpFormHanling.setExportEnumerationLabelOption("enumExportLabel");
		}
		tmpFormHanling.setIncludeComputedValues(AdixConstants.FALSE);
		if (csvDefaultOptionValue.isIncludeComputedValues())
		{
			tmpFormHanling.setIncludeComputedValues(AdixConstants.TRUE);
		}
		tmpFormHanling.setTransformer(csvDefaultOptionValue.getExtensions());
	}

	// -----------------------------------------------------------------------------------------

	private void setDefaultImportedExcelOptionValue(final ImportFormHandling importFormHandling,
			final ExcelDefaultOptionValueBean excelDefaultOptionValue) throws AdixException
	{
		// The stored import mode text is parsed and then converted, falling back to
		// update-or-insert through convertToImportSpecMode.
		final ImportMode importMode = ImportMode.parse(excelDefaultOptionValue.getImportMode());
		importFormHandling.setImportMode(this.convertToImportSpecMode(importMode));
		importFormHandling.setColumnHeader("no_column_header");
		if (excelDefaultOptionValue.isFileHeader())
		{
			importFormHandling.setColumnHeader("column_header");
		}
		importFormHandling.setForceImport(AdixConstants.FALSE);
		if (excelDefaultOptionValue.isForceImport())
		{
			importFormHandling.setForceImport(AdixConstants.TRUE);
		}
		importFormHandling.setRejectFile(excelDefaultOptionValue.isDownloadInvalidData());
		importFormHandling.setRemoveRedundantCharacters("");
		if (excelDefaultOptionValue.isRemoveRedundantCharacters())
		{
			importFormHandling.setRemoveRedundantCharacters("removeRedundantCharacters");
		}
		// Case-sensitive comparison is only switched on, never cleared, by the defaults.
		if (excelDefaultOptionValue.isUseSensitiveComparison())
		{
			importFormHandling.setUseSensitiveComparison("useSensitiveComparison");
		}
		importFormHandling.setIgnoreEmptyAndNullValue(AdixConstants.FALSE);
		if (excelDefaultOptionValue.isIgnoreEmptyAndNullValue())
		{
			importFormHandling.setIgnoreEmptyAndNullValue(AdixConstants.TRUE);
		}
		importFormHandling.setCheckPKBeforeImport(AdixConstants.FALSE);
		if (excelDefaultOptionValue.isCheckPKBeforeImport())
		{
			importFormHandling.setCheckPKBeforeImport(AdixConstants.TRUE);
		}
		importFormHandling.setTransformer(excelDefaultOptionValue.getExtensions());
		importFormHandling.setValidatorDefinition(excelDefaultOptionValue.getValidators());
	}

	// -----------------------------------------------------------------------------------------

	private void setDefaultImportedCSVOptionValue(final ImportFormHandling importFormHandling,
			final CSVDefaultOptionValueBean csvDefaultOptionValue) throws AdixException
	{
		// CSV import defaults add encoding, separators, line return, delimiter and number format
		// to the shared flags.
		final ImportMode importMode = ImportMode.parse(csvDefaultOptionValue.getImportMode());
		importFormHandling.setImportMode(this.convertToImportSpecMode(importMode));
		importFormHandling.setColumnHeader("no_column_header");
		if (csvDefaultOptionValue.isFileHeader())
		{
			importFormHandling.setColumnHeader("column_header");
		}
		importFormHandling.setFileEncoding(csvDefaultOptionValue.getFileEncoding());
		importFormHandling.setSeparator(csvDefaultOptionValue.getSeparator());
		importFormHandling.setSeparatorCharacter(csvDefaultOptionValue.getSeparatorCharacter());
		importFormHandling.setSeparatorOfList(csvDefaultOptionValue.getListSeparator());
		importFormHandling.setSeparatorCharacterOfListValues(csvDefaultOptionValue.getListSeparatorCharacter());
		importFormHandling.setLineReturnOption(csvDefaultOptionValue.getLineReturn());
		importFormHandling.setDelimiter(csvDefaultOptionValue.getDelimiterCharacter());
		if (csvDefaultOptionValue.isDelimiterForStringOnly())
		{
			importFormHandling.setStringDelimiter("stringDelimiter");
		}
		importFormHandling.setNumberFormat(csvDefaultOptionValue.getNumberFormat());
		importFormHandling.setForceImport(AdixConstants.FALSE);
		if (csvDefaultOptionValue.isForceImport())
		{
			importFormHandling.setForceImport(AdixConstants.TRUE);
		}
		importFormHandling.setRejectFile(csvDefaultOptionValue.isDownloadInvalidData());
		if (csvDefaultOptionValue.isUseSensitiveComparison())
		{
			importFormHandling.setUseSensitiveComparison("useSensitiveComparison");
		}
		importFormHandling.setIgnoreEmptyAndNullValue(AdixConstants.FALSE);
		if (csvDefaultOptionValue.isIgnoreEmptyAndNullValue())
		{
			importFormHandling.setIgnoreEmptyAndNullValue(AdixConstants.TRUE);
		}
		importFormHandling.setCheckPKBeforeImport(AdixConstants.FALSE);
		if (csvDefaultOptionValue.isCheckPKBeforeImport())
		{
			importFormHandling.setCheckPKBeforeImport(AdixConstants.TRUE);
		}
		importFormHandling.setTransformer(csvDefaultOptionValue.getExtensions());
		importFormHandling.setValidatorDefinition(csvDefaultOptionValue.getValidators());
	}

	// -----------------------------------------------------------------------------------------

	private void setTableFilterToFormHandling(final Request request, final List<Adaptation> selectedRecords,
			final ExportFormHandling exportFormHandling) throws AdixException
	{
		// Sets an export filter from a request. A request-specific filter wins; without one,
		// explicitly selected records are wrapped in a primary-key filter, and with neither, no
		// filter is set.
		if (request == null)
		{
			return;
		}
		AdaptationFilter adaptationFilter = request.getSpecificFilter();
		final TableFilter tableFilter = new TableFilter();
		if (adaptationFilter == null)
		{
			if (selectedRecords == null || selectedRecords.isEmpty())
			{
				return;
			}
			adaptationFilter = new RelationalNodeByPrimarykey();
			((RelationalNodeByPrimarykey) adaptationFilter).setAcceptedRecords(selectedRecords);
			tableFilter.setAdaptationFilter(adaptationFilter);
			exportFormHandling.setTableFilter(tableFilter);
		}
		else
		{
			tableFilter.setAdaptationFilter(adaptationFilter);
			exportFormHandling.setTableFilter(tableFilter);
		}
	}

	// -----------------------------------------------------------------------------------------

	public RecordSelectionStatus isNoRecordSelected(final AdixExportContextState contextState) throws AdixException
	{
		// Reads at most two records from the view: the first call tells whether any exist, the
		// second whether there is more than one. The result is closed whatever happens.
		if (contextState.getServiceContext().isCalledOnTable())
		{
			// The hierarchy-leaves request is preferred when the table is shown as a hierarchy;
			// otherwise the plain current request is used.
			Request request = contextState.getServiceContext().getCurrentRequestOnHierarchyLeaves();
			if (request == null)
			{
				request = contextState.getServiceContext().getCurrentRequest();
			}
			final RequestResult resultInView = request.execute();
			try
			{
				if (resultInView.nextAdaptation() == null)
				{
					return RecordSelectionStatus.NO_RECORD;
				}
				return resultInView.nextAdaptation() == null ? RecordSelectionStatus.ONE_RECORD : RecordSelectionStatus.HAS_MORE_THAN_ONE_RECORD;
			}
			finally
			{
				resultInView.close();
			}
		}
		else if (contextState.getServiceContext().isCalledOnTableSelection())
		{
			// For a selection, the count of selected records decides the status directly.
			final List<Adaptation> selectedOccurrences = contextState.getServiceContext().getSelectedOccurrences();
			if (selectedOccurrences == null || selectedOccurrences.isEmpty())
			{
				return RecordSelectionStatus.NO_RECORD;
			}
			else
			{
				final int size = selectedOccurrences.size();
				return size == 1 ? RecordSelectionStatus.ONE_RECORD : RecordSelectionStatus.HAS_MORE_THAN_ONE_RECORD;
			}
		}
		// Any other context concerns at most one record, the current one.
		return contextState.getServiceContext().getCurrentAdaptation() == null ? RecordSelectionStatus.NO_RECORD : RecordSelectionStatus.ONE_RECORD;
	}

	// -----------------------------------------------------------------------------------------

	public void setTableFilterOfAdaptedRecord(final ServiceContext contextState, final ExportFormHandling exportFormHandling) throws AdixException
	{
		// Sets the export filter matching where the service was launched. Dataset-level and
		// home-level calls export without a record filter.
		if (contextState == null)
		{
			return;
		}
		if (contextState.isCalledOnInstance() || contextState.isCalledOnHome())
		{
			return;
		}
		final String viewId = exportFormHandling.getExportViewId();
		// An export view other than the one being displayed supplies its own filter and ends the
		// method. Failures are logged and reported with their user message.
		if (!AddonStringUtils.isEmpty(viewId) && !EBXCustomViewsUtils.INSTANCE.isCurrentView(viewId.trim()))
		{
			final AdaptationTable currentTable = CommonUtils.getInstance().getCurrentTable(contextState);
			if (currentTable == null)
			{
				return;
			}
			try
			{
				final TableFilter tableFilter = EBXCustomViewsUtils.INSTANCE.getTableFilterFromViewId(viewId, currentTable, contextState.getSession());
				exportFormHandling.setTableFilter(tableFilter);
				return;
			}
			catch (final DataExchangeException ex)
			{
				AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex.getCause());
				throw new AdixException(ex.getUserMessage());
			}
		}
		// A table call uses the displayed request, preferring the hierarchy-leaves request as in
		// isNoRecordSelected.
		if (contextState.isCalledOnTable())
		{
			Request request = contextState.getCurrentRequestOnHierarchyLeaves();
			if (request == null)
			{
				request = contextState.getCurrentRequest();
			}
			this.setTableFilterToFormHandling(request, null, exportFormHandling);
		}
		else if (contextState.isCalledOnTableSelection())
		{
			this.setTableFilterToFormHandling(contextState.getCurrentRequestOnSelectedOccurrences(), contextState.getSelectedOccurrences(),
					exportFormHandling);
		}
		else
		{
			// A single-record call filters on that record's XPath predicate; a record with an
			// empty predicate gives no filter.
			final Adaptation record = contextState.getCurrentAdaptation();
			if (record == null || AddonStringUtils.isEmpty(record.toXPathPredicateString()))
			{
				return;
			}
			final TableFilter tableFilter = new TableFilter();
			tableFilter.setPredicate(record.toXPathPredicateString());
			exportFormHandling.setTableFilter(tableFilter);
		}
	}

	// -----------------------------------------------------------------------------------------

	public Map<SchemaNode, String> sortSelectedTablesByExistingConfiguration(final ExportFormHandling exportFormHandling,
			final Map<SchemaNode, String> tables)
	{
		// Orders tables by the configured list first, then the rest in the map's original order.
		// For example, configured [B, A] with tables {A, B, C} gives B, A, C.
		final LinkedHashMap<SchemaNode, String> sortedTables = new LinkedHashMap<SchemaNode, String>();
		// Matched entries are removed through this entry set, so the map passed in loses every
		// table that was matched.
		final Set<Entry<SchemaNode, String>> tablesByDataModel = tables.entrySet();
		final List<String> sortedFromConfiguration = exportFormHandling.getSortedConfigurationTables();
		for (final String selectedTable : sortedFromConfiguration)
		{
			final Iterator<Entry<SchemaNode, String>> iterator = tablesByDataModel.iterator();
			while (iterator.hasNext())
			{
				final Map.Entry<SchemaNode, String> entry = iterator.next();
				// Configured paths with no matching table are skipped.
				if (entry.getKey().getPathInSchema().format().equals(selectedTable))
				{
					sortedTables.put(entry.getKey(), entry.getValue());
					iterator.remove();
					break;
				}
			}
		}
		if (tablesByDataModel.isEmpty())
		{
			return sortedTables;
		}
		for (final Iterator<Entry<SchemaNode, String>> iterator = tablesByDataModel.iterator(); iterator.hasNext();)
		{
			final Entry<SchemaNode, String> next = iterator.next();
			sortedTables.put(next.getKey(), next.getValue());
		}
		return sortedTables;
	}

	// -----------------------------------------------------------------------------------------

	private List<String> getSortedSelectedTables(final DEXInterfaceConfigurationBean dexAppInterfaceConfigurationBean)
	{
		// Lists the schema paths of the tables mapped between the interface's source and target
		// applications, sorted by the table index of each target table.
		final List<String> sortedSelectedTables = new ArrayList<String>();
		final DEXInterfaceBean dexInterfaceBean = DEXCacheFactory.getDEXCache().getInterfaceTableReader()
				.getDEXInterfaceBean(dexAppInterfaceConfigurationBean.getApplicationInterface());
		if (dexInterfaceBean == null)
		{
			return sortedSelectedTables;
		}
		final DEXApplicationByTypeBean sourceAppByTypeBean = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader()
				.getDEXApplicationByTypeBean(dexInterfaceBean.getSourceApplicationByType());
		final DEXApplicationByTypeBean targetAppByTypeBean = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader()
				.getDEXApplicationByTypeBean(dexInterfaceBean.getTargetApplicationByType());
		if (sourceAppByTypeBean == null || targetAppByTypeBean == null)
		{
			return sortedSelectedTables;
		}
		final PrimaryKey sourceApplicationByTypePrimaryKey = sourceAppByTypeBean.getPrimaryKey();
		final PrimaryKey targetApplicationByTypePrimaryKey = targetAppByTypeBean.getPrimaryKey();
		if (sourceApplicationByTypePrimaryKey == null || targetApplicationByTypePrimaryKey == null)
		{
			return sortedSelectedTables;
		}
		final List<DEXTableMappingBean> dexTableMappings = DEXCacheFactory.getDEXCache().getTableMappingTableReader()
				.getDEXTableMappingBeanByApplicationAndTypes(sourceAppByTypeBean.getApplication(), sourceAppByTypeBean.getApplicationType(),
						targetAppByTypeBean.getApplication(), targetAppByTypeBean.getApplicationType());
		// The TreeMap sorts by target table index; two mappings with the same index keep only the
		// later one.
		final Map<Integer, DEXTableBean> sortedTableBeans = new TreeMap<Integer, DEXTableBean>();
		final DEXTableReader dexTableIndex = DEXCacheFactory.getDEXCache().getTableReader();
		DEXTableBean sourceTableBean;
		DEXTableBean targetTableBean;
		for (final DEXTableMappingBean dexTableMappingBean : dexTableMappings)
		{
			sourceTableBean = dexTableIndex.getDEXTableBean(dexTableMappingBean.getSourceTable());
			targetTableBean = dexTableIndex.getDEXTableBean(dexTableMappingBean.getTargetTable());
			// The key is the target table's index, while the value is the source table whose path
			// ends up in the list. For example, target indexes 2 and 0 put the source table mapped
			// to index 0 first.
			sortedTableBeans.put(targetTableBean.getTableIndex(), sourceTableBean);
		}
		Entry<Integer, DEXTableBean> enrty;
		DEXPathBean dexPathBean;
		final DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
		for (final Iterator<Entry<Integer, DEXTableBean>> iterator = sortedTableBeans.entrySet().iterator(); iterator.hasNext();)
		{
			enrty = iterator.next();
			dexPathBean = pathTableIndex.getDEXPathBean(enrty.getValue().getPath());
			if (dexPathBean == null || AddonStringUtils.isEmpty(dexPathBean.getPath()))
			{
				// cannot find path bean, so it is ignored.
				continue;
			}
			sortedSelectedTables.add(dexPathBean.getPath());
		}
		return sortedSelectedTables;
	}

	// -----------------------------------------------------------------------------------------

	private boolean containInListGroup(final Node sourceFieldNode)
	{
		// A node counts as inside a list group when the API helper finds an enclosing list group
		// for it.
		return AdixAPIHelperImp.getInstance().getListGroup(sourceFieldNode) != null;
	}

	// -----------------------------------------------------------------------------------------

	public void setDefaultCSVOptionValueForCSVPreferenceMissing(final ImportFormHandling importFormHandling) throws AdixException
	{
		// Completes an import form from the CSV defaults, only for values the form still lacks, so
		// anything already on the form is kept.
		final CSVDefaultOptionValueBean csvDefaultOptionValue = DEXCacheFactory.getDEXCache().getDefaultOptionImportExportTableReader()
				.getDefaultOptionValue().getCSVDefaultOptionValue();
		if (importFormHandling.getImportMode() == null)
		{
			final ImportMode importMode = ImportMode.parse(csvDefaultOptionValue.getImportMode());
			importFormHandling.setImportMode(this.convertToImportSpecMode(importMode));
		}
		if (AddonStringUtils.isEmpty(importFormHandling.getFileEncoding()))
		{
			importFormHandling.setFileEncoding(csvDefaultOptionValue.getFileEncoding());
		}
		if (AddonStringUtils.isEmpty(importFormHandling.getSeparator()))
		{
			importFormHandling.setSeparator(csvDefaultOptionValue.getSeparator());
		}
		if (AddonStringUtils.isEmpty(importFormHandling.getSeparatorCharacter()))
		{
			importFormHandling.setSeparatorCharacter(csvDefaultOptionValue.getSeparatorCharacter());
		}
		if (AddonStringUtils.isEmpty(importFormHandling.getSeparatorOfListValue()))
		{
			importFormHandling.setSeparatorOfList(csvDefaultOptionValue.getListSeparator());
		}
		if (AddonStringUtils.isEmpty(importFormHandling.getSeparatorCharacterOfListValues()))
		{
			importFormHandling.setSeparatorCharacterOfListValues(csvDefaultOptionValue.getListSeparatorCharacter());
		}
		if (importFormHandling.getLineReturnCharacters() == null)
		{
			importFormHandling.setLineReturnOption(csvDefaultOptionValue.getLineReturn());
		}
		// The string-only delimiter flag is taken from the defaults only when the delimiter itself
		// was missing.
		if (AddonStringUtils.isEmpty(importFormHandling.getDelimiter()))
		{
			importFormHandling.setDelimiter(csvDefaultOptionValue.getDelimiterCharacter());
			if (csvDefaultOptionValue.isDelimiterForStringOnly())
			{
				importFormHandling.setStringDelimiter("stringDelimiter");
			}
		}
		if (AddonStringUtils.isEmpty(importFormHandling.getNumberFormat()))
		{
			importFormHandling.setNumberFormat(csvDefaultOptionValue.getNumberFormat());
		}
		if (importFormHandling.getTransformer() == null)
		{
			importFormHandling.setTransformer(csvDefaultOptionValue.getExtensions());
		}
		if (importFormHandling.getValidatorDefinition() == null)
		{
			importFormHandling.setValidatorDefinition(csvDefaultOptionValue.getValidators());
		}
	}

	// -----------------------------------------------------------------------------------------

	// Maps the nodes without a field mapping in the preference to matching column headers
	// -----------------------------------------------------------------------------------------

	private void updateMappingForUnexistedTargetFields(final DataAccess dataAccess, final MappingTable mappingTable, final List<Node> unExistedTargetFields,
			final DefineNodeSpec defineNodeSpec, final ExportFormHandling exportFormHandling) throws DataExchangeException

	{
		// Maps nodes that have no field mapping in the preference. They go first to an unused
		// column with the same label or name, then, on export, to a new column appended after the
		// highest index.
		int maxFieldIndex = mappingTable.getMaxFieldIndex();
		ColumnHeader updatedColumnHeader;
		for (final Node node : unExistedTargetFields)
		{
			updatedColumnHeader = null;
			for (final Iterator<ColumnHeader> unusedColumnHeadersIterator = mappingTable.getUnusedColumnHeaders().iterator(); unusedColumnHeadersIterator
					.hasNext();)
			{
				final ColumnHeader unusedColumnHeader = unusedColumnHeadersIterator.next();
				// The first matching unused header is moved to the used set, so it cannot be
				// claimed by a second node.
				if (this.isCorrectMapping(node, unusedColumnHeader))
				{
					updatedColumnHeader = unusedColumnHeader;
					mappingTable.synchronizeUsedAndUnusedColumnHeader(unusedColumnHeader);
					break;
				}
			}
			if (updatedColumnHeader != null)
			{
				mappingTable.getMappingColumn().put(node, updatedColumnHeader);
				continue;
			}
			if (dataAccess.isExport())
			{
				if (node.isForeignKey())
				{
					// The FK's reference nodes are looked up in the unmapped node list itself,
					// with no mapping beans, so they all get unmapped headers.
					this.updateMappingForFKNode(defineNodeSpec, mappingTable.getMappingColumn(), mappingTable.getMappingInfo(), unExistedTargetFields, node,
							new ArrayList<DEXFieldMappingBean>(), exportFormHandling);

				}
				else
				{
					// New export columns are numbered after the current maximum. A maximum of 7
					// gives 8, then 9 for the next node.
					updatedColumnHeader = defineColumnHeader(defineNodeSpec, null, node, node.getSchemaNode().getPathInAdaptation().getLastStep().format(),
							node.getLabel(), ++maxFieldIndex);
					mappingTable.getMappingColumn().put(node, updatedColumnHeader);
					mappingTable.getColumnHeaders().add(updatedColumnHeader);
				}
			}
			else
			{
				// for import, reuse an already used column header that matches the node
				for (final Iterator<ColumnHeader> usedColumnHeadersIterator = mappingTable.getUsedColumnHeaders().iterator(); usedColumnHeadersIterator
						.hasNext();)
				{
					// On import, a column already used by another node can also feed this node
					// when its label or name matches.
					final ColumnHeader usedColumnHeader = usedColumnHeadersIterator.next();
					if (this.isCorrectMapping(node, usedColumnHeader))
					{
						mappingTable.getMappingColumn().put(node, usedColumnHeader);
						break;
					}
				}
			}
		}
	}

	// -----------------------------------------------------------------------------------------

	private boolean isCorrectMapping(final Node node, final ColumnHeader columnHeader)
	{
		// Exact, case-sensitive match of the node's label against either the header's label or its
		// name.
		return columnHeader.getLabel().equals(node.getLabel()) || columnHeader.getName().equals(node.getLabel());
	}

	// -----------------------------------------------------------------------------------------

	public int getColumnHeaderIndexOnUI(final HttpServletRequest request, final Integer keyTbl, final Node node, final int nodeIndex,
			final ColumnHeader columnHeader, final boolean checkIgnoredNode) throws AdixException
	{
		// Reads the selected column for a node from the selectMappingCol field, with the header
		// index appended for no-source columns.
		final String selectId = UIHelper.getCSSNameId("selectMappingCol", keyTbl, nodeIndex);
		final String noSourceId = selectId + "_" + columnHeader.getIndex();
		final String selected = request.getParameter(columnHeader.isNoSourceField() ? noSourceId : selectId);
		// A value is accepted when it is not "-1", when checking is off, or when the node is
		// ignored. Otherwise the request is rejected as invalid.
		if ((selected != null && !String.valueOf(-1).equals(selected)) || (!checkIgnoredNode) || node.isIgnore())
		{
			// An empty value counts as unmapped, -1.
			if (AddonStringUtils.isEmpty(selected))
			{
				return -1;
			}
			try
			{
				return Integer.parseInt(selected);
			}
			catch (final NumberFormatException ex)
			{
				// A value that is not a number is reported as a number format error rather than an
				// invalid request.
				throw new AdixException(AdixErrorMessages.get_Import_Exceptions_WrongNumberFormat(ex));
			}
		}
		throw new AdixException(AdixErrorMessages.get_InvalidRequest());
	}

	// -----------------------------------------------------------------------------------------

	public void updateIndexOfIgnoredColumnHeader(final HttpServletRequest request, final DataAccess dataAccess, final MappingTable mappingTable,
			final Integer keyTbl, final Node node, final int nodeIndex, final ColumnHeader columnHeader, final boolean checkIgnoredNode)
			throws AdixException
	{
		// Records the column chosen for an ignored node, so the choice survives if the node is
		// later un-ignored. A negative or unknown index leaves the mapping unchanged.
		final int newColumnHeaderIndex = this.getColumnHeaderIndexOnUI(request, keyTbl, node, nodeIndex, columnHeader, checkIgnoredNode);
		if (newColumnHeaderIndex < 0)
		{
			return;
		}
		final ColumnHeader newColumnHeader = mappingTable.getColHeaderByIndex(newColumnHeaderIndex);
		if (newColumnHeader == null)
		{
			return;
		}
		// A fresh header is made for the index, so the shared header of that file column is not
		// modified.
		final ColumnHeader tmpHeader = dataAccess.createColHeader(newColumnHeaderIndex);
		tmpHeader.setLabel(newColumnHeader.getLabel());
		tmpHeader.setName(newColumnHeader.getName());
		tmpHeader.setDatePattern(newColumnHeader.getDatePattern());
		tmpHeader.setNoSourceField(node.getSchemaNode() == null);
		// keep the ignored state of the original column header
		tmpHeader.setIgnored(columnHeader.isIgnored());
		mappingTable.getMappingColumn().put(node, tmpHeader);
	}

	// -----------------------------------------------------------------------------------------

	private boolean isIgnoredTableMapping(final DataAccess dataAccess, final SchemaNode tableNode,
			final DEXInterfaceConfigurationBean interfaceConfigBean, final DEXTableMappingConfigurationBean tableMappingConfigBean)
	{
		// In a multi-table run, a table outside the preference's selected tables is ignored
		// whatever its configuration says.
		if (dataAccess.isMulti() && !interfaceConfigBean.getSelectedTables().contains(tableNode.getTableNode().getPathInSchema().format()))
		{
			return true;
		}
		// A missing mapping configuration means the table is not ignored.
		return tableMappingConfigBean == null ? false : tableMappingConfigBean.isIgnore();
	}

	// -----------------------------------------------------------------------------------------

	private void addWarningMsgWhenNotMatchFieldMapping(final DataAccess dataAccess, final MappingInfo mappingInfo, final Node ebxNode,
			final DEXFieldBean nonEBXField, final ColumnHeader existedColumnHeaderInFile, boolean hasHeader)
	{
		// Both column descriptions come from UIHelper.getColumnLabel, using the spreadsheet flag,
		// a name that is empty when the file has no header, and the column index.
		final Locale locale = dataAccess.getDataAccessSpec().getLocale();
		final String optimizeNonEBXColumnLabelInFile = UIHelper.getColumnLabel(!dataAccess.isCSV(), existedColumnHeaderInFile.getName(),
				existedColumnHeaderInFile.getIndex(), locale);
		final String nonEBXFieldName = getFieldName(hasHeader, nonEBXField);
		final String optimizenonEBXColumnLabelIPreference = UIHelper.getColumnLabel(!dataAccess.isCSV(), nonEBXFieldName, nonEBXField.getOrder(), locale);
		mappingInfo.addWarningMessageForMappingValidation(
				AdixInfoMessages.get_Import_ImportMapping_Message_SourceColumnNotMatchPreference(ebxNode.getSchemaNode().getLabel(locale),
						optimizenonEBXColumnLabelIPreference, optimizeNonEBXColumnLabelInFile));

	}

	// -----------------------------------------------------------------------------------------

	private void addWarningMessageForNonEBXFieldNotExistInFile(final DEXFieldBean nonEBXFieldBean, final MappingInfo mappingInfo, final DataAccess dataAccess, final boolean hasHeader)
	{
		// Warns that a column the preference expects is absent from the file.
		final String nonEBXFieldName = getFieldName(hasHeader, nonEBXFieldBean);
		final String optimizedLabelOfNonEBXField = UIHelper.getColumnLabel(!dataAccess.isCSV(), nonEBXFieldName,
				nonEBXFieldBean.getOrder(), dataAccess.getDataAccessSpec().getLocale());
		mappingInfo.addWarningMessageForMappingValidation(
				AdixInfoMessages.get_Import_ImportMapping_Message_SourceColumnNotExistInFile(optimizedLabelOfNonEBXField));
	}

	// -----------------------------------------------------------------------------------------

	public void validateMappingInPreference(final DataAccess dataAccess, final MappingSheetTables mapping, final FormHandling formHandling)
	{
		// only handle for import
		if (dataAccess.isExport())
		{
			// Only imports are validated, since only imports record FieldMappingInfo entries.
			return;
		}
		MappingTable mappingTable;
		MappingInfo mappingInfo;
		List<ColumnHeader> columnHeadersInFile;
		for (final Iterator<Entry<Integer, MappingTable>> mappingTableIterator = mapping.getMappingTables().entrySet().iterator(); mappingTableIterator
				.hasNext();)
		{
			mappingTable = mappingTableIterator.next().getValue();
			// Copied so the checks below work on a fixed list of the table's headers.
			columnHeadersInFile = new ArrayList<ColumnHeader>(mappingTable.getColumnHeaders());
			mappingInfo = mappingTable.getMappingInfo();
			// Warnings from a previous validation are cleared, so repeated calls do not pile them
			// up.
			mappingInfo.clearWarningMessagesForMappingValidation();
			// Validate the field mappings declared in the preference
			final Set<Integer> nonEBXFieldInPreferenceByOrder = new HashSet<>();
			this.validateFieldMappingDeclaredInPreference(dataAccess, columnHeadersInFile, mappingInfo, nonEBXFieldInPreferenceByOrder, formHandling);
			// Warn about the columns of the file that are not used in the preference
			for (final ColumnHeader columnHeader : columnHeadersInFile)
			{
				// Only real file columns are reported; negative indexes mark headers that are not
				// in the file.
				if (columnHeader == null || columnHeader.getIndex() < 0)
				{
					continue;
				}
				if (nonEBXFieldInPreferenceByOrder.contains(columnHeader.getIndex()))
				{
					continue;
				}
				mappingInfo.addWarningMessageForMappingValidation(
						AdixInfoMessages.get_Import_ImportMapping_Message_SourceColumnNotExistInPreference(columnHeader.getLabel()));
			}
		}
	}

	// -----------------------------------------------------------------------------------------

	private void setOrderOfMappedNonEBXFields(final FieldMappingInfo fieldMappingInfo, final Set<Integer> nonEBXFieldInPreferenceByOrder)
	{
		// Collects the file column orders a mapping uses, its main field and additional fields
		// alike; negative orders are left out.
		final DEXFieldBean nonEBXFieldBean = fieldMappingInfo.getNonEBXFieldBean();
		if (nonEBXFieldBean.getOrder() >= 0)
		{
			nonEBXFieldInPreferenceByOrder.add(nonEBXFieldBean.getOrder());
		}
		for (final DEXFieldBean nonEBXAdditionalField : fieldMappingInfo.getNonEBXAdditionalFields())
		{
			if (nonEBXAdditionalField.getOrder() >= 0)
			{
				nonEBXFieldInPreferenceByOrder.add(nonEBXAdditionalField.getOrder());
			}
		}
	}

	// -----------------------------------------------------------------------------------------

	private Map<Integer, ColumnHeader> getColumnHeaderByIndex(final List<ColumnHeader> columnHeadersInFile)
	{
		// Keyed by column index in ascending order; a null header is skipped, and a repeated index
		// keeps the last header.
		final Map<Integer, ColumnHeader> columnHeaders = new TreeMap<Integer, ColumnHeader>();
		for (final ColumnHeader columnHeader : columnHeadersInFile)
		{
			if (columnHeader == null)
			{
				continue;
			}
			columnHeaders.put(columnHeader.getIndex(), columnHeader);
		}
		return columnHeaders;
	}

	// -----------------------------------------------------------------------------------------

	private void validateFieldMappingDeclaredInPreference(final DataAccess dataAccess, final List<ColumnHeader> columnHeadersInFile,
			final MappingInfo mappingInfo, final Set<Integer> nonEBXFieldInPreferenceByOrder, final FormHandling formHandling)
	{

		// The header flag controls whether names are compared at all, see getFieldName.
		final boolean hasHeader = formHandling.hasHeader();
		final Map<Integer, ColumnHeader> columnHeaderInFileByIndex = getColumnHeaderByIndex(columnHeadersInFile);
		for (final FieldMappingInfo fieldMappingInfo : mappingInfo.getFieldMappingInfos())
		{
			final Node node = fieldMappingInfo.getNode();
			final DEXFieldBean nonEBXFieldBean = fieldMappingInfo.getNonEBXFieldBean();
			final Set<DEXFieldBean> nonEBXAdditionalFields = fieldMappingInfo.getNonEBXAdditionalFields();
			// Store the orders of the mapped non-EBX fields, to find later the file columns not used in the preference
			this.setOrderOfMappedNonEBXFields(fieldMappingInfo, nonEBXFieldInPreferenceByOrder);

			if (node.getPermission() != null && node.getPermission().isHidden())
			{
				continue;
			}
			// Fields with no column position, or that are no-source fields, have nothing to check
			// in the file.
			if (nonEBXFieldBean.getOrder() < 0 || nonEBXFieldBean.getOrder() == Integer.MAX_VALUE || nonEBXFieldBean.isNoSourceField())
			{
				continue;
			}
			// With no headers at all, every expected column is reported as missing.
			if (columnHeaderInFileByIndex.isEmpty())
			{
				addWarningMessageForNonEBXFieldNotExistInFile(nonEBXFieldBean, mappingInfo, dataAccess, hasHeader);
				continue;
			}
			final ColumnHeader existedColumnHeader = columnHeaderInFileByIndex.get(nonEBXFieldBean.getOrder());
			if (existedColumnHeader == null)
			{
				// Column header were not available in the file
				addWarningMessageForNonEBXFieldNotExistInFile(nonEBXFieldBean, mappingInfo, dataAccess, hasHeader);
				continue;
			}
			// A column found at the right position but with a different name is reported as a
			// mismatch, naming the schema node it feeds.
			if (notMatchFieldName(nonEBXFieldBean, existedColumnHeader.getName(), hasHeader))
			{
				this.addWarningMsgWhenNotMatchFieldMapping(dataAccess, mappingInfo, node, nonEBXFieldBean, existedColumnHeader, hasHeader);
			}
			// Also validate the additional fields
			for (final DEXFieldBean nonEBXAdditionalField : nonEBXAdditionalFields)
			{
				// Additional fields go through the same checks as the main field and are reported
				// against the same node.
				if (nonEBXAdditionalField.getOrder() < 0 || nonEBXAdditionalField.getOrder() == Integer.MAX_VALUE
						|| nonEBXAdditionalField.isNoSourceField())
				{
					continue;
				}
				if (columnHeaderInFileByIndex.isEmpty())
				{
					addWarningMessageForNonEBXFieldNotExistInFile(nonEBXAdditionalField, mappingInfo, dataAccess, hasHeader);
					continue;
				}
				final ColumnHeader existedAdditionalColumnHeaderInFile = columnHeaderInFileByIndex.get(nonEBXAdditionalField.getOrder());
				if (existedAdditionalColumnHeaderInFile == null)
				{
					// Column header were not available in the file
					addWarningMessageForNonEBXFieldNotExistInFile(nonEBXAdditionalField, mappingInfo, dataAccess, hasHeader);
					continue;
				}
				if (notMatchFieldName(nonEBXAdditionalField, existedAdditionalColumnHeaderInFile.getName(), hasHeader))
				{
					this.addWarningMsgWhenNotMatchFieldMapping(dataAccess, mappingInfo, node, nonEBXAdditionalField,
							existedAdditionalColumnHeaderInFile, hasHeader);
				}
			}
		}
	}

	// -----------------------------------------------------------------------------------------
	private boolean notMatchFieldName(final DEXFieldBean fieldBean, final String columnLabelInFile, final boolean hasHeader)
	{
		// A null field always counts as not matching.
		if (fieldBean == null)
		{
			return true;
		}
		// Without a header the preference name is empty, so a column whose name is not empty
		// counts as not matching.
		final String fieldNameInPreference = getFieldName(hasHeader, fieldBean);
		return !fieldNameInPreference.equals(columnLabelInFile);
	}
	
	// -----------------------------------------------------------------------------------------
	
	private String getFieldName(boolean hasHeader, final DEXFieldBean fieldBean) {
		// An empty string, never null, when there is no header or no name, so comparisons are
		// safe.
		if ( hasHeader &&  fieldBean != null&& fieldBean.getName()!=null) {
			return fieldBean.getName();
		}else {
			return "";
		}
	}

	// -----------------------------------------------------------------------------------------

	protected final String getExportViewId(final List<ExportViewBean> exportViewBeans, final String aExportTablePath)
	{
		// Finds the export view configured for a table path. Paths are trimmed on both sides
		// before comparing, the first match wins, and null means no view.
		if (exportViewBeans == null || exportViewBeans.isEmpty() || AddonStringUtils.isEmpty(aExportTablePath))
		{
			return null;
		}
		final String exportTablePath = aExportTablePath.trim();
		for (ExportViewBean bean : exportViewBeans)
		{
			if (bean == null || bean.getExportTable() == null)
			{
				continue;
			}
			if (exportTablePath.equals(bean.getExportTable().trim()))
			{
				return bean.getExportView();
			}
		}

		return null;
	}

	// -----------------------------------------------------------------------------------------

	private TabularView getTabularView(final DataAccess dataAccess, final String exportViewId, Path tablePathInSchema) throws AdixException
	{
		// Imports never use a tabular view.
		if (!dataAccess.isExport())
		{
			return null;
		}
		final ExportDataAccessSpec dataAccessSpec = (ExportDataAccessSpec) dataAccess.getDataAccessSpec();
		final TabularView tabularView = ExportDataAccessSpecBridge.getTabularView(dataAccessSpec);
		// CSV exports use the view carried by the export spec, which may be null, and ignore the
		// per-table view id.
		if (dataAccess.isCSV())
		{
			return tabularView;
		}
		// A single-table spreadsheet export prefers the spec's view; otherwise the per-table view
		// id is resolved.
		if (!dataAccess.isMulti() && tabularView != null)
		{
			return tabularView;
		}
		if (AddonStringUtils.isEmpty(exportViewId))
		{
			return null;
		}
		try
		{
			// The view is built on the table at that path in the export's current dataset. A path
			// or view error is logged and reported as an AdixException.
			final AdaptationTable exportTable = dataAccessSpec.getCurrentAdaptation().getTable(tablePathInSchema);
			return EBXCustomViewsUtils.INSTANCE.createTabularViewFromViewId(exportViewId, exportTable, dataAccessSpec.getSession());
		}
		catch (final PathAccessException ex)
		{
			UserMessage msg = DataExchangeErrorMessages.get_Validation_CannotFindTablePath(tablePathInSchema.format());
			AdixLogger.getLoggingCategory().error(msg, ex);
			throw new AdixException(msg);
		}
		catch (final DataExchangeException ex)
		{
			AdixLogger.getLoggingCategory().error(ex.getUserMessage(), ex);
			throw new AdixException(ex.getUserMessage());
		}
	}
	// -----------------------------------------------------------------------------------------
}
