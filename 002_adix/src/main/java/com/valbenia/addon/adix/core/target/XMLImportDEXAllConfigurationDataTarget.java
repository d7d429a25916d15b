package com.valbenia.addon.adix.core.target;

import com.onwbp.adaptation.AdaptationFilter;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.service.ProcedureContext;

/**
 * Imports xml data according to the dex configuration, replacing the existing records of each target table.
 */
public final class XMLImportDEXAllConfigurationDataTarget extends XMLImportDEXCommonConfigurationDataTarget {

	/**
	 * Unique constructor.
	 *
	 * @param spec
	 *            the spec
	 * @param pContext
	 *            the Procedure Context
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	public XMLImportDEXAllConfigurationDataTarget(DataExchangeSpec spec, ProcedureContext pContext)  throws DataExchangeException {
		super(spec, pContext);
	}
	
	/** {@inheritDoc} **/
	@Override
	protected void replaceAllRecords() throws DataExchangeException {
		// Existing records of a table are deleted only once per import, so later batches for the
		// same table do not erase records already imported.
		if (replacedTables.contains(currentEBXTargetTable.getTableNode().getPathInSchema())) {
			return;
		}
		// Tables registered with default values delete only the records matching the
		// default-values filter. Other tables pass null.
		AdaptationFilter adaptationFilter = tablesContainsDefaultValues.containsKey(currentEBXTargetTable.getTableNode().getPathInSchema())
				? getDefaultValuesAdaptationFilter() : null;
		deleteExistedRecordsOfCurrentTableByAdaptationFilter(adaptationFilter);
		// The table is marked only after a successful delete, so if the delete throws, the table
		// is not recorded as replaced.
		replacedTables.add(currentEBXTargetTable.getTableNode().getPathInSchema());
	}
}
