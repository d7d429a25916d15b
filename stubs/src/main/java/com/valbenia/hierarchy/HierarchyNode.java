package com.valbenia.hierarchy;

import com.onwbp.adaptation.Adaptation;

/** Stands in for the platform's API: com.valbenia.hierarchy.HierarchyNode, a node of a hierarchical view. */
public interface HierarchyNode
{
    /** The record of the node, or null for a node that is no record. */
    Adaptation getOccurrence();
}
