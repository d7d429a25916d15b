/*
 * Grouped integer value whose grouping value is a free label string. getGroupingValue returns the
 * label unformatted, so a null label gives null instead of an empty string.
 */
package com.valbenia.addon.dpra.function.execution.result;

import com.valbenia.addon.dpra.function.OutputDefinition;
import com.valbenia.schema.SchemaNode;

final class OtherGroupIntegerValue extends IntegerValue {

    OtherGroupIntegerValue(OutputDefinition outputDefinition, SchemaNode groupingField, String groupingValue, Integer value) {
        super(outputDefinition, groupingField, groupingValue, value);
    }

    @Override
    public String getGroupingValue() {
        return (String) groupingValue;
    }
}
