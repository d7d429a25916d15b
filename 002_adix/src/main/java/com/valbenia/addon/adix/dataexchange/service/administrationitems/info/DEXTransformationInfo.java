/*
 * Mutable holder for one transformation in a field mapping: its definition, the parameter values
 * actually supplied, its function name and its position in the sequence. It is built with the
 * no-argument constructor and then filled through setters.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems.info;

import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationDefinition;

import java.util.List;

/*
Used by the Service Administration Items.
 */
public final class DEXTransformationInfo {
    /**
     * Null until set, like the parameter list and the function name below.
     */
    private TransformationDefinition transformationDefinition;
    private List<ParameterDefinition> actualParameterDefinitions;
    /**
     * Defaults to 0 until setOrder is called, so an info whose order was never set cannot be told
     * apart from one explicitly set to 0.
     */
    private int order;
    private String transformationFunctionName;

    public DEXTransformationInfo() {}

    public TransformationDefinition getTransformationDefinition() {
        return this.transformationDefinition;
    }

    public List<ParameterDefinition> getActualParameterDefinitions() {
        return this.actualParameterDefinitions;
    }

    public int getOrder() {
        return this.order;
    }

    public void setTransformationDefinition(final TransformationDefinition transformationDefinition) {
        this.transformationDefinition = transformationDefinition;
    }

    public void setActualParameterDefinitions(final List<ParameterDefinition> actualParameterDefinitions) {
        this.actualParameterDefinitions = actualParameterDefinitions;
    }

    public void setOrder(final int order) {
        this.order = order;
    }

    public String getTransformationFunctionName() {
        return this.transformationFunctionName;
    }

    public void setTransformationFunctionName(final String transformationFunctionName) {
        this.transformationFunctionName = transformationFunctionName;
    }

}
