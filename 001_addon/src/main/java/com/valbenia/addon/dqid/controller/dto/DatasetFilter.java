/*
 * Base for dataset-level filters: it fixes the type to ON_DATASET and seals the other levels. It
 * gives no default table or field and rejects every dataspace, table, field and record, so a
 * subclass supplies only getDefaultDataspace, getDefaultDataset and acceptDataset.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

public abstract class DatasetFilter extends Filter {

  public final FilterType getFilterType() {
    return FilterType.ON_DATASET;
  }

  @Override
  protected final Path getDefaultField() {
    return null;
  }

  @Override
  protected final boolean acceptDataspace(AdaptationHome home) {
    return false;
  }

  @Override
  protected final boolean acceptField(SchemaNode field) {
    return false;
  }

  @Override
  protected final Path getDefaultTable() {
    return null;
  }

  @Override
  protected final boolean acceptTable(AdaptationTable table) {
    return false;
  }

  @Override
  protected final boolean acceptRecord(Adaptation record) {
    return false;
  }
  
}
