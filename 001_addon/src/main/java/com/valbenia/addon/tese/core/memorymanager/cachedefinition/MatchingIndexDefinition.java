/*
 * Captures a matching configuration and, in the constructor, builds an
 * InMemoryTableIndexDefinition from it. That inner definition holds the non-relation queries,
 * filter nodes, raw nodes, predicate names, case and null options, and a timestamp taken from the
 * update time. Two getters return that same inner object, and setNarrowSearch writes through to
 * it.
 */
package com.valbenia.addon.tese.core.memorymanager.cachedefinition;

import com.onwbp.adaptation.AdaptationReference;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.common.NullValueFilterbyOption;
import com.valbenia.addon.tese.core.memorymanager.searching.PredicateName;
import com.valbenia.instance.BranchKey;
import com.valbenia.schema.SchemaNode;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public final class MatchingIndexDefinition extends IndexDefinition
{
  private final InMemoryTableIndexDefinition tableIndexDefinition;

  private final List<PredicateName> predicatedNames;

  private final List<TeseQuery> queries;

  private final BranchKey dqConfigBranch;

  private final AdaptationTable dqMatchingTable;

  private final Date lastUpdateTime;

  private final List<PrimaryKey> filterPK;

  private final List<SchemaNode> filterbyNodes;


  public MatchingIndexDefinition(
    BranchKey dqConfigBranch,
    AdaptationReference dqConfigInstance,
    AdaptationTable dqMatchingTable,
    List<TeseQuery> queries,
    List<PredicateName> predicatedNames,
    List<SchemaNode> filterbyNodes,
    List<SchemaNode> rawNodes,
    List<PrimaryKey> filterPK,
    Date lastUpdateTime,
    String name,
    boolean isIgnoreCaseSentive,
    NullValueFilterbyOption nullValueFilterbyOption)
  {
    this.dqConfigBranch = dqConfigBranch;
    this.dqMatchingTable = dqMatchingTable;
    // A null update time falls back to the current time, so the inner definition always gets a
    // timestamp; a null date at construction yields the construction instant in milliseconds.
    if(lastUpdateTime!=null)
    {
      this.lastUpdateTime = lastUpdateTime;
    } else
    {
      this.lastUpdateTime = GregorianCalendar.getInstance().getTime();
    }
    // The name becomes the inner definition's policy code, which MatchingTableIndexDefinition uses
    // as its index key.
    this.tableIndexDefinition = new InMemoryTableIndexDefinition(name, this.lastUpdateTime.getTime());
    this.tableIndexDefinition.setIsCaseIncentive(isIgnoreCaseSentive);
    this.tableIndexDefinition.setNullValueFilterByOption(nullValueFilterbyOption);
    this.tableIndexDefinition.setPredicateNames(predicatedNames);
    this.tableIndexDefinition.setRawNodes(rawNodes);

    // Relation queries are not indexed in memory
    for(TeseQuery query : queries)
    {
      // Relation queries still stay in the list that getQueries returns; only the inner definition
      // leaves them out.
      if(!query.isForRelationWithJoinTable() && !query.isForRelationWithoutJoinTable())
      {
        this.tableIndexDefinition.add(query);
      }
    }

    this.filterbyNodes = filterbyNodes;
    // filterbyNodes must be non-null and hold no null node, since addFilterNode throws
    // IllegalArgumentException on null. Their order fixes the order of the filter strings.
    for (SchemaNode node : filterbyNodes)
    {
      this.tableIndexDefinition.addFilterNode(node);
    }
    this.predicatedNames = predicatedNames;
    this.queries = queries;
    this.filterPK = filterPK;
  }

  public InMemoryTableIndexDefinition getTableIndexDefinition()
  {
    return this.tableIndexDefinition;
  }

  public List<PredicateName> getPredicatedNames()
  {
    return this.predicatedNames;
  }

  @Override
  public List<TeseQuery> getQueries()
  {
    return this.queries;
  }

  @Override
  public void setQueries(List<TeseQuery> queries)
  {

  }

  public BranchKey getMatchingConfigBranch()
  {
    return this.dqConfigBranch;
  }

  public AdaptationTable getMatchingConfigTable()
  {
    return this.dqMatchingTable;
  }

  @Override
  public long getLastDataUpdate()
  {
    if(this.lastUpdateTime!=null)
    {
      return this.lastUpdateTime.getTime();
    }
    else
    {
      return GregorianCalendar.getInstance().getTimeInMillis();
    }
  }

  public List<SchemaNode> getFilterbyNodes()
  {
    return this.filterbyNodes;
  }

  @Override
  public InMemoryTableIndexDefinition getInMemoryTableIndexDefinition()
  {
    return this.tableIndexDefinition;
  }

  @Override
  public List<PrimaryKey> getFilterPK()
  {
    return this.filterPK;
  }

  /**
   * Writes through to the inner definition, so later reads of isNarrowSearch on
   * getTableIndexDefinition() see the change.
   */
  public void setNarrowSearch(boolean narrowSearch)
  {
    this.tableIndexDefinition.setNarrowSearch(narrowSearch);
  }

}
