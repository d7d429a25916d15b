/*
 * Contract for a rule that is configured through setup, then asked for an action permission per
 * execution context.
 */
package com.valbenia.addon.rpfl;

import com.valbenia.service.ActionPermission;

public interface ActionPermissionRule {

    public void setup(final PermissionRuleConfigurationContext configurationContext);

    public ActionPermission getPermission(final PermissionExecutionContext execContext);
}
