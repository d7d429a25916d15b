/*
 * Validation constraint that adds a localized error message when the import mode is INSERT_ONLY,
 * UPDATE_OR_INSERT, REPLACE_ALL_CONTENT or DELETE_ONLY. Any other value passes without a message.
 */
package com.valbenia.addon.dint.userservice.common;

import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class ImportModeWithPKReadonlyConstraint implements Constraint<String> {

    @Override
    public void checkOccurrence(String value, ValueContextForValidation context) throws InvalidSchemaException {
        // Comparisons put the constant first, so a null value falls through without a
        // NullPointerException.
        if ("INSERT_ONLY".equals(value) || "UPDATE_OR_INSERT".equals(value) ||
                "REPLACE_ALL_CONTENT".equals(value) || "DELETE_ONLY".equals(value)) {
            context.addMessage(DintErrorMessages.get_Dint_Service_Import_Pk_Readonly());
        }

    }

    @Override
    public void setup(ConstraintContext context) {
    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException {
        // No user documentation text is supplied; setup does nothing either.
        return null;
    }
}
