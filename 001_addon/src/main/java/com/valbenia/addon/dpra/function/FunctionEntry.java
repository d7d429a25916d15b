/*
 * Pairs one function definition with its chart configuration and indexes the definition's inputs
 * and outputs by name, refusing duplicate names at construction. validateChartAxisConfig checks
 * that every output named by the axis configuration either exists here, in which case ChartBridge
 * validates it, or is declared technical. Names marked through setTechnicalOutputs may therefore
 * appear on the chart without an output definition. The registry runs this validation when the
 * entry is registered, so technical outputs must be set before that.
 */
package com.valbenia.addon.dpra.function;

import com.valbenia.addon.dpra.function.chart.AxisConfig;
import com.valbenia.addon.dpra.function.chart.ChartBridge;
import com.valbenia.addon.dpra.function.chart.ChartConfigForFunction;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FunctionEntry {
    private final FunctionDefinition definition;
    private final Map<String, InputDefinition> inputsByName = new HashMap<>();
    private final Map<String, OutputDefinition> outputsByName = new HashMap<>();
    /**
     * Null until setTechnicalOutputs is called, and replaced, not merged, by each later call;
     * isTechnicalOutput treats null as an empty set.
     */
    private Set<String> technicalOutputNames;
    private final ChartConfigForFunction chartConfig;

    public FunctionEntry(final FunctionDefinition definition, final ChartConfigForFunction chartConfig) {
        this.definition = definition;
        final List<InputDefinition> inputs = definition.getInputDefinitions();
        // A null input list means the function takes no inputs; getInput then throws for every
        // name.
        if(inputs != null) {
            for (final InputDefinition input : inputs) {
                final String inputName = input.getName();
                if (inputsByName.containsKey(inputName)) {
                    throw new IllegalArgumentException("An input definition with name '" + inputName + "' already exists.");
                }
                inputsByName.put(inputName, input);
            }
        }
        for (final OutputDefinition output : definition.getOutputDefinitions()) {
            final String outputName = output.getName();
            // Two outputs named "total" would make the second one throw here, so no entry exists
            // with clashing output names.
            if (outputsByName.containsKey(outputName)) {
                throw new IllegalArgumentException("An output definition with name '" + outputName + "' already exists.");
            }
            outputsByName.put(output.getName(), output);
        }
        this.chartConfig = chartConfig;
    }

    public void validateChartAxisConfig() {
        final String code = definition.getCode();
        final AxisConfig axisConfig = chartConfig.getAxisConfig();
        final List<String> outputNames = ChartBridge.getOutputDefinitionNames(axisConfig);
        // An axis configuration that names no output at all is rejected, whether the list is null
        // or empty.
        if (outputNames == null || outputNames.isEmpty()) {
            throw new IllegalArgumentException("No outputs specified for the axis configuration of function with code '" + code + "'.");
        }
        for (final String outputName : outputNames) {
            final OutputDefinition outputDefinition = outputsByName.get(outputName);
            if (outputDefinition == null) {
                // Example: axis names [x, y], outputs {x}, technical {y}: x goes to
                // ChartBridge.validate, y is skipped, and an unlisted z would throw.
                if (isTechnicalOutput(outputName)) {
                    continue;
                }
                throw new IllegalArgumentException("Output definition with name '"
                        + outputName + "' does not exist in function with code '" + code + "'."
                        );
            }
            ChartBridge.validate(axisConfig, code, outputDefinition);
        }
    }

    public FunctionDefinition getDefinition() {
        return definition;
    }

    /**
     * Unknown names throw rather than return null, so callers need not null-check.
     */
    public OutputDefinition getOutput(final String outputName) {
        final OutputDefinition output = outputsByName.get(outputName);
        if (output == null) {
            throw new IllegalArgumentException("Output with name '" + outputName + "' is undefined for function '" + definition.getCode() + "'");
        }
        return output;
    }

    public InputDefinition getInput(final String inputName) {
        final InputDefinition input = inputsByName.get(inputName);
        if (input == null) {
            throw new IllegalArgumentException("Input with name '" + inputName + "' is undefined for function '" + definition.getCode() + "'");
        }
        return input;
    }

    public Set<String> getTechnicalOutputNames() {
        return technicalOutputNames;
    }

    public FunctionEntry setTechnicalOutputs(final String ... outputNames) {
        // LinkedHashSet keeps the given order and drops repeats, so ("a", "a", "b") is stored as
        // [a, b]; returning this allows chaining right after construction.
        technicalOutputNames = new LinkedHashSet<>(Arrays.asList(outputNames));
        return this;
    }

    public ChartConfigForFunction getChartConfig() {
        return chartConfig;
    }

    public boolean isTechnicalOutput(final String outputName) {
        return technicalOutputNames != null && technicalOutputNames.contains(outputName);
    }
}
