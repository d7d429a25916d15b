/*
 * Guards and cleans up rows of the application interface table. Before a create or modify, the
 * from and to application-by-type keys must be non-empty and must resolve in the shared cache to
 * entries that name an application, and at least one side's application type must pass isEBX();
 * otherwise an OperationException aborts the change. Before a delete, the row is refused while the
 * cached table mappings still reference its from/to pair. After a delete, the cached interface
 * configurations tied to the deleted row's key are loaded and deleted one by one, and errors are
 * logged instead of thrown.
 */
package com.valbenia.addon.adix.dataexchange.model.triggers;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.core.cache.application.DEXInterfaceConfigurationBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingBean;
import com.valbenia.addon.adix.core.cache.datamapping.DEXTableMappingTableReader;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.dao.config.application.DEXApplicationInterfaceConfiguration;
import com.valbenia.addon.dex.DataExchangePaths;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.instance.ValueContext;
import com.valbenia.schema.trigger.AfterDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeCreateOccurrenceContext;
import com.valbenia.schema.trigger.BeforeDeleteOccurrenceContext;
import com.valbenia.schema.trigger.BeforeModifyOccurrenceContext;
import com.valbenia.schema.trigger.TableTrigger;
import com.valbenia.schema.trigger.TriggerSetupContext;
import com.valbenia.service.OperationException;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.ValueContextForUpdate;

import java.util.List;
import java.util.Set;

/**
 * Trigger on 'Application interface' table
 */
public final class ApplicationInterfaceTrigger extends TableTrigger {

	@Override
	public void setup(TriggerSetupContext aContext) {

	}

	@Override
	public void handleBeforeCreate(BeforeCreateOccurrenceContext aContext) throws OperationException {
		// Create and modify share one validation, which reads the pending values from the
		// occurrence context for update.
		handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate());
	}

	@Override
	public void handleBeforeModify(BeforeModifyOccurrenceContext aContext) throws OperationException {
		handleBeforeCreateOrModify(aContext.getOccurrenceContextForUpdate());
	}

	@Override
	public void handleBeforeDelete(BeforeDeleteOccurrenceContext aContext) throws OperationException {
		ValueContext vContext = aContext.getOccurrenceContext();
		// The same from/to pair identifies the interface in the table-mapping cache, so these two
		// values are the lookup key below.
		String pkApplicationByTypeFrom = (String) vContext
				.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom);
		String pkApplicationByTypeTo = (String) vContext
				.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);

		DEXTableMappingTableReader tableMappingTableIndex = DEXCacheFactory.getDEXCache().getTableMappingTableReader();
		List<DEXTableMappingBean> tableMappingBeans = tableMappingTableIndex
				.getDEXTableMappingBeansByInterface(pkApplicationByTypeFrom, pkApplicationByTypeTo);
		// An empty list means no table mapping uses this interface, so the delete proceeds. A
		// single mapping for the pair is enough to block it with the cannot-remove error.
		if (tableMappingBeans.isEmpty()) {
			return;
		}

		throw OperationException.createError(DataExchangeErrorMessages.get_CannotRemoveInterface());
	}

	/**
	 * handle before create operation or modify operation
	 * 
	 * @param vContext
	 * @throws OperationException
	 */
	private void handleBeforeCreateOrModify(ValueContextForUpdate vContext) throws OperationException {
		String fkApplicationByTypeFrom = (String) vContext
				.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeFrom);
		// The checks run in a fixed order: empty source, empty target, unresolved source,
		// unresolved target, then application type. The first check that fails decides which
		// message the user sees.
		if (AddonStringUtils.isEmpty(fkApplicationByTypeFrom)) {
			throw OperationException.createError(DataExchangeErrorMessages.get_Validation_EmptySourceApplication());
		}

		String fkApplicationByTypeTo = (String) vContext
				.getValue(DataExchangePaths._DataExchange_Application_ApplicationInterface._FKApplicationByTypeTo);
		if (AddonStringUtils.isEmpty(fkApplicationByTypeTo)) {
			throw OperationException.createError(DataExchangeErrorMessages.get_Validation_EmptyTargetApplication());
		}

		DEXApplicationByTypeTableReader appByTypeTblInd = DEXCacheFactory.getDEXCache()
				.getApplicationByTypeTableReader();

		DEXApplicationByTypeBean sourceApplicationByTypeBean = appByTypeTblInd
				.getDEXApplicationByTypeBean(fkApplicationByTypeFrom);
		// A cache miss (null) and an entry with an empty application are reported with the same
		// message.
		if ((sourceApplicationByTypeBean == null) || (AddonStringUtils.isEmpty(sourceApplicationByTypeBean.getApplication()))) {
			throw OperationException.createError(DataExchangeErrorMessages.get_Validation_CannotFindSourceApplication());
		}

		DEXApplicationByTypeBean targetApplicationByTypeBean = appByTypeTblInd
				.getDEXApplicationByTypeBean(fkApplicationByTypeTo);
		if ((targetApplicationByTypeBean == null) || (AddonStringUtils.isEmpty(targetApplicationByTypeBean.getApplication()))) {
			throw OperationException.createError(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
		}

		// The record is rejected only when neither side passes isEBX(). For example, source true
		// and target false passes, while false and false raises the invalid-input error.
		if (!sourceApplicationByTypeBean.getApplicationType().isEBX() && !targetApplicationByTypeBean.getApplicationType().isEBX()) {
			throw OperationException.createError(DataExchangeErrorMessages.get_Validation_InvalidInputData());
		}
	}

	@Override
	public void handleAfterDelete(AfterDeleteOccurrenceContext aContext) throws OperationException {
		try {
			ValueContext vContext = aContext.getOccurrenceContext();
			AdaptationTable applicationInterfaceConfigurationTable = vContext.getAdaptationTable();
			// The key is computed from the deleted occurrence's values and formatted as a string,
			// because the interface-configuration cache is queried by that string.
			String primaryKey = applicationInterfaceConfigurationTable
					.computePrimaryKey(aContext.getOccurrenceContext()).format();

			ProcedureContext pContext = aContext.getProcedureContext();
			// All privileges are granted on this procedure context so the cascading deletes below
			// do not depend on the current user's rights.
			pContext.setAllPrivileges(true);

			this.deleteByApplicationInterface(applicationInterfaceConfigurationTable.getContainerAdaptation(), pContext,
					primaryKey);
		} catch (Exception ex) {
			// Any exception is logged at error level and not rethrown, so a failed cleanup does
			// not reach the caller as an exception.
			AdixLogger.getLoggingCategory().error(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
		}
	}

	/**
	 * delete related data by application interface
	 * 
	 * @param dexDataset
	 * @param pContext
	 * @param pkApplicationInterface
	 */
	private void deleteByApplicationInterface(Adaptation dexDataset, ProcedureContext pContext, String pkApplicationInterface) {
		Set<DEXInterfaceConfigurationBean> interfaceConfigs = DEXCacheFactory.getDEXCache()
				.getInterfaceConfigurationTableReader().getInterfaceConfigurationsByApplicationInterface(pkApplicationInterface);
		// A null or empty set means there is nothing to cascade.
		if (interfaceConfigs == null || interfaceConfigs.isEmpty()) {
			return;
		}

		// One DAO is reused for the whole loop. Each load switches it to the next configuration's
		// primary key before that record is deleted.
		DEXApplicationInterfaceConfiguration appInterfaceConfig = new DEXApplicationInterfaceConfiguration(dexDataset);
		for (DEXInterfaceConfigurationBean bean : interfaceConfigs) {
			if (bean == null) {
				continue;
			}

			try {
				appInterfaceConfig.load(bean.getPrimaryKey());
				appInterfaceConfig.delete(pContext);
			} catch (OperationException ex) {
				// Per-record failures are logged only when debug is enabled, and the loop goes on
				// to the next record, so the cleanup can finish partially.
				if (AdixLogger.getLoggingCategory().isDebug()) {
					AdixLogger.getLoggingCategory().debug(DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex));
				}
			}
		}
	}
}
