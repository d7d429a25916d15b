package com.valbenia.addon.dex.configuration;

import com.onwbp.adaptation.AdaptationFilter;
import com.onwbp.adaptation.Request;
import com.onwbp.adaptation.RequestSortCriteria;
import com.valbenia.addon.dex.common.DataAccessUtils;
import com.valbenia.schema.SchemaNode;
import com.valbenia.service.ServiceContext;

import java.util.List;

/**
 * Holds the sort criteria, the specific filter and the viewed schema nodes of a request.
 */
public final class ViewFilter
{

  /**
   * Both are null when the filter was built from a null request.
   */
  private final RequestSortCriteria requestSortCriteria;
  private final AdaptationFilter adaptationFilter;
  private List<SchemaNode> viewedSchemaNodes;

  /**
   * Creates a new instance of the ViewFilter class.
   * 
   * @param request the {@link Request} used to define the sort criteria and the specific filter of
   * the ViewFilter object.
   * @param viewedSchemaNodes the viewed schema nodes
   */
  public ViewFilter(Request request, List<SchemaNode> viewedSchemaNodes)
  {
    // A null request yields null sort criteria and a null specific filter. The viewed schema nodes
    // are kept in both branches.
    if (request == null)
    {
      this.requestSortCriteria = null;
      this.adaptationFilter = null;
      this.viewedSchemaNodes=viewedSchemaNodes;
    }
    else
    {
      this.requestSortCriteria = request.getSortCriteria();
      this.adaptationFilter = request.getSpecificFilter();
      this.viewedSchemaNodes=viewedSchemaNodes;
    }
  }

  /**
   * Creates a new instance of the ViewFilter class based on a given request
   */
  public ViewFilter(Request request)
  {
      // Viewed schema nodes are null for filters built this way.
      this(request,null);
  }

  /**
   * Creates a new instance of the ViewFilter class based on a given context.
   * 
   * @param serviceContext a predefined {@link ServiceContext}.
   */
  public ViewFilter(ServiceContext serviceContext)
  {
    // Whatever request the context yields is used as is; if it is null, the null-request branch
    // applies.
    this(DataAccessUtils.INSTANCE.getRequestFromServiceContext(serviceContext),serviceContext.getViewedSchemaNodes());
  }

  /**
   * Gets the {@link RequestSortCriteria} of the request.
   * 
   * @return the {@link RequestSortCriteria} of the request.
   */
  public RequestSortCriteria getSortCriteria()
  {
    return requestSortCriteria;
  }

  /**
   * Gets the specific filter.
   * 
   * @return the specific filter expression.
   */
  public AdaptationFilter getSpecificFilter()
  {
    return adaptationFilter;
  }

  /**
   * Gets the list of the viewed schema nodes.
   * 
   * @return a list of viewed schema nodes
   */
  public List<SchemaNode> getViewedSchemaNodes()
  {
    return viewedSchemaNodes;
  }

}
