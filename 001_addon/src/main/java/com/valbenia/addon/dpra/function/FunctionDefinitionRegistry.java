/*
 * Keeps one process-wide map from function code to FunctionEntry. The public register path and the
 * package-level built-in path run the same checks: non-null arguments, a non-empty code, and a
 * prefix rule chosen by the caller. registerFunctionEntry then validates the chart axes, stores
 * the entry under its code and passes it to DPRAConfigDataAccessor.save. Lookups read the same
 * static map, so registered entries stay for the life of the class.
 */
package com.valbenia.addon.dpra.function;

import com.valbenia.addon.dpra.DPRAConfigDataAccessor;
import com.valbenia.addon.dpra.common.DpraLogger;
import com.valbenia.addon.dpra.function.chart.ChartConfigForFunction;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Registry of function definitions that handles registration and retrieval.
 */
public final class FunctionDefinitionRegistry {
    /**
     * Static and shared by all callers; being a ConcurrentHashMap it rejects null keys, so a null
     * code reaching get throws NullPointerException.
     */
    private static final Map<String, FunctionEntry> ENTRIES_BY_CODE = new ConcurrentHashMap<>();

    private FunctionDefinitionRegistry() {
        // empty
    }

    static void registerBuiltinFunction(final FunctionDefinition functionDefinition,
            final ChartConfigForFunction chartConfig) {
        // Built-in codes must carry the "[built-in]" prefix, while register rejects it, so the two
        // kinds never share a code; for example "[built-in]sum" passes here but fails in register.
        registerFunction(functionDefinition, chartConfig, FunctionDefinitionRegistry::requireBuiltinCode);
    }

    private static void requireBuiltinCode(final String code) {
        if (!code.startsWith("[built-in]")) {
            throw new IllegalArgumentException("Invalid function code '" + code + "'. Built-in function code must start with '"
                    + "[built-in]" + "'");
        }
    }

    /**
     * Registers the specified custom function definition
     * 
     * @param functionDefinition
     *            the function definition
     * @param chartConfig
     *            the chart configuration, whose axis set up is validated
     *            against the outputs
     */
    public static void register(final FunctionDefinition functionDefinition, final ChartConfigForFunction chartConfig) {
        registerFunction(functionDefinition, chartConfig, FunctionDefinitionRegistry::requireNonBuiltinCode);
    }

    private static void requireNonBuiltinCode(final String code) {
        if (code.startsWith("[built-in]")) {
            throw new IllegalArgumentException("Invalid function code '" + code + "'. Custom function code cannot start with '"
                    + "[built-in]" + "'");
        }
    }

    private static void registerFunction(final FunctionDefinition functionDefinition, final ChartConfigForFunction chartConfig,
            final Consumer<String> codeValidator) {
        Objects.requireNonNull(functionDefinition);
        Objects.requireNonNull(chartConfig);

        final String functionCode = functionDefinition.getCode();
        // Checked before the prefix rule, so the code validator is only ever called with a
        // non-empty code.
        if (AddonStringUtils.isEmpty(functionCode)) {
            throw new IllegalArgumentException("Function code cannot be empty.");
        }
        codeValidator.accept(functionCode);

        registerFunctionEntry(new FunctionEntry(functionDefinition, chartConfig));
    }

    /**
     * Registers the specified function definition
     * 
     * @param entry
     *            the function definition entry
     */
    static void registerFunctionEntry(final FunctionEntry entry) {
        // Runs first, so a bad axis setup throws even when the code is already taken. This method
        // skips the emptiness and prefix checks, so package callers that come straight here get no
        // code checks.
        entry.validateChartAxisConfig();

        final FunctionDefinition definition = entry.getDefinition();
        final String code = definition.getCode();
        final FunctionEntry existingEntry = ENTRIES_BY_CODE.get(code);
        if (existingEntry == null) {
            ENTRIES_BY_CODE.put(code, entry);
            DPRAConfigDataAccessor.save(entry);
        } else {
            DpraLogger.getLoggingCategory().error("Cannot register '" + definition.getClass().getName()
                    + "': A function with the '" + code + "' code has already been registered.");
        }
    }

    /**
     * @return the list of function definitions
     */
    static Collection<FunctionEntry> getAllFunctionEntries() {
        // Copies the values into a new list, so callers can change it without touching the map;
        // the order follows ConcurrentHashMap iteration, not registration order.
        return ENTRIES_BY_CODE.entrySet().stream().map(entry -> entry.getValue()).collect(Collectors.toList());
    }

    /**
     * Gets the function definition with the specified code
     * 
     * @param functionCode
     *            the function code
     * @return the function definition
     */
    static Optional<FunctionEntry> getFunctionEntry(final String functionCode) {
        final FunctionEntry functionEntry = ENTRIES_BY_CODE.get(functionCode);
        if (functionEntry == null) {
            // A miss is logged as an error and reported as an empty Optional rather than thrown.
            DpraLogger.getLoggingCategory().error("No function found for code: " + functionCode);
            return Optional.empty();
        }
        return Optional.of(functionEntry);
    }
}
