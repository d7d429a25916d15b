/*
 * Defines the datetime-to-text conversion as a single shared instance built on the abstract
 * date-to-string base. It supplies a datetime input, a string output and one pattern parameter.
 * The default pattern is month, day and year, a literal T, then 24-hour hours, minutes and
 * seconds. Before the base compiles a pattern, validatePatternParam requires it to be non-empty
 * and to match the datetime expression from APIConstants.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.APIConstants;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.utils.AddonStringUtils;

/**
 * Transformation which converts a datetime value to a string value, based on the java date-format pattern.
 *
 *
 */

public final class DateTimeToString extends AbstractDateTimeToStringTransformationDefinition{

    /**
     * The private constructor keeps this the only instance. The base builds a new function with
     * its own formatter on each getFunction call, so the shared definition holds no formatting
     * state.
     */
    private static final DateTimeToString INSTANCE = new DateTimeToString();
    public static DateTimeToString getInstance()
    {
        return INSTANCE;
    }

    private DateTimeToString() {}

    @Override
    public String getCode()
    {
        return CODE;
    }

    @Override
    public UserMessage getLabel()
    {
        return DintAPIInfoMessages.get_Dint_Transform_DateTimeToStringTransform_Label();
    }

    @Override
    public UserMessage getDescription()
    {
        return DintAPIInfoMessages.get_Dint_Transform_DateTimeToStringTransform_Description();
    }

    private static final InputDefinition INPUT_DEFINITION = new InputDefinition(
            "Input_Date",
            DintAPIInfoMessages.get_Dint_Transform_DateTimeToStringTransform_Input_Name(),
            DintAPIInfoMessages.get_Dint_Transform_DateTimeToStringTransform_Input_Description(),
            DefaultDataTypes.DATE_TIME,
            false
            );
    @Override
    public InputDefinition getInputDefinition()
    {
        return INPUT_DEFINITION;
    }

    /**
     * This code identifies the transformation and differs from the date-only variant's code.
     */
    private static final String CODE = "[ON] Date Time Conversion";
    /**
     * The parameter name is public so configuration can refer to it. Setup looks up the pattern
     * value under this name.
     */
    public static final String FORMAT_PATTERN = "Param_Date_Time_Format_Pattern";
    /**
     * In the default pattern, the quoted T is copied literally into the output, and HH gives hours
     * from 0 to 23.
     */
    private static final ParameterDefinition PARAM_DATE_TIME_PATTERN = new ParameterDefinition(
            FORMAT_PATTERN,
            DintAPIInfoMessages.get_Dint_Transform_DateTimeToStringTransform_DateTimePattern(),
            DintAPIInfoMessages.get_Dint_Transform_DateTimeToStringTransform_Param_Description(),
            "MM-dd-yyyy'T'HH:mm:ss"
            );
    @Override
    protected ParameterDefinition getParamDateTimePattern()
    {
        return PARAM_DATE_TIME_PATTERN;
    }

    @Override
    protected void validatePatternParam(String pattern) throws DataIntegrationException
    {
        // Empty text is rejected before the expression is tried. The rejected pattern is included
        // in the error message.
        if(AddonStringUtils.isEmpty(pattern)
               || !APIConstants.DateTimeFormat.REGEX_DATE_TIME_FORMAT.matcher(pattern).matches())
            throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_DateTimeToStringTransform_InvalidParamError(pattern));
    }

    /**
     * Declares one non-array string output that carries the formatted text.
     */
    private static final OutputDefinition OUTPUT_DEFINITION = new OutputDefinition(
            "Output_Formatted_String",
            DintAPIInfoMessages.get_Dint_Transform_DateTimeToStringTransform_Output_Name(),
            DintAPIInfoMessages.get_Dint_Transform_DateTimeToStringTransform_Output_Description(),
            DefaultDataTypes.STRING,
            false
            );
    /**
     * {@inheritDoc}
     */
    @Override
    public final OutputDefinition getOutputDefinition()
    {
        return OUTPUT_DEFINITION;
    }
}
