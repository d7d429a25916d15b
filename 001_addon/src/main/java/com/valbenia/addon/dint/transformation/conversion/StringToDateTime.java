/*
 * Singleton conversion from text to a date-time, built on the same abstract string-to-date-time
 * base as StringToDate. It differs from the date conversion in its parameter key, its default
 * pattern, which adds a time part, its DATE_TIME output type, its validation regex and its
 * messages. Through overridden hooks it supplies the pattern parameter, a check that rejects empty
 * patterns or patterns not fully matching REGEX_DATE_TIME_FORMAT, and the error label.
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
 * This function verifies if the given string matches the DateTime and then convert the string to
 * corresponding DateTime object and returns the result.
 * <p>
 * The function also provides the java date\time pattern property while parsing and checking if the
 * string matches with given date time pattern.
 */
public final class StringToDateTime extends AbstractStringToDateTimeTransformationDefinition
{

    // *********************************************************************************
    // CONSTANTS
    // *********************************************************************************
    private static final StringToDateTime INSTANCE = new StringToDateTime();

    /**
     * Returns the one shared instance; the private constructor makes this the only way to get it,
     * so every caller works with the same object.
     */
    public static StringToDateTime getInstance()
    {
        return INSTANCE;
    }

    /**
     * Keep this constructor from reading the static definitions below: INSTANCE is built before
     * they are assigned, so at that point they are still null.
     */
    private StringToDateTime() {
    }

    /**
     * Public key of the pattern parameter; it differs from StringToDate's key so the two
     * parameters stay distinct.
     */
    public static final String FORMAT_PATTERN = "Param_Date_Time_Format_Pattern";
    /**
     * In the default MM-dd-yyyy'T'HH:mm:ss, the quoted T is a literal letter between the date and
     * a 24-hour time with seconds.
     */
    private static final ParameterDefinition PARAM_DATE_TIME_PATTERN = new ParameterDefinition(
        StringToDateTime.FORMAT_PATTERN,
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTimeTransform_DateTimePattern(),
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTimeTransform_Param_Description(),
        "MM-dd-yyyy'T'HH:mm:ss");
    /**
     * Same input id, Input_String, as the other string conversions here; only the label and
     * description texts are date-time specific.
     */
    private static final InputDefinition INPUT_DEFINITION = new InputDefinition(
        "Input_String",
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTimeTransform_Input_Name(),
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTimeTransform_Input_Description(),
        DefaultDataTypes.STRING,
        false);
    /**
     * The output id Output_Parsed_Date matches StringToDate's; the DATE_TIME type is what marks
     * this output as a date-time.
     */
    private static final OutputDefinition OUTPUT_DEFINITION = new OutputDefinition(
        "Output_Parsed_Date",
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTimeTransform_Output_Name(),
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTimeTransform_Output_Description(),
        DefaultDataTypes.DATE_TIME,
        false);
    private static final String CODE = "[ON] String To Date Time Conversion";

    // *********************************************************************************
    // INTERFACE: TRANSFORMATION
    // *********************************************************************************

    @Override
    public String getCode()
    {
        return CODE;
    }

    @Override
    public UserMessage getLabel()
    {
        return DintAPIInfoMessages.get_Dint_Transform_StringToDateTimeTransform_Label();
    }

    @Override
    public UserMessage getDescription()
    {
        return DintAPIInfoMessages.get_Dint_Transform_StringToDateTimeTransform_Description();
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
    protected ParameterDefinition getParamDateTimePattern()
    {
        // Hands the base class this conversion's pattern parameter, including its date-time
        // default.
        return PARAM_DATE_TIME_PATTERN;
    }

    @Override
    protected void validatePatternParam(String param) throws DataIntegrationException
    {
        // The || short-circuits, so the regex runs only on a non-empty pattern; matches() needs
        // the whole pattern to fit REGEX_DATE_TIME_FORMAT, not just a prefix.
        if(AddonStringUtils.isEmpty(param)
            || !APIConstants.DateTimeFormat.REGEX_DATE_TIME_FORMAT.matcher(param).matches())
        {
            // The rejected pattern is put into the message so the user can see which value was
            // refused.
            throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_StringToDateTimeTransform_InvalidParamError(param));
        }
    }

    @Override
    protected UserMessage getErrorLabel()
    {
        // Date-time label, kept separate from the date conversion's label.
        return DintAPIErrorMessages.get_Dint_Transform_StringToDateTimeFunction_ErrorLabel();
    }
}
