/*
 * Registers a table index keyed by the policy code followed by a fixed suffix. It creates a
 * MultiHopTableIndexHandler for a table from this definition and its column list.
 */
package com.valbenia.addon.tese.core.memorymanager.cachedefinition;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.MultiHopTableIndexHandler;
import com.valbenia.schema.SchemaNode;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

import java.util.List;

public final class MultiHopTableIndexDefinition extends AddonTableIndexDefinition
{
  private final InMemoryTableIndexDefinition definition;

  private final List<SchemaNode> columns;

  /**
   * Serves as both the key suffix and the detail text, so for policy code "P1" the key is
   * "P1MultiHopTableIndexHandler".
   */
  private static final String STRING_DETAIL = "MultiHopTableIndexHandler";

  public MultiHopTableIndexDefinition(
    InMemoryTableIndexDefinition localDefinition, List<SchemaNode> columns)
  {
    super("ebx-addon-tese", localDefinition.getPolicyCode() + STRING_DETAIL);
    this.definition = localDefinition;
    // The column list is passed unchanged to each handler created.
    this.columns = columns;
  }

  public AddonTableIndex newTableIndex(
    AdaptationTable table)
  {
    return new MultiHopTableIndexHandler(table, this, this.columns);
  }

  public Object toStringDetail()
  {
    return STRING_DETAIL;
  }

  public InMemoryTableIndexDefinition getDefinition()
  {
    return this.definition;
  }
}
