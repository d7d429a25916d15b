package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.util.Locale;

/**
 * Transformation which can convert Integer value to string value based on number format.
 * <p>
 *  If no Locale is specified when creating instance of this transformation,
 *  the output value is simply the string form of the input value.
 *  Otherwise the input value is formatted for the specified Locale.
 * </p>
 *
 *
 */
public final class IntegerToString extends LocaleBasedConversionTransformationDefinition<Integer, String>
{
    /**
     * Shared instance with a null locale, returned by newInstance().
     */
    private static final IntegerToString DEFAULT_INSTANCE = new IntegerToString(null);
    private static final OutputDefinition OUTPUT_DEFINITION = new OutputDefinition("output_integer_to_string", null, null, DefaultDataTypes.STRING, false);
    private static final InputDefinition INPUT_DEFINITION = new InputDefinition("input_integer_to_string", null, null, DefaultDataTypes.INTEGER, false);

    /**
     * This transformation gets the object instance with none default locale.
     *
     * @return object instance.
     */
    public static IntegerToString newInstance()
    {
        // Returns the same shared instance on every call.
        return DEFAULT_INSTANCE;
    }

    /**
     * This transformation gets the object instance with default locale specified.
     *
     * @param locale default locale for this transformation
     * @return object instance.
     */
    public static IntegerToString newInstance(Locale locale)
    {
        // Builds a new instance on every call. No parameter can override this locale at run time.
        return new IntegerToString(locale);
    }

    private IntegerToString(Locale locale)
    {
        super(locale);
    }

    @Override
    public String getCode()
    {
        return "IntegerToString";
    }

    @Override
    public UserMessage getLabel()
    {
        return UserMessage.createInfo("IntegerToString");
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

    @Override
    public TransformationFunction<Integer, String> getFunction()
    {
        return exectCtx -> {
            Integer intValue = exectCtx.getInputValue();
            if (intValue == null)
                return null;
            // With a null locale, Integer.toString is used, as in 12345 giving "12345". Otherwise
            // formatTypeInteger formats the value for defaultLocale.
            return defaultLocale == null ? intValue.toString() :
                AddonDisplayPolicy.formatTypeInteger(intValue, defaultLocale);
        };
    }
}
