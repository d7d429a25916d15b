/*
 * Groups a record's primary key and label strings with a list of Detail entries. The list
 * reference is stored and returned exactly as given, not copied, so later changes to it by the
 * caller show through getTermFoundIn.
 */
package com.valbenia.addon.tese.rest.bean;

import java.util.List;

public final class ResultForRecord
{

    private final String primaryKey;
    private final String recordLabel;
    private final List<Detail> termFoundIn;

    public ResultForRecord(String primaryKey, String recordLabel, List<Detail> termFoundIn)
    {
        super();
        this.primaryKey = primaryKey;
        this.termFoundIn = termFoundIn;
        this.recordLabel = recordLabel;
    }

    /**
     * @return the primaryKey
     */
    public String getPrimaryKey()
    {
        return primaryKey;
    }

    public String getRecordLabel()
    {
        return recordLabel;
    }

    public List<Detail> getTermFoundIn()
    {
        return termFoundIn;
    }
}
