/*
 * Builds an ApplicationMapping for copying data between two datasets that share one schema
 * location. After validation, it generates EBXTables for the requested source table paths in both
 * the current dataset and the target dataset. It indexes both results by table path and pairs the
 * tables found on both sides, attaching field mappings produced with an
 * ON_MappingPathAndNameOfEBXAndEBXColumnsDefinition mapper. The base-class hooks declare
 * bidirectional support, ignore no table, read source tables from currentDataset and target tables
 * from the stored TransferConfigurationSpec, and accept only EBX on both sides.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.sqlmapping.ON_MappingPathAndNameOfEBXAndEBXColumnsDefinition;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.EBXTableGeneration;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.common.generation.TransferApplicationMappingHelper;
import com.valbenia.addon.dex.configuration.TransferConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.schema.Path;

import java.util.Map;
import java.util.Set;

/**
 * This implementation of the {@link
 * com.valbenia.addon.dex.common.generation.TransferApplicationMappingHelper
 * ApplicationMappingHelper} interface auto-generates application mappings used for transferring data
 * between a list of source table fields and target table fields.
 */
public final class TransferApplicationMappingHelperImpl
    extends ApplicationMappingHelperImpl<EBXField, EBXField, EBXTable, EBXTable>
    implements
      TransferApplicationMappingHelper

{

  /**
   * Validation runs in a fixed order before any generation: null specification, then missing
   * source tables, then differing schema locations. Each failure throws a DataExchangeException
   * with its own message.
   */
  public ApplicationMapping<EBXField, EBXField> getApplicationMapping(
      TransferConfigurationSpec configSpec) throws DataExchangeException
  {
    if (configSpec == null)
    {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Validation_InvalidSpecification());
    }

    if (configSpec.getSourceTables() == null || configSpec.getSourceTables().isEmpty())
    {
      throw new DataExchangeException(DataExchangeErrorMessages.get_TransferData_NotFoundTable());
    }

    // Both datasets must share a schema location. The same path set is used below to generate
    // tables in each of them.
    if (!CommonUtils.getInstance().isSameSchemaLocation(configSpec.getCurrentDataset(),
        configSpec.getTargetDataset()))
    {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Generation_Transfer_SupportSameDataModel());
    }

    this.initTableIndex();

    // Create default application mapping
    EBXApplicationGeneration appGen = new EBXApplicationGenerationImpl();
    CommonApplication srcCommonApplication = appGen.execute(configSpec.getSession(), this.dexDataset,
        configSpec.getCurrentDataset());
    // The same CommonApplication instance is used as both source and target application.
    ApplicationMapping<EBXField, EBXField> applicationMapping = new ApplicationMapping<>(
        srcCommonApplication, srcCommonApplication);

    // Generate list of table based on current and model dataset
    EBXTableGeneration tableGen = TableGenerationFactory.getEBXTableGeneration();
    // Without a table generator the mapping is returned with no table mappings set.
    if (tableGen == null)
    {
      return applicationMapping;
    }

    // Paths come from the configured source tables. They drive both table generations and the
    // order of the merge loop below.
    Set<Path> sourceTablePaths = CommonUtils.getInstance()
        .getTablePathFromEBXTables(configSpec.getSourceTables());

    TableGenerationResult<EBXField, EBXTable> srcTableGenResult = tableGen.generateTables(
        configSpec.getCurrentDataset(), sourceTablePaths, configSpec.getSession());

    TableGenerationResult<EBXField, EBXTable> tarTableGenResult = tableGen.generateTables(
        configSpec.getTargetDataset(), sourceTablePaths, configSpec.getSession());

    // Only a null list returns early. Empty lists fall through and leave an empty mapping list.
    if (srcTableGenResult.getTables() == null || tarTableGenResult.getTables() == null)
    {
      return applicationMapping;
    }

    Map<Path, EBXTable> sourceTables = CommonUtils.getInstance()
        .getEBXTablePaths(srcTableGenResult.getTables());
    Map<Path, EBXTable> targetTables = CommonUtils.getInstance()
        .getEBXTablePaths(tarTableGenResult.getTables());

    // Merge the tables which are generated from source and model dataset to generate table mapping
    final TableMappingList<EBXField, EBXField> tmpTableMappings =
        new TableMappingList<EBXField, EBXField>();

    // The loop iterates the requested paths, so a path missing from either generated map is
    // skipped. For example, with paths {/root/A, /root/B} and a target generation that yields only
    // A, the result holds a single TableMapping for A.
    for (Path ebxPath : sourceTablePaths)
    {
      EBXTable srcTable = sourceTables.get(ebxPath);
      EBXTable tarTable = targetTables.get(ebxPath);
      if (srcTable == null || tarTable == null)
      {
        continue;
      }

      TableMapping<EBXField, EBXField> tblMapping = new TableMapping<EBXField, EBXField>(srcTable,
          tarTable);
      // A new mapper instance is created for each table pair.
      FieldMappingList<EBXField, EBXField> fieldMappings =
          CommonUtils.getInstance().getFieldMappings(configSpec, srcTable, tarTable,
              new ON_MappingPathAndNameOfEBXAndEBXColumnsDefinition());

      tblMapping.setFieldMappings(fieldMappings);
      tmpTableMappings.add(tblMapping);
    }

    applicationMapping.setTableMappings(tmpTableMappings);
    return applicationMapping;
  }

  @Override
  protected boolean isBidirectionalitySupported()
  {
    // Tells the base class that mappings of this helper can be used in both directions.
    return true;
  }

  @Override
  protected EBXTable getSourceTable(DEXTableBean srcTableBean) throws DataExchangeException
  {
    return this.getEBXTable(this.currentDataset, srcTableBean);
  }

  @Override
  protected EBXTable getTargetTable(DEXTableBean tarTableBean) throws DataExchangeException
  {
    // The cast requires the inherited configurationSpec to hold a TransferConfigurationSpec; any
    // other type raises a ClassCastException.
    return this.getEBXTable(((TransferConfigurationSpec) this.configurationSpec).getTargetDataset(),
        tarTableBean);
  }

  @Override
  protected boolean isTableIgnored(DEXTableMappingConfigurationBean tblMappingConfigurationBean)
  {
    // No table mapping configuration is excluded for transfers.
    return false;
  }

  @Override
  protected boolean validateServiceType(ApplicationType sourceApplicationType,
      ApplicationType targetApplicationType) throws DataExchangeException
  {
    // Only EBX is accepted as both the source and the target type.
    return ApplicationType.EBX.equals(sourceApplicationType)
        && ApplicationType.EBX.equals(targetApplicationType);
  }

}
