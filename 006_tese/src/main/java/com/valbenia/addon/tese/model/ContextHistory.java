package com.valbenia.addon.tese.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestResult;
import com.valbenia.addon.common.util.DataAccessUtils;
import com.valbenia.addon.tese.search.HistoryUtils;
import com.valbenia.service.UserReference;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Base for per-context search history. Subclasses choose which records belong to the context
 * (createRequest) and what a new record holds (getHistoryData). This class applies the configured
 * size limit, pruning and paging on top of those two hooks.
 */
public abstract class ContextHistory {

    //---------------------------------------------------------------------------
    // FIELDS
    //---------------------------------------------------------------------------

    private UserReference userReference;
    private Adaptation configDataset;

    //---------------------------------------------------------------------------
    // METHODS
    //---------------------------------------------------------------------------

    /**
     * Sets config dataset.
     *
     * @param configDataset the config dataset
     */
    public final void setConfigDataset(Adaptation configDataset) {
        this.configDataset = configDataset;
    }

    /**
     * Gets config dataset.
     *
     * @return the config dataset
     */
    public final Adaptation getConfigDataset() {
        return configDataset;
    }

    /**
     * Gets user reference.
     *
     * @return the user reference
     */
    public UserReference getUserReference() {
        return userReference;
    }

    /**
     * Sets user reference.
     *
     * @param userReference the user reference
     */
    public void setUserReference(UserReference userReference) {
        this.userReference = userReference;
    }

    /**
     * Create history.
     *
     * @param keyword             the keyword
     * @param searchResultNumber  the search result number
     */
    public final void createHistory(String keyword, int searchResultNumber) {
        // get settings of configuration table
        int configgedMaxNumberOfResult =
                HistoryUtils.getInstance().getMaxNumberResult(getConfigDataset(), this.getUserReference());
        // A configured maximum of zero turns history off for this user, so nothing is deleted and
        // nothing is added.
        if (configgedMaxNumberOfResult == 0) {
            return;
        }

        // get expected history
        final RequestResult historyResults = this.fetchExpectedHistoryByOldest(true);
        try {
            // At most one record is removed before one is added, so a full history keeps its size.
            // For example, with a limit of 5 and 5 stored records, the count stays at 5.
            if (historyResults.isSizeGreaterOrEqual(configgedMaxNumberOfResult)) {
                // delete oldest record
                final Adaptation oldestHistoryRecord = DataAccessUtils.getInstance().getAdaptation(historyResults);
                HistoryUtils.getInstance()
                        .deleteHistoryRecords(
                                Arrays.asList(oldestHistoryRecord),
                                getConfigDataset().getHome().getRepository());
            }
        } finally {
            // The result is closed whether or not the deletion throws.
            historyResults.close();
        }

        // add history
        addHistory(keyword, searchResultNumber);
    }

    /**
     * Fetch expected history request result.
     *
     * @param isAscendant the is ascendant
     * @return the request result
     */
    private RequestResult fetchExpectedHistoryByOldest(boolean isAscendant) {
        // execute a history record request
        final Request historyRequest = createRequest(isAscendant);
        // isAscendant is passed straight to the subclass request: true gives oldest first, false
        // gives newest first.
        return historyRequest.execute();
    }

    /**
     * Add history.
     *
     * @param keyword             the keyword
     * @param searchResultNumber  the search result number
     */
    private void addHistory(String keyword, int searchResultNumber) {
        // create history data
        final HistoryTable historyData = getHistoryData(keyword, searchResultNumber);
        HistoryUtils.getInstance().addHistory(historyData, getConfigDataset());
    }

    /**
     * Create history data history table.
     *
     * @param keyword             the keyword
     * @param searchResultNumber  the search result number
     * @return the history table
     */
    protected abstract HistoryTable getHistoryData(String keyword, int searchResultNumber);

    /**
     * Create request request.
     *
     * @param isAscendant the is ascendant
     * @return the request
     */
    protected abstract Request createRequest(boolean isAscendant);

    /**
     * Gets history.
     *
     * @param currentHistoryNumber the current history number
     * @param numberRecordOnPage   the number record on page
     * @param userLocale           the user locale
     * @return the history
     */
    public final SearchHistoryResult getHistory(int currentHistoryNumber, int numberRecordOnPage, Locale userLocale) {
        // remove unnecessary history
        HistoryUtils.getInstance().removeUnnecessaryHistory(this.fetchExpectedHistoryByOldest(true), getConfigDataset(), this.getUserReference());

        // fetch newest
        final RequestResult latestHistoryResults = this.fetchExpectedHistoryByOldest(false);

        // Pruning runs on an oldest-first result before the newest-first result is fetched, so the
        // page is built from the pruned history with the newest searches first.
        return HistoryUtils.getInstance()
                .pagingSearchHistoryResult(
                        latestHistoryResults, currentHistoryNumber, numberRecordOnPage, userLocale);
    }

    /**
     * Clear boolean.
     *
     * @return the boolean
     */
    public final Boolean clear() {
        // Clears every record matched by this context's request. The Boolean is whatever
        // clearItems reports.
        final RequestResult historyItems = this.fetchExpectedHistoryByOldest(true);
        return HistoryUtils.getInstance().clearItems(historyItems);
    }

    /**
     * Gets all history.
     *
     * @return the all history
     */
    public final List<SearchHistoryBean> getAllHistory() {
        final RequestResult historyResults = this.fetchExpectedHistoryByOldest(true);

        try {
            // The list comes back in oldest-first order, and the result is closed even if
            // conversion throws.
            return HistoryUtils.getInstance().convertToHistory(historyResults);
        } finally {
            historyResults.close();
        }
    }
}
