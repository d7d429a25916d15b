package com.valbenia.addon.dama.bridges;

/**
 * Factory class for imaging module.
 */
public final class ImagingFactory {

  /** The imaging parser. */
  private final ImagingParser imagingParser;

  /** The imaging factory. */
  private static ImagingFactory FACTORY;

  /**
   * Instantiates a new image factory.
   *
   * @param imagingParser the imaging parser {@link ImagingParser}
   */
  private ImagingFactory(ImagingParser imagingParser) {
    this.imagingParser = imagingParser;
  }

  /**
   * Initialize imaging factory.
   *
   * @param imagingParser the imaging parser {@link ImagingParser}
   */
  static synchronized void init(ImagingParser imagingParser) {
    // Only the first registration counts. Later calls throw, so the parser cannot be replaced
    // while in use.
    if (FACTORY != null) {
      throw new IllegalStateException("Already initialized.");
    }
    FACTORY = new ImagingFactory(imagingParser);
  }

  /**
   * Gets the imaging parser.
   *
   * @return the imaging parser {@link ImagingParser}
   */
  public static ImagingParser getImagingParser() {
    // Reading before init fails at once instead of returning null. The registered parser itself is
    // not checked for null.
    if (FACTORY == null) {
      throw new IllegalStateException("Not initialized");
    }
    return FACTORY.imagingParser;
  }
}
