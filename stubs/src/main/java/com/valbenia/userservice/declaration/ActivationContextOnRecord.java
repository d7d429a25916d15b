package com.valbenia.userservice.declaration;

import com.valbenia.ui.selection.RecordEntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.ActivationContextOnRecord. */
public interface ActivationContextOnRecord extends ActivationContext<RecordEntitySelection>
{
    void includeAllSchemaNodes();
}
