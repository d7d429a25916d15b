/*
 * Supplies a field's allowed values as the formatted strings of the directory profiles listed for
 * the owning dataset's profile context, and shows a stored profile string as its directory display
 * label. Both getValues and displayOccurrence reach the directory handler through the repository
 * of the value context's home, so listing and display use the same source. setup makes the
 * constraint depend on the local node.
 */
package com.valbenia.addon.dint.schema.config.constraint;

import com.valbenia.addon.utils.AddonProfileUtils;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.Repository;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.service.Profile;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class UserProfileEnumeration implements ConstraintEnumeration<String> {
	
	@Override
	public void checkOccurrence(String value,
			ValueContextForValidation valueContextForValidation) {
		
	}

	@Override
	public void setup(ConstraintContext context) {
		context.setDependencyToLocalNode();
	}

    @Override
    public String toUserDocumentation(Locale locale, ValueContext valueContext) {
        return null;
    }

	@Override
	public String displayOccurrence(String profile, ValueContext context, Locale locale) {
		
		// A null or empty value is returned unchanged, so no parse is attempted for an unset
		// field.
		if (AddonStringUtils.isEmpty(profile)) {
			return profile;
		}
		
		Repository repository = context.getHome().getRepository();
		DirectoryHandler dirHandler = DirectoryHandler.getInstance(repository);
		// Any failure in parsing or in building the label falls back to the raw stored string, so
		// a value the directory cannot resolve still shows as text.
		try {
			Profile profileEntry = Profile.parse(profile);
			return dirHandler.displayProfile(profileEntry, locale);
		} catch (Exception ex) {
			return profile;
		}
		
	}

	@Override
	public List<String> getValues(ValueContext context) {
		
		Repository repository = context.getHome().getRepository();
		DirectoryHandler dirHandler = DirectoryHandler.getInstance(repository);
		List<Profile> profiles = dirHandler.getProfiles(AddonProfileUtils.getProfileListContextForOwningAdaptation());
		
		// Entries keep the directory's order, and each is stored in its format() form, the same
		// string form that displayOccurrence parses back.
		List<String> values = new LinkedList<String>();
		for (Profile profile : profiles) {
			values.add(profile.format());
		}
		return values;
	}

}
