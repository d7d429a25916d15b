package com.valbenia.addon.rpfl;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.rpfl.controller.ExecutionContextOnConstraint;
import com.valbenia.addon.rpfl.controller.RuleController;
import com.valbenia.addon.rpfl.controller.RuleControllerFactory;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.OperationException;

import java.util.Locale;

/**
 * This constraint will execute the rules of type field.
 * The business rules defined by users will be executed as field constraint via this class.
 */
public class DefaultConstraint implements Constraint {

	/** The block commit. */
	private boolean blockCommit = true;

	/**
	 * @param blockCommit the new block commit
	 */
	public final void setBlockCommit(final boolean blockCommit) {
		// This must be set before the platform calls setup, because setup is the only place the
		// flag is read.
		this.blockCommit = blockCommit;
	}

	/**
	 * @return true, if is block commit
	 */
	public final boolean isBlockCommit() {
		return this.blockCommit;
	}

	/**
	 * @see com.valbenia.schema.ConstraintValidationMethods#checkOccurrence(java.lang.Object, com.valbenia.instance.ValueContextForValidation)
	 */
	@Override
	public final void checkOccurrence(final Object object, final ValueContextForValidation context) throws InvalidSchemaException {
		// The value argument is not used here; rules read what they need from the validation
		// context.
		execute(context);
	}

	/**
	 * @see com.valbenia.schema.ConstraintSetupMethods#setup(com.valbenia.schema.ConstraintContext)
	 */
	@Override
	public final void setup(final ConstraintContext context) {
		// Commit blocking stays at the platform default unless it has been switched off. Once
		// setBlocksCommitToNever is applied, rule errors here are reported but never stop a
		// commit.
		if (!isBlockCommit()) {
			context.setBlocksCommitToNever();
		}
		
	}

	/**
	 * This method will execute the rules of type field.
	 * These rules of type field will be executed as field constraint via this method.
	 *
	 * @param context the context
	 */
	protected final void execute(final ValueContextForValidation context) {
		try {
			final ExecutionContextOnConstraint executeOnConstraintContext = new ExecutionContextOnConstraint();
			executeOnConstraintContext.setValueContextForValidation(context);
			final RuleController ruleController = RuleControllerFactory.getController();
			// With no controller, no rules run and no message is added, so the value passes
			// validation.
			if (ruleController != null) {
				ruleController.executeOnConstraint(executeOnConstraintContext);
			}
		} catch (OperationException ex) {
			// A failed evaluation is reported as an error on the validated node instead of being
			// thrown. Whether it blocks commit depends on the setup above.
			context.addMessage(UserMessage.createError(ex.getLocalizedMessage()));
		}
	}

	/**
	 * @see com.valbenia.schema.ConstraintUserDocumentationMethods#toUserDocumentation(java.util.Locale, com.valbenia.instance.ValueContext)
	 */
	@Override
	public final String toUserDocumentation(final Locale locale, final ValueContext context) throws InvalidSchemaException {
		// An empty string means the constraint contributes no user documentation.
		return "";
	}
}
