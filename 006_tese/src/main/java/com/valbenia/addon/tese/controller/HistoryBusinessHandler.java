/*
 * Declares the history operations that HistoryRestController delegates to: display check, paged
 * history, single removal, clearing and keyword suggestions. Each takes a ServiceContext that may
 * be null, in which case the implementation falls back to the thread's UserServiceContext.
 */
package com.valbenia.addon.tese.controller;

import com.valbenia.addon.tese.model.HistoryParam;
import com.valbenia.addon.tese.model.IdParam;
import com.valbenia.addon.tese.model.SearchHistoryResult;
import com.valbenia.addon.tese.model.SuggestionParam;
import com.valbenia.service.ServiceContext;

import java.util.List;

public abstract interface HistoryBusinessHandler
{
  public abstract Boolean actionCheckDisplayHandler(ServiceContext paramServiceContext);

  public abstract SearchHistoryResult actionGetHistoryHandler(HistoryParam paramHistoryParam, ServiceContext paramServiceContext);

  public abstract Boolean actionRemoveHistoryHandler(IdParam paramIdParam, ServiceContext paramServiceContext);

  public abstract Boolean actionClearHistoryHandler(ServiceContext paramServiceContext);

  public abstract List<String> actionSuggestionHandler(SuggestionParam paramSuggestionParam, ServiceContext paramServiceContext);
}
