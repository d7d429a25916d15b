/*
 * Describes a registrable validator: a label and a description for display, plus a factory that
 * gives a Validator for each service type.
 */
package com.valbenia.addon.dex.validator;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dex.configuration.ServiceType;

public interface ValidatorDefinition {
    public Validator getValidator(ServiceType serviceType);
    public UserMessage getLabel();
    public UserMessage getDescription();
}
