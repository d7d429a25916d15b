package com.valbenia.addon.dama.bridges;

/**
 * Bridge class for imaging.
 */
public final class ImagingBridge {

  /**
   * Constructor.
   */
  private ImagingBridge() {}

  /**
   * Inits the.
   *
   * @param imagingParser the imaging parser
   */
  public synchronized static void init(ImagingParser imagingParser) {
    // Public door to the package-private factory init, which may be called only once.
    ImagingFactory.init(imagingParser);
  }
}
