package com.onwbp.adaptation;

import com.valbenia.service.Session;

/** Stands in for the platform's API: com.onwbp.adaptation.Request. */
public interface Request
{
    RequestResult execute();

    RequestPagination paginate();

    void setXPathFilter(String xpathPredicate);

    void setXPathParameter(String name, Object value);

    void setSpecificFilter(AdaptationFilter filter);

    AdaptationFilter getSpecificFilter();

    void setSortCriteria(RequestSortCriteria sortCriteria);

    RequestSortCriteria getSortCriteria();

    void setSession(Session session);

    void setFetchSize(int fetchSize);

    int getFetchSize();
}
