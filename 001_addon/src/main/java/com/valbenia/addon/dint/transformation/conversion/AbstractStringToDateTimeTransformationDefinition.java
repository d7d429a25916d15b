/*
 * Provides the shared logic for transformations that parse text into a Date using a
 * SimpleDateFormat pattern. Subclasses supply the pattern parameter, its validation rule and the
 * label named in parse errors. getFunction returns a function whose setup reads and validates the
 * configured pattern and then compiles a strict formatter. Transform parses each input with that
 * formatter, so setup has to run first.
 */
package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.common.CollectionUtils;
import com.valbenia.addon.dint.i18n.DintAPIErrorMessages;
import com.valbenia.addon.dint.transformation.ParameterDefinition;
import com.valbenia.addon.dint.transformation.TransformationConfigurationContext;
import com.valbenia.addon.dint.transformation.TransformationExecutionContext;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.addon.utils.AddonStringUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Base implementation of conversion transformation which converts a string value to a date value,
 * based on the java date-format pattern.
 *
 *
 */

public abstract class AbstractStringToDateTimeTransformationDefinition extends ConversionTransformationDefinition<String, Date>
{
    protected abstract ParameterDefinition getParamDateTimePattern();
    protected abstract void validatePatternParam(String pattern) throws DataIntegrationException;
    protected abstract UserMessage getErrorLabel();

    @Override
    public final List<ParameterDefinition> getParameterDefinitions()
    {
        // The list holds exactly one entry, the subclass pattern parameter, and callers cannot
        // modify it.
        return CollectionUtils.toUnmodifiableList(new ParameterDefinition[] { getParamDateTimePattern() });
    }

    @Override
    public final TransformationFunction<String, Date> getFunction()
    {
        return new TransformationFunction<String, Date>()
        {
            private DateFormat formattor;
            @Override
            public void setup(TransformationConfigurationContext context)
            throws DataIntegrationException
            {
                String pattern = context.getParameterValue(getParamDateTimePattern().getName());
                // Validation happens before compiling, so the subclass rule decides which patterns
                // are attempted at all.
                validatePatternParam(pattern);
                try
                {
                    formattor = new SimpleDateFormat(pattern);
                    // Strict parsing makes out-of-range fields fail. For example, a month value of
                    // 13 throws a ParseException instead of rolling over into the following year.
                    formattor.setLenient(false);
                }
                catch(Exception ex)
                {
                    throw new DataIntegrationException(UserMessage.createError(ex.getMessage()), ex);
                }
            }

            @Override
            public Date transform(TransformationExecutionContext<String> exectCtx)
            throws DataIntegrationException
            {
                String dateValue = exectCtx.getInputValue();
                // Input that AddonStringUtils.isEmpty treats as empty yields null rather than a
                // parse error.
                if(AddonStringUtils.isEmpty(dateValue)) return null;
                try
                {
                    return formattor.parse(dateValue);
                }
                catch (ParseException ex)
                {
                    // A parse failure is reported with the subclass error label, and the
                    // ParseException is kept as the cause.
                    throw new DataIntegrationException(DintAPIErrorMessages.get_Dint_Transform_AbstractStringToDateTimeFunction_InvalidFormat(getErrorLabel()), ex);
                }
            }
        };
    }
}
