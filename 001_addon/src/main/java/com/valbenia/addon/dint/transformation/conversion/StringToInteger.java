/*
 * Converts a string into an Integer, using a number pattern fixed per instance and passed to
 * NumberConversionUtil. Input that AddonStringUtils.isEmpty reports as empty gives null. Any
 * exception raised while parsing becomes a DataIntegrationException that names the input and keeps
 * the cause. The code, label and the definitions of one string input and one integer output come
 * from constants and message bundles.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.NumberConversionUtil;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * This function will try to convert the string to integer and returns the result. The function also
 * provides java pattern property while conversion.
 */
public final class StringToInteger extends ConversionTransformationDefinition<String, Integer> {

    // *********************************************************************************
    // CONSTANTS
    // *********************************************************************************

    private static final InputDefinition INPUT_STRING = new InputDefinition(
    	"Input_String",
        DintAPIInfoMessages.get_Dint_Transform_StringToIntegerTransform_Input_Label(),
        null,
        DefaultDataTypes.STRING,
        false);
    /**
     * The output id Output_Integer and the INTEGER type describe what the function returns.
     */
    private static final OutputDefinition OUTPUT_INTEGER = new OutputDefinition(
    	"Output_Integer",
        DintAPIInfoMessages.get_Dint_Transform_StringToIntegerTransform_Output_Label(),
        null,
        DefaultDataTypes.INTEGER,
        false);

	// *********************************************************************************
    // CONSTRUCTOR / INITIALIZATION
    // *********************************************************************************
    private final String pattern;

    /**
     * Creates the conversion with the given number pattern.
     *
     * @param pattern
     *            the number pattern used while conversion
     */
    public StringToInteger(String pattern) {
        // Stored as given and captured by the function on every call; this class applies no check
        // of its own.
        this.pattern = pattern;
    }

    // *********************************************************************************
    // INTERFACE: TRANSFORMATION
    // *********************************************************************************

    @Override
    public String getCode()
    {
        // The code string is fixed, and it is not tied to the pattern, so instances with different
        // patterns report the same code.
        return "[ON] String To Integer";
    }

    @Override
    public UserMessage getLabel()
    {
        return DintAPIInfoMessages.get_Dint_Transform_StringToIntegerTransform_Label();
    }

    @Override
    public InputDefinition getInputDefinition()
    {
    	return INPUT_STRING;
    }

    @Override
    public OutputDefinition getOutputDefinition()
    {
    	return OUTPUT_INTEGER;
    }

    // *********************************************************************************
    // OVERRIDDEN HOOKS
    // *********************************************************************************
    @Override
    public TransformationFunction<String, Integer> getFunction() {
        return context -> {
            // Declared before the try so the parsed value can be returned after the catch block.
            Integer convInt;
            String s = context.getInputValue();
            
            // AddonStringUtils.isEmpty decides which inputs count as absent; those return null
            // rather than an error.
            if (AddonStringUtils.isEmpty(s)) {
                return null;
            }
            
            try {
                // Delegates the parsing to NumberConversionUtil with this instance's pattern.
                convInt = NumberConversionUtil.convertStringToInteger(s, pattern);
            } catch (Exception ex) {
                // The message names the input as read from the context, and the original exception
                // is kept as the cause.
                throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_StringToIntegerTransform_InvalidParamError(context.getInputValue()), ex);
            }
            // Reached only when parsing succeeded, so the value returned is whatever
            // NumberConversionUtil produced.
            return convInt;
        };
    }
}
