package com.valbenia.addon.dataexchange.validator;

import java.util.Map;

/**
 *  * <b>CSVValidatorContext</b> provides contextual information to define data validator.
 *  * 
 */
public interface CSVValidatorContext extends ValidatorContext {

	/**
	 * Source values with column header as key
	 * 
	 * @return source values with header key
	 */
	public Map<ColumnHeaderSpec, Object> getSourceValues();
}
