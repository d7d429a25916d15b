/*
 * Table-level constraint that runs on-demand rules. Each table check wraps the validation context
 * in an on-demand execution context and hands it to the rule controller. Setup does nothing, and
 * no user documentation is provided.
 */
package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.rpfl.controller.ExecutionContextOnDemand;
import com.valbenia.addon.rpfl.controller.RuleController;
import com.valbenia.addon.rpfl.controller.RuleControllerFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidationOnTable;
import com.valbenia.schema.ConstraintContextOnTable;
import com.valbenia.schema.ConstraintOnTable;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.OperationException;

import java.util.Locale;

/**
 * The Class DefaultConstraintOnTable is executed a rule on demand.
 * This class will execute the business rules of type on demand and
 * display the error message defined by users.
 */
public final class DefaultConstraintOnTable implements ConstraintOnTable {

	/**
	 * @see com.valbenia.schema.ConstraintOnTableValidationMethods#checkTable(com.valbenia.instance.ValueContextForValidationOnTable)
	 */
	@Override
	public void checkTable(final ValueContextForValidationOnTable context) {
		// An OperationException from the controller becomes an error message on the table context
		// instead of aborting validation. Other exceptions propagate.
		try {
			final ExecutionContextOnDemand executeOnDemandContext = new ExecutionContextOnDemand();
			// The validation context is stored in the execution context so the controller can
			// reach the table being checked.
			executeOnDemandContext.setValueContextForValidationOnTable(context);
			final RuleController ruleController = RuleControllerFactory.getController();
			// With no controller available the check adds no messages, so the table passes this
			// constraint.
			if (ruleController != null) {
				ruleController.executeOnDemand(executeOnDemandContext);
			}
		} catch (OperationException ex) {
			context.addMessage(UserMessage.createError(ex.getLocalizedMessage()));
		}
	}

	/**
	 * @see com.valbenia.schema.ConstraintOnTableSetupMethods#setup(com.valbenia.schema.ConstraintContextOnTable)
	 */
	@Override
	public void setup(final ConstraintContextOnTable context) {
		// no setup
	}

	/**
	 * @see com.valbenia.schema.ConstraintOnTableUserDocumentationMethods#toUserDocumentation(java.util.Locale, com.valbenia.instance.ValueContext)
	 */
	@Override
	public String toUserDocumentation(final Locale locale, final ValueContext context) throws InvalidSchemaException {
		// Returns null, whereas DefaultConstraint returns an empty string.
		return null;
	}
}
