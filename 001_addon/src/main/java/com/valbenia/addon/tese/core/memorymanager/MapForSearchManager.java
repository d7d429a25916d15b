/*
 * A per-search cache shared by the search steps. It holds the table index, the results of standard
 * queries per column, base scores per column and algorithm for a first and a second search pass,
 * and programmatic permission flags per column. Base scores are keyed first by column, then by the
 * string that TeseSearchUtil.getAlgorithmIdentify gives for the comparator, so two comparators
 * with the same identifier share one entry. Getters return the live maps, so callers change the
 * cache directly.
 */
package com.valbenia.addon.tese.core.memorymanager;

import com.valbenia.addon.tese.SearchComparator;
import com.valbenia.addon.tese.core.MapSetBuilder;
import com.valbenia.addon.tese.core.TeseSearchResult;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;
import com.valbenia.schema.SchemaNode;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MapForSearchManager {

    /**
     * Unset until setTableIndex is called, so getTableIndex returns null before then.
     */
    private TableIndex tableIndex;

    /**
     * A LinkedHashMap, so iteration follows the order in which columns were first put.
     */
    private final Map<SchemaNode, TeseSearchResult> resultsForStandardQueries = new LinkedHashMap<SchemaNode, TeseSearchResult>();

    /**
     * The inner map for each column is keyed by algorithm identifier; the second-pass map below
     * has the same layout but is filled separately.
     */
    private final Map<SchemaNode, Map<String, BaseScore>> baseScoresFirstSearch =
            MapSetBuilder.get().<SchemaNode, BaseScore> getMapValuesAsMap();

    private final Map<SchemaNode, Map<String, BaseScore>> baseScoresSecondSearch =
            MapSetBuilder.get().<SchemaNode, BaseScore> getMapValuesAsMap();

    private final Map<SchemaNode, Boolean> programmaticPermissions =
            MapSetBuilder.get().<SchemaNode, Boolean> getMap();

    /**
     * Created with the manager and never replaced, so every caller of getSearchSearchResult shares
     * the same result object.
     */
    private final TeseSearchResult searchResult = new TeseSearchResult();


    public TeseSearchResult getSearchSearchResult() {
        return searchResult;
    }


    /**
     * @return the results
     */
    public Map<SchemaNode, TeseSearchResult> getResultsForStandardQueries() {
        return resultsForStandardQueries;
    }


    /**
     * @return the baseScores
     */
    public Map<SchemaNode, Map<String, BaseScore>> getBaseScoresFirstSearch() {
        return baseScoresFirstSearch;
    }


    /**
     * @return the baseScoresSecondSearch
     */
    public Map<SchemaNode, Map<String, BaseScore>> getBaseScoresSecondSearch() {
        return baseScoresSecondSearch;
    }


    public void putBaseScoresFirstSearch(SchemaNode column, BaseScore score,
            SearchComparator algorithm) {
        // Reuses the column's inner map when it exists, so scores of other algorithms for that
        // column are kept; putting the same algorithm again replaces its earlier BaseScore.
        Map<String, BaseScore> mapBaseScore = baseScoresFirstSearch.containsKey(column)
                ? baseScoresFirstSearch.get(column)
                : new HashMap<String, BaseScore>();
        mapBaseScore.put(TeseSearchUtil.getInstance().getAlgorithmIdentify(algorithm),
                score);
        baseScoresFirstSearch.put(column, mapBaseScore);
    }


    public void putBaseScoresSecondSearch(SchemaNode column, BaseScore score,
            SearchComparator algorithm) {
        // Same merge rule as the first pass, applied to the second-pass map.
        Map<String, BaseScore> mapBaseScore = baseScoresSecondSearch.containsKey(column)
                ? baseScoresSecondSearch.get(column)
                : new HashMap<String, BaseScore>();
        mapBaseScore.put(TeseSearchUtil.getInstance().getAlgorithmIdentify(algorithm),
                score);
        baseScoresSecondSearch.put(column, mapBaseScore);
    }


    public boolean containColumnAndAlgorithmFirstSearch(SchemaNode column,
            SearchComparator algorithm) {
        // Returns false instead of failing when the column has no inner map yet.
        if (!baseScoresFirstSearch.containsKey(column)) {
            return false;
        }
        return baseScoresFirstSearch.get(column).containsKey(
                TeseSearchUtil.getInstance().getAlgorithmIdentify(algorithm));
    }


    public boolean containColumnAndAlgorithmSecondSearch(SchemaNode column,
            SearchComparator algorithm) {
        if (!baseScoresSecondSearch.containsKey(column)) {
            return false;
        }
        return baseScoresSecondSearch.get(column)
                .containsKey(TeseSearchUtil.getInstance().getAlgorithmIdentify(algorithm));
    }


    public BaseScore getBaseScoresFirstSearch(SchemaNode column,
            SearchComparator algorithm) {
        // Returns null both when the column or algorithm is absent and when a null BaseScore was
        // stored under that key.
        if (containColumnAndAlgorithmFirstSearch(column, algorithm)) {
            return baseScoresFirstSearch.get(column).get(
                    TeseSearchUtil.getInstance().getAlgorithmIdentify(algorithm));
        }
        return null;
    }


    public BaseScore getBaseScoresSecondSearch(SchemaNode column,
            SearchComparator algorithm) {
        if (containColumnAndAlgorithmSecondSearch(column, algorithm)) {
            return baseScoresSecondSearch.get(column).get(
                    TeseSearchUtil.getInstance().getAlgorithmIdentify(algorithm));
        }
        return null;
    }


    /**
     * @return the programmaticPermissions
     */
    public Map<SchemaNode, Boolean> getProgrammaticPermissions() {
        return programmaticPermissions;
    }


    /**
     * @return the tableIndex
     */
    public TableIndex getTableIndex() {
        return tableIndex;
    }


    /**
     * @param tableIndex the tableIndex to set
     */
    public void setTableIndex(TableIndex tableIndex) {
        this.tableIndex = tableIndex;
    }
}
