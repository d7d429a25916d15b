/*
 * Declares a business entity bean: its code, localized name, external flag, the dataspace, dataset
 * and table it points at, and a record-name generation format with a maximum order.
 */
package com.valbenia.addon.mtdh.reference;

import com.valbenia.addon.mtdh.DataHierarchyBean;
import com.valbenia.addon.mtdh.DataHierarchyException;
import com.valbenia.addon.mtdh.datatype.NameByLocale;

public interface BusinessEntity extends DataHierarchyBean
{
    public String getCode() throws DataHierarchyException;
    public void setCode(String code);
    public NameByLocale getName();
    public void setName(NameByLocale name);
    public boolean isExternal();
    public void setExternal(boolean external);
    public String getDataspace();
    public void setDataspace(String dataspace);
    public String getDataset();
    public void setDataset(String dataset);
    public String getTable();
    public void setTable(String table);
    public String getRecordNameGenerationFormat();
    public void setRecordNameGenerationFormat(String recordNameGenerationFormat);
    public int getMaximumOrderOfFormat();
    /**
     * Takes a nullable Integer though the getter returns a primitive int, so what is read back
     * after setting null is up to implementations.
     */
    public void setMaximumOrderOfFormat(Integer maximumOrderOfFormat);
    public String getFKIcon();
}
