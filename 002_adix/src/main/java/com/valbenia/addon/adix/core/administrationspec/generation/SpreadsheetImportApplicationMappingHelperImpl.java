/*
 * Builds an ApplicationMapping that pairs spreadsheet sheets (SpreadsheetTable) with dataset
 * tables (EBXTable) for spreadsheet import. The public entry point limits table generation to the
 * configuration's current table when one is set, then delegates to the private overload. The
 * overload calls initTableIndex, creates the dataset-side application plus an EXCEL-typed
 * application with the same logical name, and generates EBXTables from the current dataset. It
 * then pairs each usable sheet with the first table whose label equals the sheet name, attaching
 * field mappings built by CommonUtils. The overridden hooks tell the base class how to build
 * source and target tables from DEXTableBean entries, which service types it accepts, and that
 * field mapping lists are sorted by source field index.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.sqlmapping.On_MappingColumnImplementationForExcelImport;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.EBXTableGeneration;
import com.valbenia.addon.dex.common.generation.SpreadsheetImportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.configuration.SpreadsheetImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.SpreadsheetField;
import com.valbenia.addon.dex.mapping.SpreadsheetTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * This implementation of the
 * {@link com.valbenia.addon.dex.common.generation.SpreadsheetImportApplicationMappingHelper
 * ApplicationMappingHelper} interface auto-generates application mappings used for excel import
 * between a list of source table fields and target table fields.
 */
public final class SpreadsheetImportApplicationMappingHelperImpl
    extends ApplicationMappingHelperImpl<
        SpreadsheetField, EBXField, SpreadsheetTable, EBXTable>
    implements SpreadsheetImportApplicationMappingHelper
{

  /**
   * Rejects a null specification first. When a current table is set, it builds a path set holding
   * only that table's path; otherwise the set stays null and is passed on unchanged to the
   * overload, which forwards it to generateTables.
   */
  public ApplicationMapping<SpreadsheetField, EBXField> getApplicationMapping(
      SpreadsheetImportConfigurationSpec configSpec) throws DataExchangeException
  {
    if (configSpec == null)
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidSpecification());
    }

    Set<Path> ebxTablePaths = null;

    if (configSpec.getCurrentTable() != null)
    {
      // The set holds exactly one path here, the current table's path.
      ebxTablePaths = new LinkedHashSet<>();
      ebxTablePaths.add(configSpec.getCurrentTable().getTablePath());
    }

    return this.getApplicationMapping(configSpec, ebxTablePaths);
  }

  /**
   * Base-class hook that turns a DEXTableBean into the source side, a spreadsheet table, through
   * the inherited getSpreadsheetTable.
   */
  @Override
  protected SpreadsheetTable getSourceTable(DEXTableBean srcTableBean) throws DataExchangeException
  {
    return this.getSpreadsheetTable(srcTableBean);
  }

  @Override
  protected EBXTable getTargetTable(DEXTableBean tarTableBean) throws DataExchangeException
  {
    // Target tables are always resolved against the inherited currentDataset field, so that field
    // must be set before the base class calls this hook.
    return this.getEBXTable(this.currentDataset, tarTableBean);
  }

  private ApplicationMapping<SpreadsheetField, EBXField> getApplicationMapping(
      SpreadsheetImportConfigurationSpec configSpec, Set<Path> ebxTablePaths)
      throws DataExchangeException
  {
    if (configSpec == null)
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidSpecification());
    }

    // A null or empty sheet list fails with a DataExchangeException before any generation work
    // runs.
    if (configSpec.getSourceTables() == null || configSpec.getSourceTables().isEmpty())
    {
      throw new DataExchangeException(APIErrorMessages.get_Dex_Api_InvalidSourceTables());
    }

    // Called before the applications and tables are generated, so each call of this method starts
    // from a fresh table index.
    this.initTableIndex();

    //Create default application mapping
    EBXApplicationGeneration appGen = new EBXApplicationGenerationImpl();
    CommonApplication ebxCommonApplication =
        appGen.execute(configSpec.getSession(), this.dexDataset, configSpec.getCurrentDataset());
    // The spreadsheet application reuses the dataset application's logical name, so both sides of
    // the mapping share a name and differ only in type.
    CommonApplication excelCommonApplication =
        new CommonApplication(ebxCommonApplication.getLogicalName(), ApplicationType.EXCEL);
    ApplicationMapping<SpreadsheetField, EBXField> applicationMapping =
        new ApplicationMapping<>(excelCommonApplication, ebxCommonApplication);

    //Generate list of table based on model dataset
    EBXTableGeneration ebxTableGen = TableGenerationFactory.getEBXTableGeneration();
    // Without a table generator the mapping is returned with its two applications but without any
    // table mappings set.
    if (ebxTableGen == null)
    {
      return applicationMapping;
    }

    TableGenerationResult<EBXField, EBXTable> ebxTableGenResult = TableGenerationFactory
        .getEBXTableGeneration()
        .generateTables(configSpec.getCurrentDataset(), ebxTablePaths, configSpec.getSession());

    List<EBXTable> ebxTables = ebxTableGenResult.getTables();
    // A null or empty table list also returns the mapping without table mappings, so no sheet is
    // matched.
    if (ebxTables == null || ebxTables.isEmpty())
    {
      return applicationMapping;
    }

    List<SpreadsheetTable> excelTables = configSpec.getSourceTables();

    //Merge the tables which are generated from source and model dataset to source application mapping
    final TableMappingList<SpreadsheetField, EBXField> tmpTableMappings =
        new TableMappingList<SpreadsheetField, EBXField>();
    // The outer loop runs over sheets and the inner loop over generated tables, so mappings follow
    // sheet order. For example, with sheets "Products" (index 0) and "Orders" (index 1) and tables
    // labelled "Orders" and "Products", the result is Products followed by Orders.
    for (SpreadsheetTable excelTable : excelTables)
    {
      // Sheets with no name are skipped, as are sheets whose index is negative.
      if (excelTable == null || AddonStringUtils.isEmpty(excelTable.getSheetName())
          || excelTable.getSheetIndex() < 0)
      {
        continue;
      }
      for (EBXTable ebxTable : ebxTables)
      {
        String tableLabel;
        if (ebxTable == null || ebxTable.getAdaptationTable() == null)
        {
          continue;
        }

        // The label is resolved for the session, so a sheet name must equal the table's displayed
        // label, not its path. The comparison below uses equals, so it is case-sensitive.
        tableLabel = ebxTable.getTableNode().getLabel(configSpec.getSession());

        if (excelTable.getSheetName().equals(tableLabel))
        {
          // Add new TableMapping
          @SuppressWarnings("unchecked")
          TableMapping<SpreadsheetField, EBXField> tblMapping =
              new TableMapping<>((Table)excelTable, ebxTable);
          // A new mapper is created for each matched sheet and table pair.
          On_MappingColumnImplementationForExcelImport fieldMapper =
              new On_MappingColumnImplementationForExcelImport();
          FieldMappingList<SpreadsheetField, EBXField> fieldMappings =
              CommonUtils.getInstance().getFieldMappings(configSpec, excelTable, ebxTable, fieldMapper);
          tblMapping.setFieldMappings(fieldMappings);
          tmpTableMappings.add(tblMapping);

          // This stops the inner loop at the first table with a matching label, so a sheet is
          // paired with at most one table even if two tables share that label.
          break;
        }
      }
    }

    // The list may be empty when no sheet name matched any table label.
    applicationMapping.setTableMappings(tmpTableMappings);
    return applicationMapping;
  }

  @Override
  protected boolean validateServiceType(ApplicationType sourceApplicationType,
      ApplicationType targetApplicationType) throws DataExchangeException
  {
    // Only an EXCEL source with an EBX target is accepted.
    return ApplicationType.EXCEL.equals(sourceApplicationType)
        && ApplicationType.EBX.equals(targetApplicationType);
  }

  @Override
  protected boolean isFieldMappingListSortedBySourceFieldIndex()
  {
    // Tells the base class that field mapping lists are ordered by the source field index.
    return true;
  }
}
