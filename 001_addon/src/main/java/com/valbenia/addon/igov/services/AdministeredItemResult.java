package com.valbenia.addon.igov.services;

/**
 * The Interface AdministeredItemResult.
 *
 */
public interface AdministeredItemResult extends ServiceResult {

    /**
     * Gets the number created record.
     * 
     * @return the number created record
     */
    public int getNumberCreatedRecord();

    /**
     * Gets the number duplicated record.
     * 
     * @return the number duplicated record
     */
    public int getNumberDuplicatedRecord();

    /**
     * Gets the number merged record.
     * 
     * @return the number merged record
     */
    public int getNumberMergedRecord();

    /**
     * Gets the number refreshed record.
     * 
     * @return the number refreshed record
     */
    public int getNumberRefreshedRecord();

    /**
     * Gets the number wrong record.
     * 
     * @return the number wrong record
     */
    public int getNumberWrongRecord();

    /**
     * Gets the number deleted record.
     * 
     * @return the number deleted record
     */
    public int getNumberDeletedRecord();
}
