/*
 * Attaches new steps downstream of one existing mapping step. Each method creates the new step in
 * the shared context, then registers a MappingLink from the wrapped step to it through
 * MappingBridge. It returns the new step so that calls can be chained. The MappingLink constructor
 * checks step types before addMappingLink runs, so if the wrapped step is neither initial nor
 * intermediate, each method throws IllegalArgumentException and no link is added.
 */
package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.aggregate.AggregateTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.ConversionTransformationDefinition;
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationDefinition;
import com.valbenia.addon.dint.transformation.split.SplitTransformationDefinition;

final class SingleOutputTransformableStepImpl<SF extends Field, TF extends Field> implements SingleOutputTransformableStep<SF, TF> {

    /**
     * This context is handed both to each new step and to addMappingLink, so a step and its link
     * are recorded in the same context.
     */
    private final TableMappingContext<SF,TF> tableMappingContext;
    private final MappingStep<SF,TF> mappingStep;

    /* package-protected */ SingleOutputTransformableStepImpl(TableMappingContext<SF,TF> tableMappingContext, MappingStep<SF,TF> mappingStep) {
        this.tableMappingContext = tableMappingContext;
        this.mappingStep = mappingStep;
    }

    @Override
    public ConversionTransformationMappingStep<SF, TF> convert(ConversionTransformationDefinition<?,?> transformation) {
        ConversionTransformationMappingStep<SF,TF> transformationStep = MappingStepBridge.newConversionTransformationMappingStep(tableMappingContext, transformation);
        // The two-argument MappingLink constructor sets both indexes to 0, so this step's only
        // output feeds the first input of the new transformation.
        MappingBridge.addMappingLink(tableMappingContext, new MappingLink(mappingStep, transformationStep));
        return transformationStep;
    }

    @Override
    public AggregateTransformationMappingStep<SF,TF> aggregate(AggregateTransformationDefinition<?,?> transformation) {
        AggregateTransformationMappingStep<SF,TF> transformationStep = new AggregateTransformationMappingStep<>(transformation, tableMappingContext);
        MappingBridge.addMappingLink(tableMappingContext, new MappingLink(mappingStep, transformationStep));
        return transformationStep;
    }

    @Override
    public TargetFieldMappingStep<SF, TF> toField(TF targetTableField) {
        // A target field step is terminal, and MappingLink rejects a terminal from step, so no
        // further step can be chained from the returned step.
        TargetFieldMappingStep<SF,TF> fieldStep = MappingStepBridge.newTargetFieldMappingStep(tableMappingContext, targetTableField);
        MappingBridge.addMappingLink(tableMappingContext, new MappingLink(mappingStep, fieldStep));
        return fieldStep;
    }

    @Override
    public SplitTransformationMappingStep<SF,TF> split(SplitTransformationDefinition<?,?> transformation) {
        // Same pattern as convert; the type of the new split step decides whether later links from
        // it are accepted.
        SplitTransformationMappingStep<SF,TF> transformationStep = new SplitTransformationMappingStep<>(transformation, tableMappingContext);
        MappingBridge.addMappingLink(tableMappingContext, new MappingLink(mappingStep, transformationStep));
        return transformationStep;
    }

    @Override
    public CrossReferenceTransformationMappingStep<SF,TF> crossReference(CrossReferenceTransformationDefinition<?,?> transformation) {
        CrossReferenceTransformationMappingStep<SF,TF> transformationStep = new CrossReferenceTransformationMappingStep<>(transformation, tableMappingContext);
        MappingBridge.addMappingLink(tableMappingContext, new MappingLink(mappingStep, transformationStep));
        return transformationStep;
    }

}
