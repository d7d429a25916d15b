/*
 * Lets a builder accept its asset-specific validator and return itself for further chaining.
 */
package com.valbenia.addon.dpra.function;

import com.valbenia.addon.dpra.function.validation.FunctionValidation;

interface ValidationAwareBuilder<B extends BaseFunctionDefinitionBuilder<B>, V extends FunctionValidation> {

    B onValidation(V val);
}
