/*
 * Converts values between their stored form and locale-aware display strings for the schema types
 * that FormatTypeBridge.parse maps to a DataTypeFormat, and checks whether input lies within a
 * range. Most paths first resolve a DataTypeFormat, whose getFormat supplies the NumberFormat or
 * SimpleDateFormat used for both parsing and formatting. formatValue handles booleans,
 * percentages, intervals, numbers and dates in that order, and sends any other type to
 * AddonDisplayPolicy.formatType. Interval values are split into whole counts per unit by repeated
 * divide-and-remainder and then rendered through messages. The range checks parse both limits and
 * the input with the same format, so a limit or input that cannot be parsed is skipped rather than
 * reported.
 */
package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessageRefXML;
import com.valbenia.addon.AddonDisplayPolicy;
import com.valbenia.addon.common.util.DataTypeUtils;
import com.valbenia.addon.dqid.i18n.DQIdAPIErrorMessages;
import com.valbenia.addon.dqid.i18n.DQIdAPIInfoMessages;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaTypeName;
import com.valbenia.service.Profile;
import com.valbenia.service.Session;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class FormatDataPolicy {

    /**
     * Boxed so that equals can compare it directly with the Integer counts held in the interval
     * map.
     */
    private static final Integer ZERO_VALUE = 0;

    private FormatDataPolicy() {
    }

    /**
     * For boolean types, both null and the literal "undefined" come back as "undefined"; for any
     * other type, null becomes "" and a non-null value becomes its toString().
     */
    protected static String getRawValue(SchemaTypeName typeName, Object value) {
        if (SchemaTypeName.XS_BOOLEAN.equals(typeName)) {
            if (value == null || "undefined".equals(value)) {
                return "undefined";
            }
        }
        if (value == null)
            return "";
        return value.toString();
    }

    /**
     * Booleans are handled before FormatTypeBridge.parse because parse throws
     * IllegalArgumentException for every type it does not map. That exception is caught below, so
     * unmapped types, and date types whose value is not a Date, end in the
     * AddonDisplayPolicy.formatType fallback.
     */
    public static String formatValue(SchemaTypeName typeName, Object value, Locale locale) {
        if (DataTypeUtils.getInstance().isBooleanType(typeName)) {
            if (value == null || "undefined".equals(value)) {
                return DQIdAPIInfoMessages.get_Constants_Undefined().formatMessage(locale);
            }
            return AddonDisplayPolicy.getBooleanLabel(Boolean.parseBoolean(value.toString()), locale);
        }

        //Numeric type
        try {
            // Throws IllegalArgumentException for unmapped types, which sends control to the catch
            // block.
            DataTypeFormat dataTypeFormat = FormatTypeBridge.parse(typeName);
            // Special numeric types
            TypeUtils typeUtils = TypeUtils.getInstance();
            if (typeUtils.isPercentageType(typeName) && Number.class.isInstance(value)) {
                return formatPercentageValue(new BigDecimal(value.toString()), locale);
            }
            if (typeUtils.isIntervalType(typeName) && Number.class.isInstance(value)) {
                return formatIntervalValue(IntervalType.DAY_HOUR, new BigDecimal(value.toString()), locale);
            }
            // All numeric types
            if (dataTypeFormat.isNumeric()) {
                // A BigDecimal is first cut to at most two decimals, so 3.14159 becomes "3.14",
                // and is then parsed and formatted again with the type's own NumberFormat. An
                // Integer such as 5 is passed through its double text "5.0".
                if (value instanceof BigDecimal)
                    return formatNumeric(dataTypeFormat, parseNumeric(typeName, new DecimalFormat("#.##").format(((BigDecimal) value).doubleValue()))); // Display with 2 decimals
                else if (value instanceof Integer)
                    return formatNumeric(dataTypeFormat, parseNumeric(typeName, String.valueOf(((Integer) value).doubleValue())));
                else
                    return formatNumeric(dataTypeFormat, parseNumeric(typeName, value == null ? null : value.toString()));
            }

            // Date types
            if (dataTypeFormat.isDate() && Date.class.isInstance(value)) {
                // Only reached when the value really is a Date; any other value of a date type
                // drops to the generic fallback.
                return formatDateValue(dataTypeFormat, (Date) value, locale);
            }
        } catch (IllegalArgumentException ex) {
            DQIdLogger.getLoggingCategory().debug("The type: " + typeName.getNameWithoutPrefix() + " is not yet supported in ebx-addon-dqid");
        }

        return AddonDisplayPolicy.formatType(value, typeName, locale);
    }

    /**
     * Rejects types whose format is not a date type. It passes a null locale, so a midnight value
     * is shown with DQIdAPIConstants.DEFAULT_LOCALE.
     */
    public static String formatDateValue(SchemaTypeName typeName, Date date) {
        DataTypeFormat dataTypeFormat = FormatTypeBridge.parse(typeName);
        if (!dataTypeFormat.isDateType()) {
            throw new IllegalArgumentException();
        }
        return formatDateValue(dataTypeFormat, date, null);
    }

    /**
     * A value at exactly midnight, taken in the JVM default time zone, is shown as a plain date
     * through AddonDisplayPolicy. Any other value uses the type's SimpleDateFormat, and for those
     * the locale argument has no effect.
     */
    private static String formatDateValue(DataTypeFormat dataTypeFormat, Date date, Locale locale) {
        if (date == null)
            return "";
        if (isDateOnly(date)) {
            return AddonDisplayPolicy.formatTypeDate(date, locale == null ? DQIdAPIConstants.DEFAULT_LOCALE : locale);
        }
        SimpleDateFormat format = (SimpleDateFormat) dataTypeFormat.getFormat();
        return format.format(date);
    }

    /**
     * Throws IllegalArgumentException when the type does not map to a date format.
     */
    public static Date parseDate(SchemaTypeName typeName, String dateString) throws DQIdException {
        DataTypeFormat dataTypeFormat = FormatTypeBridge.parse(typeName);
        if (!dataTypeFormat.isDateType()) {
            throw new IllegalArgumentException();
        }
        return parseDate(dataTypeFormat, dateString);
    }

    /**
     * An empty string gives null rather than an error. A string that does not match gives a
     * DQIdException whose message carries the expected pattern.
     */
    public static Date parseDate(DataTypeFormat dataTypeFormat, String dateString) throws DQIdException {
        if (AddonStringUtils.isEmpty(dateString))
            return null;

        SimpleDateFormat format = (SimpleDateFormat) dataTypeFormat.getFormat();
        try {
            // Strict parsing rejects out-of-range fields such as a month of 13 instead of rolling
            // them into the next year.
            format.setLenient(false);
            return format.parse(dateString);
        } catch (ParseException ex) {
            throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_ParseDate(format.toPattern()));
        }
    }

    /**
     * Uses the default time zone. 00:00:00.000 counts as date-only, while 00:00:00.001 does not.
     */
    public static boolean isDateOnly(Date date) {
        if (date == null)
            return false;
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        return instance.get(Calendar.HOUR_OF_DAY) == 0 && instance.get(Calendar.MINUTE) == 0 && instance.get(Calendar.SECOND) == 0 && instance.get(Calendar.MILLISECOND) == 0;
    }

    /*
     * -------------------------------------------------------
     * Numeric methods
     * -------------------------------------------------------
     */

    public static String formatNumeric(SchemaTypeName schemaTypeName, Number number) {
        DataTypeFormat dataTypeFormat = FormatTypeBridge.parse(schemaTypeName);
        // Plain numeric formats only; any other format gets IllegalArgumentException.
        if (dataTypeFormat.isNumeric() && !dataTypeFormat.isSpecialNumeric()) {
            return formatNumeric(dataTypeFormat, number);
        }
        throw new IllegalArgumentException();
    }

    /**
     * Null yields "" so callers can pass an unparsable result straight through.
     */
    private static String formatNumeric(DataTypeFormat dataTypeFormat, Number number) {
        if (number == null)
            return "";
        NumberFormat format = (NumberFormat) dataTypeFormat.getFormat();
        return format.format(number);
    }

    public static BigDecimal parseNumeric(SchemaTypeName schemaTypeName, String number) {
        DataTypeFormat dataTypeFormat = FormatTypeBridge.parse(schemaTypeName);
        return parseNumeric(dataTypeFormat, number);
    }

    /**
     * A parse failure returns null instead of throwing, so the range checks treat an unreadable
     * limit as absent. INTEGER_FORMAT goes through longValue, which drops any fraction the format
     * parsed. Every other numeric format goes through doubleValue, so precision is limited to a
     * double.
     */
    protected static BigDecimal parseNumeric(DataTypeFormat dataTypeFormat, String number) {
        if (!dataTypeFormat.isNumeric()) {
            throw new IllegalArgumentException();
        }
        if (AddonStringUtils.isEmpty(number))
            return null;

        NumberFormat format = (NumberFormat) dataTypeFormat.getFormat();
        try {
            if (dataTypeFormat == DataTypeFormat.INTEGER_FORMAT) {
                return BigDecimal.valueOf(format.parse(number).longValue());
            } else {
                return BigDecimal.valueOf(format.parse(number).doubleValue());
            }
        } catch (ParseException ex) {
            return null;
        }
    }

    /*
     * -------------------------------------------------------
     * Special numeric methods
     * -------------------------------------------------------
     */
    
    public static String formatPercentageValue(BigDecimal number) {
        // A null locale means DQIdAPIConstants.DEFAULT_LOCALE in the overload below.
        return formatPercentageValue(number, null);
    }

    public static String formatPercentageValue(BigDecimal number, Locale locale) {
        if (number == null)
            return "";
        NumberFormat instance = NumberFormat.getPercentInstance(locale == null ? DQIdAPIConstants.DEFAULT_LOCALE : locale);
        // The percent instance multiplies by 100. Raising the minimum to 2 also lifts the maximum,
        // so 0.5 becomes "50.00%" in an English locale.
        instance.setMinimumFractionDigits(2);
        return instance.format(number);
    }

    public static String formatIntervalValue(IntervalType intervalType, BigDecimal number) {
        return formatIntervalValue(intervalType, number, null);
    }

    /**
     * The per-unit counts become message parameters in duration order, so the message chosen for
     * the interval type must expect its placeholders in that order.
     */
    public static String formatIntervalValue(IntervalType intervalType, BigDecimal number, Locale locale) {
        if (intervalType == null) {
            throw new IllegalArgumentException();
        }
        if (number == null)
            return "";

        Map<BigDecimal, Integer> valuesByFormat = getIntervalValuesByFormat(intervalType, number);
        // LinkedHashMap values keep the order of the durations list.
        Object[] params = valuesByFormat.values().toArray(new Integer[valuesByFormat.size()]);
        return IntervalTypeBridge.getMessage(intervalType, params).formatMessage(locale == null ? DQIdAPIConstants.DEFAULT_LOCALE : locale);
    }

    /**
     * Returns one "count unit" string per non-zero unit, for example "2 days" and "1 hour". If
     * every count is zero, the last unit is emitted with its zero count. An empty durations list
     * yields an empty array.
     */
    public static String[] formatIntervalValueForDashboardTile(IntervalType intervalType, BigDecimal number, Locale locale) {
        if (intervalType == null) {
            throw new IllegalArgumentException();
        }
        if (number == null)
            return new String[] {""};

        Map<BigDecimal, Integer> valuesByFormat = getIntervalValuesByFormat(intervalType, number);
        Map<BigDecimal, String> separatedMessageKeysByDurationSingular = intervalType.getSeparatedMessageKeysByDurationSingular();
        Map<BigDecimal, String> separatedMessageKeysByDurationPlural = intervalType.getSeparatedMessageKeysByDurationPlural();
        Map.Entry<BigDecimal, Integer> last = null;
        List<String> intervalValues = new ArrayList<>();
        boolean isEmptyIntervalValues = true;

        for (Map.Entry<BigDecimal, Integer> entry : valuesByFormat.entrySet()) {
            last = entry;

            BigDecimal key = entry.getKey();
            Integer value = entry.getValue();

            if (value.equals(ZERO_VALUE)) {
                continue;
            }

            String messageKey = separatedMessageKeysByDurationSingular.get(key);

            // A count of 1, or any count not above 1, keeps the singular key.
            if (value.intValue() > 1) {
                messageKey = separatedMessageKeysByDurationPlural.get(key);
            }

            String duration = new UserMessageRefXML(Severity.INFO, messageKey, "com.valbenia.addon.dqid.i18n.dqidAPIInfoMessages", null).formatMessage(locale == null ? DQIdAPIConstants.DEFAULT_LOCALE : locale);
            intervalValues.add(String.format("%s %s", value, duration));
            isEmptyIntervalValues = false;
        }

        // Keeps the tile from showing nothing when the interval is shorter than the smallest unit.
        if (isEmptyIntervalValues) {
            if (last != null) {
                BigDecimal key = last.getKey();
                Integer value = last.getValue();
                String messageKey = separatedMessageKeysByDurationSingular.get(key);
                String duration = new UserMessageRefXML(Severity.INFO, messageKey, "com.valbenia.addon.dqid.i18n.dqidAPIInfoMessages", null).formatMessage(locale == null ? DQIdAPIConstants.DEFAULT_LOCALE : locale);
                intervalValues.add(String.format("%s %s", value, duration));
            }
        }

        String[] formattedValues = new String[intervalValues.size()];
        int i = 0;

        for (String value : intervalValues) {
            formattedValues[i++] = value;
        }
        return formattedValues;
    }

    /**
     * Divides the number by each duration in list order and carries the remainder forward. With
     * durations [24, 1] and 50, the result is {24=2, 1=2}. Whatever remains after the last divisor
     * is dropped. Each count is truncated by intValue, and a divisor listed twice keeps only its
     * later count because it is the map key.
     */
    protected static Map<BigDecimal, Integer> getIntervalValuesByFormat(IntervalType intervalFormat, BigDecimal number) {
        List<BigDecimal> durations = IntervalTypeBridge.getDurations(intervalFormat);
        int size = durations.size();
        Map<BigDecimal, Integer> valuesByFormat = new LinkedHashMap<>();

        BigDecimal temp = number;
        for (int index = 0; index < size; index++) {
            BigDecimal divisor = durations.get(index);
            BigDecimal[] divideAndRemainder = temp.divideAndRemainder(divisor);
            valuesByFormat.put(divisor, divideAndRemainder[0].intValue());
            temp = divideAndRemainder[1];
        }
        return valuesByFormat;
    }

    /*
     * -------------------------------------------------------
     * Range validation methods
     * -------------------------------------------------------
     */
    
    public static void validValueInRange(SchemaTypeName typeName, String lowerLimit, String higherLimit, String inputValue) throws DQIdException {
        // Unmapped types skip validation entirely and only leave a debug log entry. Types that are
        // neither numeric nor date are not checked at all.
        try {
            DataTypeFormat dataTypeFormat = FormatTypeBridge.parse(typeName);

            if (dataTypeFormat.isNumeric()) {
                validNumericInRange(dataTypeFormat, lowerLimit, higherLimit, inputValue);
            }
            if (dataTypeFormat.isDateType()) {
                validDateInRange(dataTypeFormat, lowerLimit, higherLimit, inputValue);
            }
        } catch (IllegalArgumentException ex) {
            DQIdLogger.getLoggingCategory().debug("The SchemaTypeName: " + typeName + " is not supported validating value in range.");
        }
    }

    /**
     * Turns a parse error into null, so an unparsable limit or input disables the comparison that
     * needs it.
     */
    private static Date parseDate(String date, DataTypeFormat dataTypeFormat) {
        try {
            return parseDate(dataTypeFormat, date);
        } catch (DQIdException ex) {
            return null;
        }
    }

    private static void validDateInRange(DataTypeFormat dataTypeFormat, String lowerLimit, String higherLimit, String inputValue) throws DQIdException {
        Date minDate = parseDate(lowerLimit, dataTypeFormat);
        Date maxDate = parseDate(higherLimit, dataTypeFormat);
        Date dateValue = parseDate(inputValue, dataTypeFormat);

        // Both bounds are inclusive: a value equal to a limit passes, because after and before are
        // strict.
        if (minDate != null && dateValue != null && minDate.after(dateValue)) {
            throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_InputValue_GreaterThanOrEqualTo(minDate));
        }
        if (maxDate != null && dateValue != null && maxDate.before(dateValue)) {
            throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_InputValue_LessThanOrEqualTo(maxDate));
        }
    }

    private static void validNumericInRange(DataTypeFormat dataTypeFormat, String lowerLimit, String higherLimit, String inputValue) throws DQIdException {
        BigDecimal minValue = parseNumeric(dataTypeFormat, lowerLimit);
        BigDecimal maxValue = parseNumeric(dataTypeFormat, higherLimit);
        BigDecimal numericValue = parseNumeric(dataTypeFormat, inputValue);

        // compareTo ignores scale, so 2.0 and 2 count as equal. Both bounds are inclusive.
        if (minValue != null && numericValue != null && minValue.compareTo(numericValue) > 0) {
            throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_InputValue_GreaterThanOrEqualTo(minValue));
        }
        if (maxValue != null && numericValue != null && maxValue.compareTo(numericValue) < 0) {
            throw new DQIdException(DQIdAPIErrorMessages.get_Dqid_Error_InputValue_LessThanOrEqualTo(maxValue));
        }
    }

    /*
     * -------------------------------------------------------
     * Other methods
     * -------------------------------------------------------
     */
    
    public static String formatParameterValue(Object value, SchemaTypeName dataType, String valueFormat, Session session) {
        // Null returns before the session is touched. Every later path needs a non-null session
        // for its locale.
        if (value == null)
            return "";

        Locale locale = session.getLocale();
        TypeUtils typeUtils = TypeUtils.getInstance();
        DataTypeUtils dataTypeUtils = DataTypeUtils.getInstance();

        // Special types
        if (typeUtils.isProfileType(dataType)) {
            try {
                // If Profile.parse rejects the text, a label built by ProfileUtils from the raw
                // string is shown instead.
                return session.getDirectory().displayProfile(Profile.parse(value.toString()), locale);
            } catch (IllegalArgumentException ex) {
                DQIdLogger.getLoggingCategory().debug("Invalid user profile: " + value.toString());
                return ProfileUtils.getFullUserLabel(value.toString(), session);
            }
        }
        if (typeUtils.isIntervalType(dataType)) {
            // Unlike formatValue, which always uses DAY_HOUR, this path takes the interval type
            // from valueFormat.
            return formatIntervalValue(IntervalTypeBridge.parse(valueFormat), dataTypeUtils.toBigDecimal(value.toString()), locale);
        }

        try {
            // Other types 
            Object convertedValue = FormatTypeBridge.convertValue(dataType, value, valueFormat);
            return formatValue(dataType, convertedValue, locale);
        } catch (Exception ex) {
            DQIdLogger.getLoggingCategory().debug("Cannot convert '" + value + "' to type " + dataType.getNameWithoutPrefix());
            return value.toString();
        }
    }

}
