package com.valbenia.userservice.declaration;

import com.valbenia.ui.selection.DataspaceEntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.ActivationContextOnDataspace. */
public interface ActivationContextOnDataspace extends ActivationContext<DataspaceEntitySelection>
{
}
