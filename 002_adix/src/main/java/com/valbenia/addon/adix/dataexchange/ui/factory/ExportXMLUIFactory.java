/*
 * Chooses which export-to-XML screen to show for a request and prints it. The choice rests on the
 * page action and on the export progress information cached for the context state. printUI records
 * whether the request is a modal view in a field before getUI runs, because the configuration path
 * reads that flag. The progress information holds the DataExchangeSpec that the screens share, and
 * the configuration path may replace it with a fresh spec. Any exception drops the cached progress
 * information, reports the message to the service context and the log, and leaves nothing printed.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.base.text.UserMessage;
import com.onwbp.base.text.UserMessageRef;
import com.valbenia.addon.adix.common.AdixLogger;
import com.valbenia.addon.adix.core.apihelper.UIBeanHelperUtils;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.additionalconfiguration.XMLDefaultOptionValueBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.DEXUIHelper;
import com.valbenia.addon.adix.dataexchange.common.GlobalPermissionEnum;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.common.ScreenKeyEnum;
import com.valbenia.addon.adix.dataexchange.dto.ContextState;
import com.valbenia.addon.adix.dataexchange.dto.ExportXMLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.export.ExportXMLConfigurationUI;
import com.valbenia.addon.adix.dataexchange.ui.export.ExportXMLResultUI;
import com.valbenia.addon.adix.dataexchange.ui.export.ExportXMLTableSelectionUI;
import com.valbenia.addon.adix.dataexchange.ui.export.ExportXMLWait;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.ConfigurationSpecBridge;
import com.valbenia.addon.dex.configuration.FileExportConfigurationSpec;
import com.valbenia.addon.dex.configuration.ServiceType;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.service.ServiceContext;
import com.valbenia.view.TabularView;

import javax.servlet.http.HttpServletRequest;

public final class ExportXMLUIFactory implements UIFactory<ExportXMLContextState>
{
	
	/**
	 * Set at the start of each printUI call and read later in that call by
	 * getExportXMLConfigurationUI, which skips the tabular view rebuild when it is true.
	 */
	private boolean isModalScreenView;
	
	public void printUI(ExportXMLContextState contextState, HttpServletRequest request) throws DataExchangeException
	{
		// Must come before getUI, since the configuration branch decides from this flag whether to
		// regenerate the tabular view.
		isModalScreenView = DEXUIHelper.getInstance().isModalScreenView(request);
		
		DEXBaseUI uiObject = getUI(contextState);
		// A null screen means either an error was already reported in getUI or no page action
		// matched, so nothing is printed.
		if (uiObject == null)
			return;
		
		uiObject.printBody(request);
	}
	
	private DEXBaseUI getUI(ExportXMLContextState contextState)
	{
		try
		{
			// The cast assumes that export contexts cache an ExportProgressInformation. Its spec
			// is the one that later steps fill in or replace.
			ExportProgressInformation pi = (ExportProgressInformation) ProgressInformationUtils.getInstance().getProgressInformation(contextState);
			ServiceContext serviceContext = contextState.getServiceContext();
			DataExchangeSpec exportXMLSpec = pi.getDataExchangeSpec();
			DEXPageAction pageAction = contextState.getPageAction();
			// A stopped export wins over every page action: once the stop flag is set, the result
			// screen is shown whatever action was requested.
			if (pi.isStop() || pageAction.isExportXMLResult())
				return new ExportXMLResultUI(contextState);
			if (pageAction.isExportXMLService() || pageAction.isExportMultiXMLService())
			{
				GlobalPermissionEnum globalPermissionEnum = CommonUtils.getInstance().getConfigurationAndMappingScreenPermissionsByUserAndService(serviceContext.getSession(), ServiceType.XML_EXPORT, ScreenKeyEnum.CONFIGURATION_SCREEN);
				contextState.setGlobalPermissionEnum(globalPermissionEnum);
				
				// When the configuration screen is hidden for this user and service and the action
				// is a multi-export, configuration is skipped. Default XML options and a default
				// mapping are written into the spec, and the flow goes straight to table
				// selection.
				if (globalPermissionEnum.isHidden() && pageAction.isExportMultiXMLService())
				{
					loadAndAddDefaultOption((XMLExportConfigurationSpec)exportXMLSpec.getConfigurationSpec());
					addDefaultMapping(contextState, exportXMLSpec);
					
					return new ExportXMLTableSelectionUI(contextState);
				}
					
				ConfigurationSpec configurationSpec = exportXMLSpec.getConfigurationSpec();
				// If no export is running, the configuration screen is built, which may also reset
				// the spec for a different dataset.
				if (!pi.isProcessing())
				{
					return getExportXMLConfigurationUI(contextState, pi, serviceContext, configurationSpec);
				}
				else
				{
					// The wait screen needs a running export with a nonzero total and a spec with
					// at least one source table. For example, a running export with total 0 falls
					// back to the configuration screen.
					if (pi.isProcessing() && pi.getTotal() != 0 && configurationSpec != null && !configurationSpec.getSourceTables().isEmpty())
						return new ExportXMLWait(contextState);
					else
						return getExportXMLConfigurationUI(contextState, pi, serviceContext, configurationSpec);
				}
			}
			else if (pageAction.isExportXMLTableSelection())
				return new ExportXMLTableSelectionUI(contextState);
			else if (pageAction.isExportXMLWait())
				return new ExportXMLWait(contextState);
		}
		catch (DataExchangeException ex)
		{
			// The cached progress information for this context is removed, so the failed state is
			// not reused by later requests. The exception's own user message is then shown and
			// logged.
			ProgressInformationCache.getInstance().remove(ProgressInformationUtils.getInstance().getProgressInformationKey(contextState));
			
			UserMessage userMessage = ex.getUserMessage();
			contextState.getServiceContext().addMessage(userMessage);
			AdixLogger.getLoggingCategory().error(userMessage);
		}
		catch (Exception ex)
		{
			// Any other exception gets the same cleanup, but it is wrapped in the generic
			// unexpected-error message.
			ProgressInformationCache.getInstance().remove(ProgressInformationUtils.getInstance().getProgressInformationKey(contextState));
			
			UserMessageRef errorMessage = DataExchangeErrorMessages.get_Exceptions_UnexpectedErrorOccur(ex);
			contextState.getServiceContext().addMessage(errorMessage);
			AdixLogger.getLoggingCategory().error(errorMessage);
		}
		// Reached after either catch block, or when the page action matched none of the branches.
		return null;
	}
	
	/**
	 * Copies four defaults (computed values, indentation, header, XML comment) from the helper's
	 * default XML option bean onto the spec and marks it as default XML. This lets an export run
	 * with no configuration screen.
	 */
	private void loadAndAddDefaultOption(XMLExportConfigurationSpec globalExportConfigurationSpec)
	{
		XMLDefaultOptionValueBean xmlDefaultOptionValue = UIBeanHelperUtils.getInstance().getDefaultExportedImportedXMLOptionValue();
		
		globalExportConfigurationSpec.setComputedValueIncluded(xmlDefaultOptionValue.isIncludeComputedValues());
		globalExportConfigurationSpec.setXMLIndented(xmlDefaultOptionValue.isIndented());
		globalExportConfigurationSpec.setHeaderExported(xmlDefaultOptionValue.isUseHeader());
		globalExportConfigurationSpec.setXMLCommentOmitted(xmlDefaultOptionValue.isOmitXMLComment());
		globalExportConfigurationSpec.setDefaultXML(true);
	}
	
	/**
	 * Builds the source application from the data exchange dataset, the current adaptation and the
	 * locale. The target application shares its logical name but has type DEFAULT_XML, and the
	 * pair is set as the spec's mapping.
	 */
	private void addDefaultMapping(ContextState contextState, DataExchangeSpec exportXMLSpec) throws DataExchangeException
	{
		Adaptation dexDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
		
		CommonApplication srcApp = CommonUtils.getInstance().getEBXCommonApplication(dexDataset, 
												contextState.getServiceContext().getCurrentAdaptation(),
												contextState.getServiceContext().getLocale());
		
		CommonApplication targetApp = new CommonApplication(srcApp.getLogicalName(), ApplicationType.DEFAULT_XML);
		
		exportXMLSpec.setApplicationMapping(new ApplicationMapping(srcApp, targetApp));
	}
	
	/**
	 * Keeps the stored spec when it belongs to the current dataset. Otherwise it puts a new
	 * XMLExportConfigurationSpec into the progress information, so settings built for another
	 * dataset are not shown. Both paths return the configuration screen.
	 */
	private DEXBaseUI getExportXMLConfigurationUI(ExportXMLContextState contextState, ExportProgressInformation pi, ServiceContext serviceContext, ConfigurationSpec configurationSpec) throws DataExchangeException
	{
		if (isSameDataset(serviceContext, configurationSpec))
		{
			// Init tabular view only when not in modal screen view
			if(!isModalScreenView)
			{
				TabularView newTabularView = ConfigurationSpecBridge.generateTabularView(serviceContext);
				// The cast assumes that the stored spec is a FileExportConfigurationSpec. The
				// freshly generated view replaces the one it held.
				ConfigurationSpecBridge.setTabularView((FileExportConfigurationSpec)configurationSpec, newTabularView, null);
			}
			
			return new ExportXMLConfigurationUI(contextState);
		}
		else
		{
			DataExchangeSpec dataExchangeSpec = new DataExchangeSpec();
			dataExchangeSpec.setConfigurationSpec(new XMLExportConfigurationSpec(serviceContext));
			pi.setDataExchangeSpec(dataExchangeSpec);
			return new ExportXMLConfigurationUI(contextState);
		}
	}
	
	/**
	 * Normalises the current adaptation to a dataset: when it is not a schema instance, this
	 * climbs to its container table's dataset. A null spec gives a null stored dataset, so equals
	 * returns false and the spec is rebuilt.
	 */
	private boolean isSameDataset(ServiceContext serviceContext, ConfigurationSpec configurationSpec)
	{
		Adaptation currentDataset = serviceContext.getCurrentAdaptation();
		if (!currentDataset.isSchemaInstance())
			currentDataset = currentDataset.getContainerTable().getContainerAdaptation();
		Adaptation storedDataset = configurationSpec == null ? null : configurationSpec.getCurrentDataset();
		
		return currentDataset.equals(storedDataset);
	}
}
