/*
 * Declares an icon bean with a code and a URL; both getters may throw DataHierarchyException, the
 * setters do not.
 */
package com.valbenia.addon.mtdh.reference;

import com.valbenia.addon.mtdh.DataHierarchyBean;
import com.valbenia.addon.mtdh.DataHierarchyException;

public interface Icon extends DataHierarchyBean
{
    public String getCode() throws DataHierarchyException;
    public void setCode(String code);
    public String getUrl() throws DataHierarchyException;
    public void setUrl(String url);
}
