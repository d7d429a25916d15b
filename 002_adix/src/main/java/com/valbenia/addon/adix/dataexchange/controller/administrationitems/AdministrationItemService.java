/*
 * Serves the administration-item pages for one request by choosing a UI from the page action and
 * the session's progress entry, then printing it. getUI checks the ProgressInformationCache first,
 * so while a run is launched every request gets the wait page. For the wait and validate actions
 * with no entry yet, it creates the progress entry, attaches the request's AdministrationItemSpec
 * with a data access spec for the current adaptation and session, stores the entry and calls
 * startProcess. Later requests find the stored entry and show either the wait page or, once it
 * reports stop, the result page. getController supplies the AdministrationItemController.
 */
package com.valbenia.addon.adix.dataexchange.controller.administrationitems;

import com.valbenia.addon.adix.dataexchange.controller.common.AdministrationItemUtils;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeDefaultService;
import com.valbenia.addon.adix.dataexchange.controller.common.DataExchangeServiceController;
import com.valbenia.addon.adix.dataexchange.model.enumerations.DataExchangePageAction;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemDeletionResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemDeletionUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemGenerationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemGenerationUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemPurgationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemPurgationUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemValidationResultUI;
import com.valbenia.addon.adix.dataexchange.ui.administrationitems.AdministrationItemWait;
import com.valbenia.addon.adix.dataexchange.ui.ajax.CommonProgressInformation;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressInformationCache;
import com.valbenia.addon.adix.dataexchange.ui.ajax.ProgressType;
import com.valbenia.addon.adix.dataexchange.ui.common.DataExchangeBaseUI;
import com.valbenia.addon.dataexchange.DataExchangeDataAccessSpec;
import com.valbenia.addon.dataexchange.DataExchangeException;

import javax.servlet.http.HttpServletRequest;

/**
 * The administration item service
 * 
 */
public final class AdministrationItemService extends DataExchangeDefaultService {

	/**
	 * Built from the request in the constructor, and passed on to a run only when getUI launches
	 * one.
	 */
	private final AdministrationItemSpec adminItemSpec;

	/**
	 * Constructor.
	 * 
	 * 
	 * @param request
	 * @param action
	 */
	public AdministrationItemService(final HttpServletRequest request, final DataExchangePageAction action) {
		super(request, action);
		adminItemSpec = new AdministrationItemSpec(request);
	}

	@Override
	protected final DataExchangeServiceController getController() throws DataExchangeException {
		return new AdministrationItemController(getServiceContext());
	}

	@Override
	public final void execute() throws DataExchangeException {
		final DataExchangeBaseUI ui = getUI();
		// Actions that getUI does not handle yield null, and then nothing is printed.
		if (ui == null) {
			return;
		}
		ui.printBody();
	}

	/**
	 * Method to get ui.
	 * 
	 * @return
	 * @throws DataExchangeException
	 */
	private final DataExchangeBaseUI getUI() throws DataExchangeException {
		final DataExchangePageAction action = getPageAction();
		// The key is built from the session and the administration-item progress type, so requests
		// of the same session share one cache entry.
		final ProgressInformationCache.Key key = ProgressInformationCache.getKey(getServiceContext().getSession(),
				ProgressType.ADMINISTRATION_ITEM);
		// Checked before the action, so a launched process overrides any requested page.
		if (ProgressInformationCache.isLaunched(key)) {
			return new AdministrationItemWait(getServiceContext());
		}
		CommonProgressInformation progressInfo = (CommonProgressInformation) ProgressInformationCache.getInstance()
				.get(key);
		// The form pages for the three actions are returned before the dataset name is looked up,
		// because they are not given it.
		if (action.isGeneration()) {
			return new AdministrationItemGenerationUI(getServiceContext());
		} else if (action.isDeletion()) {
			return new AdministrationItemDeletionUI(getServiceContext());
		} else if (action.isPurgation()) {
			return new AdministrationItemPurgationUI(getServiceContext());
		}
		final String datasetFullName = AdministrationItemUtils.getInstance().getCurrentDatasetFullName(getServiceContext());
		if (action.isGenerationResult()) {
			return new AdministrationItemGenerationResultUI(getServiceContext(), datasetFullName);
		} else if (action.isDeletionResult()) {
			return new AdministrationItemDeletionResultUI(getServiceContext(), datasetFullName);
		} else if (action.isPurgationResult()) {
			return new AdministrationItemPurgationResultUI(getServiceContext(), datasetFullName);
		} else if (action.isValidateResult()) {
			return new AdministrationItemValidationResultUI(getServiceContext(), datasetFullName);
		} else if (action.isAdministrationItemWait() || action.isValidateService()) {
			// No entry means no run has been started for this session and key.
			if (progressInfo == null) {
				// Create and launch controller
				progressInfo = new CommonProgressInformation();
				final DataExchangeDataAccessSpec dataAccessSpec = new DataExchangeDataAccessSpec(
						getServiceContext().getCurrentAdaptation(), getServiceContext().getSession());
				adminItemSpec.setDataAccessSpec(dataAccessSpec);
				progressInfo.setDataExchangeSpec(adminItemSpec);
				// Stored before startProcess, so a following request finds this entry and gets the
				// wait page instead of launching a second run.
				ProgressInformationCache.getInstance().put(key, progressInfo);
				startProcess();
				return new AdministrationItemWait(getServiceContext());
			} else if (progressInfo.isStop()) {
				return AdministrationItemResultUI.getInstance(getServiceContext(),
						DataExchangePageAction.parse(getServiceContext().getServiceKey().format()), datasetFullName);
			} else {
				return new AdministrationItemWait(getServiceContext());
			}
		}
		return null;
	}
}
