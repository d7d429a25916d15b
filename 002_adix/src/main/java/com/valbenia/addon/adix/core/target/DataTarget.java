package com.valbenia.addon.adix.core.target;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.Field;
import com.valbenia.addon.dex.mapping.Record;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.addon.dex.result.DataExchangeResult;
import com.valbenia.addon.dex.result.Result;

/**
 * Receives data one table at a time. For each table, startTable comes first, then createOrUpdate
 * for each record, then endTable. startApplication and endApplication bracket the whole run.
 */
public interface DataTarget<C extends Field, T extends Table<C>, R extends Record<C>> {

	/**
	 * 
	 * @return {@link DataExchangeResult}
	 */
	public DataExchangeResult getDataExchangeResult();

	/**
	 * Insert if not exist else update a record.
	 * 
	 * @param task
	 *            the record to write.
	 * @return whether the record was written
	 * @throws DataExchangeException the data exchange exception
	 * 
	 */
	public boolean createOrUpdate(R task) throws DataExchangeException;

	/**
	 * Prepares this instance for writing the records of the given table.
	 *
	 * @param targetTable the target table
	 * @throws DataExchangeException the data exchange exception
	 */
	public void startTable(final T targetTable) throws DataExchangeException;

	/**
	 * Finishes writing the given table.
	 *
	 * @param targetTable the target table
	 * @return the result of the table
	 * @throws DataExchangeException the data exchange exception
	 */
	public Result endTable(final T targetTable) throws DataExchangeException;
	
	/**
	 * basic set up for this instance like load configuration... When Application start
	 * is raised this instance should use.
	 *
	 * @param targetApplication the application
	 * @throws DataExchangeException the data exchange exception
	 */
	public void startApplication(final CommonApplication targetApplication)throws DataExchangeException;

	/**
	 * Close anything connected with the current application.
	 * When Application end raise, we can close database connection, ldap connection... which open when Application start raised
	 *
	 * @param targetApplication the application
	 * @throws DataExchangeException the data exchange exception
	 */
	public void endApplication(final CommonApplication targetApplication)throws DataExchangeException;
	

}
