/*
 * Builds the mapping specification that exports one table to an Excel file: the main table becomes
 * an EBX source table mapped onto a sheet named after the table, and when the options ask for it,
 * each referenced or referencing related table gets its own sheet, plus a shared "Reference sheet"
 * fed by the relationship data. The overridden createMappingSpec first builds the main mapping and
 * then calls addTableMappingForRelatedTable to append the related mappings. Target columns come
 * either from a loaded user template's visual mapping or from the source fields. The overload
 * taking a GraphicalMappingDTO instead builds a single table mapping from the DTO and adds no
 * related sheets. Every sheet spec is built on the same export file given to the constructor.
 */
package com.valbenia.addon.dint.service.executor;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.EBXLabelUtil;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dataconnector.spec.EBXRelatedSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExportedRelatedTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedRelationshipTable;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingRelationshipTable;
import com.valbenia.addon.dint.dto.GraphicalMappingDTO;
import com.valbenia.addon.dint.dto.TableDTO;
import com.valbenia.addon.dint.mapping.EBXSourceTable;
import com.valbenia.addon.dint.mapping.ExcelTargetTable;
import com.valbenia.addon.dint.mapping.FieldMatcher;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.MappingSpec;
import com.valbenia.addon.dint.mapping.SourceTable;
import com.valbenia.addon.dint.mapping.TableMapping;
import com.valbenia.addon.dint.mapping.TargetTable;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.SchemaBridge;
import com.valbenia.addon.dint.schema.config.ReferenceConfigurationReader;
import com.valbenia.addon.dint.service.ExportExecutionInformation;
import com.valbenia.addon.dint.service.TableServiceExecutor;
import com.valbenia.addon.dint.service.dataconnector.SimpleField;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTable;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTableForExcel;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTableSpec;
import com.valbenia.addon.dint.service.ebx.relatedtable.RelatedTableSchemaReader;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.addon.dint.userservice.exportservice.table.excel.ExportExcelOption;
import com.valbenia.addon.dint.userservice.exportservice.table.excel.ExportExcelServiceHandler;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.addon.dint.userservice.mapping.TableMappingCreator;
import com.valbenia.service.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

public class ExcelTableExportExecutor extends TableServiceExecutor<ExportExcelOption> implements ExportExecutionInformation {
  
  /**
   * Passed as unsupported to both the main and the related source table specs, so resource-typed
   * fields are treated the same way on every sheet.
   */
  private static final DataType[] UNSUPPORTED_DATA_TYPES = { DefaultDataTypes.RESOURCE };
  
  /**
   * Accepts fields whose nested multi level is 0 or 1; createTargetTable uses it to choose default
   * column labels, while related tables apply the same limit as "< 2" through SchemaBridge.
   */
  private final static FieldChecker<EBXBaseField> SOURCE_FIELD_CHECKER = (field) -> {
    return field.getNestedMultiLevel() <= 1;
  };
  
  /**
   * Used only to load a graphical mapping from a user template.
   */
  private final ExportExcelServiceHandler serviceHandler;
  private final File exportFile;
  
  public ExcelTableExportExecutor(AdaptationTable adaptationTable, Session session, File exportFile) {
    super(session, adaptationTable);
    this.exportFile = exportFile;
    
    // The handler gets the same table, session and export file as this executor.
    this.serviceHandler = new ExportExcelServiceHandler(adaptationTable, session, this.exportFile);
  }
  
  /**
   * Returns early when neither related option is set, so no related sheet and no reference sheet
   * is added. The referenced and referencing table lists are each re-sorted by label, so the level
   * order returned by the reader is replaced by label order.
   */
  @Override
  protected void addTableMappingForRelatedTable(ExportExcelOption option, MappingSpec mappingSpec) throws DataIntegrationException {
    boolean exportReferenced = option.isExportReferencedTables();
    boolean exportReferencing = option.isExportTablesReferenceSelectedRecord();

    if (!exportReferenced && !exportReferencing) {
      return;
    }
    
    AdaptationTable mainTable = this.getAdaptationTable();
    Session session = this.getSession();
    
    // Plain String.compareTo on the session-localized labels, so ordering is case-sensitive:
    // "Zone" sorts before "area".
    Comparator<AdaptationTable> comparator = (v1,v2) -> {
      String label1 = v1.getTableNode().getLabel(session);
      String label2 = v2.getTableNode().getLabel(session);
      
      return label1.compareTo(label2);
    };
    
    // A null relationship and an empty list stand for a disabled option; the nulls are passed on
    // to every related spec and to the reference sheet spec.
    ReferencedRelationshipTable mainReferencedRelationship = null;
    List<AdaptationTable> allReferencedTablesOrderByLevel = Collections.emptyList();
    if(exportReferenced) {
      mainReferencedRelationship = this.createReferencedRelationshipTable(mainTable, option.getExportReferencedTablesLevel(), option.getReferencedTable());
      allReferencedTablesOrderByLevel = new ArrayList<>(RelatedTableSchemaReader.getAllRelatedTablesOrderByLevel(mainReferencedRelationship));
      
      Collections.sort(allReferencedTablesOrderByLevel, comparator);
    }

    ReferencingRelationshipTable mainReferencingRelationship = null;
    List<AdaptationTable>  allReferencingTablesOrderByLevel = Collections.emptyList();
    if(exportReferencing) {
      mainReferencingRelationship = this.createReferencingRelationshipTable(mainTable, option.getExportTablesReferenceSelectedRecordLevel(), option.getReferencingTable());
      allReferencingTablesOrderByLevel = new ArrayList<>(RelatedTableSchemaReader.getAllRelatedTablesOrderByLevel(mainReferencingRelationship));
      
      Collections.sort(allReferencingTablesOrderByLevel, comparator);
    }
    
    // The set drops a table found in both lists but keeps first-seen order, so each related table
    // gets one sheet: referenced [A, C] and referencing [B, C] give sheets A, C, B.
    LinkedHashSet<AdaptationTable> relatedTables = new LinkedHashSet<>();
    relatedTables.addAll(allReferencedTablesOrderByLevel);
    relatedTables.addAll(allReferencingTablesOrderByLevel);

    for (AdaptationTable table : relatedTables) {
      TableMapping mapping = this.createTableMappingForRelatedTable(table, mainReferencedRelationship, mainReferencingRelationship, option.getRequest());
      mappingSpec.addTableMapping(mapping);
    }
    
    // The reference sheet spec gets the two separate lists, so a table present in both still
    // appears in each.
    StaticRelatedSourceTableSpec staticRelatedTableSpec = new StaticRelatedSourceTableSpec(mainTable, allReferencedTablesOrderByLevel, allReferencingTablesOrderByLevel);
    staticRelatedTableSpec.setMainReferencedRelationship(mainReferencedRelationship);
    staticRelatedTableSpec.setMainReferencingRelationship(mainReferencingRelationship);
    // The reference sheet mapping is always added after all related table mappings.
    mappingSpec.addTableMapping(this.createReferenceTableMapping(staticRelatedTableSpec));
  }

  /**
   * With no selection, reads every referencing relationship from level 0 up to the given level;
   * otherwise the filter rejects hidden relationships and keeps those for which
   * containsAdaptationTables accepts the table list, a list that starts as just the main table.
   */
  private ReferencingRelationshipTable createReferencingRelationshipTable(AdaptationTable mainTable, int level, ExportedRelatedTable referencingTable) {
    if(Objects.isNull(referencingTable)) {
      return RelatedTableSchemaReader.getReferencingRelationshipTable(this.getSession(), mainTable, 0, level);
    }
    
    BiPredicate<ReferencingRelationshipTable, List<AdaptationTable>> filter = (relation, tables) -> {
      if(relation.isHidden()) return false;
      return ExportedRelatedTable.containsAdaptationTables(referencingTable, tables);
    };
    
    return RelatedTableSchemaReader.getReferencingRelationshipTable(this.getSession(), mainTable, 0, level, Arrays.asList(mainTable), filter);
  }

  /**
   * Mirror of createReferencingRelationshipTable for relationships the main table points to, with
   * the same hidden and selection filter.
   */
  private ReferencedRelationshipTable createReferencedRelationshipTable(AdaptationTable mainTable, int level, ExportedRelatedTable referencedTable) {
    if(Objects.isNull(referencedTable)) {
      return RelatedTableSchemaReader.getReferencedRelationshipTable(this.getSession(), mainTable, 0, level);
    }
    
    BiPredicate<ReferencedRelationshipTable, List<AdaptationTable>> filter = (relation, tables) -> {
      if(relation.isHidden()) return false;
      return ExportedRelatedTable.containsAdaptationTables(referencedTable, tables);
    };
    
    return RelatedTableSchemaReader.getReferencedRelationshipTable(this.getSession(), mainTable, 0, level, Arrays.asList(mainTable), filter);
  }

  /**
   * Builds one related sheet: the source spec includes the foreign key hierarchy, the main table,
   * its request and both relationship roots are attached to the source table, and only fields with
   * nested multi level below 2 are exported. The header row is always written, whatever the main
   * export option says.
   */
  private TableMapping createTableMappingForRelatedTable(AdaptationTable relatedTable, ReferencedRelationshipTable mainReferencedRelationship, ReferencingRelationshipTable mainReferencingRelationship, Request mainTableRequest) throws DataIntegrationException {
    EBXSourceTableSpec tableSpec = EBXSourceTableSpec.newBuilder(relatedTable, this.getSession())
        .addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
        .setForeignKeyHierarchyIncluded(true)
        .build();
    
    EBXSourceTable sourceTable = EBXSourceTable.newInstance(tableSpec);
    
    EBXRelatedSourceTableSpec relatedTableSpec = new EBXRelatedSourceTableSpec(this.getAdaptationTable(), mainTableRequest);
    relatedTableSpec.setMainReferencedRelationship(mainReferencedRelationship);
    relatedTableSpec.setMainReferencingRelationship(mainReferencingRelationship);
    
    // Attaches the main table, its request and the relationship roots to this source table through
    // MappingBridge.
    MappingBridge.setRelatedTableSpec(sourceTable, relatedTableSpec);
    
    List<EBXField> sourceFields = sourceTable.getTable().getFields().stream()
        .filter(field -> SchemaBridge.getNestedMultiLevel(field) < 2)
        .collect(Collectors.toList());
    
    // Headers are made from the same filtered fields, so the case-insensitive label matcher pairs
    // each kept field with the column created from its own label.
    List<String> excelLabels = new ArrayList<>();
    sourceFields.forEach(field -> excelLabels.add(field.getLabel()));
    
    ExcelTargetTableSpec excelTargetTableSpec 
    = ExcelTargetTableSpec.newBuilder(this.exportFile)
          .setSheetName(sourceTable.getTable().getLabel())
          .setColumnHeaderIncluded(true)
          .setColumnHeaders(excelLabels)
          .build();


    ExcelTargetTable excelTargetTable = ExcelTargetTable.newInstance(excelTargetTableSpec);
    
    return TableMapping
        .of(sourceTable, excelTargetTable)
        .mapFieldsWithMatcher(sourceFields, excelTargetTable.getTable().getFields(), FieldMatcher.getMatcherByLabelIgnoreCase());
  }

  /**
   * Builds the reference sheet from the fields of StaticRelatedSourceTableForExcel, with a fixed
   * sheet name, a header row and label matching ignoring case, like the related sheets.
   */
  private TableMapping<SimpleField, ExcelField> createReferenceTableMapping(StaticRelatedSourceTableSpec staticRelatedTableSpec) throws DataIntegrationException {
    StaticRelatedSourceTable referenceSourceTable = new StaticRelatedSourceTableForExcel(staticRelatedTableSpec);
    List<String> referenceLabels = new ArrayList<>();
    referenceSourceTable.getTable().getFields().forEach(field -> referenceLabels.add(field.getLabel()));
    
    ExcelTargetTableSpec excelReferenceSpec = ExcelTargetTableSpec.newBuilder(exportFile)
        .setSheetName("Reference sheet")
        .setColumnHeaderIncluded(true)
        .setColumnHeaders(referenceLabels)
        .build();
    
    ExcelTargetTable excelReferenceTargetTable = ExcelTargetTable.newInstance(excelReferenceSpec);
    
    return TableMapping.of(referenceSourceTable, excelReferenceTargetTable)
        .mapFieldsWithMatcher(referenceSourceTable.getTable().getFields(), excelReferenceTargetTable.getTable().getFields(), FieldMatcher.getMatcherByLabelIgnoreCase());
  }
  
  /**
   * The main table mapping is built first and uses the header option: labels ignoring case when a
   * header row is written, column position otherwise.
   */
  @Override
  protected MappingSpec createMappingSpec(ExportExcelOption option) throws DataIntegrationException {
    MappingSpec mappingSpec = new MappingSpecCreator(this.createSourceTable(option), this.createTargetTable(option))
      .createMappingSpec(this.getFieldMatcher(option.isIncludeColumnHeader(), false));
    
    // add export relation tables to mapping spec
    this.addTableMappingForRelatedTable(option, mappingSpec);
    
    return mappingSpec;
  }
  
  /**
   * With a user template, column labels come from its visual mapping; otherwise they are the
   * labels of source fields passing SOURCE_FIELD_CHECKER. Each call builds its own source table
   * through createSourceTable.
   */
  @Override
  protected ExcelTargetTable createTargetTable(ExportExcelOption option) throws DataIntegrationException {
    List<String> fieldLabels;
    
    if(option.isLoadUserTemplateVisualMapping()) {
      fieldLabels = this.getTargetFieldLabels(option.getUserTemplateUuid(), option);
    } else {
      // Each field is cast to EBXBaseField so the checker can read its nested multi level.
      fieldLabels = this.createSourceTable(option).getTable().getFields().stream()
          .filter(field -> SOURCE_FIELD_CHECKER.isCanLink((EBXBaseField) field))
          .map(Field::getLabel)
          .collect(Collectors.toList());
    }
    
    ExcelTargetTableSpec targetTableSpec = this.createExcelTargetTableSpec(option, fieldLabels);
    return ExcelTargetTable.newInstance(targetTableSpec);
  }

  /**
   * Computed values are always included; enum, foreign key and primary key labels and static
   * enumerations follow the option, and the option's request is passed to the spec.
   */
  @Override
  protected EBXSourceTable createSourceTable(ExportExcelOption option) throws DataIntegrationException {
    EBXSourceTableSpec  ebxSourceTableSpec = EBXSourceTableSpec.newBuilder(this.getAdaptationTable(), this.getSession())
        .setEnumLabelIncluded(option.isExportEnumKeyLabel())
        .setForeignKeyLabelIncluded(option.isExportForeignKeyLabel())
        .setPrimaryKeyLabelIncluded(option.isExportPrimaryKeyLabel())
        .setComputedValueIncluded(true)
        .setStaticEnumerationIncluded(option.isExportStaticEnum())
        .addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES)
        .setRequest(option.getRequest())
        .build();
    
    return EBXSourceTable.newInstance(ebxSourceTableSpec);
  }

  /**
   * Sheet is named after the main table's label; header row and list separator follow the option.
   */
  private ExcelTargetTableSpec createExcelTargetTableSpec(ExportExcelOption option, List<String> fieldLabels) {
    return ExcelTargetTableSpec
        .newBuilder(this.exportFile)
          .setColumnHeaders(fieldLabels)
          .setSheetName(EBXLabelUtil.getLabel(this.getAdaptationTable(), this.getSession()))
          .setColumnHeaderIncluded(option.isIncludeColumnHeader())
          .setListSeparator(option.getListSeparator())
        .build();
  }

  /**
   * Uses only the first visual mapping of the template. If every target asset has order -1, the
   * labels are those of all source fields, without the SOURCE_FIELD_CHECKER filter; otherwise the
   * asset names are returned sorted by order. An empty asset list leaves oldTemplate false and
   * yields no labels.
   */
  private List<String> getTargetFieldLabels(String templateUuid, ExportExcelOption option) throws DataIntegrationException {
    VisualMapping visualMapping = UserTemplateLoader.load(templateUuid).getVisualMappings().get(0);
    
    List<Asset> targetFieldAssets = visualMapping.getTargetFieldAssets();
    
    // a template whose target assets all have order -1 carries no column order
    boolean oldTemplate = false;
    // oldTemplate keeps the result for the last asset checked and the loop stops at the first
    // asset whose order is not -1, so it ends true only when all are -1.
    for(Asset asset : targetFieldAssets) {
      oldTemplate = asset.getOrder() == -1;
      if(!oldTemplate) break;
    }
    
    List<String> labels = new LinkedList<>();
    
    if(oldTemplate) {
      this.createSourceTable(option).getTable().getFields().forEach(field -> labels.add(field.getLabel()));
      return labels;
    }
    
    // Ascending order, so orders [3, -1, 1] give names in order -1, 1, 3; the sort is done on the
    // list returned by getTargetFieldAssets.
    Collections.sort(targetFieldAssets, (a1, a2) -> a1.getOrder() - a2.getOrder());
    
    targetFieldAssets.forEach(asset -> labels.add(asset.getName()));
    
    return labels;
  }

  /**
   * With a header row, fields match by label, exactly or ignoring case; without one, they match by
   * position. The only caller here passes caseSensitive as false.
   */
  private final FieldMatcher<Field, Field> getFieldMatcher(boolean firstRowHeader, boolean caseSensitive) {
    if (firstRowHeader) {
      if (caseSensitive) {
        return FieldMatcher.getMatcherByLabel();
      }
      return FieldMatcher.getMatcherByLabelIgnoreCase();
    } 
      
    return FieldMatcher.getMatcherByIndex();
  }

  /**
   * The option is only checked for null; time, date and date-time patterns all come from the
   * reference configuration's Excel defaults.
   */
  @Override
  protected DataFormatOptions getDataFormat(ExportExcelOption option) {
    Objects.requireNonNull(option);
    
    ReferenceConfigurationReader dataAccess = ReferenceConfigurationReader.getInstance();
    
    DataFormatOptions formatOptions = new DataFormatOptions();
    
    formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
    formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
    formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
    
    return formatOptions;
  }

  @Override
  public DataSourceType getToSourceType() {
    return ExcelType.getInstance();
  }

  /**
   * The target sheet is named after the main table and its columns are the DTO's target field
   * labels; TableMappingCreator pairs fields from the DTO, and the spec holds this single mapping
   * with no related sheets.
   */
  @Override
  public MappingSpec createMappingSpec(ExportExcelOption option, GraphicalMappingDTO mappingDTO) throws DataIntegrationException {
    SourceTable sourceTable = this.createSourceTable(option);
    
    TableDTO targetTableDTO = mappingDTO.getTargetTable();
    
    TargetTable targetTable = this.createTargetTable(EBXLabelUtil.getLabel(this.getAdaptationTable(), this.getSession()), targetTableDTO.getTargetFieldLabels(), option);
    
    TableMapping<Field, Field> tableMapping = new TableMappingCreator(sourceTable, targetTable, mappingDTO).createTableMapping();
    
    return MappingSpec.of(tableMapping);
  }

  /**
   * Same as the option-based target table, but with a caller-given sheet name and labels.
   */
  private ExcelTargetTable createTargetTable(String sheetName, List<String> fieldLabels, ExportExcelOption option) throws DataIntegrationException {
    ExcelTargetTableSpec targetTableSpec = this.createExcelTargetTableSpec(sheetName, fieldLabels, option);
    return ExcelTargetTable.newInstance(targetTableSpec);
  }

  private ExcelTargetTableSpec createExcelTargetTableSpec(String sheetName, List<String> fieldLabels, ExportExcelOption option) {
    return ExcelTargetTableSpec
        .newBuilder(this.exportFile)
          .setColumnHeaders(fieldLabels)
          .setSheetName(sheetName)
          .setColumnHeaderIncluded(option.isIncludeColumnHeader())
          .setListSeparator(option.getListSeparator())
        .build();
  }

  /**
   * Delegates template loading to the service handler built in the constructor.
   */
  @Override
  protected GraphicalMappingDTO loadTemplateMapping(ExportExcelOption option, String templateUuid) throws DataIntegrationException {
    return this.serviceHandler.loadGraphicalMapping(option, templateUuid);
  }
}
