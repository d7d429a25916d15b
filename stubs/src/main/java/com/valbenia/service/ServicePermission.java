package com.valbenia.service;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.schema.SchemaNode;

/** Stands in for the platform's API: com.valbenia.service.ServicePermission, whether a service is offered on a node. */
public interface ServicePermission
{
    ActionPermission getPermission(SchemaNode node, Adaptation adaptation, Session session);
}
