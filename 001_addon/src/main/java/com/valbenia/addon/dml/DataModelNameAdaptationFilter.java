package com.valbenia.addon.dml;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationFilter;

/**
 * Define a filter in OOTB data model as data. The filter utilizes the data model name to search for
 * data.
 * 
 *
 */
public final class DataModelNameAdaptationFilter implements AdaptationFilter
{
  /** Name of data model which will be used to filter. */
  private final String dataModelName;

  /**
   * Initiate new instance with regard to data model name.
   * 
   * @param dataModelName name of data model which will be used to filter
   */
  public DataModelNameAdaptationFilter(
    String dataModelName)
  {
    // Null is replaced so accept never calls equals on null. Records whose name is null therefore
    // never match.
    if (dataModelName == null)
    {
      this.dataModelName = "";
    }
    else
    {
      this.dataModelName = dataModelName;
    }
  }

  /* (non-Javadoc)
   * @see com.onwbp.adaptation.AdaptationFilter#accept(com.onwbp.adaptation.Adaptation)
   */
  @Override
  public boolean accept(
    Adaptation record)
  {
    // Exact, case-sensitive comparison. The name path is relative, so it is resolved against each
    // record.
    String name = record.getString(DataModelPaths._DataModel._Name);
    return this.dataModelName.equals(name);
  }
}
