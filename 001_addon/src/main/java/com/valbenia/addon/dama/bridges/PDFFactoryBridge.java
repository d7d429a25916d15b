package com.valbenia.addon.dama.bridges;

/**
 * Bridge class for PDF as Factory.
 */
public final class PDFFactoryBridge {

  /**
   * Constructor.
   */
  private PDFFactoryBridge() {}

  /**
   * Inits the.
   *
   * @param pdfBoxParser the pdf box parser
   */
  public static synchronized void init(PDFParser pdfBoxParser) {
    // Public entry to the package-private init, which is allowed once only.
    PDFFactory.init(pdfBoxParser);
  }
}
