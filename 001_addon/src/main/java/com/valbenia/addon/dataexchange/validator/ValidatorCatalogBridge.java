package com.valbenia.addon.dataexchange.validator;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.adix.APIConstants;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.instance.Repository;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The <b>ValidatorCatalogBridge</b> class allows accessing the internal Validators.
 * 
 */
public final class ValidatorCatalogBridge {

	/**
	 * Static access only.
	 */
	private ValidatorCatalogBridge()
	{
		
	}
	
	/**
	 * Get {@link ValidatorDefinition} from the name of Validator.
	 * 
	 * @param className
	 *            This is name of Validator which implements {@link ValidatorDefinition}.
	 * @return {@link ValidatorDefinition} if name of Validator correspond to
	 * {@link ValidatorDefinition}, to <i>null</i> if there does not have existed Validator correspond
	 * to this name of Validator.
	 */
	public static ValidatorDefinition getValidatorDefinition(String className)
	{
		return ValidatorCatalog.getValidatorDefinition(className);
	}
	
	/**
	 * Get all Validators of the catalog
	 * 
	 * @return The list of Validator name
	 */
	public static List<String> getAllValidators()
	{
		return ValidatorCatalog.getAllValidators();
	}
	
	/**
	 * Get all Validators of the class and Validators of the catalog
	 * 
	 * @param repository the Repository that contains the class
	 * 
	 * @return The map of Validator
	 */
	public static Map<String, ValidatorDefinition> getAllValidatorMapping(Repository repository)
	{
		// Configured entries go in first, then catalog entries. On the same class name the catalog
		// definition replaces the configured one but keeps the configured one's position in
		// iteration order.
		Map<String, ValidatorDefinition> allValidators = new LinkedHashMap<String, ValidatorDefinition>();
		allValidators.putAll(getClassesRegisteredInConfiguration(repository));
		allValidators.putAll(ValidatorCatalog.getAllValidatorMapping());
		return allValidators;
	}
    
    /**
     * Verify the map of Validator definition
     * 
     * @param definition Validator definition implemented
     * @param repository the Repository that contains the class to verify
     * 
     * @return The validation result: true mean exists, otherwise false
     */
    public static boolean isExists(ValidatorDefinition definition,Repository repository){
        // Matches on class name only, so any instance of a registered class counts. A null
        // definition throws NullPointerException.
        return getAllValidatorMapping(repository).containsKey(definition.getClass().getName());
    }
	
	/**
	 * Reads every record of the validator reference table. Codes whose class cannot be loaded or
	 * instantiated, or whose instance is not a ValidatorDefinition, are skipped without error.
	 */
	private static Map<String, ValidatorDefinition> getClassesRegisteredInConfiguration(Repository repository) {

		AdaptationHome adixHome = repository.lookupHome(APIConstants.DEX_DATASPACE);
		Adaptation dataset = adixHome.findAdaptationOrNull(APIConstants.DEX_DATASET);
		AdaptationTable extensionsTable = dataset.getTable(DataExchangePaths._DataExchange_ReferenceData_Validator.getPathInSchema());

		Map<String, ValidatorDefinition> validators = new LinkedHashMap<String, ValidatorDefinition>();

		RequestResult requestResult = extensionsTable.createRequest().execute();
		try {
			Adaptation record = null;
			while ((record = requestResult.nextAdaptation()) != null) {
				String code = record.getString(DataExchangePaths._DataExchange_ReferenceData_Validator._Code);
				// Creates a new instance on every call; null when loading or construction fails.
				Object validatorDefClass = ClassCache.getInstance().getJavaInstance(code);
				if (validatorDefClass != null && ValidatorDefinition.class.isInstance(validatorDefClass)) {
					validators.put(code, (ValidatorDefinition) validatorDefClass);
				}
			}
		} finally {
			// Closes the request result even if a lookup throws.
			requestResult.close();
		}
		return validators;
	}
}
