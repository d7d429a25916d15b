/*
 * Builds an enumeration constraint from the profiles the directory lists for the owning
 * adaptation, and renders each stored value as the directory's display text for that profile.
 * getValues stores each profile in its format() form, and displayOccurrence parses that form back
 * with Profile.parse. setup declares a dependency on the local node; validation and user
 * documentation do nothing.
 */
package com.valbenia.addon.tese.model;

import com.valbenia.addon.utils.AddonProfileUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;
import com.valbenia.service.directory.ProfileListContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ProfileDataModelSearchEnumeration implements ConstraintEnumeration {
	
	@Override
	public void setup(ConstraintContext context) {
		// getValues reads no field values, so the local node is the only dependency declared.
		context.setDependencyToLocalNode();
	}
	
	@Override
	public void checkOccurrence(Object object, ValueContextForValidation valueContextForValidation) throws InvalidSchemaException {
	}
	
	@Override
	public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException {
		return "";
	}
	
	@Override
	public String displayOccurrence(Object value, ValueContext valueContext, Locale locale) throws InvalidSchemaException {
		
		String id = (String) value;
		// A null value renders as an empty string, not as an error.
		if(id == null) {
			return "";
		}
		
		Profile profile = Profile.parse(id);
		// A value that Profile.parse cannot read is shown as the raw id, so odd stored data still
		// displays.
		if(profile == null) {
			return id;
		}
		
		DirectoryHandler dirHandler = DirectoryHandler.getInstance(valueContext.getHome().getRepository());
		return dirHandler.displayProfile(profile, locale);
	}
	
	@Override
	public List<String> getValues(ValueContext context) throws InvalidSchemaException {
		List<String> allProfiles = new ArrayList<>();
		DirectoryHandler dirHandler = DirectoryHandler.getInstance(context.getHome().getRepository());
		
		// The profile list context comes from a utility tied to the owning adaptation, not from
		// the value context passed in.
		ProfileListContext profileListContext = AddonProfileUtils.getProfileListContextForOwningAdaptation();
        List<Profile> profiles = dirHandler.getProfiles(profileListContext);
		 
        for(Profile profile : profiles) {
        	// format() gives the same string form that displayOccurrence later parses back.
        	allProfiles.add(profile.format());
        }
		return allProfiles;
	}
}
