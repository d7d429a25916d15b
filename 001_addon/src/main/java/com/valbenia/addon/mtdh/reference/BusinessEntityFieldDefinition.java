/*
 * Declares the editable definition of one field of a business entity, linked to its entity by a
 * foreign-key string that getBusinessEntity resolves to the entity bean.
 */
package com.valbenia.addon.mtdh.reference;

import com.valbenia.addon.mtdh.DataHierarchyBean;
import com.valbenia.addon.mtdh.DataHierarchyException;
import com.valbenia.addon.mtdh.datatype.NameByLocale;

public interface BusinessEntityFieldDefinition extends DataHierarchyBean
{
    public String getFKBusinessEntity() throws DataHierarchyException;
    public BusinessEntity getBusinessEntity() throws DataHierarchyException;
    public void setFKBusinessEntity(String fkBusinessEntity);
    /**
     * Returns a primitive int and may throw, while setIndex takes a nullable Integer; order has
     * the same int and Integer split.
     */
    public int getIndex() throws DataHierarchyException;
    public void setIndex(Integer index);
    public NameByLocale getName();
    public void setName(NameByLocale name);
    public boolean isKey();
    public void setKey(boolean key);
    public String getDataType();
    public void setDataType(String dataType);
    public int getOrder();
    public void setOrder(Integer order);
    public boolean isDisplayOnTabularView();
    public void setDisplayOnTabularView(boolean displayOnTabularView);
}
