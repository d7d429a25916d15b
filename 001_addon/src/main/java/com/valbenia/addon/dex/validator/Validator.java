/*
 * Declares two hooks, one run before and one after a transform, that each return a
 * ValidatorStatus.
 */
package com.valbenia.addon.dex.validator;

public interface Validator
{
    public ValidatorStatus preTransform(final ValidatorContext ctx);
    public ValidatorStatus postTransform(final ValidatorContext ctx);
}
