package com.valbenia.schema;

import com.onwbp.adaptation.Adaptation;

/** Stands in for the platform's API: com.valbenia.schema.ValueFunction (computes a field's value from its record). */
public interface ValueFunction
{
    /** Called once, when the data model is loaded. */
    void setup(ValueFunctionContext context);

    Object getValue(Adaptation record);
}
