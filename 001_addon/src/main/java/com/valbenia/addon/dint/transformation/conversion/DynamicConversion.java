/*
 * Wraps a caller-supplied one-argument function as a conversion transformation on untyped values.
 * The constructor stores a name, which doubles as the transformation code, and the function.
 * getFunction returns a lambda that applies that function to each input value.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.util.function.UnaryOperator;

/**
 * <p>
 * A transformation which allows injecting a simple conversion function to transform a value.
 * </p>
 *
 *
 */
public final class DynamicConversion extends ConversionTransformationDefinition<Object, Object>
{
    public DynamicConversion(
        String name,
        UnaryOperator<Object> function
    )
    {
        this.name = name;
        this.function = function;
    }

    private final String name;
    /**
     * The function is applied once per transformed value. Null inputs are passed straight to it,
     * so it must handle them itself.
     */
    private final UnaryOperator<Object> function;
    private InputDefinition  inputDefinition;
    private OutputDefinition outputDefinition;

    @Override
    public String getCode()
    {
        return name;
    }

    @Override
    public UserMessage getLabel()
    {
        // Every instance has the same label; only the code tells instances apart.
        return UserMessage.createInfo("Dynamic Conversion");
    }

    @Override
    public InputDefinition getInputDefinition()
    {
        return inputDefinition;
    }

    @Override
    public OutputDefinition getOutputDefinition()
    {
        return outputDefinition;
    }

    @Override
    public TransformationFunction<Object, Object> getFunction()
    {
        return execCtx -> function.apply(execCtx.getInputValue());
    }
}
