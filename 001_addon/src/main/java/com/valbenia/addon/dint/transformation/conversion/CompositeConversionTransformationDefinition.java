/*
 * Lets a conversion definition chain an optional inner conversion that adapts a value from one
 * data type to another. Its input and output definitions are assigned by callers rather than fixed
 * in the class. Subclasses call convert to push a value through the inner function within the
 * current session. The definitions stay null until setInput and setOutput are called, so those
 * setters must run before the definition is described or used.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationCategory;
import com.valbenia.addon.dint.transformation.TransformationDefinition;
import com.valbenia.addon.dint.transformation.TransformationExecutionContextImpl;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.service.Session;

/**
 * This definition supports conversion transformations that require another
 * conversion transformation to deal with the data types of the input and output.
 *
 * @param <I> Input data type.
 * @param <O> Output data type.
 *
 */
public abstract class CompositeConversionTransformationDefinition<I, O> implements TransformationDefinition<I, O>
{
    /**
     * A null function is allowed and makes convert return each value unchanged.
     */
    protected CompositeConversionTransformationDefinition(TransformationFunction<Object, Object> dataTypeConversionFunction)
    {
        this.dataTypeConversionFunction = dataTypeConversionFunction;
    }

    private final TransformationFunction<Object, Object> dataTypeConversionFunction;
    private InputDefinition input;
    private OutputDefinition output;

    @Override
    public TransformationCategory getTransformationCategory()
    {
        return TransformationCategory.CONVERSION;
    }

    @Override
    public final InputDefinition getInputDefinition()
    {
        return input;
    }

    /**
     * Each call replaces the previous input definition. The name and label are always Input; only
     * the data type and array flag vary.
     */
    public final void setInput(DataType input, boolean isArray)
    {
        this.input = new InputDefinition(
            "Input",
            UserMessage.createInfo("Input"),
            null,
            input,
            isArray
        );
    }

    @Override
    public final OutputDefinition getOutputDefinition()
    {
        return output;
    }

    /**
     * Each call replaces the previous output definition. The name and label are always Output;
     * only the data type and array flag vary.
     */
    public final void setOutput(DataType output, boolean isArray)
    {
        this.output = new OutputDefinition(
            "Output",
            UserMessage.createInfo("Output"),
            null,
            output,
            isArray
        );
    }

    protected final Object convert(Session session, Object value) throws DataIntegrationException
    {
        if (dataTypeConversionFunction == null)
        {
            return value;
        }

        else
        {
            // The value is wrapped in a new execution context bound to the given session, so the
            // inner function receives it as its own input.
            return dataTypeConversionFunction
                .transform(new TransformationExecutionContextImpl<>(session, value));
        }
    }
}
