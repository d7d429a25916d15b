/*
 * Builds Excel import options from a dataset user template, compares option sets to detect
 * changes, and turns a template's visual mappings into mapping DTOs for the import diagram.
 * createOption copies the template's Excel settings. When a workbook is set, it also lists each
 * sheet, pairing sheets that start a visual mapping with their resolved target tables and start
 * cell. The comparison methods check import mode, list separator, header flags, validation flags,
 * the table-failure flag and then the checked table mappings in order. The mutable file field is
 * shared state read by createOption, createTableMappingBeans and createSourceTableDTO, so setFile
 * has to run first whenever the workbook changes, as isTemplateOptionChanged does. Building source
 * and target tables is delegated to the base and mapping DTO handlers, and running the import to
 * the processing handler.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset.excel.handler;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.DataIntegrationExecutionResults;
import com.valbenia.addon.dint.ServiceType;
import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.common.util.FileUtil;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.ExcelOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.SheetOption;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.additionalconfig.UserTemplate;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.path.Path;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.ApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.referencedata.BuiltinApplicationType;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dto.DatasetMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.dto.TableMappingDTO;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.schema.config.bean.TableMappingBean;
import com.valbenia.addon.dint.service.dataconnector.excel.reader.ExcelFileUtil;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.addon.dint.service.usertemplate.ImportExcelDatasetTemplateService;
import com.valbenia.addon.dint.userservice.dataset_common.handler.DatasetTemplateHandler;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOption;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.ImportExcelDatasetOptionConfiguration;
import com.valbenia.addon.dint.userservice.importservice.dataset.excel.TableMappingOption;
import com.valbenia.service.Session;
import com.valbenia.ui.selection.DatasetEntitySelection;
import com.valbenia.userservice.UserServiceSetupDisplayContext;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public final class ImportExcelDatasetTemplateHandler
      extends DatasetTemplateHandler<ImportExcelDatasetOption> {

   /**
    * Workbook being imported; it may be null, in which case createOption produces no table mapping
    * options and no invalid-data file.
    */
   private File file;
   /**
    * Supplies data format options, the Excel source tables read from a sheet and the lookup of
    * target adaptation tables by path.
    */
   private final ImportExcelDatasetBaseHandler baseHandler;
   private final ImportExcelDatasetProcessingHandler processingHandler;
   private final ImportExcelDatasetMappingDTOHandler mappingDTOHandler;

   public ImportExcelDatasetTemplateHandler(Adaptation dataset, Session session, File file,
         ImportExcelDatasetBaseHandler baseHandler,
         ImportExcelDatasetMappingDTOHandler mappingDTOHandler,
         ImportExcelDatasetProcessingHandler processingHandler) {
      super(dataset, session);
      this.file = file;
      this.baseHandler = baseHandler;
      this.mappingDTOHandler = mappingDTOHandler;
      this.processingHandler = processingHandler;
   }

   /**
    * Replaces the workbook used by later createOption and createSourceTableDTO calls; the option
    * passed to those methods does not override it.
    */
   public final void setFile(File file) {
      this.file = file;
   }

   /**
    * Rebuilds the template's option from the current file and compares it with the given option.
    * Case sensitivity counts only when the template treats the first row as a header. For example,
    * with both header flags false and only case sensitivity differing, the result falls through to
    * the later checks. isOptionChanged, by contrast, counts case sensitivity regardless of the
    * header flag.
    */
   public boolean isMappingOptionsChanged(ImportExcelDatasetOption option, UserTemplate template)
         throws DataIntegrationException {
      // The sheets listed in templateOption come from this.file, not from option.getFile(), so the
      // caller must set the matching workbook first.
      ImportExcelDatasetOption templateOption = createOption(template);
      if (templateOption.isFirstRowHeader() != option.isFirstRowHeader()) {
         return true;
      }
      boolean caseSensitiveChanged = templateOption.isCaseSensitiveWhenCompareHeader() != option
            .isCaseSensitiveWhenCompareHeader();
      if (templateOption.isFirstRowHeader() && caseSensitiveChanged) {
         return true;
      }
      // The option's import mode must be non-null because equals is called on it.
      if (!option.getImportMode().equals(templateOption.getImportMode())) {
         return true;
      }
      if (option.getListSeparator() != templateOption.getListSeparator()) {
         return true;
      }
      if (option.isIgnoreEmptyOrNullValue() != templateOption.isIgnoreEmptyOrNullValue()) {
         return true;
      }
      if (option.isCheckEmptyOrNullPrimaryKey() != templateOption.isCheckEmptyOrNullPrimaryKey()) {
         return true;
      }
      if (option.isIgnoreTableFailure() != templateOption.isIgnoreTableFailure()) {
         return true;
      }
      if (option.isIgnoreTableFailure() != templateOption.isIgnoreTableFailure()) {
         return true;
      }

      return isTableMappingOptionsChanged(option, templateOption);
   }

   /**
    * Loads the template by uuid and adopts the option's file before building the template option,
    * so both sides list the same workbook's sheets. The file change persists on this handler after
    * the call returns.
    */
   @Override
   public boolean isTemplateOptionChanged(ImportExcelDatasetOption option, String templateUuid)
         throws DataIntegrationException {
      UserTemplate temp = UserTemplateLoader.load(templateUuid);
      setFile(option.getFile());
      ImportExcelDatasetOption templateOption = createOption(temp);
      if (!templateOption.getImportMode().equals(option.getImportMode())) {
         return true;
      }
      if (templateOption.getListSeparator() != option.getListSeparator()) {
         return true;
      }
      if (isHeaderOptionChanged(templateOption, option)) {
         return true;
      }
      if (isValidationOptionChanged(templateOption, option)) {
         return true;
      }
      if (templateOption.isIgnoreTableFailure() != option.isIgnoreTableFailure()) {
         return true;
      }
      return isTableMappingOptionsChanged(option, templateOption);
   }

   /**
    * Same ordered checks as isTemplateOptionChanged, applied to two arbitrary options; the first
    * difference found returns true.
    */
   public boolean isOptionChanged(ImportExcelDatasetOption option1,
         ImportExcelDatasetOption option2) throws DataIntegrationException {
      if (!option1.getImportMode().equals(option2.getImportMode())) {
         return true;
      }
      if (option1.getListSeparator() != option2.getListSeparator()) {
         return true;
      }
      if (isHeaderOptionChanged(option1, option2)) {
         return true;
      }
      if (isValidationOptionChanged(option1, option2)) {
         return true;
      }
      if (option1.isIgnoreTableFailure() != option2.isIgnoreTableFailure()) {
         return true;
      }
      return isTableMappingOptionsChanged(option1, option2);
   }

   /**
    * Only checked mappings are compared, and they are paired by position, so the same sheets in
    * another order count as a change. For example, checked [A, B] against [B, A] fails the
    * sheet-name test at index 0 and returns true.
    */
   private boolean isTableMappingOptionsChanged(ImportExcelDatasetOption option,
         ImportExcelDatasetOption templateOption) {
      List<TableMappingOption> tableOptions = option.getTableMappingOptions().stream()
            .filter(TableMappingOption::isChecked).collect(Collectors.toList());
      List<TableMappingOption> templateTableOptions = templateOption.getTableMappingOptions()
            .stream().filter(TableMappingOption::isChecked).collect(Collectors.toList());
      // Equal sizes guarantee that tableOptions.get(index++) below stays in range.
      if (templateTableOptions.size() != tableOptions.size()) {
         return true;
      }
      int index = 0;
      for (TableMappingOption templateTableOption : templateTableOptions) {
         if (isTableMappingOptionChanged(templateTableOption, tableOptions.get(index++))) {
            return true;
         }
      }
      return false;
   }

   /**
    * Sheet name and start cell must match exactly, but target tables are compared as sorted
    * copies, so order is ignored while duplicates still matter. For example, [T2, T1] against [T1,
    * T2] sorts to equal lists and yields false. [T1, T1] against [T1] yields true.
    */
   private boolean isTableMappingOptionChanged(TableMappingOption templateTableOption,
         TableMappingOption tableOption) {
      if (!templateTableOption.getSheetName().equals(tableOption.getSheetName())) {
         return true;
      }
      if (templateTableOption.getStartLine() != tableOption.getStartLine()
            || templateTableOption.getStartColumn() != tableOption.getStartColumn()) {
         return true;
      }
      // Sorting copies leaves the options' own target lists in their original order.
      List<String> templateTargets = new ArrayList<>(templateTableOption.getTargetTable());
      List<String> targets = new ArrayList<>(tableOption.getTargetTable());
      Collections.sort(templateTargets);
      Collections.sort(targets);
      return !templateTargets.equals(targets);
   }

   /**
    * True when either the ignore-empty-or-null-values flag or the check-empty-or-null-primary-key
    * flag differs.
    */
   private boolean isValidationOptionChanged(
         ImportExcelDatasetOption templateValidationOption,
         ImportExcelDatasetOption validationOption) {
      if (templateValidationOption.isIgnoreEmptyOrNullValue() != validationOption
            .isIgnoreEmptyOrNullValue()) {
         return true;
      }
      return templateValidationOption.isCheckEmptyOrNullPrimaryKey() != validationOption
            .isCheckEmptyOrNullPrimaryKey();
   }

   /**
    * True when the first-row-header flag differs or the header case-sensitivity flag differs.
    */
   private boolean isHeaderOptionChanged(
         ImportExcelDatasetOption templateHeaderOption, ImportExcelDatasetOption headerOption) {
      if (templateHeaderOption.isFirstRowHeader() != headerOption.isFirstRowHeader()) {
         return true;
      }
      return templateHeaderOption
            .isCaseSensitiveWhenCompareHeader() != headerOption.isCaseSensitiveWhenCompareHeader();
   }

   /**
    * Produces one bean per sheet of the current workbook, in the order the sheet set yields them.
    * It returns an empty list when no file is set. Sheets mapped by the template carry their
    * target table paths and start line and column.
    */
   private List<TableMappingBean> createTableMappingBeans(UserTemplate template)
         throws DataIntegrationException {
      List<TableMappingBean> beans = new ArrayList<TableMappingBean>();
      if (this.file == null) {
         return beans;
      }
      Set<String> allSheets;
      try {
         // Any IOException while opening or reading the workbook, including a missing file, is
         // logged and rethrown as a DataIntegrationException with a generic message.
         allSheets = ExcelFileUtil.getAllSheetFromExcelFile(this.file.getName(),
               new FileInputStream(this.file));
      } catch (IOException ex) {
         DintLogger.getLoggingCategory().error("Error read file excel: ", ex);
         throw new DataIntegrationException(UserMessage.createError("Error read file excel"), ex);
      }
      // Visual mappings are keyed by the path of their start table, which is matched against sheet
      // names below. If two mappings start at the same sheet, the later one wins.
      Map<String, VisualMapping> vmByStartTable = new HashMap<>();
      template.getVisualMappings().forEach(vm -> vmByStartTable
            .put(vm.getStartTable().getPath().getPath(), vm));

      Map<String, SheetOption> sheetOptionByPath = new LinkedHashMap<>();
      template.getExcelOption().getSheetOptions()
            .forEach(sheetOption -> sheetOptionByPath.put(sheetOption.getPath(), sheetOption));

      List<AdaptationTable> adaptationTables = EBXContainerReader
            .getAllAdaptationTable(this.getDataset());
      for (String sheet : allSheets) {
         if (!vmByStartTable.containsKey(sheet)) {
            // sheets not mapped by the template are listed but left unchecked
            TableMappingBean tableMappingBean = new TableMappingBean(sheet, Collections.emptyList());
            tableMappingBean.setChecked(false);
            beans.add(tableMappingBean);
         } else {
            // Only target tables that exist in the current dataset are kept, so a mapped sheet can
            // end up with fewer targets than the template lists.
            List<AdaptationTable> targetTables = getTargetTables(template.getServicePath(),
                  vmByStartTable.get(sheet), adaptationTables);
            List<String> targetTablePaths = targetTables.stream()
                  .map(table -> table.getTablePath().format())
                  .collect(Collectors.toList());
            TableMappingBean bean = new TableMappingBean(sheet, targetTablePaths);
            // Every sheet that starts a visual mapping needs a sheet option under the same path;
            // otherwise sheetOption is null and the next line throws.
            SheetOption sheetOption = sheetOptionByPath.get(sheet);
            bean.setSourceTableRow(sheetOption.getStartLine());
            bean.setSourceTableColumn(sheetOption.getStartColumn());
            beans.add(bean);
         }
      }
      return beans;
   }

   /**
    * Converts each end-table asset path into an adaptation table path using the template's own
    * dataspace and dataset. It then keeps the dataset tables whose formatted path is in that set.
    * The result follows the dataset's table order, and end tables absent from the dataset are
    * dropped without notice.
    */
   private List<AdaptationTable> getTargetTables(Path servicePath, VisualMapping vm,
         List<AdaptationTable> tables) {
      String dataspace = servicePath.getDataspace();
      String datasetName = servicePath.getDataset();
      Set<String> templatePaths = vm.getEndTables().stream()
            .map(asset -> {
               String path = asset.getPath().getPath();
               return EBXSchemaPath.getAdaptationTablePath(path, dataspace, datasetName);
            })
            .collect(Collectors.toSet());
      return tables.stream()
            .filter(table -> templatePaths.contains(table.getTablePath().format()))
            .collect(Collectors.toList());
   }

   @Override
   protected DataFormatOptions getDataFormatOptions() {
      return this.baseHandler.getDataFormatOptions();
   }

   @Override
   protected DataIntegrationExecutionResults executeWithGraphicalMapping(
         ImportExcelDatasetOption option, List<TableMappingDTO> mappingDTOs)
         throws DataIntegrationException {
      // Execution with a graphical mapping is handed entirely to the processing handler.
      return processingHandler.processWithMappingDTO(option, mappingDTOs);
   }

   /**
    * Lists the names (not the paths) of template end tables that have no matching table in the
    * current dataset. A name can appear more than once when several visual mappings share the same
    * end table.
    */
   public List<String> getMissingTables(UserTemplate template) {
      Map<String, AdaptationTable> tableByPath = new LinkedHashMap<>();
      EBXContainerReader.getAllAdaptationTable(this.getDataset())
            .forEach(table -> tableByPath.put(table.getTablePath().format(), table));
      String dataspace = template.getServicePath().getDataspace();
      String datasetName = template.getServicePath().getDataset();
      List<String> res = new ArrayList<>();
      template.getVisualMappings()
            .forEach(vs -> vs.getEndTables()
                  .forEach(table -> {
                     String path = table.getPath().getPath();
                     String tablePath = EBXSchemaPath.getAdaptationTablePath(path,
                           dataspace,
                           datasetName);
                     if (!tableByPath.containsKey(tablePath)) {
                        res.add(table.getName());
                     }
                  }));
      return res;
   }

   /**
    * Returns the start-table path of each visual mapping whose sheet is not among the checked
    * table mapping options. An unchecked sheet is therefore reported as missing just like an
    * absent one.
    */
   public List<String> getMissingSheets(ImportExcelDatasetOption option, UserTemplate template) {
      Set<String> sheetNames = option.getTableMappingOptions().stream()
            .filter(TableMappingOption::isChecked)
            .map(TableMappingOption::getSheetName).collect(Collectors.toSet());
      List<String> res = new ArrayList<>();
      template.getVisualMappings().forEach(vs -> {
         String path = vs.getStartTable().getPath().getPath();
         if (!sheetNames.contains(path)) {
            res.add(path);
         }
      });
      return res;
   }

   /**
    * Copies the template's Excel flags into a fresh option, then derives table mappings from the
    * current workbook. A workbook also gets an invalid-data output file.
    */
   @Override
   public ImportExcelDatasetOption createOption(UserTemplate template)
         throws DataIntegrationException {
      ExcelOption excelOption = template.getExcelOption();
      ImportExcelDatasetOption option = new ImportExcelDatasetOption();
      option.setFile(file);
      option.setCaseSensitiveWhenCompareHeader(excelOption.isCaseSensitiveCompareHeader());
      option.setFirstRowHeader(excelOption.isFirstRowContainHeader());
      option.setCheckEmptyOrNullPrimaryKey(excelOption.isCheckNullOrEmptyPK());
      option.setIgnoreEmptyOrNullValue(excelOption.isIgnoreEmptyOrNullValues());
      option.setIgnoreTableFailure(excelOption.isIgnoreTableFailure());
      option.setImportMode(excelOption.getImportMode());
      // Only the first character of the stored separator is used, so ";" becomes ';'. An empty
      // separator string throws StringIndexOutOfBoundsException.
      option.setListSeparator(excelOption.getListSeparator().charAt(0));
      option.setUserTemplateUuid(template.getUuid());

      // Sheets not mapped by the template keep their unchecked flag and empty target list, so they
      // stay visible but are skipped by the checked-only comparisons.
      List<TableMappingOption> tableMappingOptions = createTableMappingBeans(template).stream()
            .map(bean -> new TableMappingOption(bean.getSoureTableName(),
                  bean.getTargetTablePath(),
                  bean.getSourceTableRow(),
                  bean.getSourceTableColumn(),
                  bean.isChecked()))
            .collect(Collectors.toList());
      option.setTableMappingOptions(tableMappingOptions);

      // The invalid-data file is named from the workbook's name with " - Invalid Data.xlsx"
      // appended. Failure to create it is logged and rethrown with the exception's own message.
      if (!Objects.isNull(file)) {
         try {
            String fileName = FileUtil.getFileNameWithoutExtention(file.getName());
            File fileDownloadInvalid = FileUtil.createFile(fileName + " - Invalid Data.xlsx");
            option.setFiledownloadInvalid(fileDownloadInvalid);
         } catch (IOException ex) {
            DintLogger.getLoggingCategory().error(ex.getMessage(), ex);
            throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
         }
      }
      return option;
   }

   /**
    * Wraps each diagram mapping built by the base class from the template in a new
    * TableMappingDTO. It accumulates every source and target table, then lets the mapping DTO
    * handler add the remaining tables. Transformation categories come from the data format options
    * derived from the same option.
    */
   @Override
   public DatasetMappingDTO createMappingDTOWithTemplate(UserTemplate template,
         ImportExcelDatasetOption option) throws DataIntegrationException {
      DatasetMappingDTO datasetMapping = new DatasetMappingDTO();
      // Header presence and case sensitivity come from the option, not the template, so edits made
      // after loading the template are reflected.
      datasetMapping.setContainHeader(option.isFirstRowHeader());
      datasetMapping.setCaseSensitive(option.isCaseSensitiveWhenCompareHeader());
      datasetMapping.setLoadUserTemplate(true);

      for (TableMappingDTO diagramMappingDTO : createDiagramMappingDTOs(template, option)) {

         List<TableDTO> sourceTables = diagramMappingDTO.getSourceTables();
         List<TableDTO> targetTables = diagramMappingDTO.getTargetTables();
         TableMappingDTO tableMapping = new TableMappingDTO(sourceTables,
               targetTables,
               diagramMappingDTO.getLinks(),
               diagramMappingDTO.getTransformationFunctions());
         datasetMapping.getTableMappings().add(tableMapping);

         datasetMapping.getAllSourceTables().addAll(sourceTables);
         datasetMapping.getAllTargetTables().addAll(targetTables);
      }

      mappingDTOHandler.addAllSourceAndTargetTables(option, datasetMapping);

      DataFormatOptions dataFormat = this.mappingDTOHandler.getDataFormatOptions(option);
      datasetMapping.setTransformationCategories(
            this.mappingDTOHandler.createTransformationFunctionDTOs(dataFormat));
      return datasetMapping;
   }

   /**
    * Builds a mapping without any template, from the option stored in the configuration for the
    * given display context.
    */
   public DatasetMappingDTO createDefaultMappingDTO(
         UserServiceSetupDisplayContext<DatasetEntitySelection> context)
         throws DataIntegrationException {
      ImportExcelDatasetOption option = ImportExcelDatasetOptionConfiguration.getInstance()
            .getOption(context);
      return this.mappingDTOHandler.createMappingDTO(option);
   }

   /**
    * Resolves the sheet whose name equals the asset's path by taking the first matching table
    * mapping option, whether or not it is checked. If no option matches, the result is empty. The
    * Excel table is read from this.file with the option's header flag, list separator and
    * invalid-data file.
    */
   @Override
   protected Optional<TableDTO> createSourceTableDTO(Path servicePath, Asset tableAsset,
         List<Asset> fieldAssets, ImportExcelDatasetOption option)
         throws DataIntegrationException {
      TableMappingOption tableMappingOption = null;
      for (TableMappingOption temp : option.getTableMappingOptions()) {
         if (temp.getSheetName().equals(tableAsset.getPath().getPath())) {
            tableMappingOption = temp;
            break;
         }
      }
      if (tableMappingOption == null) {
         return Optional.empty();
      }
      ExcelTable excelTable = baseHandler
            .createSourceTable(option.isFirstRowHeader(), option.getListSeparator(), file,
                  tableMappingOption, option.getFiledownloadInvalid())
            .getTable();
      TableDTO tableDTO = mappingDTOHandler.createSourceTableDTO(excelTable);
      // The key is built from the field assets followed by the table asset itself. The copy leaves
      // the caller's fieldAssets list unchanged.
      List<Asset> allAssets = new LinkedList<>(fieldAssets);
      allAssets.add(tableAsset);
      this.setKeyForTable(tableDTO, createKeyByPaths(allAssets));
      tableDTO.setPosition(createPositionDTO(tableAsset.getPosition()));
      return Optional.of(tableDTO);
   }

   /**
    * Resolves the asset path against the template's dataspace and dataset. If no such adaptation
    * table exists, the result is empty, and the key and position are set as for source tables.
    */
   @Override
   protected Optional<TableDTO> createTargetTableDTO(Path servicePath, Asset tableAsset,
         List<Asset> fieldAssets, ImportExcelDatasetOption option)
         throws DataIntegrationException {
      AdaptationTable adaptationTable = baseHandler.getAdaptationTable(
            tableAsset.getPath().getPath(),
            servicePath.getDataspace(),
            servicePath.getDataset());
      if (adaptationTable == null) {
         return Optional.empty();
      }
      TableDTO tableDTO = mappingDTOHandler.createTargetTableDTO(adaptationTable, option);

      List<Asset> allAssets = new LinkedList<>(fieldAssets);
      allAssets.add(tableAsset);
      this.setKeyForTable(tableDTO, createKeyByPaths(allAssets));
      tableDTO.setPosition(createPositionDTO(tableAsset.getPosition()));

      return Optional.of(tableDTO);
   }

   @Override
   protected ApplicationType getApplicationType() {
      return BuiltinApplicationType.EXCEL;
   }

   @Override
   protected ServiceType getServiceType() {
      return ServiceType.IMPORT;
   }

   /**
    * Builds a user template from the option's settings alone, with no visual mapping, through the
    * template service bound to this handler's dataset.
    */
   public UserTemplate createUserTemplateNotIncludeMapping(ImportExcelDatasetOption option) {
      return new ImportExcelDatasetTemplateService(getDataset())
            .createUserTemplate(option);
   }

}
