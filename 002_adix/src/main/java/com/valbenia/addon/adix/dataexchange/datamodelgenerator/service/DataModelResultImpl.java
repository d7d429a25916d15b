/*
 * Holds the outcome of a data-model run: per-path created and deleted record counts in
 * insertion-ordered maps, plus an optional exported file.
 */
package com.valbenia.addon.adix.dataexchange.datamodelgenerator.service;

import com.valbenia.addon.dml.DataModelResult;
import com.valbenia.schema.Path;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DataModelResultImpl implements DataModelResult {

    // It is needed to preserve the order
    private Map<Path, Integer> createdRecordMapping = new LinkedHashMap<>();

    private Map<Path, Integer> deletedRecordMapping = new LinkedHashMap<>();

    private File               exportedFile;

    public Map<Path, Integer> getCreatedRecordMapping() {
        return createdRecordMapping;
    }

    public Map<Path, Integer> getDeletedRecordMapping() {
        return deletedRecordMapping;
    }

    /**
     * Setters replace the map wholesale, so the caller's map and its ordering are used as they
     * are.
     */
    public void setCreatedRecordMapping(Map<Path, Integer> createdRecordMapping) {
        this.createdRecordMapping = createdRecordMapping;
    }

    public void setDeletedRecordMapping(Map<Path, Integer> deletedRecordMapping) {
        this.deletedRecordMapping = deletedRecordMapping;
    }

    /**
     * Only created records count, so a result with deletions but no creations still reports empty.
     */
    public boolean isEmpty() {
        return this.createdRecordMapping.isEmpty();
    }

    public void setExportedFile(File exportedFile) {
        this.exportedFile = exportedFile;
    }

    public File getExportedFile() {
        return this.exportedFile;
    }

}
