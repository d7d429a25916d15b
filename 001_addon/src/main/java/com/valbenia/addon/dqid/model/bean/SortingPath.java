/*
 * Collects sort paths, each with a direction, and turns them into request sort criteria, with sort
 * priority following the order in which paths were first added.
 */
package com.valbenia.addon.dqid.model.bean;

import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.schema.Path;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class SortingPath {
    /**
     * Putting a path that is already present changes only its direction, not its place; remove it
     * first to move it to the end.
     */
    private final Map<Path, Boolean> sortingPaths = new LinkedHashMap<>();
    
    public void putSortingPath(final Path pPath, final boolean pIsASC) {
        this.sortingPaths.put(pPath, pIsASC);
    }
    public void removeSortingPath(final Path pPath) {
        this.sortingPaths.remove(pPath);
    }
    public void reset() {
        this.sortingPaths.clear();
    }
    
    protected RequestSortCriteria getMappingSorting() {

        // Built fresh on each call; an empty map yields criteria with no entries.
        final RequestSortCriteria sortCriteria = new RequestSortCriteria();
        for (final Iterator<Map.Entry<Path, Boolean>> iterator = sortingPaths.entrySet().iterator(); iterator.hasNext();) {
            final Map.Entry<Path, Boolean> entry = iterator.next();
            sortCriteria.add(entry.getKey(), entry.getValue());
        }
        return sortCriteria;
    }
}
