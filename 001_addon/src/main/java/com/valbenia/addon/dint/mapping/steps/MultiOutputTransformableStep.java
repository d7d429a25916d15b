package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.aggregate.AggregateTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.ConversionTransformationDefinition;
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationDefinition;
import com.valbenia.addon.dint.transformation.split.SplitTransformationDefinition;

/**
 * Chaining methods for a mapping step producing multiple outputs.
 */
public interface MultiOutputTransformableStep<SF extends Field, TF extends Field> {

    /**
     * Specifies that the previous mapping step produces multi-valued outputs named with the given names, one value for each
     * name. It declares a <b>bounded</b> multi-valued output size, ie the number of output values
     * is the same as the {@code outputNames} length.
     * @param outputNames names of the multi-valued outputs.
     * @return The updated step to chain.
     * @see #into(int)
     * @see #intoUnbounded()
     */
    MultiOutputTransformableStep<SF,TF> into(String... outputNames);

    /**
     * Specifies that the previous mapping step produces multi-valued outputs of {@code outputSize} values; no name specification for each output.
     * It declares a <b>bounded</b> multi-valued output size.
     * @param outputSize the number of outputs.
     * @return The updated step to chain.
     * @see #into(String...)
     * @see #intoUnbounded()
     */
    MultiOutputTransformableStep<SF,TF> into(int outputSize);

    /**
     * Specifies that the previous mapping step produces multi-valued outputs. It declares an <b>unbounded</b> multi-valued output size,
     * ie the number of output values is variable.
     * @return The updated step to chain.
     * @see #into(String...)
     * @see #into(int)
     */
    MultiOutputTransformableStep<SF,TF> intoUnbounded();

    /**
     * Gets the output size of the mapping step.
     * @return the step output size.
     */
    int getOutputSize();

    /**
     * Adds a conversion transformation connected to the given named output of this step.
     * @param outputName the output name; cannot be {@code null}.
     * @param transformation the transformation to trigger; cannot be {@code null}.
     * @return The new conversion transformation step to chain.
     * @see ConversionTransformationDefinition
     */
    ConversionTransformationMappingStep<SF, TF> convert(String outputName, ConversionTransformationDefinition<?,?> transformation);

    /**
     * Adds a conversion transformation connected to the given output index of this step.
     * @param outputIndex the output index.
     * @param transformation the transformation to trigger; cannot be {@code null}.
     * @return The new conversion transformation step to chain.
     * @see ConversionTransformationDefinition
     */
    ConversionTransformationMappingStep<SF, TF> convert(int outputIndex, ConversionTransformationDefinition<?,?> transformation);

    /**
     * Adds an aggregate transformation connected to the given named output of this step.
     * <br/>
     * See {@link MappingStep#hasUnboundedInputSize()}.
     * @param outputName the output name. Cannot be {@code null}.
     * @param transformation the transformation to associate to the new aggregate mapping step. Cannot be {@code null}.
     * @return The new aggregate transformation step to chain.
     * @see AggregateTransformationDefinition
     */
    AggregateTransformationMappingStep<SF,TF> aggregate(String outputName, AggregateTransformationDefinition<?,?> transformation);

    /**
     * Adds an aggregate transformation connected to the given output index of this step.
     * <br/>
     * See {@link MappingStep#hasUnboundedInputSize()}.
     * @param outputIndex the output index.
     * @param transformation the transformation to associate to the new aggregate mapping step. Cannot be {@code null}.
     * @return The new aggregate transformation step to chain.
     * @see AggregateTransformationDefinition
     */
    AggregateTransformationMappingStep<SF,TF> aggregate(int outputIndex, AggregateTransformationDefinition<?, ?> transformation);

    /**
     * Adds a split transformation connected to the given named output of this step.
     * <br/>
     * See {@link MappingStep#hasUnboundedInputSize()} or {@link MappingStep#hasMultiValuedOutput()}.
     * @param outputName the output name. Cannot be {@code null}.
     * @param transformation the transformation to associate to the new split mapping step. Cannot be {@code null}.
     * @return The new split transformation step to chain.
     * @see SplitTransformationDefinition
     */
    SplitTransformationMappingStep<SF,TF> split(String outputName, SplitTransformationDefinition<?,?> transformation);

    /**
     * Adds a split transformation connected to the given output index of this step.
     * <br/>
     * See {@link MappingStep#hasUnboundedInputSize()} or {@link MappingStep#hasMultiValuedOutput()}.
     * @param outputIndex the output index.
     * @param transformation the transformation to associate to the new split mapping step. Cannot be {@code null}.
     * @return The new split transformation step to chain.
     * @see SplitTransformationDefinition
     */
    SplitTransformationMappingStep<SF,TF> split(int outputIndex, SplitTransformationDefinition<?,?> transformation);

    /**
     * Adds a cross-reference transformation connected to the given named output of this step.
     * @param outputName the output name; cannot be {@code null}.
     * @param transformation the transformation to trigger; cannot be {@code null}.
     * @return The new cross-reference transformation step to chain.
     * @see CrossReferenceTransformationDefinition
     */
    CrossReferenceTransformationMappingStep<SF, TF> crossReference(String outputName, CrossReferenceTransformationDefinition<?,?> transformation);

    /**
     * Adds a cross-reference transformation connected to the given output index of this step.
     * @param outputIndex the output index.
     * @param transformation the transformation to trigger; cannot be {@code null}.
     * @return The new cross-reference transformation step to chain.
     * @see CrossReferenceTransformationDefinition
     */
    CrossReferenceTransformationMappingStep<SF, TF> crossReference(int outputIndex, CrossReferenceTransformationDefinition<?,?> transformation);

    // connects the given named output of this step to a target field
    TargetFieldMappingStep<SF, TF> toField(String outputName, TF field);

    // connects the given output index of this step to a target field
    TargetFieldMappingStep<SF, TF> toField(int outputIndex, TF field);

}
