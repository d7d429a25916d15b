package com.valbenia.addon.igov;

/**
 * This class allows to register the implementation of the IGovLabeling interface.
 * The implementation provide label and description based on the context (node/locale/session).
 *
 */
public final class IGovLabelingFactoryBridge
{
  /**
   * Register the given {@link IGovLabeling} implementation to be used.
   * @param igovLabelingImpl the implementation provided by the component developer
   */
  static public void init(IGovLabeling igovLabelingImpl)
  {
    // This is the public entry point because IGovLabelingFactory.init is protected; a second call
    // throws IllegalStateException.
    IGovLabelingFactory.init(igovLabelingImpl);
  }
}
