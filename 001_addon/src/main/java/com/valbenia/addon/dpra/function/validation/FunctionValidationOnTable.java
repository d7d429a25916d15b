package com.valbenia.addon.dpra.function.validation;

import com.valbenia.addon.dpra.function.validation.context.ValidationContextOnTable;

/**
 * Define the function validation method for table level functions. It can be registered through the platform with
 * <tt>java.util.ServiceLoader</tt>(or similar technology) mechanism.
 * <p>
 * Examples:
 *
 * <pre>
 * {@code
 * function:
 *    dpra:check-indicator (stores in a table) => ValidationContextOnTable#getCurrentTable
 *    dpra:compose_DE (gives catalog) => ValidationContextOnTable#getCurrentTable
 *      ...
 * }
 * </pre>
 */
@FunctionalInterface
public interface FunctionValidationOnTable extends FunctionValidation {
    /**
     * Validate the current context for the registered XPath expression.
     *
     * @param context
     *            the validation context on table
     * @throws InvalidFunctionException
     *             the functional exception to explain the reasons why the function is not valid
     */
    public void validate(final ValidationContextOnTable context) throws InvalidFunctionException;
}
