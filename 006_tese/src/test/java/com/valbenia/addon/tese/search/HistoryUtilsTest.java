/*
 * Fills one user's targeted-search history past its size through TargetedContextHistory, then
 * writes more entries straight through HistoryUtils.addHistory. A paged read and the full list
 * must then keep only the newest twenty, oldest first.
 */
package com.valbenia.addon.tese.search;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.tese.TeseTestHost;
import com.valbenia.addon.tese.model.SearchHistoryBean;
import com.valbenia.addon.tese.model.SearchHistoryResult;
import com.valbenia.addon.tese.model.TargetedContextHistory;
import com.valbenia.service.Profile;

/** A user's history is saved search by search and kept to its size (20 without a preference), oldest out first. */
class HistoryUtilsTest
{
    @Test
    void historyKeepsTheNewestWithinItsSize()
    {
        final Adaptation configuration = TeseTestHost.configuration();
        final TargetedContextHistory history = new TargetedContextHistory(configuration, Profile.forUser("dan"));
        // i runs from 0 to 20 inclusive, so 21 entries are created and the first, k0, must be
        // dropped, leaving k1 to k20.
        for (int i = 0; i <= 20; i++)
        {
            history.createHistory("k" + i, i);
        }
        List<SearchHistoryBean> all = history.getAllHistory();
        assertEquals(20, all.size());
        assertEquals("k1", all.get(0).getKeyword());
        assertEquals(20, all.get(19).getNumberOfResult());

        // saved past the size (as a change of the preference leaves it), the next read trims the oldest
        for (int i = 21; i <= 23; i++)
        {
            // The test expects these three adds not to trim, so the stored history holds 23
            // entries until getHistory reads it.
            HistoryUtils.getInstance().addHistory(history.getHistoryData("k" + i, i), configuration);
        }
        final SearchHistoryResult page = history.getHistory(0, 5, Locale.US);
        assertEquals(20, page.getTotalResults());
        assertEquals(5, page.getSearchHistories().size());
        all = history.getAllHistory();
        // After the trim, 23 entries minus the 3 oldest (k1, k2, k3) leave k4 to k23.
        assertEquals("k4", all.get(0).getKeyword());
        assertEquals("k23", all.get(19).getKeyword());
    }
}
