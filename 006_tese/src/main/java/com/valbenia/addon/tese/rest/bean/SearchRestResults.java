/*
 * Packages one response of search output: an untyped results object, a total result count, a page
 * count and a flag telling whether more pages follow. Values are stored unchecked, so keeping the
 * counts and the flag consistent is up to the caller.
 */
package com.valbenia.addon.tese.rest.bean;

public final class SearchRestResults
{

    /**
     * Typed as Object, so any structure can be placed here; the getter hands it back without a
     * cast.
     */
    private final Object rest_search_results;
    private final int totalResults;
    private final int numberOfPages;
    private final boolean hasNext;

    public SearchRestResults(Object rest_search_results, int totalResults, int numberOfPages, boolean hasNext)
    {
        super();
        this.rest_search_results = rest_search_results;
        this.totalResults = totalResults;
        this.numberOfPages = numberOfPages;
        this.hasNext = hasNext;
    }

    public Object getRest_search_results()
    {
        return rest_search_results;
    }

    public int getTotalResults()
    {
        return totalResults;
    }

    public int getNumberOfPages()
    {
        return numberOfPages;
    }

    public boolean isHasNext()
    {
        return hasNext;
    }

}
