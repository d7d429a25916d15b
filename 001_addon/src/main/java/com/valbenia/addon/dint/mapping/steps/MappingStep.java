package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.Field;

import java.util.UUID;

/**
 * The {@code MappingStep} representation.
 * Each mapping step represents either:
 * <ul>
 * <li>a final step (producer or consumer) : the source or target table mapping {@linkplain Field table field},</li>
 * <li>a transformation step.</li>
 * </ul>
 * Mapping steps are built from a {@link TableMappingContext} context and have the same type parameters.
 *
 * Mapping steps are grouped in 3 types:
 * <ul>
 * <li>{@link Type#INITIAL_STEP initial step}, as for example a {@link SourceFieldMappingStep},</li>
 * <li>{@link Type#INTERMEDIATE_STEP intermediate step}, which takes an initial or intermediate step as input,
 * as for example a {@link ConversionTransformationMappingStep},</li>
 * <li>{@link Type#TERMINAL_STEP final step}, as for example the {@link TargetFieldMappingStep}, which is the final step of the mapping.</li>
 * </ul>
 *
 * Each step gets a random unique identifier, on which equality is based.
 *
 * @param <SF> Source table field type
 * @param <TF> Target table field type
 *
 * @see MappingLink
 * @see TableMappingContext
 */
public abstract class MappingStep<SF extends Field, TF extends Field> {

    /**
     * Mapping step type.
     */
    protected enum Type {
        INITIAL_STEP,
        INTERMEDIATE_STEP,
        TERMINAL_STEP;

        boolean isInitial() { return Type.INITIAL_STEP == this; }
        boolean isIntermediate() { return Type.INTERMEDIATE_STEP == this; }
        boolean isTerminal() { return Type.TERMINAL_STEP == this; }
    }

    /**
     * Random per instance, so in practice a step equals only itself, even when another step wraps
     * the same field or transformation.
     */
    private final String id = UUID.randomUUID().toString();
    /**
     * Must stay declared after id. Field initializers run in declaration order, so moved above it,
     * computeHashCode would see a null id and every step would hash to 31 * 1 + 0 = 31.
     */
    private final int hashCode = computeHashCode();

    private final TableMappingContext<SF, TF> tableMappingContext;

    /**
     * The context is stored as given, with no null check.
     */
    protected MappingStep(TableMappingContext<SF, TF> tableMappingContext) {
        this.tableMappingContext = tableMappingContext;
    }

    /**
     * Package-private; code outside the package reads it through MappingStepBridge.getId.
     */
    final String getId() { return id; }

    /**
     * Gets the mapping step displayed name.
     * @return The final or transformation mapping step name.
     */
    abstract String getName();

    /**
     * Computed once, because id is final and never changes after construction.
     */
    private int computeHashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    /**
     * Gets the input data type of the mapping step.
     * @return the input data type to read value(s) on.
     * @see #hasMultiValuedInput()
     */
    public abstract DataType getInputDataType();

    /**
     * Checks if the mapping step is of multi-valued type as input.
     * @return {@code true} if the step input is multi-valued.
     * @see #hasUnboundedInputSize()
     */
    public abstract boolean hasMultiValuedInput();

    /**
     * Checks if the mapping step is of unbounded input size.<br/>
     * Unbounded transformation can have a variable number of inputs.
     * @return {@code true} if the step can process a variable number of input values.
     * @see #hasMultiValuedInput()
     */
    public abstract boolean hasUnboundedInputSize();

    /**
     * Gets the output data type of the mapping step.
     * @return the output data type to write value(s) into.
     * @see #hasMultiValuedOutput()
     */
    public abstract DataType getOutputDataType();

    /**
     * Checks if the mapping step is of multi-valued type as output.
     * @return {@code true} if the step output is multi-valued.
     * @see #hasUnboundedOutputSize()
     */
    public abstract boolean hasMultiValuedOutput();

    /**
     * Checks if the mapping step is of unbounded output size.<br/>
     * Unbounded transformation can produce a variable number of outputs.
     * @return {@code true} if the step can produce a variable number of output values.
     * @see #hasMultiValuedOutput()
     */
    public abstract boolean hasUnboundedOutputSize();

    /**
     * Gets the step type.
     * @return the step type.
     * @see Type
     */
    protected abstract Type getType();

    /**
     * Gets the table mapping context related to this mapping step.
     * @return This step table mapping context.
     */
    protected TableMappingContext<SF, TF> getTableMappingContext() {
        return tableMappingContext;
    }

    /**
     * Final, together with equals, so subclasses cannot break the id-based contract that HashMap
     * keys in the selectors rely on.
     */
    @Override
    public final int hashCode() {
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so steps of different subclasses are never equal even if their ids
        // were the same.
        if (getClass() != obj.getClass()) {
            return false;
        }
        MappingStep<?,?> other = (MappingStep<?,?>) obj;
        // id is always set by its initializer, so this null branch applies only to an unset id.
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

}
