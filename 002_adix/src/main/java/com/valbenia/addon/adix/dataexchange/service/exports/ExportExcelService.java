/*
 * Runs an Excel export. The export type is taken from the progress observer's spec when one is
 * present. Otherwise it is derived from the service name. The chosen type, the service context and
 * the request URL form the export spec, which a new export controller runs with the context state.
 */
package com.valbenia.addon.adix.dataexchange.service.exports;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.AdixExportSpec;
import com.valbenia.addon.adix.ExportType;
import com.valbenia.addon.adix.common.PageType;
import com.valbenia.addon.adix.common.UIHelper;
import com.valbenia.addon.adix.common.ajax.AdixProgressInformation;
import com.valbenia.addon.adix.common.ajax.ExportProgressInformationSpec;
import com.valbenia.addon.adix.common.ajax.ProgressInformationSpec;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.dto.ExportExcelContextState;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.common.DEXCallback;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformation;
import com.valbenia.addon.adix.exports.controller.ExportController;
import com.valbenia.addon.dataexchange.DataExchangeException;

public class ExportExcelService extends BaseService<ExportExcelContextState>
{
	public ExportExcelService(ExportExcelContextState contextState, DEXCallback<ExportExcelContextState> callback)
	{
		super(contextState, callback);
	}

	@Override
	protected void execute(ProgressInformation progressInformation) throws DataExchangeException, AdixException, Exception
	{
		// The back page is set to the multiple-table page whatever export type is chosen below.
		this.contextState.setBackPage(PageType.EXPORT_EXCEL_MULTIPLE_TABLES);
		ExportType exportType = null;
		AdixProgressInformation progressObserver = this.contextState.getProgressObserver();
		if (progressObserver != null)
		{
			ProgressInformationSpec progressInfoSpec = progressObserver.getProgressInfoSpec();
			if (progressInfoSpec != null)
				exportType = ((ExportProgressInformationSpec)progressInfoSpec).getExportType();
		}
		// Fallback rule: a service name that is an Excel service but not the multi-table one gives
		// the single-table type. A missing service name, or any other name, gives the
		// multiple-tables type.
		if (exportType == null)
		{
			exportType = ExportType.EXCEL_FOR_MULTIPLE_TABLES;

			ServiceNameEnum serviceName = this.contextState.getServiceName();
			if (serviceName != null && serviceName.isExportExcelService() && (serviceName.isExportExcelMultiService() == false))
			{
				exportType = ExportType.EXCEL_FOR_SINGLE_TABLE;
			}
		}
		
		AdixExportSpec adixExportSpec = UIHelper.createAdixExportSpec(exportType, this.contextState.getServiceContext(),
				this.contextState.getRequestURL());
		ExportController exportController = new ExportController(adixExportSpec);
		exportController.execute(this.contextState);
	}

}
