/*
 * Wraps a fixed predicate string as a TeseFilter in PREDICATE mode, handing the same string back
 * for any table node.
 */
package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.addon.tese.core.TeseFilter;
import com.valbenia.addon.tese.core.TeseFilterMode;
import com.valbenia.schema.SchemaNode;

public final class XPathTeseFilter implements TeseFilter {

  private final String predicate;

  public XPathTeseFilter(String predicate) {
    this.predicate = predicate;
  }

  @Override
  public boolean filter(AdaptationTable table, PrimaryKey primaryKey) {
    // Both record-level checks return false whatever the input, so filtering comes only through
    // the predicate text.
    return false;
  }

  @Override
  public boolean filter(Adaptation record) {
    return false;
  }

  @Override
  public String getAcceptPredicate(SchemaNode tableNode) {
    return this.predicate;
  }

  @Override
  public TeseFilterMode getMode() {
    return TeseFilterMode.PREDICATE;
  }

}
