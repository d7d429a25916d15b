package com.valbenia.addon.dataexchange.validator;

/**
 * <b>Validator</b> is interface for defining a Validator. 
 * 
 * 
 * @param <T> The actual type of validator context.
 * 
 */
public interface Validator<T extends ValidatorContext> {

    /**
     *  Validate operation before the transformation
     * 
     * @param validatorContext
     *            a {@link ValidatorContext} that contains information about source and target
     * @return the validation status
     */
	public ValidatorStatus preTransform(T validatorContext);

    /**
     *  Validate operation after the transformation
     * 
     * @param validatorContext
     *            a {@link ValidatorContext} that contains information about source and target
     * @return the validation status
     */
	public ValidatorStatus postTransform(T validatorContext);
}
