/*
 * Access rule that asks the rule controller for the permission on a dataset or record, session and
 * schema node under a fixed non-service permission scope. With no controller it grants read-write;
 * if evaluation throws OperationException it hides the item.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.rpfl.controller.AccessPermissionExecutionContext;
import com.valbenia.addon.rpfl.controller.RuleController;
import com.valbenia.addon.rpfl.controller.RuleControllerFactory;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.AccessRule;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

public final class DefaultAccessRule implements AccessRule {

    private final PermissionScope scope;

    /**
     * Both checks run before assignment, so every instance carries a non-null scope that is not a
     * service scope.
     */
    public DefaultAccessRule(final PermissionScope scope) {
        if (scope == null) {
            throw new IllegalArgumentException("Permission scope should not be null.");
        }
        if (scope.isService()) {
            throw new IllegalArgumentException("DefaultAccessRule does not accept scope Service.");
        }

        this.scope = scope;
    }

    @Override
    public AccessPermission getPermission(final Adaptation adaptationInstance, final Session session, final SchemaNode schemaNode) {
        // Only OperationException is mapped to hidden; any other exception reaches the caller.
        try {
            // The controller is looked up on every call rather than kept in a field.
            final RuleController ruleController = RuleControllerFactory.getController();
            if (ruleController != null) {
                final AccessPermissionExecutionContext execContext = new AccessPermissionExecutionContext(adaptationInstance, session, schemaNode, scope);
                return ruleController.getAccessPermission(execContext);
            }
        } catch ( OperationException ex ) {
            // rules could not be evaluated: deny access
            return AccessPermission.getHidden();
        }

        // Reached only when no controller is returned, so the item stays read-write.
        return AccessPermission.getReadWrite();
    }
}
