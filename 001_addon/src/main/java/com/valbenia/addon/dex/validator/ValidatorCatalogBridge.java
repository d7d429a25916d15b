/*
 * Exposes the catalog's package-level lookups to outside code through a single enum instance,
 * passing each call through unchanged.
 */
package com.valbenia.addon.dex.validator;

import java.util.List;

public enum ValidatorCatalogBridge
{
    INSTANCE;
    
    public ValidatorDefinition getValidatorDefinition(final String className)
    {
        return ValidatorCatalog.getValidatorDefinition(className);
    }
    
    public List<String> getAllValidators()
    {
        return ValidatorCatalog.getAllValidators();
    }    
}
