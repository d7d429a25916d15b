package com.valbenia.addon.dama.bridges;

/**
 * Factory class for GIF Decoder.
 */
public final class GIFDecoderFactory {

  /** The gif decoder parser. */
  private final GIFDecoderParser gifDecoderParser;

  /** The gif decoder factory. */
  private static GIFDecoderFactory FACTORY;

  /**
   * Instantiates a new GIF decoder factory.
   *
   * @param gifDecoderParser the gif decoder parser
   */
  private GIFDecoderFactory(GIFDecoderParser gifDecoderParser) {
    this.gifDecoderParser = gifDecoderParser;
  }

  /**
   * Inits the.
   *
   * @param gifDecoderParser the gif decoder parser
   */
  protected synchronized static void init(GIFDecoderParser gifDecoderParser) {
    // Setup happens once. A second call throws instead of swapping out a parser that callers may
    // already hold.
    if (FACTORY != null) {
      throw new IllegalStateException("Already initialized.");
    }
    FACTORY = new GIFDecoderFactory(gifDecoderParser);
  }

  /**
   * Gets the GIF decoder parser.
   *
   * @return the GIF decoder parser
   */
  public static GIFDecoderParser getGIFDecoderParser() {
    // Fails until init has run. Whatever init received, null included, is returned unchanged.
    if (FACTORY == null) {
      throw new IllegalStateException("Not initialized");
    }
    return FACTORY.gifDecoderParser;
  }
}
