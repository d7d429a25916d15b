package com.valbenia.addon.daqa;

import com.onwbp.adaptation.Adaptation;
import com.onwbp.adaptation.AdaptationHome;
import com.onwbp.adaptation.AdaptationTable;
import com.valbenia.addon.AddonActivation;
import com.valbenia.schema.SchemaNode;

import java.util.Locale;
import java.util.Map;

/**
 * 
 * Search context definition.
 * 
 *
 */
public final class SearchContext
{
  private final AdaptationTable table;
  private final Map<SchemaNode, Object> searchCriterias;
  private final Locale locale;
  /**
   * The workflow context and search filter are null until their setters are called.
   */
  private String workflowContext;
  private SearchFilter searchFilter;

  /**
   * Constructor.
   * 
   * @param table
   * @param searchCriterias
   * @param locale
   */
  public SearchContext(final AdaptationTable table, final Map<SchemaNode, Object> searchCriterias, final Locale locale)
  {
    // The table must be non-null. Every check runs before any field is set, so a context is never
    // built for an add-on that is not activated.
    final AdaptationHome home = table.getContainerAdaptation().getHome().getRepository()
        .lookupHome(APIConstants.DATASPACE_NAME);
    if (home == null)
    {
      throw new IllegalStateException("Addon is not activated.");
    }
    final Adaptation dataset = home.findAdaptationOrNull(APIConstants.NEW_CONFIGURATION_DATASET_NAME);
    if (dataset == null)
    {
      throw new IllegalStateException("Addon is not activated.");
    }
    final AddonActivation activation = AddonActivation.getActivation(dataset);
    // A missing dataspace, a missing configuration dataset and a disabled activation all end in
    // the same IllegalStateException.
    if (activation.isDisabled())
    {
      throw new IllegalStateException("Addon is not activated.");
    }

    this.table = table;
    this.searchCriterias = searchCriterias;
    this.locale = locale;
  }

  /**
   * Returns the master table.
   * 
   * @return the table into which is the search master record
   */
  public AdaptationTable getTable()
  {
    return table;
  }

  /**
   * Returns the search criteria entered by the user.
   * 
   * @return a map with the selected fields and their values
   */
  public Map<SchemaNode, Object> getSearchCriterias()
  {
    return searchCriterias;
  }

  /**
   * Returns the locale used for the search.
   * 
   * @return the locale
   */
  public Locale getLocale()
  {
    return locale;
  }

  /**
   * Returns the workflow context.
   * 
   * @return Workflow context
   */
  public String getWorkflowContext()
  {
    return workflowContext;
  }

  /**
   * Sets the workflow context.
   * 
   * @param workflowContext
   */
  public void setWorkflowContext(final String workflowContext)
  {
    this.workflowContext = workflowContext;
  }

  /**
   * Returns the search field filter.
   * 
   * @return Search field filter
   */
  public SearchFilter getSearchFieldFilter()
  {
    return searchFilter;
  }

  /**
   * Sets the search field filter.
   * 
   * @param searchFilter
   */
  public void setSearchFieldFilter(final SearchFilter searchFilter)
  {
    this.searchFilter = searchFilter;
    // The filter is given this context's table. A null filter is stored as-is, and no table is
    // pushed.
    SearchFieldFilterBridge.getInstance().setTable(this.searchFilter, table);
  }

}
