package com.valbenia.addon.tese;

import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.SchemaNode;

import java.util.List;

/**
 * Result of a repository-wide search, read by repository, dataspace, dataset or table.
 */
public interface RepositorySearchResult
{
    /**
     * @return the results of every table found
     */
    public List<TableSearchResult> getByRepository();

    /**
     * @return the results of the tables found in the given dataspace
     */
    public List<TableSearchResult> getByDataspace(HomeKey homeKey);

    /**
     * @return the results of the tables found in the given dataset
     */
    public List<TableSearchResult> getByDataset(HomeKey homeKey, AdaptationName adaptationName);

    /**
     * @return the result of the given table, empty if nothing was found there
     */
    public TableSearchResult getByTable(AdaptationTable table);

    /**
     * @return the results of every table that has the given table node
     */
    public List<TableSearchResult> getByTableNode(SchemaNode tableNode);

    /**
     * @return the dataspaces where records were found
     */
    public List<HomeKey> getDataspaces();

    /**
     * @return the datasets of the given dataspace where records were found
     */
    public List<AdaptationName> getDatasets(HomeKey homeKey);

    /**
     * @return the tables of the given dataset where records were found
     */
    public List<AdaptationTable> getTables(HomeKey homeKey, AdaptationName adaptationName);
}
