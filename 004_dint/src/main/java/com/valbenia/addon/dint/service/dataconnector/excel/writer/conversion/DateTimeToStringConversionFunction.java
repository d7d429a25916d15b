/*
 * Formats a date value as text using the SimpleDateFormat pattern given at construction, and
 * returns null for null input.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer.conversion;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public final class DateTimeToStringConversionFunction implements ConversionFunction {

    private final DateFormat dateTimeFormatter;

    /**
     * Constructor.
     *
     * @param dateTimePattern pattern for converting Date from/to String.
     */
    public DateTimeToStringConversionFunction(String dateTimePattern) {
        dateTimeFormatter = new SimpleDateFormat(dateTimePattern);
    }

    @Override
    public Object convert(Object value) {
        if (value == null) {
            return null;
        }
        // DateFormat.format(Object) accepts a Date or a Number. Any other type makes it throw
        // IllegalArgumentException.
        return dateTimeFormatter.format(value);
    }
}
