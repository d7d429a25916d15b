package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.aggregate.AggregateTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.ConversionTransformationDefinition;

import java.util.Optional;

/**
 * Provides access to package-level mapping step methods from outside this package.
 */
public final class MappingStepBridge {

    /**
     * Gets the mapping step identifier.
     * @param mappingStep the mapping step whose identifier is looked for.
     * @return the mapping step identifier.
     */
    public static String getId(MappingStep<?,?> mappingStep) {
        // Returns the random UUID string fixed at construction. It is stable for the step's whole
        // lifetime and unique per instance in practice.
        return mappingStep.getId();
    }

    /**
     * Gets the input data type of the mapping step.
     * @param mappingStep the mapping step whose input data type is looked for.
     * @return the input data type to read value(s) on.
     * @see #hasMultiValuedInput(MappingStep)
     */
    public static DataType getInputDataType(MappingStep<?,?> mappingStep) {
        // Exposes the abstract input type for callers outside the package. The value depends on
        // the concrete step subclass.
        return mappingStep.getInputDataType();
    }

    /**
     * Checks if the mapping step is of multi-valued type as input.
     * @param mappingStep the mapping step whose input multi-value is looked for.
     * @return {@code true} if the step input is multi-valued.
     * @see #hasUnboundedInputSize(MappingStep)
     */
    public static boolean hasMultiValuedInput(MappingStep<?,?> mappingStep) {
        // Delegates directly to the step. Multi-valued input and unbounded input size are separate
        // flags and are read independently.
        return mappingStep.hasMultiValuedInput();
    }

    /**
     * Checks if the mapping step is of unbounded input size.<br/>
     * Unbounded transformation can have a variable number of inputs.
     * @param mappingStep the mapping step whose input size is looked for.
     * @return {@code true} if the step can process a variable number of input values.
     * @see #hasMultiValuedInput(MappingStep)
     */
    public static boolean hasUnboundedInputSize(MappingStep<?,?> mappingStep) {
        // For transformation steps, the answer reflects whatever setUnboundedInputSize last set.
        return mappingStep.hasUnboundedInputSize();
    }

    /**
     * Gets the output data type of the mapping step.
     * @param mappingStep the mapping step whose output data type is looked for.
     * @return the output data type to write value(s) into.
     * @see #hasMultiValuedOutput(MappingStep)
     */
    public static DataType getOutputDataType(MappingStep<?,?>mappingStep) {
        // Delegates directly to the step. The result comes from the concrete subclass.
        return mappingStep.getOutputDataType();
    }

    /**
     * Checks if the mapping step is of multi-valued type as output.
     * @param mappingStep the mapping step whose output multi-value is looked for.
     * @return {@code true} if the step output is multi-valued.
     * @see #hasUnboundedOutputSize(MappingStep)
     */
    public static boolean hasMultiValuedOutput(MappingStep<?,?> mappingStep) {
        // Delegates directly to the step. Multi-valued output and unbounded output size are
        // separate flags.
        return mappingStep.hasMultiValuedOutput();
    }

    /**
     * Checks if the mapping step is of unbounded output size.<br/>
     * Unbounded transformation can produce a variable number of outputs.
     * @param mappingStep the mapping step whose output size is looked for.
     * @return {@code true} if the step can produce a variable number of output values.
     * @see #hasMultiValuedOutput(MappingStep)
     */
    public static boolean hasUnboundedOutputSize(MappingStep<?,?> mappingStep) {
        // For transformation steps, the answer reflects whatever setUnboundedOutputSize last set.
        return mappingStep.hasUnboundedOutputSize();
    }

    /**
     * Gets the source field referenced by the given {@link SourceFieldMappingStep}.
     * @param mappingStep the source step to read from.
     * @return The step's source field.
     */
    public static Field getField(SourceFieldMappingStep<?,?> mappingStep) {
        // Overloaded by parameter type, so the static type of the argument picks the source or
        // target version.
        return mappingStep.getField();
    }

    /**
     * Gets the target field referenced by the given {@link TargetFieldMappingStep}.
     * @param mappingStep the target step to get field from.
     * @return The step's target field.
     */
    public static Field getField(TargetFieldMappingStep<?,?> mappingStep) {
        // Same method name as the source overload. A plain MappingStep argument matches neither
        // overload and will not compile.
        return mappingStep.getField();
    }

    /**
     * Creates a new {@link SourceFieldMappingStep} initialized from the given input field.
     * @param <SF> source table field type.
     * @param <TF> target table field type.
     * @param tableMappingContext the table mapping context of the new step.
     * @param field the source field to read values from.
     * @return a new {@link SourceFieldMappingStep} initialized from the given input field.
     * @see TableMappingContext TableMappingContext
     */
    public static <SF extends Field, TF extends Field> SourceFieldMappingStep<SF, TF> newSourceFieldMappingStep(TableMappingContext<SF,TF> tableMappingContext, SF field) {
        // The constructor takes the field first and the context second, the reverse of this
        // method's order.
        return new SourceFieldMappingStep<SF, TF>(field, tableMappingContext);
    }

    /**
     * Creates a new {@link TargetFieldMappingStep} initialized from the given input field.
     * @param <SF> source table field type.
     * @param <TF> target table field type.
     * @param tableMappingContext the table mapping context of the new step.
     * @param field the target field to store values into.
     * @return a new {@link TargetFieldMappingStep} initialized from the given input field.
     * @see TableMappingContext TableMappingContext
     */
    public static <SF extends Field, TF extends Field> TargetFieldMappingStep<SF, TF> newTargetFieldMappingStep(TableMappingContext<SF,TF> tableMappingContext, TF field) {
        // The field is typed TF, so only target-table fields are accepted. The constructor again
        // takes the field before the context.
        return new TargetFieldMappingStep<SF, TF>(field, tableMappingContext);
    }

    /**
     * Creates a new {@link ConstantTransformationMappingStep}.
     * @param <SF> source table field type.
     * @param <TF> target table field type.
     * @param tableMappingContext the table mapping context of the new step.
     * @return a new {@link ConstantTransformationMappingStep}.
     * @see TableMappingContext TableMappingContext
     */
    public static <SF extends Field, TF extends Field> ConstantTransformationMappingStep<SF, TF> newConstantTransformationMappingStep(TableMappingContext<SF,TF> tableMappingContext) {
        // Takes no definition or field; only the context is passed to the new step.
        return new ConstantTransformationMappingStep<SF, TF>(tableMappingContext);
    }

    /**
     * Creates a new {@link ConversionTransformationMappingStep} initialized by the given transformation definition.
     * @param <SF> source table field type.
     * @param <TF> target table field type.
     * @param tableMappingContext the table mapping context of the new step.
     * @param transformation the conversion transformation definition of this step.
     * @return a new {@link ConversionTransformationMappingStep} initialized by the given transformation definition.
     * @see TableMappingContext TableMappingContext
     * @see ConversionTransformationDefinition ConversionTransformationDefinition
     */
    public static <SF extends Field, TF extends Field> ConversionTransformationMappingStep<SF, TF> newConversionTransformationMappingStep(TableMappingContext<SF,TF> tableMappingContext, ConversionTransformationDefinition<?,?> transformation) {
        // The definition's wildcard types are not tied to SF or TF. Matching the conversion to the
        // fields is left to the caller.
        return new ConversionTransformationMappingStep<SF, TF>(transformation, tableMappingContext);
    }

    /**
     * Creates a new {@link AggregateTransformationMappingStep} initialized by the given transformation definition.
     * @param <SF> source table field type.
     * @param <TF> target table field type.
     * @param tableMappingContext the table mapping context of the new step.
     * @param transformation the aggregate transformation definition of this step.
     * @return a new {@link AggregateTransformationMappingStep} initialized by the given transformation definition.
     * @see TableMappingContext TableMappingContext
     * @see AggregateTransformationDefinition AggregateTransformationDefinition
     */
    public static <SF extends Field, TF extends Field> AggregateTransformationMappingStep<SF, TF> newAggregateTransformationMappingStep(TableMappingContext<SF,TF> tableMappingContext,  AggregateTransformationDefinition<?,?> transformation) {
        // Same construction as newAggregateTransformationMappingStep's counterpart in
        // SingleOutputTransformableStepImpl.aggregate, which calls the constructor directly.
        return new AggregateTransformationMappingStep<SF, TF>(transformation, tableMappingContext);
    }

    /**
     * Sets the unbounded input size on the given {@link TransformationMappingStep}.
     * @param transformationStep the mapping step, unbounded property will be set on.
     * @param unboundedInputSize {@code true} to make the {@linkplain TransformationMappingStep#hasUnboundedInputSize() transformation}
     * of unbounded input size.
     * @see TransformationMappingStep#setUnboundedInputSize(boolean)
     */
    public static void setUnboundedInputSize(TransformationMappingStep transformationStep, boolean unboundedInputSize) {
        // Mutates the given step in place. It takes a raw TransformationMappingStep, so no context
        // typing is checked.
        transformationStep.setUnboundedInputSize(unboundedInputSize);
    }

    /**
     * Sets the unbounded output size on the given {@link TransformationMappingStep}.
     * @param transformationStep the mapping step, unbounded property will be set on.
     * @param unbounded {@code true} to make the {@linkplain TransformationMappingStep#hasUnboundedOutputSize() transformation}
     * of unbounded output size.
     * @see TransformationMappingStep#setUnboundedOutputSize(boolean)
     */
    public static void setUnboundedOutputSize(TransformationMappingStep transformationStep, boolean unbounded) {
        // Mutates the given step in place. No link is added or removed.
        transformationStep.setUnboundedOutputSize(unbounded);
    }

    /**
     * Selects the first step matching the given selector.
     * @param <S> The mapping step type.
     * @param context the table mapping context to run step selection on.
     * @param selector The mapping step selector.
     * @return The selected step, if found.
     */
    public static <S extends MappingStep> Optional<S> select(TableMappingContext<?, ?> context, MappingStepSelector<S> selector) {
        // Exists because MappingStepSelector.select is package-private. The Optional is passed
        // through as is; this method does not check isErrorThrownIfNotFound.
        return selector.select(context);
    }

    /**
     * All members are static; no instance is ever created.
     */
    private MappingStepBridge() {}
}
