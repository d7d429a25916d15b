/*
 * A mutable response bean for one page of history: that page's entries in data, the total count
 * across all pages, the page count, and whether a further page exists. Nothing here derives
 * numberOfPages or hasNext from totalResults, so the code filling it must set them consistently.
 */
package com.valbenia.addon.tese.rest.bean;

import com.valbenia.addon.tese.model.SearchHistoryBean;

import java.util.List;

/**
 * One page of the user's search history, with the paging figures and a status.
 */
public final class HistoryRestResult
{

    private String status;
    /**
     * Null until set; holds only the current page's entries, so its size can be smaller than
     * totalResults.
     */
    private List<SearchHistoryBean> data;
    private int totalResults;
    private int numberOfPages;
    /**
     * Exposed through isHasNext, the boolean getter form of the field's name.
     */
    private boolean hasNext;

    public String getStatus()
    {
        return status;
    }

    public void setStatus(String status)
    {
        this.status = status;
    }

    public List<SearchHistoryBean> getData()
    {
        return data;
    }

    public void setData(List<SearchHistoryBean> data)
    {
        this.data = data;
    }

    public int getTotalResults()
    {
        return totalResults;
    }

    public void setTotalResults(int totalResults)
    {
        this.totalResults = totalResults;
    }

    public int getNumberOfPages()
    {
        return numberOfPages;
    }

    public void setNumberOfPages(int numberOfPages)
    {
        this.numberOfPages = numberOfPages;
    }

    public boolean isHasNext()
    {
        return hasNext;
    }

    public void setHasNext(boolean hasNext)
    {
        this.hasNext = hasNext;
    }
}
