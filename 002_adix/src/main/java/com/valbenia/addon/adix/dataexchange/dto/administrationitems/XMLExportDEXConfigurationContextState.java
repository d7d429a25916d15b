package com.valbenia.addon.adix.dataexchange.dto.administrationitems;

import com.valbenia.addon.adix.dataexchange.dto.DEXExportContextState;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class XMLExportDEXConfigurationContextState.
 */
public class XMLExportDEXConfigurationContextState extends DEXExportContextState {

  /**
   * The Constant EXPORT_FILE_NAME.
   */
  private static final String EXPORT_FILE_NAME = "DataExchange.xml";

  /** The export file name. */
  private String exportFileName;

  /** The is xml indented. */
  private boolean xmlIndented = true;

  /** The is omit xml comment. */
  private boolean xmlCommentOmitted = false;

  /**
   * Instantiates a new XML export DEX configuration context state.
   *
   * @param aRequest the a request
   */
  public XMLExportDEXConfigurationContextState(final HttpServletRequest aRequest) {
    super(aRequest);
    // The default name is set after the superclass constructor runs, so subclasses can replace it
    // in their own constructors. Indentation defaults to on, and comments are kept.
    this.exportFileName = EXPORT_FILE_NAME;
  }

  /**
   * Gets the export file name.
   *
   * @return the export file name
   */
  public final String getExportFileName() {
    return this.exportFileName;
  }

  /**
   * Sets the export file name.
   *
   * @param aExportFileName the new export file name
   */
  public final void setExportFileName(final String aExportFileName) {
    // Stores the name as given, with no check; null or blank names are accepted.
    this.exportFileName = aExportFileName;
  }

  /**
   * Checks if is XML indented.
   *
   * @return true, if is XML indented
   */
  public final boolean isXMLIndented() {
    return this.xmlIndented;
  }

  /**
   * Sets the XML indented.
   *
   * @param aIsXMLIndented the new XML indented
   */
  public final void setXMLIndented(final boolean aIsXMLIndented) {
    this.xmlIndented = aIsXMLIndented;
  }

  /**
   * Checks if is omit xml comment.
   *
   * @return true, if is omit xml comment
   */
  public final boolean isOmitXMLComment() {
    return this.xmlCommentOmitted;
  }

  /**
   * Sets the omit xml comment.
   *
   * @param aIsOmitXMLComment the new omit xml comment
   */
  public final void setOmitXMLComment(final boolean aIsOmitXMLComment) {
    this.xmlCommentOmitted = aIsOmitXMLComment;
  }

}
