package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.instance.Repository;
import com.valbenia.service.UserReference;

import java.util.List;

/**
 * Search history operations of the add-on, obtained from {@link HistoryOperationsFactory}.
 */
public interface HistoryOperations
{
    /**
     * @return the history of the user's repository-wide searches
     */
    public List<SearchHistory> getRepositorySearchHistory(Repository repository, UserReference userReference);

    /**
     * @return the history of the user's searches on the given dataset
     */
    public List<SearchHistory> getDatasetSearchHistory(Adaptation dataset, UserReference userReference);

    /**
     * Removes the history of the user's repository-wide searches.
     *
     * @return true if the history was cleared
     */
    public boolean clearRepositorySearchHistory(Repository repository, UserReference userReference);

    /**
     * Removes the history of the user's searches on the given dataset.
     *
     * @return true if the history was cleared
     */
    public boolean clearDatasetSearchHistory(Adaptation dataset, UserReference userReference);
}
