package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.transformation.TransformationFunction;

/**
 * Converts a single value to a single value of different data type.
 *
 * For this conversion, a given {@link TransformationFunction} is used to perform the data
 * conversion of the value.
 */
public final class SingleValueToSingleValue extends CompositeConversionTransformationDefinition<Object, Object> {

    // *********************************************************************************
    // CONSTRUCTOR / INITIALIZATION
    // *********************************************************************************

    /**
     * Constructs a conversion transformation from a single object to a single object, it gets as input
     * an additional data type converter.
     *
     * @param dataTypeConverter
     *     a function used to perform the data conversion for the item.
     */
    public SingleValueToSingleValue(TransformationFunction<Object, Object> dataTypeConverter) {
        super(dataTypeConverter);
    }

    @Override public String getCode() {
        return "Single Value to Single Value";
    }

    @Override public UserMessage getLabel() {
        return UserMessage.createInfo("Single Value to Single Value Transformation");
    }

    // *********************************************************************************
    // OVERRIDDEN HOOKS
    // *********************************************************************************

    @Override public TransformationFunction<Object,Object> getFunction() {
        // A null input passes through as null without invoking the converter, so converters used
        // by this class never receive null.
        return context -> {
			// Call to get input value
			Object inputValue = context.getInputValue();
			if (inputValue == null) {
				return inputValue;
			}
			
			// Creation of output data 
			return convert(context.getSession(), inputValue);
		};
    }
}
