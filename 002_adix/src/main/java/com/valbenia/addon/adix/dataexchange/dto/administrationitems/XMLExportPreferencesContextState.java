package com.valbenia.addon.adix.dataexchange.dto.administrationitems;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class XMLExportPreferencesContextState.
 */
public final class XMLExportPreferencesContextState
    extends XMLExportDEXConfigurationContextState {

  /**
   * Instantiates a new XML export preferences context state.
   *
   * @param aRequest the a request
   */
  public XMLExportPreferencesContextState(final HttpServletRequest aRequest) {
    // The overrides must stay after super, which sets the default name. Indentation repeats the
    // default; comment omission and the file name differ from it.
    super(aRequest);
    setXMLIndented(true);
    setOmitXMLComment(true);
    setExportFileName("DataExchangePreferences.xml");
  }

}
