/*
 * Abstract base for execution steps tied to one schema field, which is set at construction and
 * read by subclasses.
 */
package com.valbenia.addon.dint.service.transformation;

import com.valbenia.addon.dint.schema.Field;
import com.valbenia.addon.dint.transformation.ExecutionStep;

abstract class FieldExecutionStep extends ExecutionStep {
    private final Field field;

    FieldExecutionStep(Field field) {
        this.field = field;
    }

    final Field getField() {
        return this.field;
    }
}
