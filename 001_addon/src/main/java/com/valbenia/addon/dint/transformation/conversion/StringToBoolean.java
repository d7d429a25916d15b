/*
 * Converts a string to a Boolean without ever failing: the input is trimmed, and only the words
 * true or false, in any letter case, produce a Boolean. Every other input, including null, empty
 * or unrecognised text, yields null. The static definitions describe one string input and one
 * boolean output, and the code and label identify the conversion.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * This function verifies if the given string matches the boolean value (true or false, ignoring
 * case and surrounding whitespace) and then convert the string to appropriate boolean value and
 * returns the result. Any other value gives {@code null}.
 */
public final class StringToBoolean extends ConversionTransformationDefinition<String, Boolean> {

    // *********************************************************************************
    // CONSTANTS
    // *********************************************************************************

    private static final String TRUE = String.valueOf(Boolean.TRUE);
    /**
     * Both constants come from String.valueOf on Boolean, so they are the lowercase words true and
     * false; because the comparison ignores case, TRUE and False also match.
     */
    private static final String FALSE = String.valueOf(Boolean.FALSE);

    private static final InputDefinition INPUT_STRING = new InputDefinition(
        "Input_String",
        DintAPIInfoMessages.get_Dint_Transform_StringToBooleanTransform_Input_Label(),
        null,
        DefaultDataTypes.STRING,
        false);
    private static final OutputDefinition OUTPUT_BOOLEAN = new OutputDefinition(
        "Output_Boolean",
        DintAPIInfoMessages.get_Dint_Transform_StringToBooleanTransform_Output_Label(),
        null,
        DefaultDataTypes.BOOLEAN,
        false);

    // *********************************************************************************
    // INTERFACE: TRANSFORMATION
    // *********************************************************************************

    @Override
    public String getCode()
    {
        return "[ON] String To Boolean";
    }

    @Override
    public UserMessage getLabel()
    {
        return DintAPIInfoMessages.get_Dint_Transform_StringToBooleanTransform_Label();
    }
    
    @Override
    public InputDefinition getInputDefinition()
    {
        return INPUT_STRING;
    }

    @Override
    public OutputDefinition getOutputDefinition()
    {
        return OUTPUT_BOOLEAN;
    }

    // *********************************************************************************
    // OVERRIDDEN HOOKS
    // *********************************************************************************

    @Override
    public TransformationFunction<String, Boolean> getFunction() {
        return context -> {
            String inputValue = context.getInputValue();
            if (inputValue != null) {
                // Trimming first lets a value such as " True " match; a null input skips this step
                // and is handled by the test below.
                inputValue = inputValue.trim();
            }
            // Boolean.valueOf is reached only after the input is known to be true or false, so
            // other text never turns silently into false: "yes" returns null, while " FALSE "
            // returns Boolean.FALSE.
            return AddonStringUtils.isEmpty(inputValue) || !(TRUE.equalsIgnoreCase(inputValue) || FALSE.equalsIgnoreCase(inputValue)) ? null : Boolean.valueOf(inputValue);
        };
    }
}
