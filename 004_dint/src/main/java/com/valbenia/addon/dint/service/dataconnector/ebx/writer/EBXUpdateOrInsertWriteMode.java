/*
 * Writes each incoming record, creating it when no usable match exists and updating the match
 * otherwise. Create permission depends only on the table and the session, so it is checked once in
 * the constructor and reused for every record. In the base persist flow, validateImportPermission
 * picks which permission applies for each record. accept lets every record through, and
 * processRecordByMode makes the same create-or-update choice again to perform the write and update
 * the counters.
 */
package com.valbenia.addon.dint.service.dataconnector.ebx.writer;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.dint.DataIntegrationException;
import com.valbenia.addon.dint.dataconnector.WritingContext;
import com.valbenia.addon.dint.dataconnector.spec.EBXTargetTableSpec;
import com.valbenia.addon.dint.i18n.DintErrorMessages;
import com.valbenia.addon.dint.schema.EBXField;
import com.valbenia.addon.dint.service.dataconnector.ebx.reader.EBXPermissionUtil;
import com.valbenia.schema.Path;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Optional;

class EBXUpdateOrInsertWriteMode extends EBXUpdatable {

	private UpdateForEBX updateForEBX;

	/**
	 * An empty value means creation is allowed; otherwise it holds the error reported for each
	 * record that would be created.
	 */
	private final Optional<UserMessage> createRecordPermissionErrorOpt;

	EBXUpdateOrInsertWriteMode(EBXTargetTableSpec spec,
			List<EBXField> fields, AdaptationTable adaptationTable) {
		super(spec, fields, adaptationTable);
		createRecordPermissionErrorOpt = hasPermissionToCreateRecord(adaptationTable, spec.getSession());
	}

	/**
	 * The table create action is checked before PK write access and the first failure wins. For
	 * example, if both are missing, only the no-creating-record message is returned.
	 */
	private Optional<UserMessage> hasPermissionToCreateRecord(AdaptationTable adaptationTable, Session session) {
		if (!EBXPermissionUtil.hasTableActionPermissionToCreateRecord(adaptationTable, session.getPermissions())) {
			return Optional.of(DintErrorMessages.get_Dint_Service_Permission_Import_NoCreatingRecordPermission());
		}
		if (!EBXPermissionUtil.hasPermissionToWritePK(adaptationTable, session.getPermissions())) {
			return Optional.of(DintErrorMessages.get_Dint_Service_Import_Pk_Readonly());
		}
		return Optional.empty();
	}

	@Override
	public void setup(WritingContext writingContext, AdaptationTable adaptationTable) throws DataIntegrationException {
		super.setup(writingContext, adaptationTable);
		Path[] pkPaths = getAdaptationTable().getPrimaryKeySpec();
		updateForEBX = new UpdateForEBX(getSpec().isNullOrEmptyValueIgnored(), getRecordValueContextCreator().getFieldPaths(), pkPaths);
	}

	@Override
	public WriterValidator getWriterValidator(WritingContext writingContext) {
		return new WriterValidator(writingContext.getSession(), getAdaptationTable(), true);
	}

	@Override
	public boolean accept(ImportValueContext context, WritingContext writingContext) {
		// Every record that passes validation and the permission check is written, so this mode
		// never increases the skipped count.
		return true;
	}

	@Override
	public void processRecordByMode(ImportValueContext importValueContext, WritingContext writingContext) throws OperationException {
		ProcedureContext procedureContext = ((EBXTransactionContext) writingContext.getTransactionContext()).getProcedureContext();
		Adaptation existedRecord = importValueContext.getExistedRecord();
		// An occulting match is treated like no match and a new record is created. An incomplete
		// key also gives null here, so it takes the create path.
		if (existedRecord == null || existedRecord.isOccurrenceOcculting()) {
			procedureContext.doCreateOccurrence(importValueContext.createValueContextForUpdate(), getAdaptationTable());
			writingContext.increaseInsertedRecordNumber(1);
		} else {
			// Unlike the update-only mode, this update context also carries the PK values.
			updateForEBX.processUpdate(procedureContext, importValueContext.createValueContextForUpdate(), existedRecord);
			writingContext.increaseUpdatedRecordNumber(1);
		}
	}

	@Override
	public Optional<UserMessage> validateImportPermission(ImportValueContext importValueContext) {
		Adaptation existedRecord = importValueContext.getExistedRecord();
		if (existedRecord == null) {
			// With no match the record would be created, so only the cached create permission
			// applies.
			return createRecordPermissionErrorOpt;
		}

		EBXImportPermissionValidator validator = getImportPermissionValidator();
		// For an occulting match the create error comes first. After that an overwrite error wins
		// over a delete error, so if both fail only the overwrite message is returned.
		if (existedRecord.isOccurrenceOcculting()) {
			if (createRecordPermissionErrorOpt.isPresent()) {
				return createRecordPermissionErrorOpt;
			}
			Optional<UserMessage> deleteErrorOpt = validator.validatePermissionToDelete(existedRecord);
			Optional<UserMessage> overwriteErrorOpt = validator.validatePermissionToOverwrite(existedRecord);
			return overwriteErrorOpt.isPresent() ? overwriteErrorOpt : deleteErrorOpt;
		}
		// A live match is updated, so only update permission is checked.
		return validator.validatePermissionToUpdate(existedRecord);
	}
}
