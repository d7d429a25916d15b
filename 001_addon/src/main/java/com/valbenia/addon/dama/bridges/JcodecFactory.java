package com.valbenia.addon.dama.bridges;

/**
 * The Class JcodecFactory.
 */
public final class JcodecFactory {

  /** The jcodec parser. */
  private final JcodecParser jcodecParser;

  /** The factory. */
  private static JcodecFactory FACTORY;

  /**
   * Instantiates a new jcodec factory.
   *
   * @param jcodecParser the jcodec parser
   */
  private JcodecFactory(JcodecParser jcodecParser) {
    this.jcodecParser = jcodecParser;
  }

  /**
   * Inits the.
   *
   * @param jcodecParser the jcodec parser
   */
  static synchronized void init(JcodecParser jcodecParser) {
    // Registration happens once per class loader. A repeat call throws rather than overwrite the
    // parser.
    if (FACTORY != null) {
      throw new IllegalStateException("Already initialized.");
    }
    FACTORY = new JcodecFactory(jcodecParser);
  }

  /**
   * Gets the jcodec parser.
   *
   * @return the jcodec parser
   */
  public static JcodecParser getJcodecParser() {
    // Callers must register through JcodecBrigde first, or this throws IllegalStateException.
    if (FACTORY == null) {
      throw new IllegalStateException("Not initialized");
    }
    return FACTORY.jcodecParser;
  }
}
