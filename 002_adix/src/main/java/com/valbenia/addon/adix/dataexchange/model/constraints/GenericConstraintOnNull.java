package com.valbenia.addon.adix.dataexchange.model.constraints;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.PathType;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintOnNull;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.Locale;

/**
 * The Class GenericConstraintOnNull.
 */
public abstract class GenericConstraintOnNull implements Constraint, ConstraintOnNull {

	/*
	 * (non-Javadoc)
	 * @see
	 * com.valbenia.schema.ConstraintOnNull#checkNull(com.valbenia.instance.ValueContextForValidation
	 * )
	 */
	@Override
	public final void checkNull(final ValueContextForValidation context) throws InvalidSchemaException {
		// An exception from the subclass is logged at error level and no message is added, so the
		// null value goes unreported.
		try {
			if (this.isMandadory(context)) {
				final UserMessage userMessage = this.getErrorMessage();
				// The severity is always forced to WARNING. Because the returned message is
				// changed in place, getErrorMessage should return a fresh instance on each call.
				userMessage.setSeverity(Severity.WARNING);
				context.addMessage(userMessage);
			}
		} catch (final Exception ex) {
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	/*
	 * (non-Javadoc)
	 * @see Constraint#checkOccurrence(java.lang.Object, com.valbenia.instance.ValueContextForValidation)
	 */
	@Override
	public final void checkOccurrence(final Object object, final ValueContextForValidation vContext) throws InvalidSchemaException {
		// NOT needed
	}

	/*
	 * (non-Javadoc)
	 * @see Constraint#setup(com.valbenia.schema.ConstraintContext)
	 */
	@Override
	public final void setup(final ConstraintContext constraintContext) {
		// NOT needed
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * Constraint#toUserDocumentation(java.util.Locale,
	 * com.valbenia.instance.ValueContext)
	 */
	@Override
	public final String toUserDocumentation(final Locale locale, final ValueContext vContext) throws InvalidSchemaException {
		return "";
	}


	/**
	 * Gets the ApplicationType.
	 * 
	 * @param context
	 *            the context of {@link ValueContext}
	 * @return the ApplicationType parsed from the parent record
	 */
	protected final ApplicationType getApplicationType(final ValueContext context) {
		// The path is resolved from the parent of the constrained node, so this node must be a
		// sibling of the application type field.
		final String type = (String) context.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_Path_Path._FKApplicationType));
		return ApplicationType.parse(type);
	}

	/**
	 * Gets the PathType.
	 * 
	 * @param context
	 *            the context of {@link ValueContext}
	 * @return the PathType parsed from the parent record
	 */
	protected final PathType getPathType(final ValueContext context) {
		// Like the application type, the path type is read from a sibling field of the constrained
		// node.
		final String type = (String) context.getValue(Path.PARENT.add(DataExchangePaths._DataExchange_Path_Path._PathType));
		return PathType.parse(type);
	}

	/**
	 * Checks if checked record is mandadory for data exchange model.
	 * 
	 * @param context
	 *            the context of {@link ValueContext}
	 * @return true, if is mandadory
	 */
	protected abstract boolean isMandadory(final ValueContext context);

	/**
	 * Gets the warning message.
	 * 
	 * @return the warning message
	 */
	protected abstract UserMessage getErrorMessage();
}
