package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.dint.service.dataconnector.WritingContextImpl;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;

/**
 * <p>
 * The record will be created if it does not exist in EBX.
 * </p>
 * <p>
 * Replace the existing record if it exists in EBX.
 * </p>
 *
 */
final class EBXReplaceAllWriteModes extends EBXUpdateOrInsertWriteModes {

	EBXReplaceAllWriteModes(AdaptationTable adaptationTable, WritingContextImpl writingContext) {
		super(adaptationTable, writingContext);
	}

	/**
	 * Clean up data for the existed data in EBX.
	 */
	@Override
	public void beforeProcessRecord(ProcedureContext procedureContext) throws OperationException {
		// Empties the table before any import record is processed, so records missing from the
		// import are gone afterwards. The number deleted is added to the deleted count.
		int deletedCount = DataAccessUtils.getInstance().deleteAll(getAdaptationTable(), procedureContext);
		getWritingContext().increaseDeletedRecordNumber(deletedCount);
	}

}
