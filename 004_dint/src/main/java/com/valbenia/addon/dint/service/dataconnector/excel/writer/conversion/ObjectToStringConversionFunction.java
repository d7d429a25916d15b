/*
 * Converts any value to its toString text, passing null through unchanged.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer.conversion;

public final class ObjectToStringConversionFunction implements ConversionFunction {

    /**
     * The text of the value (its toString); null stays null.
     */
    @Override
    public Object convert(Object value) {
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}
