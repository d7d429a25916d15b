package com.onwbp.adaptation;

import java.util.List;

/** Stands in for the platform's API: com.onwbp.adaptation.RequestPagination. */
public interface RequestPagination
{
    /** One page of the request's records. */
    interface Page
    {
        List<Adaptation> getRows();
    }

    void setPageSize(int pageSize);

    Page getFirstPage();

    /** The page after the given one; the given page itself when it is the last. */
    Page getNextPage(Page page);
}
