/*
 * Builds the mapping that exports an EBX table to an Excel workbook. The main table goes to a
 * sheet named after the table's label. When the options ask for it, each referenced or referencing
 * table gets its own sheet, followed by one "Reference sheet" that describes the relationships.
 * createMappingSpec(option) first builds the main table mapping and then appends the related
 * mappings. The overload that takes a GraphicalMappingDTO builds only the main mapping, with
 * columns taken from the DTO. Every target spec is built on the same exportFile, so all sheets
 * land in one workbook.
 */
package com.valbenia.addon.dint.service.exportexcel;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.Request;
import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.util.EBXLabelUtil;
import com.valbenia.addon.dint.dataaccess.ConfigurationDataAccess;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.addon.dint.dataaccess.usertemplate.loader.UserTemplateLoader;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.Asset;
import com.valbenia.addon.dint.dataaccess.usertemplate.model.visualmapping.VisualMapping;
import com.valbenia.addon.dint.dataconnector.datasource.DataSourceType;
import com.valbenia.addon.dint.dataconnector.datasource.ExcelType;
import com.valbenia.addon.dint.dataconnector.spec.EBXRelatedSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.EBXSourceTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ExcelTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.ReferencedTableRelationship;
import com.valbenia.addon.dint.dataconnector.spec.ReferencingTableRelationship;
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
import com.valbenia.addon.dint.schema.EBXTable;
import com.valbenia.addon.dint.schema.ExcelField;
import com.valbenia.addon.dint.schema.ExcelTable;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.schema.SchemaBridge;
import com.valbenia.addon.dint.service.ExportExecutionInformation;
import com.valbenia.addon.dint.service.TableServiceExecutor;
import com.valbenia.addon.dint.service.dataconnector.SimpleField;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTable;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTableForExcel;
import com.valbenia.addon.dint.service.dataconnector.StaticRelatedSourceTableSpec;
import com.valbenia.addon.dint.service.schema.EBXBaseField;
import com.valbenia.addon.dint.userservice.FieldChecker;
import com.valbenia.addon.dint.userservice.exportservice.table.excel.ExportExcelOption;
import com.valbenia.addon.dint.userservice.exportservice.table.excel.ExportExcelServiceHandler;
import com.valbenia.addon.dint.userservice.mapping.MappingSpecCreator;
import com.valbenia.addon.dint.userservice.mapping.TableMappingCreator;
import com.valbenia.service.Session;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * The session and table come from the superclass through getSession and getAdaptationTable. Each
 * spec built here reads them again rather than caching source or target tables.
 */
public class ExportExcelTableExecutor
    extends TableServiceExecutor<ExportExcelOption>
    implements ExportExecutionInformation
{
  /**
   * Resource are not supported
   */
  private static final DataType[] UNSUPPORTED_DATA_TYPES =
  { DefaultDataTypes.RESOURCE };
  /**
   * Accepts fields whose nesting level is 0 or 1. It filters the main table's columns when no
   * template is loaded. Related tables use the equivalent test
   * SchemaBridge.getNestedMultiLevel(field) < 2.
   */
  private static final FieldChecker<EBXBaseField> SOURCE_FIELD_CHECKER =
      field -> field.getNestedMultiLevel() <= 1;
  /**
   * Used only by loadTemplateMapping to read a saved graphical mapping.
   */
  private final ExportExcelServiceHandler serviceHandler;
  private final File exportFile;

  public ExportExcelTableExecutor(AdaptationTable adaptationTable, Session session, File exportFile)
  {
    super(session, adaptationTable);
    // Assigned before the handler is built, because the handler receives this.exportFile.
    this.exportFile = exportFile;
    this.serviceHandler =
        new ExportExcelServiceHandler(adaptationTable, session, this.exportFile);
  }

  /**
   * Appends one mapping per distinct related table, then one mapping for the reference sheet. With
   * both flags off it returns at once, and the spec keeps only the main mapping.
   */
  @Override
  protected void addTableMappingForRelatedTable(ExportExcelOption option, MappingSpec mappingSpec)
      throws DataIntegrationException
  {
    boolean exportReferencedTables = option.isExportReferencedTables();
    boolean exportTablesReferenceSelectedRecord = option.isExportTablesReferenceSelectedRecord();
    if ((!exportReferencedTables) && (!exportTablesReferenceSelectedRecord))
    {
      return;
    }

    AdaptationTable mainTable = getAdaptationTable();
    EBXSchemaReader schemaReader = EBXSchemaReader.getInstance();
    Session session = getSession();
    // Orders tables by their label in the session's locale. The sorts below therefore replace the
    // level order returned by the schema reader with alphabetical label order.
    Comparator<AdaptationTable> comparator = (v1, v2) ->
      {
        String label1 = v1.getTableNode().getLabel(session);
        String label2 = v2.getTableNode().getLabel(session);
        return label1.compareTo(label2);
      };
    /*
     * Get referenced tables
     */
    ReferencedTableRelationship mainReferencedRelationship = null;
    // Stays an empty list, not null, when the flag is off. The addAll calls and the
    // StaticRelatedSourceTableSpec constructor then receive an empty list, while the relationship
    // stays null.
    List<AdaptationTable> allReferencedTablesOrderByLevel = Collections.emptyList();
    if (exportReferencedTables)
    {
      int referencedLevel = option.getExportReferencedTablesLevel();
      // The walk starts from the main table and is called with 0 and the option's level, so the
      // option bounds how far the relationships reach.
      mainReferencedRelationship = schemaReader
          .getReferencedTableRelationship(mainTable, getSession(), 0, referencedLevel);
      // Copied into a new ArrayList so the sort below works on a list this method owns.
      allReferencedTablesOrderByLevel = new ArrayList<>(
          schemaReader.getAllReferencedTablesOrderByLevel(mainReferencedRelationship));
      Collections.sort(allReferencedTablesOrderByLevel, comparator);
    }
    /*
     * Get referencing tables
     */
    ReferencingTableRelationship mainReferencingRelationship = null;
    List<AdaptationTable> allReferencingTablesOrderByLevel = Collections.emptyList();
    if (exportTablesReferenceSelectedRecord)
    {
      int referencingLevel = option.getExportTablesReferenceSelectedRecordLevel();
      mainReferencingRelationship = schemaReader
          .getReferencingTableRelationship(mainTable, getSession(), 0, referencingLevel);
      allReferencingTablesOrderByLevel =
          new ArrayList<>(
              schemaReader.getAllReferencingTablesOrderByLevel(mainReferencingRelationship));
      Collections.sort(allReferencingTablesOrderByLevel, comparator);
    }
    // creates EBXSourceTable
    LinkedHashSet<AdaptationTable> relatedTables = new LinkedHashSet<>();
    // The LinkedHashSet drops a table that is both referenced and referencing, keeping its place
    // from the referenced list. For example, if table B appears in both lists, it gets one sheet,
    // not two.
    relatedTables.addAll(allReferencedTablesOrderByLevel);
    relatedTables.addAll(allReferencingTablesOrderByLevel);
    for (AdaptationTable table : relatedTables)
    {
      // Every related mapping receives the main table's request through option.getRequest, which
      // links its records to the exported selection.
      mappingSpec.addTableMapping(createTableMappingForRelatedTable(table, mainReferencedRelationship, mainReferencingRelationship, option.getRequest()));
    }

    // reference table
    StaticRelatedSourceTableSpec staticRelatedTableSpec = new StaticRelatedSourceTableSpec(mainTable,
        allReferencedTablesOrderByLevel, allReferencingTablesOrderByLevel);
    // Either relationship may be null here when its flag was off. The lists passed to the
    // constructor are then empty.
    staticRelatedTableSpec.setMainReferencedRelationship(mainReferencedRelationship);
    staticRelatedTableSpec.setMainReferencingRelationship(mainReferencingRelationship);

    // Added last, so the reference sheet follows all per-table sheets in the spec.
    mappingSpec.addTableMapping(createReferenceTableMapping(staticRelatedTableSpec));

  }

  /**
   * Builds the source with the foreign key hierarchy included and resource types excluded. It sets
   * no request on the table spec itself. Instead, an EBXRelatedSourceTableSpec ties the table to
   * the main table, the main request and the two relationships.
   */
  private TableMapping createTableMappingForRelatedTable(AdaptationTable relatedTable,
      ReferencedTableRelationship mainReferencedRelationship,
      ReferencingTableRelationship mainReferencingRelationship, Request mainTableRequest)
      throws DataIntegrationException
  {
    EBXSourceTableSpec tableSpec = EBXSourceTableSpec.newBuilder(relatedTable, getSession())
        .addUnsupportedDataTypes(UNSUPPORTED_DATA_TYPES).setForeignKeyHierarchyIncluded(true)
        .build();
    EBXSourceTable sourceTable = EBXSourceTable.newInstance(tableSpec);
    // set request about related table
    EBXRelatedSourceTableSpec relatedTableSpec = new EBXRelatedSourceTableSpec(
        getAdaptationTable(), mainTableRequest);
    relatedTableSpec.setMainReferencedRelationship(mainReferencedRelationship);
    relatedTableSpec.setMainReferencingRelationship(mainReferencingRelationship);

    // Attaches the related spec to the source table, so the rows read for this table depend on the
    // main table's request.
    MappingBridge.setRelatedTableSpec(sourceTable, relatedTableSpec);

    // ====== get fields
    List<EBXField> sourceFields = ((EBXTable) sourceTable.getTable()).getFields()
        .stream().filter(field -> SchemaBridge.getNestedMultiLevel(field) < 2)
        .collect(Collectors.toList());
    // Headers are built from sourceFields in the same order. The case-insensitive label matcher
    // below then pairs each field with the column carrying its own label.
    List<String> excelLabels = new ArrayList<>();
    sourceFields.forEach(field -> excelLabels.add(field.getLabel()));
    ExcelTargetTableSpec excelTargetTableSpec = ExcelTargetTableSpec.newBuilder(exportFile)
        // the excel target table label is its sheet name
        .setSheetName(((EBXTable) sourceTable.getTable()).getLabel())
        .setColumnHeaderIncluded(true).setColumnHeaders(excelLabels).build();

    ExcelTargetTable excelTargetTable = ExcelTargetTable.newInstance(excelTargetTableSpec);

    // Headers are always written on related sheets, and matching is always by label ignoring case,
    // whatever the option's header setting says.
    return TableMapping.of(sourceTable, excelTargetTable)
        .mapFieldsWithMatcher(sourceFields,
            ((ExcelTable) excelTargetTable.getTable()).getFields(),
            FieldMatcher.getMatcherByLabelIgnoreCase());

  }

  /**
   * The sheet name is fixed as "Reference sheet". The columns are whatever fields
   * StaticRelatedSourceTableForExcel exposes, matched to same-labelled headers ignoring case.
   */
  private TableMapping<SimpleField, ExcelField> createReferenceTableMapping(
      StaticRelatedSourceTableSpec staticRelatedTableSpec) throws DataIntegrationException
  {
    StaticRelatedSourceTable referenceSourceTable = new StaticRelatedSourceTableForExcel(
        staticRelatedTableSpec);
    List<String> referenceLabels = new ArrayList<>();
    referenceSourceTable.getTable().getFields()
        .forEach(field -> referenceLabels.add(field.getLabel()));
    ExcelTargetTableSpec excelReferenceSpec = ExcelTargetTableSpec.newBuilder(exportFile)
        .setSheetName("Reference sheet").setColumnHeaderIncluded(true)
        .setColumnHeaders(referenceLabels).build();
    ExcelTargetTable excelReferenceTargetTable = ExcelTargetTable.newInstance(excelReferenceSpec);
    TableMapping<SimpleField, ExcelField> tableMapping = TableMapping
        .of(referenceSourceTable, excelReferenceTargetTable)
        .mapFieldsWithMatcher(referenceSourceTable.getTable().getFields(),
            ((ExcelTable) excelReferenceTargetTable.getTable()).getFields(),
            FieldMatcher.getMatcherByLabelIgnoreCase());

    return tableMapping;
  }

  /**
   * The main mapping must exist before addTableMappingForRelatedTable runs, because that method
   * only adds to the spec it is given.
   */
  @Override
  protected MappingSpec createMappingSpec(ExportExcelOption option)
      throws DataIntegrationException
  {
    // With a header row, fields match columns by label ignoring case. Without one, they match by
    // position, so the first field fills the first column, and so on.
    MappingSpec mappingSpec = new MappingSpecCreator(createSourceTable(option),
        createTargetTable(option)).createMappingSpec(getFieldMatcher(option.isIncludeColumnHeader(), false));
    addTableMappingForRelatedTable(option, mappingSpec);
    return mappingSpec;

  }

  /**
   * Column labels come either from the user template's order or from the main table's own fields.
   */
  @Override
  protected ExcelTargetTable createTargetTable(ExportExcelOption option) throws DataIntegrationException
  {
    List<String> fieldLabels;
    if (option.isLoadUserTemplateVisualMapping())
    {
      // The template path lets a saved visual mapping fix which columns appear and in what order.
      fieldLabels = getTargetFieldLabels(option.getUserTemplateUuid(), option);
    }
    else
    {
      // Builds a fresh source table and keeps only fields with a nesting level of at most 1.
      // Deeper nested fields get no column.
      fieldLabels = ((EBXTable) createSourceTable(option).getTable()).getFields()
          .stream()
          .filter(field -> SOURCE_FIELD_CHECKER.isCanLink((EBXBaseField) field))
          .map(Field::getLabel)
          .collect(Collectors.toList());
    }

    ExcelTargetTableSpec targetTableSpec = createExcelTargetTableSpec(option, fieldLabels);
    return ExcelTargetTable.newInstance(targetTableSpec);
  }

  /**
   * Each call returns a new source table built from the option. Computed values are always
   * included. Enum, foreign key, primary key labels and static enumerations follow the option's
   * flags. The option's request limits which records are read.
   */
  @Override
  protected EBXSourceTable createSourceTable(ExportExcelOption option) throws DataIntegrationException
  {
    EBXSourceTableSpec ebxSourceTableSpec = EBXSourceTableSpec
        .newBuilder(getAdaptationTable(), getSession())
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
   * The sheet is named from the table label through EBXLabelUtil. Header inclusion and the list
   * separator for multi-valued fields follow the option.
   */
  private ExcelTargetTableSpec createExcelTargetTableSpec(ExportExcelOption option,
      List<String> fieldLabels)
  {
    return ExcelTargetTableSpec.newBuilder(exportFile).setColumnHeaders(fieldLabels)
            .setSheetName(EBXLabelUtil.getLabel(getAdaptationTable(), getSession()))
            .setColumnHeaderIncluded(option.isIncludeColumnHeader())
            .setListSeparator(option.getListSeparator()).build();
  }

  /**
   * Only the first visual mapping of the template is read. Its target field assets supply the
   * column names.
   */
  private List<String> getTargetFieldLabels(String templateUuid, ExportExcelOption option)
      throws DataIntegrationException
  {
    /*
     * Determine the order of target fields by json file
     */
    VisualMapping visualMapping = (VisualMapping) UserTemplateLoader.load(templateUuid).getVisualMappings().get(0);
    List<Asset> targetFieldAssets = visualMapping.getTargetFieldAssets();
    boolean oldTemplate = false;
    // oldTemplate ends true only if every asset has order -1, since the loop breaks at the first
    // other order. For orders [-1, 3, 0], it stops at 3 with oldTemplate false. For an empty asset
    // list, it stays false and the result is empty.
    for (Asset asset : targetFieldAssets)
    {
      oldTemplate = asset.getOrder() == -1;
      if (!oldTemplate)
      {
        break;
      }
    }
    List<String> labels = new LinkedList<>();
    // With no usable order, columns fall back to every field of the main table in schema order.
    // This fallback does not apply the nesting filter used elsewhere.
    if (oldTemplate)
    {
      /*
       * When json file is old
       * so the order will be all -1, we cannot determine the order of fields
       */

      ((EBXTable) createSourceTable(option).getTable()).getFields()
          .forEach(field -> labels.add(field.getLabel()));
      return labels;
    }
    /*
     * When json file is new
     */
    Collections.sort(targetFieldAssets, (a1, a2) -> a1.getOrder() - a2.getOrder());
    // Assets are first sorted ascending by order, which also reorders the template's own list in
    // place. Orders [2, 0, 1] give the assets in the order 0, 1, 2. Asset names, not labels,
    // become the headers.
    targetFieldAssets.forEach(asset -> labels.add(asset.getName()));
    return labels;
  }

  /**
   * In the shown code, caseSensitive is always false. A header row therefore means label matching
   * that ignores case, and no header means matching by index.
   */
  private final FieldMatcher<Field, Field> getFieldMatcher(boolean firstRowHeader,
      boolean caseSensitive)
  {
    if (firstRowHeader)
    {
      if (caseSensitive)
      {
        return FieldMatcher.getMatcherByLabel();
      }
      else
      {
        return FieldMatcher.getMatcherByLabelIgnoreCase();
      }
    }
    else
    {
      return FieldMatcher.getMatcherByIndex();
    }
  }

  /**
   * The option must not be null, but none of its values are read. The time, date and date-time
   * patterns come from the configured Excel defaults.
   */
  @Override
  protected DataFormatOptions getDataFormat(ExportExcelOption option)
  {
    Objects.requireNonNull(option);
    ConfigurationDataAccess dataAccess = ConfigurationDataAccess.getInstance();
    DataFormatOptions formatOptions = new DataFormatOptions();
    formatOptions.setTimeFormat(dataAccess.getDefaultExelTimePattern());
    formatOptions.setDateFormat(dataAccess.getDefaultExelDatePattern());
    formatOptions.setDateTimeFormat(dataAccess.getDefaultExelDateTimePattern());
    return formatOptions;
  }

  @Override
  public DataSourceType getToSourceType()
  {
    return ExcelType.getInstance();
  }

  /**
   * Builds only the main table mapping. Related table and reference sheets are not added on this
   * path. The column labels come from the DTO's target table, and the field pairing comes from the
   * DTO through TableMappingCreator.
   */
  @Override
  public MappingSpec createMappingSpec(ExportExcelOption option, GraphicalMappingDTO mappingDTO)
      throws DataIntegrationException
  {
    SourceTable sourceTable = createSourceTable(option);
    TableDTO targetTableDTO = mappingDTO.getTargetTable();
    TargetTable targetTable = createTargetTable(EBXLabelUtil.getLabel(getAdaptationTable(), getSession()),
        EBXLabelUtil.getTargetFieldLabels(targetTableDTO), option);

    TableMapping<Field, Field> tableMapping = new TableMappingCreator(sourceTable, targetTable,
        mappingDTO).createTableMapping();
    return MappingSpec.of(tableMapping);
  }

  /**
   * Overload that takes the sheet name explicitly, used by the graphical mapping path.
   */
  private ExcelTargetTable createTargetTable(String sheetName, List<String> fieldLabels,
      ExportExcelOption option) throws DataIntegrationException
  {
    ExcelTargetTableSpec targetTableSpec = createExcelTargetTableSpec(sheetName, fieldLabels,
        option);
    return ExcelTargetTable.newInstance(targetTableSpec);
  }

  /**
   * Same as the option-only builder, except the caller supplies the sheet name instead of it being
   * derived from the table label.
   */
  private ExcelTargetTableSpec createExcelTargetTableSpec(String sheetName, List<String> fieldLabels,
      ExportExcelOption option)
  {
    return ExcelTargetTableSpec.newBuilder(exportFile).setColumnHeaders(fieldLabels)
            .setSheetName(sheetName)
            .setColumnHeaderIncluded(option.isIncludeColumnHeader())
            .setListSeparator(option.getListSeparator()).build();
  }

  /**
   * Delegates to the handler, which shares the same table, session and export file given to the
   * constructor.
   */
  @Override
  protected GraphicalMappingDTO loadTemplateMapping(ExportExcelOption option, String templateUuid)
      throws DataIntegrationException
  {
    return serviceHandler.loadGraphicalMapping(option, templateUuid);
  }


}
