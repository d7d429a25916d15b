/*
 * Registers a table index under a module name and unique key supplied by the caller, and creates a
 * RawTableIndexHandler for each table it is asked to index. Unlike the other definitions here, it
 * carries no in-memory definition.
 */
package com.valbenia.addon.tese.core.memorymanager.cachedefinition;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.RawTableIndexHandler;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

public final class RawTableIndexDefinition extends AddonTableIndexDefinition
{
  public RawTableIndexDefinition(String moduleName, String uniqueKey)
  {
    super(moduleName, uniqueKey);
  }

  public AddonTableIndex newTableIndex(
    AdaptationTable table)
  {
    return new RawTableIndexHandler(table, this);
  }

  public Object toStringDetail()
  {
    return "RawTableIndexDefinition";
  }
}
