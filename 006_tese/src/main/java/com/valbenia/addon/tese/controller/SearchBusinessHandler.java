/*
 * Declares the search operations that SearchRestController delegates to: a full search and a
 * tab-loading step that each return a list of tab results, and a fetch of a single tab. Each
 * operation receives the ServiceContext built from the request.
 */
package com.valbenia.addon.tese.controller;

import com.valbenia.addon.tese.model.SearchParam;
import com.valbenia.addon.tese.model.SearchTabParam;
import com.valbenia.addon.tese.model.SearchTabResult;
import com.valbenia.service.ServiceContext;

import java.util.List;

public abstract interface SearchBusinessHandler
{
  public abstract List<SearchTabResult> actionSearchHandler(final SearchParam param, ServiceContext serviceContext);

  public abstract SearchTabResult actionTabHandler(final SearchTabParam param, ServiceContext serviceContext);
 
  public abstract List<SearchTabResult> actionLoadTabs(final SearchParam param, ServiceContext serviceContext);  
  
}
