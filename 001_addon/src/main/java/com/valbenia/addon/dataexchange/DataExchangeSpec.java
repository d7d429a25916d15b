package com.valbenia.addon.dataexchange;

import com.valbenia.schema.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * DataExchangeSpec class to define related specification.
 * 
 */
public class DataExchangeSpec
{
    /** The data access spec. */
    private DataExchangeDataAccessSpec dataAccessSpec;

    /** The table paths. */
    private List<Path>                 tablePaths;

    /**
     * Gets the data access specification.
     * 
     * @return the dataAccessSpec
     */
    public DataExchangeDataAccessSpec getDataAccessSpec()
    {
        return this.dataAccessSpec;
    }

    /**
     * Sets the data access specification.
     * 
     * @param dataAccessSpec
     *            the dataAccessSpec to set
     */
    public void setDataAccessSpec(
        final DataExchangeDataAccessSpec dataAccessSpec)
    {
        this.dataAccessSpec = dataAccessSpec;
    }

    /**
     * Gets the table path list.
     * 
     * @return the table path list
     */
    public List<Path> getTablePaths()
    {
        // When no list was set, each call returns a new empty list, so items added to it are lost.
        // Once a list is set, that list itself is returned and edits change this spec.
        return this.tablePaths == null ?
            new ArrayList<Path>() :
            this.tablePaths;
    }

    /**
     * Sets the table path list.
     * 
     * @param tablePaths
     *            the tablePaths to set
     */
    public void setTablePaths(
        final List<Path> tablePaths)
    {
        this.tablePaths = tablePaths;
    }
}
