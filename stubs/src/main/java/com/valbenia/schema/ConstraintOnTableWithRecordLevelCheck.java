package com.valbenia.schema;

import com.valbenia.instance.ValueContextForValidationOnRecord;

/**
 * Stands in for the platform's API: com.valbenia.schema.ConstraintOnTableWithRecordLevelCheck.
 * <p>
 * A table constraint that can also check one record at a time.
 */
public interface ConstraintOnTableWithRecordLevelCheck extends ConstraintOnTable
{
    void checkRecord(ValueContextForValidationOnRecord context);
}
