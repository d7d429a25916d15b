package com.valbenia.addon.dex.common.generation;

/**
 * A bridge class to set the {@link TableGenerationSpec} of the {@link TableGenerationFactory}.
 */
public final class TableGenerationFactoryBridge
{

  /**
   * Private constructor.
   */
  private TableGenerationFactoryBridge()
  {
  }

  /**
   * Initializes the factory with the given instances through {@link TableGenerationSpec}.
   *
   * @param spec
   *        The {@link TableGenerationSpec} consisting of various instances.
   *
   * @throws IllegalStateException
   *         if the factory is already initialized.
   */
  public static synchronized void init(TableGenerationSpec spec)
  {
    // This is the public route to the protected TableGenerationFactory.init. Call it exactly once;
    // a second call throws IllegalStateException.
    TableGenerationFactory.init(spec);
  }
}
