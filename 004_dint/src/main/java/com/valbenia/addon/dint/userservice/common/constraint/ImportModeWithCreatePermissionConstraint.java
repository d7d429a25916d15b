/*
 * Schema constraint on an import-mode string that reports the missing create-record permission.
 * INSERT_ONLY and REPLACE_ALL_CONTENT get the message at the severity it is created with,
 * UPDATE_OR_INSERT gets it lowered to a warning, and any other value, including null, adds
 * nothing.
 */
package com.valbenia.addon.dint.userservice.common.constraint;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class ImportModeWithCreatePermissionConstraint
	implements Constraint<String>
{
	@Override
	public void checkOccurrence( String value, ValueContextForValidation context )
		throws InvalidSchemaException
	{
		if( "INSERT_ONLY".equals( value ) ||
			"REPLACE_ALL_CONTENT".equals( value ) )
		{
			// Added with whatever severity the message getter gives it.
			context.addMessage( DintErrorMessages.get_Dint_Service_Permission_Import_NoCreatingRecordPermission() );
		}

		// This test is separate from the one above, but the compared values differ, so at most one
		// message is added per value.
		if( "UPDATE_OR_INSERT".equals( value ) )
		{
			UserMessage uMessage = DintErrorMessages.get_Dint_Service_Permission_Import_NoCreatingRecordPermission();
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
