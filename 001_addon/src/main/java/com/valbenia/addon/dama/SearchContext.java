package com.valbenia.addon.dama;

/**
 * This class provides all needed parameters to build a search query
 *
 */
public final class SearchContext {

  /** Search filter */
  private final SearchFilter    searchFilter;
  /** Context of search */
  private final Context    context;

  /**
   * Instantiates a new search context.
   *
   * @param searchFilter
   *          the search filter
   * @param context
   *          the current context
   */
  public SearchContext(final SearchFilter searchFilter, final Context context) {
    super();
    // No null checks are made. Both values are stored as given.
    this.searchFilter = searchFilter;
    this.context = context;
  }
  
  public SearchContext(final Context context) {
	    super();
	    this.context = context;
	    // The filter is scoped to the context's drive. A context without a drive record throws
	    // NullPointerException inside the SearchFilter constructor.
	    this.searchFilter = new SearchFilter(context);
	  }  

  /**
   * Gets the search filter.
   *
   * @return the search filter
   */
  public SearchFilter getSearchFilter() {
    return this.searchFilter;
  }

  /**
   * Gets the context.
   *
   * @return the context
   */
  public Context getContext() {
    return this.context;
  }
}
