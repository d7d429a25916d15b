/*
 * Supplies the shared logic for transformations that turn a Date into text using a
 * SimpleDateFormat pattern. Subclasses provide the single pattern parameter and the rule for
 * accepting a pattern. getParameterDefinitions exposes that parameter. getFunction builds a
 * function whose setup reads the configured pattern, validates it and compiles the formatter.
 * Setup must therefore run before transform, which formats each input date with that formatter.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.TransformationExecutionContext;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Base implementation of conversion transformation which converts a date value to a string value,
 * based on the java date-format pattern.
 *
 *
 */
public abstract class AbstractDateTimeToStringTransformationDefinition extends ConversionTransformationDefinition<Date, String>
{
    protected abstract ParameterDefinition getParamDateTimePattern();
    protected abstract void validatePatternParam(String pattern) throws DataIntegrationException;

    @Override
    public final List<ParameterDefinition> getParameterDefinitions()
    {
        // The list holds exactly one entry, the subclass pattern parameter, and callers cannot
        // modify it.
        return CollectionUtils.toUnmodifiableList(new ParameterDefinition[] { getParamDateTimePattern() });
    }

    @Override
    public final TransformationFunction<Date, String> getFunction()
    {
        // Each call builds a new anonymous function with its own formatter, so separately
        // configured functions never share pattern state.
        return new TransformationFunction<Date, String>()
        {
            private DateFormat formattor;
            @Override
            public void setup(TransformationConfigurationContext context) throws DataIntegrationException
            {
                String pattern = context.getParameterValue(getParamDateTimePattern().getName());
                // Subclass validation runs before compiling, so a pattern it rejects fails with
                // the subclass error and SimpleDateFormat is never tried.
                validatePatternParam(pattern);
                try
                {
                    formattor = new SimpleDateFormat(pattern);
                }
                catch(Exception ex)
                {
                    // A failure to compile the pattern, such as an IllegalArgumentException for an
                    // unknown pattern letter, is rethrown as a user error carrying the original
                    // message and cause.
                    throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
                }
            }

            @Override
            public String transform(TransformationExecutionContext<Date> exectCtx) throws DataIntegrationException
            {
                Date  date = exectCtx.getInputValue();
                // A null date passes through as null instead of being formatted.
                return date==null? null : formattor.format(date);
            }
        };
    }
}
