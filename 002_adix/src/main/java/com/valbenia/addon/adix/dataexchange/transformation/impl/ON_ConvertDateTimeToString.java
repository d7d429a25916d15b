package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.onwbp.base.text.ConversionException;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.transformation.ParameterDefinition;
import com.valbenia.addon.dex.transformation.TransformationConfigurationContext;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * This class is an abstract class for Date/DateTime to String Transformations.
 * 
 *
 */
public abstract class ON_ConvertDateTimeToString extends ON_ConvertObjectToString {

    /** The pattern. */
    private String pattern = "";

    /**
     * Set only in setup. It is used for the node label, for SimpleDateFormat and for the support
     * check in subclasses.
     */
    protected Locale locale = null;

    /**
     * Must run before convert so that locale and pattern are in place. Only the first parameter is
     * read, which matches the single parameter each definition declares.
     */
    public final void setup(final TransformationConfigurationContext configContext)
            throws DataExchangeException {

        if (configContext == null) {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Transformation_Message_ContextIsNotInitialized());
        }
        locale = configContext.getSession().getLocale();

        /*
         * Verify pattern. If the pattern is empty, do nothing: pattern attribute will remain an empty string and
         * auto-format will be used within the transformation method. Otherwise, the pattern is checked against a regex
         * to verify if it's a valid date or dateTime pattern, depending on the sub-class.
         */
        if (configContext.getParameters() != null && !configContext.getParameters().isEmpty()) {

            final ParameterDefinition param = configContext.getParameters().get(0);

            if (param != null && !AddonStringUtils.isEmpty(param.getValue())) {

                // The value is trimmed before matching and storing, so surrounding spaces never
                // become literal pattern text.
                final boolean isValid = getRegex().matcher(param.getValue().trim()).matches();

                if (isValid) {
                    this.pattern = param.getValue().trim();
                } else {
                    // The message carries the untrimmed value as entered.
                    throw new DataExchangeException(
                        DataExchangeErrorMessages.get_Transformation_Message_IncorrectFormat(
                            param.getValue()));
                }
            }
        }

    }

    /**
     * The Regex for the correct pattern.
     * 
     * @return the regex
     */
    public abstract Pattern getRegex();

    /**
     * Date input is formatted to String and String input is parsed to Date. Null gives null, and
     * any other type ends in the wrong data type error.
     */
    @Override
    protected final Object convert(final Object object, final SchemaNode sNode)
            throws DataExchangeException {

        if (sNode == null) {
            throw new DataExchangeException(
                DataExchangeErrorMessages.get_Validation_InvalidInputData());
        }

        if (object == null) {
            return null;
        }

        // Read before the try block so the final error can name the field.
        final String nodeLabel = sNode.getLabel(locale);
        try {
            // Input - Date/DateTime
            // Output - formatted String
            if (Date.class.isInstance(object)) {

                if (AddonStringUtils.isEmpty(this.pattern)) {

                    // No pattern filled in by user, use default EBX formatting
                    return sNode.formatToXsString(object);

                } else {

                    // Use custom formatting
                    final SimpleDateFormat format = new SimpleDateFormat(this.pattern, locale);
                    format.setLenient(false);

                    return format.format((Date) object);
                }
            }

            // Input - String
            // Output - Date/DateTime
            else if (String.class.isInstance(object)) {

                String tmpValue = (String) object;

                // An empty string counts as no value rather than a parse failure.
                if (AddonStringUtils.isEmpty(tmpValue)) {
                    return null;
                }

                if (AddonStringUtils.isEmpty(this.pattern)) {

                    // No pattern filled in by user, use default EBX parsing
                    return sNode.parseXsString(tmpValue);

                } else {
                    // Use custom parsing
                    final SimpleDateFormat format = new SimpleDateFormat(this.pattern, locale);
                    // Non-lenient parsing rejects out-of-range fields, such as month 13, instead
                    // of rolling them into the next year.
                    format.setLenient(false);

                    // Parsing with a ParsePosition returns null on failure instead of throwing,
                    // and the index stays at 0.
                    final ParsePosition position = new ParsePosition(0);
                    // With pattern HH:mm and input "12:30 x", parsing stops at index 5 of 7, so
                    // the value is rejected.
                    final Date date = format.parse(tmpValue, position);

                    /*
                     * A check is made to make sure the entire string was passed-through the pattern. Otherwise, an error
                     * is thrown.
                     */
                    if (position.getIndex() == tmpValue.length()) {
                        return date;
                    }

                }

            }
        } catch (final IllegalArgumentException iex) {
            // A pattern SimpleDateFormat refuses, a failed cast or a ConversionException is logged
            // and then reported as a wrong data type.
            AdixLogger.getLoggingCategory()
                    .error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(iex));
        } catch (final ClassCastException cex) {
            AdixLogger.getLoggingCategory()
                    .error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(cex));
        } catch (final ConversionException ex) {
            AdixLogger.getLoggingCategory()
                    .error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
        }

        // default - throw error message
        throw new DataExchangeException(
            DataExchangeErrorMessages.get_Import_Message_WrongDataType(nodeLabel));
    }

    public void setPattern(final String pattern) {
        this.pattern = pattern;
    }

    public String getPattern() {
        return pattern;
    }

}
