/*
 * Converts a list value element by element with a single-value function and returns a new
 * ArrayList in the same order. A null input returns null rather than an empty list.
 */
package com.valbenia.addon.dint.service.dataconnector.excel.writer.conversion;

import java.util.ArrayList;
import java.util.List;

public final class MultiToMultiConversionFunction implements ConversionFunction {
    private final ConversionFunction singleConversionFunction;

    /**
     * Constructor.
     *
     * @param singleConversionFunction function to convert each element of list value.
     */
    public MultiToMultiConversionFunction(ConversionFunction singleConversionFunction) {
        this.singleConversionFunction = singleConversionFunction;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object convert(Object value) {
        if (value == null) {
            return null;
        }
        // A non-List value makes this cast throw ClassCastException. Null elements are passed to
        // the element function as they are.
        List<?> list = (List<?>) value;
        List<Object> res = new ArrayList<>();
        for (Object e : list) {
            res.add(singleConversionFunction.convert(e));
        }
        return res;
    }
}
