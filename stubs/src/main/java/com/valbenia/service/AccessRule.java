package com.valbenia.service;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.service.AccessRule, computes the access to a node of a dataset or record. */
public interface AccessRule
{
    AccessRule ALWAYS_HIDDEN = (adaptation, session, node) -> AccessPermission.getHidden();

    AccessRule ALWAYS_READ_ONLY = (adaptation, session, node) -> AccessPermission.getReadOnly();

    AccessPermission getPermission(Adaptation adaptation, Session session, SchemaNode node);
}
