package com.valbenia.addon.dint.service.mapping;

import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.mapping.steps.MappingStep;
import com.valbenia.addon.dint.mapping.steps.TransformationMappingStep;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.TransformationDefinition;

/**
 * The Class GenericTransformationMappingStep.
 * Implementation of a {@link TransformationMappingStep} that can be applied to any data source/schema.
 */
public final class GenericTransformationMappingStep extends TransformationMappingStep<Field, Field> {
    /**
     * Instantiates a new generic transformation mapping step.
     *
     * @param transformationDefinition the transformation definition
     */
    public GenericTransformationMappingStep(TransformationDefinition<?, ?> transformationDefinition) {
        // Unchecked cast: generics are erased, so any definition is accepted here. A null context
        // means this step is not registered in any mapping context.
        super((TransformationDefinition<Field, Field>) transformationDefinition, null);
    }

    /**
     * Instantiates a new generic transformation mapping step and registers it in the given context.
     *
     * @param transformationDefinition the transformation definition
     * @param tableMappingContext the table mapping context
     */
    public GenericTransformationMappingStep(TransformationDefinition<?, ?> transformationDefinition,
            TableMappingContext<?, ?> tableMappingContext) {
          super((TransformationDefinition<Field, Field>) transformationDefinition, 
                  (TableMappingContext<Field, Field>) tableMappingContext);
          // The step registers itself only after the superclass has been initialised. The raw cast
          // lets a wildcard-typed context accept the step.
          MappingBridge.addTransformationMappingStep((TableMappingContext) tableMappingContext, this);
        }

    /**
     * Builder method to specify a parameter value.
     *
     * @param paramName the param name
     * @param paramValue the param value
     * @return the step
     */
    @Override
    public GenericTransformationMappingStep param(String paramName, String paramValue) {
        // Returns this so calls can be chained, e.g. step.param("a", "1").param("b", "2").
        super.setParamValue(paramName, paramValue);
        return this;
    }

    /**
     * Gets the type.
     *
     * @return the type
     */
    protected MappingStep.Type getType() {
        // A constant transformation is classed as an initial step. Every other category is an
        // intermediate step.
        return this.getTransformationDefinition().getTransformationCategory().isConstant()
            ? MappingStep.Type.INITIAL_STEP : MappingStep.Type.INTERMEDIATE_STEP;
    }
}
