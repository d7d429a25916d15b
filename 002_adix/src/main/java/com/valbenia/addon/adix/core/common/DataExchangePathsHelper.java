package com.valbenia.addon.adix.core.common;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.configuration.ImportScope;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Class DataExchangePathsHelper.
 */
public final class DataExchangePathsHelper {

    /** The instance: singleton pattern. */
    private static final DataExchangePathsHelper INSTANCE = new DataExchangePathsHelper();

    /**
     * Instantiates a new data exchange paths helper.
     */
    private DataExchangePathsHelper() {
        super();
    }

    /**
     * Gets the single instance of DataExchangePathsHelper.
     *
     * @return single instance of DataExchangePathsHelper
     */
    public static DataExchangePathsHelper getInstance() {
        // The same instance is always returned. Each method below builds a new collection per
        // call, so callers may change what they get back.
        return INSTANCE;
    }

    /**
     * Gets the table paths of Reference Data group.
     *
     * @return the table paths
     */
    public Map<String, Path> getTablePathsUnderReferenceGroup() {

        /** Map of EBX table paths */
        final Map<String, Path> ebxTablePaths = new LinkedHashMap<>();

        // Application Type
        ebxTablePaths.put(DataExchangePaths._DataExchange_ReferenceData_ApplicationType.getPathInSchema().format(),
                DataExchangePaths._DataExchange_ReferenceData_ApplicationType.getPathInSchema());

        // Data Type
        ebxTablePaths.put(DataExchangePaths._DataExchange_ReferenceData_DataType.getPathInSchema().format(),
                DataExchangePaths._DataExchange_ReferenceData_DataType.getPathInSchema());

        // Mapping Type
        ebxTablePaths.put(DataExchangePaths._DataExchange_ReferenceData_MappingType.getPathInSchema().format(),
                DataExchangePaths._DataExchange_ReferenceData_MappingType.getPathInSchema());

        // Transformation Function
        ebxTablePaths.put(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema().format(),
                DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema());

        // SQL Data Source
        ebxTablePaths.put(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource.getPathInSchema().format(),
                DataExchangePaths._DataExchange_ReferenceData_SQLDataSource.getPathInSchema());

        // JNDI Data Source
        ebxTablePaths.put(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource.getPathInSchema().format(),
                DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource.getPathInSchema());

        // Date Time Pattern
        ebxTablePaths.put(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern.getPathInSchema().format(),
                DataExchangePaths._DataExchange_ReferenceData_DateTimePattern.getPathInSchema());

        // Validator
        ebxTablePaths.put(DataExchangePaths._DataExchange_ReferenceData_Validator.getPathInSchema().format(),
                DataExchangePaths._DataExchange_ReferenceData_Validator.getPathInSchema());

        // Style
        ebxTablePaths.put(DataExchangePaths._DataExchange_ReferenceData_Style.getPathInSchema().format(),
                DataExchangePaths._DataExchange_ReferenceData_Style.getPathInSchema());

        // Keys are the format() strings of the value paths. LinkedHashMap keeps the order above,
        // and getTransformedXMLTablePaths relies on that order when it returns the global
        // configuration tables.
        return ebxTablePaths;
    }

    /**
     * Gets the table paths of Additional Configuration group.
     *
     * @return the table paths
     */
    public Map<String, Path> getTablePathsAdditionalConfigurationGroup() {

        /** Map of EBX table paths */
        final Map<String, Path> ebxTablePaths = new LinkedHashMap<>();

        // Default Option Values
        ebxTablePaths.put(DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices.getPathInSchema().format(),
                DataExchangePaths._DataExchange_AdditionalConfiguration_DefaultOptionValues_ImportExportServices.getPathInSchema());

        // Global Permission
        ebxTablePaths.put(DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission.getPathInSchema().format(),
                DataExchangePaths._DataExchange_AdditionalConfiguration_GlobalPermission.getPathInSchema());

        // Permission
        ebxTablePaths.put(DataExchangePaths._DataExchange_AdditionalConfiguration_Permission.getPathInSchema().format(),
                DataExchangePaths._DataExchange_AdditionalConfiguration_Permission.getPathInSchema());

        // A new map on every call, in the order Default Option Values, Global Permission,
        // Permission.
        return ebxTablePaths;
    }

    /**
     * Gets the table paths and field paths of Additional Configuration group.
     *
     * @return the table paths
     */
    public Map<String, Path> getTableAndFieldPathsAdditionalConfigurationGroup() {

        /** Map of EBX table paths */
        final Map<String, Path> ebxTablePaths = new LinkedHashMap<>();

        // The table entries come first. The group node path itself is appended last, taken
        // directly rather than through getPathInSchema().
        ebxTablePaths.putAll(getTablePathsAdditionalConfigurationGroup());

        // Data Exchange Additional Configuration
        ebxTablePaths.put(DataExchangePaths._DataExchange_AdditionalConfiguration.format(), DataExchangePaths._DataExchange_AdditionalConfiguration);

        return ebxTablePaths;
    }

    /**
     * Gets the data model table paths in order of implementation based on
     * configuration import option.
     *
     * @param importScopes
     *            the import scopes
     * @return module default table paths
     * @throws DataExchangeException
     */
    public List<String> getPathOfImportedTable(Set<ImportScope> importScopes) throws DataExchangeException {

        // Initialize list
        final List<String> importedTablePaths = new ArrayList<>();

        // Add import scope to the list which are needed to imported data
        if ((importScopes.size() > 1) || ((importScopes.size() == 1) && !importScopes.contains(ImportScope.GLOBAL_CONFIGURATION))) {
            // Application
            importedTablePaths.add(DataExchangePaths._DataExchange_Application_Application.getPathInSchema().format());

            // This block runs when the scope set has two or more entries, or exactly one that is
            // not GLOBAL_CONFIGURATION. An empty set, or GLOBAL_CONFIGURATION alone, skips it.
            // importScopes must not be null. The order of adds is the import order, so parents
            // come before the tables that follow them.
            importedTablePaths.add(DataExchangePaths._DataExchange_Application_ApplicationByType.getPathInSchema().format());
            importedTablePaths.add(DataExchangePaths._DataExchange_Application_ApplicationByTypeVersion.getPathInSchema().format());

            importedTablePaths.add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration.getPathInSchema().format());
            importedTablePaths.add(DataExchangePaths._DataExchange_Application_ApplicationInterface.getPathInSchema().format());
            importedTablePaths.add(DataExchangePaths._DataExchange_Application_ApplicationObjectClass.getPathInSchema().format());

            // Semantic Model
            importedTablePaths.add(DataExchangePaths._DataExchange_SemanticModel_ObjectClass.getPathInSchema().format());
            importedTablePaths.add(DataExchangePaths._DataExchange_SemanticModel_ObjectClassProperty.getPathInSchema().format());
            importedTablePaths.add(DataExchangePaths._DataExchange_SemanticModel_Property.getPathInSchema().format());

            // Data Model
            importedTablePaths.add(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema().format());
            importedTablePaths.add(DataExchangePaths._DataExchange_DataModel_Field.getPathInSchema().format());

            // Data Mapping
            importedTablePaths.add(DataExchangePaths._DataExchange_DataMapping_TableMapping.getPathInSchema().format());
            importedTablePaths.add(DataExchangePaths._DataExchange_DataMapping_FieldMapping.getPathInSchema().format());

            // Configuration
            importedTablePaths.add(DataExchangePaths._DataExchange_DataMapping_TableMappingConfiguration.getPathInSchema().format());
            importedTablePaths.add(DataExchangePaths._DataExchange_DataMapping_FieldMappingConfiguration.getPathInSchema().format());
            importedTablePaths.add(DataExchangePaths._DataExchange_DataMapping_FieldMappingTransformation.getPathInSchema().format());

            importedTablePaths.add(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMapping.getPathInSchema().format());
            importedTablePaths.add(DataExchangePaths._DataExchange_DataMapping_AdditionalFieldMappingTransformation.getPathInSchema().format());

            importedTablePaths.add(DataExchangePaths._DataExchange_Path_Path.getPathInSchema().format());
        }

        // Add technical tables to import data
        importedTablePaths.addAll(getTransformedXMLTablePaths(importScopes));

        // Application tables always come before the technical ones. When GLOBAL_CONFIGURATION is
        // among several scopes, the tail holds only reference and additional configuration paths,
        // not the hierarchical view tables.
        return importedTablePaths;
    }

    /**
     * Gets tables' paths in the transformed XML based on the import scopes
     *
     * @param importScopes
     *            the import scopes
     * @return the table paths
     * @throws DataExchangeException
     */
    public List<String> getTransformedXMLTablePaths(Set<ImportScope> importScopes) throws DataExchangeException {
        // Initialize list
        final Set<String> ebxTablePaths = new LinkedHashSet<>();

        // Populate configuration tables
        if (importScopes.contains(ImportScope.GLOBAL_CONFIGURATION)) {
            // GLOBAL_CONFIGURATION overrides every other scope. Once it is present, only reference
            // data and additional configuration paths are returned, and the scope-specific
            // branches below are never reached. getInstance() is the same object as this.
            ebxTablePaths.addAll(getInstance().getTablePathsUnderReferenceGroup().keySet());
            ebxTablePaths.addAll(getInstance().getTableAndFieldPathsAdditionalConfigurationGroup().keySet());

            // The ArrayList copy keeps the set's insertion order, and any repeated key appears
            // only once, at its first position.
            return new ArrayList<>(ebxTablePaths);
        }

        // Transformation related tables
        ebxTablePaths.add(DataExchangePaths._DataExchange_TechnicalTables_TableHierarchicalView.getPathInSchema().format());
        // These four paths are added for every scope set without GLOBAL_CONFIGURATION, including
        // an empty one.
        ebxTablePaths.add(DataExchangePaths._DataExchange_TechnicalTables_FieldHierarchicalView.getPathInSchema().format());
        ebxTablePaths.add(DataExchangePaths._DataExchange_ReferenceData_TransformationFunction.getPathInSchema().format());
        ebxTablePaths.add(DataExchangePaths._DataExchange_ReferenceData_Validator.getPathInSchema().format());

        // Based on preference type, get its necessary tables
        if (importScopes.contains(ImportScope.EXCEL_PREFERENCES)) {
            // Date Time Pattern can also be added by the next branch. The set keeps a single copy
            // at its first position, so for Excel it stays ahead of Style.
            ebxTablePaths.add(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern.getPathInSchema().format());
            ebxTablePaths.add(DataExchangePaths._DataExchange_ReferenceData_Style.getPathInSchema().format());
        }

        if (importScopes.contains(ImportScope.CSV_PREFERENCES) || importScopes.contains(ImportScope.XML_CONFIGURATION)
                || importScopes.contains(ImportScope.DATA_TRANSFER_CONFIGURATION)) {
            ebxTablePaths.add(DataExchangePaths._DataExchange_ReferenceData_DateTimePattern.getPathInSchema().format());
        }

        if (importScopes.contains(ImportScope.SQL_CONFIGURATION)) {
            // Both data source tables are needed together for SQL configuration. Other scopes add
            // neither of them.
            ebxTablePaths.add(DataExchangePaths._DataExchange_ReferenceData_SQLDataSource.getPathInSchema().format());
            ebxTablePaths.add(DataExchangePaths._DataExchange_ReferenceData_JNDIDataSource.getPathInSchema().format());
        }

        // For example, {CSV_PREFERENCES, SQL_CONFIGURATION} gives the four base paths, then Date
        // Time Pattern, SQL Data Source and JNDI Data Source: seven entries.
        return new ArrayList<>(ebxTablePaths);
    }
}
