package com.valbenia.addon.dataexchange.validator;

import java.util.Map;

/**
 *  * <b>ExcelValidatorContext</b> provides contextual information to define data validator.
 *  * 
 */
public interface ExcelValidatorContext extends ValidatorContext {

    /**
     * Source row with excel header as key
     * 
     * @return source row with header key
     */
	public Map<ColumnHeaderSpec, Object> getSourceRow();

    /**
     * Sheet name that process current of source excel row
     * 
     * @return sheet name
     */
	public String getSheetName();
}
