package com.valbenia.schema;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;
import java.util.Locale;

/** Stands in for the platform's API: com.valbenia.schema.ConstraintOnTable (a constraint on a whole table). */
public interface ConstraintOnTable
{
    /** Called once, when the data model is loaded. */
    void setup(ConstraintContextOnTable context);

    void checkTable(ValueContextForValidationOnTable context);

    String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException;
}
