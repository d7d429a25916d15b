/*
 * Mutable holder with no logic of its own: each of the five fields is read and written only
 * through its getter and setter. Primitive fields start as false or 0 and the list starts as null
 * until a setter is called.
 */
package com.valbenia.addon.dint.userservice.common.widgets.relateddata;

import java.util.List;

public class RelatedTablesWidgetBean
{
    private boolean selectCheckbox;
    private boolean selectAll;
    /**
     * Defaults to 0 until set, which lies outside the 1 to 5 range the widget's drop-down offers.
     */
    private int level;
    /**
     * Stores the list reference exactly as given to the setter; no copy is made.
     */
    private List<RelatedTableWidgetBean> relatedTables;
    private boolean includeSnapshot;

    public boolean isSelectAll()
    {
        return selectAll;
    }

    public void setSelectAll(
            boolean selectAll)
    {
        this.selectAll = selectAll;
    }

    // Get Set
    public int getLevel()
    {
        return level;
    }

    public void setLevel(
            int level)
    {
        this.level = level;
    }

    public boolean isSelectCheckbox()
    {
        return selectCheckbox;
    }

    public void setSelectCheckbox(
            boolean selectCheckbox)
    {
        this.selectCheckbox = selectCheckbox;
    }

    public List<RelatedTableWidgetBean> getRelatedTables()
    {
        return relatedTables;
    }

    public void setRelatedTables(
            List<RelatedTableWidgetBean> relatedTables)
    {
        this.relatedTables = relatedTables;
    }

    public boolean isIncludeSnapshot()
    {
        return includeSnapshot;
    }

    public void setIncludeSnapshot(
            boolean includeSnapshot)
    {
        this.includeSnapshot = includeSnapshot;
    }

}
