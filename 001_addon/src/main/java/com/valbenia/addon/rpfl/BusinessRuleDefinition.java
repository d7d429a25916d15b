/*
 * Describes a business rule: its default message, rule instance, rule type and context flag.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;

public interface BusinessRuleDefinition extends RuleDefinition {

	UserMessage getDefaultMessage();
	Rule getRuleInstance();
	RuleType getRuleType();
	boolean isContext();
}
