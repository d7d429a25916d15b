/*
 * Turns one EBX table into a CSVTable named by the table's label in the session, with columns
 * built by CSVColumnGeneration. The session's access permission on the table node is checked
 * first, and a hidden table raises an error before any column is generated.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.common.generation.CSVTableGeneration;
import com.valbenia.addon.dex.mapping.CSVField;
import com.valbenia.addon.dex.mapping.CSVTable;
import com.valbenia.service.AccessPermission;
import com.valbenia.service.Session;

public final class CSVTableGenerationImpl extends EBXAndXMLTableGenerationImpl<CSVField, CSVTable> implements CSVTableGeneration {

	@Override
	public CSVTable generateTable(SingleTableGenerationSpec spec) throws DataExchangeException {
		Session session = spec.getSession();
		AdaptationTable adaptationTable = spec.getAdaptationTable();

		AccessPermission permission = session.getPermissions().getNodeAccessPermission(adaptationTable.getTableNode(), adaptationTable.getContainerAdaptation());
		// Only the hidden case is refused; any visible permission lets generation go on.
		if (permission.isHidden()) {
			throw new DataExchangeException(
					DataExchangeErrorMessages.get_Import_Message_NoWritePermissionOnTable(adaptationTable.getTableNode().getLabel(session)));
		}

		CSVColumnGenerationSpec columnSpec = new CSVColumnGenerationSpec(adaptationTable, session);
		ColumnGeneration<CSVField> genColumn = new CSVColumnGeneration(columnSpec);
		ColumnGenerationResult<CSVField> result = genColumn.generateFields();
	
		String tableLabel = adaptationTable.getTableNode().getLabel(session);
		
		// The label becomes the CSV table name, and that name is the key the CSV mapping helpers
		// use to pair tables by label.
		return new CSVTable(tableLabel, getFieldsFromResult(result));
	}

}
