package com.valbenia.userservice.declaration;

import com.valbenia.ui.selection.HierarchyEntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.ActivationContextOnHierarchy. */
public interface ActivationContextOnHierarchy extends ActivationContext<HierarchyEntitySelection>
{
}
