package com.valbenia.userservice.declaration;

import com.valbenia.ui.selection.AssociationRecordEntitySelection;

/** Stands in for the platform's API: com.valbenia.userservice.declaration.ActivationContextOnAssociationRecord. */
public interface ActivationContextOnAssociationRecord extends ActivationContext<AssociationRecordEntitySelection>
{
}
