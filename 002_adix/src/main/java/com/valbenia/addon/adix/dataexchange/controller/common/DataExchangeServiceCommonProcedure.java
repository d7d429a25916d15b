package com.valbenia.addon.adix.dataexchange.controller.common;

import com.valbenia.addon.adix.dataexchange.ui.ajax.DataExchangeProgressInformation;
import com.valbenia.service.Procedure;

/**
 * Base for procedures that report into a progress object given at construction. The reference
 * cannot be replaced later.
 */
public abstract class DataExchangeServiceCommonProcedure implements Procedure {

	private final DataExchangeProgressInformation progressInformation;

	/**
	 * Instantiates a new abstract DataExchange procedure.
	 *
	 * @param dtexProgressInformation
	 *            the DTEX progress information
	 */
	public DataExchangeServiceCommonProcedure(final DataExchangeProgressInformation dtexProgressInformation) {
		this.progressInformation = dtexProgressInformation;
	}

	/**
	 * Gets the progress information.
	 *
	 * @return the progress information
	 */
	public final DataExchangeProgressInformation getProgressInformation() {
		return this.progressInformation;
	}
}
