package com.valbenia.addon.dpra.function.validation;

import com.valbenia.addon.dpra.function.validation.context.ValidationContextOnField;

/**
 * Define the function validation method for field level functions. It can be registered through the platform with
 * <tt>java.util.ServiceLoader</tt>(or similar technology) mechanism.
 * <p>
 * Examples:
 *
 * <pre>
 * {@code
 * function:
 *    dpra:compose_TV (gives name) => ValidationContextOnField#getCurrentField
 * }
 * </pre>
 */
@FunctionalInterface
public interface FunctionValidationOnField extends FunctionValidation {

    /**
     * Validate the current context for the registered XPath expression.
     *
     * @param context
     *            the validation context on field
     * @throws InvalidFunctionException
     *             the functional exception to explain the reasons why the function is not valid
     */
    public void validate(final ValidationContextOnField context) throws InvalidFunctionException;
}
