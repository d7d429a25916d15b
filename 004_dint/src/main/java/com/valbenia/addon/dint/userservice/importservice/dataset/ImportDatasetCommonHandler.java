/*
 * Builds, once at construction, a read-only list of every table in the given dataset and a
 * read-only lookup map keyed by each table's formatted table path, then answers table lookups from
 * that map. The one-argument getAdaptationTable fills in the dataset's own dataspace key and name
 * and delegates to the three-argument overload, which turns the three parts into a key through
 * EBXSchemaPath. Subclasses also get the session, the unsupported data types and a fresh table DTO
 * creator per call.
 */
package com.valbenia.addon.dint.userservice.importservice.dataset;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataaccess.EBXContainerReader;
import com.valbenia.addon.dint.dataconnector.spec.EBXWriteMode;
import com.valbenia.addon.dint.dto.EBXTableDTOCreator;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.service.fieldchecker.EBXFieldImportChecker;
import com.valbenia.addon.dint.service.schema.EBXSchemaPath;
import com.valbenia.service.Session;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ImportDatasetCommonHandler {

  /**
   * Only RESOURCE is listed, and this same array instance is handed to every caller of
   * getUnsupportedDataTypes.
   */
  private static final DataType[] UNSUPPORTED_DATA_TYPES = {DefaultDataTypes.RESOURCE};

  private final Session session;
  private final Adaptation dataset;
  private final List<AdaptationTable> allAdaptationTables;
  private final Map<String, AdaptationTable> tablesByPath;

  protected ImportDatasetCommonHandler(Session session, Adaptation dataset) {
    this.session = session;
    this.dataset = dataset;
    // Wrapping the list lets getAllAdaptationTables return it directly; it must be assigned before
    // the map is built, since the next line reads it.
    this.allAdaptationTables = Collections.unmodifiableList(EBXContainerReader.getAllAdaptationTable(dataset));
    tablesByPath = getAdaptationTablesByPath(allAdaptationTables);
  }

  public final Adaptation getDataset() {
    return dataset;
  }

  public final List<AdaptationTable> getAllAdaptationTables() {
    return allAdaptationTables;
  }

  public final AdaptationTable getAdaptationTable(String uniqueTablePath) {
    //we make the path unique
    String datasetName = dataset.getAdaptationName().getStringName();
    String dataspace = dataset.getHome().getKey().format();
    return getAdaptationTable(uniqueTablePath, dataspace, datasetName);
  }

  public final AdaptationTable getAdaptationTable(String uniqueTablePath, String dataspace,
      String dataset) {
    // Returns null when the built key matches no table path in the map.
    return tablesByPath.get(EBXSchemaPath.getAdaptationTablePath(uniqueTablePath, dataspace, dataset));
  }

  protected final DataType[] getUnsupportedDataTypes() {
    return UNSUPPORTED_DATA_TYPES;
  }

  protected final Session getSession() {
    return session;
  }

  private Map<String, AdaptationTable> getAdaptationTablesByPath(List<AdaptationTable> tables) {
    Map<String, AdaptationTable> tableByUniquePath = new LinkedHashMap<>();
    // Keys come from the table path alone; if two tables format to the same key, the later one in
    // the list replaces the earlier, and LinkedHashMap keeps the list's order.
    tables.forEach(table -> tableByUniquePath.put(table.getTablePath().format(), table));
    return Collections.unmodifiableMap(tableByUniquePath);
  }

  public EBXTableDTOCreator getEBXTableCreator(EBXWriteMode writeMode) {
    // Each call builds a new creator with a field checker bound to the given write mode and both
    // boolean flags off.
    return new EBXTableDTOCreator(getSession(), new EBXFieldImportChecker(writeMode), false, false);
  }
}
