/*
 * Offers the users of the everyone role as enumeration values in formatted reference form, and
 * renders a stored value as the directory's profile display. Unlike the user-id enumeration,
 * values are whole formatted references, parsed back with Profile.parse. Validation, setup and
 * user documentation are empty.
 */
package com.valbenia.addon.tese.model;

import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.Role;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class UserHistoryEnumeration implements ConstraintEnumeration {

	@Override
	public void checkOccurrence(Object object, ValueContextForValidation valueContextForValidation) throws InvalidSchemaException {
	}

	@Override
	public void setup(ConstraintContext constraintContext) {
	}

	@Override
	public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException {
		return "";
	}
	
	@Override
	public String displayOccurrence(Object value, ValueContext valueContext, Locale locale) throws InvalidSchemaException {
		if(value == null) {
			return "";
		}
		
		// A value that Profile.parse cannot read shows as empty, not as the raw string.
		final Profile forUser = Profile.parse((String) value);
		if(forUser == null) {
			return "";
		}
		
		final DirectoryHandler directoryHandler = DirectoryHandler.getInstance(valueContext.getHome().getRepository());
        return directoryHandler.displayProfile(forUser, locale);
	}
	

	@Override
	public List<String> getValues(ValueContext valueContext) throws InvalidSchemaException {
		List<String> users = new ArrayList<>();
		
		try {
			DirectoryHandler directoryHandler = DirectoryHandler.getInstance(valueContext.getHome().getRepository());
			List<UserReference> usersInRole = directoryHandler.getUsersInRole(Role.EVERYONE);
			
			for (UserReference user : usersInRole) {
				// format() is used so that displayOccurrence can parse the value back with
				// Profile.parse.
				users.add(user.format());
			}
		}		
		catch(Exception ex) {
			TeseLogger.getLoggingCategory().error("Exception during get Directory instance: ", ex);
			// On any failure the error is logged and an empty list is returned, so the field
			// offers no choices.
			return new ArrayList<>();
		}
		
		return users;
	}

}
