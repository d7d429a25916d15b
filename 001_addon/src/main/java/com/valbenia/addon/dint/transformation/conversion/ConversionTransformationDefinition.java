/*
 * Serves as the base for type-conversion transformations, fixes their category to conversion and
 * checks that a definition is well formed. isValid first checks that the input and output
 * definitions exist, then that both carry a data type. It logs the first problem it finds and
 * returns false. Only when both checks pass does it hand the value-class check to
 * TransformationBridge.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.valbenia.addon.dint.common.DintLogger;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationBridge;
import com.valbenia.addon.dint.transformation.TransformationCategory;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.ValidatableDefinition;

/**
 * Base class for datatype conversion transformations.
 *
 * @param <I> input java_type
 * @param <O> output java_type
 *
 */

public abstract class ConversionTransformationDefinition<I, O> extends ValidatableDefinition implements TransformationDefinition<I, O>{

    @Override
    public final TransformationCategory getTransformationCategory()
    {
        return TransformationCategory.CONVERSION;
    }

    @Override
    protected boolean isValid()
    {
        String message = null;
        // The concrete class name is appended to each message so the log identifies which subclass
        // failed.
        String category = getClass().getName();
        InputDefinition input = getInputDefinition();
        OutputDefinition output = getOutputDefinition();
        if(null == input || null == output)
        {
            message = "Input definition and output definition of a conversion transformation cannot be null: " + category;
        }
        // The definitions are checked before their types are read below, because reading a type
        // from a null definition would throw.
        if(null != message)
        {
            DintLogger.getLoggingCategory().error(message);
            return false;
        }
        DataType inputDataType = input.getType();
        DataType outputDataType = output.getType();

        // The input type is checked first, so when both types are null only the input message is
        // logged.
        if(null == inputDataType)
        {
            message = "Input definition data type cannot be null: "  + category;
        }

        else if(null == outputDataType)
        {
            message = "Output definition data type cannot be null: " + category;
        }

        if(null != message)
        {
            DintLogger.getLoggingCategory().error(message);
            return false;
        }

        return TransformationBridge.hasValidInputAndOutputValueClasses(this);
    }
}
