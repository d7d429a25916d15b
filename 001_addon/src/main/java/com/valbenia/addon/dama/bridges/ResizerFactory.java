package com.valbenia.addon.dama.bridges;

/**
 * The Class ResizerFactory.
 */
public final class ResizerFactory {

  /** The factory. */
  private static ResizerFactory factory;

  /** The resizer. */
  private final Resizer resizer;

  /**
   * Instantiates a new resizer factory.
   *
   * @param resizer the resizer
   */
  private ResizerFactory(Resizer resizer) {
    this.resizer = resizer;
  }

  /**
   * Inits the resizer.
   *
   * @param resizer the resizer
   */
  static synchronized void init(Resizer resizer) {
    // The holder field is lower-case here, but the rule matches the other factories: one
    // registration, and repeats throw.
    if (factory != null) {
      throw new IllegalStateException("Already initialized.");
    }
    factory = new ResizerFactory(resizer);
  }

  /**
   * Gets the resizer.
   *
   * @return the resizer
   */
  public static Resizer getResizer() {
    // Getting the resizer before registration throws IllegalStateException, because there is no
    // default resizer.
    if (factory == null) {
      throw new IllegalStateException("Not initialized.");
    }
    return factory.resizer;
  }
}
