package com.valbenia.schema;

import com.valbenia.instance.ValueContextForValidation;

/** Stands in for the platform's API: com.valbenia.schema.ConstraintOnNull (a constraint that also checks empty values). */
public interface ConstraintOnNull
{
    void checkNull(ValueContextForValidation context) throws InvalidSchemaException;
}
