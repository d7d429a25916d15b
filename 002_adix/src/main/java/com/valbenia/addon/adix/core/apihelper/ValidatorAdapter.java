/*
 * Wraps a validator from the com.valbenia.addon.dataexchange API behind the com.valbenia.addon.dex
 * Validator interface. Both checks work the same way: the incoming context is converted with
 * AdapterUtils together with the Operation fixed at construction, the wrapped validator is called,
 * and its status is converted back.
 */
package com.valbenia.addon.adix.core.apihelper;

import com.valbenia.addon.dataexchange.transformation.Operation;
import com.valbenia.addon.dex.validator.Validator;
import com.valbenia.addon.dex.validator.ValidatorContext;
import com.valbenia.addon.dex.validator.ValidatorStatus;

public final class ValidatorAdapter implements Validator {

    private final com.valbenia.addon.dataexchange.validator.Validator oldValidator;
    /**
     * Chosen when the adapter is built; every converted context, for both the pre-transform and
     * post-transform checks, is given this same value.
     */
    private final Operation operation;

    public ValidatorAdapter(
            Operation operation,
            com.valbenia.addon.dataexchange.validator.Validator oldValidator) {
        this.oldValidator = oldValidator;
        this.operation = operation;
    }

    @Override
    public ValidatorStatus preTransform(ValidatorContext validatorContext) {
        return AdapterUtils.getInstance().convertValidatorStatus(
                this.oldValidator.preTransform(AdapterUtils.getInstance()
                        .convertValidatorContext(validatorContext, this.operation)));
    }

    @Override
    public ValidatorStatus postTransform(ValidatorContext validatorContext) {
        return AdapterUtils.getInstance().convertValidatorStatus(
                this.oldValidator.postTransform(AdapterUtils.getInstance()
                        .convertValidatorContext(validatorContext, this.operation)));
    }

}
