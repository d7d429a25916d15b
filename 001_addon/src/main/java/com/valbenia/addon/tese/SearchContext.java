/*
 * Carries the inputs of one search: dataset, locale, selected nodes, query, sensitivity and
 * session. It also holds mutable options for result persistence, permission checks, the selection
 * mode and an optional filter. The query is a String or a Date depending on which constructor was
 * used. isSearchDate tells the two apart, and getDateQuery returns the query only in the Date
 * case. The selection mode decides whether the selected nodes are exposed as tables or as fields.
 * The filter accessors are protected, and code outside the package reaches them through
 * SearchContextBridge.
 */
package com.valbenia.addon.tese;

import com.onwbp.adaptation.Adaptation;
import com.valbenia.addon.tese.core.TeseFilter;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ProcedureContext;
import com.valbenia.service.Session;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final public class SearchContext {

  private final Adaptation dataset;
  private final Locale locale;
  private final List<SchemaNode> selectedNodes;
  /**
   * Declared as Object so it can hold either a String or a Date.
   */
  private final Object query;
  private final BigDecimal searchSensitivity;
  private final Session session;
  private final ProcedureContext procedureContext;
  /**
   * Defaults to TABLE, so getTablesSelected returns the nodes and getFieldsSelected returns null
   * until the mode is changed.
   */
  private SearchSelectionMode searchMode = SearchSelectionMode.TABLE;
  
  private TeseFilter filter;
  
  /**
   * Both flags are true unless a setter turns them off.
   */
  private boolean persistedResult = true;
  private boolean permissionChecked = true;
  
  public SearchContext(Adaptation dataset, Locale locale, List<SchemaNode> selectedNodes, String query, BigDecimal searchSensitivity, Session session)
  {
    this.dataset = dataset;
    this.locale = locale;
    this.selectedNodes = selectedNodes;
    this.query = query;
    this.searchSensitivity = searchSensitivity;
    this.session = session;
    // The session-based constructors keep no procedure context, so getProcedureContext returns
    // null for them.
    this.procedureContext = null;
  }
  public SearchContext(Adaptation dataset, Locale locale, List<SchemaNode> selectedNodes, Date query, BigDecimal searchSensitivity, Session session)
  {
    this.dataset = dataset;
    this.locale = locale;
    this.selectedNodes = selectedNodes;
    this.query = query;
    this.searchSensitivity = searchSensitivity;
    this.session = session;
    this.procedureContext = null;
  }
  /*
   * The session is taken from the given procedure context
   */
  public SearchContext(Adaptation dataset, Locale locale, List<SchemaNode> selectedNodes, String query, BigDecimal searchSensitivity, ProcedureContext procedureContext)
  {
    this.dataset = dataset;
    this.locale = locale;
    this.selectedNodes = selectedNodes;
    this.query = query;
    this.searchSensitivity = searchSensitivity;
    // The procedure context must be non-null, because its session is read here; a null context
    // throws NullPointerException.
    this.session = procedureContext.getSession();
    this.procedureContext = procedureContext;
  }
  
  /**
   * Persist result
   * @return true if the result must be persisted
   */
  public boolean isPersistedResult()
  {
    return persistedResult;
  }
  
  public void setPersistedResult(boolean persistedResult)
  {
    this.persistedResult = persistedResult;
  }

  /**
   * Constrains the search with an XPath predicate; a null predicate is ignored
   * @param predicate The XPath predicate
   */
  public void setXPathFilter( String predicate )
  {
    if( predicate == null )
      return;
    // A non-null predicate replaces any earlier filter, including one set through setFilter.
    this.filter = new XPathTeseFilter( predicate );
  }

  protected void setFilter( TeseFilter filter )
  {
    this.filter = filter;
  }

  protected TeseFilter getFilter()
  {
    return this.filter;
  }
  
  public Adaptation getDataset()
  {
    return dataset;
  }

  public Locale getLocale()
  {
    return locale;
  }
  
  public List<SchemaNode> getTablesSelected()
  {
    // Returns null rather than an empty list when the mode is FIELD.
    if (this.getSearchSelectionMode().isTable()) {
      return selectedNodes;
    }
    return null;
  }
  
  public String getQuery()
  {
    // For a Date query this returns Date.toString, not a locale-formatted date. A null query
    // throws NullPointerException.
    return query.toString();
  }

  public Date getDateQuery() {
	  // The cast depends on isSearchDate having checked the type first; a String query gives null.
	  return isSearchDate() ? (Date) query : null;
  }

  public BigDecimal getSearchSensitivity()
  {
    return searchSensitivity;
  }

  /**
   * Alias that returns the same value as getSearchSensitivity.
   */
  public BigDecimal getSearchSensibility()
  {
    return getSearchSensitivity();
  }

  public Session getSession()
  {
    return session;
  }

  public ProcedureContext getProcedureContext()
  {
    return procedureContext;
  }
  
  public boolean isSearchDate() {
	  // isInstance is false for null, so a null query is not treated as a date.
	  return Date.class.isInstance( this.query );
  }
  
  public boolean isPermissionChecked() {
    return permissionChecked;
  }
  
  public void setPermissionChecked(boolean permissionChecked) {
    this.permissionChecked = permissionChecked;
  }
  public List<SchemaNode> getFieldsSelected() {
    if (this.searchMode.isField()) {
      return selectedNodes;
    }
    return null;
  }
  public void setSearchSelectionMode(SearchSelectionMode searchMode) {
    this.searchMode = searchMode;
  }
  
  public SearchSelectionMode getSearchSelectionMode() {
    return this.searchMode;
  }
}
