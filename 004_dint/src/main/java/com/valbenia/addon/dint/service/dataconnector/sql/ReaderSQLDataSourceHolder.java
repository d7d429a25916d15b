/*
 * Creates table readers for SQL source tables. Opening and closing hold no resources, so each
 * reader is built directly from the source table's spec and its mapped fields.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.TableReader;
import com.valbenia.addon.dint.mapping.SQLSourceTable;
import com.valbenia.addon.dint.schema.SQLField;
import com.valbenia.addon.dint.service.dataconnector.ReaderDataSourceHolder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ReaderSQLDataSourceHolder implements ReaderDataSourceHolder<SQLSourceTable> {

	@Override
	public void open() throws DataIntegrationException {
		// Do nothing
	}

	@Override
	public void close() throws DataIntegrationException {
		// Do nothing
	}

	@Override
	public TableReader newTableReader(SQLSourceTable sourceTable) throws DataIntegrationException {
		Iterator<SQLField> mappedFields = sourceTable.getMappedFields();
		List<SQLField> fields = new LinkedList<>();
		// Drains the mapped-field iterator into a list, so the reader gets a reusable collection
		// in iteration order.
		mappedFields.forEachRemaining(fields::add);
		return new SQLTableReader(sourceTable.getSpec(),
				fields);
	}
}
