package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.aggregate.AggregateTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.ConversionTransformationDefinition;
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationDefinition;
import com.valbenia.addon.dint.transformation.split.SplitTransformationDefinition;

import java.util.Objects;

/**
 * Source field in mapping.
 * <p>
 * A source field mapping step represents a field from the source table.
 * <p>
 * It can have any number of outgoing links but no incoming link
 * (it serves as mapping input).
 * <p>
 * It can be of a simple or a list-build-attribute type.
 *
 * @param <SF> The type of field from the source table.
 * @param <TF> The type of field from the target table.
 *
 * @see TableMapping
 * @see TargetFieldMappingStep
 */
public final class SourceFieldMappingStep<
    SF extends Field,
    TF extends Field>
extends FieldMappingStep<SF,TF>
implements SingleOutputTransformableStep<SF,TF>
{
    /**
     * The field instance related to this mapping step.
     */
    private final SF field;

    /**
     * The step used to create the operations related to the single output of this mapping step.
     */
    private final SingleOutputTransformableStep<SF,TF> singleOutputStep;

    /* Constructors */

    SourceFieldMappingStep(SF field, TableMappingContext<SF,TF> tableMappingContext)
    {
        super(tableMappingContext);
        // Null is rejected before any field is set or anything is registered with the context, so
        // a failed construction leaves the context unchanged.
        Objects.requireNonNull(field);
        this.field = field;
        // All single-output operations go through this helper, which receives this step as the
        // origin of every link it creates.
        this.singleOutputStep = new SingleOutputTransformableStepImpl<>(tableMappingContext, this);
        // Registration comes last so the context only ever sees a step whose field and helper are
        // already assigned.
        MappingBridge.addSourceFieldMappingStep(tableMappingContext, this);
    }

    @Override
    String getName()
    {
        // The step is named after the formatted path of its source field.
        return this.field.getPath().format();
    }

    @Override
    public SF getField()
    {
        return this.field;
    }

    @Override
    public ConversionTransformationMappingStep<SF,TF> convert(ConversionTransformationDefinition<?,?> transformation)
    {
        // Each transformation and target method delegates unchanged, so this step builds its links
        // exactly as the helper does.
        return this.singleOutputStep.convert(transformation);
    }

    @Override
    public AggregateTransformationMappingStep<SF,TF> aggregate(AggregateTransformationDefinition<?,?> transformation)
    {
        return this.singleOutputStep.aggregate(transformation);
    }

    @Override
    public TargetFieldMappingStep<SF,TF> toField(TF field)
    {
        return this.singleOutputStep.toField(field);
    }

    @Override
    public CrossReferenceTransformationMappingStep<SF,TF> crossReference(CrossReferenceTransformationDefinition<?,?> transformation)
    {
        return this.singleOutputStep.crossReference(transformation);
    }

    @Override
    protected Type getType()
    {
        // Initial step, matching the rule that a source field takes no incoming link.
        return Type.INITIAL_STEP;
    }

    @Override
    public SplitTransformationMappingStep<SF,TF> split(SplitTransformationDefinition<?,?> transformation)
    {
        return this.singleOutputStep.split(transformation);
    }
}
