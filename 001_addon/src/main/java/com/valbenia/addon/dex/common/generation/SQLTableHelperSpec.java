package com.valbenia.addon.dex.common.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.service.Session;

/**
 * The Class SQLTableHelperSpec.
 *
 */
public final class SQLTableHelperSpec extends TableHelperSpec {

	/**
	 * Instantiates a new SQL table helper spec.
	 *
	 * @param applicationLogicalName the application logical name.
	 * @param session the session.
	 * @throws DataExchangeException the data exchange exception.
	 */
	public SQLTableHelperSpec(final String applicationLogicalName, final Session session)
			throws DataExchangeException {
		// Adds no state of its own; any DataExchangeException comes from the TableHelperSpec
		// constructor.
		super(applicationLogicalName, session);
	}

}
