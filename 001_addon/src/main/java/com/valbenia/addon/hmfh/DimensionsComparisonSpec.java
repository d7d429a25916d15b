/*
 * Immutable holder of a comparison request, read by DimensionsComparison.getComparisonService to
 * build the service URI.
 */
package com.valbenia.addon.hmfh;

import com.onwbp.adaptation.Adaptation;

/**
 * Specification of comparing dimension(s) of a source dataset against those of a target dataset
 * 
 */
public final class DimensionsComparisonSpec
{
  private final Adaptation sourceDataset;
  private final Adaptation targetDataset;
  private final String application;
  private final String dimension;
  private final NumberOfComparingItemsPerPage itemsPerPage;
  
  /**
   * No argument is checked: getComparisonService dereferences both datasets and the items-per-page
   * value, so a null for any of them fails there with a NullPointerException, while a null
   * application or dimension is appended as the text null.
   */
  public DimensionsComparisonSpec(Adaptation sourceDataset,
      Adaptation targetDataset, String application, String dimension, NumberOfComparingItemsPerPage itemPerPage)
  {
    this.sourceDataset = sourceDataset;
    this.targetDataset = targetDataset;
    this.application = application;
    this.dimension = dimension;
    this.itemsPerPage = itemPerPage;
  }
  
  public Adaptation getSourceDataset()
  {
    return sourceDataset;
  }
  
  public Adaptation getTargetDataset()
  {
    return targetDataset;
  }
  
  public String getApplication()
  {
    return application;
  }
  
  public String getDimension()
  {
    return dimension;
  }

  public NumberOfComparingItemsPerPage getNumberOfItemsPerPage()
  {
    return this.itemsPerPage;
  }
}
