package com.valbenia.userservice.declaration;

import com.valbenia.ui.selection.AssociationEntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.ActivationContextOnAssociation. */
public interface ActivationContextOnAssociation extends ActivationContext<AssociationEntitySelection>
{
}
