package com.valbenia.addon.dataexchange.validator;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dataexchange.transformation.Operation;

/**
 * <b>ValidatorDefinition</b> is interface for definition of Validator and its configuration
 * information
 * 
 */
public interface ValidatorDefinition {

    /**
     * Creates a new Validator for the given operation.
     * 
     * @param validatorConfig the operation that configures the validator
     * @return the validator object
     */
	public Validator getValidator(Operation validatorConfig);

    /**
     * Get label. The label has to translate.
     * 
     * @return the label
     */
	public UserMessage getLabel();

    /**
     * Get description. The description has to translate
     * 
     * @return the description
     */
	public UserMessage getDescription();
}
