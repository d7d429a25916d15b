/*
 * Reads and clears a user's search history at two scopes, repository-wide and per dataset, by
 * building a ContextHistory over the configuration dataset obtained from TeseSearchUtil.
 * Repository scope uses TargetedContextHistory; dataset scope uses DatasetContextHistory together
 * with the dataset itself. Read results are copied into SearchHistoryImpl objects. A null user or
 * scope argument stops early: reads return a new empty list and clears return false, without
 * building any ContextHistory.
 */
package com.valbenia.addon.tese.search;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.tese.HistoryOperations;
import com.valbenia.addon.tese.SearchHistory;
import com.valbenia.addon.tese.model.ContextHistory;
import com.valbenia.addon.tese.model.DatasetContextHistory;
import com.valbenia.addon.tese.model.SearchHistoryBean;
import com.valbenia.addon.tese.model.TargetedContextHistory;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.instance.Repository;
import com.valbenia.service.UserReference;

import java.util.ArrayList;
import java.util.List;

public final class HistoryOperationsImpl implements HistoryOperations {

	@Override
	public List<SearchHistory> getRepositorySearchHistory(Repository repository, UserReference userReference) {
		// An empty mutable list, never null, is returned for missing input, so callers can iterate
		// the result without a check.
		if (userReference == null || repository == null)
			return new ArrayList<>();

		ContextHistory contextHistory = new TargetedContextHistory(
				TeseSearchUtil.getInstance().getConfigurationDataset(repository), userReference);
		return convertToSearchHistory(contextHistory.getAllHistory());
	}

	@Override
	public List<SearchHistory> getDatasetSearchHistory(Adaptation dataset, UserReference userReference) {
		if (userReference == null || dataset == null)
			return new ArrayList<>();

		// The configuration dataset is looked up in the repository that holds the given dataset,
		// so history is read from the same repository as the searched data.
		ContextHistory contextHistory = new DatasetContextHistory(dataset,
				TeseSearchUtil.getInstance().getConfigurationDataset(dataset.getHome().getRepository()), userReference);
		return convertToSearchHistory(contextHistory.getAllHistory());
	}

	/**
	 * Only keyword, date-time and result count are carried from each bean into SearchHistoryImpl;
	 * a null bean list yields an empty list.
	 */
	private List<SearchHistory> convertToSearchHistory(List<SearchHistoryBean> beans) {
		List<SearchHistory> result = new ArrayList<>();

		if (beans == null)
			return result;

		for (SearchHistoryBean bean : beans)
			result.add(new SearchHistoryImpl(bean.getKeyword(), bean.getDateTime(), bean.getNumberOfResult()));

		return result;
	}

	@Override
	public boolean clearRepositorySearchHistory(Repository repository, UserReference userReference) {
		if (userReference == null || repository == null)
			return false;

		ContextHistory contextHistory = new TargetedContextHistory(
				TeseSearchUtil.getInstance().getConfigurationDataset(repository), userReference);
		return contextHistory.clear();
	}

	@Override
	public boolean clearDatasetSearchHistory(Adaptation dataset, UserReference userReference) {
		if (userReference == null || dataset == null)
			return false;

		ContextHistory contextHistory = new DatasetContextHistory(dataset,
				TeseSearchUtil.getInstance().getConfigurationDataset(dataset.getHome().getRepository()), userReference);
		return contextHistory.clear();
	}
}
