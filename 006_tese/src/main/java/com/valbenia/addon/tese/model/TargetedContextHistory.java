/*
 * Supplies the targeted-search history for one user and one config dataset, both set in the
 * constructor. getHistoryData builds a history entry stamped with the current time, and
 * createRequest builds the request that reads this user's targeted-search history sorted by last
 * execution time.
 */
package com.valbenia.addon.tese.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.addon.tese.search.HistoryUtils;
import com.valbenia.addon.tese.util.TeseRequestManager;
import com.valbenia.service.UserReference;

import java.util.GregorianCalendar;

public final class TargetedContextHistory extends ContextHistory {

	public TargetedContextHistory(Adaptation configDataset,
			UserReference userReference) {
		setConfigDataset(configDataset);
		setUserReference(userReference);
	}

	@Override
	public HistoryTable getHistoryData(String keyword, int searchResultNumber) {
		HistoryTable historyData = new HistoryTable();
		historyData.setKeyword(keyword);
		// The user is stored in its formatted form, the same string the request filter matches on.
		historyData.setUser(getUserReference().format());
		historyData.setLastExecutionTime(GregorianCalendar.getInstance().getTime());
		historyData.setMaxNumberOfResults(searchResultNumber);
		return historyData;
	}
	

	@Override
	public Request createRequest(boolean isAscendant) {
		Request historyRequest = HistoryUtils.getInstance().createHistoryRequest(getConfigDataset());
		// Restricts the history rows to this user, using the targeted-search query from
		// TeseRequestManager.
		historyRequest.setXPathFilter(TeseRequestManager.getRequest(
			TeseRequestManager.GET_HISTORY_RECORD_BY_USER_TARGETED_SEARCH,
			new String[] { getUserReference().format() }));	
		// Passing true for isAscendant returns the oldest entries first.
		historyRequest.setSortCriteria(new RequestSortCriteria().add(TeseInformationSearchPaths._History._LastExecutionTime, isAscendant));
		return historyRequest;
	}

}
