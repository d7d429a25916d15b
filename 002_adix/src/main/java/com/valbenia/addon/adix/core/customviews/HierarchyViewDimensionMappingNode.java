package com.valbenia.addon.adix.core.customviews;

import java.util.HashMap;
import java.util.Map;

/**
 * HierarchyViewDimension node types of a view definition.
 *
 */
public enum HierarchyViewDimensionMappingNode
{
    /**
     * The dimension node.
     */
    DIMENSION("dimension"),
    /**
     * The levelNode node.
     */
    LEVEL_NODE("levelNode"),
    /**
     * The childLevels node.
     */
    CHILD_LEVELS("childLevels"),
    /**
     * The dimensionTablePath node.
     */
    DIMENSION_TABLE_PATH("dimensionTablePath"),
    /**
     * The reference node.
     */
    REFERENCE("reference"),
    /**
     * The labelRenderer node.
     */
    LABEL_RENDERER("labelRenderer"),
    /**
     * The labelRendererLocalizedExpressions node.
     */
    LABEL_RENDERER_LOCALIZE_DEXPRESSIONS("labelRendererLocalizedExpressions"),
    /**
     * The locale node.
     */
    LOCALE("locale"),
    /**
     * The expression node.
     */
    EXPRESSION("expression"),
    /**
     * The predicate node.
     */
    PREDICATE("predicate"),
    /**
     * The sortCriteria node.
     */
    SORT_CRITERIA("sortCriteria");

    /**
     * The exact, case-sensitive XML qName that the handler looks up.
     */
    private String tagName;

    private HierarchyViewDimensionMappingNode(String tagName)
    {
        this.tagName = tagName;
    }

    private String getTagName()
    {
        return this.tagName;
    }

    /**
     * Returns all the HierarchyViewDimension nodes.
     *
     * @return all the HierarchyViewDimension nodes.
     */
    public static Map<String, HierarchyViewDimensionMappingNode> getAllMappingNodes()
    {
        // A new map is built on each call, so a caller may modify it without affecting others. If
        // two constants shared a tag name, the later declared one would win.
        Map<String, HierarchyViewDimensionMappingNode> allNodes = new HashMap<>();
        for(HierarchyViewDimensionMappingNode node : values())
        {
            allNodes.put(node.getTagName(), node);
        }
        return allNodes;
    }
}
