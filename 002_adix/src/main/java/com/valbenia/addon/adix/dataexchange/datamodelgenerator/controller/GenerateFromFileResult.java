package com.valbenia.addon.adix.dataexchange.datamodelgenerator.controller;

import com.valbenia.schema.Path;

import java.util.HashMap;
import java.util.Map;

/**
 * Responsibility: Track created and deleted records during import processing.
 * 
 * This class maintains mappings that track:
 * - Created records: Maps primary key paths of tables to record counts
 * - Deleted records: Maps primary key paths of tables to record counts
 */
public final class GenerateFromFileResult
    {
    /**
     * The setters replace the maps wholesale. The getters return the live maps, so callers can
     * update counts in place.
     */
    private Map<Path, Integer> createdRecordMapping;
    private Map<Path, Integer> deletedRecordMapping;
    
    /**
     * Default constructor.
     */
    public GenerateFromFileResult()
        {
        this.createdRecordMapping = new HashMap<Path, Integer>();
        this.deletedRecordMapping = new HashMap<Path, Integer>();
        }
    
    /**
     * Get created records included.
     * @return Key is primarykey path of table and value is number of created records.
     */
    public Map<Path, Integer> getCreatedRecordMapping()
        {
        return createdRecordMapping;
        }
    
    /**
     * Get deleted records included.
     * @return Key is primarykey path of table and value is number of deleted records
     */
    public Map<Path, Integer> getDeletedRecordMapping()
        {
        return deletedRecordMapping;
        }
    
    /**
     * Set mapping of created records when have been exectuted procedure.
     * @param dMap Key is primarykey path of table and value is number of created records.
     */
    public void setCreatedRecordMapping(Map<Path, Integer> dMap)
        {
        // dMap must not be null, since isEmpty dereferences the created map.
        this.createdRecordMapping = dMap;
        }
    
    /**
     * Set mapping of deleted records when have been exectuted procedure.
     * @param dMap Key is primarykey path of table and value is number of deleted records.
     */
    public void setDeletedRecordMapping(Map<Path, Integer> dMap)
        {
        this.deletedRecordMapping = dMap;
        }
    
    /**
     * Is empty of result.
     * @return True: Created records mapping is empty, otherwise false.
     */
    public boolean isEmpty()
        {
        // Only created records count. A result holding deletions but no creations reports empty.
        return createdRecordMapping.isEmpty();
        }
    }
