/*
 * Maps schema type names to the fixed DataTypeFormat constants and converts raw values into the
 * Java types that FormatDataPolicy formats. parse is the entry point that FormatDataPolicy uses
 * before any typed formatting. Its IllegalArgumentException for unmapped types is what callers
 * catch to choose generic handling. Other helpers give a type's display label, delegate raw-value
 * text, and decide whether two types can be compared.
 */
package com.valbenia.addon.dqid.common;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.common.util.DataTypeUtils;
import com.valbenia.schema.SchemaTypeName;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Locale;

public final class FormatTypeBridge {

    private FormatTypeBridge() {
    }

    /**
     * The first match wins. XS_INT is folded into INTEGER_FORMAT alongside that format's own type
     * name.
     */
    public static DataTypeFormat parse(SchemaTypeName schemaType) {
        if (DataTypeFormat.DATETIME_FORMAT.getSchemaTypeName().equals(schemaType)) {
            return DataTypeFormat.DATETIME_FORMAT;
        } else if (DataTypeFormat.DATE_FORMAT.getSchemaTypeName().equals(schemaType)) {
            return DataTypeFormat.DATE_FORMAT;
        } else if (DataTypeFormat.TIME_FORMAT.getSchemaTypeName().equals(schemaType)) {
            return DataTypeFormat.TIME_FORMAT;
        } else if (DataTypeFormat.INTEGER_FORMAT.getSchemaTypeName().equals(schemaType) || SchemaTypeName.XS_INT.equals(schemaType)) {
            return DataTypeFormat.INTEGER_FORMAT;
        } else if (DataTypeFormat.DECIMAL_FORMAT.getSchemaTypeName().equals(schemaType)) {
            return DataTypeFormat.DECIMAL_FORMAT;
        } else if (DataTypeFormat.PERCENTAGE_FORMAT.getSchemaTypeName().equals(schemaType)) {
            return DataTypeFormat.PERCENTAGE_FORMAT;
        } else if (DataTypeFormat.INTERVAL_FORMAT.getSchemaTypeName().equals(schemaType)) {
            return DataTypeFormat.INTERVAL_FORMAT;
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static String getRawValue(SchemaTypeName typeName, Object value) {
        return FormatDataPolicy.getRawValue(typeName, value);
    }

    /**
     * Falls back to the type name without its prefix when there is no built-in label or the label
     * is empty in this locale.
     */
    public static String getSchemaTypeLabel(SchemaTypeName type, Locale locale) {
        UserMessage builtInTypeLabel = type.getBuiltInTypeLabel();
        boolean useTypeName = builtInTypeLabel == null || "".equals(builtInTypeLabel.formatMessage(locale));
        return useTypeName ? type.getNameWithoutPrefix() : builtInTypeLabel.formatMessage(locale);
    }

    /**
     * Convert an object to its SchemaTypeName counterpart.
     */
    public static Object convertValue(SchemaTypeName type, Object value, String valueFormat) {
        // The branches are tried in order and the first match returns. Boolean.valueOf gives false
        // for any text other than "true", ignoring case.
        if (value == null) return value;
        DataTypeUtils dataTypeUtils = DataTypeUtils.getInstance();

        // Boolean type
        if (dataTypeUtils.isBooleanType(type) && !Boolean.class.isInstance(value)) {
            return Boolean.valueOf(value.toString());
        }

        // Decimal type
        if (dataTypeUtils.isDecimalType(type) && !BigDecimal.class.isInstance(value)) {
            return dataTypeUtils.toBigDecimal(value.toString());
        }

        //Integer type
        if (dataTypeUtils.isIntegerType(type) && !Integer.class.isInstance(value)) {
            // Going through Double lets "3.7" become 3. Non-numeric text throws
            // NumberFormatException, which formatParameterValue catches.
            return Double.valueOf(String.valueOf(value)).intValue();
        }

        //DateTime type
        if (dataTypeUtils.isDateTimeType(type) && !Date.class.isInstance(value)) {
            try {
                // Tries the type's own pattern first and then the plain date pattern. If both
                // fail, the original value is returned unchanged.
                return FormatDataPolicy.parseDate(type, value.toString());
            } catch (DQIdException e) {
                try {
                    return FormatDataPolicy.parseDate(SchemaTypeName.XS_DATE, value.toString());
                } catch (DQIdException e1) {
                    return value;
                }
            }
        }

        //Interval type
        if (TypeUtils.getInstance().isIntervalType(type)) {
            // valueFormat must name an interval type for IntervalTypeBridge.parse.
            return IntervalTypeBridge.getIntervalTotal(IntervalTypeBridge.parse(valueFormat), dataTypeUtils.toBigDecimal(value.toString()));
        }

        // All other types
        return value;
    }

    public static boolean areComparable(SchemaTypeName type1, SchemaTypeName type2) {
        DataTypeUtils dataTypeUtils = DataTypeUtils.getInstance();
        // Any two numeric types, any two date/time types, or two equal type names count as
        // comparable.
        return (dataTypeUtils.isNumericType(type1) && dataTypeUtils.isNumericType(type2))
                || (dataTypeUtils.isDateTimeType(type1) && dataTypeUtils.isDateTimeType(type2))
                || type1.equals(type2);
    }

}
