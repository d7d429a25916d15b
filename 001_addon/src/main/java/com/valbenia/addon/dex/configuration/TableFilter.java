/*
 * Carries optional restrictions for reading one table: a predicate string, the fields to view, an
 * AdaptationFilter and sort criteria. All start null, and no setter checks its argument.
 */
package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.addon.dex.mapping.Field;

import java.util.List;

public final class TableFilter
{
    private String         predicate;
    private List<Field>      viewedFields;
    private AdaptationFilter adaptationFilter;
    private RequestSortCriteria requestSortCriteria;

    public List<Field> getViewedFields()
    {
        return viewedFields;
    }

    public void setViewedFields(List<Field> viewedFields)
    {
        this.viewedFields = viewedFields;
    }

    public String getPredicate()
    {
        return predicate;
    }

    public void setPredicate(String predicate)
    {
        this.predicate = predicate;
    }

    public AdaptationFilter getAdaptationFilter()
    {
        return adaptationFilter;
    }

    public void setAdaptationFilter(AdaptationFilter adaptationFilter)
    {
        this.adaptationFilter = adaptationFilter;
    }

    /**
     * Protected on a final class, so only code in this package reaches the sort criteria;
     * TableFilterBridge exposes them to other packages.
     */
    protected RequestSortCriteria getRequestSortCriteria()
    {
        return requestSortCriteria;
    }

    protected void setRequestSortCriteria(RequestSortCriteria requestSortCriteria)
    {
        this.requestSortCriteria = requestSortCriteria;
    }
}
