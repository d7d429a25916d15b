/*
 * Schema constraint on an import-mode string. UPDATE_ONLY and DELETE_ONLY get the missing
 * read-primary-key permission message, REPLACE_ALL_CONTENT gets the content-deletion notice at
 * warning severity, and any other value, including null, passes without messages.
 */
package com.valbenia.addon.dint.userservice.common.constraint;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class ImportModeWithPKHiddenConstraint
	implements Constraint<String>
{
	@Override
	public void checkOccurrence( String value, ValueContextForValidation context )
		throws InvalidSchemaException
	{
		// The else-if chain guarantees at most one message per value.
		if( "UPDATE_ONLY".equals( value ) ||
			"DELETE_ONLY".equals( value ) )
		{
			context.addMessage( DintErrorMessages.get_Dint_Service_Permission_Import_ReadPKPermission() );
		}
		else if( "REPLACE_ALL_CONTENT".equals( value ) )
		{
			// This is the same deletion notice that ImportModeWarningConstraint attaches for this
			// mode.
			UserMessage uMessage = DintInfoMessages.get_Dint_Warrning_ImportMode_DeleteContent();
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
		// No user documentation is supplied.
		return null;
	}
}
