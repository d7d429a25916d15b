/*
 * Builds an ApplicationMapping from dataset tables (EBXTable) to XML tables (XMLTable) for export.
 * The source tables are used as supplied in the configuration. XMLTables are generated from the
 * current dataset for the same paths and indexed by formatted path string, and each source path is
 * formatted to find its target. The target application is DEFAULT_XML-typed and takes the source
 * application's logical name. The base-class hooks read source tables from currentDataset, build
 * XML targets without a dataset, ignore no table, and accept an EBX source with either an XML or a
 * DEFAULT_XML target.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXTableBean;
import com.valbenia.addon.adix.core.sqlmapping.ON_MappingPathAndNameOfEBXAndXMLColumnsDefinition;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.common.generation.EBXTableGeneration;
import com.valbenia.addon.dex.common.generation.TableGenerationFactory;
import com.valbenia.addon.dex.common.generation.TableGenerationResult;
import com.valbenia.addon.dex.common.generation.XMLExportApplicationMappingHelper;
import com.valbenia.addon.dex.common.generation.XMLTableGeneration;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.FieldMappingList;
import com.valbenia.addon.dex.mapping.TableMapping;
import com.valbenia.addon.dex.mapping.TableMappingList;
import com.valbenia.addon.dex.mapping.XMLField;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.schema.Path;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This implementation of the {@link
 * com.valbenia.addon.dex.common.generation.XMLExportApplicationMappingHelper
 * ApplicationMappingHelper} interface auto-generates application mappings used for exporting data
 * between a list of source table fields and target table fields.
 */
public final class XMLExportApplicationMappingHelperImpl
    extends ApplicationMappingHelperImpl<EBXField, XMLField, EBXTable, XMLTable>
    implements
      XMLExportApplicationMappingHelper

{

  /**
   * Rejects a null specification, then missing or empty source tables, each with its own
   * DataExchangeException, before any generation runs.
   */
  public ApplicationMapping<EBXField, XMLField> getApplicationMapping(
      XMLExportConfigurationSpec configSpec) throws DataExchangeException
  {
    if (configSpec == null)
    {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Validation_InvalidSpecification());
    }

    if (configSpec.getSourceTables() == null || configSpec.getSourceTables().isEmpty())
    {
      throw new DataExchangeException(
          DataExchangeErrorMessages.get_Export_Message_CannotFindTablePath());
    }

    this.initTableIndex();

    // Create default application mapping
    EBXApplicationGeneration appGen = new EBXApplicationGenerationImpl();
    CommonApplication srcCommonApplication = appGen.execute(configSpec.getSession(), this.dexDataset,
        configSpec.getCurrentDataset());
    // The target type is DEFAULT_XML, which validateServiceType below accepts alongside XML.
    CommonApplication tarCommonApplication = new CommonApplication(srcCommonApplication
        .getLogicalName(),
        ApplicationType.DEFAULT_XML);
    ApplicationMapping<EBXField, XMLField> applicationMapping = new ApplicationMapping<EBXField, XMLField>(
        srcCommonApplication, tarCommonApplication);

    // Generate list of table based on current and model dataset
    EBXTableGeneration ebxTableGen = TableGenerationFactory.getEBXTableGeneration();
    // Both the dataset and the XML generators must be present. If either is missing, the mapping
    // is returned without table mappings.
    if (ebxTableGen == null)
    {
      return applicationMapping;
    }

    XMLTableGeneration xmlTableGen = TableGenerationFactory.getXMLTableGeneration();
    if (xmlTableGen == null)
    {
      return applicationMapping;
    }

    // Source tables are taken from the configuration as they are, not regenerated from the
    // dataset.
    List<EBXTable> ebxTables = configSpec.getSourceTables();
    Set<Path> sourceTablePaths = CommonUtils.getInstance().getTablePathFromEBXTables(ebxTables);

    TableGenerationResult<XMLField, XMLTable> tarTableGenResult = xmlTableGen.generateTables(
        configSpec.getCurrentDataset(), sourceTablePaths, configSpec.getSession());

    // Only a null list returns early. An empty list results in an empty mapping list.
    if (tarTableGenResult.getTables() == null)
    {
      return applicationMapping;
    }

    Map<Path, EBXTable> sourceTables = CommonUtils.getInstance().getEBXTablePaths(ebxTables);
    // This map is keyed by path string rather than Path, so the lookup below formats each source
    // path. For example, a Path that formats as /root/Customer finds the XMLTable stored under
    // "/root/Customer".
    Map<String, XMLTable> targetTables = CommonUtils.getInstance()
        .getXMLTablePaths(tarTableGenResult.getTables());

    // Merge the tables which are generated from source and model dataset to generate table mapping
    final TableMappingList<EBXField, XMLField> tmpTableMappings =
        new TableMappingList<EBXField, XMLField>();

    // Mapping order follows the path set. A path without both a source table and a generated XML
    // table is skipped.
    for (Path ebxPath : sourceTablePaths)
    {
      EBXTable srcTable = sourceTables.get(ebxPath);
      XMLTable tarTable = targetTables.get(ebxPath.format());
      if (srcTable == null || tarTable == null)
      {
        continue;
      }

      TableMapping<EBXField, XMLField> tblMapping = new TableMapping<EBXField, XMLField>(srcTable,
          tarTable);
      // A new mapper instance is created for each table pair.
      FieldMappingList<EBXField, XMLField> fieldMappings =
          CommonUtils.getInstance().getFieldMappings(configSpec, srcTable, tarTable,
              new ON_MappingPathAndNameOfEBXAndXMLColumnsDefinition());

      tblMapping.setFieldMappings(fieldMappings);
      tmpTableMappings.add(tblMapping);
    }

    applicationMapping.setTableMappings(tmpTableMappings);
    return applicationMapping;
  }

  @Override
  protected EBXTable getSourceTable(DEXTableBean srcTableBean) throws DataExchangeException
  {
    return this.getEBXTable(this.currentDataset, srcTableBean);
  }

  @Override
  protected XMLTable getTargetTable(DEXTableBean tarTableBean) throws DataExchangeException
  {
    // XML target tables are built from the bean alone, with no dataset argument.
    return this.getXMLTable(tarTableBean);
  }

  @Override
  protected boolean isTableIgnored(DEXTableMappingConfigurationBean tblMappingConfigurationBean)
  {
    // No table mapping configuration is excluded for exports.
    return false;
  }

  @Override
  protected boolean validateServiceType(ApplicationType sourceApplicationType,
      ApplicationType targetApplicationType) throws DataExchangeException
  {
    // The source must be EBX, and the target may be either DEFAULT_XML or XML.
    return ApplicationType.EBX.equals(sourceApplicationType)
        && (ApplicationType.DEFAULT_XML.equals(targetApplicationType) || ApplicationType.XML.equals(targetApplicationType));
  }

}
