/*
 * Converts a Boolean input into its text form. It is exposed through a single shared instance with
 * fixed, non-array input and output definitions.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;

/**
 * Transformation which converts boolean values to string.
 *
 *
 */

public final class BooleanToString extends ConversionTransformationDefinition<Boolean, String>
{
    /**
     * The constructor is private, so this eagerly built object is the only instance. The function
     * it returns keeps no per-call state, so one shared instance is enough.
     */
    private static final BooleanToString  INSTANCE = new BooleanToString();
    public  static BooleanToString getInstance() {return INSTANCE;}

    private BooleanToString() {}

    @Override
    public String getCode()
    {
        return "[ON] Boolean To String";
    }

    @Override
    public UserMessage getLabel()
    {
        return UserMessage.createInfo("Boolean to String Transformation");
    }


    /**
     * Declares one non-array Boolean input. The null argument leaves the input without a
     * description.
     */
    private static final InputDefinition INPUT = new InputDefinition(
            "Input_Boolean",
            UserMessage.createInfo("Input Boolean"),
            null,
            DefaultDataTypes.BOOLEAN,
            false
            );

    @Override
    public InputDefinition getInputDefinition()
    {
        return INPUT;
    }

    /**
     * Declares one non-array string output that receives the converted text.
     */
    private static final OutputDefinition OUTPUT = new OutputDefinition(
            "Output_Boolean_To_String",
            UserMessage.createInfo("Output Boolean to String"),
            null,
            DefaultDataTypes.STRING,
            false
            );

    @Override
    public OutputDefinition getOutputDefinition()
    {
        return OUTPUT;
    }

    @Override
    public TransformationFunction<Boolean, String> getFunction()
    {
        return exectCtx -> {
            Boolean boolValue = exectCtx.getInputValue();
            // Boolean.toString gives the text true or false. A missing input yields null rather
            // than a string.
            return boolValue==null? null : boolValue.toString();
        };
    }

}
