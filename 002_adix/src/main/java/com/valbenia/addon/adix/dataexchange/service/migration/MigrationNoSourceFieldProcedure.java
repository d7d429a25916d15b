/*
 * For each row of the data model Table table, reads its application type and UUID and hands them
 * to MigrationUtils.migrateNoSourceField along with the dataset and context. Privileges are
 * granted and blocking constraints are disabled first, so that records left temporarily invalid
 * during the migration do not stop the writes.
 */
package com.valbenia.addon.adix.dataexchange.service.migration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.service.ProcedureContext;

public final class MigrationNoSourceFieldProcedure extends MigrationDataExchangeProcedure {

	/**
	 * Constructor
	 * 
	 * @param dexDataset
	 */
	public MigrationNoSourceFieldProcedure(Adaptation dexDataset) {
		super(dexDataset);
	}

	@Override
	public void execute(ProcedureContext pContext) throws Exception {

		pContext.setAllPrivileges(true);
		// Disabling blocking constraints lets the writes go through even when records do not yet
		// satisfy blocking validation rules.
		pContext.setBlockingConstraintsDisabled(true);

		AdaptationTable dexTableTbl = this.dexDataset.getTable(DataExchangePaths._DataExchange_DataModel_Table.getPathInSchema());
		RequestResult result = dexTableTbl.createRequest().execute();

		Adaptation record;
		try {
			while ((record = result.nextAdaptation()) != null) {

				String dataType = record.getString(DataExchangePaths._DataExchange_DataModel_Table._FKApplicationType);
				String tableUUID = record.getString(DataExchangePaths._DataExchange_DataModel_Table._Uuid);

				// The stored application type string is converted with ApplicationType.parse, and
				// the table UUID identifies which table's fields are migrated.
				MigrationUtils.getInstance().migrateNoSourceField(this.dexDataset, pContext, tableUUID, ApplicationType.parse(dataType));
			}

		} finally {
			// The result is closed even if migrating one table throws, which stops the remaining
			// tables.
			result.close();
		}
	}

}
