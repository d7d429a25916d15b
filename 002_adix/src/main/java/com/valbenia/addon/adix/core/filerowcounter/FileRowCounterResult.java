package com.valbenia.addon.adix.core.filerowcounter;

import java.util.Map;

import org.apache.commons.collections4.map.HashedMap;

/**
 * Contains the number of records contained in the input file.
 */
public final class FileRowCounterResult
{
    /**
     * Records can be fewer than rows. The CSV counter excludes empty lines and the header from
     * records but counts them in rows.
     */
    private long totalRecords;
    private long totalRows;
    /**
     * Per-sheet results keyed by sheet name. Adding the same name again replaces the earlier
     * result, and an unknown name looks up as null.
     */
    private final Map<String, FileRowCounterResult> childrenCounterResults;
    private boolean hasValidRecord;

    /**
     * Constructs a new file row counter result.
     */
    public FileRowCounterResult()
    {
        // Zero records, zero rows and no valid record. This is the result returned for
        // unsupported, missing or unreadable input.
        this(0);
    }
    /**
     * Constructs a new file row counter result.
     * @param p_totalRecords
     *            the number of records
     */
    public FileRowCounterResult(long p_totalRecords)
    {
        // Used when only one count is known, so rows equal records.
        this(p_totalRecords,p_totalRecords);
    }
    /**
     * Constructs a new file row counter result.
     * @param p_totalRecords
     *            the number of records
     * @param p_totalRows
     *            the number of rows
     */
    public FileRowCounterResult(long p_totalRecords , long p_totalRows)
    {
        this(p_totalRecords,p_totalRows,false);
    }

    /**
     * Constructs a new file row counter result.
     *
     * @param p_totalRecords
     *            the number of records
     * @param p_totalRows
     *            the number of rows
     * @param recordIsValid
     *            whether the file contains a valid record
     */
    public FileRowCounterResult(long p_totalRecords, long p_totalRows, boolean recordIsValid)
    {
        this.totalRecords = p_totalRecords;
        this.totalRows = p_totalRows;
        this.childrenCounterResults = new HashedMap();
        this.hasValidRecord = recordIsValid;
    }

    /**
     * Adds the FileRowCounterResult of a sheet.
     * @param sheetName the sheet name
     * @param counterResult the FileRowCounterResult of the sheet
     */
    public void addFileRowCounterResult(String sheetName,FileRowCounterResult counterResult)
    {
        this.childrenCounterResults.put(sheetName,counterResult);
    }

    /**
     * Returns the FileRowCounterResult of a sheet
     * @param sheetName the sheet name
     * @return the FileRowCounterResult of the sheet
     */
    public FileRowCounterResult getFileRowCounterResult(String sheetName)
    {
        return this.childrenCounterResults.get(sheetName);
    }

    /**
     * Returns the number of records in a file.
     *
     * @return the number of records..
     */
    public long getTotalRecords()
    {
        return this.totalRecords;
    }

    /**
     * Sets the number of records in a file.
     *
     * @param totalRecords
     *            the number of records.
     */
    public void setTotalRecords(long totalRecords)
    {
        // Neither setter keeps records at or below rows. Callers must keep the two counts
        // consistent.
        this.totalRecords = totalRecords;
    }

    /**
     * Returns the number of rows in a file.
     *
     * @return the number of rows.
     */
    public long getTotalRows() {
        return totalRows;
    }

    /**
     * Sets the number of rows in a file.
     *
     * @param totalRows
     *            the number of rows to set.
     */

    public void setTotalRows(long totalRows) {
        this.totalRows = totalRows;
    }

    /**
     * Sets whether the file contains a valid record.
     *
     * @param hasValidRecord
     *            whether the file contains a valid record
     */
    public void setValidRecord(boolean hasValidRecord)
    {
        this.hasValidRecord = hasValidRecord;
    }

    /**
     * False unless set through the three-argument constructor or setValidRecord. The CSV counter
     * sets it when at least one line is non-empty.
     */
    public boolean hasValidRecord()
    {
        return hasValidRecord;
    }
}
