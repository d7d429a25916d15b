package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.util.Collections;
import java.util.List;

/**
 * Converts a single value to a collection of values of different data type.
 *
 * For this conversion, a given {@link TransformationFunction} is used to perform the data
 * conversion of the value.
 */
public final class SingleValueToList extends CompositeConversionTransformationDefinition<Object, List<Object>> {

    // *********************************************************************************
    // CONSTRUCTOR / INITIALIZATION
    // *********************************************************************************

    /**
     * Constructs a conversion transformation from a single object to a list of object, it gets as input
     * an additional data type converter.
     *
     * @param dataTypeConverter
     *     a function used to perform the data conversion for the item.
     */
    public SingleValueToList(TransformationFunction<Object, Object> dataTypeConverter) {
        super(dataTypeConverter);
    }

    @Override public String getCode() {
        return "Single Value to List";
    }

    @Override public UserMessage getLabel() {
        return UserMessage.createInfo("Single Value to List Conversion");
    }

    // *********************************************************************************
    // OVERRIDDEN HOOKS
    // *********************************************************************************

    @Override public TransformationFunction<Object,List<Object>> getFunction() {
        // Unlike the other variants, the converter is called even when the input is null, so
        // handling of null is left to that converter.
        return context -> {
			Object outputValue = convert(context.getSession(), context.getInputValue());
			// A null result becomes an immutable empty list, so a list is always returned. Any
			// other result is wrapped in an immutable one-element list.
			return outputValue == null ? Collections.emptyList() : Collections.singletonList(outputValue);
		};
    }
}
