package com.valbenia.addon.daqa.cleansing;

/**
 *
 * This class must only be used internally by the add-on.
 * Bridge used to give access to the {@link CleansingControllerFactory#init(CleansingController)}
 *
 */
public final class CleansingControllerFactoryBridge
{

  /**
   * Effective setup
   *
   * @param controller
   */
  public static void init(final CleansingController controller)
  {
    // Public route to the protected init. A second call throws IllegalStateException.
    CleansingControllerFactory.init(controller);
  }
}
