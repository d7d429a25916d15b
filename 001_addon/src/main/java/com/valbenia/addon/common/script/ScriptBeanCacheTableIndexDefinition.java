/*
 * Registers the script bean cache as an add-on table index definition and creates one
 * ScriptBeanCacheTableIndex per table.
 */
package com.valbenia.addon.common.script;

import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.index.AddonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

public final class ScriptBeanCacheTableIndexDefinition extends AddonTableIndexDefinition {

  public ScriptBeanCacheTableIndexDefinition() {
    super("ebx-addon-common", ScriptBeanCacheTableIndexDefinition.class.getName());
  }

  public AddonTableIndex newTableIndex(AdaptationTable table) {
    // Each call returns a new index bound to the given table and to this definition.
    return new ScriptBeanCacheTableIndex(table, this);
  }

  public Object toStringDetail() {
    return "[COMMON] Cache for table structure";
  }
}
