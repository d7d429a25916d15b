/*
 * Builds the mapping from EBX tables to spreadsheet tables for a spreadsheet export.
 * getApplicationMapping checks the configuration, describes the source application, generates
 * spreadsheet tables for the source table paths, pairs each source table with its generated table
 * and attaches field mappings to each pair. When a table generator is unavailable or no
 * spreadsheet tables come back, the mapping is returned with its two applications but no table
 * mappings. The protected overrides serve the base helper: source tables resolved in the current
 * dataset, target tables as spreadsheet tables, only EBX-to-Excel accepted, and field mapping
 * lists reported as sorted by source field index.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.sqlmapping.On_MappingColumnImplementationForExcelExport;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.EBXTableGeneration;
import com.valbenia.addon.dex.common.generation.SpreadsheetExportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.SpreadsheetTableGeneration;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.configuration.SpreadsheetExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SpreadsheetExportApplicationMappingHelperImpl
extends
ApplicationMappingHelperImpl<EBXField, SpreadsheetField, EBXTable, SpreadsheetTable>
implements SpreadsheetExportApplicationMappingHelper
{
    @Override
    public ApplicationMapping<EBXField, SpreadsheetField> getApplicationMapping(
        final SpreadsheetExportConfigurationSpec configSpec)
        throws DataExchangeException
    {
        if (configSpec == null)
        {
            throw new DataExchangeException(DataExchangeErrorMessages
                .get_Validation_InvalidSpecification());
        }

        if ((configSpec.getSourceTables() == null) || configSpec.getSourceTables().isEmpty())
        {
            throw new DataExchangeException(DataExchangeErrorMessages
                .get_Export_Message_CannotFindTablePath());
        }

        this.initTableIndex();

        final EBXApplicationGeneration appGen = new EBXApplicationGenerationImpl();
        final CommonApplication srcCommonApplication =
            appGen.execute(configSpec.getSession(), this.dexDataset,
                configSpec.getCurrentDataset());

        // The target application takes the source's logical name but is typed as Excel.
        final CommonApplication tarCommonApplication =
            new CommonApplication(srcCommonApplication.getLogicalName(), ApplicationType.EXCEL);

        final ApplicationMapping<EBXField, SpreadsheetField> applicationMapping =
            new ApplicationMapping<EBXField, SpreadsheetField>(srcCommonApplication,
                tarCommonApplication);

        final EBXTableGeneration ebxTableGen =
            TableGenerationFactory.getEBXTableGeneration();
        // Without a table generator the mapping still carries both applications, only without
        // table mappings.
        if (ebxTableGen == null)
        {
            return applicationMapping;
        }

        final SpreadsheetTableGeneration excelTableGen =
            TableGenerationFactory.getSpreadsheetTableGeneration();
        if (excelTableGen == null)
        {
            return applicationMapping;
        }

        final List<EBXTable> ebxTables = configSpec.getSourceTables();
        final Set<Path> sourceTablePaths =
            CommonUtils.getInstance().getTablePathFromEBXTables(ebxTables);
        // The list copy keeps the set's iteration order, and pairing below goes by a path's
        // position in that order; for example, if the set iterates A then B, the source table at
        // path B takes the second generated table.
        final List<Path> generatedTablePaths = new ArrayList<Path>(sourceTablePaths);
        final TableGenerationResult<SpreadsheetField, SpreadsheetTable> excelTableGenResult =
            excelTableGen.generateTables(configSpec.getCurrentDataset(), sourceTablePaths,
                configSpec.getSession());

        final List<SpreadsheetTable> excelTables = excelTableGenResult.getTables();
        // Fail to find tables in Excel.
        if (excelTables == null)
        {
            return applicationMapping;
        }

        final TableMappingList<EBXField, SpreadsheetField> tmpTableMappings =
            new TableMappingList<EBXField, SpreadsheetField>();

        // Generate field mappings
        final int length = ebxTables.size();
        for (int i = 0; i < length; i++)
        {
            final EBXTable ebxTable = ebxTables.get(i);
            // Skipped source tables do not shift the pairing of the remaining source tables.
            if ((ebxTable == null) || (ebxTable.getAdaptationTable() == null))
            {
                continue;
            }
            // Pairing is by table path: the spreadsheet table generated for the source table's
            // path is matched to the source table.
            final int excelIndex =
                generatedTablePaths.indexOf(ebxTable.getAdaptationTable().getTablePath());
            // Source tables whose path is absent from the set, or whose position has no generated
            // table, are left unmapped rather than failing the export.
            if ((excelIndex < 0) || (excelIndex >= excelTables.size()))
            {
                continue;
            }
            final SpreadsheetTable excelTable = excelTables.get(excelIndex);
            if (excelTable == null)
            {
                continue;
            }

            final TableMapping<EBXField, SpreadsheetField> tblMapping =
                new TableMapping<EBXField, SpreadsheetField>(ebxTable, excelTable);

            // A new field mapper is created for each table pair.
            final On_MappingColumnImplementationForExcelExport fieldMapper =
                new On_MappingColumnImplementationForExcelExport();
            final FieldMappingList<EBXField, SpreadsheetField> fieldMappings =
                CommonUtils.getInstance().getFieldMappings(configSpec, ebxTable,
                    excelTable, fieldMapper);
            tblMapping.setFieldMappings(fieldMappings);

            tmpTableMappings.add(tblMapping);
        }

        // Set even when no pair was mapped, so the result then holds an empty table mapping list.
        applicationMapping.setTableMappings(tmpTableMappings);

        return applicationMapping;
    }

    @Override
    protected EBXTable getSourceTable(final DEXTableBean srcTableBean)
        throws DataExchangeException
    {
        // Source tables are resolved in the current dataset held by the base helper.
        return this.getEBXTable(this.currentDataset, srcTableBean);
    }

    @Override
    protected SpreadsheetTable getTargetTable(final DEXTableBean tarTableBean)
        throws DataExchangeException
    {
        return this.getSpreadsheetTable(tarTableBean);
    }

    @Override
    protected boolean validateServiceType(
        final ApplicationType sourceApplicationType,
        final ApplicationType targetApplicationType)
        throws DataExchangeException
    {
        // Any other direction, including a null type on either side, returns false.
        return ApplicationType.EBX.equals(sourceApplicationType)
            && ApplicationType.EXCEL.equals(targetApplicationType);
    }

    @Override
    protected boolean isFieldMappingListSortedBySourceFieldIndex()
    {
        return true;
    }
}
