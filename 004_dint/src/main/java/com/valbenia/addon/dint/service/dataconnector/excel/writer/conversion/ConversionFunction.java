package com.valbenia.addon.dint.service.dataconnector.excel.writer.conversion;

/**
 * Functional interface for type conversion.
 */
public interface ConversionFunction {
    /**
     * Convert value from type.
     *
     * @param value value need to be converted.
     * @return transformed value.
     */
    Object convert(Object value);
}
