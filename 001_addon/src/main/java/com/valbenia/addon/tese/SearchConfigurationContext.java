/*
 * A mutable holder for a dataset, which stays null until setDataset is called.
 */
package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;

public class SearchConfigurationContext {

  private Adaptation dataset;

  public Adaptation getDataset()
  {
    return dataset;
  }

  public void setDataset(Adaptation dataset)
  {
    this.dataset = dataset;
  }
  
}
