/*
 * Script-facing wrapper around one dataset that gives scripts its name, owner, module and data
 * model location as strings through Completion-marked getters.
 */
package com.valbenia.addon.common.script;

import com.onwbp.adaptation.Adaptation;

public final class Dataset {

  private final Adaptation dataset;

  public Dataset(Adaptation dataset) {
    this.dataset = dataset;
  }

  @Completion
  @SuppressWarnings("unused")
  public String getUniqueName() {
    return dataset.getAdaptationName().getStringName();
  }

  @Completion
  @SuppressWarnings("unused")
  public String getOwner() {
    // Owner and schema location are turned into text with their format methods.
    return dataset.getOwner().format();
  }

  @Completion
  @SuppressWarnings("unused")
  public String getModuleName() {
    return dataset.getModuleName();
  }

  @Completion
  @SuppressWarnings("unused")
  public String getDataModel() {
    return dataset.getSchemaLocation().format();
  }

}
