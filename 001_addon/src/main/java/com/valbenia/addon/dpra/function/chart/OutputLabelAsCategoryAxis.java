/*
 * Axis config whose value axis shows one or more named outputs, each output's label serving as a
 * category; the names are copied in their given order at construction and exposed only as a
 * read-only list, which also answers getOutputDefinitionNames.
 */
package com.valbenia.addon.dpra.function.chart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Axis that uses the output labels as categories in the value axis.
 */
public final class OutputLabelAsCategoryAxis extends AxisConfig {
    
    private final List<String> outputNamesForValueAxis;
    
    OutputLabelAsCategoryAxis(Collection<String> outputNames) {
        super();
        this.outputNamesForValueAxis = new ArrayList<>(outputNames);
    }

    public List<String> getOutputNamesForValueAxis() {
        return Collections.unmodifiableList(outputNamesForValueAxis);
    }

    @Override
    protected List<String> getOutputDefinitionNames() {
        return getOutputNamesForValueAxis();
    }

}
