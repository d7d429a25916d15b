/*
 * Presents a validator definition from the com.valbenia.addon.dataexchange API through the
 * com.valbenia.addon.dex ValidatorDefinition interface. getValidator converts the ServiceType to
 * an Operation once. It uses that Operation both to pick the wrapped validator and to build the
 * ValidatorAdapter, so both sides see the same operation.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dataexchange.transformation.Operation;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.validator.Validator;
import com.valbenia.addon.dex.validator.ValidatorDefinition;

public final class ValidatorDefinitionAdapter implements ValidatorDefinition {

    private final com.valbenia.addon.dataexchange.validator.ValidatorDefinition oldDefinition;

    public ValidatorDefinitionAdapter(
            com.valbenia.addon.dataexchange.validator.ValidatorDefinition oldDefinition) {
        this.oldDefinition = oldDefinition;
    }

    @Override
    public Validator getValidator(ServiceType serviceType) {
        Operation operation = AdapterUtils.getInstance().convertToOperation(serviceType);
        return new ValidatorAdapter(operation, this.oldDefinition.getValidator(operation));
    }

    @Override
    public UserMessage getLabel() {
        UserMessage oldLabel = this.oldDefinition.getLabel();
        // When the wrapped definition has no label, an info message holding its class name is
        // returned, so something can still be shown.
        return oldLabel == null ? UserMessage.createInfo(this.oldDefinition.getClass().getName())
                : oldLabel;
    }

    @Override
    public UserMessage getDescription() {
        UserMessage oldDescription = this.oldDefinition.getDescription();
        // Uses the same fallback as the label: the class name stands in for a missing description.
        return oldDescription == null
                ? UserMessage.createInfo(this.oldDefinition.getClass().getName())
                : oldDescription;
    }

    /**
     * Exposes the wrapped definition itself, for code that needs the
     * com.valbenia.addon.dataexchange type.
     */
    public com.valbenia.addon.dataexchange.validator.ValidatorDefinition getOldValidatorDefinition() {
        return this.oldDefinition;
    }
}
