package com.valbenia.addon.dpra;

import com.valbenia.service.Session;

/**
 * Interface for the indicator execution context.
 */
public interface IndicatorExecutionContext {

  /**
   * Get the session.
   *
   * @return the session
   */
  Session getSession();
}
