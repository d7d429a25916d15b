package com.valbenia.addon.dpra.function.validation;

import com.valbenia.addon.dpra.function.validation.context.ValidationContextOnDataset;

/**
 * Define the function validation method for dataset level functions. It can be registered through the platform with
 * <tt>java.util.ServiceLoader</tt>(or similar technology) mechanism.
 * <p>
 * Examples:
 *
 * <pre>
 * {@code
 * function:
 *    dpra:check-bean (for dataset) => ValidationContextOnDataset#getCurrentDataset
 *    dpra:check-indicator (stores in a table) => ValidationContextOnTable#getCurrentTable
 *    dpra:compose_TV (gives name) => ValidationContextOnField#getCurrentField
 *    ...
 * }
 * </pre>
 */
@FunctionalInterface
public interface FunctionValidationOnDataset extends FunctionValidation {
    /**
     * Validate the current context for the registered XPath expression.
     *
     * @param context
     *            the validation context on dataset
     * @throws InvalidFunctionException
     *             the functional exception to explain the reasons why the function is not valid
     */
    public void validate(final ValidationContextOnDataset context) throws InvalidFunctionException;
}
