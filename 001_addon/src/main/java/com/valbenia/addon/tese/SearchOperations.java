package com.valbenia.addon.tese;

import com.valbenia.service.OperationException;

/**
 * Text search operations of the add-on, obtained from {@link SearchOperationsFactory}.
 */
public interface SearchOperations
{
    /**
     * Searches every dataset the session may search, as configured in the add-on's configuration
     * dataset, or only the given tables.
     *
     * @param context the repository-wide search context
     * @return the results by dataspace, dataset and table
     * @throws OperationException if the search fails
     */
    public RepositorySearchResult searchGlobal(GlobalSearchContext context) throws OperationException;

    /**
     * Searches one dataset with the given search template.
     *
     * @param context the dataset search context
     * @return the results by table node
     * @throws OperationException if a mandatory parameter is missing or the search fails
     */
    public DatasetSearchResult search(DatasetSearchContext context) throws OperationException;
}
