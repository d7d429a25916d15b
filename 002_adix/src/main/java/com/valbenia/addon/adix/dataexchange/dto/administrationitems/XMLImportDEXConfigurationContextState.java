package com.valbenia.addon.adix.dataexchange.dto.administrationitems;

import com.valbenia.addon.adix.dataexchange.dto.DEXContextState;

import javax.servlet.http.HttpServletRequest;

/**
 * The Class XMLImportDEXConfigurationContextState.
 */
public final class XMLImportDEXConfigurationContextState extends DEXContextState {

  /**
   * Instantiates a new XML import DEX configuration context state.
   *
   * @param aRequest the a request
   */
  public XMLImportDEXConfigurationContextState(final HttpServletRequest aRequest) {
    // Only forwards the request; this type adds no fields of its own.
    super(aRequest);
  }

}
