/*
 * Holds the configuration of one in-memory index: the queried columns, the filter columns that
 * partition records, case handling, null handling, raw nodes, predicate names, an FK source
 * column, a narrow-search flag and the configuration timestamp. The buildFilter methods turn a
 * record, a record before a change, or supplied values into a Filter whose strings follow the
 * order of filterNodes, so every caller sees the same slot order. When no filter node is set, the
 * record-based filters return null.
 */
package com.valbenia.addon.tese.core.memorymanager.cachedefinition;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.tese.core.TeseQuery;
import com.valbenia.addon.tese.core.common.NullValueFilterbyOption;
import com.valbenia.addon.tese.core.memorymanager.searching.Filter;
import com.valbenia.addon.tese.core.memorymanager.searching.PredicateName;
import com.valbenia.addon.utils.AddonStringUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.trigger.ValueChange;
import com.valbenia.schema.trigger.ValueChanges;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InMemoryTableIndexDefinition
{
  /**
   * Keyed by each query's column, so a second query on the same column replaces the first.
   */
  private final Map<SchemaNode, TeseQuery> indexedNodes = new HashMap<>();

  private final List<SchemaNode> filterNodes = new ArrayList<>();

  /**
   * When true, filter values are upper-cased, so "abc" and "ABC" give the same filter string. The
   * default is true.
   */
  private boolean ignoreCaseSensitive = true;

  private NullValueFilterbyOption nullValueFilterByOption = null;

  private String policyCode;

  private List<SchemaNode> rawNodes;

  private long lastConfigurationUpdate;

  private SchemaNode sourceColumnForFK;

  private List<PredicateName> predicateNames;

  private boolean narrowSearch = false;

  public InMemoryTableIndexDefinition(String name, long lastConfigurationUpdate)
  {
    this.policyCode = name;
    this.lastConfigurationUpdate = lastConfigurationUpdate;
  }

  /**
   * Uses the same encoding as buildFilter(Adaptation), except that nodes listed in changes use
   * their previous value.
   */
  public Filter buildFilter(ValueChanges changes, Adaptation record)
  {
    if(isUnfiltered())
    {
      return null;
    }

    String[] filter = new String[filterNodes.size()];
    int i = 0;
    for(SchemaNode node : filterNodes)
    {
      // Use the value before the change when the node was modified
      ValueChange change = changes.getChange(node.getPathInAdaptation());
      Object value;
      if (change==null)
      {
        value = record.get(node);
      } else
      {
        value = change.getValueBefore();
      }

      if(value==null)
      {
        // If the option reports isBothValueNullFalse, any null filter value makes the whole result
        // null instead of a filter. Otherwise the null is stored as Filter.NULL_VALUE.
        if(this.nullValueFilterByOption!=null && this.nullValueFilterByOption.isBothValueNullFalse())
        {
          return null;
        }
        else
        {
          filter[i]=Filter.NULL_VALUE;
        }
      }
      else
      {
        if(this.ignoreCaseSensitive)
        {
          // Each value is converted with the node's formatToXsString and then upper-cased when
          // ignoreCaseSensitive is true. For example, a value formatted as "Paris" becomes
          // "PARIS".
          filter[i]=node.formatToXsString(value).toUpperCase();
        }
        else
        {
          filter[i]=node.formatToXsString(value);
        }
      }
      ++i;
    }
    return new Filter(filter);
  }

  /**
   * Builds the filter from the record's current values, one string per filter node in list order.
   * Under the isBothValueNullFalse option, a single null value returns null.
   */
  public Filter buildFilter(Adaptation record)
  {
    if (isUnfiltered())
    {
      return null;
    }

    String[] filter = new String[filterNodes.size()];
    int i = 0;
    for(SchemaNode node : filterNodes)
    {
      Object value = record.get(node);

      if(value==null)
      {
        if(this.nullValueFilterByOption!=null && this.nullValueFilterByOption.isBothValueNullFalse())
        {
          return null;
        }
        else
        {
          filter[i]=Filter.NULL_VALUE;
        }
      }
      else
      {
        if(this.ignoreCaseSensitive)
        {
          filter[i]=node.formatToXsString(value).toUpperCase();
        }
        else
        {
          filter[i]=node.formatToXsString(value);
        }
      }
      ++i;
    }
    return new Filter(filter);
  }

  public boolean isUnfiltered()
  {
    return this.filterNodes.isEmpty();
  }

  public void setIsCaseIncentive(boolean isCaseIncentive)
  {
    this.ignoreCaseSensitive = isCaseIncentive;
  }

  public void setNullValueFilterByOption(NullValueFilterbyOption nullValueFilterbyOption)
  {
    this.nullValueFilterByOption = nullValueFilterbyOption;
  }

  public NullValueFilterbyOption getNullValueFilterByOption()
  {
    return this.nullValueFilterByOption;
  }

  /**
   * Rejects null but allows duplicates, so adding a node twice gives the filter two slots for it.
   */
  public boolean addFilterNode(SchemaNode node)
  {
    if (node == null)
    {
      throw new IllegalArgumentException("Filter node cannot be null");
    }

    return this.filterNodes.add(node);
  }

  public List<SchemaNode> getFilterNodes()
  {
    return this.filterNodes;
  }

  public Set<Map.Entry<SchemaNode, TeseQuery>> entrySet()
  {
    return this.indexedNodes.entrySet();
  }

  public void add(TeseQuery queryForIndexing)
  {
    this.indexedNodes.put(queryForIndexing.getColumn(), queryForIndexing);
  }

  public boolean isQueryNode(SchemaNode node)
  {
    return this.indexedNodes.keySet().contains(node);
  }

  public boolean isFilterNode(SchemaNode node)
  {
    return this.filterNodes.contains(node);
  }

  /**
   * Builds a filter from strings that are already formatted. Filter nodes missing from the map are
   * skipped and later values move up: with nodes A, B and C and a map holding A and C, the array
   * is [A, C, null]. A null or empty map gives a one-element filter holding an empty string
   * instead.
   */
  public Filter buildFilter(Map<SchemaNode, String> valueFilter)
  {
    if(valueFilter!=null && !valueFilter.isEmpty())
    {

      String[] filter = new String[this.filterNodes.size()];
      int index=0;
      String value;
      for(SchemaNode entry : this.filterNodes)
      {
        if(!valueFilter.containsKey(entry))
        {
          continue;
        }

        value = valueFilter.get(entry);
        // Values that AddonStringUtils reports as empty skip the upper-casing and are stored
        // unchanged.
        if(this.ignoreCaseSensitive && !AddonStringUtils.isEmpty(value))
        {
          filter[index++]=value.toUpperCase();
        }
        else
        {
          filter[index++]=value;
        }
      }
      return new Filter(filter);
    }
    return new Filter(new String[]{""});
  }

  public String getPolicyCode()
  {
    return this.policyCode;
  }

  public void setRawNodes(List<SchemaNode> rawNodes)
  {
    this.rawNodes = rawNodes;
  }

  public List<SchemaNode> getRawNodes()
  {
    return this.rawNodes;
  }

  public Map<SchemaNode, TeseQuery> getRawQueries()
  {
    return this.indexedNodes;
  }

  /**
   * Null is ignored. Each query is keyed by its column, so queries on the same column replace
   * earlier ones.
   */
  public void setRawQueries(List<TeseQuery> queries)
  {
    if(queries == null)
    {
      return;
    }

    for(TeseQuery query : queries)
    {
      this.indexedNodes.put(query.getColumn(), query);
    }
  }

  public boolean isCaseIncentive()
  {
    return ignoreCaseSensitive;
  }

  public long getLastConfigurationUpdate()
  {
    return this.lastConfigurationUpdate;
  }

  public void setLastConfigurationUpdate(long since)
  {
    this.lastConfigurationUpdate = since;
  }

  public SchemaNode getSourceColumnForFK()
  {
    return this.sourceColumnForFK;
  }

  public void setSourceColumnForFK(SchemaNode sourceColumnForFK)
  {
    this.sourceColumnForFK = sourceColumnForFK;
  }

  public List<PredicateName> getPredicateNames()
  {
    return this.predicateNames;
  }

  public void setPredicateNames(List<PredicateName> predicateNames)
  {
    this.predicateNames = predicateNames;
  }

  /**
   * Works like buildFilter(Map), but converts each object with toString and skips nodes whose
   * value is null, with the same packing of later values into earlier slots.
   */
  public Filter buildFilterFromObjects(Map<SchemaNode, Object> values) {
    if(values!=null && !values.isEmpty())
    {

      String[] filter = new String[this.filterNodes.size()];
      int index=0;
      String value;
      for(SchemaNode entry : this.filterNodes)
      {
        if(values.get(entry) == null)
        {
          continue;
        }

        value = values.get(entry).toString();
        if(this.ignoreCaseSensitive && !AddonStringUtils.isEmpty(value))
        {
          filter[index++]=value.toUpperCase();
        }
        else
        {
          filter[index++]=value;
        }
      }
      return new Filter(filter);
    }
    return new Filter(new String[]{""});
  }

  public boolean isNarrowSearch()
  {
    return narrowSearch;
  }

  public void setNarrowSearch(boolean narrowSearch)
  {
    this.narrowSearch = narrowSearch;
  }
}
