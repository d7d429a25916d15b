/*
 * Forwards calls to AxisConfig's protected methods so code outside this package can read an axis's
 * output names and validate outputs.
 */
package com.valbenia.addon.dpra.function.chart;

import com.valbenia.addon.dpra.function.OutputDefinition;

import java.util.List;

/**
 * Chart bridge to access package-private methods.
 */
public final class ChartBridge {
    
    public static List<String> getOutputDefinitionNames(AxisConfig axisConfig) {
        return axisConfig.getOutputDefinitionNames();
    }
    
    /**
     * The base AxisConfig accepts every output; only overriding axes reject one.
     */
    public static void validate(AxisConfig axisConfig, String functionCode, OutputDefinition output) {
        axisConfig.validate(functionCode, output);
    }
    
    private ChartBridge() {
        super();
    }
    
}
