/*
 * Holds what the generation of one table needs: the session, the adaptation table and the warning
 * message list, which are fixed at construction, plus a position index the caller assigns
 * afterwards through setIndex. The getters return the stored references, so warnings added through
 * getWarningMessages land in the list the caller supplied.
 */
package com.valbenia.addon.adix.core.administrationspec.generation;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.adix.UserMessageList;
import com.valbenia.service.Session;

public final class SingleTableGenerationSpecImpl implements SingleTableGenerationSpec
{
    private final Session session;
    private final AdaptationTable table;
    private final UserMessageList warningMessages;
    /**
     * Not set by the constructor, so getIndex returns 0 until setIndex is called; this is the only
     * field that can change after construction.
     */
    private int index; // This index is used to return the index of a table in the whole process

    public SingleTableGenerationSpecImpl(
        final Session session,
        final AdaptationTable table,
        final UserMessageList warningMessages)
    {
        this.session = session;
        this.table = table;
        this.warningMessages = warningMessages;
    }

    @Override
    public final Session getSession()
    {
        return this.session;
    }

    @Override
    public final AdaptationTable getAdaptationTable()
    {
        return this.table;
    }

    @Override
    public final UserMessageList getWarningMessages()
    {
        return this.warningMessages;
    }

    @Override
    public final int getIndex()
    {
        return this.index;
    }

    public final void setIndex(final int index)
    {
        this.index = index;
    }

}
