/*
 * Abstract description of an index source: its queries, its last data update time, its in-memory
 * table index definition and a list of primary keys named filterPK.
 */
package com.valbenia.addon.tese.core.memorymanager.cachedefinition;

import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseQuery;

import java.util.List;

public abstract class IndexDefinition
{

  public abstract List<TeseQuery> getQueries();

  public abstract void setQueries(List<TeseQuery> queries);

  public abstract long getLastDataUpdate();

  public abstract InMemoryTableIndexDefinition getInMemoryTableIndexDefinition();

  public abstract List<PrimaryKey> getFilterPK();
}
