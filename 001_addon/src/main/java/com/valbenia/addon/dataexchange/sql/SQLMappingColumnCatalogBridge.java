/*
 * Gives public access to the catalog's package-level lookups: one returns a definition by class
 * name, the other builds a class-name-to-label map from every registered definition.
 */
package com.valbenia.addon.dataexchange.sql;

import com.onwbp.base.text.UserMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public final class SQLMappingColumnCatalogBridge {

    public static SQLMappingColumnDefinition getSQLMappingColumnDefinition(String javaClassName) {
        return SQLMappingColumnCatalog.getSQLMappingColumnDefinition(javaClassName);
    }

    /**
     * Builds a new map on each call, so callers can change it without touching the catalog; an
     * empty catalog yields an empty map.
     */
    public static Map<String, UserMessage> getAllSQLMappingJavaClass() {
        Map<String, UserMessage> allSQLMappingJavaClass = new HashMap<>();
        Map<String, SQLMappingColumnDefinition> allSQLMappingColumnDefinitons = SQLMappingColumnCatalog.getAllSQLMappingColumnDefinitions();
        if (allSQLMappingColumnDefinitons.isEmpty()) {
            return allSQLMappingJavaClass;
        }
        Iterator<Entry<String, SQLMappingColumnDefinition>> iterator = allSQLMappingColumnDefinitons.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, SQLMappingColumnDefinition> entry = iterator.next();
            allSQLMappingJavaClass.put(entry.getKey(), entry.getValue().getLabel());
        }
        return allSQLMappingJavaClass;
    }
}
