/*
 * Base for validation contexts that pair a ParameterValidationRule with whether it checks against
 * a parameter or a field; the constructor rejects a null rule with a DQIdException, so a
 * constructed context always holds a rule.
 */
package com.valbenia.addon.dqid;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dqid.common.DQIdException;

public abstract class ParameterValidationContext {

	protected final ParameterValidationRule validationRule;

	public final ParameterValidationRule getValidationRule() {
		return this.validationRule;
	}

	public abstract boolean validatesAgainstParameter();

	public abstract boolean validatesAgainstField();

	public ParameterValidationContext(ParameterValidationRule validationRule) throws DQIdException {
		if (validationRule == null) {
			final UserMessage validationRuleIsNull = UserMessage.createError("Invalid parameter validation context. The validation rule must be set.");
			throw new DQIdException(validationRuleIsNull);
		}
		this.validationRule = validationRule;
	}
}
