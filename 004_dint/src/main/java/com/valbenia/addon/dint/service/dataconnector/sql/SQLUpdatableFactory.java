/*
 * Maps an SQLWriteMode to a new SQLUpdatable for one table and field mapping; the single shared
 * instance holds no state.
 */
package com.valbenia.addon.dint.service.dataconnector.sql;

import com.valbenia.addon.dint.dataconnector.spec.SQLTargetTableSpec;
import com.valbenia.addon.dint.dataconnector.spec.SQLWriteMode;
import com.valbenia.addon.dint.schema.SQLField;

import java.util.List;

/**
 * Singleton.
 */
public final class SQLUpdatableFactory {
  private static final SQLUpdatableFactory INSTANCE = new SQLUpdatableFactory();

  private SQLUpdatableFactory() {
  }

  public static SQLUpdatableFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Returns a fresh mode object on every call, because modes such as replace-all keep a record
   * buffer for each write.
   */
  public SQLUpdatable getUpdatable(SQLWriteMode mode, SQLTargetTableSpec spec, List<SQLField> fields) {
    switch (mode) {
      case INSERT_ONLY:
        return new SQLInsertOnlyMode(spec, fields);
      case UPDATE_OR_INSERT:
        return new SQLUpdateOrInsertMode(spec, fields);
      case UPDATE_ONLY:
        return new SQLUpdateOnlyMode(spec, fields);
      case DELETE_ONLY:
        return new SQLDeleteOnlyMode(spec, fields);
      case REPLACE_ALL_CONTENT:
        return new SQLReplaceAllContentMode(spec, fields);
      default:
        // A write mode that has no case here fails fast with IllegalArgumentException instead of
        // returning null.
        throw new IllegalArgumentException("=== SQLWriterMode.getWriterMode(), not support sql writer mode: " + mode);
    }
  }
}
