package com.valbenia.addon.dataexchange.validator;

import java.util.Map;

/**
 *  * <b>XMLValidatorContext</b> provides contextual information to define data validator.
 *  * 
 */
public interface XMLValidatorContext extends ValidatorContext {

    /**
     * Source values with xml path as key
     * 
     * @return source values with xml path key
     */
	public Map<String, Object> getSourceXML();

}
