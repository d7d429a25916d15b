package com.valbenia.addon.daqa.cleansing;

/**
 * This class must only be used internally by the add-on.
 * Factory used to get a single instance of the CleansingController.
 *
 */
public final class CleansingControllerFactory
{

  /**
   * Null until init runs.
   */
  private static CleansingController INSTANCE;

  /**
   * only the add-on must initialize this class
   *
   * @see CleansingControllerFactoryBridge
   *
   * @param controller
   */
  protected static synchronized void init(final CleansingController controller)
  {
    // Synchronized so that only one of several concurrent calls can succeed. Any later call
    // throws.
    if (CleansingControllerFactory.INSTANCE != null)
    {
      throw new IllegalStateException("Already initialized");
    }
    CleansingControllerFactory.INSTANCE = controller;
  }

  /**
   * This classes must only be initialized once
   *
   * @see CleansingControllerFactoryBridge
   *
   * @return Cleansing controller
   */
  public static CleansingController getController()
  {
    // Returns null before init has run.
    return CleansingControllerFactory.INSTANCE;
  }
}
