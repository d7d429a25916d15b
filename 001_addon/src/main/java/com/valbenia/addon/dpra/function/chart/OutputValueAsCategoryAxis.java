/*
 * Axis config pairing one output whose values become categories with one output plotted on the
 * value axis. getOutputDefinitionNames returns both names, and validate rejects the value output
 * unless its data type is numeric, while other outputs pass unchecked.
 */
package com.valbenia.addon.dpra.function.chart;

import com.valbenia.addon.dpra.common.util.DPRADataTypeUtils;
import com.valbenia.addon.dpra.function.OutputDefinition;

import java.util.Arrays;
import java.util.List;

/**
 * Axis that uses an output value as category values.
 */
public final class OutputValueAsCategoryAxis extends AxisConfig {
    
    private final String outputNameForCategoryAxis;
    private final String outputNameForValueAxis;

    OutputValueAsCategoryAxis(String outputForCategoryAxis, String outputForValueAxis) {
        super();
        this.outputNameForCategoryAxis = outputForCategoryAxis;
        this.outputNameForValueAxis = outputForValueAxis;
    }

    public String getOutputNameForCategoryAxis() {
        return outputNameForCategoryAxis;
    }

    public String getOutputNameForValueAxis() {
        return outputNameForValueAxis;
    }
    
    @Override
    protected List<String> getOutputDefinitionNames() {
        // Fixed-size two-element list, always ordered category name then value name.
        return Arrays.asList(outputNameForCategoryAxis, this.outputNameForValueAxis);
    }
    
    @Override
    protected void validate(String functionCode, OutputDefinition output) {
        // Only the value-axis output is checked, so the category output may have any type; the
        // data type name is tested without its prefix.
        if (output.getName().equals(this.outputNameForValueAxis)) {
            if (!DPRADataTypeUtils.isNumericDataType(output.getDataType().getNameWithoutPrefix())) {
                throw new IllegalArgumentException("The '" + this.outputNameForValueAxis 
                        + "' output definition for value axis of function with code '"
                        + functionCode + "' must be numeric.");
            }
        }
    }

}
