/*
 * Flattens a schema subtree into a list in depth-first pre-order, starting with the given node.
 */
package com.valbenia.addon.tese.search;

import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;

public final class SchemaHelper {

    public static List<SchemaNode> getAllNodes(SchemaNode aNode) {

        List<SchemaNode> nodes = new ArrayList<>();

        nodes.add(aNode);

        SchemaNode[] children;
        // A table node's fields sit under its occurrence root, so the walk goes through that
        // root's children; the root itself is not listed.
        if (aNode.isTableNode()) {
            children = aNode.getTableOccurrenceRootNode().getNodeChildren();
        } else {
            children = aNode.getNodeChildren();
        }

        for (SchemaNode node : children) {
            nodes.addAll(getAllNodes(node));
        }

        return nodes;
    }
}
