package com.valbenia.ui.selection;

/** Stands in for the platform's API: com.valbenia.ui.selection.AssociationEntitySelection, the records associated to a record. */
public interface AssociationEntitySelection extends EntitySelection
{
}
