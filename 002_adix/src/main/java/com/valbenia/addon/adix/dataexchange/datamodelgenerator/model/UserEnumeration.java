/*
 * Supplies the allowed values for a field as the user IDs held in the repository's directory.
 * getValues asks the directory for the profiles in the context given by AddonProfileUtils, keeps
 * only user references, and returns their IDs. displayOccurrence turns a stored ID back into the
 * directory's display text for the given locale. The other methods do nothing or return an empty
 * string.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.model;

import com.valbenia.addon.utils.AddonProfileUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.service.Profile;
import com.valbenia.service.UserReference;
import com.valbenia.service.directory.DirectoryHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class UserEnumeration implements ConstraintEnumeration {

  /**
   * <p>
   * This constraint retrieves the list of users of the directory.
   * 
   * </p>
   */

  public UserEnumeration() {
    super();
  }

  @Override
  public String displayOccurrence(Object value, ValueContext valueContext, Locale locale)
      throws InvalidSchemaException {
    if (value == null) {
      // A null value is shown as an empty string, without asking the directory.
      return "";
    }
    DirectoryHandler directoryHandler = DirectoryHandler.getInstance(valueContext.getHome().getRepository());
    // The stored value is taken as a user ID; Profile.forUser builds the profile that the
    // directory formats.
    return directoryHandler.displayProfile(Profile.forUser(value.toString()), locale);
  }

  @Override
  public List getValues(ValueContext context) throws InvalidSchemaException {
    List<String> values = new ArrayList<String>();
    DirectoryHandler directory =
        DirectoryHandler.getInstance(context.getHome().getRepository());
    List<Profile> allProfiles = directory.getProfiles(
        AddonProfileUtils.getProfileListContextForOwningAdaptation());
    for (Profile profile : allProfiles) {
      // Profiles that are not user references are skipped, so the list holds user IDs only.
      if (profile.isUserReference()) {
        values.add(((UserReference) profile).getUserId());
      }
    }
    return values;
  }

  @Override
  public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException {
    return "";
  }

  @Override
  public void checkOccurrence(Object value, ValueContextForValidation valueContextForValidation)
      throws InvalidSchemaException {
  }

  @Override
  public void setup(ConstraintContext context) {
  }

}
