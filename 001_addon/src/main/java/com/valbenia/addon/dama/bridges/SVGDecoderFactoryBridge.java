package com.valbenia.addon.dama.bridges;

/**
 * Bridge class for SVG Decoder Factory.
 */
public final class SVGDecoderFactoryBridge {

  /**
   * Constructor.
   */
  private SVGDecoderFactoryBridge() {}

  /**
   * Inits the.
   *
   * @param svgDecoderParser the svg decoder parser
   */
  public synchronized static void init(SVGDecoderParser svgDecoderParser) {
    // Public wrapper over the package-private init. Calling it twice throws IllegalStateException.
    SVGDecoderFactory.init(svgDecoderParser);
  }
}
