package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.Field;

import java.util.Objects;

/**
 * Target field in mapping.
 * <p>
 * A target field represents a field from the target table.
 * <p>
 * It can be of a simple or list-build-attribute types.
 * <p>
 * It can have no outgoing link and only one incoming link (it represents mapping output).
 *
 * @param <SF> The type of field from the source table.
 * @param <TF> The type of field from the target table.
 *
 * @see TableMapping
 * @see SourceFieldMappingStep
 */
public final class TargetFieldMappingStep<
    SF extends Field,
    TF extends Field>
extends FieldMappingStep<SF,TF>
{
    /**
     * The field instance related to this mapping step.
     */
    private final TF field;

    /* Constructors */

    TargetFieldMappingStep(TF field, TableMappingContext<SF,TF> tableMappingContext)
    {
        super(tableMappingContext);
        // Null is rejected before the field is set or the step is registered.
        Objects.requireNonNull(field);
        this.field = field;
        // Registered only once the field is assigned.
        MappingBridge.addTargetFieldMappingStep(tableMappingContext, this);
    }

    @Override
    String getName()
    {
        return this.field.getPath().format();
    }

    @Override
    public TF getField()
    {
        return this.field;
    }

    @Override
    protected Type getType()
    {
        // Terminal step: this class offers no method that creates an outgoing link.
        return Type.TERMINAL_STEP;
    }
}
