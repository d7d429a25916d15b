/*
 * Chooses and prints the report data mapping page for a request. printUI first runs the
 * last-update-time processing from MigrationUtils on the current repository and session, then asks
 * getUI for a page object and prints its body. getUI reads the progress information cached for
 * this context state and picks the result, configuration or wait page from the stop flag and the
 * page action. On the first wait request it also stores a new exchange spec built from the
 * request, so later requests share that configuration through the progress information.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.core.administrationspec.ReportDataMappingConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.ReportDataMappingContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.migration.MigrationUtils;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.ReportDataMappingConfigurationUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.ReportDataMappingResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.ReportDataMappingWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.instance.Repository;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

public final class ReportDataMappingUIFactory implements UIFactory<ReportDataMappingContextState>
{
	
	/*
	 * (non-JSDoc)
	 * 
	 * @see com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory#printUI(com.valbenia.addon.adix.dataexchange.dto.
	 * BaseContextState, javax.servlet.http.HttpServletRequest)
	 */
	@Override
	public void printUI(
		ReportDataMappingContextState contextState,
		HttpServletRequest request)
		throws DataExchangeException,
			AdixException
	{
		ServiceContext serviceContext = contextState.getServiceContext();
		Repository currentRepository = serviceContext.getCurrentHome().getRepository();
		Session session = serviceContext.getSession();
		// Runs on every call before any page is chosen, including calls that end up printing
		// nothing.
		MigrationUtils.getInstance().processLastUpdateTimeField(currentRepository, session);
		DEXBaseUI ui = this.getUI(contextState, request);
		// A null page means the page action matched no known step, so nothing is written to the
		// response.
		if (ui == null)
		{
			return;
		}
		ui.printBody(request);
	}
	
	/**
	 * Gets the uI.
	 * 
	 * @param contextState
	 *            the context state
	 * @param request
	 *            the request
	 * @return the uI
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	private DEXBaseUI getUI(
		ReportDataMappingContextState contextState,
		HttpServletRequest request)
		throws DataExchangeException
	{
		CommonProgressInformation progressInfor = (CommonProgressInformation) ProgressInformationUtils
			.getInstance().getProgressInformation(contextState);
		DEXPageAction action = contextState.getPageAction();
		// Checked before the page action, so once the run is stopped the result page is shown
		// whatever action was requested.
		if (progressInfor.isStop())
		{
			return new ReportDataMappingResultUI(contextState);
		}
		else if (action.isReportDataMapping())
		{
			return new ReportDataMappingConfigurationUI(contextState);
		}
		else if (action.isReportDataMappingWait())
		{
			// Only the first wait request builds the spec from the request parameters; later polls
			// find it stored and keep that first configuration.
			if (progressInfor.getDataExchangeSpec() == null)
			{
				DataExchangeSpec dexSpec = new DataExchangeSpec();
				dexSpec.setConfigurationSpec(new ReportDataMappingConfigurationSpec(request));
				progressInfor.setDataExchangeSpec(dexSpec);
				return new ReportDataMappingWait(contextState);
			}
			// Redirect to wait page directly
			else
			{
				return new ReportDataMappingWait(contextState);
			}
		}
		else if (action.isReportDataMappingResult())
		{
			return new ReportDataMappingResultUI(contextState);
		}
		return null;
	}
}
