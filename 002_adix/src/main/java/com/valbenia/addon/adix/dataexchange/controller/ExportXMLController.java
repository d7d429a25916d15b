/*
 * Serves the pages of an export to XML and builds the export spec step by step across requests.
 * loadValues makes sure a progress entry exists in ProgressInformationCache and reads the form
 * into an ExportXMLContextState. It sets the optional boolean options only when they are present,
 * so a page that omits them leaves null. updateSpec then merges the non-null values into the
 * DataExchangeSpec held on that progress entry, so choices from earlier pages persist. getService
 * checks that the merged spec has a mapping, a configuration and source tables before it returns
 * the XML export service.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.core.cache.DEXCacheFactory;
import com.valbenia.addon.adix.core.cache.application.DEXApplicationBean;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.dto.ExportXMLContextState;
import com.valbenia.addon.adix.dataexchange.i18n.DataExchangeErrorMessages;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.exports.ExportXMLService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.DEXProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ExportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.factory.ExportXMLUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.addon.dex.configuration.ConfigurationSpec;
import com.valbenia.addon.dex.configuration.XMLExportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.addon.dex.mapping.EBXField;
import com.valbenia.addon.dex.mapping.EBXTable;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.Path;
import com.valbenia.service.ServiceContext;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public final class ExportXMLController extends BaseController<ExportXMLContextState, ExportXMLUIFactory>
{

	@Override
	public ExportXMLContextState loadValues(HttpServletRequest httpRequest) throws DataExchangeException
	{
		ExportXMLContextState contextState = new ExportXMLContextState(httpRequest);

		// The entry is looked up by a key derived from the context state, and it is created and
		// cached here when absent, so updateSpec can rely on a non-null entry.
		ExportProgressInformation pi = (ExportProgressInformation) ProgressInformationUtils.getInstance().getProgressInformation(contextState);

		if (pi == null)
		{
			pi = new ExportProgressInformation();
			pi.setProcessing(false);

			ProgressInformationCache.getInstance().put(ProgressInformationUtils.getInstance().getProgressInformationKey(contextState), pi);
		}
		// The value can be the literal "optDefaultXML" instead of an application UUID; updateSpec
		// treats that case separately.
		contextState.setTargetApplicationUUID(httpRequest.getParameter("targetApplication"));
		String optDefaultXML = httpRequest.getParameter("isDefaultXML");
		// When the parameter is absent, the option stays unset; updateSpec treats that null as
		// "keep the previous setting".
		if (!AddonStringUtils.isEmpty(optDefaultXML))
		{
			contextState.setIsDefaultXML(Boolean.valueOf(optDefaultXML));
		}
		contextState.setTargetVersion(httpRequest.getParameter("targetVersion"));
		contextState.setTablePath(httpRequest.getParameter("tablePath"));

		String optDEXHeaderIncluded = httpRequest.getParameter("optDEXHeader");
		if (!AddonStringUtils.isEmpty(optDEXHeaderIncluded))
		{
			contextState.setIsDEXHeaderIncluded(Boolean.valueOf(optDEXHeaderIncluded));
		}
		String optComputedValuesIncluded = httpRequest.getParameter("isComputedValuesIncluded");
		if (!AddonStringUtils.isEmpty(optComputedValuesIncluded))
		{
			contextState.setComputedValueIncluded(Boolean.valueOf(optComputedValuesIncluded));
		}
		String optXMLIndented = httpRequest.getParameter("isXMLIndented");
		if (!AddonStringUtils.isEmpty(optXMLIndented))
		{
			contextState.setIsXMLIndented(Boolean.valueOf(optXMLIndented));
		}
		String optOmitXMLComment = httpRequest.getParameter("isOmitXMLComment");
		if (!AddonStringUtils.isEmpty(optOmitXMLComment))
		{
			contextState.setIsOmitXMLComment(Boolean.valueOf(optOmitXMLComment));
		}
		contextState.setPreviousPage(DEXPageAction.parse(httpRequest.getParameter("previousPage")));
		// This must run after every request field has been copied and after the entry above
		// exists, because it reads both.
		updateSpec(pi, contextState);

		return contextState;
	}

	/**
	 * Merges the request's choices into the spec on pi, reusing the stored spec and configuration
	 * when they still apply. It stores them back at the end.
	 */
	private void updateSpec(ExportProgressInformation pi, ExportXMLContextState contextState) throws DataExchangeException
	{
		DataExchangeSpec exportXMLSpec = pi.getDataExchangeSpec();
		if (exportXMLSpec == null)
			exportXMLSpec = new DataExchangeSpec();

		ServiceContext serviceContext = contextState.getServiceContext();
		Adaptation currentAdaptation = serviceContext.getCurrentAdaptation();
		XMLExportConfigurationSpec exportXMLConfigurationSpec = (XMLExportConfigurationSpec) exportXMLSpec.getConfigurationSpec();

		// The configuration is rebuilt when none exists, or when the service runs on an instance
		// whose dataset differs from the stored one. Rebuilding drops the source tables picked for
		// the other dataset. equals is evaluated only when isCalledOnInstance is true.
		if (exportXMLConfigurationSpec == null
				|| (serviceContext.isCalledOnInstance() && !currentAdaptation.equals(exportXMLConfigurationSpec.getCurrentDataset())))
		{
			exportXMLConfigurationSpec = new XMLExportConfigurationSpec(serviceContext);
		}

		if (!AddonStringUtils.isEmpty(contextState.getTablePath()))
		{
			List<EBXTable> listTables = exportXMLConfigurationSpec.getSourceTables();
			Path inputTablePath = Path.parse(contextState.getTablePath());
			AdaptationTable adaptationTable;
			// For a dataset instance, the table is resolved from the submitted path; otherwise the
			// path is ignored and the current adaptation's container table is used.
			if (currentAdaptation.isSchemaInstance())
				adaptationTable = currentAdaptation.getTable(inputTablePath);
			else
				adaptationTable = currentAdaptation.getContainerTable();
			List<EBXField> columns = DataAccessUtils.INSTANCE.generateField(ApplicationType.EBX, adaptationTable.getTableOccurrenceRootNode(),
					serviceContext.getSession(), false, false);
			EBXTable table = new EBXTable(adaptationTable, columns);
			// The check relies on EBXTable equality, so resubmitting the same table path does not
			// add it again.
			if (!listTables.contains(table))
				listTables.add(table);
		}
		// On the table-selection action, the target version is always overwritten, even with null
		// or empty, which clears it. On other actions, only a non-empty value replaces it.
		if (contextState.getPageAction().isExportXMLTableSelection())
			exportXMLConfigurationSpec.setTargetVersion(contextState.getTargetVersion());
		else if (!AddonStringUtils.isEmpty(contextState.getTargetVersion()))
		{
			exportXMLConfigurationSpec.setTargetVersion(contextState.getTargetVersion());
		}

		if (contextState.getIsDefaultXML() != null)
		{
			exportXMLConfigurationSpec.setDefaultXML(contextState.getIsDefaultXML());
		}
		// The application mapping is replaced only when a target application was submitted;
		// otherwise the stored mapping is kept.
		if (!AddonStringUtils.isEmpty(contextState.getTargetApplicationUUID()))
		{
			Adaptation dexDataset = DEXCacheFactory.getDEXCache().getDataExchangeDataset();
			CommonApplication srcApp = CommonUtils.getInstance().getEBXCommonApplication(dexDataset, currentAdaptation, serviceContext.getLocale());
			CommonApplication targetApp;
			// For the "optDefaultXML" choice, the target is a DEFAULT_XML application with the
			// source application's logical name, and the application table is not consulted.
			if ("optDefaultXML".equals(contextState.getTargetApplicationUUID()))
				targetApp = new CommonApplication(srcApp.getLogicalName(), ApplicationType.DEFAULT_XML);
			else
			{
				DEXApplicationBean tarApp = DEXCacheFactory.getDEXCache().getApplicationTableReader()
						.getDEXApplicationBean(contextState.getTargetApplicationUUID().trim());
				// An unknown UUID throws before the final store, so a newly created spec or
				// configuration is not attached to pi.
				if (tarApp == null)
					throw new DataExchangeException(DataExchangeErrorMessages.get_Validation_CannotFindTargetApplication());
				targetApp = new CommonApplication(tarApp.getLogicalName(), ApplicationType.XML);
			}

			exportXMLSpec.setApplicationMapping(new ApplicationMapping(srcApp, targetApp));
		}

		if (contextState.getIsDEXHeaderIncluded() != null)
		{
			exportXMLConfigurationSpec.setHeaderExported(contextState.getIsDEXHeaderIncluded());
		}
		if (contextState.isComputedValueIncluded() != null)
		{
			exportXMLConfigurationSpec.setComputedValueIncluded(contextState.isComputedValueIncluded());
		}
		if (contextState.getIsOmitXMLComment() != null)
		{
			exportXMLConfigurationSpec.setXMLCommentOmitted(contextState.getIsOmitXMLComment());
		}
		if (contextState.getIsXMLIndented() != null)
		{
			exportXMLConfigurationSpec.setXMLIndented(contextState.getIsXMLIndented());
		}
		// Both assignments are needed, because the spec or the configuration may have been created
		// above instead of read from pi.
		exportXMLSpec.setConfigurationSpec(exportXMLConfigurationSpec);
		pi.setDataExchangeSpec(exportXMLSpec);
	}

	@Override
	protected ExportXMLUIFactory getUIFactory(ExportXMLContextState state) throws DataExchangeException
	{
		return new ExportXMLUIFactory();
	}

	@Override
	protected BaseService<ExportXMLContextState> getService(ExportXMLContextState contextState) throws DataExchangeException
	{
		// This reads the spec that updateSpec stored on the progress entry during loadValues.
		DEXProgressInformation pi = (DEXProgressInformation) ProgressInformationUtils.getInstance().getProgressInformation(contextState);
		DataExchangeSpec exportXMLSpec = pi.getDataExchangeSpec();

		// Each of these checks throws the same InvalidAction error; a missing mapping usually
		// means no target application has been chosen yet.
		if (exportXMLSpec == null || exportXMLSpec.getApplicationMapping() == null)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
		}

		ConfigurationSpec configurationSpec = exportXMLSpec.getConfigurationSpec();

		if (configurationSpec == null)
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
		}

		List<?> sourceTables = configurationSpec.getSourceTables();

		if (sourceTables == null || sourceTables.isEmpty())
		{
			throw new DataExchangeException(DataExchangeErrorMessages.get_InvalidAction());
		}

		// Every action that passes the checks uses the single XML export service.
		return new ExportXMLService(contextState, this);
	}

}
