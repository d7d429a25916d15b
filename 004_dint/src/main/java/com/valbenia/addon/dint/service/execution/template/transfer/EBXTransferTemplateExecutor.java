/*
 * Sets up an EBX-to-EBX transfer from a user template: it checks the template's service and
 * application type and its request mapping, then sets the date, time and date-time formats from
 * reference defaults. It builds the source and target table wrappers. The target table is found
 * from the template's end-table path and then swapped for the same table path in whichever
 * supplied target dataset has the same data model. The source table is read from the spec's source
 * dataset when one is set, and otherwise from the service path. validateDataModel rejects target
 * datasets that share a data model before the source dataset is checked against the template.
 */
package com.valbenia.addon.dint.service.execution.template.transfer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationSpec;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.EBXTargetTable;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.execution.template.TemplateExecutor;
import com.valbenia.addon.dint.service.execution.template.TemplateExecutorV2;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.template.EBXTransferTemplateSpec;
import com.valbenia.addon.dint.template.TemplateSpecBridge;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class EBXTransferTemplateExecutor
    extends TemplateExecutor<EBXTransferTemplateSpec>
{
  // -----------------------------------------------------------------------------------------------
  // -----------------------------------------------------------------------------------------------
  // Implement TemplateExecutor
  // -----------------------------------------------------------------------------------------------
  // -----------------------------------------------------------------------------------------------
  
  @Override
  public void validateTemplateSpec(EBXTransferTemplateSpec spec, UserTemplate template) 
      throws DataIntegrationException
  {
    // The service-type and application-type check runs before the request mapping is checked, so a
    // template of the wrong kind fails before its requests are looked at.
    validateServiceApplicationTypeTemplate(
        template, ServiceType.TRANSFER, BuiltinApplicationType.EBX);
    TemplateExecutorV2.validateRequestInTemplateSpec(
        TemplateSpecBridge.getRequestMapping(spec), template);
  }
  
  @Override
  protected void addDataFormatOption(
      UserTemplate template, DataIntegrationSpec dataIntegrationSpec)
  {
    ReferenceConfigurationReader da = ReferenceConfigurationReader.getInstance();
    DataFormatOptions dataFormatOptions = dataIntegrationSpec.getDataFormats();
    // These three patterns overwrite whatever the spec's DataFormatOptions held, because the
    // object is changed in place rather than copied.
    dataFormatOptions.setDateFormat(da.getDefaultTransferDatePattern());
    dataFormatOptions.setDateTimeFormat(da.getDefaultTransferDateTimePattern());
    dataFormatOptions.setTimeFormat(da.getDefaultTransferTimePattern());
  }
  
  @Override
  protected TargetTable createTargetTable(
      Path servicePath, 
      Asset endTable, 
      List<Asset> childrenAssets, 
      EBXTransferTemplateSpec spec, 
      UserTemplate template) 
      throws DataIntegrationException
  {
    // The end table's path is split into dataspace, dataset and table path, and the table is
    // located from those three parts.
    EBXSchemaPath schemaPath = EBXSchemaPath.parse(endTable.getPath().getPath());
    com.valbenia.schema.Path tablePath = schemaPath.getTablePath();
    AdaptationTable adaptationTable = EBXContainerReader.getAdaptationTable(
        schemaPath.getDataspace(),
        schemaPath.getDataset(), 
        tablePath.format());
    // When the reader gives back no table, this throws an unchecked IllegalArgumentException
    // rather than a DataIntegrationException.
    if (adaptationTable == null)
    {
      throw new IllegalArgumentException("Cannot create TargetTable in ebx transfer.");
    }
    // set target dataset
    String templateDatamodel = 
        adaptationTable.getContainerAdaptation().getSchemaLocation().format();
    boolean overwrite = false;
    // Each target dataset whose data model location equals the template table's data model
    // replaces the table with its own table at the same path. Because
    // validateDuplicatedTargetDataModel forbids repeated models, at most one dataset matches.
    for (Adaptation dataset: spec.getTargetDatasets())
    {
      if (dataset.getSchemaLocation().format().equals(templateDatamodel))
      {
        adaptationTable = dataset.getTable(tablePath);
        overwrite = true;
      }
    }
    // Example: a table-level template with two target datasets, neither of which matches the
    // model, ends in the error below. With no target datasets, the template's own table is kept. A
    // template that is not table-level keeps it too, even when nothing matches.
    boolean needOverwrite = !spec.getTargetDatasets().isEmpty();
    boolean templateForTable = isTableTemplate(template);
    if (templateForTable && needOverwrite && !overwrite)
    {
      throw new DataIntegrationException(
          DintErrorMessages.get_Dint_Service_Template_Transfer_TargetDatasetInvalid());
    }
    // config target settings
    EBXTransferOption ebxTransferOption = template.getEbxTransferOption();
    // The transfer mode string must equal an EBXWriteMode constant name, or valueOf throws. The
    // primary-key flag is inverted: checking for empty keys means empty keys are not allowed.
    EBXTargetTableSpec targetTableSpec = 
        EBXTargetTableSpec.newBuilder(adaptationTable, spec.getSession())
                .setWriteMode(EBXWriteMode.valueOf(ebxTransferOption.getTransferMode()))
                .setNullOrEmptyPrimaryKeyAllowed(!ebxTransferOption.getCheckEmptyOrNullPrimaryKey())
                .setNullOrEmptyValueIgnored(ebxTransferOption.getIgnoreTheEmptyOrNullValues())
                .setForeignKeyHierarchyIncluded(false)
                .build();
    // The spec's procedure configuration is attached to the target's transaction, so writes go
    // through it.
    targetTableSpec.getTransaction().configureProcedure(spec.getProcedureConfig());
    
    return EBXTargetTable.newInstance(targetTableSpec);
  }
  
  @Override
  protected SourceTable createSourceTable(
      Path servicePath, 
      Asset startTable, 
      List<Asset> childrenAssets, 
      EBXTransferTemplateSpec spec, 
      UserTemplate template) 
      throws DataIntegrationException
  {
    AdaptationTable table;
    // set source dataset
    Adaptation datasetSpec = spec.getSourceDataset();
    if (datasetSpec == null)
    {
      table = getAdaptationTable(servicePath, startTable);
    }
    else
    {
      // The start table's path is rebased onto the service path's dataspace and dataset to get a
      // bare table path, and that path is then opened in the chosen source dataset.
      String tablePath = EBXSchemaPath.getAdaptationTablePath(
          startTable.getPath().getPath(), 
          servicePath.getDataspace(), 
          servicePath.getDataset());
      table = datasetSpec.getTable(com.valbenia.schema.Path.parse(tablePath));
    }
    // config source settings
    EBXTransferOption ebxTransferOption = template.getEbxTransferOption();
    // The request is looked up by the resolved table's path, so the mapping must be keyed by that
    // path.
    Request request = TemplateSpecBridge.getRequestMapping(spec).get(table.getTablePath());
    EBXSourceTableSpec ebxSourceTableSpec = 
        EBXSourceTableSpec.newBuilder(table, spec.getSession())
            .setComputedValueIncluded(ebxTransferOption.getIncludeComputedValues())
            .setForeignKeyHierarchyIncluded(false)
            .setRequest(request)
            .build();

    return EBXSourceTable.newInstance(ebxSourceTableSpec);
  }
  
  @Override
  public void validateDataModel(
      EBXTransferTemplateSpec spec, 
      UserTemplate template) 
      throws DataIntegrationException
  {
    // The target datasets are checked for clashing models before the source dataset is compared
    // with the template.
    validateDuplicatedTargetDataModel(spec);
    validateSameDataModel(template, spec.getSourceDataset());
  }
  
  /**
   * Example: two target datasets with models "A" and "A" fail on the second one, while "A" and "B"
   * pass; an empty list passes.
   */
  private static void validateDuplicatedTargetDataModel(EBXTransferTemplateSpec spec)
  {
    Set<String> dataModels = new HashSet<>();
    for (Adaptation dataset: spec.getTargetDatasets())
    {
      String dataModel = dataset.getSchemaLocation().format();
      if (dataModels.contains(dataModel))
      {
        throw new IllegalArgumentException("Cannot set target datasets with same data model.");
      }
      dataModels.add(dataModel);
    }
  }
}
