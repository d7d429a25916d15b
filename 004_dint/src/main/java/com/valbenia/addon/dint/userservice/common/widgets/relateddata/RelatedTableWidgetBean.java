/*
 * Holds one node of the related-tables tree that the widget shows: its display data, selection
 * state and child list. getTree and setTree expose the children to TreeObject users, both mapping
 * to relatedTables.
 */
package com.valbenia.addon.dint.userservice.common.widgets.relateddata;

import com.valbenia.addon.dint.common.TreeObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RelatedTableWidgetBean implements TreeObject<RelatedTableWidgetBean> {

    /**
     * Used to build this node's form input names, so it must differ between the nodes of one tree.
     */
    private int index;
    private String tablePath;
    private String dataModel;
    /**
     * Tree depth, used in CSS classes and in the widget rule that stops a child loop after a
     * level-1 child. Level 1 gets the expand toggle when it has children.
     */
    private int level;
    private boolean selectCheckbox;
    private String label;
    private List<RelatedTableWidgetBean> relatedTables;

    /**
     * Parsed by the widget as a SchemaLocation to show the publication name in the tooltip.
     */
    public final String getDataModel() {
        return dataModel;
    }

    public final void setDataModel(String dataModel) {
        this.dataModel = dataModel;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public boolean isSelectCheckbox() {
        return selectCheckbox;
    }

    public void setSelectCheckbox(boolean selectCheckbox) {
        this.selectCheckbox = selectCheckbox;
    }

    public List<RelatedTableWidgetBean> getRelatedTables() {
        return relatedTables;
    }

    public void setRelatedTables(List<RelatedTableWidgetBean> relatedTables) {
        this.relatedTables = relatedTables;
    }

    @Override
    public List<RelatedTableWidgetBean> getTree() {
        return this.relatedTables;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Stores a new ArrayList copy of the given list, so later changes to the caller's list don't
     * change this node's child list, though the child beans themselves are shared. A null list
     * clears the children.
     */
    @Override
    public <U extends RelatedTableWidgetBean> void setTree(List<U> elements) {
        if (Objects.isNull(elements)) {
            this.setRelatedTables(null);
            return;
        }
        this.setRelatedTables(new ArrayList<>(elements));
    }

    public String getTablePath() {
        return tablePath;
    }

    public void setTablePath(String tablePath) {
        this.tablePath = tablePath;
    }


}
