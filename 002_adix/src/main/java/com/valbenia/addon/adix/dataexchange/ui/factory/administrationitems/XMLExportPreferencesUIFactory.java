/*
 * Chooses and prints the XML export page for preference records. printUI asks getUI for a page
 * object and prints its body only when one is returned. getUI reads the export progress
 * information cached for this context state and routes on its stop and processing flags, the page
 * action and the stored exchange spec, picking the result, configuration or wait page. When the
 * configuration page is opened for a dataset other than the stored one, it stores a fresh export
 * spec set to omit XML comments, indent output and carry the primary keys of the currently
 * selected records. A failure clears the cached progress information, reports and logs a message,
 * and nothing is printed.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory.administrationitems;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.dto.administrationitems.XMLExportPreferencesContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.exportxml.XMLExportPreferencesResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.exportxml.XMLExportPreferencesUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.exportxml.XMLExportPreferencesWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ExportDataExchangeConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportDataExchangeConfigurationSpec;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

/**
 * A factory for creating XMLExportPreferences objects.
 */
public final class XMLExportPreferencesUIFactory
	implements UIFactory<XMLExportPreferencesContextState>
{

	/*
	 * (non-JSDoc)
	 * @see com.valbenia.addon.adix.dataexchange.ui.factory.UIFactory#printUI(com.valbenia.addon.adix.dataexchange.dto.BaseContextState, javax.servlet.http.HttpServletRequest)
	 */
	@Override
	public void printUI(
		XMLExportPreferencesContextState contextState,
		HttpServletRequest request)
		throws DataExchangeException
	{
		DEXBaseUI uiObject = this.getUI(contextState);
		if (uiObject == null)
		{
			return;
		}
		uiObject.printBody(request);
	}

	/**
	 * Gets the uI.
	 * 
	 * @param contextState
	 *            the context state
	 * @return the uI
	 */
	private DEXBaseUI getUI(XMLExportPreferencesContextState contextState)
	{
		try
		{
			ExportProgressInformation pi = (ExportProgressInformation) ProgressInformationUtils
				.getInstance().getProgressInformation(contextState);
			ServiceContext serviceContext = contextState.getServiceContext();
			DataExchangeSpec exportXMLSpec = pi.getDataExchangeSpec();
			// Redirect to result page if pi is stop
			if (pi.isStop() || contextState.getPageAction().isXMLExportPreferencesResult())
			{
				return new XMLExportPreferencesResultUI(contextState);
			}
			// Direct to specification configuration page
			else if (contextState.getPageAction().isXMLExportPreferences())
			{
				// Case goto this page from menu
				if (exportXMLSpec == null)
				{
					return new XMLExportPreferencesUI(contextState);
				}
				ConfigurationSpec configurationSpec = exportXMLSpec.getConfigurationSpec();
				// If the export process is still running, redirect to wait page
				if (pi.isProcessing() && pi.getTotal() != 0
					&& configurationSpec != null
					&& !configurationSpec.getSourceTables().isEmpty())
				{
					return new XMLExportPreferencesWait(contextState);
				}
				else
				{
					// Reload specification based on the current dataset
					Adaptation currentDataset = serviceContext.getCurrentAdaptation();
					Adaptation storedDataset = configurationSpec == null ? null
						: configurationSpec.getCurrentDataset();
					// With a matching dataset the stored spec is kept, including the preference
					// records captured when it was built; the current selection is not read again.
					if (currentDataset.equals(storedDataset))
					{
						return new XMLExportPreferencesUI(contextState);
					}
					ExportDataExchangeConfigurationSpec dexExportSpec = new ExportDataExchangeConfigurationSpec();
					dexExportSpec.setXMLCommentOmitted(true);
					dexExportSpec.setXMLIndented(true);
					dexExportSpec.setSession(serviceContext.getSession());
					// Fixes the preference records from the selection in the service context at
					// this moment.
					dexExportSpec.setPreferenceRecords(CommonUtils.getInstance()
						.getPrimaryKeysOnSelectedOccurrences(serviceContext));
					XMLExportDataExchangeConfigurationSpec dexConfigurationSpec = new XMLExportDataExchangeConfigurationSpec(
						dexExportSpec);
					DataExchangeSpec dataExchangeSpec = new DataExchangeSpec();
					dataExchangeSpec.setConfigurationSpec(dexConfigurationSpec);
					
					// Replaces any spec stored for the previous dataset.
					pi.setDataExchangeSpec(dataExchangeSpec);
					return new XMLExportPreferencesUI(contextState);
				}
			}
			// Direct to wait page when user click Back button to reset export spec
			else if (contextState.getPageAction().isXMLExportPreferencesWait())
			{
				return new XMLExportPreferencesWait(contextState);
			}
			return null;
		}
		catch (DataExchangeException ex)
		{
			// Clear memory
			ProgressInformationCache.getInstance().remove(
				ProgressInformationUtils.getInstance().getProgressInformationKey(contextState));
			UserMessage userMessage = ex.getUserMessage();
			contextState.getServiceContext().addMessage(userMessage);
			// Log the error message
			AdixLogger.getLoggingCategory().error(userMessage);
			return null;
		}
		catch (Exception ex)
		{
			// Clear memory
			ProgressInformationCache.getInstance().remove(
				ProgressInformationUtils.getInstance().getProgressInformationKey(contextState));
			// Any other exception is wrapped in a generic unexpected-error message, so the user
			// still sees a report.
			UserMessageRef errorMessage = DataExchangeErrorMessages
				.get_Exceptions_UnexpectedErrorOccur(ex);
			contextState.getServiceContext().addMessage(errorMessage);
			// Log the error message
			AdixLogger.getLoggingCategory().error(errorMessage);
			return null;
		}
	}
}
