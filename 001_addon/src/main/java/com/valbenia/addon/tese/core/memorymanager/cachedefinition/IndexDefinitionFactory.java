/*
 * Turns an index definition into the matching AddonTableIndexDefinition subtype.
 */
package com.valbenia.addon.tese.core.memorymanager.cachedefinition;

import com.valbenia.schema.index.AddonTableIndexDefinition;

public final class IndexDefinitionFactory
{
  public static AddonTableIndexDefinition getDefinition(IndexDefinition definition)
  {
    // Matching definitions are checked first and rebuilt from their in-memory definition and
    // predicate names. Tese definitions wrap the definition itself, and any other type, including
    // null, returns null.
    if (MatchingIndexDefinition.class.isInstance(definition))
    {
      MatchingIndexDefinition matchingDefinition = (MatchingIndexDefinition) definition;
      return new MatchingTableIndexDefinition(matchingDefinition.getTableIndexDefinition(), matchingDefinition.getPredicatedNames());
    }

    if(TeseIndexDefinition.class.isInstance(definition))
    {
      return new TeseTableIndexDefinition(definition);
    }
    return null;
  }
}
