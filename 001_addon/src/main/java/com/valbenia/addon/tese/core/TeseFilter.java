/*
 * Filters candidates either by key or loaded record, or by a predicate string per table node;
 * getMode reports which style applies.
 */
package com.valbenia.addon.tese.core;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationTable;
import com.onwbp.adaptation.PrimaryKey;
import com.valbenia.schema.SchemaNode;

public interface TeseFilter {

  public boolean filter(AdaptationTable table, PrimaryKey primaryKey);

  public boolean filter(Adaptation record);

  public String getAcceptPredicate(SchemaNode tableNode);

  public TeseFilterMode getMode();
}
