package com.valbenia.addon.dama.bridges;

/**
 * The Class JcodecBrigde.
 */
public final class JcodecBrigde {

  /**
   * Instantiates a new jcodec brigde.
   */
  private JcodecBrigde() {}

  /**
   * Inits the.
   *
   * @param jcodecParser the jcodec parser
   */
  public synchronized static void init(JcodecParser jcodecParser) {
    // Exposes the package-private factory init. A second call throws IllegalStateException.
    JcodecFactory.init(jcodecParser);
  }
}
