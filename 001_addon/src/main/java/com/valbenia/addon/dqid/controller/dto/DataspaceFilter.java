/*
 * Base for dataspace-level filters: it fixes the type to ON_DATASPACE, gives no default dataset,
 * table or field, and rejects every dataset, table, field and record. A subclass supplies only
 * getDefaultDataspace and acceptDataspace, and FilterCatalogs registers this class for the
 * DATASPACE DEC type.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

public abstract class DataspaceFilter extends Filter {

  public final FilterType getFilterType() {
    return FilterType.ON_DATASPACE;
  }

  @Override
  protected final AdaptationName getDefaultDataset() {
    return null;
  }

  @Override
  protected final Path getDefaultTable() {
    return null;
  }

  @Override
  protected final Path getDefaultField() {
    return null;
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
  protected final boolean acceptField(SchemaNode field) {
    return false;
  }

  @Override
  protected final boolean acceptRecord(Adaptation record) {
    return false;
  }


}
