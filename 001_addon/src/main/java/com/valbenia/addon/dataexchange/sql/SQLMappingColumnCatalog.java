/*
 * Keeps a process-wide registry of column mapping definitions keyed by each definition's runtime
 * class name. Definitions enter only through add, which validates them. Lookups go either through
 * a predefined enum constant, whose class name is the key, or by class name through package-level
 * access, which SQLMappingColumnCatalogBridge makes public.
 */
package com.valbenia.addon.dataexchange.sql;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.service.OperationException;

import java.util.HashMap;
import java.util.Map;

public final class SQLMappingColumnCatalog {

    /**
     * Static map shared by every caller; no method here removes entries.
     */
    private static final Map<String, SQLMappingColumnDefinition> CATALOG = new HashMap<>();

    /**
     * Synchronized, so two add calls run one at a time through the duplicate check and put. A null
     * argument is ignored; a missing label or description, or a second definition of the same
     * class, raises OperationException and leaves the map unchanged.
     */
    public static synchronized final void add(SQLMappingColumnDefinition sqlMappingColumnDefinition) throws OperationException {

        if (sqlMappingColumnDefinition == null) {
            return;
        }
        String sqlMappingColumnDefinitionClassName = sqlMappingColumnDefinition.getClass().getName();

        if (sqlMappingColumnDefinition.getLabel() == null) {
            throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_SqlMappingColumn_LabelMustNotBeNull(sqlMappingColumnDefinitionClassName));
        }
        if (sqlMappingColumnDefinition.getDescription() == null) {
            throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_SqlMappingColumn_DescriptionMustNotBeNull(sqlMappingColumnDefinitionClassName));
        }

        if (CATALOG.containsKey(sqlMappingColumnDefinitionClassName)) {
            throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_SqlMappingColumn_SqlMappingDefinitionAleadyExisted(sqlMappingColumnDefinitionClassName));
        }
        CATALOG.put(sqlMappingColumnDefinitionClassName, sqlMappingColumnDefinition);
    }

    
    /**
     * Returns null for a null constant or when no definition of that class has been added.
     */
    public static SQLMappingColumnDefinition getSQLMappingColumnDefinition(SQLMappingColumnDefinition.PredefinedSQLMappingColumnDefinition sqlMapping) {
        if(sqlMapping==null){
            return null;
        }
        return CATALOG.get(sqlMapping.getSQLMappingDefinition());
    }

    static protected SQLMappingColumnDefinition getSQLMappingColumnDefinition(String javaClassName) {
        return CATALOG.get(javaClassName);
    }

    /**
     * Returns the backing map itself, not a copy.
     */
    static protected Map<String, SQLMappingColumnDefinition> getAllSQLMappingColumnDefinitions() {
        return CATALOG;
    }
}
