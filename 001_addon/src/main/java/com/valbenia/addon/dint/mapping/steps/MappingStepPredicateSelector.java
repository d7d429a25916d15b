/*
 * Finds the first mapping step in the context that is an instance of the given class and passes
 * the predicate, in the order getSteps returns the steps, or an empty Optional when none does.
 */
package com.valbenia.addon.dint.mapping.steps;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.mapping.TableMappingContext;

import java.util.Optional;
import java.util.function.Predicate;

final class MappingStepPredicateSelector<S extends MappingStep> extends MappingStepSelector<S> {

    private final Class<S> stepClass;
    private final Predicate<S> criteria;

    /* package-protected */ MappingStepPredicateSelector(Class<S> stepClass, Predicate<S> criteria) {
        this.stepClass = stepClass;
        this.criteria = criteria;
    }

    @Override
    protected UserMessage getDefaultErrorMessageIfNotFound() {
        return UserMessage.createError("Cannot find the mapping step that meets the predicate.");
    }

    /* package-protected */ @Override
    Optional<S> select(TableMappingContext<?, ?> context) {
        // The class filter runs before the cast, so the predicate is only ever tested on steps of
        // the requested type.
        return context.getSteps().stream()
                .filter(step -> stepClass.isInstance(step))
                .map(stepClass::cast)
                .filter(criteria)
                .findFirst();
    }

}
