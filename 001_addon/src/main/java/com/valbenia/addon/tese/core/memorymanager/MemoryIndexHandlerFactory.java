/*
 * Builds or extends MemoryIndexHandler instances that hold a value in an in-memory Lucene index
 * for one algorithm's column. A list value becomes a MemoryIndexHandlerOnMultipleIndexes of
 * per-element handlers built recursively. A best-word query splits the value on whitespace into
 * one single index per word. Any other value becomes one MemoryIndexHandlerOnSingleIndex, or is
 * added to an existing one. getReferencedMemoryIndexHandler picks what to index from the query:
 * its raw value when a value filter is set, otherwise the referenced record's column value,
 * falling back to the raw value.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.algorithm.SearchAlgorithm;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public final class MemoryIndexHandlerFactory {

    public static MemoryIndexHandler createMemoryIndexHandler(
            SearchAlgorithm algorithm, Object object, TeseQuery currentQuery) {
        return createOrUpdateMemoryIndexHandler(
                algorithm, object, currentQuery, null);
    }


    /**
     * @param algorithm
     * @param object
     * @param currentQuery
     * @param existingMemoryIndex
     * @return
     */
    public static MemoryIndexHandler createOrUpdateMemoryIndexHandler(
            SearchAlgorithm algorithm, Object object, TeseQuery currentQuery,
            MemoryIndexHandler existingMemoryIndex) {
        // A null value adds nothing, so the existing handler, possibly null, is returned
        // unchanged.
        if (object == null) {
            return existingMemoryIndex;
        }
        // @formatter:off
        SchemaNode schemaNode =
                algorithm.getSchemaNode();
        String fieldName = TeseSearchUtil.getInstance().normalizeColumnName(
                schemaNode);
        // @formatter:on  
        if (List.class.isInstance(object)) {
            // @formatter:off
            if (existingMemoryIndex != null &&
                    !MemoryIndexHandlerOnMultipleIndexes.class.isInstance(
                            existingMemoryIndex)) {
                // A list may only meet an existing multiple-index handler; an existing
                // single-index handler is rejected.
                throw new IllegalStateException("Weird state");
            }
            // @formatter:on
            MemoryIndexHandlerOnMultipleIndexes createMemoryIndexHandlerForList =
                    createMemoryIndexHandlerForList(algorithm, object, currentQuery);
            // The list branch never merges into the existing handler: a new multiple-index handler
            // replaces it, and the existing one is kept only when no element produced a handler.
            if (createMemoryIndexHandlerForList != null) {
                return createMemoryIndexHandlerForList;
            }
            return existingMemoryIndex;
        }
        // Best-word handling ignores existingMemoryIndex and builds a fresh handler each time,
        // which is null for a missing column or an empty formatted value.
        if (currentQuery != null && currentQuery.isBestWord()) {
            // @formatter:off
            return createMemoryIndexHandlerForBestWord(
                algorithm, object, currentQuery, schemaNode, fieldName);
            // @formatter:on
        }
        // @formatter:off
        if (!MemoryIndexHandlerOnSingleIndex.class.isInstance(existingMemoryIndex) &&
                existingMemoryIndex != null) {
            // Only a single-index handler can take another scalar value; an existing
            // multiple-index handler is rejected.
            throw new IllegalStateException("Weird state");
        }
        // @formatter:on
        String value = extractStringValue(object, schemaNode);
        MemoryIndexHandlerOnSingleIndex createMemoryIndexHandlerForSingleValue;
        // An update adds the value as a new field on the existing index, and that index throws
        // IllegalStateException if the field is already there, so each field name can be filled
        // only once.
        if (existingMemoryIndex != null) {
            // @formatter:off
            createMemoryIndexHandlerForSingleValue = (MemoryIndexHandlerOnSingleIndex) 
                    updateMemoryIndexHandlerForSingleValue(
                            algorithm, value, currentQuery, 
                            (MemoryIndexHandlerOnSingleIndex) existingMemoryIndex);
            // @formatter:on
        } else {
            // @formatter:off
            createMemoryIndexHandlerForSingleValue = new MemoryIndexHandlerOnSingleIndex(
                    schemaNode, fieldName, value, algorithm, currentQuery);
            // @formatter:on
        }
        if (createMemoryIndexHandlerForSingleValue != null) {
            return createMemoryIndexHandlerForSingleValue;
        }
        return existingMemoryIndex;
    }


    /**
     * @param object
     * @param schemaNode
     * @return
     */
    private static String extractStringValue(Object object, SchemaNode schemaNode) {
        // Values without a schema node and String columns use String.valueOf; all other types
        // use formatToXsString.
        String result;
        // @formatter:off
        if (schemaNode == null || String.class.equals(
                schemaNode.getOccurrencesJavaClass())) {
            result = String.valueOf(object);
        } else {
            result = schemaNode.formatToXsString(object);
        }
        // @formatter:on
        return result;
    }


    /**
     * @param algorithm
     * @param value
     * @param currentQuery
     * @param existingMemoryIndex
     * @return
     */
    private static MemoryIndexHandler updateMemoryIndexHandlerForSingleValue(
            SearchAlgorithm algorithm, String value, TeseQuery currentQuery,
            MemoryIndexHandlerOnSingleIndex existingMemoryIndex) {
        SchemaNode schemaNode = algorithm.getSchemaNode();
        String fieldName = TeseSearchUtil.getInstance().normalizeColumnName(schemaNode);
        // With no schema node, the value is still added when the field name is "_COLUMN_"; in any
        // other such case the index is returned untouched.
        if (schemaNode == null && !"_COLUMN_".equals(fieldName)) {
            return existingMemoryIndex;
        }
        // @formatter:off
        existingMemoryIndex.updateMemoryIndex(
            schemaNode, fieldName, value, algorithm, currentQuery);
        // @formatter:on
        return existingMemoryIndex;
    }


    /**
     * @param algorithm
     * @param object
     * @param currentQuery
     * @param schemaNode
     * @param fieldName
     * @return
     */
    private static MemoryIndexHandlerOnMultipleIndexes createMemoryIndexHandlerForBestWord(
            SearchAlgorithm algorithm, Object object, TeseQuery currentQuery,
            SchemaNode schemaNode, String fieldName) {
        // Returns null, not an empty handler, when there is no column or the formatted value is
        // empty.
        if (schemaNode == null) {
            return null;
        }
        String value = extractStringValue(object, schemaNode);
        if (AddonStringUtils.isEmpty(value)) {
            return null;
        }
        // Each whitespace-separated token gets its own single index under the same field name; for
        // example, "red car" yields two indexes, and a search keeps the better of their two
        // scores.
        StringTokenizer st = new StringTokenizer(value);
        List<MemoryIndexHandler> handlers = new ArrayList<MemoryIndexHandler>();
        while (st.hasMoreTokens()) {
            String nextToken = st.nextToken();
            // @formatter:off
            MemoryIndexHandler memoryIndex = new MemoryIndexHandlerOnSingleIndex(
                    schemaNode, fieldName, nextToken, algorithm, currentQuery);
            // @formatter:on
            handlers.add(memoryIndex);
        }
        // @formatter:off
        return new MemoryIndexHandlerOnMultipleIndexes(handlers);
        // @formatter:on
    }


    /**
     * @param algorithm
     * @param object
     * @param currentQuery
     * @return
     */
    private static MemoryIndexHandlerOnMultipleIndexes createMemoryIndexHandlerForList(
            SearchAlgorithm algorithm, Object object, TeseQuery currentQuery) {
        List<MemoryIndexHandler> memoryIndexes = new ArrayList<MemoryIndexHandler>();
        // Each element goes back through createOrUpdateMemoryIndexHandler with no existing
        // handler, so nested lists become nested multiple-index handlers and best-word splitting
        // applies per element.
        for (Object value : (List<?>) object) {
            // @formatter:off
            MemoryIndexHandler memoryIndex =
                    createOrUpdateMemoryIndexHandler(
                        algorithm, value, currentQuery, null);
            // @formatter:on
            if (memoryIndex == null) {
                // Null elements, and elements whose handler comes back null, are skipped.
                continue;
            }
            memoryIndexes.add(memoryIndex);
        }
        // An empty result gives null so that the caller can keep its existing handler.
        if (!memoryIndexes.isEmpty()) {
            return new MemoryIndexHandlerOnMultipleIndexes(memoryIndexes);
        }
        return null;
    }


    /**
     * @param algorithm
     * @param table
     * @param teseQuery
     * @return
     */
    public static MemoryIndexHandler getReferencedMemoryIndexHandler(
            SearchAlgorithm algorithm, AdaptationTable table, TeseQuery teseQuery) {
        // Starts with no existing handler, so each call builds a fresh one.
        return getReferencedMemoryIndexHandler(algorithm, table, teseQuery, null);
    }


    /**
     * @param algorithm
     * @param table
     * @param teseQuery
     * @param existingMemoryIndex
     * @return
     */
    private static MemoryIndexHandler getReferencedMemoryIndexHandler(
            SearchAlgorithm algorithm, AdaptationTable table, TeseQuery teseQuery,
            MemoryIndexHandler existingMemoryIndex) {
        MemoryIndexHandler referenceIndex;
        // With a value filter, the record lookup is skipped and the query's own value is indexed.
        if (teseQuery.hasValueFilter()) {
            // @formatter:off
            return createOrUpdateMemoryIndexHandler(
                algorithm, teseQuery.getValue(), teseQuery,
                existingMemoryIndex);
            // @formatter:on
        }
        // With no primary key, or with no record for it, referenceIndex stays null and the query
        // value is used below.
        PrimaryKey primaryKey = teseQuery.getPrimaryKey();
        if (primaryKey == null) {
            referenceIndex = null;
        } else {
            // @formatter:off
            Adaptation record = table.lookupAdaptationByPrimaryKey(primaryKey);
            // The referenced record's value in the algorithm's column is indexed; a null column
            // value or an empty list gives null here.
            referenceIndex = record == null ? null : createOrUpdateMemoryIndexHandler(
                    algorithm, record.get(algorithm.getSchemaNode()), teseQuery,
                    existingMemoryIndex);
            // @formatter:on
        }
        // Because existingMemoryIndex is null on the public path, null here means nothing was
        // indexed from the record, so the query value is tried instead.
        if (referenceIndex == null) {
            // @formatter:off
            referenceIndex = createOrUpdateMemoryIndexHandler(
                    algorithm, teseQuery.getValue(), teseQuery,
                    existingMemoryIndex);
            // @formatter:on
        }
        return referenceIndex;
    }
}
