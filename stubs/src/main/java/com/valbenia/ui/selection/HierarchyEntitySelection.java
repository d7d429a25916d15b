package com.valbenia.ui.selection;

import java.util.Iterator;

import com.valbenia.hierarchy.HierarchyNode;

/** Stands in for the platform's API: com.valbenia.ui.selection.HierarchyEntitySelection, a hierarchy view and its selected nodes. */
public interface HierarchyEntitySelection extends EntitySelection
{
    Iterator<HierarchyNode> getSelectedHierarchyNodes();
}
