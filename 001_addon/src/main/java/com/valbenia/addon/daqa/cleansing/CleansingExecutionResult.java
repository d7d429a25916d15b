package com.valbenia.addon.daqa.cleansing;

import com.valbenia.addon.daqa.DaqaException;

/**
 * Interface used to represent the result of a cleansing operation
 *
 */
public interface CleansingExecutionResult
{
  /**
   * has failed
   *
   * @return true is the execution failed
   */
  boolean hasFailed();

  /**
   * get the exception
   *
   * @return the DaqaException
   */
  DaqaException getException();
}
