package com.valbenia.addon.dataexchange.validator;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.service.Session;

/**
 *  * <b>ValidatorContext</b> provides contextual information to define data validator.
 *  * 
 */
public interface ValidatorContext {

    /**
     * Value of target path value
     * 
     * @param path target path
     * @return value of target path
     */
	public Object getValue(Path path);

    /**
     * Get target table
     * 
     * @return target table
     */
	public AdaptationTable getTargetTable();
	
    /**
     * Get session
     * 
     * @return session
     */
	public Session getSession();
}
