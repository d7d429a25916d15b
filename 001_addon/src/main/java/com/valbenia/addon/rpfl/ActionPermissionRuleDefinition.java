/*
 * Describes an action permission rule by supplying the rule instance that computes it.
 */
package com.valbenia.addon.rpfl;

public interface ActionPermissionRuleDefinition extends RuleDefinition{

    public ActionPermissionRule getRuleInstance();
}
