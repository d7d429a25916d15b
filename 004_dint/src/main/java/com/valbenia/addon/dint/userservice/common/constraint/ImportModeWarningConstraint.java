/*
 * Schema constraint on an import-mode string that attaches a warning-severity message only when
 * the mode is REPLACE_ALL_CONTENT; any other value adds nothing. Setup and documentation are
 * no-ops.
 */
package com.valbenia.addon.dint.userservice.common.constraint;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class ImportModeWarningConstraint
	implements Constraint<String>
{
	@Override
	public void checkOccurrence( String value, ValueContextForValidation context )
		throws InvalidSchemaException
	{
		// Calling equals on the literal means a null value fails the test instead of throwing.
		if( "REPLACE_ALL_CONTENT".equals( value ) )
		{
			UserMessage uMessage = DintInfoMessages.get_Dint_Warrning_ImportMode_DeleteContent();
			// The message is lowered to warning severity before it is attached.
			uMessage.setSeverity( Severity.WARNING );
			context.addMessage( uMessage );
		}
	}

	@Override
	public void setup( final ConstraintContext constraintContext )
	{
	}

	@Override
	public String toUserDocumentation( final Locale locale, final ValueContext valueContext )
		throws InvalidSchemaException
	{
		// No user documentation is supplied for this constraint.
		return null;
	}
}
