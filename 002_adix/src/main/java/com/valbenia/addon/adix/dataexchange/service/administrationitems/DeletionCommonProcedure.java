/*
 * Deletes the data model and mapping, the semantic model, or both, for one or more
 * application-by-type records, depending on the action type of the administration item. Subclasses
 * supply only the waiting message. Construction builds a result spec and a data mapping spec that
 * share the given deletion service. doDeletion packs these, with the session, dataset and progress
 * information, into a DeletionConfigurationProcedureContext for the deletion utilities. It then
 * copies every result from the spec into the inherited result list.
 */
package com.valbenia.addon.adix.dataexchange.service.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.common.DeletionServiceAction;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.GenerationDeletionActionType;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.result.ResultList;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.util.List;

public abstract class DeletionCommonProcedure extends AdministrationItemProcedure {

	/**
	 * Built in the constructor from the record or records and the deletion service. It backs both
	 * record-count estimates below.
	 */
	protected final AdministrationItemDataMappingSpec dataMappingSpec;
	/**
	 * Shared with each deletion context, and read again in the finally block of doDeletion, so
	 * results gathered during a run are the ones published.
	 */
	protected final AdministrationItemDataResultSpec resultSpec;
	private final DeletionServiceAction deletionService;

	public DeletionCommonProcedure(CommonProgressInformation dtexProgressInformation, Adaptation appByTypeRecord,
			Session session, DeletionServiceAction deletionService)
					throws DataExchangeException {
		super(dtexProgressInformation, appByTypeRecord, session);

		// The inherited dataset field is used here, so the superclass constructor call above must
		// run first; Java already requires that order.
		this.resultSpec=new AdministrationItemDataResultSpec(new AdministrationItemModelSpec(dataset));
		// Single-record variant: the mapping spec gets the single applicationByType field and the
		// same deletion service that is kept below for the deletion context.
		this.dataMappingSpec = new AdministrationItemDataMappingSpec(this.applicationByType, deletionService);
		this.deletionService = deletionService;
	}

	public DeletionCommonProcedure(CommonProgressInformation dtexProgressInformation, List<Adaptation> appByTypeRecords,
			Session session, DeletionServiceAction deletionService)
					throws DataExchangeException {
		super(dtexProgressInformation, appByTypeRecords, session);

		this.resultSpec=new AdministrationItemDataResultSpec(new AdministrationItemModelSpec(dataset));
		// Multi-record variant: here the mapping spec gets the applicationByTypes list instead of
		// a single record.
		this.dataMappingSpec = new AdministrationItemDataMappingSpec(this.applicationByTypes, deletionService);
		this.deletionService = deletionService;
	}

	/**
	 * Appends 17 results in a fixed order, tables and their mappings first, then fields,
	 * interfaces, versions, paths, properties and object classes. The list keeps that order. It
	 * uses the spec passed in rather than the field.
	 */
	public final void setDataResults(ResultList dataResults,AdministrationItemDataResultSpec resultSpec) {
		dataResults.add(resultSpec.getTableResult());
		dataResults.add(resultSpec.getTableMappingResult());
		dataResults.add(resultSpec.getTableMappingConfigurationResult());
		dataResults.add(resultSpec.getFieldResult());
		dataResults.add(resultSpec.getFieldMappingResult());
		dataResults.add(resultSpec.getFieldMappingConfigurationResult());
		dataResults.add(resultSpec.getFieldMappingTransformationResult());
		dataResults.add(resultSpec.getAdditionalFieldMappingResult());
		dataResults.add(resultSpec.getAdditionalFieldMappingTransformationResult());
		dataResults.add(resultSpec.getInterfacesResult());
		dataResults.add(resultSpec.getInterfaceConfigurationResult());
		dataResults.add(resultSpec.getVersionResult());
		dataResults.add(resultSpec.getPathResult());
		dataResults.add(resultSpec.getPropertyResult());
		dataResults.add(resultSpec.getObjectClassPropertyResult());
		dataResults.add(resultSpec.getObjectClassResult());
		dataResults.add(resultSpec.getApplicationObjectClassResult());
	}

	public abstract String getWaitingMessage();

	/**
	 * Runs the deletion selected by the item's action type. Failures go to the progress
	 * information and the log, then are rethrown so that the procedure fails. The finally block
	 * publishes results on every path, including the early return for an unknown type.
	 */
	public final void doDeletion(ProcedureContext procedureContext) {
		try {
			GenerationDeletionActionType deletionActionType = this.adminItemSpec.getGenerationDeletionActionType();
			// An unknown type records a validation error and stops before any deletion; the
			// finally block still publishes the, so far empty, results.
			if(deletionActionType.isUnknown()) {
				this.progressInformation.addErrorMessage(DataExchangeErrorMessages.get_Validation_InvalidInputData());
				return;
			}
			this.progressInformation.setWaitingMessage(getWaitingMessage());
			// The setters return the context itself, so the progress information, deletion service
			// and result spec can be attached in one chained expression before it is passed to the
			// utilities.
			DeletionConfigurationProcedureContext deletionContext = new DeletionConfigurationProcedureContext(procedureContext,this.dataset,this.session,this.dataMappingSpec).setProgressInformation(this.progressInformation).setDeletionService(deletionService).setResultSpec(this.resultSpec);

			if(deletionActionType.isSemanticModel()) {
				AdministrationItemModelDeletionUtils.INSTANCE.deleteSemanticModel(deletionContext);
			}else if(deletionActionType.isDataModel()) {
				AdministrationItemModelDeletionUtils.INSTANCE.deleteDataModelAndMapping(deletionContext);
			} else{
				AdministrationItemModelDeletionUtils.INSTANCE.deleteDataModelAndMapping(deletionContext);
				AdministrationItemModelDeletionUtils.INSTANCE.deleteSemanticModel(deletionContext);
			}
		} catch (Exception ex) {
			UserMessage errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			this.progressInformation.addErrorMessage(errorMessage);
			AdixLogger.getLoggingCategory().error(errorMessage);
			// Wrapping in an unchecked exception lets the failure leave a method that declares no
			// checked exceptions.
			throw new RuntimeException(ex);
		} finally {
			setDataResults(this.dataResults,resultSpec);
		}
	}


	/**
	 * Delegates to the mapping spec built in the constructor; no deletion takes place.
	 */
	public final int estimateNumberOfRecordsForDataModel() {
		return this.dataMappingSpec.estimateNumberOfRecordsForDataModel();
	}

	public final int estimateNumberOfRecordsForSemanticModel() {
		return this.dataMappingSpec.estimateNumberOfRecordsForSemanticModel();
	}
}
