/*
 * Updates only target records that already exist under the incoming primary key and counts every
 * other record as skipped. The base persist flow calls validateImportPermission, then accept, then
 * processRecordByMode for each record. setup must run before the first record, because
 * processRecordByMode uses the UpdateForEBX that setup creates.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;
import java.util.Optional;

final class EBXUpdateOnlyWriteMode extends EBXUpdatable {
	private UpdateForEBX updateForEBX;

	EBXUpdateOnlyWriteMode(EBXTargetTableSpec spec,
			List<EBXField> fields, AdaptationTable adaptationTable) {
		super(spec, fields, adaptationTable);
	}

	@Override
	public void setup(WritingContext writingContext, AdaptationTable adaptationTable) throws DataIntegrationException {
		super.setup(writingContext, adaptationTable);
		Path[] pkPaths = getAdaptationTable().getPrimaryKeySpec();
		// This has to follow super.setup, which creates the RecordValueContextCreator whose field
		// paths are read here.
		updateForEBX = new UpdateForEBX(getSpec().isNullOrEmptyValueIgnored(), getRecordValueContextCreator().getFieldPaths(), pkPaths);
	}

	@Override
	public WriterValidator getWriterValidator(WritingContext writingContext) {
		// Passes false as the last argument, where the update-or-insert mode passes true.
		return new WriterValidator(writingContext.getSession(), getAdaptationTable(), false);
	}

	@Override
	public boolean accept(ImportValueContext context, WritingContext writingContext) {
		Adaptation existedRecord = context.getExistedRecord();
		// getExistedRecord returns null when any PK value is null or empty. A record with an
		// incomplete key is therefore skipped, and so is one whose match is occulting.
		if (existedRecord != null && !existedRecord.isOccurrenceOcculting()) {
			return true;
		}

		writingContext.increaseSkippedRecordNumber(1);
		return false;
	}

	@Override
	public void processRecordByMode(ImportValueContext importValueContext, WritingContext writingContext) throws OperationException {
		ProcedureContext procedureContext = ((EBXTransactionContext) writingContext.getTransactionContext()).getProcedureContext();
		Adaptation existedRecord = importValueContext.getExistedRecord();
		// Key fields are left out of the update, so only the non-key mapped values are written
		// onto the matched record.
		ValueContextForUpdate valueContext = importValueContext.createValueContextForUpdateExcludePKValues();
		updateForEBX.processUpdate(procedureContext, valueContext, existedRecord);
		writingContext.increaseUpdatedRecordNumber(1);
	}

	@Override
	public Optional<UserMessage> validateImportPermission(ImportValueContext importValueContext) {
		Adaptation existedRecord = importValueContext.getExistedRecord();
		// No permission check is needed when there is no match, because accept will skip the
		// record anyway.
		if (existedRecord == null) {
			return Optional.empty();
		}

		return getImportPermissionValidator().validatePermissionToUpdate(existedRecord);
	}
}
