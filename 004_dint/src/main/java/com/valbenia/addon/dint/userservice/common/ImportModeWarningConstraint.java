/*
 * Validation constraint on an import mode value that adds a warning, not an error, when the mode
 * is REPLACE_ALL_CONTENT. Other values, including null, add nothing.
 */
package com.valbenia.addon.dint.userservice.common;

import com.onwbp.base.text.Severity;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.i18n.DintInfoMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;

import java.util.Locale;

public final class ImportModeWarningConstraint implements Constraint<String> {

    @Override
    public void checkOccurrence(String value, ValueContextForValidation context) throws InvalidSchemaException {

        if ("REPLACE_ALL_CONTENT".equals(value)) {
            UserMessage uMessage = DintInfoMessages.get_Dint_Warrning_ImportMode_DeleteContent();
            // Severity is set explicitly to WARNING before the message is added to the validation
            // context.
            uMessage.setSeverity(Severity.WARNING);
            context.addMessage(uMessage);
        }
    }

    @Override
    public void setup(ConstraintContext context) {
    }

    @Override
    public String toUserDocumentation(Locale locale, ValueContext valueContext) throws InvalidSchemaException {
        // No user documentation text is supplied for this constraint.
        return null;
    }
}
