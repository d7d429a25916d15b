/*
 * Declares a classification attribute bean linked to one group of attributes by a foreign-key
 * string that getGroupOfAttributes resolves.
 */
package com.valbenia.addon.mtdh.reference;

import com.valbenia.addon.mtdh.DataHierarchyBean;
import com.valbenia.addon.mtdh.DataHierarchyException;
import com.valbenia.addon.mtdh.datatype.NameByLocale;

import java.util.List;

public interface ClassificationAttribute extends DataHierarchyBean
{
    public String getBusinessCode();
    public String getCode() throws DataHierarchyException;
    public void setCode(String code);
    public NameByLocale getName();
    public void setName(NameByLocale name);
    /**
     * Reading the active flag may throw DataHierarchyException, though setting it does not.
     */
    public boolean isActive() throws DataHierarchyException;
    public void setActive(boolean active);
    public String getFKGroupOfAttributes();
    public ClassificationGroup getGroupOfAttributes() throws DataHierarchyException;
    public void setFKGroupOfAttributes(String fkGroupOfAttributes);
    /**
     * Takes the group as a plain string argument rather than using this attribute's own group
     * link.
     */
    public List<String> getAttributeByGroup(String group) throws DataHierarchyException;
}
