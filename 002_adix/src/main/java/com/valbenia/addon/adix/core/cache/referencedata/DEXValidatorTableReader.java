/*
 * Turns a validator record into a ValidatorDefinition by reading its code and Java class fields
 * and trying several sources in turn. The order is the legacy catalog by code, then the legacy
 * catalog by Java class, then the adapter-class case that instantiates the code, then the new
 * catalog by Java class, and last a direct instance of the Java class from ClassCache. Legacy
 * definitions are wrapped in ValidatorDefinitionAdapter, so callers receive the new interface in
 * each branch.
 */
package com.valbenia.addon.adix.core.cache.referencedata;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.apihelper.ValidatorDefinitionAdapter;
import com.valbenia.addon.adix.core.cache.DEXCommonTableReader;
import com.valbenia.addon.dataexchange.validator.ValidatorCatalogBridge;
import com.valbenia.addon.dex.ClassCache;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.dex.validator.ValidatorDefinition;

public final class DEXValidatorTableReader extends DEXCommonTableReader {

	public DEXValidatorTableReader(AdaptationTable table) {
		super(table);
	}

	/**
	 * Reads the _Code and _JavaClass fields and hands them to the resolver, returning null for a
	 * missing record.
	 */
	private ValidatorDefinition getValidator(Adaptation record) {
		if (record == null) {
			return null;
		}
		String code = record.getString(DataExchangePaths._DataExchange_ReferenceData_Validator._Code);
		String javaClass =
				record.getString(DataExchangePaths._DataExchange_ReferenceData_Validator._JavaClass);

		ValidatorDefinition validatorDef = getValidator(code, javaClass);

		return validatorDef;
	}

	/**
	 * The first source that yields a definition wins. For example, a code found in the legacy
	 * catalog means the Java class field is never consulted.
	 */
	private ValidatorDefinition getValidator(String code, String javaClass) {

		//-----------------------lookup in the legacy catalog by code
		com.valbenia.addon.dataexchange.validator.ValidatorDefinition oldValidatorDefinition =
				ValidatorCatalogBridge
						.getValidatorDefinition(code);
		if (oldValidatorDefinition != null) {
			return new ValidatorDefinitionAdapter(oldValidatorDefinition);
		}

		//------------------------lookup in the legacy catalog by java class
		oldValidatorDefinition = ValidatorCatalogBridge.getValidatorDefinition(javaClass);
		if (oldValidatorDefinition != null) {
			return new ValidatorDefinitionAdapter(oldValidatorDefinition);
		}

		// records stored with an adapter class name are resolved from their code
		if (ValidatorDefinitionAdapter.class.getName().equals(javaClass)
				|| "com.valbenia.addon.adix.dex.apihelper.ValidatorDefinitionAdapter"
						.equals(javaClass)) {
			// The instance is created with this class's own class loader and cast to the legacy
			// type, which throws ClassCastException if the class in the code field is not a legacy
			// definition.
			oldValidatorDefinition =
					(com.valbenia.addon.dataexchange.validator.ValidatorDefinition) ClassCache
							.getInstance()
							.getJavaInstance(code, this.getClass().getClassLoader());

			return new ValidatorDefinitionAdapter(oldValidatorDefinition);
		}
		com.valbenia.addon.dex.validator.ValidatorDefinition newValidator =
				com.valbenia.addon.dex.validator.ValidatorCatalogBridge.INSTANCE
						.getValidatorDefinition(
								javaClass);

		if (newValidator != null) {
			return newValidator;
		}

		//------------------java object
		Object validatorDefinitionJavaClass =
				ClassCache.getInstance().getJavaInstance(javaClass);
		// As the last resort, a legacy instance is wrapped and anything else is cast to the new
		// interface. If ClassCache returns null, isInstance is false and the cast lets null
		// through, so the method returns null.
		if (com.valbenia.addon.dataexchange.validator.ValidatorDefinition.class
				.isInstance(validatorDefinitionJavaClass)) {
			return new ValidatorDefinitionAdapter(
					(com.valbenia.addon.dataexchange.validator.ValidatorDefinition) validatorDefinitionJavaClass);
		} else {
			return (ValidatorDefinition) validatorDefinitionJavaClass;
		}
	}

	public ValidatorDefinition getValidator(String pkValidator) {
		Adaptation record = getRecordByFormattedPrimaryKey(getTable(), pkValidator);

		if (record == null) {
			return null;
		}
		return getValidator(record);
	}

	/**
	 * The argument is resolved as a formatted primary key, the same lookup that
	 * getValidator(String) uses.
	 */
	public boolean isValidatorExisted(String code) {
		Adaptation record = getRecordByFormattedPrimaryKey(getTable(), code);
		return record != null;
	}

}
