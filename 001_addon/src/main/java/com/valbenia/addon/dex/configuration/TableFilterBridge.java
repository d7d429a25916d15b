/*
 * Exposes the package-level sort-criteria accessors of TableFilter as public static methods,
 * tolerating a null filter: reading yields null and writing does nothing.
 */
package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.RequestSortCriteria;

public final class TableFilterBridge
{
    private TableFilterBridge()
    {
        
    }

    public static RequestSortCriteria getRequestSortCriteria(TableFilter tableFilter)
    {
        return (tableFilter == null ? null : tableFilter.getRequestSortCriteria());
    }
    
    public static void setRequestSortCriteria(TableFilter tableFilter, RequestSortCriteria requestSortCriteria)
    {
        if(tableFilter == null)
        {
            return;
        }
    
        tableFilter.setRequestSortCriteria(requestSortCriteria);
    }
}
