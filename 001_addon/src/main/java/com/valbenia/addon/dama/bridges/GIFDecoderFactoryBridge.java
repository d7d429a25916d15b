package com.valbenia.addon.dama.bridges;

/**
 * Bridge class for GIF Decoder Factory.
 */
public final class GIFDecoderFactoryBridge {

  /**
   * Constructor.
   */
  private GIFDecoderFactoryBridge() {}

  /**
   * Inits the.
   *
   * @param gifDecoderParser the gif decoder parser
   */
  public synchronized static void init(GIFDecoderParser gifDecoderParser) {
    // Public route to the factory's non-public init. Calling it again throws
    // IllegalStateException.
    GIFDecoderFactory.init(gifDecoderParser);
  }
}
