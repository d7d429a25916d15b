/*
 * Holds the outcome of a search over a repository as three lookup maps and answers queries about
 * it at repository, dataspace, dataset, table and table-node level. Dataspace keys lead to dataset
 * names, dataset names lead to table paths, and resolved tables lead to their per-table results.
 * The dataspace and dataset queries walk that chain, turning each key into a live home, dataset
 * and table through the repository from the search context. Any step that fails to resolve is
 * skipped or ends the query with an empty list.
 */
package com.valbenia.addon.tese.search;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.GlobalSearchContext;
import com.valbenia.addon.tese.RepositorySearchResult;
import com.valbenia.addon.tese.TableSearchResult;
import com.valbenia.instance.HomeKey;
import com.valbenia.instance.Repository;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public final class RepositorySearchResultImpl implements RepositorySearchResult {

    private final GlobalSearchContext searchContext;
    /**
     * Each dataspace key lists the dataset names recorded for it.
     */
    private final Map<HomeKey, List<AdaptationName>> mapDataspaceDataset = new HashMap<>();
    /**
     * Keyed by dataset name alone, so the same dataset name in two dataspaces shares one list of
     * table paths.
     */
    private final Map<AdaptationName, List<Path>> mapDatasetTable = new HashMap<>();
    /**
     * Keys are resolved tables; the query methods find results only when getTable returns an
     * object equal to a stored key.
     */
    private final Map<AdaptationTable, TableSearchResult> mapTableResult = new HashMap<>();

    /**
     * Entries are copied into this object's own maps, so later changes to the caller's maps are
     * not seen here, though the lists inside them are shared. A null argument leaves the matching
     * map empty.
     */
    public RepositorySearchResultImpl(GlobalSearchContext searchContext, Map<HomeKey, List<AdaptationName>> mapDataspaceDataset,
            Map<AdaptationName, List<Path>> mapDatasetTable, Map<AdaptationTable, TableSearchResult> mapTableResult) {

        this.searchContext = searchContext;
        if (mapDataspaceDataset != null) {
            this.mapDataspaceDataset.putAll(mapDataspaceDataset);
        }
        if (mapDatasetTable != null) {
            this.mapDatasetTable.putAll(mapDatasetTable);
        }
        if (mapTableResult != null) {
            this.mapTableResult.putAll(mapTableResult);
        }
    }

    /**
     * Starts with all three maps empty, so the list queries return empty lists and getByTable
     * returns an empty result.
     */
    public RepositorySearchResultImpl(GlobalSearchContext searchContext) {
        this(searchContext, null, null, null);
    }

    /**
     * Returns every stored per-table result in a new list, in the hash map's unspecified order.
     */
    @Override
    public List<TableSearchResult> getByRepository() {

        if (mapTableResult == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(mapTableResult.values());
    }

    /**
     * Collects results for every table of every dataset listed under the dataspace. Example: key K
     * lists datasets A and B; A is not found in the home and is skipped; B has paths p1 and p2,
     * and only p2's table has a result, so the list holds that single result.
     */
    @Override
    public List<TableSearchResult> getByDataspace(HomeKey homeKey) {

        List<TableSearchResult> result = new ArrayList<>();
        if (homeKey == null) {
            return result;
        }

        Repository repository = getRepository();
        if (repository == null || mapDataspaceDataset == null || mapDatasetTable == null || mapTableResult == null) {
            return result;
        }

        List<AdaptationName> datasets = mapDataspaceDataset.get(homeKey);
        if (datasets == null || datasets.isEmpty()) {
            return result;
        }

        // Table paths become tables only through a dataset found in this home, so an unknown home
        // ends the query.
        AdaptationHome home = repository.lookupHome(homeKey);
        if (home == null) {
            return result;
        }

        for (AdaptationName datasetName : datasets) {
            Adaptation dataset = home.findAdaptationOrNull(datasetName);
            if (dataset == null) {
                continue;
            }

            List<Path> paths = mapDatasetTable.get(datasetName);
            if (paths == null || paths.isEmpty()) {
                continue;
            }

            for (Path path : paths) {
                AdaptationTable table = dataset.getTable(path);
                if (mapTableResult.containsKey(table)) {
                    result.add(mapTableResult.get(table));
                }
            }
        }

        return result;
    }

    /**
     * Same walk as getByDataspace, but for one dataset. Both keys must already be present in the
     * maps before the repository is consulted. The dataset name is checked against the dataset map
     * only, not against the dataspace's own list.
     */
    @Override
    public List<TableSearchResult> getByDataset(HomeKey homeKey, AdaptationName adaptationName) {

        List<TableSearchResult> result = new ArrayList<>();
        if (homeKey == null || adaptationName == null) {
            return result;
        }

        Repository repository = getRepository();
        if (repository == null || mapDataspaceDataset == null || mapDatasetTable == null || mapTableResult == null) {
            return result;
        }

        if (!mapDataspaceDataset.containsKey(homeKey) || !mapDatasetTable.containsKey(adaptationName)) {
            return result;
        }

        AdaptationHome home = repository.lookupHome(homeKey);
        if (home == null) {
            return result;
        }

        Adaptation dataset = home.findAdaptationOrNull(adaptationName);
        if (dataset == null) {
            return result;
        }

        List<Path> paths = mapDatasetTable.get(adaptationName);
        for (Path path : paths) {
            AdaptationTable table = dataset.getTable(path);
            if (mapTableResult.containsKey(table)) {
                result.add(mapTableResult.get(table));
            }
        }

        return result;
    }

    /**
     * Never returns null: a table with no recorded result gets a new result holding the table and
     * an empty list, and that result is not stored.
     */
    @Override
    public TableSearchResult getByTable(AdaptationTable table) {

        if (mapTableResult.containsKey(table)) {
            return mapTableResult.get(table);
        }
        return new TableSearchResultImpl(table, new ArrayList<>());
    }

    /**
     * Keeps every stored table whose schema node equals the given one, so one table definition
     * used in several datasets yields several results. Nothing is resolved through the repository
     * here, but without one the list is empty.
     */
    @Override
    public List<TableSearchResult> getByTableNode(SchemaNode tableNode) {

        List<TableSearchResult> result = new ArrayList<>();
        if (tableNode == null) {
            return result;
        }

        if (getRepository() == null || mapDataspaceDataset == null || mapDatasetTable == null || mapTableResult == null) {
            return result;
        }

        for (Entry<AdaptationTable, TableSearchResult> entry : mapTableResult.entrySet()) {
            if (entry.getKey().getTableNode().equals(tableNode)) {
                result.add(entry.getValue());
            }
        }

        return result;
    }

    /**
     * Returns the dataspace keys in a new list, in the map's iteration order.
     */
    @Override
    public List<HomeKey> getDataspaces() {

        if (mapDataspaceDataset != null && !mapDataspaceDataset.isEmpty()) {
            return new ArrayList<>(mapDataspaceDataset.keySet());
        }
        return new ArrayList<>();
    }

    /**
     * Returns the stored list itself, so callers share it with this object.
     */
    @Override
    public List<AdaptationName> getDatasets(HomeKey homeKey) {

        if (mapDataspaceDataset != null && !mapDataspaceDataset.isEmpty() && mapDataspaceDataset.containsKey(homeKey)) {
            return mapDataspaceDataset.get(homeKey);
        }

        return new ArrayList<>();
    }

    /**
     * Unlike getByDataset, this requires the dataset to be listed under the dataspace. It returns
     * every table at the recorded paths, whether or not that table has a search result, and drops
     * paths that do not resolve to a table.
     */
    @Override
    public List<AdaptationTable> getTables(HomeKey homeKey, AdaptationName adaptationName) {

        if (mapDataspaceDataset == null || mapDataspaceDataset.isEmpty() || mapDatasetTable == null || mapDatasetTable.isEmpty()) {
            return new ArrayList<>();
        }

        List<AdaptationName> adaptationNames = mapDataspaceDataset.get(homeKey);
        if (adaptationNames == null || adaptationNames.isEmpty() || !adaptationNames.contains(adaptationName)) {
            return new ArrayList<>();
        }

        List<Path> tablePaths = mapDatasetTable.get(adaptationName);
        if (tablePaths == null || tablePaths.isEmpty()) {
            return new ArrayList<>();
        }

        List<AdaptationTable> result = new ArrayList<>();
        Repository repository = getRepository();
        if (repository == null) {
            return result;
        }
        AdaptationHome home = repository.lookupHome(homeKey);
        if (home == null) {
            return result;
        }
        Adaptation dataset = home.findAdaptationOrNull(adaptationName);
        if (dataset == null) {
            return result;
        }

        for (Path tablePath : tablePaths) {
            AdaptationTable table = dataset.getTable(tablePath);
            if (table == null) {
                continue;
            }
            result.add(table);
        }

        return result;
    }

    /**
     * Null when there is no search context; every caller treats that as having nothing to resolve.
     */
    private Repository getRepository() {
        if (searchContext == null) {
            return null;
        }
        return searchContext.getRepository();
    }

}
