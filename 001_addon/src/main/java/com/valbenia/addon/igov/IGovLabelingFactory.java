package com.valbenia.addon.igov;

/**
 * Registry to the implementation of the IGovLabeling interface.
 * <p>
 * The registered implementation provide label and description for a context.
 * </p>
 *
 */
public final class IGovLabelingFactory
{
  private final IGovLabeling igovLabelingImpl;

  private static IGovLabelingFactory FACTORY = null;

  private IGovLabelingFactory(IGovLabeling igovLabelingImpl)
  {
    this.igovLabelingImpl = igovLabelingImpl;
  }

  /**
   * Register the given {@link IGovLabeling} implementation to be used.
   * <p>
   * Can only be called once.
   * </p>
   * @param igovLabelingImpl the implementation provided by the component.
   */
  static protected synchronized void init(IGovLabeling igovLabelingImpl)
  {
    // A second registration fails instead of replacing the first implementation.
    if (FACTORY != null)
    {
      throw new IllegalStateException("Already initialized.");
    }
    // A null implementation is accepted and still counts as registered, so getInstance returns
    // null and init cannot be retried.
    FACTORY = new IGovLabelingFactory(igovLabelingImpl);
  }

  /**
   * Return the registered {@link IGovLabeling} implementation.
   * @return the implementation or NULL if no implementation has been registered.
   */
  static public IGovLabeling getInstance()
  {
    if (FACTORY == null)
    {
      return null;
    }
    return FACTORY.igovLabelingImpl;
  }
}
