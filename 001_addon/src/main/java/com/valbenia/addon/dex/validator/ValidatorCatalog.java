/*
 * Holds a process-wide registry of validator definitions, keyed by each definition's runtime class
 * name, filled through add and read by other code in this package. Every method synchronizes on
 * the class, so registrations and lookups from several threads go through one lock.
 */
package com.valbenia.addon.dex.validator;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ValidatorCatalog
{
    private ValidatorCatalog(){}

    private static final Map<String, ValidatorDefinition> CATALOG = new HashMap<String, ValidatorDefinition>();    

    public static final synchronized void add(final ValidatorDefinition validatorDefinition) throws OperationException
    {
        if(validatorDefinition==null)
        {
            return;
        }
        
        // The key is the implementation class name, so two instances of one class count as
        // duplicates even if their labels differ.
        final String validatorDefClassName = validatorDefinition.getClass().getName();
        
        // A null definition is skipped without error, but a null label or a second definition of
        // the same class raises an OperationException and leaves the map unchanged.
        if(validatorDefinition.getLabel()==null)
        {
            throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_Validator_LabelMustNotBeNull(validatorDefClassName));
        }
        
        if(CATALOG.containsKey(validatorDefClassName))
        {
            throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_Validator_ValidatorAleadyExisted(validatorDefClassName));
        }
        CATALOG.put(validatorDefClassName, validatorDefinition);
    }

    protected static synchronized ValidatorDefinition getValidatorDefinition(final String className)
    {
        return CATALOG.get(className);
    }
    
    protected static synchronized List<String> getAllValidators()
    {
        final List<String> validatorClasses = new ArrayList<String>();
        validatorClasses.addAll(CATALOG.keySet());
        // Returns a sorted copy of the keys, giving callers a stable alphabetical order that they
        // can modify without touching the catalog.
        Collections.sort(validatorClasses);        
        return validatorClasses;
    }
    
    protected static synchronized Map<String, ValidatorDefinition> getAllValidatorMapping()
    {
        // Returns a read-only view of the live map, not a snapshot: later registrations show
        // through it, and iterating it happens outside this lock.
        return Collections.unmodifiableMap(CATALOG);
    }
}
