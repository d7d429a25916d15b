/*
 * A per-table index that caches one compiled script per record, keyed by primary key. loadIndex
 * builds the table's script structure (ScriptTableCache), then runs the inherited loading.
 * addToCache evaluates that structure on a record and stores the compiled result, which is why it
 * depends on loadIndex having run. getScript serves a cached script or compiles a fresh one that
 * is not stored.
 */
package com.valbenia.addon.common.script;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.common.CommonLogger;
import com.valbenia.addon.common.util.CommonTableIndex;
import com.valbenia.schema.index.AddonTableIndexDefinition;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class ScriptBeanCacheTableIndex extends CommonTableIndex {

  /**
   * Set only in loadIndex; addToCache and getScript dereference it, so they need loadIndex to have
   * run first.
   */
  private ScriptTableCache cache;
  private final Map<PrimaryKey, ScriptCompiler> scriptComplilerCache = new HashMap<>();

  /**
   * @param table table of the index
   * @param definition definition
   */
  public ScriptBeanCacheTableIndex(AdaptationTable table, AddonTableIndexDefinition definition) {
    super(table, definition);
  }

  @Override
  protected void clear() {
    // Drops only the compiled scripts; the table structure in cache is kept.
    this.scriptComplilerCache.clear();
  }

  @Override
  public void addToCache(Adaptation record) {
    String scriptBean = this.cache.evaluate(record.createValueContext());
    // Replaces any earlier script for the same primary key.
    this.scriptComplilerCache.put(record.getOccurrencePrimaryKey(), compile(scriptBean));
  }

  @Override
  public void removeFromCache(Adaptation record) {
    this.scriptComplilerCache.remove(record.getOccurrencePrimaryKey());
  }

  @Override
  public void loadIndex() {
    long start = System.currentTimeMillis();
    this.cache = new ScriptTableCache(getTable());
    if (CommonLogger.getLoggingCategory().isDebug()) {
      CommonLogger.getLoggingCategory()
          .debug("Time to generate Script Structure Cache for table ["
              + getTable().getTablePath().format() + "]:" + (System.currentTimeMillis() - start) + " ms.");
    }
    // The second log uses the same start time, so it reports the total time, including the
    // structure build.
    super.loadIndex();
    if (CommonLogger.getLoggingCategory().isDebug()) {
      CommonLogger.getLoggingCategory()
          .debug("Time to generate Record Structure Cache for table ["
              + getTable().getTablePath().format() + "]:" + (System.currentTimeMillis() - start) + " ms.");
    }
  }

  /**
   * Returns the cached compiled script of the record when allowed, otherwise compiles a new one.
   */
  public ScriptCompiler getScript(Record rec, boolean isUseCache) {
    ScriptCompiler compiler = this.scriptComplilerCache.get(rec.getPrimaryKeyObject());

    // With isUseCache false, or when the record has no entry, a new script is evaluated and
    // compiled each call and is not put in the map.
    if (isUseCache && compiler != null) {
      return compiler;
    }
    String scriptText = this.cache.evaluate(rec.getValueContext());

    return compile(scriptText);
  }

  protected ScriptCompiler compile(String scriptText) {
    // Appends "return obj; " so that running the compiled script yields the object the generated
    // statements built.
    Script script = new Script(null, scriptText + "return obj; ", new Date());
    return ScriptingManager.getInstance().compile(script);
  }
}
