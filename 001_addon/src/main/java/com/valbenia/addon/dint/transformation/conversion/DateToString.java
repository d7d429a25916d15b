/*
 * Defines the date-only text conversion as one shared instance built on the abstract
 * date-to-string base. It supplies a date input, a string output and a single pattern parameter.
 * The default pattern is a two-digit month, two-digit day and four-digit year separated by
 * hyphens. validatePatternParam requires a non-empty pattern that matches the date-only expression
 * from APIConstants, and this check runs before the base compiles the pattern.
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
 * Transformation which converts a date value to a string value, based on the java date-format pattern.
 *
 *
 */

public final class DateToString extends AbstractDateTimeToStringTransformationDefinition{

    /**
     * The private constructor keeps this the only instance.
     */
    private static final DateToString INSTANCE = new DateToString();
    public static DateToString getInstance()
    {
        return INSTANCE;
    }

    private DateToString() {}

    @Override
    public String getCode()
    {
        return CODE;
    }

    @Override
    public UserMessage getLabel()
    {
        return DintAPIInfoMessages.get_Dint_Transform_DateToStringTransform_Label();
    }

    @Override
    public UserMessage getDescription()
    {
        return DintAPIInfoMessages.get_Dint_Transform_DateToStringTransform_Description();
    }

    /**
     * The input is typed as DATE rather than DATE_TIME, while the Java value still arrives as a
     * Date.
     */
    private static final InputDefinition INPUT_DEFINITION = new InputDefinition(
            "Input_Date",
            DintAPIInfoMessages.get_Dint_Transform_DateToStringTransform_Input_Name(),
            DintAPIInfoMessages.get_Dint_Transform_DateToStringTransform_Input_Description(),
            DefaultDataTypes.DATE,
            false
            );
    @Override
    public InputDefinition getInputDefinition()
    {
        return INPUT_DEFINITION;
    }

    private static final String CODE = "[ON] Date Conversion";
    /**
     * Setup looks up the configured pattern under this name, which differs from the datetime
     * variant's parameter name.
     */
    public static final String FORMAT_PATTERN = "Param_Date_Format_Pattern";
    /**
     * The field keeps a datetime-style name but holds the date pattern parameter. With the default
     * pattern, single-digit months and days are zero-padded to two digits.
     */
    private static final ParameterDefinition PARAM_DATE_TIME_PATTERN = new ParameterDefinition(
            FORMAT_PATTERN,
            DintAPIInfoMessages.get_Dint_Transform_DateToStringTransform_DatePattern(),
            DintAPIInfoMessages.get_Dint_Transform_DateToStringTransform_Param_Description(),
            "MM-dd-yyyy"
            );
    @Override
    protected ParameterDefinition getParamDateTimePattern()
    {
        return PARAM_DATE_TIME_PATTERN;
    }

    @Override
    protected void validatePatternParam(String pattern) throws DataIntegrationException
    {
        // This check uses REGEX_DATE_FORMAT rather than the datetime expression. Empty text is
        // refused before the expression is tried.
        if(AddonStringUtils.isEmpty(pattern)
               || !APIConstants.DateTimeFormat.REGEX_DATE_FORMAT.matcher(pattern).matches())
            throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_DateToStringTransform_InvalidParamError(pattern));
    }

    private static final OutputDefinition OUTPUT_DEFINITION = new OutputDefinition(
            "Output_Formatted_String",
            DintAPIInfoMessages.get_Dint_Transform_DateToStringTransform_Output_Name(),
            DintAPIInfoMessages.get_Dint_Transform_DateToStringTransform_Output_Description(),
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
