/*
 * Collects the import outcome of every administration-item table into one holder, with one
 * ImportResultImpl per table plus a lookup by schema table path and a running count of processed
 * records. Construction first fills every slot with an empty result whose source table wraps the
 * matching table from the model spec. It then walks the supplied result list and swaps each slot
 * for the incoming result whose source table matches. Finally it rebuilds the path map, because
 * the map holds object references and would otherwise still point at the empty placeholders.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.valbenia.addon.adix.core.resultimp.ImportResultImpl;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.Result;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Wrapper class for all data results of all the administration items.
 * 
 *
 */
public final class AdministrationItemDataResultSpec {

  /**
   * Result for table object
   * 
   * @see DataExchangePaths_DataExchange_DataModel_Table
   */
  private ImportResultImpl tableResult;
  /**
   * Result for table mapping object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_TableMapping
   */
  private ImportResultImpl tableMappingResult;
  /**
   * Result for table mapping configuration object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_TableMappingConfiguration
   */
  private ImportResultImpl tableMappingConfigurationResult;
  /**
   * Result for field object
   * 
   * @see DataExchangePaths_DataExchange_DataModel_Field
   */
  private ImportResultImpl fieldResult;

  /**
   * Result for field mapping object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_FieldMapping
   */
  private ImportResultImpl fieldMappingResult;

  /**
   * Result for field mapping configuration object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_FieldMappingConfiguration
   */
  private ImportResultImpl fieldMappingConfigurationResult;

  /**
   * Result for field mapping transformation object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_FieldMappingTransformation
   */
  private ImportResultImpl fieldMappingTransformationResult;

  /**
   * Result for interface object
   * 
   * @see DataExchangePaths_DataExchange_Application_ApplicationInterface
   */
  private ImportResultImpl interfacesResult;

  /**
   * Result for interface configuration object
   * 
   * @see DataExchangePaths_DataExchange_Application_ApplicationInterfaceConfiguration
   */
  private ImportResultImpl interfaceConfigurationResult;

  /**
   * Result for version object
   * 
   * @see DataExchangePaths_DataExchange_Application_ApplicationByTypeVersion
   */
  private ImportResultImpl versionResult;

  /**
   * Result for path object
   * 
   * @see DataExchangePaths_DataExchange_Path_Path
   */
  private ImportResultImpl pathResult;

  /**
   * Result for property object
   * 
   * @see DataExchangePaths_DataExchange_SemanticModel_Property
   */
  private ImportResultImpl propertyResult;

  /**
   * Result for object class property object
   * 
   * @see DataExchangePaths_DataExchange_SemanticModel_ObjectClassProperty
   */
  private ImportResultImpl objectClassPropertyResult;

  /**
   * Result for object class object
   * 
   * @see DataExchangePaths_DataExchange_SemanticModel_ObjectClass
   */
  private ImportResultImpl objectClassResult;

  /**
   * Result for application object class object
   * 
   * @see DataExchangePaths_DataExchange_Application_ApplicationObjectClass
   */
  private ImportResultImpl applicationObjectClassResult;

  /**
   * Result for application object
   * 
   * @see DataExchangePaths_DataExchange_Application_Application
   */
  private ImportResultImpl applicationResult;

  /**
   * Result for application by type object
   * 
   * @see DataExchangePaths_DataExchange_Application_ApplicationByType
   */
  private ImportResultImpl applicationByTypeResult;

  /**
   * Result for additional field mapping object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_AdditionalFieldMapping
   */
  private ImportResultImpl additionalFieldMappingResult;

  /**
   * Result for additional field mapping transformation object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_AdditionalFieldMappingTransformation
   */
  private ImportResultImpl additionalFieldMappingTransformationResult;

  /**
   * Keys are the schema paths of the nineteen administration-item tables, and each value is the
   * result object held in the matching field when the map was last built. Only the constructors
   * rebuild it, so getImportResult returns the objects chosen during construction.
   */
  private Map<Path, ImportResultImpl> importResultByTablePath;

  /**
   * Sum of getNumberOfProcessedRecords over every non-null entry of the result list, including
   * entries whose table matches no slot. Stays 0 when the list is null or empty, when the model
   * spec is null, or when the one-argument constructor is used.
   */
  private int totalRecords;

  /**
   * Create a wrapper of all the data results of all the administration item objects.
   * 
   * @param modelSpec The model spec.
   * @param dataResults The data results.
   * @throws DataExchangeException
   */
  public AdministrationItemDataResultSpec(AdministrationItemModelSpec modelSpec,
      ResultList dataResults) throws DataExchangeException {

    // Fills every slot with a placeholder so that no getter returns null, even if the result list
    // is empty or has no entry for a table.
    this.initialize(modelSpec);
    // Replaces the placeholders with real results. It must run after initialize, because
    // initialize would overwrite the assignments it makes.
    this.fetchDataResults(modelSpec, dataResults);
    // Called again because fetchDataResults reassigned fields. The map built inside initialize
    // still references the discarded placeholders. For example, after a Field result arrives,
    // getImportResult for the Field path would otherwise return the empty object and not the
    // imported one.
    this.loadImportResultByTablePath();
  }

  /**
   * Builds a holder with only empty placeholder results and a totalRecords of 0. The path map is
   * ready because initialize builds it.
   */
  public AdministrationItemDataResultSpec(AdministrationItemModelSpec modelSpec)
      throws DataExchangeException {

    this.initialize(modelSpec);
  }

  /**
   * Initialize all the data results.
   * 
   * @param modelSpec The model spec.
   * @throws DataExchangeException
   */
  private void initialize(AdministrationItemModelSpec modelSpec) throws DataExchangeException {
    // Each slot gets its own new result. The slots never share an instance, so counters added to
    // one table are not seen in another.
    this.tableResult = new ImportResultImpl();
    this.tableMappingResult = new ImportResultImpl();
    this.tableMappingConfigurationResult = new ImportResultImpl();
    this.fieldResult = new ImportResultImpl();
    this.fieldMappingResult = new ImportResultImpl();
    this.fieldMappingConfigurationResult = new ImportResultImpl();
    this.fieldMappingTransformationResult = new ImportResultImpl();
    this.interfacesResult = new ImportResultImpl();
    this.interfaceConfigurationResult = new ImportResultImpl();
    this.versionResult = new ImportResultImpl();
    this.pathResult = new ImportResultImpl();
    this.propertyResult = new ImportResultImpl();
    this.objectClassPropertyResult = new ImportResultImpl();
    this.objectClassResult = new ImportResultImpl();
    this.applicationObjectClassResult = new ImportResultImpl();
    this.applicationResult = new ImportResultImpl();
    this.applicationByTypeResult = new ImportResultImpl();
    this.additionalFieldMappingResult = new ImportResultImpl();
    this.additionalFieldMappingTransformationResult = new ImportResultImpl();
    // Built before the null check so that getImportResult works even when modelSpec is null. The
    // map then holds the placeholders, which have no source table.
    loadImportResultByTablePath();

    // With no model spec the placeholders keep no source table. In that case the two-argument
    // constructor also imports nothing, because fetchDataResults returns early on the same
    // condition.
    if (modelSpec == null) {
      return;
    }

    // Each placeholder records which table it stands for by wrapping the model spec's table in an
    // EBXTable. Callers reading a slot that matched no incoming result can still find its table
    // there.
    this.tableResult.setSourceTable(new EBXTable(modelSpec.getTable()));
    this.tableMappingResult.setSourceTable(new EBXTable(modelSpec.getTableMapping()));
    this.tableMappingConfigurationResult
        .setSourceTable(new EBXTable(modelSpec.getTableMappingConfiguration()));
    this.fieldResult.setSourceTable(new EBXTable(modelSpec.getField()));
    this.fieldMappingResult.setSourceTable(new EBXTable(modelSpec.getFieldMapping()));
    this.fieldMappingTransformationResult
        .setSourceTable(new EBXTable(modelSpec.getFieldMappingTransformation()));
    this.fieldMappingConfigurationResult
        .setSourceTable(new EBXTable(modelSpec.getFieldMappingConfiguration()));
    this.interfacesResult.setSourceTable(new EBXTable(modelSpec.getInterfaces()));
    this.interfaceConfigurationResult
        .setSourceTable(new EBXTable(modelSpec.getInterfaceConfiguration()));
    this.versionResult.setSourceTable(new EBXTable(modelSpec.getVersion()));
    this.pathResult.setSourceTable(new EBXTable(modelSpec.getPath()));
    this.propertyResult.setSourceTable(new EBXTable(modelSpec.getProperty()));
    this.objectClassPropertyResult
        .setSourceTable(new EBXTable(modelSpec.getObjectClassProperty()));
    this.objectClassResult.setSourceTable(new EBXTable(modelSpec.getObjectClass()));
    this.applicationObjectClassResult
        .setSourceTable(new EBXTable(modelSpec.getApplicationObjectClass()));
    this.applicationResult.setSourceTable(new EBXTable(modelSpec.getApplication()));
    this.applicationByTypeResult.setSourceTable(new EBXTable(modelSpec.getApplicationByType()));
    this.additionalFieldMappingResult
        .setSourceTable(new EBXTable(modelSpec.getAdditionalFieldMapping()));
    this.additionalFieldMappingTransformationResult
        .setSourceTable(new EBXTable(modelSpec.getAdditionalFieldMappingTransformation()));

  }

  private void loadImportResultByTablePath() {
    // A fresh map on each call, so no entry from an earlier build survives. Each put pairs a
    // table's schema path with the field as it stands at this moment, not with the field itself.
    this.importResultByTablePath = new HashMap<>();

    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema(), this.tableResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema(),
        this.tableMappingResult);
    this.importResultByTablePath
        .put(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema(),
            this.tableMappingConfigurationResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema(), this.fieldResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema(),
        this.fieldMappingResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema(),
        this.fieldMappingTransformationResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema(),
        this.fieldMappingConfigurationResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema(),
        this.interfacesResult);
    this.importResultByTablePath
        .put(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration
            .getPathInSchema(), this.interfaceConfigurationResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema(),
        this.versionResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_Path_Path.getPathInSchema(),
        this.pathResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema(),
        this.propertyResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema(),
        this.objectClassPropertyResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema(),
        this.objectClassResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema(),
        this.applicationObjectClassResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_Application_Application.getPathInSchema(),
        this.applicationResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema(),
        this.applicationByTypeResult);
    this.importResultByTablePath.put(
        DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema(),
        this.additionalFieldMappingResult);
    this.importResultByTablePath
        .put(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation
            .getPathInSchema(), this.additionalFieldMappingTransformationResult);

  }

  /**
   * Fetch data results from List Result of the import documents
   * 
   * @param modelSpec The Administration Item model Spec
   * @param dataResults List Result of the import documents
   */
  private void fetchDataResults(AdministrationItemModelSpec modelSpec, ResultList dataResults) {
    // Any of these cases leaves every slot as its placeholder and totalRecords unchanged.
    if (modelSpec == null || dataResults == null || dataResults.isEmpty()) {
      return;
    }
    // Results are taken in list order. When two results carry the same table, the later one
    // overwrites the earlier in the slot, but both add to totalRecords.
    Iterator<Result> iterator = dataResults.getDataResults();
    while (iterator.hasNext()) {
      // Each element must be an ImportResultImpl. Any other Result subtype fails the cast and
      // aborts construction.
      ImportResultImpl dataResult = (ImportResultImpl) iterator.next();
      // Null entries are skipped before counting, so they add nothing to totalRecords.
      if (dataResult == null) {
        continue;
      }
      // increase number of imported records
      this.totalRecords += dataResult.getNumberOfProcessedRecords();

      // Each non-null result must carry an EBXTable as its source table. Its adaptation table is
      // compared with the model spec's tables in the order below.
      EBXTable ebxTable = (EBXTable) dataResult.getSourceTable();
      // The first table in this chain that equals the result's table wins, and the remaining
      // branches are not tested. Every model spec getter tested before a match must return a
      // non-null table, since equals is called on it.
      if (modelSpec.getTable().equals(ebxTable.getAdaptationTable())) {
        this.tableResult = dataResult;
      } else if (modelSpec.getTableMapping().equals(ebxTable.getAdaptationTable())) {
        this.tableMappingResult = dataResult;
      } else if (modelSpec.getTableMappingConfiguration().equals(ebxTable.getAdaptationTable())) {
        this.tableMappingConfigurationResult = dataResult;
      } else if (modelSpec.getField().equals(ebxTable.getAdaptationTable())) {
        this.fieldResult = dataResult;
      } else if (modelSpec.getFieldMapping().equals(ebxTable.getAdaptationTable())) {
        this.fieldMappingResult = dataResult;
      } else if (modelSpec.getFieldMappingConfiguration().equals(ebxTable.getAdaptationTable())) {
        this.fieldMappingConfigurationResult = dataResult;
      } else if (modelSpec.getFieldMappingTransformation().equals(ebxTable.getAdaptationTable())) {
        this.fieldMappingTransformationResult = dataResult;
      } else if (modelSpec.getAdditionalFieldMapping().equals(ebxTable.getAdaptationTable())) {
        this.additionalFieldMappingResult = dataResult;
      } else if (modelSpec.getAdditionalFieldMappingTransformation()
          .equals(ebxTable.getAdaptationTable())) {
        this.additionalFieldMappingTransformationResult = dataResult;
      } else if (modelSpec.getInterfaces().equals(ebxTable.getAdaptationTable())) {
        this.interfacesResult = dataResult;
      } else if (modelSpec.getInterfaceConfiguration().equals(ebxTable.getAdaptationTable())) {
        this.interfaceConfigurationResult = dataResult;
      }else if (modelSpec.getVersion().equals(ebxTable.getAdaptationTable())) {
        this.versionResult = dataResult;
      } else if (modelSpec.getPath().equals(ebxTable.getAdaptationTable())) {
        this.pathResult = dataResult;
      } else if (modelSpec.getProperty().equals(ebxTable.getAdaptationTable())) {
        this.propertyResult = dataResult;
      } else if (modelSpec.getObjectClassProperty().equals(ebxTable.getAdaptationTable())) {
        this.objectClassPropertyResult = dataResult;
      } else if (modelSpec.getObjectClass().equals(ebxTable.getAdaptationTable())) {
        this.objectClassResult = dataResult;
      } else {
        // These three tests are independent rather than chained. A result whose table equals more
        // than one of these model spec tables is stored in every matching slot. A result matching
        // none of them is dropped, apart from its count.
        if (modelSpec.getApplicationObjectClass().equals(ebxTable.getAdaptationTable())) {
          this.applicationObjectClassResult = dataResult;
        }
        if (modelSpec.getApplication().equals(ebxTable.getAdaptationTable())) {
          this.applicationResult = dataResult;
        }
        if (modelSpec.getApplicationByType().equals(ebxTable.getAdaptationTable())) {
          this.applicationByTypeResult = dataResult;
        }
      }
    }
  }

  /**
   * Get result for table object
   * 
   * @see DataExchangePaths_DataExchange_DataModel_Table
   * @return
   */
  public ImportResultImpl getTableResult() {
    // Returns the placeholder, with no processed records, when no incoming result carried the
    // table. This method never returns null unless setTableResult was given null.
    return tableResult;
  }

  /**
   * Replaces only the field. The path map keeps the object it held, so getImportResult for the
   * table path still returns the previous result.
   */
  public void setTableResult(ImportResultImpl tableResult) {
    this.tableResult = tableResult;
  }

  /**
   * Get result for table mapping object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_TableMapping
   * @return
   */
  public ImportResultImpl getTableMappingResult() {
    return tableMappingResult;
  }

  /**
   * Get result for field object
   * 
   * @see DataExchangePaths_DataExchange_DataModel_Field
   * @return
   */
  public ImportResultImpl getFieldResult() {
    return fieldResult;
  }

  /**
   * Get result for field mapping object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_FieldMapping
   * @return
   */
  public ImportResultImpl getFieldMappingResult() {
    return fieldMappingResult;
  }

  /**
   * Get result for field mapping configuration object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_FieldMappingConfiguration
   * @return
   */
  public ImportResultImpl getFieldMappingConfigurationResult() {
    return fieldMappingConfigurationResult;
  }

  /**
   * Get result for field mapping transformation object
   * 
   * @see DataExchangePaths_DataExchange_DataMapping_FieldMappingTransformation
   * @return
   */
  public ImportResultImpl getFieldMappingTransformationResult() {
    return fieldMappingTransformationResult;
  }

  /**
   * Result for the application interface table, filled from the getInterfaces table of the model
   * spec.
   */
  public ImportResultImpl getInterfacesResult() {
    return interfacesResult;
  }


  public ImportResultImpl getInterfaceConfigurationResult() {
    return interfaceConfigurationResult;
  }

  /**
   * Result for the application-by-type version table, matched against getVersion of the model
   * spec.
   */
  public ImportResultImpl getVersionResult() {
    return versionResult;
  }

  public ImportResultImpl getPathResult() {
    return pathResult;
  }

  public ImportResultImpl getPropertyResult() {
    return propertyResult;
  }

  public ImportResultImpl getObjectClassPropertyResult() {
    return objectClassPropertyResult;
  }


  public ImportResultImpl getObjectClassResult() {
    return objectClassResult;
  }


  /**
   * Filled by the independent checks at the end of the matching loop, so it can share its result
   * object with the application or application-by-type slot.
   */
  public ImportResultImpl getApplicationObjectClassResult() {
    return applicationObjectClassResult;
  }

  /**
   * Returns the placeholder, which is never null, when no incoming result carried the table
   * mapping configuration table.
   */
  public ImportResultImpl getTableMappingConfigurationResult() {
    return tableMappingConfigurationResult;
  }

  public ImportResultImpl getApplicationResult() {
    return applicationResult;
  }

  public ImportResultImpl getApplicationByTypeResult() {
    return applicationByTypeResult;
  }
  /**
   * Matched before the interface tables in the chain, so it takes priority over them if the same
   * table appears in both.
   */
  public ImportResultImpl getAdditionalFieldMappingResult() {
    return additionalFieldMappingResult;
  }

  public ImportResultImpl getAdditionalFieldMappingTransformationResult() {
    return additionalFieldMappingTransformationResult;
  }

  /**
   * Get total number of processed records
   * 
   * @return
   */
  public int getTotalRecords() {
    // Counts processed records only, taken from each result's getNumberOfProcessedRecords. Deleted
    // or invalid counts kept inside the results are not included.
    return totalRecords;
  }

  /**
   * Get import result for table path
   * 
   * @param tablePath
   * @return
   */
  public ImportResultImpl getImportResult(Path tablePath) {
    // Returns null for any path that is not one of the nineteen table paths placed in the map. For
    // a known path it returns the object held at construction time.
    return this.importResultByTablePath.get(tablePath);
  }
}
