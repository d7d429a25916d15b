package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.aggregate.AggregateTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.ConversionTransformationDefinition;
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationDefinition;
import com.valbenia.addon.dint.transformation.split.SplitTransformationDefinition;

/**
 * Chaining methods for a mapping step producing a single output.
 */
public interface SingleOutputTransformableStep<SF extends Field, TF extends Field> {

    /**
     * Adds a conversion transformation connected to the output of this step.
     * @param transformation the transformation to trigger; cannot be {@code null}.
     * @return the new conversion transformation step to chain.
     * @see ConversionTransformationDefinition
     */
    ConversionTransformationMappingStep<SF, TF> convert(ConversionTransformationDefinition<?,?> transformation);

    /**
     * Adds an aggregate transformation connected to the output of this step.
     * <br/>
     * See {@link MappingStep#hasUnboundedInputSize()}.
     * @param transformation the transformation to trigger. Cannot be {@code null}.
     * @return the new aggregate transformation step to chain.
     * @see AggregateTransformationDefinition
     */
    AggregateTransformationMappingStep<SF,TF> aggregate(AggregateTransformationDefinition<?,?> transformation);

    /**
     * Adds a split transformation connected to the output of this step.
     * <br/>
     * See {@link MappingStep#hasUnboundedInputSize()} or {@link MappingStep#hasMultiValuedOutput()}.
     * @param transformation the transformation to associate to the new split mapping step. Cannot be {@code null}.
     * @return The new split transformation step to chain.
     * @see SplitTransformationDefinition
     */
    SplitTransformationMappingStep<SF,TF> split(SplitTransformationDefinition<?,?> transformation);

    /**
     * Adds a cross-reference transformation connected to the output of this step.
     * @param transformation the transformation to trigger. Cannot be {@code null}.
     * @return The new cross-reference transformation step to chain.
     * @see CrossReferenceTransformationDefinition
     */
    CrossReferenceTransformationMappingStep<SF, TF> crossReference(CrossReferenceTransformationDefinition<?,?> transformation);

    // connects the output of this step to a target field
    TargetFieldMappingStep<SF, TF> toField(TF field);

}
