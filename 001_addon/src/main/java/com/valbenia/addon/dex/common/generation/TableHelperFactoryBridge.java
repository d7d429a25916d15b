package com.valbenia.addon.dex.common.generation;

/**
 * A bridge class to set the {@link TableHelperBean} of the {@link TableHelperFactory}.
 */
public final class TableHelperFactoryBridge
{

  /**
   * Private constructor.
   */
  private TableHelperFactoryBridge()
  {
  }

  /**
   * Initializes the factory with the given instances through {@link TableHelperBean}. This method
   * should be called by any class that has permissions to access protected method of
   * {@link TableHelperFactory}.
   *
   * @param spec
   *        The {@link TableHelperBean} consisting of various instances.
   *
   * @throws IllegalStateException
   *         if the factory is already initialized.
   */
  public static synchronized void init(TableHelperBean spec)
  {
    // This is the only public route to the protected TableHelperFactory.init. It throws
    // IllegalStateException on any second call, no matter who made the first one.
    TableHelperFactory.init(spec);
  }
}
