/*
 * Data hierarchy bean that pairs a source hierarchy with a target hierarchy. Each end has a
 * foreign key getter and setter, plus a getter that returns the Hierarchy bean. The getters may
 * throw DataHierarchyException; the setters declare no exception.
 */
package com.valbenia.addon.mtdh;

public interface AuthorizedLinkingHierarchy extends DataHierarchyBean {
    // Attribute
    public String getFKHierarchySource() throws DataHierarchyException;

    // Association
    public Hierarchy getHierarchySource() throws DataHierarchyException;

    // Attribute
    public void setFKHierarchySource(String fkHierarchySource);

    // Attribute
    public String getFKHierarchyTarget() throws DataHierarchyException;

    // Association
    public Hierarchy getHierarchyTarget() throws DataHierarchyException;

    // Attribute
    public void setFKHierarchyTarget(String fkHierarchyTarget);

}
