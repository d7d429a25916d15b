/*
 * Shared entry point for the string conversion transformations: executeTransformation applies the
 * subclass's convert to a single value, or to each element of a list in order.
 */
package com.valbenia.addon.adix.dataexchange.transformation.impl;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

public abstract class ON_ConvertObjectToString {
	
	
    public Object executeTransformation(Object inputValue, SchemaNode sNode) throws DataExchangeException {

        // A null value or a null node returns the input as it is, with no conversion.
        if (inputValue == null || sNode == null)
            return inputValue;
        
        if (List.class.isInstance(inputValue)) {
            List<Object> inputs = (List<Object>) inputValue;
            List<Object> outputs = new ArrayList<>();

            // An empty list yields a new empty list; null elements in a list still reach convert.
            if (inputs.isEmpty())
                return outputs;

            for (Object object : inputs) {
                outputs.add(this.convert(object, sNode));
            }

            return outputs;
        } else {
            return this.convert(inputValue, sNode);
        }
    }
    
	protected abstract Object convert(Object object, SchemaNode sNode) throws DataExchangeException;
    
}
