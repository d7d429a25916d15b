/*
 * Picks which XML import page to render from the progress state and the requested page action. A
 * stopped process always leads to the result page. Otherwise, the import action shows the wait
 * page only when an estimate and its inputs are present, and the file selection page in every
 * other case. The wait action starts the import before choosing a page, and an action that matches
 * none of the three returns null.
 */
package com.valbenia.addon.adix.dataexchange.controller.imports.importxml;

import com.valbenia.addon.adix.dataexchange.controller.imports.DataExchangeImportService;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.imports.importxml.DataExchangeImportXMLResultUI;
import com.valbenia.addon.adix.dataexchange.ui.imports.importxml.DataExchangeImportXMLWait;
import com.valbenia.addon.adix.dataexchange.ui.imports.importxml.DataExchangeXMLFileSelectionUI;
import com.valbenia.addon.dataexchange.DataExchangeImportSpec;

import javax.servlet.http.HttpServletRequest;

public final class DataExchangeImportXMLService extends DataExchangeImportService
{
	/**
	 * Instantiates a new data exchange import xml service.
	 *
	 * @param request the request
	 * @param dataExchangePageAction the data exchange page action
	 */
	public DataExchangeImportXMLService(HttpServletRequest request,
	    DataExchangePageAction dataExchangePageAction)
	{
		super(request, dataExchangePageAction);
	}

	@Override
	public DataExchangeBaseUI getUISpec(ImportProgressInformation progressinfor,
	    DataExchangePageAction pageAction)
	{
		DataExchangeBaseUI uiSpec = null;
		if (progressinfor.isStop())
		{
			uiSpec = new DataExchangeImportXMLResultUI(this.getServiceContext());
		}
		else
		{
			if (pageAction.isImportXML())
			{
				// All five conditions must hold; for example, processing true with a total of 0
				// fails the check and sends the user back to file selection.
				boolean isWaitImported = progressinfor.isProcessing() && progressinfor.getTotal() > 0
				    && progressinfor.getApplicationMapping() != null
				    && progressinfor.getDataExchangeSpec() != null
				    && ((DataExchangeImportSpec) progressinfor.getDataExchangeSpec())
				        .getImportedFile() != null;

				if (isWaitImported)
				{
					uiSpec = new DataExchangeImportXMLWait(this.getServiceContext());
				}
				else
				{
					// Marking processing here lets a later import request pass the check above and
					// reach the wait page, once a total, mapping, spec and file are set.
					progressinfor.setProcessing(true);
					uiSpec = new DataExchangeXMLFileSelectionUI(this.getServiceContext());
				}
			} // End if is import xml
			else
			{
				if (pageAction.isImportXMLResult())
				{
					uiSpec = new DataExchangeImportXMLResultUI(this.getServiceContext());
				} // End if is import xml result
				else
				{
					if (pageAction.isImportXMLWait())
					{
						// Start process
						this.startProcess();
						// isStop is read again after startProcess, so a process that has stopped
						// by then goes straight to the result page.
						if (progressinfor.isStop())
						{
							uiSpec = new DataExchangeImportXMLResultUI(this.getServiceContext());
						}
						else
						{
							uiSpec = new DataExchangeImportXMLWait(this.getServiceContext());
						}
					} // End if is process
				} // End if is xml wait ui
			} // End of imported xml page
		}
		return uiSpec;
	}
}
