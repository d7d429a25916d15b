package com.valbenia.addon.dint.service.dataconnector.excel.writer.conversion;

import com.valbenia.addon.dint.DataFormatOptions;
import com.valbenia.addon.dint.schema.DataType;
import com.valbenia.addon.dint.schema.DefaultDataTypes;

/**
 * Picks a ConversionFunction for a source/target DataType pair. Only identity and conversion to
 * STRING are supported.
 */
public final class ValueConversion {

    private final DataFormatOptions dataFormat;

    /**
     * Constructor.
     *
     * @param dataFormat  format for writing Date/DateTime/Time value.
     */
    public ValueConversion(DataFormatOptions dataFormat) {
        this.dataFormat = dataFormat;
    }

    /**
     * Build ConversionFunction for converting from/to DataType.
     *
     * @param fromDataType source DataType.
     * @param multiValuedFrom indicate from DataType is multi value or not.
     * @param toDataType target DataType.
     * @param multiValuedTo indicate to DataType is multi value or not.
     *
     * @return ConversionFunction
     */
    public ConversionFunction getConversionFunction(DataType fromDataType,
                                                       boolean multiValuedFrom,
                                                       DataType toDataType,
                                                       boolean multiValuedTo) {
        // No need to conversion for same DataType
        if (fromDataType.equals(toDataType)) {
            // Equal types return here before multi-valuedness is checked, so a list passes through
            // unchanged even when only one side is multi-valued.
            return new DirectConversionFunction();
        }
        // An unsupported pair throws IllegalArgumentException here, whatever the multi-value flags
        // are.
        ConversionFunction conversionFunction = getConversionFunctionForSingleDataTypePair(fromDataType, toDataType);
        // Both are multi
        if (multiValuedFrom && multiValuedTo) {
            return new MultiToMultiConversionFunction(conversionFunction);
        } else {
            // When only one side is multi-valued, the single-value function is returned and
            // receives the raw value as it is.
            return conversionFunction;
        }
    }

    private ConversionFunction getConversionFunctionForSingleDataTypePair(DataType fromSingleDataType, DataType toSingleDataType) {
        if (fromSingleDataType.equals(toSingleDataType)) {
            return new DirectConversionFunction();
        }
        if (DefaultDataTypes.STRING.equals(toSingleDataType)) {
            return getToStringConversionFunction(fromSingleDataType);
        }
        throw new IllegalArgumentException(
            "Not support conversion yet for " + fromSingleDataType + ", " + toSingleDataType);
    }

    /**
     * DATE, DATE_TIME and TIME each use their own pattern from dataFormat. Every other type falls
     * back to ObjectToStringConversionFunction.
     */
    private ConversionFunction getToStringConversionFunction(DataType fromSingleDataType) {
        if (DefaultDataTypes.DATE.equals(fromSingleDataType)) {
            return new DateTimeToStringConversionFunction(dataFormat.getDateFormat());
        }
        if (DefaultDataTypes.DATE_TIME.equals(fromSingleDataType)) {
            return new DateTimeToStringConversionFunction(dataFormat.getDateTimeFormat());
        }
        if (DefaultDataTypes.TIME.equals(fromSingleDataType)) {
            return new DateTimeToStringConversionFunction(dataFormat.getTimeFormat());
        }
        return new ObjectToStringConversionFunction();
    }
}
