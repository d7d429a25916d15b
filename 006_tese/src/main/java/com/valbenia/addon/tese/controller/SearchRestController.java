/*
 * Maps the search POST endpoints under the search path. Each passes the JSON request body and a
 * ServiceContext built from the HTTP request straight to the autowired SearchBusinessHandler,
 * without validating anything itself.
 */
package com.valbenia.addon.tese.controller;

import com.valbenia.addon.tese.model.SearchParam;
import com.valbenia.addon.tese.model.SearchTabParam;
import com.valbenia.addon.tese.model.SearchTabResult;
import com.valbenia.service.ServiceContext;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping({ "/ebx-userservice-controller/search" })
public final class SearchRestController
{
  // The mapping annotations below repeat these values as literals, so changing a constant does not
  // move its endpoint.
  public static final String REQUEST_SEARCH   = "/ebx-userservice-controller/search";
  public static final String ACTION_SEARCH    = "/search";
  public static final String ACTION_TAB       = "/tab";
  public static final String ACTION_LOAD_TABS = "/loadTabs";
  // Spring resolves this by type, so exactly one SearchBusinessHandler bean must exist in the
  // context.
  @Autowired
  private SearchBusinessHandler businessHandler;

  @PostMapping({ "/search" })
  public List<SearchTabResult> actionSearch(@RequestBody final SearchParam param, final HttpServletRequest request) {
    return this.businessHandler.actionSearchHandler(param, ServiceContext.getServiceContext(request));
  }

  @PostMapping({ "/loadTabs" })
  public List<SearchTabResult> actionLoadTabs(@RequestBody final SearchParam param, final HttpServletRequest request) {
    return this.businessHandler.actionLoadTabs(param, ServiceContext.getServiceContext(request));
  }

  // Returns a single tab's result, whereas the other two endpoints return a list of tab results.
  @PostMapping({ "/tab" })
  public SearchTabResult actionTab(@RequestBody final SearchTabParam param, final HttpServletRequest request) {
    return this.businessHandler.actionTabHandler(param, ServiceContext.getServiceContext(request));
  }
}
