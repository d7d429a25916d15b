package com.valbenia.addon.dpra.function.chart;

import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Axis configuration.
 */
public abstract class AxisConfig {
    
    /**
     * Axis that uses the output labels as categories in the value axis.
     */
    public static AxisConfig outputLabelAsCategory(String... outputNamesForValueAxis) {
        // An empty name list is rejected so that every axis built here reads at least one output.
        if (outputNamesForValueAxis.length == 0) {
            throw new IllegalArgumentException("At least one output name must be specified.");
        }
        
        // The axis constructor copies this list, so later changes to the caller's array do not
        // reach the axis.
        return new OutputLabelAsCategoryAxis(Arrays.asList(outputNamesForValueAxis));
    }
    
    /**
     * Axis that uses the output labels as categories in the value axis.
     */
    public static AxisConfig outputLabelAsCategory(Collection<String> outputNamesForValueAxis) {
        // Only emptiness is checked; null or blank names inside the collection are kept as given.
        if (outputNamesForValueAxis.isEmpty()) {
            throw new IllegalArgumentException("At least one output name must be specified.");
        }
        return new OutputLabelAsCategoryAxis(outputNamesForValueAxis);
    }
    
    /**
     * Axis that uses an output value as category values.
     */
    public static AxisConfig outputValueAsCategory(
            String outputNameForCategoryAxis, String outputNameForValueAxis) {
        // Both names must be non-empty. Whether the value output is numeric is checked later, in
        // validate, once its definition is known.
        if (AddonStringUtils.isEmpty(outputNameForCategoryAxis) || AddonStringUtils.isEmpty(outputNameForValueAxis)) {
            throw new IllegalArgumentException("Output names must be specified.");
        }
        return new OutputValueAsCategoryAxis(outputNameForCategoryAxis, outputNameForValueAxis);
    }

    protected AxisConfig() {
        super();
    }
    
    protected abstract List<String> getOutputDefinitionNames();
    
    /**
     * By default every output is accepted. Subclasses override this to reject outputs that do not
     * suit their axis.
     */
    protected void validate(String functionCode, OutputDefinition output) {
        // Do nothing.
    }

}
