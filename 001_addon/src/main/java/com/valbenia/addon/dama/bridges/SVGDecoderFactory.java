package com.valbenia.addon.dama.bridges;

/**
 * Factory class for SVG Decoder.
 */
public final class SVGDecoderFactory {

  /** The SVG decoder parser. */
  private final SVGDecoderParser svgDecoderParser;

  /** The svg factory. */
  private static SVGDecoderFactory FACTORY;

  /**
   * Instantiates a new SVG decoder factory.
   *
   * @param svgParser the svg decoder parser
   */
  private SVGDecoderFactory(SVGDecoderParser svgParser) {
    this.svgDecoderParser = svgParser;
  }

  /**
   * Inits the.
   *
   * @param svgParser the svg decoder parser
   */
  static synchronized void init(SVGDecoderParser svgParser) {
    // The first parser registered stays for the life of the class. Any later init throws.
    if (FACTORY != null) {
      throw new IllegalStateException("Already initialized.");
    }
    FACTORY = new SVGDecoderFactory(svgParser);

  }

  /**
   * Gets the SVG parser.
   *
   * @return the svg parser
   */
  public static SVGDecoderParser getSVGParser() {
    // Use before SVGDecoderFactoryBridge.init throws. The stored parser is returned without a null
    // check.
    if (FACTORY == null) {
      throw new IllegalStateException("Not initialized");
    }
    return FACTORY.svgDecoderParser;
  }
}
