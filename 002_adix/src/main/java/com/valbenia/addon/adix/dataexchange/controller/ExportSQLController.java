/*
 * Serves the pages of an export to SQL. loadValues builds an ExportSQLContextState from the
 * request and makes sure the shared ProgressInformationCache holds a progress entry for that
 * state's key. It then copies in only the form fields that belong to the current page action.
 * getService reads the DataExchangeSpec stored on that progress entry, rejects it unless it has an
 * application mapping, a configuration and at least one source table, and then picks the service
 * for the action. completeExecuting saves the naming context "java:comp/env" under the service's
 * id.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.valbenia.addon.adix.dataexchange.common.DEXContextProvider;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.dto.ExportSQLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.exports.ExportSQLMappingColumnService;
import com.valbenia.addon.adix.dataexchange.service.exports.ExportSQLService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.factory.ExportSQLUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.utils.AddonStringUtils;

import java.util.List;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;

public final class ExportSQLController extends BaseController<ExportSQLContextState, ExportSQLUIFactory>
{

	@Override
	protected ExportSQLContextState loadValues(HttpServletRequest httpRequest) throws DataExchangeException
	{
		ExportSQLContextState contextState = new ExportSQLContextState(httpRequest);

		// The entry is looked up by a key derived from the context state, so it is null on the
		// first request for that key.
		ExportProgressInformation pi = (ExportProgressInformation) ProgressInformationUtils.getInstance().getProgressInformation(contextState);

		// A missing entry is created with processing set to false and registered under the same
		// key, so getService and later requests find it.
		if (pi == null)
		{
			pi = new ExportProgressInformation();
			pi.setProcessing(false);

			ProgressInformationCache.getInstance().put(ProgressInformationUtils.getInstance().getProgressInformationKey(contextState), pi);
		}

		if (contextState.getPageAction().isExportSQLService())
		{
			// This is true only when "previousPage" exactly equals the EXPORT_SQL_MAPPING value; a
			// missing or different value gives false.
			contextState.setBackFromMappingColumn(DEXPageAction.EXPORT_SQL_MAPPING.getValue().equals(httpRequest.getParameter("previousPage")));
		}
		if (contextState.getPageAction().isExportSQLWait())
		{
			// getParameterValues returns null when no checkbox named "mappingFieldSelection" was
			// sent, so the selected fields can be null.
			contextState.setSelectedFields(httpRequest.getParameterValues("mappingFieldSelection"));
		}
		if (contextState.getPageAction().isExportSQLMappingWait())
		{
			contextState.setImportMode(httpRequest.getParameter("importModeSelection"));
			contextState.setSqlDataSourceName(httpRequest.getParameter("sqlDataSource"));
			contextState.setSqlTableOrViewLabel(httpRequest.getParameter("sqlTableOrView"));
			contextState.setMappingJavaClass(httpRequest.getParameter("mappingJavaClass"));
			// An absent or empty parameter means true; otherwise Boolean.valueOf applies, so only
			// "true" in any letter case gives true and "yes" gives false.
			String isComputedValueIncluded = httpRequest.getParameter("isComputedValuesIncluded");
			if (AddonStringUtils.isEmpty(isComputedValueIncluded))
				contextState.setComputedValueIncluded(Boolean.TRUE);
			else
				contextState.setComputedValueIncluded(Boolean.valueOf(isComputedValueIncluded));
		}

		return contextState;
	}

	@Override
	public void completeExecuting(ExportSQLContextState contextState, BaseService<ExportSQLContextState> dexService, Exception exception)
	{
		try
		{
			// The context is saved under dexService.getId(); if the lookup throws NamingException,
			// nothing is saved and the method returns normally.
			Context dexInitContext = (Context) new InitialContext().lookup("java:comp/env");
			DEXContextProvider.getInstance().saveContextForThread(dexService.getId(), dexInitContext);
		}
		catch (NamingException e)
		{
			// ignore
		}
	}

	@Override
	protected ExportSQLUIFactory getUIFactory(ExportSQLContextState state) throws DataExchangeException
	{
		return new ExportSQLUIFactory();
	}

	@Override
	protected BaseService<ExportSQLContextState> getService(ExportSQLContextState contextState) throws DataExchangeException
	{
		// The entry is normally created by loadValues, and its spec is expected to have been
		// filled in by earlier steps of the flow.
		DEXProgressInformation pi = (DEXProgressInformation) ProgressInformationUtils.getInstance().getProgressInformation(contextState);
		DataExchangeSpec exportSQLSpec = pi.getDataExchangeSpec();

		// Each of these three checks throws the same InvalidAction error, so a caller cannot tell
		// which part was missing.
		if (exportSQLSpec == null || exportSQLSpec.getApplicationMapping() == null)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
		}

		ConfigurationSpec configurationSpec = exportSQLSpec.getConfigurationSpec();

		if (configurationSpec == null)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
		}

		List<?> sourceTables = configurationSpec.getSourceTables();

		if (sourceTables == null || sourceTables.isEmpty())
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
		}

		// The mapping-wait action runs the column-mapping service; every other action runs the
		// general SQL export service.
		if (contextState.getPageAction().isExportSQLMappingWait())
		{
			return new ExportSQLMappingColumnService(contextState, this);
		}
		else
		{
			return new ExportSQLService(contextState, this);
		}
	}

}
