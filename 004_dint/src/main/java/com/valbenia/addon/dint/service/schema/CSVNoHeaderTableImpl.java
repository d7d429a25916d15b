/*
 * A CSV table variant whose fields are still reachable by index, while lookup by label is refused
 * with IllegalArgumentException.
 */
package com.valbenia.addon.dint.service.schema;

import com.valbenia.addon.dint.schema.CSVField;

public final class CSVNoHeaderTableImpl extends CSVContainHeaderTableImpl {

    public CSVNoHeaderTableImpl(String label) {
        super(label);
    }

    @Override
    public CSVField get(String fieldLabel) {
        throw new IllegalArgumentException(
                "CSV table doesn't contains header that not support get field by field label.");
    }

}
