package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dex.mapping.Table;
import com.valbenia.service.Session;

import java.util.List;
import java.util.Map;

/**
 * This interface represents configuration specification of Data Exchange Service.It is implemented by specifications of every service.
 */
public interface ConfigurationSpec<T extends Table>
{

    /**
     * Obtains the type of the Data Exchange service.
     * 
     * @return Obtain import, export or transfer
     */
    ServiceType getServiceType();

    /**
     * Gets the list of source tables to transfer data from.
     * 
     * @return the list o source tables.
     */
    List<T> getSourceTables();

    /**
     * Gets the selection filter definition which contains xpathFilter of selection of each source table
     * 
     * @return The selection filter definition for each source table
     */
    Map<T, TableFilter> getSourceTableFilters();

    /**
     * Get dataset belonged to current record.
     *
     * @return dataset belonged to current record.
     */
    Adaptation getCurrentDataset();

    /**
     * Get the table which current page is on.
     *
     * @return table which current page is on.
     */
    AdaptationTable getCurrentTable();

    /**
     * @return current session
     */
    Session getSession();
}
