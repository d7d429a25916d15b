/*
 * Offers a field's allowed values as the formatted strings of the profiles the directory returns,
 * and renders a stored string as a locale-specific label by parsing it back into a profile. Both
 * paths go through the shared ProfileHelper, so ProfileHelper.init must have run before either is
 * called.
 */
package com.valbenia.addon.adix.model;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.ConstraintEnumeration;
import com.valbenia.schema.InvalidSchemaException;

import java.util.List;
import java.util.Locale;

public final class ProfileEnumeration implements ConstraintEnumeration {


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
        // A null value renders as an empty label and is never parsed.
        if (value == null) {
            return "";
        } else {
            return ProfileHelper.getInstance().displayProfile((String) value, locale);
        }
    }

    @Override
    public List getValues(ValueContext context) throws InvalidSchemaException {
        return ProfileHelper.getInstance().getFormatedProfiles();
    }

}
