/*
 * Two shared instances stand for ignoring or fetching, and both checks compare by identity, so
 * only these exact objects answer true.
 */
package com.valbenia.addon.tese.core.memorymanager;

public final class SearchFKMode
{
  public static final SearchFKMode IGNORE = new SearchFKMode();

  public static final SearchFKMode FETCH = new SearchFKMode();

  public boolean isIgnore()
  {
    return this == IGNORE;
  }

  public boolean isFetch()
  {
    return this == FETCH;
  }
}
