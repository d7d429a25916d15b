/*
 * A nested group inside a table that can hold subgroups and fields, each appended in call order
 * through the add methods. Every group, however deep, keeps a reference to the same top table. A
 * group made under another group copies that reference from its parent. A group made directly
 * under a table receives the table and has no parent. Each group also carries a cardinality pair
 * and an optional data type that callers set after creation.
 */
package com.valbenia.addon.dmdv.model.extension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TableGroup extends DiagramNode
{
    private Table             containerTable;
    private int               minOccurrence;
    private int               maxOccurrence;
    private String            dataType;
    private List<DiagramNode> children;

    protected TableGroup(String name,TableGroup parent)
    {
        super(name,parent);
        // Inheriting the container here keeps every descendant linked to one table without walking
        // up the tree.
        this.containerTable = parent.getContainerTable();
        this.minOccurrence=0;
        // Cardinality starts at minimum 0 and maximum -1 until setCardinality replaces both.
        this.maxOccurrence=-1;
        this.children = new ArrayList<DiagramNode>();
    }

    protected TableGroup(String name,Table containerTable)
    {
        // Top-level groups have a null parent, so getParent returns null and callers reach the
        // table through getContainerTable.
        super(name,null);
        this.containerTable = containerTable;
        this.minOccurrence=0;
        this.maxOccurrence=-1;
        this.children = new ArrayList<DiagramNode>();
    }

    @Override
    public TableGroup getParent()
    {
        return (TableGroup)super.getParent();
    }
    
    @Override
    public boolean isTableGroup()
    {
        return true;
    }
    
    public Table getContainerTable()
    {
        return containerTable;
    }
    
    public List<DiagramNode> getChildren()
    {
        // Read-only view of the live child list; changes go through addGroup and the field
        // methods.
        return Collections.unmodifiableList(children);
    }

    private void addChild(DiagramNode child)
    {
        children.add(child);
    }

    public int getMinOccurrence()
    {
        return this.minOccurrence;
    }

    public int getMaxOccurrence()
    {
        return this.maxOccurrence;
    }

    /**
     * Both bounds are stored as given, without checking them against each other.
     */
    public void setCardinality(int minOccurrence, int maxOccurrence)
    {
        this.minOccurrence=minOccurrence;
        this.maxOccurrence=maxOccurrence;
    }

    public String getDataType()
    {
        return this.dataType;
    }

    public void setDataType(String dataType)
    {
        this.dataType=dataType;
    }

    public TableGroup addGroup(String name)
    {
        TableGroup groupTableNode = new TableGroup(name, this);
        addChild(groupTableNode);
        return groupTableNode;
    }

    public TableField addField(String name)
    {
        TableField field = new TableField(name, this,false);
        addChild(field);
        return field;
    }

    public TableField addPrimaryKeyField(String name)
    {
        TableField field = new TableField(name, this,true);
        addChild(field);
        return field;
    }
}
