/*
 * Converts a string into a BigDecimal, using a number pattern fixed per instance. Parsing is
 * delegated to NumberConversionUtil. A null or zero-length input gives null, and any exception
 * raised while parsing is wrapped in a DataIntegrationException that names the input. Its code,
 * label and the texts of its input and output definitions are all built from plain constant
 * strings rather than message bundles.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.NumberConversionUtil;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.math.BigDecimal;

/**
 * This function converts the given string to a decimal number and returns the result. The
 * function also uses the given number pattern while conversion.
 */
public final class StringToDecimalConversion extends ConversionTransformationDefinition<String, BigDecimal> {

    // *********************************************************************************
    // CONSTANTS
    // *********************************************************************************

    private static final String INPUT_OF_STRING_TO_DECIMAL_CONVERSION = "InputOfStringToDecimalConversion";
    /**
     * Each identifier string serves as its definition's id and also as that definition's label and
     * description text.
     */
    private static final String OUTPUT_OF_STRING_TO_DECIMAL_CONVERSION = "OutputOfStringToDecimalConversion";

    /**
     * Declares one decimal output; the input definition below declares one string input.
     */
    private static final OutputDefinition OUTPUT_DEFINITION = new OutputDefinition(
        OUTPUT_OF_STRING_TO_DECIMAL_CONVERSION,
        UserMessage.createInfo(OUTPUT_OF_STRING_TO_DECIMAL_CONVERSION),
        UserMessage.createInfo(OUTPUT_OF_STRING_TO_DECIMAL_CONVERSION),
        DefaultDataTypes.DECIMAL,
        false);

    private static final InputDefinition INPUT_DEFINITION = new InputDefinition(
        INPUT_OF_STRING_TO_DECIMAL_CONVERSION,
        UserMessage.createInfo(INPUT_OF_STRING_TO_DECIMAL_CONVERSION),
        UserMessage.createInfo(INPUT_OF_STRING_TO_DECIMAL_CONVERSION),
        DefaultDataTypes.STRING,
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
    public StringToDecimalConversion(String pattern) {
        // Stored as given and used unchanged on every call; this class passes it straight to
        // NumberConversionUtil without checking it.
        this.pattern = pattern;
    }

    // *********************************************************************************
    // INTERFACE: TRANSFORMATION
    // *********************************************************************************

    @Override
    public String getCode() {
        return "StringToDecimalConversion";
    }

    @Override
    public UserMessage getLabel() {
        // The label text is simply the code, StringToDecimalConversion.
        return UserMessage.createInfo(getCode());
    }

    @Override
    public InputDefinition getInputDefinition()
    {
        return INPUT_DEFINITION;
    }

    @Override
    public OutputDefinition getOutputDefinition()
    {
        return OUTPUT_DEFINITION;
    }

    // *********************************************************************************
    // OVERRIDDEN HOOKS
    // *********************************************************************************

    @Override
    public TransformationFunction<String, BigDecimal> getFunction() {
        return context ->
        {
            // Call to get input value
            String inputValue = context.getInputValue();
            // Only null and zero-length strings short-circuit to null; a whitespace-only string is
            // not caught here and goes on to the parser.
            if(inputValue == null || inputValue.isEmpty()) {
                return null;
            }
            try {
                // The lambda reads this instance's pattern field, so each instance parses with the
                // pattern it was built with.
                return NumberConversionUtil.convertStringToDecimal(inputValue, pattern);
            } catch (Exception ex) {
                // Catching Exception wraps any parse failure, checked or unchecked, in a
                // DataIntegrationException that keeps the original exception as its cause and
                // names the failing input in its message.
                throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Service_Transform_StringToDecimal(inputValue), ex);
            }
        };
    }
}
