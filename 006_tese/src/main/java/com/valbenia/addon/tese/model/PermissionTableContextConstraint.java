/*
 * Flags a permission record whose list of searchable datasets names the same entry more than once.
 * The list is read from the record under validation and walked in order while the entries seen so
 * far are kept. The first repeat adds one error message and stops the walk.
 */
package com.valbenia.addon.tese.model;

import com.valbenia.addon.tese.i18n.TeseErrorMessages;
import com.valbenia.instance.ValueContext;
import com.valbenia.instance.ValueContextForValidation;
import com.valbenia.schema.Constraint;
import com.valbenia.schema.ConstraintContext;
import com.valbenia.schema.InvalidSchemaException;
import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PermissionTableContextConstraint implements Constraint {

    //---------------------------------------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------------------------------------

    /** Constructor */
    public PermissionTableContextConstraint() {}

    //---------------------------------------------------------------------------
    // OVERRIDE METHODS
    //---------------------------------------------------------------------------

    @Override
    public void checkOccurrence(Object obj, ValueContextForValidation valueContext)
            throws InvalidSchemaException {
        final List<String> contexts =
                (List<String>) valueContext.getValue(Path.PARENT.add(TeseInformationSearchPaths._Permission._SearchableDataset));

        // contains is a linear scan, so the check grows with the square of the list size; for [a,
        // b, a] the message is added on the third entry.
        List<String> checkContexts = new ArrayList<>();
        for (String context : contexts) {
            if (checkContexts.contains(context)) {
                valueContext.addMessage(TeseErrorMessages.get_Tese_Model_Error_DuplicateContextInPermissionTable());
                // Stopping here reports a list with several repeats only once.
                return;
            }
            checkContexts.add(context);
        }
    }

    @Override
    public void setup(ConstraintContext aContext) {}

    @Override
    public String toUserDocumentation(Locale userLocale, ValueContext aContext) throws InvalidSchemaException {
        return "";
    }
}
