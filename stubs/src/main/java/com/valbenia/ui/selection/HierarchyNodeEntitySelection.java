package com.valbenia.ui.selection;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.hierarchy.HierarchyNode;

/** Stands in for the platform's API: com.valbenia.ui.selection.HierarchyNodeEntitySelection, a node of a hierarchy view. */
public interface HierarchyNodeEntitySelection extends EntitySelection
{
    AdaptationTable getTable();

    HierarchyNode getHierarchyNode();
}
