/*
 * Runs a CSV export. It builds a CSV export spec from the service context and the request URL,
 * then hands the context state to an export controller, which does the work. The progress argument
 * is not used.
 */
package com.valbenia.addon.adix.dataexchange.service.exports;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.dataexchange.dto.ExportCSVContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.exports.controller.ExportController;
import com.valbenia.addon.dataexchange.DataExchangeException;

public final class ExportCSVService extends BaseService<ExportCSVContextState>
{

	public ExportCSVService(ExportCSVContextState contextState, DEXCallback<ExportCSVContextState> callback)
	{
		super(contextState, callback);
	}

	@Override
	protected void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception
	{
		// A new controller and spec are created on every call, so nothing is carried over between
		// runs.
		ExportController exportController = new ExportController(UIHelper.createAdixExportSpec(ExportType.CSV, this.contextState.getServiceContext(), this.contextState.getRequestURL()));
		exportController.execute(this.contextState);
	}

}
