package com.valbenia.userservice.declaration;

import com.valbenia.ui.selection.HierarchyNodeEntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.ActivationContextOnHierarchyNode. */
public interface ActivationContextOnHierarchyNode extends ActivationContext<HierarchyNodeEntitySelection>
{
}
