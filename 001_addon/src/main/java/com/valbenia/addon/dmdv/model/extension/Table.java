/*
 * Models a table node in a diagram tree that owns an ordered list of child groups and fields.
 * Callers fill it through addGroup, addField and addPrimaryKeyField. Each of these creates the
 * child with this table as its container and appends it in call order. One constructor places the
 * table under a dataset group with an empty tooltip. The other creates a parentless table marked
 * as external, with the given tooltip.
 */
package com.valbenia.addon.dmdv.model.extension;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Table extends DiagramNode
{
    /**
     * Children in insertion order; only the add methods below write to it.
     */
    private final List<DiagramNode> children = new ArrayList<DiagramNode>();
    private       String            tooltip;
    private       boolean           externalTable;

    protected Table(String name, DatasetGroup parent)
    {
        super(name, parent);
        this.tooltip = "";
        this.externalTable = false;
    }

    /**
     * External tables have no parent, so getParent returns null for them.
     */
    protected Table(String name,String tooltip)
    {
        super(name,null);
        this.tooltip = tooltip;
        this.externalTable = true;
    }
    
    public String getTooltip()
    {
        return this.tooltip;
    }
    
    public boolean isExternalTable()
    {
        return this.externalTable;
    }

    @Override
    public DatasetGroup getParent()
    {
        // Casts the stored parent back to DatasetGroup, which works because the first constructor
        // only accepts that type.
        return (DatasetGroup)super.getParent();
    }

    public List<DiagramNode> getChildren()
    {
        // Read-only view over the live list, so later additions show through but callers cannot
        // change the list.
        return Collections.unmodifiableList(children);
    }

    private void addChild(DiagramNode child)
    {
        children.add(child);
    }

    @Override
    public boolean isTable()
    {
        return true;
    }

    /**
     * The new group gets no parent node, only this table as its container, so its getParent
     * returns null.
     */
    public TableGroup addGroup(String name)
    {
        TableGroup groupTableNode = new TableGroup(name, this);
        addChild(groupTableNode);
        return groupTableNode;
    }

    public TableField addField(String name)
    {
        TableField tableField = new TableField(name, this,false);
        addChild(tableField);
        return tableField;
    }

    public TableField addPrimaryKeyField(String name)
    {
        TableField primaryKey = new TableField(name, this,true);
        addChild(primaryKey);
        return primaryKey;
    }
}
