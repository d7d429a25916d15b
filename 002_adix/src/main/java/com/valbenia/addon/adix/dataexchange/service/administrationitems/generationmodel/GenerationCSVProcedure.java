/*
 * Supplies the CSV-specific hooks that the generic generation procedure calls for a CSV source
 * table. A CSV table has no hierarchy: its path and name are both the table name, it has no parent
 * groups, and its table index is always 0. Each field path is the optimized column header built
 * from the locale, field name and column index. In preProcess, deleteAllTables runs before
 * anything else is generated.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXField;
import com.valbenia.addon.adix.dataexchange.model.dao.config.datamodel.DEXTable;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.ProcedureContext;

/**
 * Procedure that generates the configuration from a CSV source table.
 */
public final class GenerationCSVProcedure extends GenerationConfigurationProcedure<CSVTable, CSVField> {

	/**
	 * Constructor.
	 *
	 * @param dtexProgressInformation
	 * @param applicationByTypeRecord
	 * @throws DataExchangeException
	 */

	public GenerationCSVProcedure(CommonProgressInformation dtexProgressInformation, Adaptation applicationByTypeRecord)
			throws DataExchangeException {

		super(dtexProgressInformation, applicationByTypeRecord);

	}

	@Override
	protected String getPath(CSVTable table) {

		return table.getName();
	}

	@Override
	protected String getName(CSVTable table) {

		return table.getName();
	}

	/**
	 * Returning null means no parent group field is produced for any CSV field.
	 */
	@Override
	protected DEXField generateParentGroups(ProcedureContext pContext, DEXTable tblTable,

			String optimizedFieldPath, int order) {

		// not supported group for CSV

		return null;
	}

	@Override
	protected String getFieldPath(CSVTable table, CSVField field) {

		// no parent group --> so no leading slash

		return UIHelper.getOptimizedColumnHeader(spec.getLocale(), field.getName(), field.getIndex(), ApplicationType.CSV);

	}

	@Override
	protected void preProcess(ProcedureContext pContext) {

		this.deleteAllTables(pContext);

	}

	/**
	 * Only a non-null table with a non-empty name is accepted.
	 */
	@Override
	protected boolean isValidTable(CSVTable table) {

		return (table != null && !AddonStringUtils.isEmpty(table.getName()));
	}

	@Override
	public Integer getTableIndex(CSVTable table) {
		return 0;
	}

}
