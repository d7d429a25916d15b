package com.valbenia.addon.dqid;

import com.valbenia.addon.dqid.common.DECSubType;
import com.valbenia.addon.dqid.common.DECType;
import com.valbenia.addon.dqid.common.DECTypeBridge;
import com.valbenia.addon.dqid.common.DQIdLogger;
import com.valbenia.addon.dqid.common.FrequencyType;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Used for checking and library-registration concerned with an {@link IndicatorDefinition}.
 */
public final class IndicatorDefinitionCatalog {

    // Map of indicator definition by codes.
    private static final Map<String, IndicatorDefinition> DEFINITIONS_BY_CODE = new ConcurrentHashMap<>();

    // Map of indicator definition by class names.
    private static final Map<String, IndicatorDefinition> DEFINITIONS_BY_CLASS_NAME = new ConcurrentHashMap<>();

    // DEC types concerned for each indicator definition.
    private static final Set<DECType> AVAILABLE_DEC_TYPES = Collections.synchronizedSet(new HashSet<DECType>());

    private IndicatorDefinitionCatalog() {
        // Do nothing.
    }

    /**
     * Iterates over the registered {@link IndicatorDefinition}s.
     *
     * @return An iterator of the registered {@link IndicatorDefinition}s.
     */
    protected static Iterator<IndicatorDefinition> iterate() {
        // The iterator is over the live values of a ConcurrentHashMap. It is weakly consistent: it
        // never throws on concurrent registration, but it may or may not show definitions added
        // while iterating.
        return DEFINITIONS_BY_CODE.values().iterator();
    }

    /**
     * Gets the {@link IndicatorDefinition} registered with this code.
     *
     * @param code
     *            Code of the indicator definition.
     *
     * @return the registered {@link IndicatorDefinition}s with this code.
     */
    protected static IndicatorDefinition getByCode(final String code) {
        // The emptiness check runs before the lookup because ConcurrentHashMap rejects a null key
        // with a NullPointerException.
        return AddonStringUtils.isEmpty(code) ? null : DEFINITIONS_BY_CODE.get(code);
    }

    /**
     * Gets the {@link IndicatorDefinition} registered with this class name.
     *
     * @param className
     *            Class name of the indicator definition.
     *
     * @return the registered {@link IndicatorDefinition}s with this class name.
     */
    protected static IndicatorDefinition getByClassName(final String className) {
        return AddonStringUtils.isEmpty(className) ? null : DEFINITIONS_BY_CLASS_NAME.get(className);
    }

    /**
     * Registered to know the DEC Types concerned for each indicator definition.
     *
     * @param decType
     *            Type of the Data Element Concept concerned with the indicator definition.
     * @return true if the DEC type is available for the indicator to deploy.
     */
    protected static boolean isAvailableDECType(final DECType decType) {
        // This set only grows; nothing shown removes a DEC type, even when a definition with the
        // same code is replaced.
        return AVAILABLE_DEC_TYPES.contains(decType);
    }

    /**
     * Library to register a new {@link IndicatorDefinition} in order to be part of the automatic DQID deployment process.
     *
     * @param indicatorDefinition
     *            The indicator definition to add.
     */
    public static void add(final IndicatorDefinition indicatorDefinition) {
        try {
            // An invalid definition is logged and silently not registered; callers get no
            // exception and no return value to detect it.
            checkIndicator(indicatorDefinition);
        } catch (final IllegalArgumentException ex) {
            DQIdLogger.getLoggingCategory().error(ex.getMessage(), ex);
            return;
        }
        // A duplicate code replaces the earlier definition in the code map. The earlier one stays
        // in the class name map under its own class name. The three updates are not atomic as a
        // group.
        DEFINITIONS_BY_CODE.put(indicatorDefinition.getCode(), indicatorDefinition);
        DEFINITIONS_BY_CLASS_NAME.put(indicatorDefinition.getClass().getName(), indicatorDefinition);
        AVAILABLE_DEC_TYPES.add(indicatorDefinition.getDECType());
    }

    private static void checkIndicator(final IndicatorDefinition indicatorDefinition) {
        final String code = indicatorDefinition.getCode();
        if (AddonStringUtils.isEmpty(code)) {
            throw new IllegalArgumentException(
                    "Indicator definition '" + indicatorDefinition.getClass().getCanonicalName() + "' has an empty code.");
        }
        if (DEFINITIONS_BY_CODE.containsKey(code)) {
            // A duplicate code is only logged at debug level and does not block registration.
            DQIdLogger.getLoggingCategory().debug("An indicator definition with code '" + code + "' already exists.");
        }
        // The implementation is fetched here only to reject definitions that return none.
        final Indicator implementation = indicatorDefinition.getImplementation();
        if (implementation == null) {
            throw new IllegalArgumentException("Indicator definition '" + code + "' has no implementation.");
        }
        final DECType decType = indicatorDefinition.getDECType();
        final DECSubType decSubType = indicatorDefinition.getDECSubType();
        if (decType == null) {
            throw new IllegalArgumentException("Indicator definition '" + code + "' has no D.E.C. type.");
        }
        // A sub type is optional; when present, it must be compatible with the DEC type.
        if (decSubType != null && !DECTypeBridge.isCompatible(decType, decSubType)) {
            throw new IllegalArgumentException(
                    "Indicator definition '" + code + "' has a sub type that is not compatible with its D.E.C. type.");
        }
        final List<ParameterDefinition> outputParams = indicatorDefinition.getOutputParametersDefinition();
        if (outputParams == null || outputParams.isEmpty()) {
            throw new IllegalArgumentException("Indicator definition '" + code + "' has no outputs.");
        }
        final Set<FrequencyType> computationFrequencies = indicatorDefinition.getPossibleComputationFrequencies();
        if (computationFrequencies == null || computationFrequencies.isEmpty()) {
            throw new IllegalArgumentException("Indicator definition '" + code + "' has no computation frequencies.");
        }
        // Incompatible big data or flat data definitions also throw IllegalArgumentException,
        // which add catches and logs.
        IndicatorDefinitionBridge.hasCompatibleDefinitions(indicatorDefinition);
    }

}
