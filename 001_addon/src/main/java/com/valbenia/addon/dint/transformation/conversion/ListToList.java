package com.valbenia.addon.dint.transformation.conversion;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.transformation.TransformationFunction;
import com.valbenia.service.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Converts a collection of values to another collection of values of different data type.
 *
 * For this conversion, a given {@link TransformationFunction} is used to perform the data
 * conversion for each element of the list.
 */
public final class ListToList extends CompositeConversionTransformationDefinition<List<Object>, List<Object>> {

    // *********************************************************************************
    // CONSTRUCTOR / INITIALIZATION
    // *********************************************************************************

    /**
     * Constructs a conversion transformation from list of object to list of object, it gets as input
     * an additional data type converter.
     *
     * @param dataTypeConverter
     *     a function used to perform the data conversion for each element of the list.
     */
    public ListToList(TransformationFunction<Object, Object> dataTypeConverter) {
        super(dataTypeConverter);
    }

    @Override public String getCode() {
        return "List to List";
    }

    @Override public UserMessage getLabel() {
        return UserMessage.createInfo("List to List Transformation");
    }

    // *********************************************************************************
    // OVERRIDDEN HOOKS
    // *********************************************************************************

    @Override public TransformationFunction<List<Object>,List<Object>> getFunction() {
        // A null input list yields an immutable empty list, never null, so callers can iterate the
        // result directly.
        return context -> {
			// Call to get input value
			List<Object> inputValues = context.getInputValue();
			if (inputValues == null) {
				return Collections.emptyList();
			}
			
			// Creation of output data, converting each element
			Session session = context.getSession();
			// Output keeps the input order and size. Null elements are also passed to the
			// converter, unlike ListToSingleValue, which skips a null first element.
			List<Object> outputValues = new ArrayList<>(inputValues.size());
			for (Object value : inputValues) {
				outputValues.add(convert(session, value));
			}
			return outputValues;
		};
    }
}
