/*
 * Manages user templates for transfers between EBX datasets. It compares transfer options with a
 * saved template or with each other, rebuilds options and their grouped target lists from a
 * template, and builds the graphical mapping DTO whose source and target tables are keyed and
 * positioned from template assets. Table lookup and creation go through the base handler, DTO
 * building through the mapping DTO handler, and running a mapped transfer through the processing
 * handler. All three are injected once and held for the handler's lifetime. Target tables are
 * compared as sorted lists of formatted dataspace, dataset and table paths, so their order never
 * matters but repeated paths do.
 */
package com.valbenia.addon.dint.userservice.datatransfer.dataset.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.EBXTransferOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplateTableType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.schema.EBXTableImpl;
import com.valbenia.addon.dint.service.usertemplate.EBXTransferDatasetTemplateService;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOption;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.EBXTransferDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.datatransfer.dataset.TargetDatasetOptionBean;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

public class EBXTransferDatasetTemplateHandler extends DatasetTemplateHandler<EBXTransferDatasetOption>{
  private final EBXTransferDatasetBaseHandler baseHandler;
  private final EBXTransferDatasetMappingDTOHandler mappingDTOHandler;
  private final EBXTransferDatasetProcessingHandler processingHandler;
    
  public EBXTransferDatasetTemplateHandler(Adaptation dataset, Session session, 
  EBXTransferDatasetBaseHandler baseHandler,
  EBXTransferDatasetMappingDTOHandler mappingDTOHandler,
  EBXTransferDatasetProcessingHandler processingHandler) 
  {
    super(dataset, session);
    this.baseHandler = baseHandler;
    this.mappingDTOHandler = mappingDTOHandler;
    this.processingHandler = processingHandler;
  }

  /**
   * Only the target tables count as structure here; transfer mode and the three flags are ignored,
   * unlike in isTemplateOptionChanged.
   */
  public static boolean isTemplateStructureChanged(EBXTransferDatasetOption ebxTransferDatasetOption, UserTemplate template)
  {
    return hasDifferentTargetTable(ebxTransferDatasetOption, template);
  }

  @Override
  public boolean isTemplateOptionChanged(EBXTransferDatasetOption ebxTransferDatasetOption,String templateUuid) {
    // The template is loaded again from its uuid on every call. The checks short-circuit, so the
    // target-table comparison only runs when mode and flags all match.
    UserTemplate template = UserTemplateLoader.load(templateUuid);
    EBXTransferOption templateOption = template.getEbxTransferOption();
    // The option's mode is turned into text with toString and compared with the template's stored
    // value, so the two spellings must match exactly, case included.
    return  !ebxTransferDatasetOption.getTransferMode().toString().equals(templateOption.getTransferMode())
    || ebxTransferDatasetOption.isCheckEmptyOrNullPrimaryKey()!=templateOption.getCheckEmptyOrNullPrimaryKey()
    || ebxTransferDatasetOption.isIgnoreTheEmptyOrNullValues()!=templateOption.getIgnoreTheEmptyOrNullValues()
    || ebxTransferDatasetOption.isIncludeComputedValues()!=templateOption.getIncludeComputedValues()
    || hasDifferentTargetTable(ebxTransferDatasetOption,template);
  }

  /**
   * Compares two in-memory options on the same four settings and target tables as
   * isTemplateOptionChanged, without loading any template.
   */
  public boolean isOptionChanged(EBXTransferDatasetOption option1,EBXTransferDatasetOption option2) {
    return  !option1.getTransferMode().toString().equals(option2.getTransferMode())
    || option1.isCheckEmptyOrNullPrimaryKey()!=option2.isCheckEmptyOrNullPrimaryKey()
    || option1.isIgnoreTheEmptyOrNullValues()!=option2.isIgnoreTheEmptyOrNullValues()
    || option1.isIncludeComputedValues()!=option2.isIncludeComputedValues()
    || hasDifferentTargetTable(option1,option2);
  }

  /**
   * Groups the template's end-table paths into one bean per dataspace and dataset pair, in
   * first-seen order. For example, three paths, two in dataspace D1 dataset A and one in D2
   * dataset B, give two beans, the first holding two table paths.
   */
  public static List<TargetDatasetOptionBean> getTargetsBeanOptionFromTemplate(UserTemplate template)
  {
    List<String> savedTargets = getTemplateTargetTablePaths(template);
    List<TargetDatasetOptionBean> targets = new ArrayList<>();
    for (String pathStr : savedTargets)
    {
      EBXSchemaPath path = EBXSchemaPath.parse(pathStr);
      // Linear scan of the beans built so far; null means this pair has not been seen yet.
      TargetDatasetOptionBean optionBean = findBeanByDataspaceAndDataset(path,targets);
      if (optionBean!=null)
      {
        // Appends through getTable(), so the bean's own list is changed in place rather than
        // replaced.
        optionBean.getTable().add(path.getTablePath().format());
      }
      else {
        // A new mutable list, so later paths for the same dataset can still be appended to it.
        List<String> tablePath = new ArrayList<>();
        tablePath.add(path.getTablePath().format());
        optionBean = new TargetDatasetOptionBean(path.getDataspace(), path.getDataset(), tablePath);
        targets.add(optionBean);
      }
    }
    return targets;
  }

  private static TargetDatasetOptionBean findBeanByDataspaceAndDataset(EBXSchemaPath path, List<TargetDatasetOptionBean> targets)
  {
    for (TargetDatasetOptionBean targetBean : targets)
    {
      if (targetBean.getDataspace().equals(path.getDataspace()) && targetBean.getDataset().equals(path.getDataset()))
      {
        return targetBean;
      }
    }
    return null;
  }

  /**
   * Flattens the end tables of every visual mapping, in mapping order, keeping duplicates; a fresh
   * list is returned, so callers may sort it.
   */
  private static List<String> getTemplateTargetTablePaths(UserTemplate template)
  {
    List<String> tablePaths = new LinkedList<>();
    for (VisualMapping visualMapping : template.getVisualMappings())
    {
      List<Asset> endTables = visualMapping.getEndTables();
      endTables.forEach(asset -> {tablePaths.add(asset.getPath().getPath());});
    }
    return tablePaths;
  }

  /**
   * Builds full schema paths from the UI targets and compares them with the template's end tables.
   * A target whose table list is null adds nothing. Because both lists are sorted first, UI tables
   * [B, A] against template tables [A, B] count as equal and give false, while [A, A] against [A]
   * gives true.
   */
  public static boolean hasDifferentTargetTable(EBXTransferDatasetOption ebxTransferDatasetOption, UserTemplate template)
  {
    List<String> tablesFromUI = new LinkedList<>();

    ebxTransferDatasetOption.getTargets().forEach(target -> {
      if (target.getTable()!=null)
      {
      target.getTable().forEach(tablePath -> {
        EBXSchemaPath path = new EBXSchemaPath(target.getDataspace(),target.getDataset(),tablePath);
        tablesFromUI.add(path.format());
      });
    }
    });
    List<String> tablesFromTemplate = getTemplateTargetTablePaths(template);
    // Both lists are local copies, so sorting in place changes neither the option nor the
    // template.
    Collections.sort(tablesFromUI);
    Collections.sort(tablesFromTemplate);
    return !tablesFromUI.equals(tablesFromTemplate);
  }

  /**
   * The same path building and sorted comparison as the template overload, applied to two options;
   * a null table list on either side is treated as no tables.
   */
  public static boolean hasDifferentTargetTable(EBXTransferDatasetOption option1, EBXTransferDatasetOption option2)
  {
    List<String> tables1 = new LinkedList<>();
    option1.getTargets().forEach(target -> {
      if (target.getTable()!=null)
      {
        target.getTable().forEach(tablePath -> {
          EBXSchemaPath path = new EBXSchemaPath(target.getDataspace(),target.getDataset(),tablePath);
          tables1.add(path.format());
        });
      }
    });
    List<String> tables2 = new LinkedList<>();
    option2.getTargets().forEach(target -> {
      if (target.getTable()!=null)
      {
        target.getTable().forEach(tablePath -> {
          EBXSchemaPath path = new EBXSchemaPath(target.getDataspace(),target.getDataset(),tablePath);
          tables2.add(path.format());
        });
      }
    });
    Collections.sort(tables1);
    Collections.sort(tables2);
    return !tables1.equals(tables2);
  }

  @Override
  public DatasetMappingDTO createMappingDTOWithTemplate(UserTemplate template, EBXTransferDatasetOption option) throws DataIntegrationException {
      // Header, case-insensitive matching and template loading are fixed for every mapping built
      // from a template.
      DatasetMappingDTO datasetMapping = new DatasetMappingDTO();
      datasetMapping.setContainHeader(true);
      datasetMapping.setCaseSensitive(false);
      datasetMapping.setLoadUserTemplate(true);
      for (TableMappingDTO diagramMappingDTO : createDiagramMappingDTOs(template, option)) {
          List<TableDTO> sourceTables = diagramMappingDTO.getSourceTables();
          List<TableDTO> targetTables = diagramMappingDTO.getTargetTables();
          // Each diagram mapping is rewrapped in a new TableMappingDTO that reuses its source,
          // target, link and function lists.
          TableMappingDTO tableMapping = new TableMappingDTO(sourceTables, targetTables, diagramMappingDTO.getLinks(), diagramMappingDTO.getTransformationFunctions());
          datasetMapping.getTableMappings().add(tableMapping);
      }
      // After the template mappings are added, the option's full source and target table lists and
      // the transformation categories are attached.
      mappingDTOHandler.addAllSourceAndTargetTables(option, datasetMapping);
      datasetMapping.setTransformationCategories(mappingDTOHandler.createTransformationCategoryDTOs());
      return datasetMapping;
  }

  public DatasetMappingDTO createDefaultMappingDTO(UserServiceSetupDisplayContext<DatasetEntitySelection> context) throws DataIntegrationException
  {
    // The option is read from the setup context through the configuration singleton, then a
    // default mapping with no template is built from it.
    EBXTransferDatasetOption option = EBXTransferDatasetOptionConfiguration.getInstance().getOption(context);
    return mappingDTOHandler.createDefaultMappingDTO(option);
  }

  @Override
  protected DataIntegrationExecutionResults executeWithGraphicalMapping(EBXTransferDatasetOption option, List<TableMappingDTO> mappingDTOs) throws DataIntegrationException {
      return processingHandler.processWithMappingDTO(option, mappingDTOs);
  }

  @Override
  public EBXTransferDatasetOption createOption(UserTemplate template) {
    
    // The template's uuid and stored transfer settings seed the option, and the targets are then
    // rebuilt from its end tables.
    EBXTransferDatasetOption ebxTransferDatasetOption = new EBXTransferDatasetOption(template.getUuid(), template.getEbxTransferOption());
    List<TargetDatasetOptionBean> targets = getTargetsBeanOptionFromTemplate(template);
    ebxTransferDatasetOption.setTargets(targets);
    return ebxTransferDatasetOption;
  }

  @Override
  public Optional<TableDTO> createSourceTableDTO(Path servicePath, Asset tableAsset, List<Asset> fieldAssets, EBXTransferDatasetOption option) throws DataIntegrationException {
     // A source asset's path is resolved inside the service path's dataspace and dataset. An empty
     // result lets the caller skip a table that no longer exists.
     AdaptationTable adaptationTable = baseHandler.getSourceAdaptationTable(tableAsset.getPath().getPath(),servicePath.getDataspace(),servicePath.getDataset());
     if (adaptationTable==null) {
       return Optional.empty();
     }
     // The cast assumes the table built by the base handler is an EBXTableImpl; any other type
     // throws ClassCastException.
     EBXTableImpl ebxTable = (EBXTableImpl) baseHandler.createSourceTable(adaptationTable,option).getTable();
     TableDTO tableDTO = mappingDTOHandler.getSourceDTOCreator().createTableDTO(ebxTable);
     // fieldAssets is copied so the caller's list is left unchanged; the table asset is appended
     // last before the key is built from all paths.
     List<Asset> allAssets = new LinkedList<>(fieldAssets);
     allAssets.add(tableAsset);
     setKeyForTable(tableDTO, createKeyByPaths(allAssets));
     tableDTO.setPosition(createPositionDTO(tableAsset.getPosition()));
     tableDTO.setType(UserTemplateTableType.SOURCE_TABLE_TYPE.getValue());
    return Optional.of(tableDTO);
  }

  @Override
  public Optional<TableDTO> createTargetTableDTO(Path servicePath, Asset tableAsset, List<Asset> fieldAssets, EBXTransferDatasetOption option) throws DataIntegrationException {
    // Unlike source assets, a target asset carries its own dataspace, dataset and table path, so
    // it can point outside the service's dataset.
    EBXSchemaPath schemaPath = EBXSchemaPath.parse(tableAsset.getPath().getPath());
    AdaptationHome dataspace = EBXContainerReader.getDataspace(schemaPath.getDataspace());
    // A missing dataspace, dataset or table each yields an empty Optional instead of an error.
    if (dataspace==null)
    {
      return Optional.empty();
    }
    Adaptation dataset = EBXContainerReader.getDatasetInDataspace(dataspace,schemaPath.getDataset());
    if (dataset==null)
    {
      return Optional.empty();
    }
    AdaptationTable adaptationTable = dataset.getTable(schemaPath.getTablePath());
    if (adaptationTable==null)
    {
      return Optional.empty();
    }
    EBXTableImpl ebxTable = (EBXTableImpl) baseHandler.createTargetTable(adaptationTable,option).getTable();
    // The target DTO creator is chosen from the option, while the source side above uses a single
    // creator for every option.
    TableDTO tableDTO = mappingDTOHandler.getTargetDTOCreator(option).createTableDTO(ebxTable);
    List<Asset> allAssets = new LinkedList<>(fieldAssets);
    allAssets.add(tableAsset);
    setKeyForTable(tableDTO, createKeyByPaths(allAssets));
    tableDTO.setPosition(createPositionDTO(tableAsset.getPosition()));
    tableDTO.setType(UserTemplateTableType.TARGET_TABLE_TYPE.getValue());
    return Optional.of(tableDTO);
  }

  @Override
  protected DataFormatOptions getDataFormatOptions() {
    return baseHandler.getDataFormatOptions();
  }

  
  @Override
  public ApplicationType getApplicationType() {
    return BuiltinApplicationType.EBX;
  }
  @Override
  public ServiceType getServiceType() {
    return ServiceType.TRANSFER;
  }

  /**
   * Builds a template from the current dataset and option through the template service, with no
   * visual mapping included.
   */
  public UserTemplate createUserTemplateNotIncludeMapping(EBXTransferDatasetOption option) {
    return new EBXTransferDatasetTemplateService(getDataset()).createUserTemplate(option);
  }

}
