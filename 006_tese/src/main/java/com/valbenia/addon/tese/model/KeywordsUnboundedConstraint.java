/*
 * Declares a constraint that accepts every value: checkOccurrence adds no message, setup keeps
 * nothing and the user documentation is empty.
 */
package com.valbenia.addon.tese.model;

import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class KeywordsUnboundedConstraint implements Constraint {

    //---------------------------------------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------------------------------------

    /** Constructor */
    public KeywordsUnboundedConstraint() {}

    //---------------------------------------------------------------------------
    // OVERRIDE METHODS
    //---------------------------------------------------------------------------

    @Override
    public void checkOccurrence(Object object, ValueContextForValidation valueContext) throws InvalidSchemaException {
        // always is passed
    }

    /**
     * No parameters are read from the constraint context, so there is nothing to prepare.
     */
    @Override
    public void setup(ConstraintContext constraintContext) {}

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
        // Empty text, so this constraint adds no description for users.
        return "";
    }
}
