/*
 * Singleton conversion from text to a date, built on the abstract string-to-date-time base. It
 * gives this conversion its code, label, description, one string input and one date output.
 * Through overridden hooks it supplies a format-pattern parameter whose default is MM-dd-yyyy, a
 * check that rejects empty patterns or patterns not fully matching REGEX_DATE_FORMAT, and the
 * error label for this conversion.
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
 * This function verifies if the given string matches the Date and then convert the string to
 * corresponding Date object and returns the result.
 *
 * The function also provides the java date\time pattern property while parsing and checking if the
 * string matches with date param.
 */
public final class StringToDate extends AbstractStringToDateTimeTransformationDefinition
{

    // *********************************************************************************
    // CONSTANTS
    // *********************************************************************************
    private static final StringToDate INSTANCE = new StringToDate();

    /**
     * Returns the one shared instance; the private constructor makes this the only way to get it,
     * so every caller works with the same object.
     */
    public static StringToDate getInstance()
    {
        return INSTANCE;
    }

    /**
     * Keep this constructor from reading the static definitions below: INSTANCE is built before
     * they are assigned, so at that point they are still null.
     */
    private StringToDate() {
    }

    /**
     * Public key of the pattern parameter, used as the identifier of the parameter definition
     * below.
     */
    public static final String FORMAT_PATTERN = "Param_Date_Format_Pattern";
    /**
     * The default pattern MM-dd-yyyy reads month, day, then a four-digit year, separated by
     * hyphens.
     */
    private static final ParameterDefinition PARAM_DATE_TIME_PATTERN = new ParameterDefinition(
        StringToDate.FORMAT_PATTERN,
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTransform_DatePattern(),
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTransform_Param_Description(),
        "MM-dd-yyyy");
    /**
     * The output id Output_Parsed_Date is shared with StringToDateTime; only the data type, DATE
     * here, tells the two outputs apart.
     */
    private static final InputDefinition INPUT_DEFINITION = new InputDefinition(
        "Input_String",
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTransform_Input_Name(),
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTransform_Input_Description(),
        DefaultDataTypes.STRING,
        false);
    private static final OutputDefinition OUTPUT_DEFINITION = new OutputDefinition(
        "Output_Parsed_Date",
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTransform_Output_Name(),
        DintAPIInfoMessages.get_Dint_Transform_StringToDateTransform_Output_Description(),
        DefaultDataTypes.DATE,
        false);
    private static final String CODE = "[ON] String To Date Conversion";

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
        return DintAPIInfoMessages.get_Dint_Transform_StringToDateTransform_Label();
    }

    @Override
    public UserMessage getDescription()
    {
        return DintAPIInfoMessages.get_Dint_Transform_StringToDateTransform_Description();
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
        // Hands the base class this conversion's pattern parameter, including its date-only
        // default.
        return PARAM_DATE_TIME_PATTERN;
    }

    @Override
    protected void validatePatternParam(String param) throws DataIntegrationException
    {
        // The || short-circuits, so the regex runs only on a non-empty pattern; matches() needs
        // the whole pattern to fit REGEX_DATE_FORMAT, not just a prefix.
        if(AddonStringUtils.isEmpty(param)
            || !APIConstants.DateTimeFormat.REGEX_DATE_FORMAT.matcher(param).matches())
        {
            // The rejected pattern is put into the message so the user can see which value was
            // refused.
            throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_StringToDateTransform_InvalidParamError(param));
        }
    }

    @Override
    protected UserMessage getErrorLabel()
    {
        // Date-specific label, kept separate from the date-time conversion's label.
        return DintAPIErrorMessages.get_Dint_Transform_StringToDateFunction_ErrorLabel();
    }
}
