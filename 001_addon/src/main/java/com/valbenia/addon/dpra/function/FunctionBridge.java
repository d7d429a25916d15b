package com.valbenia.addon.dpra.function;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dpra.function.chart.ChartConfigForFunction;
import com.valbenia.schema.SchemaTypeName;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * Public static entry points that give outside code access to the registry and to package-private
 * builder methods.
 */
public final class FunctionBridge {

    /**
     * @see FunctionDefinitionRegistry#registerFunctionEntry(FunctionEntry)
     */
    public static void registerFunctionEntry(FunctionEntry functionEntry) {
        FunctionDefinitionRegistry.registerFunctionEntry(functionEntry);
    }

    /**
     * @see FunctionDefinitionRegistry#registerBuiltinFunction(FunctionDefinition, ChartConfigForFunction)
     */
    public static void registerBuiltinFunction(FunctionDefinition functionDefinition, ChartConfigForFunction chartConfig) {
        FunctionDefinitionRegistry.registerBuiltinFunction(functionDefinition, chartConfig);
    }

    /**
     * @return all the registered function entries.
     */
    public static Collection<FunctionEntry> getAllFunctionEntries() {
        return FunctionDefinitionRegistry.getAllFunctionEntries();
    }

    /**
     * @see FunctionDefinitionRegistry#getFunctionEntry(String)
     */
    public static Optional<FunctionDefinition> getFunctionDefinition(String functionCode) {
        // An absent entry gives an empty result. Otherwise the entry's definition is wrapped, and
        // Optional.of throws if that definition is null.
        Optional<FunctionEntry> functionEntry = getFunctionEntry(functionCode);
        if (!functionEntry.isPresent()) {
            return Optional.empty();
        }
        return Optional.of(functionEntry.get().getDefinition());
    }

    /**
     * @see FunctionDefinitionRegistry#getFunctionEntry(String)
     */
    public static Optional<FunctionEntry> getFunctionEntry(String functionCode) {
        return FunctionDefinitionRegistry.getFunctionEntry(functionCode);
    }

    /**
     * Builds a new instance of {@link InputDefinition}.
     *
     * @param name         the input name
     * @param label        the input label
     * @param description  the input description
     * @param dataType     xs data type of the input
     * @param defaultValue the default value of the input
     *
     * @return a new instance of the {@link InputDefinition}
     */
    public static InputDefinition newInputDefinition(String name, UserMessage label, UserMessage description, SchemaTypeName dataType, String defaultValue) {
        // The single default value is wrapped in an array, so a null default still produces a
        // one-element array.
        return new InputDefinition(name, label, description, dataType, false, new String[]{defaultValue});
    }

    /**
     * Getter of the default values of the input
     *
     * @param definition the input to be fetched from
     *
     * @return the default value of the input
     */
    public static List<String> getInputDefinitionDefaultValues(InputDefinition definition) {
        return definition.getDefaultValues();
    }

    /**
     * Builds a new instance of {@link OutputDefinition}.
     *
     * @param name        the output name
     * @param label       the output label
     * @param description the output description
     * @param dataType    xs data type of the output
     *
     * @return a new instance of the {@link OutputDefinition}
     */
    public static OutputDefinition newOutputDefinition(String name, UserMessage label, UserMessage description, SchemaTypeName dataType) {
        return new OutputDefinition(name, label, description, dataType);
    }

    /**
     * @see FunctionDefinitionOnTableLevelBuilder#withComputationPeriodicity()
     */
    public static <T extends FunctionDefinitionOnTableLevelBuilder<T>> T withComputationPeriodicity(T builder) {
        // Lets code outside the package reach the table-level option and returns the same builder
        // for chaining.
        return builder.withComputationPeriodicity();
    }

    /**
     * @see FunctionDefinitionOnTableLevelBuilder#withGrouping()
     */
    public static <T extends FunctionDefinitionOnTableLevelBuilder<T>> T withGrouping(T builder) {
        return builder.withGrouping();
    }

    private FunctionBridge() {
        // private constructor
    }
}
