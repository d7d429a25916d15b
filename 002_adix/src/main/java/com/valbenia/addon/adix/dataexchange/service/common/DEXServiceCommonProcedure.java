/*
 * Base for procedures that report progress through a DEXProgressInformation given at construction
 * and kept in a final field that subclasses read.
 */
package com.valbenia.addon.adix.dataexchange.service.common;

import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.service.Procedure;

/**
 * The Common Procedure.
 *
 */
public abstract class DEXServiceCommonProcedure implements Procedure {
	
	protected final DEXProgressInformation progressInformation;

	/**
	 * @param progressInformation
	 * 
	 */
	public DEXServiceCommonProcedure(DEXProgressInformation progressInformation) {
		this.progressInformation = progressInformation;
	}

}
