/*
 * Builds the mapping from EBX source tables to generated CSV tables for a CSV export.
 * getApplicationMapping validates the spec, derives the EBX source application from the current
 * dataset and names a CSV target after it. It then generates a CSV table for the source table
 * paths, pairs each source table with the CSV table carrying its label, and fills each pair with
 * field mappings. The protected hooks resolve stored table beans, apply a saved date-time pattern
 * to the CSV target field and limit the service to EBX-to-CSV.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.sqlmapping.On_MappingColumnImplementationForCSVExport;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.CSVExportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.CSVTableGeneration;
import com.valbenia.addon.dex.common.generation.EBXTableGeneration;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.configuration.CSVExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapping;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CSVExportApplicationMappingHelperImpl extends ApplicationMappingHelperImpl<EBXField, CSVField, EBXTable, CSVTable> implements CSVExportApplicationMappingHelper {

	@Override
	public ApplicationMapping<EBXField, CSVField> getApplicationMapping(CSVExportConfigurationSpec configSpec) throws DataExchangeException {
		// A null spec or an empty source table list is rejected before any generation starts.
		if (configSpec == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidSpecification());
		}
		
		if (configSpec.getSourceTables() == null || configSpec.getSourceTables().isEmpty()) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
		}
		
		this.initTableIndex();
		
		EBXApplicationGeneration appGen = new EBXApplicationGenerationImpl();
		
		CommonApplication srcCommonApplication = appGen.execute(configSpec.getSession(), this.dexDataset, configSpec.getCurrentDataset());
    	// The CSV target reuses the source's logical name, so both sides of the mapping carry the
    	// same application name.
    	CommonApplication tarCommonApplication = new CommonApplication(srcCommonApplication.getLogicalName(), ApplicationType.CSV);
    	ApplicationMapping<EBXField, CSVField> applicationMapping = new ApplicationMapping<EBXField, CSVField>(srcCommonApplication, tarCommonApplication);
		
		EBXTableGeneration ebxTableGen = TableGenerationFactory.getEBXTableGeneration();
		// A missing generator is not an error here: the caller gets the mapping with no table
		// mappings set.
		if (ebxTableGen == null) {
			return applicationMapping;
		}
		
		CSVTableGeneration csvTableGen = TableGenerationFactory.getCSVTableGeneration();
		if (csvTableGen == null) {
			return applicationMapping;
		}
		
		// get source attribute
		List<EBXTable> ebxTables = configSpec.getSourceTables();
		
		// CSV tables are generated from the current dataset for exactly the paths of the requested
		// source tables.
		Set<Path> sourceTablePaths = CommonUtils.getInstance().getTablePathFromEBXTables(ebxTables);
		TableGenerationResult<CSVField, CSVTable> csvTableGenResult = csvTableGen.generateTables(configSpec.getCurrentDataset(), sourceTablePaths, configSpec.getSession());
		// If generation produced no table list, the mapping is returned without table mappings.
		if (csvTableGenResult.getTables() == null) {
			return applicationMapping;
		}
		
		// get target attribute
		Map<String, CSVTable> targetTables = CommonUtils.getInstance().getCSVTableNames(csvTableGenResult.getTables());
		
		// Table mapping
		TableMappingList<EBXField, CSVField> tmpTableMappings = new TableMappingList<EBXField, CSVField>();
		for (EBXTable ebxTable : ebxTables) {
			// Null entries and entries without an adaptation table are skipped, not reported.
			if (ebxTable == null || ebxTable.getAdaptationTable() == null) {
				continue;
			}

			String tableLabel = ebxTable.getAdaptationTable().getTableNode().getLabel(configSpec.getSession());
			CSVTable csvTable = targetTables.get(tableLabel);
			// A source table whose label has no generated CSV table is left out of the mapping
			// silently.
			if (csvTable == null) {
				continue;
			}
			// initialize
			TableMapping<EBXField, CSVField> tblMapping = new TableMapping<EBXField, CSVField>(ebxTable, csvTable);

			// Field mapping
			On_MappingColumnImplementationForCSVExport fieldMapper = new On_MappingColumnImplementationForCSVExport();
			FieldMappingList<EBXField, CSVField> fieldMappings = CommonUtils.getInstance().getFieldMappings(configSpec, ebxTable, csvTable, fieldMapper);
			
			tblMapping.setFieldMappings(fieldMappings);

			tmpTableMappings.add(tblMapping);
		}

		// The list may be empty if no source table matched a CSV table.
		applicationMapping.setTableMappings(tmpTableMappings);
		
		return applicationMapping;
	}
	
	@Override
	protected EBXTable getSourceTable(DEXTableBean srcTableBean) throws DataExchangeException {
		// Source tables are resolved in the inherited currentDataset.
		return this.getEBXTable(this.currentDataset, srcTableBean);
	}
	
	@Override
	protected CSVTable getTargetTable(DEXTableBean tarTableBean) throws DataExchangeException {
		return this.getCSVTable(tarTableBean);
	}
	
	@Override
	protected void updateFieldMappingBasedOnPreference(FieldMapping<EBXField, CSVField> fieldMapping,
			DEXFieldMappingConfigurationBean fieldMappingConfigBean) {
		// Without a stored preference, the field keeps the pattern that CSVColumnGeneration set
		// from the defaults.
		if (fieldMappingConfigBean == null) { return; }
		
        // Only a non-empty saved pattern overrides that default, and it is written on the CSV
        // target side because CSV is the output here.
        if (!AddonStringUtils.isEmpty(fieldMappingConfigBean.getDateTimePattern())) {
			CSVField csvField = fieldMapping.getTargetField();
			if (csvField == null) {
				return;
			}
			csvField.setDateFormatPattern(fieldMappingConfigBean.getDateTimePattern());
		}
	}

	@Override
	protected boolean validateServiceType(ApplicationType sourceApplicationType, ApplicationType targetApplicationType) throws DataExchangeException {
		// Only an EBX source with a CSV target is accepted; the reversed pair fails.
		return ApplicationType.EBX.equals(sourceApplicationType) &&
				ApplicationType.CSV.equals(targetApplicationType);
	}

	@Override
	protected boolean isFieldMappingListSortedBySourceFieldIndex() {
		
		// Field mappings are ordered by source field index for this export.
		return true;
	}
}
