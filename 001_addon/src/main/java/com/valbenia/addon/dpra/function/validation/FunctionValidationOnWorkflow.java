package com.valbenia.addon.dpra.function.validation;

import com.valbenia.addon.dpra.function.validation.context.ValidationContextOnWorkflow;

/**
 * Define the function validation method for workflow level functions. It can be registered through the platform with
 * <tt>java.util.ServiceLoader</tt>(or similar technology) mechanism.
 * <p>
 * Examples:
 *
 * <pre>
 * {@code
 * function:
 *    dpra:generate-alerts-from-indicator (executes a process) => ValidationContextOnWorkflow#getCurrentProcess
 * }
 * </pre>
 */
@FunctionalInterface
public interface FunctionValidationOnWorkflow extends FunctionValidation {

    /**
     * Validate the current context for the registered XPath expression.
     *
     * @param context
     *            the validation context on workflow
     * @throws InvalidFunctionException
     *             the functional exception to explain the reasons why the function is not valid
     */
    public void validate(final ValidationContextOnWorkflow context) throws InvalidFunctionException;
}
