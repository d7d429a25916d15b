/*
 * Checks the child ports of complex input and output definitions. The list must not be empty, and
 * no child may be unbounded or multi-valued. Each breach throws IllegalArgumentException.
 */
package com.valbenia.addon.dint.transformation;

import java.text.MessageFormat;
import java.util.Collection;

final class TransformValidator {

    public static void validateComplexDefinition(Collection<? extends PortDefinition> definitions) {
        if (definitions.isEmpty()) {
            // For an empty list the collection's toString, such as [], is put into the message.
            String message = MessageFormat.format("Definitions {0} must not empty.", definitions);
            throw new IllegalArgumentException(message);
        }

        validateMultiValue(definitions);
    }

    /**
     * Stops at the first child that breaks the rule, so the message names only that one.
     */
    private static void validateMultiValue(Collection<? extends PortDefinition> definitions) {
        for (PortDefinition definition : definitions) {
            if (definition.isUnbounded() || definition.isMultiValued()) {
                String message = MessageFormat.format("Definition {0} with name {1} must not multi valued or not unbounded.", definition, definition.getName());
                throw new IllegalArgumentException(message);
            }
        }
    }

    private TransformValidator() {
    }
}
