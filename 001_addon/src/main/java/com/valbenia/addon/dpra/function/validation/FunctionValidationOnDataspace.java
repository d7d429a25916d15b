package com.valbenia.addon.dpra.function.validation;

import com.valbenia.addon.dpra.function.validation.context.ValidationContextOnDataspace;

/**
 * Define the function validation method for dataspace level functions. It can be registered through the platform with
 * <tt>java.util.ServiceLoader</tt>(or similar technology) mechanism.
 *
 */
@FunctionalInterface
public interface FunctionValidationOnDataspace extends FunctionValidation {
    /**
     * Validate the current context for the registered XPath expression.
     *
     * @param context
     *            the validation context on dataspace
     * @throws InvalidFunctionException
     *             the functional exception to explain the reasons why the function is not valid
     */
    public void validate(final ValidationContextOnDataspace context) throws InvalidFunctionException;
}
