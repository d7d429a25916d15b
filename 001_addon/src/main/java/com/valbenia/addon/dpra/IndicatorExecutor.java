package com.valbenia.addon.dpra;

/**
 * Interface for the indicator executor.
 *
 * @param <C> the IndicatorExecutionContext type
 */
public interface IndicatorExecutor<C extends IndicatorExecutionContext> {

  /**
   * Executes the indicator.
   *
   * @param context the context
   */
  void execute(C context);
}
