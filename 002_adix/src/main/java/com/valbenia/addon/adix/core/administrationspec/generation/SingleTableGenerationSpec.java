package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.service.Session;

/**
 * Inputs for generating one table: the session, the table, and a warning list the caller shares
 * across tables.
 */
public interface SingleTableGenerationSpec
{
    public Session getSession();

    public AdaptationTable getAdaptationTable();

    public UserMessageList getWarningMessages();

    /**
     * This method is used to return the index of the table in the whole process of importing or
     * exporting.
     */
    public int getIndex();

}
