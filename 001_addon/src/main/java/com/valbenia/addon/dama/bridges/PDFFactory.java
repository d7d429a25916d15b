package com.valbenia.addon.dama.bridges;

/**
 * Factory class for PDF parsers.
 */
public final class PDFFactory {

  /** The PDFBox parser. */
  private final PDFParser pdfBoxParser;

  /** The pdf factory. */
  private static PDFFactory FACTORY;

  /**
   * Instantiates a new pdf factory.
   *
   * @param pdfBoxParser the PDF box parser
   */
  private PDFFactory(PDFParser pdfBoxParser) {
    this.pdfBoxParser = pdfBoxParser;
  }

  /**
   * Inits the.
   *
   * @param pdfBoxParser the pdf box parser
   */
  static synchronized void init(PDFParser pdfBoxParser) {
    // Only one registration is allowed: a repeat throws, so the parser returned by getPDFBoxParser
    // never changes after init.
    if (FACTORY != null) {
      throw new IllegalStateException("Already initialized.");
    }
    FACTORY = new PDFFactory(pdfBoxParser);
  }

  /**
   * Gets the PDF box parser.
   *
   * @return the PDF box parser
   */
  public static PDFParser getPDFBoxParser() {
    // Throws until init has run. A null parser, if that was registered, is handed back as is.
    if (FACTORY == null) {
      throw new IllegalStateException("Not initialized");
    }
    return FACTORY.pdfBoxParser;
  }
}
