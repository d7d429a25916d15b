/*
 * Builds the mapping from CSV source tables into the single current EBX table for a CSV import.
 * Validation requires a spec, a current table and at least one source table. Next, the EBX target
 * application is generated from the current dataset, and a CSV source application takes its
 * logical name. Only the current table's path is generated as EBX. Each generated EBX table is
 * then matched to a CSV source table by label, and every match maps into that one current table.
 * The protected hooks resolve stored table beans, apply a saved date-time pattern to the CSV
 * source field and limit the service to CSV-to-EBX.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.cache.datamapping.DEXFieldMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.sqlmapping.On_MappingColumnImplementationForCSVImport;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.CSVImportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.EBXTableGeneration;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.configuration.CSVImportConfigurationSpec;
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

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CSVImportApplicationMappingHelperImpl extends ApplicationMappingHelperImpl<CSVField, EBXField, CSVTable, EBXTable> implements CSVImportApplicationMappingHelper {

	@Override
	public ApplicationMapping<CSVField, EBXField> getApplicationMapping(CSVImportConfigurationSpec configSpec) throws DataExchangeException {
		// The three checks run in order, so a null spec is reported before a missing current
		// table, and both before missing source tables.
		if (configSpec == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidSpecification());
		}
		if (configSpec.getCurrentTable() == null) {
			throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
		}
		
		if (configSpec.getSourceTables() == null || configSpec.getSourceTables().isEmpty()) {
			throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTables());
		}
		
		// The set holds just the current table's path, so generation below is limited to that
		// table.
		Set<Path> targetTablePaths = new LinkedHashSet<Path>();
		
		targetTablePaths.add(configSpec.getCurrentTable().getTablePath());

		this.initTableIndex();
		
		EBXApplicationGeneration appGen = new EBXApplicationGenerationImpl();
		
    	// The roles are the reverse of the export: EBX is the target application here and CSV the
    	// source.
    	CommonApplication tarCommonApplication = appGen.execute(configSpec.getSession(), this.dexDataset, configSpec.getCurrentDataset());
    	CommonApplication srcCommonApplication = new CommonApplication(tarCommonApplication.getLogicalName(), ApplicationType.CSV);
		
    	
      ApplicationMapping<CSVField, EBXField> applicationMapping = new ApplicationMapping<CSVField, EBXField>(srcCommonApplication, tarCommonApplication);
        
		EBXTableGeneration ebxTableGen = TableGenerationFactory.getEBXTableGeneration();
		// A missing EBX generator returns the mapping with no table mappings instead of failing.
		if (ebxTableGen == null) {
			return applicationMapping;
		}
		
		
		TableGenerationResult<EBXField, EBXTable> ebxTableGenResult = TableGenerationFactory.getEBXTableGeneration().generateTables(configSpec.getCurrentDataset(), targetTablePaths, configSpec.getSession());
		
		// get target attribute
		Map<Path, EBXTable> targetTables = CommonUtils.getInstance().getEBXTablePaths(ebxTableGenResult.getTables());
		EBXTable currentEBXTable = targetTables.get(configSpec.getCurrentTable().getTablePath());
		// If the current table was not generated, for example because generation produced no table
		// for that path, the mapping comes back without table mappings.
		if (currentEBXTable == null) {
			return applicationMapping;
		}
		
		// get source attribute
		Map<String, CSVTable> csvTables = CommonUtils.getInstance().getCSVTableNames(configSpec.getSourceTables());
		
		// Table mapping
		TableMappingList<CSVField, EBXField> tmpTableMappings = new TableMappingList<CSVField, EBXField>();
		for (EBXTable ebxTable : ebxTableGenResult.getTables()) {
			if (ebxTable == null || ebxTable.getAdaptationTable() == null) {
				continue;
			}

			String tableLabel = ebxTable.getAdaptationTable().getTableNode().getLabel(configSpec.getSession());
			CSVTable csvTable = csvTables.get(tableLabel);
			// An EBX table whose label matches no CSV source table is skipped silently.
			if (csvTable == null) {
				continue;
			}
			// initialize
			TableMapping<CSVField, EBXField> tblMapping = new TableMapping<CSVField, EBXField>(csvTable, currentEBXTable);

			// Field mapping
			On_MappingColumnImplementationForCSVImport fieldMapper = new On_MappingColumnImplementationForCSVImport();
			FieldMappingList<CSVField, EBXField> fieldMappings = CommonUtils.getInstance().getFieldMappings(configSpec, csvTable, currentEBXTable,
					fieldMapper);

			tblMapping.setFieldMappings(fieldMappings);

			tmpTableMappings.add(tblMapping);
		}

		// The list may be empty when no label matched.
		applicationMapping.setTableMappings(tmpTableMappings);
		
		return applicationMapping;
	}
	
	
	@Override
	protected CSVTable getSourceTable(DEXTableBean srcTableBean) throws DataExchangeException {
		return this.getCSVTable(srcTableBean);
	}
	
	@Override
	protected EBXTable getTargetTable(DEXTableBean tarTableBean) throws DataExchangeException {
		// Target tables are resolved in the inherited currentDataset.
		return this.getEBXTable(this.currentDataset, tarTableBean);
	}
	

	@Override
	protected void updateFieldMappingBasedOnPreference(FieldMapping<CSVField, EBXField> fieldMapping,
			DEXFieldMappingConfigurationBean fieldMappingConfigBean) {
		// Without a stored preference, the CSV field keeps its generated default pattern.
		if (fieldMappingConfigBean == null) { return; }
		
        // A non-empty saved pattern is written on the CSV source field, because here it governs
        // how incoming CSV values are parsed.
        if (!AddonStringUtils.isEmpty(fieldMappingConfigBean.getDateTimePattern())) {
			CSVField csvField = fieldMapping.getSourceField();
			if (csvField == null) {
				return;
			}
			csvField.setDateFormatPattern(fieldMappingConfigBean.getDateTimePattern());
		}
	}


	@Override
	protected boolean validateServiceType(ApplicationType sourceApplicationType, ApplicationType targetApplicationType) throws DataExchangeException {
		// Only a CSV source with an EBX target is accepted.
		return ApplicationType.CSV.equals(sourceApplicationType) &&
				ApplicationType.EBX.equals(targetApplicationType);
	}
	
	@Override
	protected boolean isFieldMappingListSortedBySourceFieldIndex() {
		
		// Field mappings are ordered by source field index for this import.
		return true;
	}
}
