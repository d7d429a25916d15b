/*
 * Collects transformed records grouped by table path, keeping tables in first-registration order;
 * initEmptyRecordSet registers a table up front, replacing any existing set, and addRecordSet
 * appends, creating the set on first use.
 */
package com.valbenia.addon.dint.service.transformation;

import com.valbenia.addon.dint.dataconnector.Record;
import com.valbenia.addon.dint.dataconnector.RecordSet;
import com.valbenia.addon.dint.service.dataconnector.RecordSetImpl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * DINT Transformer Result to Table path. 
 *
 */
public final class TransformerResult
{

    private final Map<String, RecordSetImpl> recordsByTablePath = new LinkedHashMap<>();

    void initEmptyRecordSet( String tablePath )
    {
        recordsByTablePath.put( tablePath, new RecordSetImpl() );
    }

    void addRecordSet( Record record, String tablePath )
    {
        recordsByTablePath.computeIfAbsent( tablePath, key -> new RecordSetImpl() ).addRecord( record );
    }

    public Map<String, ? extends RecordSet> getRecordsByTablePath()
    {
        // The map itself is returned, so callers see later additions.
        return recordsByTablePath;
    }

}
