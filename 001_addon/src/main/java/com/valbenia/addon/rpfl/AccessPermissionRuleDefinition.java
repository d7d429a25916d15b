/*
 * Describes an access permission rule by its permission scope and the rule instance to run.
 */
package com.valbenia.addon.rpfl;

public interface AccessPermissionRuleDefinition extends RuleDefinition{

    public PermissionScope getPermissionScope();

    public AccessPermissionRule getRuleInstance();
}
