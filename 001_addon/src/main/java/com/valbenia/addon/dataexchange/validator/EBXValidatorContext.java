package com.valbenia.addon.dataexchange.validator;

import com.onwbp.adaptation.Adaptation;

/**
 *  * <b>EBXValidatorContext</b> provides contextual information to define data validator.
 *  * 
 */
public interface EBXValidatorContext extends ValidatorContext {

    /**
     * Source record
     * 
     * @return source record
     */
	public Adaptation getSourceRecord();
}
