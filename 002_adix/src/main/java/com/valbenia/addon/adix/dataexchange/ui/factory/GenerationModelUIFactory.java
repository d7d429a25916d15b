/*
 * Drives the model-generation wizard: file selection, upload wait, format-specific configuration,
 * generation wait and result. It picks each screen from the page action and the progress
 * information cached per session under GENERATION_MODEL. That progress information is created on
 * demand and holds a DataExchangeSpec whose configuration spec type follows the application type:
 * XML, spreadsheet or otherwise CSV. A finished upload listener is used once: its file details are
 * copied into the configuration spec and its cache entry is removed. Before the generation wait
 * screen, updateSpec copies the form settings into the spec.
 */
package com.valbenia.addon.adix.dataexchange.ui.factory;

import com.valbenia.addon.adix.AdixException;
import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;
import com.valbenia.addon.adix.dataexchange.dto.GenerationModelContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.GenerationCSVConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.GenerationSpreadsheetConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.service.administrationitems.generationmodel.GenerationXMLConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.service.imports.DEXFileUploadSpec;
import com.valbenia.addon.adix.dataexchange.ui.DEXBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationCSVConfigurationUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationFromFileConfigurationSpec;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationModelBaseUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationModelFileSelectionUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationModelResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationModelWait;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationSpreadSheetConfigurationUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.generationmodel.GenerationXMLTableSelectionUI;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXFileUploadListener;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.imports.DEXFileUploadWait;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.mapping.XMLTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.service.Session;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class GenerationModelUIFactory implements UIFactory<GenerationModelContextState>
{

	public void printUI(GenerationModelContextState contextState, HttpServletRequest request) throws DataExchangeException, AdixException
	{
		DEXBaseUI uiObject = getUI(contextState);
		if (uiObject == null)
			return;

		uiObject.printBody(request);
	}

	private DEXBaseUI getUI(GenerationModelContextState contextState) throws DataExchangeException
	{
		Session session = contextState.getServiceContext().getSession();
		DEXPageAction action = contextState.getPageAction();
		
		// Keyed by session, so each session has one generation flow, and its progress information
		// is created on first use.
		ProgressInformationCache.Key key = ProgressInformationCache.getKey(session, ProgressType.GENERATION_MODEL);
		CommonProgressInformation progressInfo = (CommonProgressInformation) ProgressInformationCache.getInstance().get(key);
		if (progressInfo == null)
		{
			progressInfo = new CommonProgressInformation();
			ProgressInformationCache.getInstance().put(key, progressInfo);
		}
		
		// Ensures the spec and its configuration spec exist before the casts below. The
		// configuration spec class is chosen from the application type at this moment.
		if (progressInfo.getDataExchangeSpec() == null)
			progressInfo.setDataExchangeSpec(new DataExchangeSpec());
		if (progressInfo.getDataExchangeSpec().getConfigurationSpec() == null)
		{
			GenerationFromFileConfigurationSpec configurationSpec = getGenerationConfigurationSpec(contextState);
			progressInfo.getDataExchangeSpec().setConfigurationSpec(configurationSpec);
		}

		// Starting a generation replaces the whole spec, including the configuration spec just
		// created above. The next request recreates the configuration spec through the null check.
		if (action.isGeneration())
		{
			progressInfo.setDataExchangeSpec(new DataExchangeSpec());
			return new GenerationModelFileSelectionUI(contextState);
		}
		else if (action.isGenerationXMLTablePathSelection() || action.isGenerationCSVorSpreadsheetConfiguration())
		{
			// wait for import file
			ProgressInformationCache.Key keyUpload = ProgressInformationCache.getKey(session, ProgressType.UPLOAD_FILE);
			DEXFileUploadListener fileListener = (DEXFileUploadListener) ProgressInformationCache.getInstance().get(keyUpload);
			// With no upload listener cached, control falls through to the wait and result checks
			// below.
			if (fileListener != null)
			{
				if (fileListener.isTerminated())
				{
					// The finally block removes the upload entry even if a cast or copy fails, so
					// a finished upload is consumed only once.
					try
					{						
						DEXFileUploadSpec fileUploadSpec = fileListener.getFileUploadSpec();
						
						GenerationFromFileConfigurationSpec configurationSpec = (GenerationFromFileConfigurationSpec) progressInfo.getDataExchangeSpec().getConfigurationSpec();
						configurationSpec.setUploadedFile(fileUploadSpec.getImportedFile());
						configurationSpec.setPreviousPage(fileUploadSpec.getPreviousPage());
						configurationSpec.setNextPage(fileUploadSpec.getNextPage());
						configurationSpec.setOriginalFileName(fileUploadSpec.getOriginalFileName());
					}
					finally
					{
						ProgressInformationCache.getInstance().remove(keyUpload);
					}
					// The configuration screen is picked from the context's application type, the
					// same type that chose the configuration spec class.
					return getConfigurationUI(contextState, contextState.getAppType());
				}
				else
					return new DEXFileUploadWait(contextState);
			}
		}
		
		// While not stopped, the wait action shows the wait screen. The spec is updated only when
		// no generation is processing, so a running generation's settings are left unchanged.
		if (!progressInfo.isStop() && action.isGenerationModelWait())
		{
			if (!progressInfo.isProcessing())
				updateSpec(progressInfo, contextState);
			return new GenerationModelWait(contextState);
		}
		else if (progressInfo.isStop() || action.isGenerationModelResult())
			return new GenerationModelResultUI(contextState);

		// No branch matched, so printUI prints nothing.
		return null;
	}
	
	/**
	 * XML leads to table path selection and Excel to the spreadsheet screen. Every other type gets
	 * the CSV screen.
	 */
	public static GenerationModelBaseUI getConfigurationUI(DEXContextState contextState, ApplicationType appType)
	{
		if (appType.isXML())
			return new GenerationXMLTableSelectionUI(contextState);
		else if (appType.isExcel())
			return new GenerationSpreadSheetConfigurationUI(contextState);
		else
			return new GenerationCSVConfigurationUI(contextState);
	}
	
	/**
	 * For XML, a table is added from the entered path only when there are no source tables yet,
	 * and an empty path throws a validation error. For spreadsheet and CSV, the header flag and
	 * format fields are copied. The casts rely on getGenerationConfigurationSpec having built the
	 * spec for the same application type.
	 */
	private void updateSpec(CommonProgressInformation progressInfo, GenerationModelContextState contextState) throws DataExchangeException
	{
		GenerationFromFileConfigurationSpec configSpec = (GenerationFromFileConfigurationSpec) progressInfo.getDataExchangeSpec().getConfigurationSpec();
		if (contextState.getAppType().isXML())
		{
			// The new XMLTable is added directly to the list returned by getSourceTables.
			List<XMLTable> sourceTables = progressInfo.getDataExchangeSpec().getConfigurationSpec().getSourceTables();
			if (sourceTables.isEmpty())
			{
				if (AddonStringUtils.isEmpty(contextState.getXmlTablePath()))
					throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_InvalidPathCommonTable());
				
				sourceTables.add( new XMLTable(contextState.getXmlTablePath()));
			}
		}
		else if (contextState.getAppType().isExcel())
		{
			configSpec.setHeaderUsed(contextState.isHeaderUsed());
			((GenerationSpreadsheetConfigurationSpec)configSpec).setRowStartingPosition(contextState.getRowStartingPosition());
			((GenerationSpreadsheetConfigurationSpec)configSpec).setColumnStartingPosition(contextState.getColumnStartingPosition());
		}
		else
		{
			configSpec.setHeaderUsed(contextState.isHeaderUsed());
			((GenerationCSVConfigurationSpec)configSpec).setFileEncoding(contextState.getFileEncoding());
			((GenerationCSVConfigurationSpec)configSpec).setSeparator(contextState.getSeparator());
			((GenerationCSVConfigurationSpec)configSpec).setDelimiterForOnlyString(contextState.isDelimiterForOnlyString());
			((GenerationCSVConfigurationSpec)configSpec).setDelimiter(contextState.getDelimiter());
			((GenerationCSVConfigurationSpec)configSpec).setLineReturn(contextState.getLineReturn());
		}
	}
	
	/**
	 * Uses the same three-way split as getConfigurationUI, so each configuration screen gets its
	 * matching spec class.
	 */
	private GenerationFromFileConfigurationSpec getGenerationConfigurationSpec(GenerationModelContextState contextState)
	{
		if (contextState.getAppType().isXML())
			return new GenerationXMLConfigurationSpec(contextState.getServiceContext());
		else if (contextState.getAppType().isExcel())
			return new GenerationSpreadsheetConfigurationSpec(contextState.getServiceContext());
		else
			return new GenerationCSVConfigurationSpec(contextState.getServiceContext());
	}

}
