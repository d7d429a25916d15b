package com.valbenia.schema;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.instance.ValueContext;
import java.util.Locale;

/**
 * Stands in for the platform's API: com.valbenia.schema.TableRefFilter.
 * <p>
 * Narrows the records a foreign key may point to.
 */
public interface TableRefFilter
{
    /** Called once, when the data model is loaded. */
    void setup(TableRefFilterContext context);

    /** Whether the referenced record may be chosen, given the values around the foreign key. */
    boolean accept(Adaptation record, ValueContext context);

    String toUserDocumentation(Locale locale, ValueContext context) throws InvalidSchemaException;
}
