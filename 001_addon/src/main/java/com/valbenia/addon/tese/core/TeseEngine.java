/*
 * Declares the search engine operations: loading an index cache for a table under an
 * IndexDefinition, running queries under a TeseConfiguration, storing raw table values through a
 * returned handler, listing primary keys for a numbered cluster, and fetching a table index.
 * TeseEngineProvider hands out a TeseSearchEngine as this type.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.memorymanager.cachedefinition.IndexDefinition;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.RawTableIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.indexing.index.TableIndex;

import java.util.List;

public interface TeseEngine {
  public void loadCache(AdaptationTable table, IndexDefinition indexDefinition);

  public TeseSearchResult search(TeseConfiguration configuration, List<TeseQuery> queries);

  public RawTableIndexHandler storeTableRawValue(AdaptationTable table);

  public List<PrimaryKey> getAllRecordsInCluster(AdaptationTable currentTable, Integer i);

  public List<PrimaryKey> getAllActiveRecordsInCluster(AdaptationTable currentTable, Integer i);

  /** Retrieve table index */
  public TableIndex getTableIndex(TeseConfiguration configuration);
  
}
