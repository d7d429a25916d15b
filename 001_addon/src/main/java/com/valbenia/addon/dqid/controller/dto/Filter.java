/*
 * Contract for a filter: it names its level through getFilterType, offers a default dataspace,
 * dataset, table and field, and answers one accept question per level. The dataspace, dataset and
 * field subclasses make the methods outside their own level final, returning null or false, and
 * FilterCatalogs keys these classes by DEC type.
 */
package com.valbenia.addon.dqid.controller.dto;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationName;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.instance.HomeKey;
import com.valbenia.schema.Path;
import com.valbenia.schema.SchemaNode;

public abstract class Filter {

  public abstract FilterType getFilterType();

  protected abstract HomeKey getDefaultDataspace();
  protected abstract AdaptationName getDefaultDataset();
  protected abstract Path getDefaultTable();
  protected abstract Path getDefaultField();

  protected abstract boolean acceptDataspace(AdaptationHome dataspace);
  protected abstract boolean acceptDataset(Adaptation dataset);
  protected abstract boolean acceptTable(AdaptationTable table);
  protected abstract boolean acceptField(SchemaNode field);
  protected abstract boolean acceptRecord(Adaptation record);

}
