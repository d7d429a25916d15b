package com.valbenia.addon.dataexchange.validator;

import com.valbenia.addon.adix.APIErrorMessages;
import com.valbenia.service.OperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <b>ValidatorCatalog</b> class which contains registered validators. 
 * This class mainly support the catalog for validator definitions. 
 * 
 */
public final class ValidatorCatalog {

	/**
	 * Keyed by the definition's class name, so only one definition per implementation class can be
	 * registered. All access goes through synchronized static methods.
	 */
	private static final Map<String, ValidatorDefinition> CATALOG = new HashMap<String, ValidatorDefinition>();
	
	/**
	 * Add new ValidatorDefinition to the catalog.
	 * 
	 * @param validatorDefinition ValidatorDefinition to add
	 * @throws OperationException Exception which is thown when ValidatorDefinition label is null or there is a ValidatorDefinition exist
	 */
	public static final synchronized void add(final ValidatorDefinition validatorDefinition) throws OperationException{
		// A null definition is silently ignored rather than rejected.
		if (validatorDefinition == null)
			return;
		
		String validatorDefClassName = validatorDefinition.getClass().getName();
		if (validatorDefinition.getLabel() == null)
			throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_Validator_LabelMustNotBeNull(validatorDefClassName));
		// A second registration of the same class fails even if it is a different instance; the
		// first one is kept.
		if (CATALOG.containsKey(validatorDefClassName))
			throw OperationException.createError(APIErrorMessages.get_Dataexchange_Api_Validator_ValidatorAleadyExisted(validatorDefClassName));
		CATALOG.put(validatorDefClassName, validatorDefinition);
	}
	
	/**
	 * Get ValidatorDefinition corresponding with class
	 * 
	 * @param className class name
	 * @return ValidatorDefinition
	 */
	protected static synchronized ValidatorDefinition getValidatorDefinition(String className)
	{
		return CATALOG.get(className);
	}
	
	/**
	 * Get all validators of the catalog
	 * 
	 * @return The sorted list of validator class names
	 */
	protected static synchronized List<String> getAllValidators()
	{
		List<String> validatorClassList = new ArrayList<String>();
		validatorClassList.addAll(CATALOG.keySet());
		// Sorted copy, so callers get alphabetical order and changing the list leaves the catalog
		// untouched.
		Collections.sort(validatorClassList);
		return validatorClassList;
	}
	
	/**
	 * Get all validators of the catalog
	 * 
	 * @return The unmodifiable map of validators
	 */
	protected static synchronized Map<String, ValidatorDefinition> getAllValidatorMapping()
	{
		// A read-only view, not a copy: later additions show up in it.
		return Collections.<String, ValidatorDefinition>unmodifiableMap(CATALOG);
	}
	
}
