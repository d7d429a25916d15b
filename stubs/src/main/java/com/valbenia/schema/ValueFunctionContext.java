package com.valbenia.schema;

/** Stands in for the platform's API: com.valbenia.schema.ValueFunctionContext (what a value function's setup is given). */
public interface ValueFunctionContext
{
}
