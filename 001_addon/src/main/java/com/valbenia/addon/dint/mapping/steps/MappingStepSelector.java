package com.valbenia.addon.dint.mapping.steps;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.mapping.TableMappingContext;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

/**
 * Base for step selectors. select is package-private and abstract, so no subclass outside this
 * package can be concrete. The not-found settings are stored here but applied by callers.
 */
public abstract class MappingStepSelector<S extends MappingStep> {

    /**
     * Defaults to false and errorMessageIfNotFound to null until a throwErrorIfNotFound overload
     * is called.
     */
    private boolean errorThrownIfNotFound;
    private UserMessage errorMessageIfNotFound;

    /**
     * Builds a {@link MappingStepSelector} from given transformation code.
     * @param code The transformation code to filter for.
     * @return The built selector.
     */
    public static MappingStepSelector<TransformationMappingStep> firstTransformationByCode(String code) {
        // The lambda runs only during selection. A null code then throws NullPointerException on
        // the first transformation tested, while a step with a null code simply does not match.
        return firstTransformation(step -> code.equals(step.getTransformationDefinition().getCode()));
    }

    /**
     * Builds a {@link MappingStepSelector} from given criteria used to filter {@link TransformationMappingStep}.
     * @param criteria Built from any predicate filter.
     * @return The built selector.
     */
    public static MappingStepSelector<TransformationMappingStep> firstTransformation(Predicate<TransformationMappingStep> criteria) {
        return new MappingStepPredicateSelector<>(TransformationMappingStep.class, criteria);
    }

    /**
     * Sets the error thrown if the step doesn't match the selection criteria.
     * @return This mapping step selector with the new error set.
     * @see #throwErrorIfNotFound(String)
     * @see #throwErrorIfNotFound(UserMessage)
     */
    public final MappingStepSelector<S> throwErrorIfNotFound() {
        // Each subclass supplies its own default text.
        return throwErrorIfNotFound(getDefaultErrorMessageIfNotFound());
    }

    // error message used by throwErrorIfNotFound() when none is given
    protected abstract UserMessage getDefaultErrorMessageIfNotFound();

    /**
     * Sets the error thrown if the step doesn't match the selection criteria.
     * @param errorMessage The error message to display, if the mapping step does not meet the selection criteria.
     * @return This mapping step selector with the new error set.
     * @see #throwErrorIfNotFound()
     */
    public final MappingStepSelector<S> throwErrorIfNotFound(String errorMessage) {
        return throwErrorIfNotFound(UserMessage.createError(errorMessage));
    }

    /**
     * Sets the error message to throw if the step does not match the selection criteria.
     * @param errorMessage The error message to display, if the mapping step does not meet the selection criteria. Cannot be {@code null}.
     * @return This mapping step selector with the new error set.
     * @throws NullPointerException if given {@code errorMessage} is {@code null}.
     * @see #throwErrorIfNotFound()
     */
    public final MappingStepSelector<S> throwErrorIfNotFound(UserMessage errorMessage) {
        this.errorThrownIfNotFound = true;
        // Calling again replaces the earlier message; the flag stays true.
        this.errorMessageIfNotFound = Objects.requireNonNull(errorMessage);
        return this;
    }

    /**
     * Checks whether an error is thrown if selector does not match.
     * @return {@code true} if an error will be thrown if selector does not match any step; {@code false} by default.
     */
    public final boolean isErrorThrownIfNotFound() {
        return this.errorThrownIfNotFound;
    }

    /**
     * Gets error thrown if {@link #isErrorThrownIfNotFound()} is {@code true}.
     * @return The prepared error to throw if step selector does not match any step; {@code null} if not set.
     */
    public final UserMessage getErrorMessageIfNotFound() {
        return this.errorMessageIfNotFound;
    }

    /**
     * Returns empty when nothing matches; it does not throw.
     */
    abstract Optional<S> select(TableMappingContext<?, ?> context);
}
