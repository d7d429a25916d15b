package com.valbenia.addon.dint.transformation.split;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationBridge;
import com.valbenia.addon.dint.transformation.TransformationCategory;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.ValidatableDefinition;

import java.util.List;

/**
 * This is the base for split transformations: one single value in, a list of values out. The
 * category and the validation are final, so subclasses cannot change them.
 */
public abstract class SplitTransformationDefinition<I, O> extends ValidatableDefinition
        implements TransformationDefinition<I, List<O>>
{
    /**
     * Define the function type, as SPLIT
     * 
     * @return the category of the transformation
     */
    @Override
    public final TransformationCategory getTransformationCategory()
    {
        return TransformationCategory.SPLIT;
    }

    /**
     * Validate the definition:
     * <ul>
     * <li>The input definition mustn't be multi-valued</li>
     * <li>The output definition mustn't NOT be multi-valued (it must be a list, containing the split values)</li>
     * </ul>
     */
    @Override
    protected final boolean isValid()
    {
        // The class name only feeds the log messages, so the failing definition can be identified.
        String className = this.getClass().getName();
        InputDefinition input = getInputDefinition();
        OutputDefinition output = getOutputDefinition();
        // Check input definition and output definition
        if (input == null || output == null)
        {
            DintLogger.getLoggingCategory().error("Input definition and output definition of a split transformation cannot be null: " + className);
            return false;
        }

        // Check multi valued
        if (input.getType() == null || input.isMultiValued())
        {
            DintLogger.getLoggingCategory().error("Input definition of a split transformation must be a single value: " + className);
            return false;
        }

        // An output with no type fails here, just as a single-valued output does.
        if (!(output.getType() != null && output.isMultiValued()))
        {
            DintLogger.getLoggingCategory().error("Output definition of a split transformation must be a list: " + className);
            return false;
        }

        // This is reached only when the structural checks pass. The value-class check runs last.
        return TransformationBridge.hasValidInputAndOutputValueClasses(this);
    }
}
