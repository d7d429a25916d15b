package com.valbenia.schema;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import java.util.Locale;

/**
 * Stands in for the platform's API: com.valbenia.schema.Constraint.
 * <p>
 * A programmatic constraint on a field's values of type T.
 */
public interface Constraint<T>
{
    /** Called once, when the data model is loaded. */
    void setup(ConstraintContext context);

    /** Checks one value; reports what is wrong with context.addMessage. */
    void checkOccurrence(T value, ValueContextForValidation context) throws InvalidSchemaException;

    /** The constraint explained to users; null for none. */
    String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException;
}
