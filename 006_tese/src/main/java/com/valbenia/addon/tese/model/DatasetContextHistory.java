/*
 * Supplies the dataset-specific half of the history flow that ContextHistory drives: it builds the
 * record to store and the request that selects this user's existing records. The constructor fills
 * the inherited config dataset and user reference, which both overridden methods read, so they are
 * set before createHistory or getHistory can run. Records are matched by the user's formatted
 * reference together with the dataset's schema location, so datasets sharing one data model share
 * one history for a user.
 */
package com.valbenia.addon.tese.model;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.addon.tese.search.HistoryUtils;
import com.valbenia.addon.tese.util.TeseRequestManager;
import com.valbenia.service.UserReference;

import java.util.GregorianCalendar;

public final class DatasetContextHistory extends ContextHistory {
    //---------------------------------------------------------------------------
    // FIELDS
    //---------------------------------------------------------------------------

    private Adaptation dataset;

    //---------------------------------------------------------------------------
    // CONSTRUCTORS
    //---------------------------------------------------------------------------

    /**
     * Instantiates a new Dataset context history.
     *
     * @param dataset         the dataset
     * @param configDataset   the config dataset
     * @param userReference   the user reference
     */
    public DatasetContextHistory(Adaptation dataset, Adaptation configDataset, UserReference userReference) {
        // Only this dataset's schema location is read later; it keys both the stored record and
        // the request filter.
        this.dataset = dataset;
        this.setConfigDataset(configDataset);
        this.setUserReference(userReference);
    }
    
    //---------------------------------------------------------------------------
    // METHODS
    //---------------------------------------------------------------------------

    @Override
    public HistoryTable getHistoryData(String keyword, int searchResultNumber) {
        final HistoryTable historyData = new HistoryTable();
        historyData.setKeyword(keyword);
        // The user and data model written here are the two values the filter in createRequest
        // matches on, so a stored record is found again by later requests for this user and model.
        historyData.setUser(this.getUserReference().format());
        // Current time; createRequest sorts on this field, so it decides which record counts as
        // the oldest when the configured limit is reached.
        historyData.setLastExecutionTime(GregorianCalendar.getInstance().getTime());
        historyData.setMaxNumberOfResults(searchResultNumber);
        historyData.setDataModel(dataset.getSchemaLocation().format());

        return historyData;
    }

    @Override
    public Request createRequest(boolean isAscendant) {
        final Request historyRequest = HistoryUtils.getInstance().createHistoryRequest(this.getConfigDataset());
        historyRequest.setXPathFilter(
                TeseRequestManager.getRequest(
                        TeseRequestManager.GET_HISTORY_RECORD_BY_DATAMODEL,
                        new String[]{this.getUserReference().format(), dataset.getSchemaLocation().format()}
                ));
        // Ascending puts the oldest execution first, which createHistory relies on when it deletes
        // the first record; descending gives newest first for the displayed history.
        historyRequest.setSortCriteria(
                new RequestSortCriteria()
                        .add(TeseInformationSearchPaths._History._LastExecutionTime, isAscendant)
        );
        return historyRequest;
    }
}
