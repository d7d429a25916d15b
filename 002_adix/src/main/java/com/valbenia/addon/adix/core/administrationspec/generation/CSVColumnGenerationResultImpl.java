/*
 * Wraps the CSV fields produced by column generation. A null or empty list is returned as an
 * immutable empty list, so callers can iterate without a null check. A non-empty list comes back
 * as the same object passed in.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.mapping.CSVField;

import java.util.Collections;
import java.util.List;

public final class CSVColumnGenerationResultImpl implements ColumnGenerationResult<CSVField> {

	private final List<CSVField> csvFields;
	
	public CSVColumnGenerationResultImpl(List<CSVField> csvFields) {
		this.csvFields = csvFields;
	}

	@Override
	public List<CSVField> getFields() throws DataExchangeException {
		if (this.csvFields == null || this.csvFields.isEmpty()) {
			return Collections.emptyList();
		}
		return this.csvFields;
	}

}
