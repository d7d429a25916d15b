/*
 * Runs quick searches with highlighting enabled, either in one pass over several datasets or table
 * by table for one table path. searchGlobal builds a multi-dataset spec from the context objects,
 * runs it through executeQuickSearchonMultipleDataset and stores a non-empty result in the
 * session. filteringTab searches each table registered under a path instead. It limits the fields
 * to the table's search template and, when any are given, to the selected fields, and keeps one
 * result set per table.
 */
package com.valbenia.addon.tese.search;

import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.common.TeseLogger;
import com.valbenia.addon.tese.model.ContextObject;
import com.valbenia.addon.tese.model.RecursiveDataObject;
import com.valbenia.addon.tese.search.ebx6.SearchResultGlobal;
import com.valbenia.addon.tese.search.ebx6.SearchResultGlobalFilter;
import com.valbenia.addon.tese.search.ebx6.TableContext;
import com.valbenia.addon.tese.util.TeseSearchUtil;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;
import com.valbenia.search.HighlightSettings;
import com.valbenia.search.MultiDatasetSearchSpec;
import com.valbenia.search.QuickSearch;
import com.valbenia.search.ResultSet;
import com.valbenia.search.TableSearchSpec;
import com.valbenia.search.template.SearchTemplateHelper;
import com.valbenia.search.template.SearchTemplateKey;
import com.valbenia.service.OperationException;
import com.valbenia.service.Session;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.stream.Collectors;

public final class SearchEngine {

    /**
     * Each context object adds its dataset with its template key parsed from a string. When
     * nothing matches it returns false and sets no session attribute; otherwise the result is
     * stored under "all" and it returns true.
     */
    public static boolean searchGlobal(Set<ContextObject> contextObjects, Session session, String keyword) throws OperationException {

        MultiDatasetSearchSpec spec = MultiDatasetSearchSpec.create(keyword, session);
        spec.setHighlightSettings(HighlightSettings.enabled());

        for (ContextObject contextObject : contextObjects) {
            spec.addDataset(contextObject.getDataset(), SearchTemplateKey.parse(contextObject.getSearchTemplate()));
        }

        // No dataspace objects or template fields are passed, so both stay null on the global
        // result.
        SearchResultGlobal tabAll = executeQuickSearchonMultipleDataset(spec, null, null);

        if (tabAll.isEmpty()) {
            return false;
        }

        session.setAttribute("all", tabAll);

        return true;
    }

    /**
     * Runs the query once and records the result set, an iterator over it and its size, so callers
     * page through the iterator without running the search again. Any failure is logged and
     * rethrown inside an OperationException carrying the same message.
     */
    public static SearchResultGlobal executeQuickSearchonMultipleDataset(MultiDatasetSearchSpec datasetSearchSpec,
            Map<AdaptationHome, RecursiveDataObject> dataspaceObjects, Set<SchemaNode> fieldsInTemplateForTables)
            throws OperationException {

        SearchResultGlobal searchResultForTab = new SearchResultGlobal();

        try {
            ResultSet results = QuickSearch.onMultipleDatasets(datasetSearchSpec).execute();

            searchResultForTab.setResultSet(results);
            searchResultForTab.setIterator(results.iterator());
            searchResultForTab.setTotalRecord(results.size());
            searchResultForTab.setDataspaceObjects(dataspaceObjects);
            searchResultForTab.setFieldsInTemplateForTable(fieldsInTemplateForTables);

            return searchResultForTab;
        } catch (Exception ex) {
            ex.printStackTrace();
            TeseLogger.getLoggingCategory().error(ex.getMessage(), ex);
            throw OperationException.createError(ex.getMessage(), ex);
        }
    }

    /**
     * Returns null when no table context is registered under the path. One table can appear in
     * several contexts with different templates; each is searched, and for each table the context
     * with the most matches wins.
     */
    public static SearchResultGlobalFilter filteringTab(Set<ContextObject> contextObjects, Session session, String keyword, String tablePath,
            Set<Path> selectedFields) {
        Map<String, Set<TableContext>> tableContexts = TeseSearchUtil.getInstance().getTableSearchContexts(contextObjects);
        Set<TableContext> tableContextSet = tableContexts.get(tablePath);

        if (tableContextSet == null || tableContextSet.isEmpty()) {
            return null;
        }

        SearchResultGlobalFilter globalResultFilter = new SearchResultGlobalFilter();
        Map<AdaptationTable, ResultSet> results = new HashMap<>();

        for (TableContext tableContext : tableContextSet) {

            AdaptationTable adaptationTable = tableContext.getAdaptationTable();
            // Set on every pass, so after the loop it holds the last table visited in the set's
            // iteration order.
            globalResultFilter.setFilteringTable(adaptationTable);

            SchemaNode tableNode = adaptationTable.getTableNode();
            // A context whose template covers no fields of this table is skipped before any search
            // runs.
            Set<SchemaNode> fields = SearchTemplateHelper.getFieldsInTemplateForTable(tableContext.getTemplateKey(), tableNode);

            if (fields.isEmpty()) {
                continue;
            }

            // An empty selection searches all template fields; otherwise only fields that are both
            // in the template and selected are searched.
            if (!selectedFields.isEmpty()) {
                // selectedFields contains paths; so convert paths to schemanodes
                Set<SchemaNode> selectedNodes = selectedFields.stream().map(tableNode::getNode).collect(Collectors.toSet());
                fields.retainAll(selectedNodes);
            }

            TableSearchSpec tableSearchSpec = TableSearchSpec.create(adaptationTable, fields, keyword, session, tableContext.getTemplateKey());
            tableSearchSpec.setHighlightSettings(HighlightSettings.enabled());
            ResultSet resultsOnTable = QuickSearch.onTable(tableSearchSpec).execute();

            if (results.containsKey(adaptationTable)) {
                ResultSet resultInMap = results.get(adaptationTable);
                // On a tie or fewer matches the earlier result set stays. Example: one context
                // matched 3 records and a later one 7; the 7 replaces the 3 and the total grows by
                // 7 - 3 = 4, so the total still equals the sum of the kept sets. Fields of a
                // replaced context stay in the shared field set.
                if (resultInMap.size() >= resultsOnTable.size()) {
                    continue;
                } else {
                    results.put(adaptationTable, resultsOnTable);

                    globalResultFilter.getFieldsInTemplateForTable().addAll(fields);

                    globalResultFilter.setTotalRecord(globalResultFilter.getTotalRecord() + resultsOnTable.size() - resultInMap.size());
                }
            } else {
                results.put(adaptationTable, resultsOnTable);

                globalResultFilter.getFieldsInTemplateForTable().addAll(fields);

                globalResultFilter.setTotalRecord(globalResultFilter.getTotalRecord() + resultsOnTable.size());
            }
        }

        // Copies the kept result sets into an array, one per distinct table, in the hash map's
        // iteration order.
        Set<Entry<AdaptationTable, ResultSet>> entrySet = results.entrySet();
        ResultSet[] resultSets = new ResultSet[entrySet.size()];

        int i = 0;

        for (Entry<AdaptationTable, ResultSet> entry : entrySet) {
            resultSets[i] = entry.getValue();
            i++;
        }

        globalResultFilter.setResultSet(resultSets);
        return globalResultFilter;

    }
}
