/*
 * Exposes the field mapper catalog to other packages through static calls that delegate to
 * FieldMapperCatalog. One call looks up a single definition by Java class name. The other turns
 * the whole catalog into a map from each class name to its display label.
 */
package com.valbenia.addon.dex.mapping;

import com.onwbp.base.text.UserMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/********************************************************
 * Allows external packages to use {@link FieldMapperCatalog}
 * 
 *
 */
public final class FieldMapperCatalogBridge {

    private FieldMapperCatalogBridge() {
        
    }

    public static FieldMapperDefinition getFieldMapperDefinition(final String javaClassName) {
        return FieldMapperCatalog.getFieldMapperDefinition(javaClassName);
    }
    
    /**
     * Builds a new HashMap on each call, so callers can change the result without changing the
     * catalog. An empty catalog yields an empty map.
     */
    public static Map<String, UserMessage> getAllFieldMapperJavaClass() {
        final Map<String, UserMessage> allFieldMapperClass = new HashMap<>();
        final Map<String, FieldMapperDefinition> allFieldMapperDefinitons = FieldMapperCatalog.getAllFieldMapperDefinitons();
        if (allFieldMapperDefinitons.isEmpty()) {
            return allFieldMapperClass;
        }
        final Iterator<Map.Entry<String, FieldMapperDefinition>> iterator = allFieldMapperDefinitons.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<String, FieldMapperDefinition> entry = iterator.next();
            allFieldMapperClass.put(entry.getKey(), entry.getValue().getLabel());
        }
        return allFieldMapperClass;
    }

}
