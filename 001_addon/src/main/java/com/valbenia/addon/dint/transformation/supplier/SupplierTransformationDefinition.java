/*
 * Base for transformations that produce a value without any input. The input definition is fixed
 * to null, and validation only requires an output definition.
 */
package com.valbenia.addon.dint.transformation.supplier;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.ValidatableDefinition;

public abstract class SupplierTransformationDefinition<O> extends ValidatableDefinition
        implements TransformationDefinition<Void, O>
{

    /**
     * No input is allowed for a supplier
     */
    @Override
    public final InputDefinition getInputDefinition()
    {
        // Final, so subclasses cannot declare an input.
        return null;
    }

    /**
     * An existing output definition is required
     */
    @Override
    protected final boolean isValid()
    {
        String className = this.getClass().getName();
        OutputDefinition outputDefinition = getOutputDefinition();

        // A missing output is logged with the concrete class name and fails validation; no other
        // property of the output is checked here.
        if (outputDefinition == null)
        {
            DintLogger.getLoggingCategory().error("Output definition of a supplier transformation cannot be null: " + className);
            return false;
        }

        return true;
    }
}
