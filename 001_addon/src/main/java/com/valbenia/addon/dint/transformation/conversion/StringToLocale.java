/*
 * Singleton conversion from text to a java.util.Locale. Input that AddonStringUtils.isEmpty
 * reports as empty gives null. Text containing an underscore is parsed by LocaleUtils.toLocale as
 * a full locale code, and any other text becomes a Locale with that text as its language. Any
 * exception raised inside the function is turned into a DataIntegrationException that names the
 * input.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.lang3.LocaleUtils;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.Locale;

/**
 * This transformation attempts to convert the string to the locale value, if the conversion
 * fails it throws a {@link DataIntegrationException}.
 */
public final class StringToLocale extends ConversionTransformationDefinition<String, Locale>
{

    // *********************************************************************************
    // CONSTANTS
    // *********************************************************************************

    private static final InputDefinition INPUT_STRING = new InputDefinition(
    	"Input_String",
        DintAPIInfoMessages.get_Dint_Transform_StringToLocaleTransform_Input_Label(),
        null,
        DefaultDataTypes.STRING,
        false);
    private static final OutputDefinition OUTPUT_LOCALE = new OutputDefinition(
    	"Output_Locale",
        DintAPIInfoMessages.get_Dint_Transform_StringToLocaleTransform_Output_Label(),
        null,
        DefaultDataTypes.LOCALE,
        false);
    
    // *********************************************************************************
    // CONSTRUCTOR / INITIALIZATION
    // *********************************************************************************

    private static final StringToLocale INSTANCE = new StringToLocale();

    /**
     * Returns the one shared instance; the private constructor makes this the only way to get it.
     */
    public static StringToLocale getInstance()
    {
        return INSTANCE;
    }

    /**
     * The constructor is empty, so creating INSTANCE before the definitions have been assigned
     * causes no problem.
     */
    private StringToLocale() {
    }

    // *********************************************************************************
    // INTERFACE: TRANSFORMATION
    // *********************************************************************************

    @Override
    public String getCode()
    {
        return "[ON] String To Locale";
    }

    @Override
    public UserMessage getLabel()
    {
        return DintAPIInfoMessages.get_Dint_Transform_StringToLocaleTransform_Label();
    }

    @Override
    public InputDefinition getInputDefinition()
    {
    	return INPUT_STRING;
    }

    @Override
    public OutputDefinition getOutputDefinition()
    {
    	return OUTPUT_LOCALE;
    }

    // *********************************************************************************
    // OVERRIDDEN HOOKS
    // *********************************************************************************

    @Override
    public TransformationFunction<String, Locale> getFunction() {
        return context ->
        {
            // The emptiness check sits inside the try, so even an exception raised by it would be
            // reported as an invalid locale.
            try
            {
                // Call to get input value
                if (AddonStringUtils.isEmpty(context.getInputValue()))
                {
                    return null;
                }
                // Tracing the choice: "fr_CA" contains an underscore and goes to LocaleUtils,
                // giving language fr and country CA, while "de" becomes new Locale("de"). The
                // Locale constructor does not validate its argument, so text such as xyz gives a
                // Locale with that language instead of an error.
                String stringInput = context.getInputValue();
                // A value containing "_" is parsed as a full locale code, otherwise it is used as
                // the language.

                return stringInput.contains("_") ? LocaleUtils.toLocale(stringInput) : new Locale(stringInput);
                
            }
            catch (Exception ex)
            {
                // Any failure, for example LocaleUtils rejecting a malformed underscore code, is
                // reported here, and only the input value is carried into the message.
                throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_StringToLocaleTransform_InvalidParamError(context.getInputValue()));
            }
        };

    }

}
