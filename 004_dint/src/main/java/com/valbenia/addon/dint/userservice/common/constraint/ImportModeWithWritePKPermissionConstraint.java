/*
 * Schema constraint on an import-mode string that reports primary-key access problems. INSERT_ONLY
 * and REPLACE_ALL_CONTENT get the hidden-key message, and UPDATE_OR_INSERT gets the read-only-key
 * message lowered to a warning.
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

public class ImportModeWithWritePKPermissionConstraint
	implements Constraint<String>
{
	@Override
	public void checkOccurrence( String value, ValueContextForValidation context )
		throws InvalidSchemaException
	{
		if( "INSERT_ONLY".equals( value ) ||
			"REPLACE_ALL_CONTENT".equals( value ) )
		{
			context.addMessage( DintErrorMessages.get_Dint_Service_Import_Pk_Hidden() );
		}

		// The three compared values are distinct, so at most one branch fires; null matches none
		// of them.
		if( "UPDATE_OR_INSERT".equals( value ) )
		{
			UserMessage uMessage = DintErrorMessages.get_Dint_Service_Import_Pk_Readonly();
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
