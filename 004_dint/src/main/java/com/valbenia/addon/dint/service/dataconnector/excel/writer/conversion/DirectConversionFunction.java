/*
 * Identity conversion: returns each value unchanged, null included.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer.conversion;

public final class DirectConversionFunction implements ConversionFunction {

    @Override
    public Object convert(Object value) {
        return value;
    }
}
