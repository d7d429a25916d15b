/*
 * Registers a table index under the add-on's module name, keyed by the bare policy code. For each
 * table it creates a MatchingTableIndexHandler from this definition and the in-memory definition
 * it wraps, and it keeps the predicate names for readers.
 */
package com.valbenia.addon.tese.core.memorymanager.cachedefinition;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.MatchingTableIndexHandler;
import com.valbenia.addon.tese.core.memorymanager.searching.PredicateName;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

import java.util.List;

public final class MatchingTableIndexDefinition extends AddonTableIndexDefinition
{
  private final InMemoryTableIndexDefinition localDefinition;

  private List<PredicateName> predicateNames;

  public MatchingTableIndexDefinition(InMemoryTableIndexDefinition localDefinition, List<PredicateName> predicateNames)
  {
    // The key is the policy code alone, so two definitions with the same policy code pass the same
    // key, while the FK and multi-hop variants append text to it.
    super("ebx-addon-tese", localDefinition.getPolicyCode());
    this.localDefinition = localDefinition;
    this.predicateNames = predicateNames;
  }

  public AddonTableIndex newTableIndex(AdaptationTable table)
  {
    return new MatchingTableIndexHandler(table, this, this.localDefinition);
  }

  public Object toStringDetail()
  {
    return "MatchingTableIndexDefinition";
  }

  public List<PredicateName> getPredicateNames()
  {
    return predicateNames;
  }
}
