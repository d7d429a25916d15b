package com.valbenia.addon.dama.bridges;

/**
 * The Class ResizerBridge.
 */
public class ResizerBridge {

  /**
   * Instantiates a new resizer bridge.
   */
  private ResizerBridge() {}

  /**
   * Inits the.
   *
   * @param resizer the resizer
   */
  public static synchronized void init(Resizer resizer) {
    // The only public way to register the resizer. A second call throws.
    ResizerFactory.init(resizer);
  }
}
