/*
 * Registers a table index under the add-on's module name, keyed by the policy code joined with the
 * formatted schema path of the FK source column. It creates an FKTableIndexHandler for a table and
 * exposes the wrapped definition.
 */
package com.valbenia.addon.tese.core.memorymanager.cachedefinition;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.tese.core.memorymanager.indexing.handler.FKTableIndexHandler;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

public final class FKTableIndexDefinition extends AddonTableIndexDefinition
{
  private final InMemoryTableIndexDefinition definition;

  public FKTableIndexDefinition(
    InMemoryTableIndexDefinition localDefinition)
  {
    // The source column must already be set on the local definition, because a null column makes
    // this line throw NullPointerException.
    super("ebx-addon-tese", localDefinition.getPolicyCode() + localDefinition.getSourceColumnForFK().getPathInSchema().format());
    this.definition = localDefinition;
  }

  public AddonTableIndex newTableIndex(
    AdaptationTable table)
  {
    return new FKTableIndexHandler(table, this);
  }

  public Object toStringDetail()
  {
    return "FKTableIndexHandler";
  }

  public InMemoryTableIndexDefinition getDefinition()
  {
    return this.definition;
  }
}
