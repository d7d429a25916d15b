/*
 * Declares a classification group bean that points to a Scope and to a business nature used as its
 * attribute type, each held as a foreign-key string and resolved by its getter, plus a data type
 * and an enumeration flag.
 */
package com.valbenia.addon.mtdh.reference;

import com.valbenia.addon.mtdh.DataHierarchyBean;
import com.valbenia.addon.mtdh.DataHierarchyException;
import com.valbenia.addon.mtdh.Scope;
import com.valbenia.addon.mtdh.datatype.NameByLocale;

public interface ClassificationGroup extends DataHierarchyBean
{
    public String getCode() throws DataHierarchyException;
    public void setCode(String code);
    public NameByLocale getName();
    public void setName(NameByLocale name);
    public String getFKScope();
    public Scope getScope() throws DataHierarchyException;
    public void setFKScope(String scope);
    public String getFKAttributeType();
    public BusinessNature getAttributeType() throws DataHierarchyException;
    public void setFKAttributeType(String attributeType);
    public String getDataType();
    public void setDataType(String dataType);
    public boolean isEnumeration();
    public void setEnumeration(boolean enumeration);
}
