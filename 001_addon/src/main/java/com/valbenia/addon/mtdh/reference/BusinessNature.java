/*
 * Declares a business nature bean with a code, a plain description and a localized name; only
 * reading the code declares DataHierarchyException.
 */
package com.valbenia.addon.mtdh.reference;

import com.valbenia.addon.mtdh.DataHierarchyBean;
import com.valbenia.addon.mtdh.DataHierarchyException;
import com.valbenia.addon.mtdh.datatype.NameByLocale;

public interface BusinessNature extends DataHierarchyBean
{
    public String getCode() throws DataHierarchyException;
    public String getDescription();
    public NameByLocale getName();
    
    public void setCode(String code);
    public void setDescription(String description);
    public void setName(NameByLocale name);
}
