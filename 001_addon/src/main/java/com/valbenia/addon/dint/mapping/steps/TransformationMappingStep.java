package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationBridge;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.ValidatableDefinition;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Transformation in mapping.
 * <p>
 * A transformation mapping step represents a transformation in mapping. The
 * step has one or more inputs and one or more outputs, which differ in length
 * depending on the type of the transformation.
 * <p>
 * They may have at least one incoming link (which serves as input) and at least
 * one outgoing link (which serves as output).
 *
 * @param <SF>
 *            The type of field from the source table.
 * @param <TF>
 *            The type of field from the target table.
 *
 * @see TransformationDefinition
 */
public abstract class TransformationMappingStep<
                                                SF extends Field,
                                                TF extends Field>
             extends MappingStep<SF, TF> {
    /**
     * The minimum value that represents the outputs number of a
     * TransformationMappingStep.
     */
    private static final int MIN_OUTPUT_SIZE = 1;

    /**
     * The transformation that represents the current mapping step.
     */
    private final TransformationDefinition<?, ?> transformationDefinition;

    /**
     * Defines whether the transformation definition has an input of unbounded
     * length.
     */
    private boolean unboundedInputSize;

    /**
     * Defines whether the transformation definition has an output of unbounded
     * length.
     */
    private boolean unboundedOutputSize;

    /**
     * The map that defines the value related to each parameter from a
     * transformation.
     */
    private final Map<String, String> paramValuesByName;

    /* Constructors */

    private static void validateTransformationDefinition(
                                                         TransformationDefinition<?, ?> transformationDefinition) {
        // instanceof is false for null, so without this check a null definition would skip
        // validation and fail later.
        Objects.requireNonNull(transformationDefinition);
        // Only definitions implementing ValidatableDefinition are checked; all others are accepted
        // as they are.
        if (transformationDefinition instanceof ValidatableDefinition) {
            if (!TransformationBridge
                .isValid((ValidatableDefinition) transformationDefinition)) {
                throw new IllegalArgumentException(
                    "Invalid transformation definition: " + transformationDefinition.getClass()
                        .getName());
            }
        }
    }

    /**
     * Creates a transformational step in the mapping structure (e.g.
     * {@link ConversionTransformationMappingStep}).
     * <p>
     * In this constructor, it is required to specify the transformation
     * definition that is mapped as well as the table mapping context related to
     * it.
     *
     * @param transformationDefinition
     *            The transformation definition that is being mapped.
     * @param tableMappingContext
     *            The mapping context related to this mapping step.
     */
    protected TransformationMappingStep(
                                        TransformationDefinition<?, ?> transformationDefinition,
                                        TableMappingContext<SF, TF> tableMappingContext) {
        super(tableMappingContext);
        // Java requires the super call first, so validation can only run after it.
        validateTransformationDefinition(transformationDefinition);
        this.transformationDefinition = transformationDefinition;
        // Both unbounded flags start from the definition; subclasses can change them later through
        // the setters, as split steps do.
        this.unboundedInputSize = (TransformationBridge
            .isInputUnbounded(transformationDefinition.getInputDefinition()));
        this.unboundedOutputSize = (TransformationBridge
            .isOutputUnbounded(transformationDefinition.getOutputDefinition()));
        List<ParameterDefinition> paramDefinitions = transformationDefinition.getParameterDefinitions();
        // Every declared parameter starts at its default value, so getParams lists all of them
        // even if param is never called.
        this.paramValuesByName = CollectionUtils.newHashMap(paramDefinitions.size());
        for (ParameterDefinition paramDefinition : paramDefinitions) {
            // If two parameter definitions share a name, the later default replaces the earlier
            // one and only one entry remains.
            paramValuesByName.put(paramDefinition.getName(), paramDefinition.getDefaultValue());
        }
    }

    @Override
    protected final String getName() {
        return this.transformationDefinition.getCode();
    }

    /* Getters/Setters */

    /**
     * Retrieves the transformation definition that is being mapped.
     *
     * @return The transformation definition that is being mapped.
     */
    public final TransformationDefinition<?, ?> getTransformationDefinition() {
        return this.transformationDefinition;
    }

    @Override
    public final DataType getInputDataType() {
        InputDefinition inputDefinition = this.transformationDefinition.getInputDefinition();
        // A definition without an input gives a null type instead of throwing.
        return (inputDefinition == null) ? null : inputDefinition.getType();
    }

    @Override
    public final boolean hasMultiValuedInput() {
        InputDefinition inputDefinition = this.transformationDefinition.getInputDefinition();
        // A missing input definition counts as single-valued.
        return (inputDefinition != null && inputDefinition.isMultiValued());
    }

    /**
     * Defines whether the transformation definition has an input of unbounded
     * length.
     */
    @Override
    public final boolean hasUnboundedInputSize() {
        return unboundedInputSize;
    }

    /**
     * Sets whether the transformation definition has an input of unbounded
     * length.
     */
    protected final void setUnboundedInputSize(boolean unboundedInputSize) {
        this.unboundedInputSize = unboundedInputSize;
    }

    @Override
    public final DataType getOutputDataType() {
        OutputDefinition outputDefinition = this.transformationDefinition.getOutputDefinition();
        return (outputDefinition == null) ? null : outputDefinition.getType();
    }

    @Override
    public final boolean hasMultiValuedOutput() {
        OutputDefinition outputDefinition = this.transformationDefinition.getOutputDefinition();
        return (outputDefinition != null && outputDefinition.isMultiValued());
    }

    @Override
    public final boolean hasUnboundedOutputSize() {
        return this.unboundedOutputSize;
    }

    protected final void setUnboundedOutputSize(boolean unbounded) {
        this.unboundedOutputSize = unbounded;
    }

    /**
     * Retrieves the possible
     * {@link com.valbenia.addon.dint.transformation.split.SplitTransformationDefinition}
     * size. Default value is {@value #MIN_OUTPUT_SIZE}.
     * 
     * @return The possible SplitTransformationDefinition number of outputs (
     *         Default value is {@value #MIN_OUTPUT_SIZE}).
     */
    public int getOutputSize() {
        // The base size is always 1; subclasses with several outputs override it.
        return MIN_OUTPUT_SIZE;
    }

    /* Auxiliary methods */

    /**
     * Sets the value reference to one of the parameters passed to the
     * function.
     *
     * @param paramName
     *            The name of the parameter to which the value is linked.
     * @param paramValue
     *            The value reference itself depending on the name of the
     *            parameter.
     */
    public abstract TransformationMappingStep<SF, TF> param(
                                                            String paramName,
                                                            String paramValue);

    protected final void setParamValue(
                                       String paramName,
                                       String paramValue) {
        // This check runs before the null check, so on a function without parameters even a null
        // name gets IllegalArgumentException.
        if (this.paramValuesByName.isEmpty()) {
            throw new IllegalArgumentException("This function doesn't have any parameter");
        }
        Objects.requireNonNull(paramName);
        // Only names declared by the definition are accepted; the value itself is not checked and
        // may be null.
        if (!paramValuesByName.containsKey(paramName)) {
            throw new IllegalArgumentException( "Undefined parameter: " + paramName
                                              + ". Allowed parameters: " + this.paramValuesByName.keySet());
        }
        this.paramValuesByName.put(paramName, paramValue);
    }

    /**
     * Retrieves the parameter values used in the definition of the
     * transformation.
     *
     * @return the parameter values used in the definition of the transformation.
     */
    public Map<String, String> getParams() {
        // A read-only view that still shows values set later through param.
        return Collections.unmodifiableMap(this.paramValuesByName);
    }
}
