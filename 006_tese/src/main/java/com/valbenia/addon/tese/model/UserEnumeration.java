/*
 * Offers the ids of the users in the everyone role as enumeration values, and renders a stored id
 * through the directory's user display. Validation, setup and user documentation are empty.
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

public final class UserEnumeration implements ConstraintEnumeration {

	@Override
	public String displayOccurrence(Object value, ValueContext valueContext, Locale locale)
			throws InvalidSchemaException {
		if(value == null) {
			return "";
		}
		// The stored value is a bare user id, turned into a user reference by Profile.forUser
		// before display.
		final UserReference forUser = Profile.forUser((String) value);
		final DirectoryHandler directoryHandler = DirectoryHandler.getInstance(valueContext.getHome().getRepository());
        return directoryHandler.displayUser(forUser, locale);
	}

	@Override
	public List<String> getValues(ValueContext valueContext) throws InvalidSchemaException {
		List<String> users = new ArrayList<>();
		
		try {
			DirectoryHandler directoryHandler = DirectoryHandler.getInstance(valueContext.getHome().getRepository());
			// Lists the users of Role.EVERYONE from the directory of the current repository.
			List<UserReference> usersInRole = directoryHandler.getUsersInRole(Role.EVERYONE);
			
			for (UserReference user : usersInRole) {
				// getUserId() stores the bare id that displayOccurrence expects, not the formatted
				// reference.
				users.add(user.getUserId());
			}
		}
		catch(Exception ex) {
			// Any failure is logged and null is returned, not an empty list.
			TeseLogger.getLoggingCategory().error("Exception during get Directory instance: ", ex);
			return null;
		}
		
		return users;
	}
	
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
}
