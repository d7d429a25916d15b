package com.valbenia.addon.dpra;

/**
 * Factory for indicator executors.
 */
public abstract class IndicatorExecutorFactory {

  /**
   * The default instance of the IndicatorExecutorFactory.
   */
  private static IndicatorExecutorFactory instance;

  /**
   * Get the default instance of the IndicatorExecutorFactory.
   *
   * @return the default instance of the IndicatorExecutorFactory.
   */
  public static synchronized IndicatorExecutorFactory getInstance() {
    // Returns null until setInstance is called. Both methods lock on the class, so a reader always
    // sees the latest instance set.
    return instance;
  }

  /**
   * Set the default instance of the IndicatorExecutorFactory.
   *
   * @param executor the default instance of the IndicatorExecutorFactory.
   */
  public static synchronized void setInstance(final IndicatorExecutorFactory executor) {
    // Replaces the instance for all later trigger events. A null is accepted and makes those later
    // calls fail.
    IndicatorExecutorFactory.instance = executor;
  }

  /**
   * Create a new indicator executor on record creation.
   *
   * @return the indicator executor on record creation
   */
  public abstract IndicatorExecutor<RealtimeExecutionContextOnRecordCreation> newIndicatorExecutorOnRecordCreation();

  /**
   * Create a new indicator executor on record modification.
   *
   * @return the indicator executor on record modification
   */
  public abstract IndicatorExecutor<RealtimeExecutionContextOnRecordModification> newIndicatorExecutorOnRecordModification();

  /**
   * Create a new indicator executor on record deletion.
   *
   * @return the indicator executor on record deletion
   */
  public abstract IndicatorExecutor<RealtimeExecutionContextOnRecordDeletion> newIndicatorExecutorOnRecordDeletion();
}
