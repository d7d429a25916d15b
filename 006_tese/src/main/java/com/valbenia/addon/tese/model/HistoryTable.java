package com.valbenia.addon.tese.model;

import java.util.Date;

/**
 * Plain record for one history entry, filled by a ContextHistory subclass and written by
 * HistoryUtils.addHistory. No field is validated, and DatasetContextHistory leaves table null.
 */
public final class HistoryTable {

    //---------------------------------------------------------------------------
    // FIELDS
    //---------------------------------------------------------------------------

    /**
     * The value of the last execution time field
     *
     * @see com.valbenia.addon.tese.search.HistoryUtils
     */
    private Date lastExecutionTime;

    /**
     * The value of the keyword field
     *
     * @see com.valbenia.addon.tese.search.HistoryUtils
     */
    private String keyword;

    /**
     * The value of the maximum number of results field
     *
     * @see com.valbenia.addon.tese.search.HistoryUtils
     */
    private int maxNumberOfResults;

    /**
     * The value of the associated user field
     *
     * @see com.valbenia.addon.tese.search.HistoryUtils
     */
    private String user;

    /**
     * The value of the table name field
     *
     * @see com.valbenia.addon.tese.search.HistoryUtils
     */
    private String table;

    /**
     * The value of the data model field
     *
     * @see com.valbenia.addon.tese.search.HistoryUtils
     */
    private String dataModel;



    //---------------------------------------------------------------------------
    // GETTER & SETTER
    //---------------------------------------------------------------------------

    /**
     * Gets last execution time.
     *
     * @return the last execution time
     */
    public Date getLastExecutionTime() {
        // Returns the stored Date instance itself, so changing it changes this record.
        return lastExecutionTime;
    }

    /**
     * Sets last execution time.
     *
     * @param lastExecutionTime the last execution time
     */
    public void setLastExecutionTime(Date lastExecutionTime) {
        // The Date is kept by reference. A caller modifying it afterwards alters this record.
        this.lastExecutionTime = lastExecutionTime;
    }

    /**
     * Gets keyword.
     *
     * @return the keyword
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * Sets keyword.
     *
     * @param keyword the keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Gets max number of results.
     *
     * @return the max number of results
     */
    public int getMaxNumberOfResults() {
        return maxNumberOfResults;
    }

    /**
     * Sets max number of results.
     *
     * @param maxNumberOfResults the max number of results
     */
    public void setMaxNumberOfResults(int maxNumberOfResults) {
        // DatasetContextHistory fills this with the result count of the search, not with a
        // configured maximum.
        this.maxNumberOfResults = maxNumberOfResults;
    }

    /**
     * Gets user.
     *
     * @return the user
     */
    public String getUser() {
        return user;
    }

    /**
     * Sets user.
     *
     * @param user the user
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * Gets table.
     *
     * @return the table
     */
    public String getTable() {
        return table;
    }

    /**
     * Sets table.
     *
     * @param table the table
     */
    public void setTable(String table) {
        this.table = table;
    }

    /**
     * Gets data model.
     *
     * @return the data model
     */
    public String getDataModel() {
        return dataModel;
    }

    /**
     * Sets data model.
     *
     * @param dataModel the data model
     */
    public void setDataModel(String dataModel) {
        this.dataModel = dataModel;
    }
}
