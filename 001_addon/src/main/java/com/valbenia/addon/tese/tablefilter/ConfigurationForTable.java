package com.valbenia.addon.tese.tablefilter;

import com.onwbp.adaptation.AdaptationTable;

import java.util.List;

/**
 * Final bean storing both the definition of a table to watch for and the
 * field where Tese search must be performed.
 *
 */
public final class ConfigurationForTable {


  /** Adaptation table where data must be watched for.  */
  private final AdaptationTable table;
  /** List of fields which must be observed within the table. */
  private final List<FieldBean> fieldBeans;

  /**
   * Default constructor.
   * @param table not null {@link AdaptationTable} to watch for within this add-on.
   * @param fieldBeans fields which should be observed by Tese.
   */
  public ConfigurationForTable(final AdaptationTable table,
      final List<FieldBean> fieldBeans) {
    super();
    // Neither argument is checked for null. The list is kept by reference, so later changes by the
    // caller show through getFieldBeans().
    this.table = table;
    this.fieldBeans = fieldBeans;
  }

  /**
   * @return the table
   */
  public AdaptationTable getTable() {
    return this.table;
  }

  /** @return list of field beans. */
  public List<FieldBean> getFieldBeans() {
    return this.fieldBeans;
  }
}
