/*
 * Resolves display labels for datasets, tables and schema nodes, in the session's locale or a
 * given one. It can also prefix a node's label with that of its highest multi-occurrence complex
 * ancestor, as found by EBXSchemaReader.
 */
package com.valbenia.addon.dint.common.util;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.dint.dataaccess.EBXSchemaReader;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.Session;

import java.util.Locale;

public final class EBXLabelUtil {

    private EBXLabelUtil() {
    }

    public static String getDatasetLabel(Adaptation dataset, Session session) {
        return dataset.getLabelOrName(session.getLocale());
    }


    public static String getLabel(AdaptationTable table, Session session) {
        return table.getTableOccurrenceRootNode().getLabel(session);
    }

    public static String getTableName(AdaptationTable adaptationTable, Locale locale) {
        return adaptationTable.getTableNode().getLabel(locale);
    }

    /**
     * With the flag set, a node labelled "City" under such an ancestor labelled "Address" yields
     * "Address - City". With the flag off, or with no ancestor found, only the node's own label is
     * returned.
     */
    public static String getLabel(SchemaNode schemaNode, Locale locale, boolean includeMultiComplexLabel) {
        if (!includeMultiComplexLabel) {
            return schemaNode.getLabel(locale);
        }

        SchemaNode rootParent = EBXSchemaReader.getInstance().getMultiComplexHighestParentNode(schemaNode);
        if (rootParent == null) {
            return schemaNode.getLabel(locale);
        }
        StringBuilder complexLabel = new StringBuilder(rootParent.getLabel(locale)).append(" ").append("-").
                append(" ").append(schemaNode.getLabel(locale));
        return complexLabel.toString();
    }
}
