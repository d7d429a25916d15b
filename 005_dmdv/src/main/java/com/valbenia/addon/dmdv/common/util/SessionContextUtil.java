/*
 * Reads the user-service context kept in session attributes: the selected records, the current
 * dataset and the current table. A dataset or table stored under its own key wins. Otherwise both
 * are derived from the first selected record, and null is returned when neither is available. The
 * singleton holds no state of its own.
 */
package com.valbenia.addon.dmdv.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.service.Session;

import java.util.List;

public final class SessionContextUtil {

    public static final String SELECTED_RECORD_SESSION_ATTRIBUTE = "selectedRecordFromUserService";
    public static final String CURRENT_ADAPTATION_SESSION_ATTRIBUTE = "currentAdaptationFromUserService";
    public static final String CURRENT_TABLE_SESSION_ATTRIBUTE = "currentTableFromUserService";

    private static final SessionContextUtil INSTANCE = new SessionContextUtil();

    public static SessionContextUtil getInstance() {
        return SessionContextUtil.INSTANCE;
    }

    private SessionContextUtil() {

    }

    public List<Adaptation> getSelectedRecord(final Session session) {
        // Unchecked cast; the attribute is expected to hold a list of records, and an absent
        // attribute gives null.
        return (List<Adaptation>) session.getAttribute(SessionContextUtil.SELECTED_RECORD_SESSION_ATTRIBUTE);

    }

    public Adaptation getCurrentDataset(final Session session) {
        final Adaptation adaptation = (Adaptation) session.getAttribute(SessionContextUtil.CURRENT_ADAPTATION_SESSION_ATTRIBUTE);
        // Falls back to the dataset containing the first selected record; an empty or absent
        // selection gives null.
        if (adaptation != null) {
            return adaptation;
        } else {
            final List<Adaptation> selectedRecord = this.getSelectedRecord(session);
            if (selectedRecord != null && !selectedRecord.isEmpty()) {
                return selectedRecord.get(0).getContainer();
            }
        }
        return null;
    }

    public AdaptationTable getCurrentTable(final Session session) {
        final AdaptationTable adaptationTable =
            (AdaptationTable) session.getAttribute(SessionContextUtil.CURRENT_TABLE_SESSION_ATTRIBUTE);
        // Same order as getCurrentDataset, with the first record's containing table as the
        // fallback.
        if (adaptationTable != null) {
            return adaptationTable;
        } else {
            final List<Adaptation> selectedRecord = this.getSelectedRecord(session);
            if (selectedRecord != null && !selectedRecord.isEmpty()) {
                return selectedRecord.get(0).getContainerTable();
            }
        }
        return null;
    }
}
