/*
 * Base for field-level filters: it fixes the type to ON_FIELD, gives no default field, and rejects
 * every dataspace, dataset, table and record. That leaves getDefaultDataspace, getDefaultDataset,
 * getDefaultTable and acceptField to subclasses.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;

public abstract class FieldFilter extends Filter {

  public final FilterType getFilterType() {
    return FilterType.ON_FIELD;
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
  protected final boolean acceptDataset(Adaptation dataset) {
    return false;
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
