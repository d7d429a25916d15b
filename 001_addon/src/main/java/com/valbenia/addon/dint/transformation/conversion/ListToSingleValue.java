package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.transformation.TransformationFunction;

import java.util.List;

/**
 * Converts a collection of values to a single value of different data type.
 *
 * For this conversion, a given {@link TransformationFunction} is used to perform the data
 * conversion of the first element of the list.
 */
public final class ListToSingleValue extends CompositeConversionTransformationDefinition<List<Object>, Object> {

    // *********************************************************************************
    // CONSTRUCTOR / INITIALIZATION
    // *********************************************************************************

    /**
     * Constructs a conversion transformation from list of object to a single object, it gets as input
     * an additional data type converter.
     *
     * @param dataTypeConverter
     *     a function used to perform the data conversion for the item.
     */
    public ListToSingleValue(TransformationFunction<Object, Object> dataTypeConverter) {
        super(dataTypeConverter);
    }

    @Override public String getCode() {
        return "List to Single Value";
    }

    @Override public UserMessage getLabel() {
        return UserMessage.createInfo("List to Single Value Conversion");
    }

    // *********************************************************************************
    // OVERRIDDEN HOOKS
    // *********************************************************************************

    @Override public TransformationFunction<List<Object>,Object> getFunction() {
        // Only the first element is converted and any further elements are dropped, so a list of
        // three values yields one converted value.
        return context -> {
			// Call to get input value
			List<Object> inputValues = context.getInputValue();
			// Null and empty lists both give null rather than an error.
			if (inputValues == null || inputValues.isEmpty()) {
				return null;
			}
			
			// Creation of output data 
			Object inputValue = inputValues.get(0);
			// A null first element short-circuits to null without calling the converter.
			return inputValue == null ? null : convert(context.getSession(), inputValue);
		};
    }
}
