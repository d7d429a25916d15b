/*
 * Lists the profiles selectable for a field, leaving out the owner read from the enclosing
 * application interface configuration. It also renders a stored profile string as a label through
 * ProfileHelper.
 */
package com.valbenia.addon.adix.model;

import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;
import com.valbenia.service.Profile;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class UserProfileEnumeration implements ConstraintEnumeration {


    @Override
    public void checkOccurrence(Object occurrence, ValueContextForValidation context) throws InvalidSchemaException {
    }

    @Override
    public void setup(ConstraintContext context) {
    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext vc) throws InvalidSchemaException {
        return "";
    }

    @Override
    public String displayOccurrence(Object value, ValueContext context, Locale locale) throws InvalidSchemaException {
        // Null and empty strings both render as an empty label, so an unset value never reaches
        // Profile.parse.
        if (value == null || AddonStringUtils.isEmpty(value.toString())) {
            return "";
        } else {
            return ProfileHelper.getInstance().displayProfile((String) value, locale);
        }
    }

    @Override
    public List getValues(ValueContext context) throws InvalidSchemaException {
        // The owner is read two levels up from the current node, then down into the interface
        // configuration's Owner field.
        String owner = (String) context.getValue(
            Path.PARENT.add(Path.PARENT).add(DataExchangePaths._DataExchange_Application_ApplicationInterfaceConfiguration._Owner));

        // With no owner set, the choice list is empty rather than holding every profile.
        if (AddonStringUtils.isEmpty(owner)) {
            return new ArrayList<String>();
        }

        return ProfileHelper.getInstance().getFormatedProfiles(Profile.parse(owner));
    }

}
