package com.valbenia.addon.dint.mapping.steps;

import com.valbenia.addon.dint.common.ValidationUtils;
import com.valbenia.addon.dint.mapping.MappingBridge;
import com.valbenia.addon.dint.mapping.TableMappingContext;
import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.aggregate.AggregateTransformationDefinition;
import com.valbenia.addon.dint.transformation.conversion.ConversionTransformationDefinition;
import com.valbenia.addon.dint.transformation.crossreference.CrossReferenceTransformationDefinition;
import com.valbenia.addon.dint.transformation.split.SplitTransformationDefinition;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.LinkedList;
import java.util.List;

/**
 * Split transformation in mapping.
 * <p>
 * A split transformation mapping step represents a split transformation in mapping.
 * <p>
 * Its outputs can be addressed by index or, when set through {@link #into(String...)}, by name.
 *
 * @param <SF> The type of field from the source table.
 * @param <TF> The type of field from the target table.
 *
 * @see TransformationMappingStep
 */
public final class SplitTransformationMappingStep<
    SF extends Field,
    TF extends Field>
extends TransformationMappingStep<SF,TF>
implements MultiOutputTransformableStep<SF,TF>
{
    /**
     * The list of names related to the output values of the split.
     */
    private final List<String> outputValueNames;

    /**
     * The value that represents the size of the split's output.
     */
    private int outputSize;

    /* Constructors */

    SplitTransformationMappingStep(
        SplitTransformationDefinition<?,?> transformation,
        TableMappingContext<SF,TF> tableMappingContext)
    {
        super(transformation, tableMappingContext);
        // The position of a name in this list is its output index, so names must keep the order
        // given to into(String...).
        this.outputValueNames = new LinkedList<>();
        // The super constructor has already validated the definition, so an invalid one throws
        // before this step is registered.
        MappingBridge.addTransformationMappingStep(tableMappingContext, this);
    }

    /* Getters/Setters */

    @Override
    public SplitTransformationMappingStep<SF,TF> param(String name, String value)
    {
        super.setParamValue(name, value);
        return this;
    }

    @Override
    public SplitTransformationMappingStep<SF,TF> into(String ... outputValueNames)
    {
        // A size fixed earlier, by into(int) or by intoUnbounded (which sets 1), blocks naming the
        // outputs.
        if (this.outputSize > 0) {
            throw new IllegalArgumentException("Output values param has been set.");
        }
        for (String outputValueName : outputValueNames) {
            if (AddonStringUtils.isEmpty(outputValueName)) {
                throw new IllegalArgumentException("Output value name mustn't be null or empty.");
            }
            // Lookup by name uses indexOf, which returns the first match, so a duplicate name
            // could never be reached.
            if (this.outputValueNames.contains(outputValueName)) {
                throw new IllegalArgumentException("Duplicated output value name " +outputValueName+ ".");
            }
            this.outputValueNames.add(outputValueName);
        }
        // The count equals the names given; into("a", "b", "c") gives 3 outputs at indices 0 to 2.
        this.outputSize = outputValueNames.length;
        // A fixed list of outputs means the split is no longer unbounded.
        super.setUnboundedOutputSize(false);
        return this;
    }

    @Override
    public SplitTransformationMappingStep<SF,TF> into(int outputSize)
    {
        //Checks proper output size
        ValidationUtils.requirePositiveInt(outputSize);

        //Checks outputs are not set by names
        if (!this.outputValueNames.isEmpty()) {
            throw new IllegalArgumentException("Output values param has been set.");
        }

        // Only named outputs block this call, so calling into(int) again replaces the earlier
        // size.
        this.outputSize = outputSize;
        super.setUnboundedOutputSize(false);
        return this;
    }

    @Override
    public SplitTransformationMappingStep<SF,TF> intoUnbounded()
    {
        super.setUnboundedOutputSize(true);
        // super.getOutputSize() calls the base method, not this override, so it is always 1 and
        // only index 0 passes the bound check.
        this.outputSize = super.getOutputSize();
        return this;
    }

    @Override
    public int getOutputSize()
    {
        // Stays 0 until into or intoUnbounded is called, so until then every index from 0 up is
        // rejected.
        return this.outputSize;
    }

    @Override
    public ConversionTransformationMappingStep<SF,TF> convert(String outputValueName, ConversionTransformationDefinition<?,?> transformation)
    {
        // The name is turned into an index first, so both overloads go through the same bound
        // check.
        return convert(getOutputValueIndex(outputValueName), transformation);
    }

    @Override
    public ConversionTransformationMappingStep<SF,TF> convert(int outputValueIndex, ConversionTransformationDefinition<?,?> transformation)
    {
        // The index is checked before the next step is created, so an out-of-range index creates
        // nothing.
        checkOutputValueIndex(outputValueIndex);
        TableMappingContext<SF,TF> tableMappingContext = super.getTableMappingContext();
        ConversionTransformationMappingStep<SF,TF> transformationStep = new ConversionTransformationMappingStep<>(transformation, tableMappingContext);
        // The chosen output of this split feeds input 0 of the new step.
        MappingBridge.addMappingLink(tableMappingContext, new MappingLink(this, outputValueIndex, transformationStep, 0));
        return transformationStep;
    }

    @Override
    public AggregateTransformationMappingStep<SF,TF> aggregate(String outputValueName, AggregateTransformationDefinition<?,?> transformation)
    {
        return aggregate(getOutputValueIndex(outputValueName), transformation);
    }

    @Override
    public AggregateTransformationMappingStep<SF,TF> aggregate(int outputValueIndex, AggregateTransformationDefinition<?,?> transformation)
    {
        checkOutputValueIndex(outputValueIndex);
        TableMappingContext<SF,TF> tableMappingContext = super.getTableMappingContext();
        AggregateTransformationMappingStep<SF, TF> transformationStep = new AggregateTransformationMappingStep<>(transformation, tableMappingContext);
        MappingBridge.addMappingLink(tableMappingContext, new MappingLink(this, outputValueIndex, transformationStep, 0));
        return transformationStep;
    }

    @Override
    public SplitTransformationMappingStep<SF,TF> split(String outputValueName, SplitTransformationDefinition<?,?> transformation)
    {
        return split(getOutputValueIndex(outputValueName), transformation);
    }

    @Override
    public SplitTransformationMappingStep<SF,TF> split(int outputValueIndex, SplitTransformationDefinition<?,?> transformation)
    {
        checkOutputValueIndex(outputValueIndex);
        TableMappingContext<SF,TF> tableMappingContext = super.getTableMappingContext();
        SplitTransformationMappingStep<SF,TF> transformationStep = new SplitTransformationMappingStep<>(transformation, tableMappingContext);
        // The nested split starts with no outputs, so its own into must be called before linking
        // from it.
        MappingBridge.addMappingLink(tableMappingContext, new MappingLink(this, outputValueIndex, transformationStep, 0));
        return transformationStep;
    }

    @Override
    public CrossReferenceTransformationMappingStep<SF,TF> crossReference(String outputValueName, CrossReferenceTransformationDefinition<?,?> transformation)
    {
        return crossReference(getOutputValueIndex(outputValueName), transformation);
    }

    @Override
    public CrossReferenceTransformationMappingStep<SF,TF> crossReference(int outputValueIndex, CrossReferenceTransformationDefinition<?,?> transformation)
    {
        checkOutputValueIndex(outputValueIndex);
        TableMappingContext<SF,TF> tableMappingContext = super.getTableMappingContext();
        CrossReferenceTransformationMappingStep<SF,TF> transformationStep = new CrossReferenceTransformationMappingStep<>(transformation, tableMappingContext);
        MappingBridge.addMappingLink(tableMappingContext, new MappingLink(this, outputValueIndex, transformationStep, 0));
        return transformationStep;
    }

    @Override
    public TargetFieldMappingStep<SF,TF> toField(String outputValueName, TF field)
    {
        return toField(getOutputValueIndex(outputValueName), field);
    }

    @Override
    public TargetFieldMappingStep<SF,TF> toField(int outputValueIndex, TF field)
    {
        checkOutputValueIndex(outputValueIndex);
        TableMappingContext<SF,TF> tableMappingContext = super.getTableMappingContext();
        TargetFieldMappingStep<SF,TF> fieldStep = MappingStepBridge.newTargetFieldMappingStep(tableMappingContext, field);
        MappingBridge.addMappingLink(tableMappingContext, new MappingLink(this, outputValueIndex, fieldStep, 0));
        return fieldStep;
    }

    /* Auxiliary methods */

    /**
     * Retrieves the index related to a name of an output value.
     *
     * @param name The name of the output value.
     *
     * @return The index of the output value of the split.
     * @throws IllegalArgumentException Thrown if the name is not one of the output value names.
     */
    int getOutputValueIndex(String name)
    {
        // indexOf uses equals; after into("first", "last"), "last" resolves to 1.
        int index = this.outputValueNames.indexOf(name);
        if (index < 0) {
            // Also thrown when outputs were set only by count, since the name list is then empty.
            throw new IllegalArgumentException("Undefined output value name: " + name);
        }
        return index;
    }

    /**
     * Checks if an index related to an output value is within the bounds of the split's output length.
     *
     * @param index The index to check within the split's output length.
     *
     * @throws IllegalArgumentException Thrown if the specified index exceeds the overall output length.
     */
    void checkOutputValueIndex(int index)
    {
        // Indices run from 0 to outputSize - 1; with 3 outputs, index 3 is rejected.
        if (index >= this.outputSize) {
            throw new IllegalArgumentException(
                "The specified index (" + index + ") is greater than number of outputs (" + this.outputSize + ")");
        }
    }

    @Override
    protected Type getType()
    {
        return Type.INTERMEDIATE_STEP;
    }
}
