/*
 * Builds the spreadsheet-import configuration for a preference-driven data exchange by supplying
 * the preference name, application mapping and configuration spec to
 * DataExchangeHelperBasedOnPreference. getConfigurationSpec loads the source sheets from the DEX
 * cache and copies header, precision and validation flags from the inherited
 * interfaceConfigurationBean. It then attaches a new simulation spec and computes, per sheet name,
 * the row and column where content starts. While computing those positions it prunes columns that
 * share an index with a differently named column, when the mapping leaves that column unused but
 * uses its twin. State comes from inherited fields such as context, sourceApplicationByTypeBean,
 * targetApplicationByTypeBean and interfaceBean.
 */
package com.valbenia.addon.adix.core.administrationspec.configuration;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.administrationspec.generation.SpreadsheetImportApplicationMappingHelperImpl;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.cache.path.DEXPathBean;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.SpreadsheetImportDataExchangeHelperContext;
import com.valbenia.addon.dex.common.generation.ApplicationMappingHelperFactory;
import com.valbenia.addon.dex.common.generation.SpreadsheetTableHelperSpec;
import com.valbenia.addon.dex.common.generation.TableHelperFactory;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.DataPosition;
import com.valbenia.addon.dex.configuration.FileImportConfigurationSpec;
import com.valbenia.addon.dex.configuration.SimulationConfigurationSpec;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.AdditionalFieldMapping;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.MappingType;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SpreadsheetImportDataExchangeHelperBasedOnPreference extends
		DataExchangeHelperBasedOnPreference<SpreadsheetImportDataExchangeHelperContext, SpreadsheetField, EBXField, SpreadsheetTable, SpreadsheetImportConfigurationSpec> {

	@Override
	protected String getPreferenceName() throws DataExchangeException {
		return context.getPreferenceName();
	}

	@Override
	protected ApplicationMapping<SpreadsheetField, EBXField> getApplicationMapping() throws DataExchangeException {
		// The cast assumes the factory returns this implementation; any other helper type fails
		// here with a ClassCastException.
		final SpreadsheetImportApplicationMappingHelperImpl applicationMappingHelper = (SpreadsheetImportApplicationMappingHelperImpl) ApplicationMappingHelperFactory.getApplicationMappingForSpreadsheetImportHelper();
		return applicationMappingHelper.getApplicationMapping(sourceApplicationByTypeBean, targetApplicationByTypeBean, ebxTablePaths, context.getCurrentDataset(), context.getSession(),
				context.getSession().getLocale());
	}

	@Override
	protected SpreadsheetImportConfigurationSpec getConfigurationSpec(
			ApplicationMapping<SpreadsheetField, EBXField> applicationMapping)
			throws DataExchangeException {

		// The same list is passed later to updateDataPositionInSheets, which may remove fields
		// from the tables it holds.
		final List<SpreadsheetTable> sourceTables = getSourceTables();

		SpreadsheetImportConfigurationSpec configurationSpec = new SpreadsheetImportConfigurationSpec(
				this.context.getCurrentDataset(), sourceTables, context.getSession());

		// A current table is optional; without one, only schema-instance runs get data positions,
		// because currentTablePath below stays empty.
		if (this.context.getCurrentTable() != null) {
			ConfigurationSpecBridge.setCurrentTable((FileImportConfigurationSpec) configurationSpec,
					this.context.getCurrentTable());
		}

		this.updateFileImportConfigurationSpec(this.context.getImportedFile(),
				(FileImportConfigurationSpec) configurationSpec);

		configurationSpec
				.setRedundantCharactersInHeaderRemoved(this.interfaceConfigurationBean
						.isRedundantCharactersRemoved());

		// The flag is inverted: headers are compared ignoring case exactly when sensitive
		// comparison is not configured.
		configurationSpec
				.setHeaderComparedToIgnoreCase(!this.interfaceConfigurationBean
						.isSensitiveComparisionUsed());

		// A null Boolean means the preference leaves this setting unset, so the spec keeps its own
		// default.
		if (this.interfaceConfigurationBean.isForcePrecisionAsDisplayed() != null) {
			configurationSpec
					.setForcePrecisionAsDisplayed(this.interfaceConfigurationBean
							.isForcePrecisionAsDisplayed());
		}

		configurationSpec
				.setDataBeforeTransformationValidated(this.interfaceConfigurationBean
						.isDataBeforeTransformationValidated());

		ConfigurationSpecBridge.setSimulationSpec(
				(FileImportConfigurationSpec) configurationSpec,
				new SimulationConfigurationSpec());

		this.updateDataPositionInSheets(applicationMapping, sourceTables,
				configurationSpec);

		return configurationSpec;
	}

	/**
	 * Both failure cases raise the same invalid-source-table error, so callers never receive a
	 * null or empty list.
	 */
	private List<SpreadsheetTable> getSourceTables() throws DataExchangeException {
		final DEXApplicationBean applicationBean = DEXCacheFactory.getDEXCache()
				.getApplicationTableReader()
				.getDEXApplicationBean(this.sourceApplicationByTypeBean.getApplication());
		if (applicationBean == null) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
		}

		SpreadsheetTableHelperSpec tableHelperSpec = new SpreadsheetTableHelperSpec(
				applicationBean.getLogicalName(), this.context.getSession());

		final List<SpreadsheetTable> sourceTables = TableHelperFactory
				.getSpreadsheetTableHelper().getTables(tableHelperSpec);
		if ((sourceTables == null) || sourceTables.isEmpty()) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTable());
		}
		return sourceTables;
	}

	private void updateDataPositionInSheets(
			ApplicationMapping<SpreadsheetField, EBXField> applicationMapping,
			List<SpreadsheetTable> sourceTables, SpreadsheetImportConfigurationSpec configurationSpec)
			throws DataExchangeException {
		// Fetches every table mapping defined between the source and target application for their
		// application types.
		final List<DEXTableMappingBean> tableMappingBeans = DEXCacheFactory.getDEXCache()
				.getTableMappingTableReader()
				.getDEXTableMappingBeanByApplicationAndTypes(
						this.sourceApplicationByTypeBean.getApplication(),
						this.sourceApplicationByTypeBean.getApplicationType(),
						this.targetApplicationByTypeBean.getApplication(),
						this.targetApplicationByTypeBean.getApplicationType());

		boolean isSchemaInstance = isSchemaInstance();

		Map<String, DataPosition> dataPositionInSheets = new HashMap<>();

		// The empty string can never match below, because a target path must be non-empty before
		// it is compared.
		final String currentTablePath = (this.context.getCurrentTable() == null) ? ""
				: this.context.getCurrentTable().getTablePath().format();

		// Each step skips the mapping when a lookup yields null. Pruning runs before the
		// configuration-bean check, so columns are removed even for tables that get no data
		// position.
		for (DEXTableMappingBean tableMappingBean : tableMappingBeans) {
			if (tableMappingBean == null) {
				continue;
			}
			final DEXTableBean sourceTableBean = DEXCacheFactory.getDEXCache().getTableReader()
					.getDEXTableBean(tableMappingBean.getSourceTable());
			if (sourceTableBean == null) {
				continue;
			}

			final SpreadsheetTable spreadsheetTable = getSpreadsheetTable(sourceTables,
					sourceTableBean);
			if (spreadsheetTable == null) {
				continue;
			}

			removeSameIndexFieldsInSpreadsheetTable(applicationMapping, spreadsheetTable,
					tableMappingBean);

			final DEXTableMappingConfigurationBean tableMappingConfigurationBean = DEXCacheFactory
					.getDEXCache().getTableMappingConfigurationTableReader()
					.getTableMappingConfigurationByInterface(this.interfaceBean, tableMappingBean);
			if (tableMappingConfigurationBean == null) {
				continue;
			}

			// For a schema instance every resolvable sheet gets a position and the loop goes on;
			// otherwise only the sheet mapped to the current table is used.
			if (isSchemaInstance) {
				final DataPosition dataPosition = new DataPosition(
						tableMappingConfigurationBean.getFirstRowOfContent(),
						tableMappingConfigurationBean.getFirstColumnOfContent());

				// Keyed by sheet name, so a later mapping onto the same sheet overwrites the
				// earlier position.
				dataPositionInSheets.put(spreadsheetTable.getSheetName(), dataPosition);
				continue;
			}

			final DEXTableBean targetTableBean = DEXCacheFactory.getDEXCache().getTableReader()
					.getDEXTableBean(tableMappingBean.getTargetTable());
			if (targetTableBean == null) {
				continue;
			}

			final DEXPathBean targetTablePathBean = DEXCacheFactory.getDEXCache()
					.getPathTableReader().getDEXPathBean(targetTableBean.getPath());
			// Example: mappings A to /root/T1 and B to /root/T2 with current table /root/T2 give a
			// position only for B's sheet. The loop stops at the first match.
			if ((targetTablePathBean != null)
					&& !AddonStringUtils.isEmpty(targetTablePathBean.getPath())
					&& targetTablePathBean.getPath().equals(currentTablePath)) {
				final DataPosition dataPosition = new DataPosition(
						tableMappingConfigurationBean.getFirstRowOfContent(),
						tableMappingConfigurationBean.getFirstColumnOfContent());

				dataPositionInSheets.put(spreadsheetTable.getSheetName(), dataPosition);
				break;
			}
		}

		// The map may be empty when no mapping resolved or none matched the current table.
		configurationSpec.setDataPositionInSheets(dataPositionInSheets);
	}

	/**
	 * A sheet matches only when both its index and its name equal the cached source table's; the
	 * first such sheet wins, else null.
	 */
	private SpreadsheetTable getSpreadsheetTable(List<SpreadsheetTable> sourceTables,
			DEXTableBean sourceTableBean) {
		for (SpreadsheetTable sourceTable : sourceTables) {
			if ((sourceTable.getSheetIndex() == sourceTableBean.getTableIndex())
					&& sourceTable.getSheetName().equals(sourceTableBean.getName())) {
				return sourceTable;
			}
		}
		return null;
	}

	/**
	 * Always true for spreadsheet imports.
	 */
	@Override
	protected boolean isValidatorUpdated() {
		return true;
	}

	/**
	 * Returns the first field at the same index with a different name. The field itself is never
	 * returned, and a null current name yields null. Example: "Code" and "Code2" both at index 0
	 * return each other.
	 */
	private SpreadsheetField getAnotherSpreadsheetFieldSameOrder(SpreadsheetTable sourceTable,
			SpreadsheetField currentSpreadsheetField) {
		for (SpreadsheetField spreadsheetField : sourceTable.getFields()) {
			if ((spreadsheetField.getIndex() == currentSpreadsheetField.getIndex())
					&& (currentSpreadsheetField.getName() != null)
					&& !currentSpreadsheetField.getName().equals(spreadsheetField.getName())) {
				return spreadsheetField;
			}
		}
		return null;
	}

	/**
	 * Returns true when the field is not used by the table mapping, neither as a direct source
	 * field nor as an additional field of an aggregation. A missing or empty mapping returns
	 * false, so the field counts as used.
	 */
	private boolean isSpreadFieldRemoved(TableMapping<SpreadsheetField, EBXField> tableMapping,
			SpreadsheetField spreadsheetField) {
		if ((tableMapping == null) || (tableMapping.getFieldMappings() == null)
				|| tableMapping.getFieldMappings().isEmpty()) {
			return false;
		} else {
			Iterator<FieldMapping<SpreadsheetField, EBXField>> fieldMappings = tableMapping
					.getFieldMappings().iterator();
			while (fieldMappings.hasNext()) {
				FieldMapping<SpreadsheetField, EBXField> fieldMapping = fieldMappings.next();
				// Mappings without a named source field cannot identify a column and are ignored.
				if ((fieldMapping.getSourceField() == null)
						|| (fieldMapping.getSourceField().getName() == null)) {
					continue;
				}

				// A direct use needs both the same index and the same name.
				if ((fieldMapping.getSourceField().getIndex() == spreadsheetField.getIndex())
						&& fieldMapping.getSourceField().getName().equals(spreadsheetField.getName())) {
					return false;
				}

				// Only aggregation mappings carry additional source columns that count as a use.
				if ((fieldMapping.getAdditionalFieldMappings() == null)
						|| fieldMapping.getAdditionalFieldMappings().isEmpty()
						|| (!MappingType.AGGREGATION.equals(fieldMapping.getMappingType()))) {
					continue;
				}

				final List<AdditionalFieldMapping<Field>> additionalFields = fieldMapping
						.getAdditionalFieldMappings();

				for (AdditionalFieldMapping<Field> additionalField : additionalFields) {
					// Additional fields that are not spreadsheet columns cannot match a sheet
					// column.
					if (!SpreadsheetField.class.isInstance(additionalField.getAdditionalField())) {
						continue;
					}
					final SpreadsheetField additionalSpreadsheetField = (SpreadsheetField) additionalField
							.getAdditionalField();
					if ((additionalSpreadsheetField.getIndex() == spreadsheetField.getIndex())
							&& (spreadsheetField.getName() != null)
							&& spreadsheetField.getName().equals(additionalSpreadsheetField.getName())) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Drops a column whose index clashes with a differently named column when the mapping ignores
	 * it but uses the twin. If both are used or both unused, both stay.
	 */
	private void removeSameIndexFieldsInSpreadsheetTable(
			ApplicationMapping<SpreadsheetField, EBXField> applicationMapping,
			SpreadsheetTable sourceTable, DEXTableMappingBean tableMappingBean) {
		// Without mappings or fields there is nothing to compare, so the table is left untouched.
		if ((applicationMapping == null) || (applicationMapping.getTableMappings() == null)
				|| (sourceTable.getFields() == null) || sourceTable.getFields().isEmpty()) {
			return;
		}

		Iterator<SpreadsheetField> spreadsheetFields = sourceTable.getFields().iterator();
		boolean tableMappingFounded = false;
		TableMapping<SpreadsheetField, EBXField> tableMapping = null;
		while (spreadsheetFields.hasNext()) {
			SpreadsheetField currentSpreadsheetField = spreadsheetFields.next();

			SpreadsheetField anotherSpreadsheetFieldHasSameOrder = getAnotherSpreadsheetFieldSameOrder(
					sourceTable, currentSpreadsheetField);
			if (anotherSpreadsheetFieldHasSameOrder == null) {
				continue;
			} else if (!tableMappingFounded) {
				// The flag is set before the lookups, so the table mapping is resolved at most
				// once. If a lookup fails, it is not retried and every later duplicate is skipped
				// because tableMapping stays null.
				tableMappingFounded = true;
				final DEXTableBean targetTableBean = DEXCacheFactory.getDEXCache().getTableReader()
						.getDEXTableBean(tableMappingBean.getTargetTable());
				if (targetTableBean == null) {
					continue;
				}

				final DEXPathBean targetTablePathBean = DEXCacheFactory.getDEXCache()
						.getPathTableReader().getDEXPathBean(targetTableBean.getPath());
				if ((targetTablePathBean == null) || AddonStringUtils.isEmpty(targetTablePathBean.getPath())) {
					continue;
				}
				tableMapping = getTableMapping(applicationMapping, sourceTable,
						targetTablePathBean.getPath());
			}

			// A null table mapping means no duplicate has been found yet, or the lookup failed.
			if (tableMapping == null) {
				continue;
			}

			final boolean currentSpreadsheetFieldRemoved = isSpreadFieldRemoved(tableMapping,
					currentSpreadsheetField);
			if (!currentSpreadsheetFieldRemoved) {
				continue;
			}

			// Example: fields A and B both at index 2, with only B mapped. Visiting A finds twin
			// B; A is unused and B is used, so A is removed. When B is visited, no twin remains
			// and it is kept.
			final boolean anotherSpreadsheetFieldRemoved = isSpreadFieldRemoved(tableMapping,
					anotherSpreadsheetFieldHasSameOrder);
			if (!anotherSpreadsheetFieldRemoved) {
				// Removal goes through the iterator so the loop over the same field list can
				// continue without a ConcurrentModificationException.
				spreadsheetFields.remove();
			}
		}
	}

	/**
	 * Returns the first mapping whose source equals the given sheet and whose target's adaptation
	 * table path formats to ebxTablePath, or null.
	 */
	private TableMapping<SpreadsheetField, EBXField> getTableMapping(
			ApplicationMapping<SpreadsheetField, EBXField> applicationMapping,
			SpreadsheetTable spreadsheetTable, String ebxTablePath) {
		Iterator<TableMapping<SpreadsheetField, EBXField>> tableMappings = applicationMapping
				.getTableMappings().iterator();
		while (tableMappings.hasNext()) {
			TableMapping<SpreadsheetField, EBXField> tableMapping = tableMappings.next();
			if ((tableMapping == null) || (tableMapping.getSourceTable() == null)
					|| (tableMapping.getTargetTable() == null)) {
				continue;
			}
			// The casts assume spreadsheet-import mappings always pair a SpreadsheetTable source
			// with an EBXTable target.
			final SpreadsheetTable sourceTable = (SpreadsheetTable) tableMapping.getSourceTable();
			if (!sourceTable.equals(spreadsheetTable)) {
				continue;
			}

			final EBXTable ebxTable = (EBXTable) tableMapping.getTargetTable();
			// A target without an adaptation table has no path to compare, so it cannot match.
			if ((ebxTable.getAdaptationTable() == null) ||
					!ebxTable.getAdaptationTable().getTablePath().format().equals(ebxTablePath)) {
				continue;
			}
			return tableMapping;
		}
		return null;
	}

}
