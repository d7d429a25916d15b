/*
 * Builds the sheet-to-table mappings used by import and export, reads saved preference records,
 * and runs migration procedures on the data-exchange dataset. Preference records are read from the
 * preferences table into Preference beans, and their XML configuration is parsed into form
 * handling. Export mapping either derives columns and headers for each visible table or reuses the
 * mapping stored in an import preference through PreferenceAdapter. Sheet names pass through
 * optimizeSheetName with a per-build map, which keeps each name unique and within Excel's
 * 31-character limit. The migration methods run a procedure on the dataset's dataspace and log a
 * failed result instead of throwing it.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.onwbp.adaptation.RequestResult;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.APIConstants;
import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixPaths;
import com.valbenia.addon.adix.DataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpec;
import com.valbenia.addon.adix.ExportDataAccessSpecBridge;
import com.valbenia.addon.adix.Transformer;
import com.valbenia.addon.adix.common.AdixConstants;
import com.valbenia.addon.adix.common.AdixDataAccessUtils;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.common.AdixSessionManager;
import com.valbenia.addon.adix.common.DatePattern;
import com.valbenia.addon.adix.common.FileExtension;
import com.valbenia.addon.adix.common.FormHandling;
import com.valbenia.addon.adix.common.FormatStyle;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.XMLReaderFactory;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldBean;
import com.valbenia.addon.adix.core.cache.datamodel.DEXFieldTableReader;
import com.valbenia.addon.adix.core.cache.path.DEXPathTableReader;
import com.valbenia.addon.adix.core.cache.referencedata.DEXDateTimePatternTableReader;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.Node;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.path.DEXPath;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DatePatternType;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.adix.dataexchange.service.common.UUIDGenerator;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.editor.DescriptionBean;
import com.valbenia.addon.adix.exports.controller.ExportFormHandling;
import com.valbenia.addon.adix.exports.dao.ExportDataAccess;
import com.valbenia.addon.adix.i18n.AdixErrorMessages;
import com.valbenia.addon.adix.imports.bean.CSVColumnHeader;
import com.valbenia.addon.adix.imports.bean.ColumnHeader;
import com.valbenia.addon.adix.imports.bean.ExcelColumnHeader;
import com.valbenia.addon.adix.imports.bean.ImportFormHandling;
import com.valbenia.addon.adix.imports.bean.MappingSheetTables;
import com.valbenia.addon.adix.imports.bean.MappingTable;
import com.valbenia.addon.adix.imports.dao.ImportDataAccess;
import com.valbenia.addon.adix.imports.dao.PreferenceAdapter;
import com.valbenia.addon.adix.module.DefaultDataProcedure;
import com.valbenia.addon.adix.module.DefaultOptionValuesProcedure;
import com.valbenia.addon.adix.preferences.Paths;
import com.valbenia.addon.adix.preferences.Preference;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dataexchange.validator.ValidatorDefinition;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.common.DataType;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.module.RepositoryStartContext;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaLocation;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.OperationException;
import com.valbenia.service.Procedure;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ProcedureResult;
import com.valbenia.service.ProgrammaticService;
import com.valbenia.service.Session;
import com.valbenia.service.ValueContextForUpdate;
import com.valbenia.view.TabularView;
import com.valbenia.view.TabularViewHelper;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.xml.sax.InputSource;

public final class MigrationUtils {
  /**
   * Single shared instance; the class holds no other fields, so callers share only this reference.
   */
  private static final MigrationUtils INSTANCE = new MigrationUtils();

  /**
   * Private so that instances come only from getInstance.
   */
  private MigrationUtils() {}

  public static MigrationUtils getInstance() {
    return INSTANCE;
  }

  /**
   * Reads the preferences table from a dataset the caller already holds. A null dataset raises the
   * same preference-dataset-not-found message as the repository overload.
   */
  private AdaptationTable getPreferenceTable(Adaptation adixDataset) throws DataExchangeException {
    if (adixDataset == null)
      throw new DataExchangeException(AdixErrorMessages.get_Import_PreferenceDatasetNotFound());
    return adixDataset.getTable(AdixPaths._Root_Preferences.getPathInSchema());
  }

  /**
   * Copies the eight preference columns of one record into a new Preference bean. A null record
   * gives null, so a primary-key lookup that finds nothing becomes a null result for the caller.
   */
  private Preference getPreferenceByRecord(Adaptation record) {
    if (record == null) return null;

    Preference preference = new Preference();
    preference.setId(record.get_int(Paths._Root_Preferences._Id));
    preference.setName(record.getString(Paths._Root_Preferences._Name));
    preference.setTablePath(record.getString(Paths._Root_Preferences._TablePath));
    preference.setConfiguration(record.getString(Paths._Root_Preferences._Configuration));
    preference.setMapping(record.getString(Paths._Root_Preferences._Mapping));
    preference.setImportMode(record.getString(Paths._Root_Preferences._ImportMode));
    preference.setSchemaLocation(record.getString(Paths._Root_Preferences._SchemaLocation));
    preference.setExportMode(record.getString(Paths._Root_Preferences._ExportMode));
    return preference;
  }

  /**
   * Looks up one preference by its key string in the repository's preference dataset and returns
   * null when no record has that key. The catch passes any IllegalArgumentException from parsing
   * or lookup to the caller unchanged, so it is not turned into a DataExchangeException.
   */
  public Preference getPreferenceById(Repository repository, String id)
      throws DataExchangeException {
    AdaptationTable preferenceTable = getPreferenceTable(repository);
    try {
      Adaptation record = preferenceTable.lookupAdaptationByPrimaryKey(PrimaryKey.parseString(id));
      return getPreferenceByRecord(record);
    }
    catch (IllegalArgumentException ex) {
      throw ex;
    }
  }

  public List<Preference> getAllPreferencesFromRepository(Repository repository)
      throws DataExchangeException {
    AdaptationTable tblPreferences = getPreferenceTable(repository);
    return getAllPreferences(tblPreferences);
  }

  /**
   * Resolves the fixed preference dataspace and dataset named in APIConstants. If either one is
   * missing, this raises DataExchangeException instead of returning null.
   */
  private AdaptationTable getPreferenceTable(Repository repository) throws DataExchangeException {
    AdaptationHome adaptationHome = repository.lookupHome(APIConstants.DATASPACE);
    if (adaptationHome == null)
      throw new DataExchangeException(AdixErrorMessages.get_Import_PreferenceDatasetNotFound());

    Adaptation lookupDataset = adaptationHome.findAdaptationOrNull(APIConstants.DATASET);
    if (lookupDataset == null)
      throw new DataExchangeException(AdixErrorMessages.get_Import_PreferenceDatasetNotFound());

    return lookupDataset.getTable(AdixPaths._Root_Preferences.getPathInSchema());
  }

  private List<Preference> getAllPreferences(AdaptationTable tblPreferences) {
    List<Preference> allAdixPreferences = new ArrayList<Preference>();
    Adaptation record;
    Preference preferenceByRecord;
    // Runs an unfiltered request over the whole table. The finally block closes the result even
    // when reading a record fails, which releases the request.
    RequestResult requestResult = tblPreferences.createRequest().execute();
    try {
      while ((record = requestResult.nextAdaptation()) != null) {
        preferenceByRecord = getPreferenceByRecord(record);
        allAdixPreferences.add(preferenceByRecord);
      }
    }
    finally {
      requestResult.close();
    }
    return allAdixPreferences;
  }

  public List<Preference> getAllPreferencesFromDataset(Adaptation adixDataset)
      throws DataExchangeException {
    AdaptationTable tblPreferences = getPreferenceTable(adixDataset);
    return getAllPreferences(tblPreferences);
  }

  /**
   * Parses the preference's configuration XML from an in-memory string. The trim drops leading
   * whitespace, which an XML parser rejects before an XML declaration. isImport selects import or
   * export parsing, and an AdixException is rethrown as a DataExchangeException that keeps its
   * user message.
   */
  public FormHandling getFormHandlingFromPreference(Preference preference, boolean isImport)
      throws DataExchangeException {
    try {
      InputSource source = new InputSource();
      source.setCharacterStream(new java.io.StringReader(preference.getConfiguration().trim()));
      return XMLReaderFactory.getConfigurationInfo(source, isImport);
    }
    catch (AdixException ex) {
      throw new DataExchangeException(ex.getUserMessage());
    }
  }

  /**
   * Finds the dataset whose schema location equals the given text as rendered in either the US or
   * the France locale, so a value stored in either locale still matches. It returns the map entry,
   * which gives the caller both the SchemaLocation and the dataset, and returns null for empty
   * input or no match.
   */
  public Entry<SchemaLocation, Adaptation> getDatasetFromSchemaLocation(Repository repository,
      String schemaLocation) {
    if (AddonStringUtils.isEmpty(schemaLocation)) return null;
    Adaptation dataset;
    SchemaLocation iSchema;
    // Each call rescans every dataspace gathered from the reference branch, so repeated lookups
    // repeat that scan.
    Map<SchemaLocation, Adaptation> allSchemaLocations = this.getAllSchemaLocationsInRepository(repository);
    for (Entry<SchemaLocation, Adaptation> eSchemaLocation : allSchemaLocations.entrySet()) {
      iSchema = eSchemaLocation.getKey();
      dataset = eSchemaLocation.getValue();
      // Entries with a null schema location or a null dataset are ignored.
      if (iSchema != null && (dataset != null)) {
        if ((schemaLocation.equals(iSchema.toStringInfo(Locale.US)))
            || (schemaLocation.equals(iSchema.toStringInfo(Locale.FRANCE)))) return eSchemaLocation;
      }
    }
    return null;
  }

  /**
   * Collects the root datasets of each dataspace gathered from the reference branch, keyed by
   * schema location. When several datasets share one schema location, the later put replaces the
   * earlier one, so only one dataset per location remains.
   */
  private Map<SchemaLocation, Adaptation> getAllSchemaLocationsInRepository(Repository repository) {
    Map<SchemaLocation, Adaptation> allSchemaLocations = new HashMap<SchemaLocation, Adaptation>();
    AdaptationHome referenceBranch = repository.getReferenceBranch();
    Set<String> dataspaces = new LinkedHashSet<String>();
    CommonUtils.getInstance().fetchChildrenDataspaces(referenceBranch, dataspaces);
    for (String dataspace : dataspaces) {
      AdaptationHome home = repository.lookupHome(HomeKey.parse(dataspace));
      // A name that resolves to no dataspace is skipped.
      if (home == null) continue;
      Iterator<Adaptation> iterator = home.findAllRoots().iterator();
      while (iterator.hasNext()) {
        Adaptation dataset = iterator.next();
        if (dataset == null) continue;
        allSchemaLocations.put(dataset.getSchemaLocation(), dataset);
      }
    }
    return allSchemaLocations;
  }

  /**
   * Builds the multi-table export mapping: one sheet for each table in the current dataset that is
   * not hidden for the session and that is selected, when a selection exists.
   */
  public MappingSheetTables getMappingSheetTableForMultiExport(ExportDataAccess exportDataAccess,
      ExportFormHandling exportFormHandling) throws AdixException, DataExchangeException {
    AccessPermission permission;
    MappingSheetTables mappingSheetTables = new MappingSheetTables();
    mappingSheetTables.getTables().clear();

    DataAccessSpec dataAccessSpec = exportDataAccess.getDataAccessSpec();
    Adaptation currentAdaptation = dataAccessSpec.getCurrentAdaptation();
    Session session = dataAccessSpec.getSession();

    // Get all tables
    Map<SchemaNode, String> tables = new LinkedHashMap<SchemaNode, String>();
    // Fills tables with the dataset's table nodes; the LinkedHashMap keeps them in the order
    // loadAllTables adds them.
    CommonUtils.getInstance().loadAllTables(tables, currentAdaptation.getSchemaNode(), 0,
        new StringBuilder(), currentAdaptation, session);

    // When an import mapping is requested, every loaded table is offered to the import preference
    // and the permission and selection checks below are not applied. The preference then decides
    // which tables get mappings.
    if (exportFormHandling.isLoadImportMapping()) {
      mappingSheetTables.getTables().addAll(tables.keySet());
      loadExportMappingFromImportPreference(exportDataAccess, exportFormHandling,
          mappingSheetTables);
      return mappingSheetTables;
    }

    SchemaNode tableNode;
    Map<String, Integer> allSheetNames = new LinkedHashMap<String, Integer>();
    // The sheet index counts only tables that are actually mapped, so indexes run without gaps
    // even when hidden or unselected tables are skipped. Example: tables A (hidden), B and C give
    // B index 0 and C index 1.
    int index = 0;
    for (Entry<SchemaNode, String> tbl : tables.entrySet()) {
      tableNode = tbl.getKey();
      // Step 1: check permission
      permission = UIHelper.checkPermissionSession(tableNode, currentAdaptation, session);
      if (permission.isHidden()) continue;
      // Check selected tables
      List<String> selectedTables = exportFormHandling.getSelectedTables();
      // A null or empty selection means all visible tables; otherwise the table's formatted schema
      // path must appear in the list.
      if (!(selectedTables == null || selectedTables.isEmpty())
          && !selectedTables.contains(tableNode.getPathInSchema().format())) continue;
      // Step 2: generate mapping table
      String tableLabel = tableNode.getLabel(dataAccessSpec.getLocale());
      // allSheetNames is shared across the loop, so two tables with the same label get distinct
      // sheet names.
      String sheetName = optimizeSheetName(tableLabel, allSheetNames);
      MappingTable mappingTable = getMappingTable(exportDataAccess, tableNode, sheetName, index);
      mappingSheetTables.getTables().add(tableNode);
      // The sheet name and the mapping are stored under the same index, which keeps the two maps
      // aligned.
      mappingSheetTables.getMappingSheet().put(index, sheetName);
      mappingSheetTables.getMappingTables().put(index, mappingTable);
      index++;
    }
    return mappingSheetTables;
  }

  /**
   * Builds the mapping for one table of a multi export in this order: all columns of the table, a
   * permission check over them, then keys, headers and the column map through fetchMappingColumn.
   * fetchMappingColumn needs the node columns filled first.
   */
  public MappingTable getMappingTable(ExportDataAccess exportDataAccess, SchemaNode tableNode,
      String sheetName, int index) throws AdixException {
    MappingTable mappingTbl = new MappingTable();
    mappingTbl.setSheetIndex(index);
    mappingTbl.setSheetName(sheetName);
    mappingTbl.setNodeTable(tableNode);
    mappingTbl.getNodeColumns().addAll(exportDataAccess.getAllColsInTbl(tableNode));
    exportDataAccess.checkPermissionSupportAllNodes(mappingTbl.getNodeColumns(),
        exportDataAccess.isCSV());
    fetchMappingColumn(exportDataAccess, mappingTbl);
    return mappingTbl;
  }

  /**
   * Fills the primary keys, column headers and node-to-header map of a table whose node columns
   * are already set. Date patterns are passed as null, so CSV date, datetime and time columns get
   * headers without a pattern here, unlike in the single-export path.
   */
  public void fetchMappingColumn(ExportDataAccess exportDataAccess, MappingTable mappingTbl)
      throws AdixException {
    SchemaNode[] tablePrimaryKeyNodes =
        mappingTbl.getNodeTable().getTableNode().getTablePrimaryKeyNodes();
    Set<Node> nodePrimaryKeys =
        exportDataAccess.getNodePrimaryKeys(tablePrimaryKeyNodes, mappingTbl.getNodeColumns());
    mappingTbl.getNodePKs().addAll(nodePrimaryKeys);
    List<ColumnHeader> columnHeaders =
        getColumnHeaders(exportDataAccess, null, null, null, mappingTbl);
    mappingTbl.getColumnHeaders().addAll(columnHeaders);
    // A copy of the header list is passed, so any change getMappingColumn makes to its list leaves
    // mappingTbl's own header list as built.
    Map<Node, ColumnHeader> mappingColumn =
        exportDataAccess.getMappingColumn(mappingTbl.getNodeColumns(), new ArrayList<ColumnHeader>(columnHeaders),
            true, exportDataAccess.isCSV(), false, false, !exportDataAccess.isCSV());
    mappingTbl.getMappingColumn().putAll(mappingColumn);
  }

  /**
   * Replaces the export mapping with the one stored in the import preference chosen on the export
   * form. It then rewrites the form's table selection and, for single Excel exports, the position
   * where data starts.
   */
  private void loadExportMappingFromImportPreference(ExportDataAccess exportDataAccess,
      ExportFormHandling exportFormHandling, MappingSheetTables mappingSheetTables)
      throws DataExchangeException, AdixException {
    // mapping tables from Import preferences
    Repository repository = exportDataAccess.getDataAccessSpec().getRepository();
    Preference importPreference =
        getPreferenceById(repository, exportFormHandling.getImportPreference());
    // Parsed as import configuration; the cast to ImportFormHandling below relies on this call
    // returning that type.
    FormHandling importFormHandling =
        getFormHandlingFromPreference(importPreference, true);
    boolean newMappingPreference = AdixDataAccessUtils.getInstance()
        .getImportFormHandling(importFormHandling).isNewMappingPreference();

    PreferenceAdapter preferenceAdapter = new PreferenceAdapter(exportDataAccess);
    Map<Integer, MappingTable> mappingTables =
        preferenceAdapter.getMappingTablesFromPreferences(importPreference.getMapping(),
            mappingSheetTables.getTables(), importFormHandling.hasHeader(), newMappingPreference,
            importFormHandling.isDataPositionOfEachSheet(), importFormHandling.getTemplateFormat(),
            importFormHandling.isUseSensitiveComparison(),
            ((ImportFormHandling) importFormHandling).isCheckPKBeforeImport(), false);

    // The tables that the preference maps are merged in, keyed by the preference's own sheet
    // indexes.
    mappingSheetTables.getMappingTables().putAll(mappingTables);

    // set selected tables
    List<String> selectedTables = new ArrayList<String>();
    // Each table that the preference resolved to a schema node is marked as not ignored and added
    // to the selection. Entries whose table or column map is missing are skipped and stay out of
    // the export.
    for (Entry<Integer, MappingTable> eMappingTable : mappingSheetTables.getMappingTables()
        .entrySet()) {
      MappingTable mappingTable = eMappingTable.getValue();
      if (mappingTable == null) continue;
      Map<Node, ColumnHeader> mappingColumns = mappingTable.getMappingColumn();
      SchemaNode nodeTable = mappingTable.getNodeTable();
      // table not found
      if (mappingColumns == null || (nodeTable == null)) continue;
      // mark table as not ignored
      mappingTable.setIgnored(false);
      selectedTables.add(nodeTable.getPathInSchema().format());
      // set column header
      for (Entry<Node, ColumnHeader> eMappingField : mappingColumns.entrySet()) {
        // A header from the column map is appended only when both key and header are present and
        // the list does not already contain that header by its equals, so each header appears
        // once.
        if (!(eMappingField == null || (eMappingField.getKey() == null)
            || (eMappingField.getValue() == null)
            || mappingTable.getColumnHeaders().contains(eMappingField.getValue())))
          mappingTable.getColumnHeaders().add(eMappingField.getValue());
      }
    }
    // Replaces any selection made on the form with the tables that the import mapping covers.
    exportFormHandling.setSelectedTables(selectedTables);
    // Set format style value
    FormatStyle exportFormatStyle = exportFormHandling.getTemplateFormat().getDataFormatStyle();
    // Copies the import's data start position only when the export has none (row and column both
    // 0) and the export is a single Excel file. Example: an import at row 3, column 2 sets the
    // export row to "3" and the column to "2", while an export already set to row 1 keeps its own
    // value.
    if (exportFormatStyle.getRow() == 0 && (exportFormatStyle.getColumn() == 0)
        && !exportDataAccess.isCSV() && !exportDataAccess.isMulti()) {
      FormatStyle importFormatStyle = importFormHandling.getTemplateFormat().getDataFormatStyle();
      exportFormatStyle.setRow("" + importFormatStyle.getRow());
      exportFormatStyle.setColumn("" + importFormatStyle.getColumn());
    }
  }

  /**
   * Builds the import mapping from a stored mapping string. A multi import considers every table
   * of the current dataset and a single import only the current table; PreferenceAdapter then
   * matches the mapping against those tables.
   */
  public MappingSheetTables getImportMappingFromImportPreference(ImportDataAccess importDataAccess,
      String mapping, ImportFormHandling importFormHandling)
      throws DataExchangeException, AdixException {
    MappingSheetTables mappingSheetTables = new MappingSheetTables();
    Map<SchemaNode, String> tables = new LinkedHashMap<SchemaNode, String>();

    DataAccessSpec dataAccessSpec = importDataAccess.getDataAccessSpec();
    // Get active locale
    Locale locale = dataAccessSpec.getLocale();

    // Multi import loads all tables of the dataset, single import only the current table
    if (importDataAccess.isMulti()) {
      Adaptation currentAdaptation = dataAccessSpec.getCurrentAdaptation();
      CommonUtils.getInstance().loadAllTables(tables, currentAdaptation.getSchemaNode(), 0,
          new StringBuilder(), currentAdaptation, dataAccessSpec.getSession());
    } else {

      AdaptationTable currentTable = dataAccessSpec.getCurrentTable();
      // Keyed by the table occurrence root node, with the table's label in the active locale; that
      // label later becomes the sheet name.
      tables.put(currentTable.getTableOccurrenceRootNode(),
          currentTable.getTableNode().getLabel(locale));
    }
    mappingSheetTables.getTables().addAll(tables.keySet());
    boolean newMappingPreference = AdixDataAccessUtils.getInstance()
        .getImportFormHandling(importFormHandling).isNewMappingPreference();

    PreferenceAdapter preferenceAdapter = new PreferenceAdapter(importDataAccess);
    Map<Integer, MappingTable> mappingTables =
        preferenceAdapter.getMappingTablesFromPreferences(mapping, mappingSheetTables.getTables(),
            importFormHandling.hasHeader(), newMappingPreference,
            importFormHandling.isDataPositionOfEachSheet(), importFormHandling.getTemplateFormat(),
            importFormHandling.isUseSensitiveComparison(),
            importFormHandling.isCheckPKBeforeImport(), false);

    mappingSheetTables.getMappingTables().putAll(mappingTables);

    // set sheet values
    SchemaNode tableNode;
    int sheetIndex;
    Map<String, Integer> allSheetNames = new LinkedHashMap<String, Integer>();
    // Gives each mapped table a unique sheet name and records it under the table's own sheet
    // index. Tables with a negative index or no resolved node get no sheet.
    for (Entry<Integer, MappingTable> eMappingTable : mappingSheetTables.getMappingTables()
        .entrySet()) {
      MappingTable mappingTable = eMappingTable.getValue();
      if (mappingTable == null) continue;
      tableNode = mappingTable.getNodeTable();
      sheetIndex = mappingTable.getSheetIndex();
      if (!(sheetIndex < 0 || (tableNode == null))) {
        // The label from the tables map is used first; a node missing from that map, or one with
        // an empty label there, falls back to its label in the active locale.
        String tableLabel = tables.get(tableNode);
        if (AddonStringUtils.isEmpty(tableLabel))
          tableLabel = tableNode.getLabel(locale);
        String sheetName = optimizeSheetName(tableLabel, allSheetNames);
        mappingTable.setSheetName(sheetName);
        mappingSheetTables.getMappingSheet().put(sheetIndex, sheetName);
        // update column header name
        for (Entry<Node, ColumnHeader> eMappingColumn : mappingTable.getMappingColumn()
            .entrySet()) {
          Node fieldNode = eMappingColumn.getKey();
          ColumnHeader columnHeader = eMappingColumn.getValue();
          // Only headers with an empty name are named after the field's label and appended to the
          // header list. Headers that already have a name are left unchanged and are not appended
          // here.
          if (!(fieldNode == null || (columnHeader == null)
              || !AddonStringUtils.isEmpty(columnHeader.getName()))) {
            columnHeader.setName(fieldNode.getLabel());
            columnHeader.setLabel(fieldNode.getLabel());
            mappingTable.getColumnHeaders().add(columnHeader);
          }
        }
      }
    }
    return mappingSheetTables;
  }

  /**
   * Builds the export mapping for the current table alone under the single-table key, using the
   * form's date and datetime patterns for CSV. When an import mapping is requested, it uses the
   * import preference instead.
   */
  public MappingSheetTables getMappingSheetTableForSingleExport(ExportDataAccess exportDataAccess,
      ExportFormHandling exportFormHandling) throws AdixException, DataExchangeException {
    DatePattern csvDatePattern = exportFormHandling.getDatePattern();
    DatePattern csvDatetimePattern = exportFormHandling.getDatetimePattern();
    // CSV time columns use this HH:mm:ss pattern, because the form supplies only date and datetime
    // patterns.
    DatePattern csvDefaultTimePattern = new DatePattern("HH:mm:ss", 3, DatePatternType.TIME_PATTERN);
    MappingSheetTables mappingSheetTables = new MappingSheetTables();
    DataAccessSpec dataAccessSpec = exportDataAccess.getDataAccessSpec();
    SchemaNode tableNode = dataAccessSpec.getCurrentTable().getTableOccurrenceRootNode();
    Map<SchemaNode, String> tables = new LinkedHashMap<SchemaNode, String>();
    // Get table node and table label
    String tableLabel = tableNode.getLabel(dataAccessSpec.getLocale());
    tables.put(tableNode, tableLabel);
    // Check load import mapping
    if (exportFormHandling.isLoadImportMapping()) {
      mappingSheetTables.getTables().addAll(tables.keySet());
      loadExportMappingFromImportPreference(exportDataAccess, exportFormHandling,
          mappingSheetTables);
      return mappingSheetTables;
    }
    Map<String, Integer> allSheetNames = new LinkedHashMap<String, Integer>();
    // Init the map of sheet name
    String sheetName = optimizeSheetName(tableLabel, allSheetNames);
    mappingSheetTables.getTables().add(tableNode);
    // The single-table key is used for both the sheet name and the mapping, and it matches the
    // sheet index that generateDefaultSingleTableMapping sets.
    mappingSheetTables.getMappingSheet().put(AdixConstants.MAPPING.KEY_SINGLE_TABLE, sheetName);
    MappingTable mappingTbl =
        this.generateDefaultSingleTableMapping(exportDataAccess, csvDatePattern, csvDatetimePattern,
            csvDefaultTimePattern, dataAccessSpec, tableNode, sheetName);
    mappingSheetTables.getMappingTables().put(AdixConstants.MAPPING.KEY_SINGLE_TABLE, mappingTbl);

    return mappingSheetTables;
  }

  /**
   * Builds the single-table mapping. Columns come from the tabular view attached to the export
   * spec when there is one, or else from all columns of the table; the cast requires
   * dataAccessSpec to be an ExportDataAccessSpec. The steps must stay in this order: the
   * permission check and the primary keys read the node columns, and the headers and column map
   * read both.
   */
  public MappingTable generateDefaultSingleTableMapping(ExportDataAccess exportDataAccess,
      DatePattern csvDatePattern, DatePattern csvDatetimePattern, DatePattern csvDefaultTimePattern,
      DataAccessSpec dataAccessSpec, SchemaNode tableNode, String sheetName) throws AdixException {
    MappingTable mappingTbl = new MappingTable();
    mappingTbl.setSheetIndex(AdixConstants.MAPPING.KEY_SINGLE_TABLE);
    mappingTbl.setNodeTable(tableNode);
    mappingTbl.setSheetName(sheetName);
    TabularView tabularView =
        ExportDataAccessSpecBridge.getTabularView((ExportDataAccessSpec) dataAccessSpec);
    if (tabularView == null)
      mappingTbl.getNodeColumns().addAll(exportDataAccess.getAllColsInTbl(tableNode));
    else
      mappingTbl.getNodeColumns()
          .addAll(exportDataAccess.getAllColsInTabularView(tabularView, tableNode));
    exportDataAccess.checkPermissionSupportAllNodes(mappingTbl.getNodeColumns(),
        exportDataAccess.isCSV());

    SchemaNode[] tablePrimaryKeys = mappingTbl.getNodeTable().getTableNode().getTablePrimaryKeyNodes();
    Set<Node> nodePrimaryKeys =
        exportDataAccess.getNodePrimaryKeys(tablePrimaryKeys, mappingTbl.getNodeColumns());
    mappingTbl.getNodePKs().addAll(nodePrimaryKeys);

    List<ColumnHeader> columnHeaders = getColumnHeaders(exportDataAccess, csvDatePattern,
        csvDatetimePattern, csvDefaultTimePattern, mappingTbl);
    mappingTbl.getColumnHeaders().addAll(columnHeaders);

    Map<Node, ColumnHeader> mappingColumns = exportDataAccess.getMappingColumn(
        mappingTbl.getNodeColumns(), new ArrayList<ColumnHeader>(columnHeaders), true,
        exportDataAccess.isCSV(), false, false, !exportDataAccess.isCSV());

    mappingTbl.getMappingColumn().putAll(mappingColumns);
    return mappingTbl;
  }

  /**
   * Makes one header per distinct node column. Position indexes count only non-foreign-key columns
   * and lists of complex foreign keys. The reference nodes of a complex-FK list follow its header
   * with index -1, and every other foreign key gets -2. Example: with [id, name, fk, fkList, ref],
   * where getReferenceNodes returns ref for fkList, the result is id 0, name 1, fk -2, fkList 2,
   * ref -1.
   */
  public List<ColumnHeader> getColumnHeaders(ExportDataAccess exportDataAccess,
      DatePattern csvDatePattern, DatePattern csvDatetimePattern, DatePattern csvDefaultTimePattern,
      MappingTable mappingTbl) {
    int index = 0;
    Set<Node> usedNodes = new HashSet<Node>();
    List<ColumnHeader> columnHeaders = new ArrayList<ColumnHeader>();

    List<Node> nodeColumns = mappingTbl.getNodeColumns();
    for (Node node : nodeColumns) {
      // Skips a node already emitted as a reference node, and also any duplicate in the column
      // list.
      if (usedNodes.contains(node)) continue;
      if (node.isForeignKey()) {
        // list of complex foreign keys: one indexed header, referenced nodes get index -1
        if (node.isListOfComplexForeignKey()) {
          usedNodes.add(node);
          columnHeaders.add(createColumnHeader(exportDataAccess, node, csvDatePattern,
              csvDatetimePattern, csvDefaultTimePattern, index));
          index++;
          List<Node> childFKMultiNodes =
              UIBeanHelperUtils.getInstance().getReferenceNodes(nodeColumns, node);
          for (Node childFKMultiNode : childFKMultiNodes) {
            usedNodes.add(childFKMultiNode);
            columnHeaders.add(createColumnHeader(exportDataAccess, childFKMultiNode, csvDatePattern,
                csvDatetimePattern, csvDefaultTimePattern, -1));
          }
        }
        // other foreign keys get index -2
        else {
          usedNodes.add(node);
          columnHeaders.add(createColumnHeader(exportDataAccess, node, csvDatePattern,
              csvDatetimePattern, csvDefaultTimePattern, -2));
        }
      }
      // !FK
      else {
        usedNodes.add(node);
        columnHeaders.add(createColumnHeader(exportDataAccess, node, csvDatePattern,
            csvDatetimePattern, csvDefaultTimePattern, index));
        index++;
      }
    }
    return columnHeaders;
  }

  /**
   * CSV headers take a pattern chosen by type, checked as date, then datetime, then time, so a
   * node that reports several types gets the first match. Other types and every Excel header get
   * no pattern.
   */
  private ColumnHeader createColumnHeader(ExportDataAccess exportDataAccess, Node node,
      DatePattern csvDatePattern, DatePattern csvDatetimePattern, DatePattern csvDefaultTimePattern,
      int index) {
    ColumnHeader colHeader = null;
    Locale locale = exportDataAccess.getDataAccessSpec().getLocale();
    String label = node.getLabel();
    // create CSV column header
    if (exportDataAccess.isCSV()) {
      if (node.isDate()) {
        colHeader = new CSVColumnHeader(locale, index, label, csvDatePattern);
        colHeader.setLabel(label);
      } else if (node.isDateTime()) {
        colHeader = new CSVColumnHeader(locale, index, label, csvDatetimePattern);
        colHeader.setLabel(label);
      } else if (node.isTime()) {
        colHeader = new CSVColumnHeader(locale, index, label, csvDefaultTimePattern);
        colHeader.setLabel(label);
      } else {
        colHeader = new CSVColumnHeader(locale, index, label, null);
        colHeader.setLabel(label);
      }
      return colHeader;
    }
    // create Excel column header
    colHeader = new ExcelColumnHeader(locale, index, label, null);
    colHeader.setLabel(label);
    return colHeader;
  }

  /**
   * Makes a sheet name acceptable and unique within allSheetNames, and registers it there. The
   * characters / \ : * ? [ ] are removed, and because the character class also lists parentheses,
   * ( and ) are removed too. An empty result becomes "Sheet", and the name is cut to 31 characters
   * before the uniqueness check. Example: " Sales:EU " becomes "SalesEU".
   */
  public String optimizeSheetName(String sheetName, Map<String, Integer> allSheetNames) {
    String tmpSheetName = "";

    if (!AddonStringUtils.isEmpty(sheetName))
      tmpSheetName = sheetName.trim().replaceAll("[(\\/)(\\\\)(\\:)(\\*)(\\?)(\\[)(\\])]", "");
    // set default sheetname
    if (AddonStringUtils.isEmpty(tmpSheetName))
      tmpSheetName = "Sheet";
    // Check maximum sheetname
    if (tmpSheetName.length() > 31)
      tmpSheetName = tmpSheetName.substring(0, 31);

    // A name already registered gets a numeric suffix; a new name is stored with counter 0.
    Integer tmpSheetIndex = allSheetNames.get(tmpSheetName);
    if ((tmpSheetIndex != null) && tmpSheetIndex >= 0)
      return renameExistedName(tmpSheetName, allSheetNames, "");

    allSheetNames.put(tmpSheetName, 0);
    return tmpSheetName;
  }

  /**
   * Appends the next counter to a taken name. If the result is also taken, it recurses with the
   * generated name as the new base. Example: with "Orders" registered at 0, it returns "Orders1"
   * and registers that name with 1.
   */
  public String renameExistedName(String tmpSheetName, Map<String, Integer> allSheetNames,
      String suffixString) {
    Integer sheetIndex = allSheetNames.get(tmpSheetName);
    int index = (sheetIndex == null) ? 1 : sheetIndex.intValue() + 1;
    tmpSheetName = this.renameSheet(tmpSheetName, index, suffixString);
    // Check new sheet name existed
    if (allSheetNames.containsKey(tmpSheetName))
      return renameExistedName(tmpSheetName, allSheetNames, suffixString);
    allSheetNames.put(tmpSheetName, index);
    return tmpSheetName;
  }

  /**
   * Appends the number and the optional suffix. When the result is longer than 31 characters, it
   * cuts the base so that the number and suffix still fit. Example: a 31-character base plus "1"
   * is 32 long, so the first 30 characters are kept and "1" is added, giving 31.
   */
  private String renameSheet(String sName, int i, String suffixString) {
    String strNo = String.valueOf(i);
    String sheetName = sName.trim();

    boolean isSuffixStringEmpty = AddonStringUtils.isEmpty(suffixString);

    sheetName = isSuffixStringEmpty ? sheetName + strNo : sheetName + strNo + suffixString;
    boolean exceedSheetMaxLength = sheetName.length() > 31;
    if (exceedSheetMaxLength) {
      return (isSuffixStringEmpty) ? sheetName.substring(0, 31 - strNo.length()) + strNo
          : sheetName.substring(0, 31 - strNo.length() - suffixString.length()) + strNo
              + suffixString;
    }
    return sheetName;
  }

  /**
   * Converts the style's one-based row to a zero-based index, clamped at 0: row 5 gives 4, and row
   * 0 or a null style gives 0.
   */
  public int getRow(FormatStyle formatStyle) {
    if (formatStyle == null) return 0;
    int row = formatStyle.getRow() - 1;
    return row < 0 ? 0 : row;
  }

  /**
   * Same conversion for the column: column 3 gives 2, and 0, a negative value or a null style
   * gives 0.
   */
  public int getColumn(FormatStyle formatStyle) {
    if (formatStyle == null) return 0;
    int column = formatStyle.getColumn() - 1;
    return column < 0 ? 0 : column;
  }

  /**
   * Loads date patterns into the session only when it has none. If the cached pattern table is
   * also empty, DEXMigration writes the default patterns and the cache is read again. The patterns
   * saved are whatever that second read returns.
   */
  public void setDataPatternsToSession(AdixSessionManager adixSession, Session session)
      throws AdixException {
    List<DatePattern> datePatterns = adixSession.getDatePatterns();
    if (datePatterns == null || (datePatterns.isEmpty())) {
      // Initialize default data
      DEXDateTimePatternTableReader dateTimePatternTableIndex =
          DEXCacheFactory.getDEXCache().getDateTimePatternTableReader();
      Collection<DatePattern> allDatetimePatterns =
          dateTimePatternTableIndex.getAllDatetimePatterns();
      if (allDatetimePatterns == null || (allDatetimePatterns.isEmpty())) {
        // The defaults are written into the dataset that contains the pattern table.
        Adaptation containerAdaptation = dateTimePatternTableIndex.getTable().getContainerAdaptation();
        DEXMigration dexMigration = new DEXMigration(containerAdaptation, session);
        dexMigration.updateDefaultDatetimeValues();
        allDatetimePatterns = dateTimePatternTableIndex.getAllDatetimePatterns();
      }
      // Save to session
      adixSession.saveDatePatterns(allDatetimePatterns);
    }
  }

  /**
   * Instantiates the named class through ClassCache and tests it against ValidatorDefinition.
   * isInstance is false for null, so if the cache yields no instance the answer is false.
   */
  public boolean isOldValidator(String oldValidatorDef) {
    // Get Java instance
    Object instance =
        ClassCache.getInstance().getJavaInstance(oldValidatorDef, this.getClass().getClassLoader());
    return (ValidatorDefinition.class.isInstance(instance));
  }

  /**
   * An empty class name is false without loading anything; otherwise the instance is tested
   * against Transformer, and null gives false.
   */
  public boolean isTransformer(String transformerClass) {
    if (AddonStringUtils.isEmpty(transformerClass))
      return false;
    // Get Java instance
    Object instance =
        ClassCache.getInstance().getJavaInstance(transformerClass, this.getClass().getClassLoader());
    return (Transformer.class.isInstance(instance));
  }

  /**
   * A mapping is invalid when it, or its sheet map or table map, is null or empty, or when no
   * non-null table has a non-empty column map. Example: two tables, one with an empty column map
   * and one with a single mapped column, make the mapping valid.
   */
  public boolean isInvalidMappingSheetTable(MappingSheetTables mappingSheetTables) {
    if (mappingSheetTables == null)
      return true;

    Map<Integer, String> mappingSheet = mappingSheetTables.getMappingSheet();
    if (mappingSheet == null || mappingSheet.isEmpty())
      return true;

    Map<Integer, MappingTable> mappingTables = mappingSheetTables.getMappingTables();
    if (mappingTables == null || (mappingTables.isEmpty()))
      return true;

    for (MappingTable mappingTable : mappingTables.values()) {
      if (mappingTable == null)
        continue;
      Map<Node, ColumnHeader> mappingColumn = mappingTable.getMappingColumn();
      if (mappingColumn != null && !(mappingColumn.isEmpty()))
        return false;
    }
    return true;
  }

  /**
   * Makes sure the [No source field] path and field exist for the given table and application
   * type, creating or updating each one. The path key is the fixed code plus the application type
   * value, so each application type maps to one such path. The path is written before the field,
   * which stores that key in FKPath. Any exception is logged and swallowed, so the caller's
   * procedure continues.
   */
  public void migrateNoSourceField(Adaptation dexDataset, ProcedureContext pContext,
      String tableUUID, ApplicationType appType) {
    try {
      AdaptationTable dexFieldTbl =
          dexDataset.getTable(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema());
      AdaptationTable dexPathTbl =
          dexDataset.getTable(DataExchangePaths._DataExchange_Path_Path.getPathInSchema());
      // Both tables must exist in the dataset; otherwise nothing is written.
      if (dexFieldTbl == null || (dexPathTbl == null))
        return;

      // create [No source field]
      String noSourcePathPK = "[ON] NO SOURCE FIELD_" + appType.getValue();
      this.createNoSourcePath(pContext, dexDataset, appType, noSourcePathPK);
      this.createNoSourceField(pContext, dexDataset, tableUUID, noSourcePathPK);

    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error when creating new [No source field] field", ex);
    }
  }

  /**
   * Looks for an existing field coded [ON] NO SOURCE FIELD among the cached fields of the table.
   * The first match keeps its primary key and is updated; otherwise a new field is created.
   */
  private void createNoSourceField(ProcedureContext pContext, Adaptation dexDataset,
      String tableUUID, String noSourcePathPK) throws OperationException {
    // create [No source field] field
    DEXField noSourceField = new DEXField(dexDataset);
    boolean isExistedField = false;
    DEXFieldTableReader fieldTableIndex = DEXCacheFactory.getDEXCache().getFieldTableReader();
    Set<DEXFieldBean> dexFieldsOfTable = fieldTableIndex.getFieldsByFKTable(tableUUID);
    if (dexFieldsOfTable != null) {
      for (DEXFieldBean field : dexFieldsOfTable) {
        String code = field.getCode();
        // check existed
        if (("[ON] NO SOURCE FIELD".equals(code))) {
          isExistedField = true;
          noSourceField.setUuid(field.getPrimaryKey().format());
          this.setValueForNoSourceField(noSourceField, dexDataset, tableUUID, noSourcePathPK,
              isExistedField);
          noSourceField.update(pContext);
          return;
        }
      }
    }
    this.setValueForNoSourceField(noSourceField, dexDataset, tableUUID, noSourcePathPK,
        isExistedField);
    noSourceField.create(pContext);
  }

  /**
   * Sets the fixed attributes of the placeholder field: string type, undefined property, a
   * US-locale label, order 0, terminal, and not a list, complex or removed. A new UUID is
   * generated only for a field that does not exist yet, so an update keeps the key set by the
   * caller.
   */
  private void setValueForNoSourceField(DEXField noSourceField, Adaptation dexDataset,
      String tableUUID, String noSourcePathPK, boolean isExisted) {
    if (!isExisted) {
      Repository repository = dexDataset.getHome().getRepository();
      UUIDGenerator gen = new UUIDGenerator(repository);
      noSourceField.setUuid(gen.getUUID());
    }
    noSourceField.setCode("[ON] NO SOURCE FIELD");
    noSourceField.setFKTable(tableUUID);
    noSourceField.setFKPath(noSourcePathPK);
    noSourceField.setFKDataType(DataType.STRING.getValue());
    noSourceField.setFKProperty("[ON] Undefined");
    noSourceField.setName("[No source field]");
    DescriptionBean descriptionBean = new DescriptionBean();
    descriptionBean.setLabel("[No source field]");
    descriptionBean.setLocale(Locale.US);
    List<DescriptionBean> listDescBean = new ArrayList<DescriptionBean>();
    listDescBean.add(descriptionBean);
    noSourceField.setLabel(listDescBean);
    noSourceField.setOrder(0);
    noSourceField.setTerminal(Boolean.TRUE);
    noSourceField.setUnderTerminal(Boolean.FALSE);
    noSourceField.setList(Boolean.FALSE);
    noSourceField.setComplex(Boolean.FALSE);
    noSourceField.setRemoved(Boolean.FALSE);
  }

  /**
   * Existence is checked in the cache by the fixed key. The same values are written in both cases,
   * so rerunning this refreshes the record instead of creating another.
   */
  private void createNoSourcePath(ProcedureContext pContext, Adaptation dexDataset,
      ApplicationType appType, String noSourcePathPK) throws OperationException {
    // create none source path
    DEXPathTableReader pathTableIndex = DEXCacheFactory.getDEXCache().getPathTableReader();
    boolean isExistedPath = pathTableIndex.getDEXPathBean(noSourcePathPK) != null;
    DEXPath noSourcePath = new DEXPath(dexDataset);
    setValueForNoSourcePath(noSourcePath, noSourcePathPK, appType);
    if (isExistedPath) {
      noSourcePath.update(pContext);
      return;
    }
    noSourcePath.create(pContext);
  }

  private void setValueForNoSourcePath(DEXPath noSourcePath, String noSourcePathPK,
      ApplicationType appType) {
    noSourcePath.setUuid(noSourcePathPK);
    noSourcePath.setCode("[ON] NO SOURCE FIELD");
    noSourcePath.setFKApplicationType(appType.getValue());
    noSourcePath.setPathType(PathType.FIELD_PATH.getValue());
  }

  /**
   * Inserts or updates one date pattern, using the pattern text itself as the primary key. A new
   * record gets pattern, mode and type. An existing record has only mode and type rewritten,
   * because its pattern is its key.
   */
  public void insertOrUpdateDatePattern(ProcedureContext pContext, AdaptationTable tblDatePattern,
      String pattern, int mode, DatePatternType type) throws OperationException {
    PrimaryKey primaryKey = PrimaryKey.parseString(pattern);
    Adaptation record = tblDatePattern.lookupAdaptationByPrimaryKey(primaryKey);
    if (record == null) {
      ValueContextForUpdate ctxForNewOccurrence =
          pContext.getContextForNewOccurrence(tblDatePattern);

      ctxForNewOccurrence.setValue(pattern,
          DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Pattern);
      ctxForNewOccurrence.setValue(mode,
          DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Mode);
      ctxForNewOccurrence.setValue(type.getValue(),
          DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);

      pContext.doCreateOccurrence(ctxForNewOccurrence, tblDatePattern);
    } else {
      ValueContextForUpdate ctxForNewOccurrence = pContext.getContext(record.getAdaptationName());
      ctxForNewOccurrence.setValue(mode,
          DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Mode);
      ctxForNewOccurrence.setValue(type.getValue(),
          DataExchangePaths._DataExchange_ReferenceData_DateTimePattern._Type);

      pContext.doModifyContent(record, ctxForNewOccurrence);
    }
  }

  /**
   * Reloads default rows for the application type and path tables from packaged XML resources,
   * each paired with its target table. A failed result marks pi as failed and adds the message.
   */
  public void updateDefaultValuesForPathTable(Adaptation dexDataset, Session session,
      CommonProgressInformation pi) {
    Map<String, Path> fileAndPaths = new HashMap<String, Path>();
    fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/archives/data/ApplicationType.xml",
        DataExchangePaths._DataExchange_ReferenceData_ApplicationType.getPathInSchema());
    fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/archives/data/Path.xml",
        DataExchangePaths._DataExchange_Path_Path.getPathInSchema());
    setDefaultValueForTables(dexDataset, session, pi, fileAndPaths,
        "Error occurs when updating default values for Path, Application type tables");
  }

  /**
   * Runs the validator migration as one procedure in the dataset's dataspace; a failed result is
   * logged, not thrown.
   */
  public void migrateDEXValidator(Adaptation dexDataset, Session session) {
    Procedure procedure = new MigrateValidatorProcedure(dexDataset);
    ProgrammaticService programmaticService =
        ProgrammaticService.createForSession(session, dexDataset.getHome());
    ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
    if (procedureResultDEX.hasFailed()) {
      AdixLogger.getLoggingCategory().error(
          "Error occurs when migration Validator from [Table mapping] table, com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge,   com.valbenia.addon.dex.validator.ValidatorCatalogBridge",
          procedureResultDEX.getException());
    }
  }

  /**
   * Runs the data-exchange dataset migrations in order: the DEXMigration step, the default date
   * time patterns, then the dataspace and import preference fields. The last two steps log their
   * own failures, but an exception from the DEXMigration step skips both and is logged here.
   * Nothing runs when the repository has no data-exchange dataset.
   */
  public void processLastUpdateTimeField(Repository repository, Session session) {
    try {

      Adaptation dexDataset = DataAccessUtils.INSTANCE.getDataExchangeDataset(repository);
      if (dexDataset == null)
        return;
      // Update LastUpdateTime
      DEXMigration migration = new DEXMigration(dexDataset, session);
      migration.execute();

      // Create default Date time pattern
      createDataForDatePattern(dexDataset, session);

      // Migrate dataspace preference and import preference fields
      migrateDataspacePreferenceAndImportPreference(dexDataset, session);
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when updating value for LastUpdateDate field",
          ex);
    }
  }

  private void createDataForDatePattern(Adaptation dexDataset, Session session) {
    try {
      Procedure procedure = new MigrateDateTimeProcedure(dexDataset);
      ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dexDataset.getHome());
      ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        AdixLogger.getLoggingCategory().error(
            "Error occurs when inserting or updating the default values on the Date time pattern table",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(
          "Error occurs when inserting or updating the default values on the Date time pattern table",
          ex);
    }
  }

  /**
   * Both a failed procedure result and an exception thrown while running the procedure are only
   * logged, so the caller gets no signal that the update failed.
   */
  public void updateValueForLastUpdateTimeField(Adaptation dexDataset, Session session,
      Path dateTimeFieldPath, Date dateTimeValue) {
    try {
      // set the given value on the date time field
      Procedure procedure =
          new MigrateLastUpdateTimeProcedure(dexDataset, dateTimeFieldPath, dateTimeValue);
      ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dexDataset.getHome());
      ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        AdixLogger.getLoggingCategory().error(
            "Error occurs when updating value for LastUpdateDate field",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error("Error occurs when updating value for LastUpdateDate field",
          ex);
    }
  }

  /**
   * Loads default rows for the import/export services table of the default option values from one
   * packaged XML resource. No progress object is passed, so failures are only logged.
   */
  public void updateDefaultValueForDefaultOptionValuesTable(Adaptation dexDataset, Session session) {
    Map<String, Path> fileAndPaths = new HashMap<String, Path>();
    fileAndPaths.put("/com/valbenia/addon/adix/dataexchange/archives/data/ImportExport.xml", DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices.getPathInSchema());
    setDefaultValueForTables(dexDataset, session, null, fileAndPaths,
        "Error occurs when updating default value for [Default option values] table");
  }

  /**
   * Shared runner for default-data loads: one DefaultOptionValuesProcedure covers all resource and
   * table pairs and runs in the dataset's dataspace. A failed result is reported to pi, when one
   * is given, in the session's locale, and is also logged. An exception thrown while running is
   * only logged and leaves pi unchanged.
   */
  private void setDefaultValueForTables(Adaptation dexDataset, Session session,
      CommonProgressInformation pi, Map<String, Path> fileAndPaths, String errorMessage) {
    if (dexDataset == null)
      return;
    try {
      DefaultDataProcedure procedure = new DefaultOptionValuesProcedure(dexDataset, fileAndPaths);
      ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dexDataset.getHome());
      ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        if (pi != null) {
          String message = procedureResultDEX.getExceptionFullMessage(session.getLocale());
          pi.addErrorMessage(UserMessage.createError(message));
          pi.setFailed(true);
        }
        AdixLogger.getLoggingCategory().error(errorMessage, procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(errorMessage, ex);
    }
  }

  public void migrateJavaClassesOfExtensionTable(Adaptation dexDataset, Session session) {
    this.migrateJavaClassesOfExtensionAndValidator(dexDataset, session, false);
  }

  public void migrateJavaClassesOfValidatorTable(Adaptation dexDataset, Session session) {
    this.migrateJavaClassesOfExtensionAndValidator(dexDataset, session, true);
  }

  /**
   * The flag picks either the validator procedure or the transformation-function procedure, along
   * with the table name used in log messages. tableName starts empty, so the catch still has a
   * value if building the procedure throws.
   */
  private void migrateJavaClassesOfExtensionAndValidator(Adaptation dexDataset, Session session,
      boolean isValidator) {
    if (dexDataset == null)
      return;
    String tableName = "";
    try {
      Procedure procedure = null;
      if (isValidator) {
        procedure = new MigrationJavaClassesValidatorTableProcedure(dexDataset);
        tableName = "[Validator]";
      } else {
        procedure = new MigrationJavaClassesExtensionTableProcedure(dexDataset);
        tableName = "[Transformation function]";
      }
      ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dexDataset.getHome());
      ProcedureResult procedureResultDEX = programmaticService.execute(procedure);
      if (procedureResultDEX.hasFailed()) {
        AdixLogger.getLoggingCategory().error(
            "Error occurs when migrating Java classes of " + tableName + " table",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(
          "Error occurs when migrating Java classes of " + tableName + " table", ex);
    }
  }

  /**
   * Makes an extension start with a dot and returns it only if it is xls or xlsx; an empty or any
   * other extension falls back to XLS. Example: "xlsx" becomes ".xlsx" and is kept, while ".csv"
   * gives XLS.
   */
  public FileExtension getSaveAsTypeForExcelExport(String extension) {
    if (AddonStringUtils.isEmpty(extension))
      return FileExtension.XLS;
    String tmpFileExtension = extension.startsWith(".") ? extension : "." + extension;
    FileExtension fileExtension = FileExtension.parse(tmpFileExtension);
    // Excel format support: xls, xlsx
    if (!(fileExtension.isXLS() || fileExtension.isXLSX()))
      return FileExtension.XLS;
    return fileExtension;
  }

  /**
   * Session-based variant used by processLastUpdateTimeField; a null dataset does nothing. A
   * failed result and an exception are both logged only.
   */
  private void migrateDataspacePreferenceAndImportPreference(Adaptation dexDataset, Session session) {
    try {
      if (dexDataset == null)
        return;
      Procedure migration = new DataspacePreferenceAndImportPreferenceMigration(dexDataset);
      ProgrammaticService programmaticService =
          ProgrammaticService.createForSession(session, dexDataset.getHome());
      ProcedureResult procedureResultDEX = programmaticService.execute(migration);
      if (procedureResultDEX.hasFailed()) {
        AdixLogger.getLoggingCategory().error(
            "Migrate fields in [Dataspace preference] and [Import preference] group",
            procedureResultDEX.getException());
      }
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(
          "Error when migrating fields in [Dataspace preference] and [Import preference] group",
          ex);
    }
  }

  /**
   * Variant for repository startup that runs the same migration through the start context. Both
   * OperationException and any other exception are logged only.
   */
  public void migrateDataspacePreferenceAndImportPreference(Adaptation dexDataset,
      RepositoryStartContext rsContext) {
    try {
      Procedure migration = new DataspacePreferenceAndImportPreferenceMigration(dexDataset);
      rsContext.executeProcedure(
          "Migrate fields in [Dataspace preference] and [Import preference] group",
          dexDataset.getHome(), migration);
    } catch (OperationException ex) {
      AdixLogger.getLoggingCategory().error(
          "Error when migrating fields in [Dataspace preference] and [Import preference] group",
          ex);
    } catch (Exception ex) {
      AdixLogger.getLoggingCategory().error(
          "Error when migrating fields in [Dataspace preference] and [Import preference] group",
          ex);
    }
  }

  /**
   * For each of three import preference flags that has no value in the dataset, writes false into
   * the caller's update context, and reports whether any flag was set. Nothing is saved here; the
   * caller must apply the context. Example: two null flags and one set flag give two writes and a
   * true result.
   */
  public boolean migrateImportPreference(Adaptation dexDataset,
      ValueContextForUpdate valueContextForUpdate) {
    boolean isMigrated = false;
    Object displayPrecisionSettingInUI = dexDataset.get(
        DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_DisplayPrecisionSettingInUI);
    if (displayPrecisionSettingInUI == null) {
      valueContextForUpdate.setValue(Boolean.FALSE,
          DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_DisplayPrecisionSettingInUI);
      isMigrated = true;
    }

    Object forcePrecisionAsDisplayed = dexDataset.get(
        DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_ForcePrecisionAsDisplayed);
    if (forcePrecisionAsDisplayed == null) {
      valueContextForUpdate.setValue(Boolean.FALSE,
          DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_ForcePrecisionAsDisplayed);
      isMigrated = true;
    }

    Object allowTransientRecordContext = dexDataset.get(
        DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_AllowTransientRecordContext);
    if (allowTransientRecordContext == null) {
      valueContextForUpdate.setValue(Boolean.FALSE,
          DataExchangePaths._DataExchange_AdditionalConfiguration_ImportPreference_AllowTransientRecordContext);
      isMigrated = true;
    }
    return isMigrated;
  }

  /**
   * Builds a tabular view for the table's default request. Any Throwable, errors included, is
   * logged and turned into a null result, so callers must handle null.
   */
  public TabularView buildDefaultTabularView(AdaptationTable currentTable, Session session) {
    try {
      return
          TabularViewHelper.buildTabularView(currentTable.createRequest(), session, null, true, true, false, false);
    } catch (Throwable ex) {
      AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex),
          ex);
      return null;
    }
  }
}
