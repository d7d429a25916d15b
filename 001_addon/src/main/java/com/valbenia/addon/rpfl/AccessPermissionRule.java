/*
 * Contract for a rule that is configured through setup, then asked for an access permission per
 * execution context.
 */
package com.valbenia.addon.rpfl;

import com.valbenia.service.AccessPermission;

public interface AccessPermissionRule {

    public void setup(final PermissionRuleConfigurationContext configurationContext);

    public AccessPermission getPermission(final PermissionExecutionContext execContext);
}
