/*
 * Builds the per-request state for the XML import pages and makes sure the progress-information
 * entry found for that state carries a data exchange spec. loadValues looks up an
 * ImportProgressInformation through ProgressInformationUtils, or creates and caches one, then
 * passes it to updateSpec. updateSpec fills in a spec only when none is stored yet, so later
 * requests that resolve to the same cache key reuse it unchanged. The base controller gets a new
 * ImportXMLUIFactory and a DEXImportXMLService from the two factory overrides.
 */
package com.valbenia.addon.adix.dataexchange.controller;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.dataexchange.common.CommonUtils;
import com.valbenia.addon.adix.dataexchange.common.ProgressInformationUtils;
import com.valbenia.addon.adix.dataexchange.dto.ImportXMLContextState;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DEXPageAction;
import com.valbenia.addon.adix.dataexchange.service.common.BaseService;
import com.valbenia.addon.adix.dataexchange.service.imports.DEXImportXMLService;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ImportProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.factory.ImportXMLUIFactory;
import com.valbenia.addon.dataexchange.DataExchangeException;
import com.valbenia.addon.dataexchange.transformation.ApplicationType;
import com.valbenia.addon.dex.DataExchangeSpec;
import com.valbenia.addon.dex.configuration.XMLImportConfigurationSpec;
import com.valbenia.addon.dex.mapping.ApplicationMapping;
import com.valbenia.addon.dex.mapping.CommonApplication;
import com.valbenia.service.ServiceContext;
import com.valbenia.service.Session;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class ImportXMLController.
 */
public final class ImportXMLController extends BaseController<ImportXMLContextState, ImportXMLUIFactory> {

	@Override
	public ImportXMLContextState loadValues(HttpServletRequest httpRequest) throws DataExchangeException {

		ImportXMLContextState contextState = new ImportXMLContextState(httpRequest);

		// The key is derived from the context state, so requests that produce the same key share
		// one progress entry and therefore one spec.
		ImportProgressInformation pi = (ImportProgressInformation) ProgressInformationUtils.getInstance()
				.getProgressInformation(contextState);
		// On a first request nothing is cached yet; creating and storing the entry here means
		// updateSpec always gets a non-null object.
		if (pi == null) {
			pi = new ImportProgressInformation();
			ProgressInformationCache.Key key = ProgressInformationUtils.getInstance()
					.getProgressInformationKey(contextState);
			ProgressInformationCache.getInstance().put(key, pi);
		}

		updateSpec(pi, contextState);

		return contextState;
	}

	private void updateSpec(ImportProgressInformation pi, ImportXMLContextState contextState)
			throws DataExchangeException {

		DataExchangeSpec dataExchangeSpec = pi.getDataExchangeSpec();
		// The spec is built once per cached entry; once it is set, nothing below runs again, even
		// if the page action changes.
		if (dataExchangeSpec == null) {
			dataExchangeSpec = new DataExchangeSpec();

			DEXPageAction pageAction = contextState.getPageAction();
			// For any other page action an empty spec is stored; because it is then non-null,
			// later requests leave it empty.
			if (pageAction.isImportXML() || pageAction.isImportXMLResult() || pageAction.isImportXMLWait()) {
				ServiceContext serviceContext = contextState.getServiceContext();
				Session session = serviceContext.getSession();
				AdaptationTable table = CommonUtils.getInstance().getCurrentTable(serviceContext);
				// The configuration is tied to the table the service context currently points at,
				// as returned by CommonUtils.
				XMLImportConfigurationSpec configurationSpec = new XMLImportConfigurationSpec(table, null, session);
				dataExchangeSpec.setConfigurationSpec(configurationSpec);

				CommonApplication sourceApp = new CommonApplication("", ApplicationType.DEFAULT_XML);
				CommonApplication targetApp = new CommonApplication("", ApplicationType.EBX);
				// The mapping always runs from a default-XML source application to an EBX target,
				// both built with an empty name.
				dataExchangeSpec.setApplicationMapping(new ApplicationMapping(sourceApp, targetApp));
			}

			pi.setDataExchangeSpec(dataExchangeSpec);
		}

	}

	@Override
	protected ImportXMLUIFactory getUIFactory(ImportXMLContextState contextState) throws DataExchangeException {
		// A new factory is created on every call; no UI state is kept on the controller.
		return new ImportXMLUIFactory();
	}

	@Override
	protected BaseService<ImportXMLContextState> getService(ImportXMLContextState contextState)
			throws DataExchangeException {
		// The service receives both the context state and this controller.
		return new DEXImportXMLService(contextState, this);
	}

}
