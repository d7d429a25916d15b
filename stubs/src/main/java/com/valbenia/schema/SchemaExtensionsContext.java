package com.valbenia.schema;

import com.valbenia.service.AccessRule;
import com.valbenia.service.ServiceKey;
import com.valbenia.userservice.permission.ServicePermissionRule;
import com.valbenia.userservice.declaration.UserServiceDeclaration;

/** Stands in for the platform's API: com.valbenia.schema.SchemaExtensionsContext (what defineExtensions is given). */
public interface SchemaExtensionsContext
{
    /** The root node of the data model being extended. */
    SchemaNode getSchemaNode();

    /** A rule on the whole dataset. */
    void setAccessRuleOnInstance(AccessRule rule);

    /** A rule on the node at the path. */
    void setAccessRuleOnNode(Path path, AccessRule rule);

    /** A rule on the node at the path and, when includeDescendants is true, on all nodes under it. */
    void setAccessRuleOnNodeAndAllDescendants(Path path, boolean includeDescendants, AccessRule rule);

    /** A rule on each record of the table at the path. */
    void setAccessRuleOnOccurrence(Path tablePath, AccessRule rule);

    /** Decides whether the service is offered on the node at the path. */
    void setServicePermissionRuleOnNode(Path path, ServiceKey serviceKey, ServicePermissionRule<?> rule);

    /** A user service offered on the data model's datasets. */
    void registerUserService(UserServiceDeclaration declaration);
}
