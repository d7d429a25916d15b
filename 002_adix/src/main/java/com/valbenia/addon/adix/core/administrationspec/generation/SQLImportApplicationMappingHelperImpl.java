/*
 * Builds the mapping for importing from a SQL source into an EBX dataset, the mirror of the export
 * helper. It validates the configuration and generates the EBX application from the dataset as the
 * target. It then creates a DEFAULT_SQL source application with the same logical name and keeps
 * only configured table mappings from a usable SQL table to a usable EBX table, attaching computed
 * field mappings to each. The overridden hooks resolve source tables as SQL tables and target
 * tables as EBX tables of the current dataset. They exclude no table configuration, report field
 * mappings as sorted by source field index and accept only DEFAULT_SQL-to-EBX.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.SQLImportApplicationMappingHelper;
import com.valbenia.addon.dex.configuration.SQLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMapperDefinition;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SQLField;
import com.valbenia.addon.dex.mapping.SQLTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Map;

public final class SQLImportApplicationMappingHelperImpl
                                                        extends
                                                        ApplicationMappingHelperImpl<SQLField, EBXField, SQLTable, EBXTable>
                                                        implements
                                                        SQLImportApplicationMappingHelper {

    /**
     * Throws for a null spec, for null or empty source tables, and for null or empty field mapper
     * definitions; both list checks reuse the export module's empty-table-list message.
     */
    public ApplicationMapping<SQLField, EBXField> getApplicationMapping(SQLImportConfigurationSpec configSpec)
        throws DataExchangeException {
        if (configSpec == null) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidSpecification());
        }
        if ((configSpec.getSourceTables() == null) || configSpec.getSourceTables()
            .isEmpty()) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_EmptyTableList());
        }
        if ((configSpec.getFieldMapperDefinitions() == null) || configSpec.getFieldMapperDefinitions()
            .isEmpty()) {
            throw new DataExchangeException(DataExchangeErrorMessages.get_Export_Message_EmptyTableList());
        }

        // Runs on every call, ahead of the generation step that reads the inherited dexDataset
        // field.
        this.initTableIndex();

        EBXApplicationGeneration appGen = new EBXApplicationGenerationImpl();
        // Here the generated EBX application is the target, since data flows from SQL into the
        // dataset.
        CommonApplication tarCommonApplication = appGen.execute(configSpec.getSession(),
                                                                this.dexDataset,
                                                                configSpec.getCurrentDataset());

        // The SQL source takes the EBX target's logical name, with type DEFAULT_SQL.
        CommonApplication srcCommonApplication = new CommonApplication(tarCommonApplication.getLogicalName(),
                                                                       ApplicationType.DEFAULT_SQL);
        ApplicationMapping<SQLField, EBXField> applicationMapping = new ApplicationMapping<>(srcCommonApplication,
                                                                                             tarCommonApplication);
        TableMappingList<SQLField, EBXField> tableMappings = new TableMappingList<>();

        // Each entry pairs a table mapping with its field mapper definition; entries that fail any
        // check below are skipped without error, so the returned list may be empty.
        for (Map.Entry<TableMapping, FieldMapperDefinition> entry : configSpec.getFieldMapperDefinitions()
            .entrySet()) {
            TableMapping<SQLField, EBXField> tblMapping = entry.getKey();

            if (tblMapping == null) {
                continue;
            }

            if (tblMapping.getSourceTable() == null) {
                // Ignore this mapping since source table is undefined
                continue;
            }
            if (tblMapping.getTargetTable() == null) {
                // Ignore this mapping since target table is undefined
                continue;
            }

            FieldMapperDefinition fieldMapperDef = entry.getValue();
            if (fieldMapperDef == null) {
                // Ignore this mapping since fieldMapperDef is absent
                continue;
            }

            // Only SQL-to-EBX pairs are processed; other directions or formats are dropped here
            // and below.
            if (!(SQLTable.class.isInstance(tblMapping.getSourceTable()))) {
                // Ignore this mapping since source table is not an SQL table
                continue;
            }
            // A source table with no fields yields nothing to import, so the mapping is skipped.
            if ((tblMapping.getSourceTable()
                .getFields() == null) || tblMapping.getSourceTable()
                    .getFields()
                    .isEmpty()) {
                continue;
            }

            if (!(EBXTable.class.isInstance(tblMapping.getTargetTable()))) {
                // Ignore this mapping since target table is not an EBX table
                continue;
            }
            if ((tblMapping.getTargetTable()
                .getFields() == null) || tblMapping.getTargetTable()
                    .getFields()
                    .isEmpty()) {
                // A target table with no fields has nowhere to store values, so the mapping is
                // skipped.
                continue;
            }

            SQLTable sqlTable = (SQLTable) tblMapping.getSourceTable();
            EBXTable ebxTable = (EBXTable) tblMapping.getTargetTable();

            // Skips EBX target tables that carry no adaptation table.
            if (ebxTable.getAdaptationTable() == null) {
                continue;
            }

            // Skips SQL source tables with no table or view name.
            if (AddonStringUtils.isEmpty(sqlTable.getSQLTableOrView())) {
                continue;
            }

            // The TableMapping from the spec's key is updated in place and that same instance is
            // added, so the spec's key also carries these field mappings afterwards.
            FieldMappingList<SQLField, EBXField> fieldMappings = CommonUtils.getInstance()
                .getFieldMappings(configSpec, sqlTable, ebxTable, fieldMapperDef);

            // Set field mappings
            tblMapping.setFieldMappings(fieldMappings);
            // Set table mapping
            tableMappings.add(tblMapping);
        }
        // Set even when no mapping passed the checks.
        applicationMapping.setTableMappings(tableMappings);
        return applicationMapping;
    }

    /**
     * @see com.valbenia.addon.adix.core.administrationspec.generation.ApplicationMappingHelperImpl#getSourceTable(com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean)
     */
    @Override
    protected SQLTable getSourceTable(DEXTableBean srcTableBean) throws DataExchangeException {
        return this.getSQLTable(srcTableBean);
    }

    /**
     * @see com.valbenia.addon.adix.core.administrationspec.generation.ApplicationMappingHelperImpl#getTargetTable(com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean)
     */
    @Override
    protected EBXTable getTargetTable(DEXTableBean tarTableBean) throws DataExchangeException {
        // Resolves against the inherited currentDataset field, the dataset receiving the import.
        return this.getEBXTable(this.currentDataset, tarTableBean);
    }

    /**
     * @see com.valbenia.addon.adix.core.administrationspec.generation.ApplicationMappingHelperImpl#isTableIgnored(com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean)
     */
    @Override
    protected boolean isTableIgnored(DEXTableMappingConfigurationBean tblMappingConfigurationBean) {
        // No table mapping configuration is excluded on import.
        return false;
    }

    @Override
    protected boolean isFieldMappingListSortedBySourceFieldIndex() {
        // Returns true for import, telling the base helper that field mappings are ordered by
        // source field index; the export helper leaves this hook as inherited.
        return true;
    }

    /**
     * @see com.valbenia.addon.adix.core.administrationspec.generation.ApplicationMappingHelperImpl#validateServiceType(com.valbenia.addon.dataexchange.transformation.ApplicationType,
     *      com.valbenia.addon.dataexchange.transformation.ApplicationType)
     */
    @Override
    protected boolean validateServiceType(ApplicationType sourceApplicationType,
                                          ApplicationType targetApplicationType) throws DataExchangeException {
        // Accepts only DEFAULT_SQL as source and EBX as target, the reverse of the export check.
        return ApplicationType.DEFAULT_SQL.equals(sourceApplicationType)
               && ApplicationType.EBX.equals(targetApplicationType);
    }

}
