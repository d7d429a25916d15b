/*
 * Chooses and prints the XML import page for a request. printUI asks getUI for a page object and
 * prints its body only when one is returned. getUI routes on the import progress information
 * cached for this context state. A stopped run shows results. The configuration action shows the
 * wait page only for a running import that has a mapping, a spec and an imported file, and shows
 * the file selection page otherwise. Exceptions from getUI are not caught here and pass to
 * printUI's caller.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLImportDEXConfigurationContextState;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.importxml.XMLImportDEXConfigurationFileSelectionUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.importxml.XMLImportDEXConfigurationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.importxml.XMLImportDEXConfigurationWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;

import javax.servlet.http.HttpServletRequest;

/**
 * A factory for creating XMLImportDEXConfiguration objects.
 */
public final class XMLImportDEXConfigurationUIFactory
	implements UIFactory<XMLImportDEXConfigurationContextState>
{
	
	/*
	 * (non-JSDoc)
	 * 
	 * @see com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory#printUI(com.valbenia.addon.adix.dataexchange
	 * .dto.BaseContextState, javax.servlet.http.HttpServletRequest)
	 */
	@Override
	public void printUI(
		XMLImportDEXConfigurationContextState contextState,
		HttpServletRequest request)
		throws DataExchangeException,
			AdixException
	{
		DEXBaseUI ui = this.getUI(contextState);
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
	 * @return the uI
	 * @throws DataExchangeException
	 *             the data exchange exception
	 */
	private DEXBaseUI getUI(XMLImportDEXConfigurationContextState contextState)
		throws DataExchangeException
	{
		ImportProgressInformation progressInfor = (ImportProgressInformation) ProgressInformationUtils
			.getInstance().getProgressInformation(contextState);
		// Checked first, so a stopped import always lands on the result page.
		if (progressInfor.isStop())
		{
			return new XMLImportDEXConfigurationResultUI(contextState);
		}
		else if (contextState.getPageAction().isXMLImportDEXConfiguration())
		{
			// An import with a selected file is still running: show the wait page
			if (progressInfor.isProcessing() && progressInfor.getTotal() > 0
				&& progressInfor.getApplicationMapping() != null
				&& progressInfor.getDataExchangeSpec() != null
				&& ((XMLImportConfigurationSpec) progressInfor.getDataExchangeSpec()
					.getConfigurationSpec()).getImportedFile() != null)
			{
				return new XMLImportDEXConfigurationWait(contextState);
			}
			else
			{
				// Any missing part, or a zero total, sends the user back to choosing a file.
				return new XMLImportDEXConfigurationFileSelectionUI(contextState);
			}
		}
		else if (contextState.getPageAction().isXMLImportDEXConfigurationResult())
		{
			return new XMLImportDEXConfigurationResultUI(contextState);
		}
		
		else if (contextState.getPageAction().isXMLImportDEXConfigurationWait())
		{
			// Redirect to result page if pi is stop
			if (progressInfor.isStop())
			{
				return new XMLImportDEXConfigurationResultUI(contextState);
			}
			else
			{
				return new XMLImportDEXConfigurationWait(contextState);
			}
		}
		
		// An action matching none of the steps yields null, and printUI then writes nothing.
		return null;
	}
}
