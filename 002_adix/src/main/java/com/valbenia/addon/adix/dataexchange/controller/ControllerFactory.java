/*
 * Picks the controller for a data exchange request from the request's "action" parameter and the
 * service name in the service context. The tests run in a fixed order and the first match wins, so
 * moving a branch can change which controller handles a request. Each call returns a new
 * controller instance. If no action or service test matches, the application type of the current
 * record is read from the DEX cache. That type then selects a generation or administration
 * controller, or the call throws a DataExchangeException.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeBean;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationByTypeTableReader;
import com.valbenia.addon.adix.dataexchange.common.ServiceNameEnum;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AdministrationItemsController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.AutoMappingController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.CleanAllConfigurationController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.CleanUnusedPathsController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.DeletionDataMappingController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.GenerationCSVController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.GenerationCSVFileUploadController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.GenerationSpreadsheetController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.GenerationSpreadsheetFileUploadController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.GenerationXMLController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.GenerationXMLFileUploadController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.MigrationController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.RefreshHierarchicalViewsController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.ReportDataMappingController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.XMLExportDEXConfigurationController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.XMLExportPreferencesController;
import com.valbenia.addon.adix.dataexchange.controller.administrationitems.XMLImportDEXConfigurationController;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

/**
 * Factory to instantiate Controller class.
 *
 */
public final class ControllerFactory {

	/**
	 * Created eagerly when the class loads. The factory has no other fields, so this one instance
	 * serves every request.
	 */
	private static final ControllerFactory INSTANCE = new ControllerFactory();

	/**
	 * The private constructor leaves getInstance as the only way to reach the factory.
	 */
	private ControllerFactory() {}

	public static ControllerFactory getInstance(){
		return INSTANCE;
	}

	/**
	 * Get the corresponding Controller to dispatch the call
	 *
	 * @param request
	 */
	@SuppressWarnings("rawtypes")
	public BaseController getController(HttpServletRequest request) throws DataExchangeException{

		// The service name and the page action are parsed once here and reused by every branch
		// test below.
		final ServiceContext serviceContext = ServiceContext.getServiceContext(request);
		final ServiceNameEnum serviceEnum = ServiceNameEnum.parseFromString(serviceContext.getServiceKey().getServiceName());
		final DEXPageAction action = DEXPageAction.parse(request.getParameter("action"));

		// Import XML actions and the upload-file wait action are checked before any service name.
		// Such a request goes to these controllers whatever service it was made under.
		if(action.isImportXML() || action.isImportXMLWait() || action.isImportXMLResult())
			return new ImportXMLController();
		else if(action.isUploadFileWait())
			return new DEXFileUploadController();
		else if(serviceEnum.isExportCSV())
			return new ExportCSVController();
		else if(serviceEnum.isTransferData())
			return new TransferController();
		else if(serviceEnum.isExportExcelService())
			return new ExportExcelController();
		else if(serviceEnum.isImportCSV())
			return new ImportCSVController();
		else if(serviceEnum.isExportXML() || serviceEnum.isExportMultiXML())
			return new ExportXMLController();
		else if(serviceEnum.equals(ServiceNameEnum.IMPORT_SQL))
			return new ImportSQLController();
		else if(serviceEnum.isImportExcelService() || serviceEnum.isImportMultipleExcelService())
			return new ImportExcelController();
		else if(action.isExportSQLService() || action.isExportSQLMapping() || action.isExportSQLWait() || action.isExportSQLResult() || action.isExportSQLMappingWait())
			return new ExportSQLController();
		else if(serviceEnum.isXMLExportDEXConfiguration())
			return new XMLExportDEXConfigurationController();
		else if(serviceEnum.isXMLImportDEXConfiguration())
			return new XMLImportDEXConfigurationController();
		else if(serviceEnum.isReportDataMapping())
			return new ReportDataMappingController();
		else if(serviceEnum.isCleanAllConfiguration())
			return new CleanAllConfigurationController();
		else if(serviceEnum.isDeletionDataMapping())
			return new DeletionDataMappingController();
		else if(serviceEnum.isCleanUnusedPaths())
			return new CleanUnusedPathsController();
		else if(serviceEnum.isRefreshHierarchicalViews())
			return new RefreshHierarchicalViewsController();
		else if (serviceEnum.isMigration())
			return new MigrationController();
		else if(serviceEnum.isExportPreferences())
			return new XMLExportPreferencesController();
		else if(action.isGenerationResult() || action.isDeletion() || action.isDeletionResult() || action.isAdministrationItemWait() || action.isPurgation() || action.isPurgationResult() || action.isValidateResult() || action.isValidateService() || action.isValidateWait())
			return new AdministrationItemsController();
		else
		{
			// This point is reached only when no action or service test above matched. The current
			// adaptation's primary key, formatted as a string, is the lookup key into the
			// application-by-type cache.
			final DEXApplicationByTypeTableReader applicationByTypeTableIndex = DEXCacheFactory.getDEXCache().getApplicationByTypeTableReader();
			final String applicationByTypePK = serviceContext.getCurrentAdaptation().getOccurrencePrimaryKey().format();
			final DEXApplicationByTypeBean appByTypeBean = applicationByTypeTableIndex.getDEXApplicationByTypeBean(applicationByTypePK);
			final ApplicationType appType = appByTypeBean.getApplicationType();
			// For a generation model upload wait, XML and CSV get their own upload controllers.
			// Every other application type falls through to the spreadsheet variant.
			if(action.isGenerationModelUploadFileWait())
			{
				if (appType.isXML())
					return new GenerationXMLFileUploadController();
				else if (appType.isCSV())
					return new GenerationCSVFileUploadController();
				else
					return new GenerationSpreadsheetFileUploadController();
			}
			else if(!action.isGeneration() && !action.isGenerationModelWait() && !action.isGenerationModelResult())
			{
				// This block handles actions other than generation, generation model wait and
				// generation model result. Only CSV or spreadsheet configuration, XML table path
				// selection and the auto mapping service are recognised here.
				if(action.isGenerationCSVorSpreadsheetConfiguration())
				{
					// Any application type other than CSV gets the spreadsheet configuration
					// controller, including XML or EBX.
					if (appType.isCSV())
						return new GenerationCSVController();
					else
						return new GenerationSpreadsheetController();
				}
				else if(action.isGenerationXMLTablePathSelection())
				{
					// XML table path selection goes to the XML generation controller without
					// checking the application type.
					return new GenerationXMLController();
				}
				else if(serviceEnum.equals(ServiceNameEnum.AUTO_MAPPING))
				{
					return new AutoMappingController();
				}
				// Thrown for any remaining action that reaches here outside the three recognised
				// cases. An example is an action that is unknown to this factory and has no
				// matching service.
				throw new DataExchangeException(DataExchangeErrorMessages.get_Validator_Message_Controller_NotExisted());
			}
			else if (appType.isEBX())
				return new AdministrationItemsController();				
			else if (appType.isXML())
				return new GenerationXMLController();
			else if (appType.isCSV())
				return new GenerationCSVController();
			else
				return new GenerationSpreadsheetController();
		}
	}
}
