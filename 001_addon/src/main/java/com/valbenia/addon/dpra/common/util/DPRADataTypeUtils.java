package com.valbenia.addon.dpra.common.util;

import com.valbenia.addon.AddonXsFormats;
import com.valbenia.addon.dpra.schema.type.IntervalSchemaTypeName;
import com.valbenia.addon.dpra.schema.type.PercentSchemaTypeName;
import com.valbenia.addon.dpra.schema.type.ProfileSchemaTypeName;
import com.valbenia.schema.SchemaTypeName;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiFunction;

public final class DPRADataTypeUtils {

    private static final AddonXsFormats XS_FORMATS = new AddonXsFormats();

    /**
     * Use to format the provided data value to String
     */
    public static BiFunction<SchemaTypeName, Object, String> GENERAL_STRING_FORMATTER = (dataType, value) -> XS_FORMATS.formatOccurrenceToUnsafeXMLString(value, dataType);
    /**
     * These types go through GENERAL_STRING_FORMATTER in format. Date, time and profile types take
     * their own branches there.
     */
    private static final Set<SchemaTypeName> GENERAL_STRING_FORMATTABLES = new HashSet<>(Arrays.asList(SchemaTypeName.XS_BOOLEAN,
                                                                                                      SchemaTypeName.XS_DECIMAL,
                                                                                                      SchemaTypeName.XS_INT,
                                                                                                      SchemaTypeName.XS_INTEGER,
                                                                                                      SchemaTypeName.XS_STRING));

    /**
     * Checks if the provided output data type is a numeric data type
     *
     * @param outputDataType the output data type local name
     * @return true if the provided dataType is Numeric
     */
    public static boolean isNumericDataType(String outputDataType) {
        // Compares local names without prefix, so the interval and percent types also count as
        // numeric. A null name returns false.
        return SchemaTypeName.XS_INT.getNameWithoutPrefix().equals(outputDataType)
                || SchemaTypeName.XS_INTEGER.getNameWithoutPrefix().equals(outputDataType)
                || SchemaTypeName.XS_DECIMAL.getNameWithoutPrefix().equals(outputDataType)
                || IntervalSchemaTypeName.getInstance().getNameWithoutPrefix().equals(outputDataType)
                || PercentSchemaTypeName.getInstance().getNameWithoutPrefix().equals(outputDataType);
    }

    /**
     * Get the String value of any data types using their corresponding AddonXsFormats formatter.
     *
     * @param dataType the input value data type
     * @param value the data value to be formatted
     * @return the formatted String of the provided value
     */
    public static String format(SchemaTypeName dataType, Object value) {
        // Both arguments are required: a null fails with NullPointerException before any type is
        // dispatched.
        Objects.requireNonNull(dataType);
        Objects.requireNonNull(value);
        if (GENERAL_STRING_FORMATTABLES.contains(dataType)) {
            return GENERAL_STRING_FORMATTER.apply(dataType, value);
        } else if (SchemaTypeName.XS_DATE == dataType) {
            // Date, date-time and time values must be java.util.Date instances, otherwise the cast
            // throws ClassCastException.
            return XS_FORMATS.formatDate((Date) value);
        } else if (SchemaTypeName.XS_DATETIME == dataType) {
            return XS_FORMATS.formatDateTime((Date) value);
        } else if (SchemaTypeName.XS_TIME == dataType) {
            return XS_FORMATS.formatTime((Date) value);
        } else if (ProfileSchemaTypeName.getInstance() == dataType) {
            // Profile values must already be strings and are returned unchanged.
            return (String) value;
        } else {
            // Any type not listed above is rejected rather than formatted generically.
            throw new IllegalArgumentException("Unsupported data type: " + dataType.getNameWithoutPrefix());
        }
    }

    /**
     * Get the Date value of the given input values using the suitable AddonXsFormats parser for the provided date/time data types
     *
     * @param dataType the input value data type
     * @param value the data value to be parsed
     * @return the parsed Date of the provided value
     */
    public static Date parseDateTime(SchemaTypeName dataType, String value) {
        // Types are matched by identity against the SchemaTypeName constants. A null dataType
        // reaches the else branch and throws NullPointerException while building the message.
        if (SchemaTypeName.XS_DATE == dataType) {
            return XS_FORMATS.parseDate(value);
        } else if (SchemaTypeName.XS_DATETIME == dataType) {
            return XS_FORMATS.parseDateTime(value);
        } else if (SchemaTypeName.XS_TIME == dataType) {
            return XS_FORMATS.parseTime(value);
        } else {
            throw new IllegalArgumentException("Unsupported data type: " + dataType.getNameWithoutPrefix());
        }
    }

    /**
     * Checks if the data type of an attribute is compatible with the supported data type for chart consumption
     *
     * @param actualDataType the actual data type that is going to be examined
     * @param expectedDataTypes the supported data type for chart consumption
     * @return true if the provided actualDataType is compatible with at least one of the provided expectedDataTypes for chart consumption
     */
    public static boolean isCompatibleDataType(SchemaTypeName actualDataType, SchemaTypeName... expectedDataTypes) {
        // Matches by identity. With no expected types the result is false.
        for (SchemaTypeName chartType : expectedDataTypes) {
            if (actualDataType == chartType) {
                return true;
            }
        }
        return false;
    }

    private DPRADataTypeUtils() {
    }
}
