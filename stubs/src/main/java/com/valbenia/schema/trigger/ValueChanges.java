package com.valbenia.schema.trigger;

import com.valbenia.schema.Path;
import java.util.Iterator;

/** Stands in for the platform's API: com.valbenia.schema.trigger.ValueChanges (the fields changed by a modification). */
public interface ValueChanges
{
    /** The change of the field at the path; null when the field did not change. */
    ValueChange getChange(Path path);

    Iterator<ValueChange> getChangesIterator();
}
