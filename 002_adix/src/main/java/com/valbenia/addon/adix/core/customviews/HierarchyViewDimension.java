/*
 * A tree node for a hierarchical view: each dimension holds one level node and a list of child
 * dimensions, both set through plain setters and left null until set.
 */
package com.valbenia.addon.adix.core.customviews;

import java.util.List;

public final class HierarchyViewDimension {

    private HierarchyViewDimensionNode levelNode;
    private List<HierarchyViewDimension> childLevels;

    public HierarchyViewDimensionNode getLevelNode() {
    
        return this.levelNode;
    }

    public void setLevelNode(final HierarchyViewDimensionNode levelNode) {
    
        this.levelNode = levelNode;
    }

    public List<HierarchyViewDimension> getChildLevels() {
    
        return this.childLevels;
    }

    public void setChildLevels(final List<HierarchyViewDimension> childLevels) {
    
        this.childLevels = childLevels;
    }
}
