/*
 * Serves the two generate pages. Opening the waiting page creates a progress record for the
 * current data model, caches it under the user's generate key, starts background generation and
 * returns the waiting UI, while the result page UI only displays. The controller built for each
 * run finds the same record again through the session.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.generate;

import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultController;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.service.DMLDefaultService;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.DMLBaseUI;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLGenerateXSDProgressInformation;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.ajax.DMLProgressInformation;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generate.DMLGenerateResult;
import com.valbenia.addon.adix.dataexchange.datamodelgenerator.ui.generate.DMLGenerateWaiting;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.service.ServiceContext;

import javax.servlet.http.HttpServletRequest;

/**
 *  Clés de Génération :
    - <b>generateWaiting</b> : Clé permettant d'accéder à la page représentant l'attente.<br /><br />
 * 	- <b>generateResult</b>  : Clé permettant d'accéder à la page représentant les résultats de génération.
 *
 */
public final class DMLGenerateToXSDService extends DMLDefaultService {

	public DMLGenerateToXSDService(HttpServletRequest request) {
		super(request);

	}

	@Override
	protected DMLBaseUI getUI(String page) {
		HttpServletRequest request = getRequest();
		if ("generateWaiting".equals(page)) {
		    ServiceContext serviceContext = getServiceContext();
            // The record is cached before startProcess because the base class fetches it from the
            // cache when startProcess is called.
            ProgressInformationCache.Key piKey = new ProgressInformationCache.Key(serviceContext.getSession().getUserReference(), ProgressType.DATA_MODELER_GENERATE);
            // The current adaptation is taken as the data model to generate from.
            DMLProgressInformation generatePI = new DMLGenerateXSDProgressInformation(serviceContext.getCurrentAdaptation());
            ProgressInformationCache.getInstance().put(piKey, generatePI);
            // Generation runs on another thread, so the waiting page is returned at once.
            startProcess();

			return new DMLGenerateWaiting(request);
		} else if ("generateResult".equals(page)) {
			return new DMLGenerateResult(request);
		}
		// Unknown page keys give null, which displayPage treats as nothing to show.
		return null;
	}

    @Override
    protected DMLDefaultController getController() {
        ServiceContext serviceContext = getServiceContext();
        return new DMLGenerateToXSDController(serviceContext);
    }

    @Override
    protected String getPageAction() {
        // The base class parses this key into the progress type used to find the cached record.
        return "generateWaiting";
    }

}
