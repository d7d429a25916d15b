/*
 * Converts a BigDecimal to text, either in plain form or formatted for a locale. Each definition
 * carries an optional default locale, which getFunction passes to a new FunctionImpl. That
 * function's setup may replace the locale using the Locale_Param parameter, and transform formats
 * each value with the resulting locale. The no-argument factory returns a shared instance with no
 * locale, while the locale factory builds a new definition on every call.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.onwbp.org.apache.commons.lang3.LocaleUtils;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.i18n.DintAPIInfoMessages;
import com.valbenia.addon.dint.schema.DefaultDataTypes;
import com.valbenia.addon.dint.transformation.InputDefinition;
import com.valbenia.addon.dint.transformation.OutputDefinition;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.TransformationExecutionContext;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.utils.AddonStringUtils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * Transformation which can convert decimal value to String value.
 *
 *
 */
public final class DecimalToString extends LocaleBasedConversionTransformationDefinition<BigDecimal, String>
{
    /**
     * This instance is built with a null locale, so its functions produce plain toString output
     * unless Locale_Param supplies a usable locale.
     */
    private static final DecimalToString DEFAULT_INSTANCE = new DecimalToString(null);

    /**
     * This transformation gets the object instance with none default locale.
     *
     * @return object instance.
     */
    public static DecimalToString newInstance()
    {
        return DEFAULT_INSTANCE;
    }

    /**
     * This transformation gets the object instance with default locale specified.
     * User can overwrite it by adding parameter {@code Locale_Param}.
     *
     * @param locale default locale for this transformation
     * @return object instance.
     */
    public static DecimalToString newInstance(Locale locale)
    {
        // A new definition is built on each call, so definitions with different locales never
        // share one instance.
        return new DecimalToString(locale);
    }

    private static final InputDefinition INPUT_DEFINITION =
        new InputDefinition("input_decimal_to_string", null, null, DefaultDataTypes.DECIMAL, false);

    private static final OutputDefinition OUTPUT_DEFINITION = 
        new OutputDefinition("output_decimal_to_string", null, null, DefaultDataTypes.STRING, false);
    
    private static final String CODE = "[ON] Decimal to String Conversion";

    private DecimalToString(Locale locale)
    {
        super(locale);
    }

    @Override
    public String getCode()
    {
        return CODE;
    }

    @Override
    public UserMessage getLabel()
    {
        return DintAPIInfoMessages.get_Dint_Transform_DecimalToStringTransform_Label();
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
    public TransformationFunction<BigDecimal, String> getFunction()
    {
        // Each call creates a separate function holding its own locale reference. A Locale_Param
        // chosen during setup therefore affects only that function and leaves the definition's
        // default unchanged.
        return new FunctionImpl(defaultLocale);
    }

    private static final class FunctionImpl implements TransformationFunction<BigDecimal, String>
    {
        /**
         * This field is not final because setup may overwrite it.
         */
        private Locale locale;
        
        private FunctionImpl(Locale locale)
        {
            this.locale = locale;
        }

        @Override
        public void setup(TransformationConfigurationContext context) 
        throws DataIntegrationException
        {
            String localeInput = context.getParameterValue("Locale_Param");
            if (!AddonStringUtils.isEmpty(localeInput))
            {
                // The whole parameter text becomes the language part of the locale, so a value
                // such as fr gives a French language locale.
                Locale inputLocale = new Locale(localeInput);
                // Only a locale that the JVM reports as available replaces the current one. An
                // unknown value is ignored without error, and the previous locale stays in effect.
                if (LocaleUtils.isAvailableLocale(inputLocale))
                {
                    locale = inputLocale;
                }
            }
        }

        @Override
        public String transform(TransformationExecutionContext<BigDecimal> exectCtx) 
        throws DataIntegrationException
        {
            BigDecimal inputValue = exectCtx.getInputValue();
            if (inputValue == null)
                return null;
            // With no locale, BigDecimal.toString is used, so 1234.50 stays 1234.50 and some very
            // small or large values appear in exponent form. With a locale, AddonDisplayPolicy
            // formats the value for that locale.
            return locale == null ? inputValue.toString() : AddonDisplayPolicy.formatTypeDecimal(inputValue, locale);
        }
    }
}
