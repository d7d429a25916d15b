package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.DECType;

import java.util.Iterator;

/**
 * Access static functions to simplify {@link IndicatorDefinition}s management.
 */
public class IndicatorDefinitionCatalogBridge {

    /**
     * The private constructor prevents instances; all members are static delegations to the
     * catalog.
     */
    private IndicatorDefinitionCatalogBridge() {
    }

    /**
     * Get an {@link IndicatorDefinition} caller by a specific class.
     *
     * @param className
     *            a specific class name.
     * @return an {@link IndicatorDefinition} introspect by a specific class
     */
    public static IndicatorDefinition getByClass(final String className) {
        return IndicatorDefinitionCatalog.getByClassName(className);
    }

    /**
     * Get an {@link IndicatorDefinition} caller by its code to identify it.
     *
     * @param code
     *            The code as identifier.
     * @return an {@link IndicatorDefinition} introspect by a unique code to identify it or a class name
     */
    public static IndicatorDefinition getByCode(final String code) {
        final IndicatorDefinition indicatorDefinition = IndicatorDefinitionCatalog.getByCode(code);
        // When no definition has this code, the value is retried as a class name, so getByCode
        // also accepts a definition class name.
        return indicatorDefinition == null ? getByClass(code) : indicatorDefinition;
    }

    /**
     * Iterates over the registered {@link IndicatorDefinition}s.
     *
     * @return an iterator of the registered {@link IndicatorDefinition}s.
     */
    public static Iterator<IndicatorDefinition> iterate() {
        // This returns the catalog's live iterator over registered definitions, not a snapshot.
        return IndicatorDefinitionCatalog.iterate();
    }

    /**
     * Check if the {@link DECType} is available for the indicator to deploy.
     *
     * @param type
     *            The unique type identifying a {@link DECType}
     * @return true if the DEC type is available for the indicator to deploy.
     */
    public static boolean isAvailableDECType(final DECType type) {
        return IndicatorDefinitionCatalog.isAvailableDECType(type);
    }
}
