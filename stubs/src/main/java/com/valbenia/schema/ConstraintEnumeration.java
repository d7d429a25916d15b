package com.valbenia.schema;

import com.valbenia.instance.ValueContext;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the platform's API: com.valbenia.schema.ConstraintEnumeration.
 * <p>
 * A constraint that gives the list of the values a field may take.
 */
public interface ConstraintEnumeration<T> extends Constraint<T>
{
    List<T> getValues(ValueContext context) throws InvalidSchemaException;

    /** The value's label for users. */
    String displayOccurrence(T value, ValueContext context, Locale locale) throws InvalidSchemaException;
}
