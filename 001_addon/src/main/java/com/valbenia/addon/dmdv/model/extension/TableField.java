/*
 * A leaf field in a table tree that records the table it belongs to and whether it is a primary
 * key.
 */
package com.valbenia.addon.dmdv.model.extension;

public final class TableField extends Field
{
    private final Table   containerTable;
    private final boolean primaryKey;

    protected TableField(String id,TableGroup parent,boolean primaryKey)
    {
        super(id,parent);
        // Takes the container from the parent group, so a field nested several groups deep still
        // points at the top table.
        this.containerTable=parent.getContainerTable();
        this.primaryKey=primaryKey;
    }
    
    protected TableField(String id,Table containerTable,boolean primaryKey)
    {
        // A field added directly to a table has no parent group, so getParent returns null for it.
        super(id,null);
        this.containerTable=containerTable;
        this.primaryKey=primaryKey;
    }

    @Override
    public TableGroup getParent()
    {
        return (TableGroup)super.getParent();
    }
    
    public Table getContainerTable()
    {
        return containerTable;
    }
    
    public boolean isPrimaryKey()
    {
        return primaryKey;
    }
    
    @Override
    public boolean isTableField()
    {
        return true;
    }
}
