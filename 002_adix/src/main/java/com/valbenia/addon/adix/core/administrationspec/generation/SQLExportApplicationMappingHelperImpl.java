/*
 * Builds the mapping for exporting an EBX dataset to a SQL target. It validates the configuration
 * and generates the source application from the dataset. It then pairs it with a DEFAULT_SQL
 * target application of the same logical name and keeps only configured table mappings from a
 * usable EBX table to a usable SQL table, attaching computed field mappings to each. The
 * overridden hooks resolve source tables as EBX tables of the current dataset and target tables as
 * SQL tables. They ignore no table configuration and accept only the EBX-to-DEFAULT_SQL pair of
 * application types.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.SQLExportApplicationMappingHelper;
import com.valbenia.addon.dex.configuration.SQLExportConfigurationSpec;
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

public final class SQLExportApplicationMappingHelperImpl
                                                        extends
                                                        ApplicationMappingHelperImpl<EBXField, SQLField, EBXTable, SQLTable>
                                                        implements
                                                        SQLExportApplicationMappingHelper {

    /**
     * Throws for a null spec, for null or empty source tables, and for null or empty field mapper
     * definitions; both list checks report the empty-table-list message.
     */
    public ApplicationMapping<EBXField, SQLField> getApplicationMapping(SQLExportConfigurationSpec configSpec)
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
        // The source application comes from the session, the inherited dexDataset and the spec's
        // current dataset.
        CommonApplication srcCommonApplication = appGen.execute(configSpec.getSession(),
                                                                this.dexDataset,
                                                                configSpec.getCurrentDataset());

        // The target shares the source's logical name and differs only in its DEFAULT_SQL type.
        CommonApplication tarCommonApplication = new CommonApplication(srcCommonApplication.getLogicalName(),
                                                                       ApplicationType.DEFAULT_SQL);
        ApplicationMapping<EBXField, SQLField> applicationMapping = new ApplicationMapping<>(srcCommonApplication,
                                                                                             tarCommonApplication);
        TableMappingList<EBXField, SQLField> tableMappings = new TableMappingList<>();

        // Each entry pairs a table mapping with its field mapper definition; any entry that fails
        // a check below is skipped without error, so the returned list may be empty.
        for (Map.Entry<TableMapping, FieldMapperDefinition> entry : configSpec.getFieldMapperDefinitions()
            .entrySet()) {
            TableMapping<EBXField, SQLField> tblMapping = entry.getKey();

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

            // Only EBX-to-SQL pairs are processed; mappings in other directions or formats are
            // dropped here and below.
            if (!(EBXTable.class.isInstance(tblMapping.getSourceTable()))) {
                // Ignore this mapping since source table is not an EBX table
                continue;
            }
            // A source table with no fields yields nothing to export, so the mapping is skipped.
            if ((tblMapping.getSourceTable()
                .getFields() == null) || tblMapping.getSourceTable()
                    .getFields()
                    .isEmpty()) {
                continue;
            }

            if (!(SQLTable.class.isInstance(tblMapping.getTargetTable()))) {
                // Ignore this mapping since target table is not an SQL table
                continue;
            }
            if ((tblMapping.getTargetTable()
                .getFields() == null) || tblMapping.getTargetTable()
                    .getFields()
                    .isEmpty()) {
                // A target table with no fields has no columns to write, so the mapping is
                // skipped.
                continue;
            }

            EBXTable ebxTable = (EBXTable) tblMapping.getSourceTable();
            SQLTable sqlTable = (SQLTable) tblMapping.getTargetTable();

            // Skips EBX tables that carry no adaptation table.
            if (ebxTable.getAdaptationTable() == null) {
                continue;
            }

            // Skips SQL tables with no table or view name.
            if (AddonStringUtils.isEmpty(sqlTable.getSQLTableOrView())) {
                continue;
            }

            // The TableMapping taken from the spec's key is updated in place and that same
            // instance is added, so the spec's key also carries these field mappings afterwards.
            FieldMappingList<EBXField, SQLField> fieldMappings = CommonUtils.getInstance()
                .getFieldMappings(configSpec, ebxTable, sqlTable, fieldMapperDef);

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
    protected EBXTable getSourceTable(DEXTableBean srcTableBean) throws DataExchangeException {
        // Resolves against the inherited currentDataset field.
        return this.getEBXTable(this.currentDataset, srcTableBean);
    }

    /**
     * @see com.valbenia.addon.adix.core.administrationspec.generation.ApplicationMappingHelperImpl#getTargetTable(com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean)
     */
    @Override
    protected SQLTable getTargetTable(DEXTableBean tarTableBean) throws DataExchangeException {
        return this.getSQLTable(tarTableBean);
    }

    /**
     * @see com.valbenia.addon.adix.core.administrationspec.generation.ApplicationMappingHelperImpl#isTableIgnored(com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean)
     */
    @Override
    protected boolean isTableIgnored(DEXTableMappingConfigurationBean tblMappingConfigurationBean) {
        // No table mapping configuration is excluded on export.
        return false;
    }

    /**
     * @see com.valbenia.addon.adix.core.administrationspec.generation.ApplicationMappingHelperImpl#validateServiceType(com.valbenia.addon.dataexchange.transformation.ApplicationType,
     *      com.valbenia.addon.dataexchange.transformation.ApplicationType)
     */
    @Override
    protected boolean validateServiceType(ApplicationType sourceApplicationType,
                                          ApplicationType targetApplicationType) throws DataExchangeException {
        // Accepts only EBX as source and DEFAULT_SQL as target; any other pairing returns false.
        return ApplicationType.EBX.equals(sourceApplicationType)
               && ApplicationType.DEFAULT_SQL.equals(targetApplicationType);
    }

}
